package app.order;

import app.callback.Callback2;

/**
 * 提交订单View
 *
 */
public interface OrderView extends Callback2<Object> {

    /**
     * 显示订单结果
     *
     * @param order 订单结果
     * @param <T>   订单结果
     */
    <T> void showOrder(T order);

    <T> void showDevice(T result);
}
