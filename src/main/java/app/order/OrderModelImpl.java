/*
 * Sends order submissions and device lookups to the server and reports each result through the
 * callback interfaces of OrderModel. Submissions go through the alternate service and
 * ObjectResponseParser, with a JSON object and no params map. Lookups go through the plain service
 * and ResponseParser. A submission the server answers with a non-empty error list is reported as
 * an order error, not a success.
 */
package app.order;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.QuickOrderResponseBean;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ObjectResponseParser;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 提交订单Model实现类
 *
 */
public class OrderModelImpl implements OrderModel {

    @Override
    public void submitOrder(Context context, JSONObject params, final OrderResultCallback callback) {
        Call service = ServiceFactory.getAltService(context, true).fastCreateMaintenance(params);
        ObjectResponseParser.create().request(context, null, service, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {

                //検証エラーリスト
                QuickOrderResponseBean order = (QuickOrderResponseBean) response;

                // Example: an error list of two entries goes to onOrderError as that list. A null
                // or empty list sends the whole response to onOrderSuccess.
                if(order.getErrorList() != null && order.getErrorList().size() > 0){
                    callback.onOrderError(order.getErrorList());
                }else{
                    callback.onOrderSuccess(response);
                }
            }

            @Override
            public void onError(Object errorMsg) {
                callback.onOrderError(errorMsg);
            }
        }, ServerConfig.debugMode, QuickOrderResponseBean.class);
    }

    @Override
    public void queryDevice(Context context, HashMap<String, String> params, final OrderCallback callback) {
        // Uses deviceScan, while DeviceModelImpl queries deviceRepairScan.
        Call<String> service = ServiceFactory.getService(context).deviceScan(params);
        ResponseParser.create().request(context, params, service, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                callback.onSuccess((DeviceDetailBean) response);
            }

            @Override
            public void onError(Object errorMsg) {
                callback.onFail(errorMsg);
            }
        }, ServerConfig.debugMode, DeviceDetailBean.class);
    }

}
