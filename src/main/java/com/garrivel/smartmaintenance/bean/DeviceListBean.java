/*
 * Holds one page of device results: a count kept as text and a list of DeviceDetailBean entries,
 * on top of whatever BaseBean carries.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class DeviceListBean extends BaseBean {

    public String count;
    public List<DeviceDetailBean> dataList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DeviceDetailBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DeviceDetailBean> dataList) {
        this.dataList = dataList;
    }
}
