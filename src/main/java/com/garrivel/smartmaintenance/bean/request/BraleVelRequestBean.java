/*
 * Holds four filter strings: a device id, a single fault type, and a sort order and key. Unlike
 * the paged requests beside it, it has no page or size fields, and all four values stay null until
 * set.
 */
package com.garrivel.smartmaintenance.bean.request;

public class BraleVelRequestBean {
    public String device_id;
    public String fault_type;
    public String order;
    public String order_key;

    public String getDevice_id() {
        return device_id;
    }

    public String getFault_type() {
        return fault_type;
    }

    public String getOrder() {
        return order;
    }

    public String getOrder_key() {
        return order_key;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setFault_type(String fault_type) {
        this.fault_type = fault_type;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }
}
