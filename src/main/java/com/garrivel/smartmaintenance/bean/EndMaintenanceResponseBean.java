/*
 * Holds two time strings that fastjson @JSONField maps from the keys maintenance_time and end_time
 * onto camelCase fields. Each field stays null if its key is absent.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class EndMaintenanceResponseBean extends BaseBean {

    @JSONField(name = "maintenance_time")
    public String maintenanceTime;
    @JSONField(name = "end_time")
    public String endTime;

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
