/*
 * Binds a list response: the dataList array becomes maintenanceOrders, each element a
 * MaintenanceDetailBean, while count stays a raw string.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 维保单集合数据类，包含count属性和MaintenanceOrder数据
 */
public class MaintenanceOrdersBean extends BaseBean {
    /**
     * Kept as text, so callers must parse it before doing arithmetic; it is separate from the
     * list's size.
     */
    public String count;

    @JSONField(name = "dataList")
    public List<MaintenanceDetailBean> maintenanceOrders;

    public String getCount() {
        return count;
    }

    public List<MaintenanceDetailBean> getMaintenanceOrders() {
        return maintenanceOrders;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMaintenanceOrders(List<MaintenanceDetailBean> maintenanceOrders) {
        this.maintenanceOrders = maintenanceOrders;
    }
}
