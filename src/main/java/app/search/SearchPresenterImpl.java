/*
 * Presenter that serves both searches by passing itself as both model callbacks. Quick results go
 * to showQuickChoices and device results to showDevices. The default searchDevice of
 * SearchPresenter also ends in searchQuick here.
 */
package app.search;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.QuickSearchRequestBean;

import java.util.HashMap;

/**
 * 依頼書検索
 *
 */
public class SearchPresenterImpl implements SearchPresenter, SearchModel.QuickSearchCallback, SearchModel.DeviceSearchCallback{

    public Context context;
    public SearchView2 view;
    public SearchModel model;

    /**
     * 構造関数
     *
     * @param context Context
     * @param view    SearchView2
     * @param model   SearchModel
     */
    public SearchPresenterImpl(Context context, SearchView2 view, SearchModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
    }

    @Override
    public void searchQuick(QuickSearchRequestBean param) {
        model.searchQuick(context,param,this);
    }

    @Override
    public void searchDevices(HashMap<String, String> params) {
        model.searchDevices(context,params,this);
    }

    @Override
    public <T> void onQuickSuccess(T response) {
        view.showQuickChoices(response);
    }

    /**
     * Quick search errors use the general onFail, while device search errors go to
     * showDeviceError, so the view can treat the two failures differently.
     */
    @Override
    public <T> void onQuickError(T errMsg) {
        view.onFail(errMsg);
    }

    @Override
    public <T> void onDeviceSuccess(T response) {
        view.showDevices(response);
    }

    @Override
    public <T> void onDeviceError(T errMsg) {
        view.showDeviceError(errMsg);
    }
}
