package app.search;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.QuickSearchRequestBean;

import java.util.HashMap;

/**
 * 依頼書検索model
 *
 */
public interface SearchModel {

    /**
     *  quick search call
     *
     * @param context
     * @param params
     * @param callback
     */
    void searchQuick(Context context, QuickSearchRequestBean params, QuickSearchCallback callback);

    /**
     *  choose device search call
     *
     * @param context
     * @param params
     * @param callback
     */
    void searchDevices(Context context, HashMap<String, String> params, DeviceSearchCallback callback);

    /**
     * quick search call back
     */
    interface QuickSearchCallback {

        <T> void onQuickSuccess(T response);

        <T> void onQuickError(T errMsg);
    }

    /**
     * device search call back
     */
    interface DeviceSearchCallback {

        <T> void onDeviceSuccess(T response);

        <T> void onDeviceError(T errMsg);
    }
}
