/*
 * Wraps a list of DeviceMaintenanceResumeDetail records with a count held as text, and extends
 * BaseBean like the other list responses here.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class DeviceMaintenanceResumeResponse extends BaseBean {

    public String count;
    public List<DeviceMaintenanceResumeDetail> dataList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DeviceMaintenanceResumeDetail> getDataList() {
        return dataList;
    }

    public void setDataList(List<DeviceMaintenanceResumeDetail> dataList) {
        this.dataList = dataList;
    }

}
