/*
 * Carries a device list result: a count held as a String and a dataList of DeviceDetailBean, where
 * both @JSONField names equal the field names, so the annotations do not change the mapping.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 快速选择设备的对象
 */
public class QuickChooseDeviceBean extends BaseBean {

    @JSONField(name = "count")
    public String count;

    @JSONField(name = "dataList")
    public List<DeviceDetailBean> dataList;

    public String getCount() {
        return count;
    }

    public List<DeviceDetailBean> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<DeviceDetailBean> dataList) {
        this.dataList = dataList;
    }
}
