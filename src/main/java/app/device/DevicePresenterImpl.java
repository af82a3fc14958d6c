/*
 * Presenter that passes itself to the model as the DeviceCallback. A loadDevice call therefore
 * ends in either view.showDevice or view.onFail, with whatever object the model returned.
 */
package app.device;

import android.content.Context;

import java.util.HashMap;

/**
 * 设备详情Presenter
 *
 */
public class DevicePresenterImpl implements DevicePresenter, DeviceModel.DeviceCallback {

    public Context context;
    public DeviceView view;
    public DeviceModel model;

    /**
     * 构造函数
     *
     * @param context Context
     * @param view    DeviceView
     * @param model   DeviceModel
     */
    public DevicePresenterImpl(Context context, DeviceView view, DeviceModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadDevice(HashMap<String, String> params) {
        // The context stored by the constructor is reused for every request.
        model.queryDevice(context, params, this);
    }

    @Override
    public <T> void onSuccess(T obj) {
        view.showDevice(obj);
    }

    @Override
    public <T> void onFail(T obj) {
        view.onFail(obj);
    }



}
