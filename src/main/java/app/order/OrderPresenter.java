/*
 * Contract for submitting an order as JSON and looking up a device by request parameters.
 */
package app.order;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * 提交订单Presenter
 *
 */
public interface OrderPresenter {

    /**
     * 提交订单
     *
     * @param jsonData
     */
    void submitOrder(JSONObject jsonData);

    void loadDevice(HashMap<String, String> params);

}
