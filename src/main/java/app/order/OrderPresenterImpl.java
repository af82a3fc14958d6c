/*
 * Presenter that passes itself as both model callbacks and routes each result to the view. Order
 * success reaches showOrder and device success reaches showDevice. Failures from either request,
 * including a server error list, reach the single view.onFail.
 */
package app.order;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * 提交订单Presenter实现类
 *
 */
public class OrderPresenterImpl implements OrderPresenter, OrderModel.OrderResultCallback, OrderModel.OrderCallback {
    public Context context;
    public OrderView view;
    public OrderModel model;

    /**
     * 构造函数
     *
     * @param context Context
     * @param view    OrderView
     * @param model   OrderModel
     */
    public OrderPresenterImpl(Context context, OrderView view, OrderModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
    }

    @Override
    public void submitOrder(JSONObject jsonData) {
        model.submitOrder(context, jsonData, this);
    }

    @Override
    public void loadDevice(HashMap<String, String> params) {
        model.queryDevice(context, params, this);
    }

    @Override
    public <T> void onOrderSuccess(T response) {
        view.showOrder(response);
    }

    /**
     * The view cannot tell a failed submission from a failed lookup, since both arrive at
     * view.onFail through this method or onFail below.
     */
    @Override
    public <T> void onOrderError(T errMsg) {
        view.onFail(errMsg);
    }

    @Override
    public <T> void onSuccess(T response) {
        view.showDevice(response);
    }

    @Override
    public <T> void onFail(T errMsg) {
        view.onFail(errMsg);
    }
}
