/*
 * Runs two searches and reports each through its own callback interface. Quick search sends a
 * QuickSearchRequestBean via the alternate service and ObjectResponseParser, expecting
 * QuickChooseDeviceBean. Device search sends a string map via deviceScan and ResponseParser,
 * expecting DeviceDetailBean. Neither success path casts the response, so callbacks receive it as
 * the parser produced it.
 */
package app.search;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.QuickChooseDeviceBean;
import com.garrivel.smartmaintenance.bean.request.QuickSearchRequestBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 依頼書検索model
 *
 */
public class SearchModelImpl implements SearchModel{

    @Override
    public void searchQuick(Context context, QuickSearchRequestBean params, final QuickSearchCallback callback) {
        Call service = ServiceFactory.getAltService(context,true).deviceQuickSearch(params);
        // No params map is passed to this parser, since the request bean already went into
        // building the call.
        ObjectResponseParser.create().request(context, null, service, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                callback.onQuickSuccess(response);
            }

            @Override
            public void onError(Object errorMsg) {
                callback.onQuickError(errorMsg);
            }
        }, ServerConfig.debugMode, QuickChooseDeviceBean.class);
    }

    @Override
    public void searchDevices(Context context, HashMap<String, String> params, final DeviceSearchCallback callback) {
        Call<String> service = ServiceFactory.getService(context).deviceScan(params);
        // Unlike the quick search, the params map is handed to the parser as well as to the call.
        ResponseParser.create().request(context, params, service, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                callback.onDeviceSuccess(response);
            }

            @Override
            public void onError(Object errorMsg) {
                callback.onDeviceError(errorMsg);
            }
        }, ServerConfig.debugMode, DeviceDetailBean.class);
    }

}
