/*
 * Presenter that hands each request to the model with itself as callback. The view then receives
 * either showResult with the response or onFail with the error.
 */
package app.request;

import android.content.Context;

import java.util.HashMap;

/**
 * 请求presenter
 *
 */
public class RequestPresenterImpl implements RequestPresenter, RequestModel.RequestCallback {
    public Context context;
    public RequestView view;
    public RequestModel model;

    /**
     * 构造函数
     *
     * @param context Context
     * @param view    RequestView
     * @param model   RequestModel
     */
    public RequestPresenterImpl(Context context, RequestView view, RequestModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
    }

    @Override
    public void request(HashMap<String, String> params) {
        // The context stored at construction is reused for every fetch.
        model.fetch(context, params, this);
    }

    @Override
    public <T> void onFail(T errMsg) {
        view.onFail(errMsg);
    }

    @Override
    public <T> void onSuccess(T response) {
        view.showResult(response);
    }
}
