/*
 * Carries a maintenance record's user and maintenance ids, its fault type, reason and solution, an
 * update time and an array of spare-part details. Each fastjson @JSONField name fixes that field's
 * JSON key, so camelCase Java fields read and write as snake_case keys such as
 * maintenance_user_id.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartDetailBean;

import java.io.Serializable;

/**
 * Because the class implements Serializable, Java serialization succeeds only if
 * MaintenanceSparePartDetailBean is also serializable whenever parts is non-null.
 */
public class EndMaintenanceRequestBean implements Serializable {

    /**
     * Renaming this field leaves the JSON key unchanged, because the annotation names the key;
     * changing the annotation's name changes the key.
     */
    @JSONField(name = "maintenance_user_id")
    public String maintenanceUserId;
    @JSONField(name = "fault_type")
    public String faultType;
    @JSONField(name = "fault_solution")
    public String faultSolution;
    @JSONField(name = "fault_reason")
    public String faultReason;
    @JSONField(name = "maintenance_id")
    public String maintenanceId;
    /**
     * Here the annotation name equals the field name, so the key already matches; the annotation
     * still keeps the key the same if the field is renamed.
     */
    @JSONField(name = "sys_update_time")
    public String sys_update_time;
    @JSONField(name = "parts")
    public MaintenanceSparePartDetailBean[] parts;

    public String getFaultReason() {
        return faultReason;
    }

    public String getFaultSolution() {
        return faultSolution;
    }

    public String getFaultType() {
        return faultType;
    }

    public String getMaintenanceId() {
        return maintenanceId;
    }

    public String getMaintenanceUserId() {
        return maintenanceUserId;
    }

    public MaintenanceSparePartDetailBean[] getParts() {
        return parts;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setFaultReason(String faultReason) {
        this.faultReason = faultReason;
    }

    public void setFaultSolution(String faultSolution) {
        this.faultSolution = faultSolution;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public void setMaintenanceUserId(String maintenanceUserId) {
        this.maintenanceUserId = maintenanceUserId;
    }

    public void setParts(MaintenanceSparePartDetailBean[] parts) {
        this.parts = parts;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }
}
