/*
 * Declares the repair operations a presenter can ask of a data source, each taking a Context and a
 * callback through which the result is delivered later.
 */
package app.core.repair;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.bean.request.IsInspectRequestBean;

import java.util.HashMap;

public interface RepairDataSource {

    interface RepairCallback {

        <T> void onFail(T result);

        <T> void onSuccess(T result);

    }

    interface DeviceDetailCallback {

        <T> void onDetail(T result);

        <T> void onDetailError(T result);
    }

    void addRepair(Context context, JSONObject json, RepairCallback callback);

    /**
     * Unlike the other operations, its callback type is declared in RepairRemoteImpl, so this
     * interface depends on that implementation class.
     */
    void queryInspect(Context context, IsInspectRequestBean bean, RepairRemoteImpl.RepairInspectCallback callback);

    void queryDeviceDetail(Context context, HashMap<String, String> argMap, DeviceDetailCallback callback);

    void updateRepair(Context context, JSONObject json, RepairDataSource.RepairCallback callback);

}
