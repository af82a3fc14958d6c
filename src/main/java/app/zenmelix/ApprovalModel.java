/*
 * Sends the two approval requests over the network and relays each outcome to an ApprovalCallback.
 * Each method builds a Retrofit Call on the service returned by
 * ServiceFactory.getAltService(context, true). It then hands that Call to a new
 * ObjectResponseParser with a ResultCallback adapter and the expected bean class. The adapter maps
 * onSuccess to cb.onSuccess and onError to cb.onFail, so callers handle both requests through the
 * same callback shape.
 */
package app.zenmelix;

import android.content.Context;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ServiceFactory;
import app.util2.AppLogger;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.garrivel.smartmaintenance.bean.RepairRecordRequestBean;
import com.garrivel.smartmaintenance.bean.RepairRecordsBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;

import retrofit2.Call;

public class ApprovalModel implements ApprovalService {

    @Override
    public void fetchRepairRecords(Context context, RepairRecordRequestBean bean, ApprovalCallback cb) {
        // The bean is serialized with fastjson only for the log line; listRepair receives the bean
        // object itself.
        AppLogger.log("RepairRecordRequestBean = " + JSON.toJSONString(bean));
        Call call = ServiceFactory.getAltService(context, true).listRepair(bean);
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(Object error) {
                cb.onFail(error);
            }
        }, ServerConfig.debugMode, RepairRecordsBean.class);
    }

    @Override
    public void fetchApproveList(Context context, ApproveListRequestBean bean, ApprovalCallback cb) {
        AppLogger.log("RepairRecordRequestBean = " + JSON.toJSONString(bean));
        Call call = ServiceFactory.getAltService(context, true).listRepairApproveProcessed(bean);
        // Only the Call and the expected result class differ from fetchRepairRecords; the null
        // second argument and ServerConfig.debugMode are passed the same way.
        ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(Object error) {
                cb.onFail(error);
            }
        }, ServerConfig.debugMode, ApproveListResponseBean.class);
    }
}
