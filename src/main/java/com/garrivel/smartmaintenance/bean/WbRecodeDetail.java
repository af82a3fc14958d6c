/*
 * Maps one maintenance record's detail from JSON, but the annotation names follow no single style.
 * camelCase fields such as startTime bind to snake_case keys, while snake_case fields such as
 * fault_describe bind to camelCase keys such as faultDescribe. Accessor names follow the Java
 * field, not the key, so the annotation is the only place to see the wire name. The class neither
 * extends BaseBean nor implements Serializable.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class WbRecodeDetail {
    /**
     * The field fault_describe reads and writes the JSON key faultDescribe, the reverse of the
     * naming in UnorderedInfo.
     */
    @JSONField (name = "faultDescribe")
    public String fault_describe;
    @JSONField (name = "start_time")
    public  String  startTime;
    /**
     * end_time binds to endTime while startTime binds to start_time, so the two ends of the
     * interval use opposite key styles.
     */
    @JSONField (name = "endTime")
    public String end_time;
    @JSONField (name = "maintenanceTime")
    public  String  maintenance_time;
    @JSONField (name = "repair_user_name")
    public  String  repairUserName;
    @JSONField (name = "faultReason")
    public  String  fault_reason;
    @JSONField (name = "repair_time")
    public String repairTime;
    @JSONField (name = "maintenance_user_name")
    public   String  maintenanceUserName;

    /**
     * fault_type is read from faultType; this class has no name field for it.
     */
    @JSONField (name = "faultType")
    public String fault_type;

    @JSONField (name = "fault_time")
    public  String  faultTime;
    @JSONField (name = "repair_id")
    public String repairId;
    /**
     * Only the repairPrior and repairType codes are held; there are no label fields for them here.
     */
    @JSONField(name = "repair_prior")
    public String  repairPrior;
    @JSONField(name = "repair_type")
    public String repairType;



    /**
     * The last mapped field. Like fault_reason and fault_describe, it is snake_case in Java and
     * camelCase on the wire.
     */
    @JSONField (name = "faultSolution")
    public String fault_solution;



    /**
     * Getters return fields unchanged and give null for any key the JSON lacked.
     */
    public String getEnd_time() {
        return end_time;
    }

    public String getFaultTime() {
        return faultTime;
    }

    public String getFault_describe() {
        return fault_describe;
    }

    public String getFault_reason() {
        return fault_reason;
    }

    public String getFault_solution() {
        return fault_solution;
    }

    public String getFault_type() {
        return fault_type;
    }

    public String getMaintenanceUserName() {
        return maintenanceUserName;
    }

    public String getMaintenance_time() {
        return maintenance_time;
    }

    public String getRepairId() {
        return repairId;
    }

    public String getRepairPrior() {
        return repairPrior;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getRepairType() {
        return repairType;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public void setFault_describe(String fault_describe) {
        this.fault_describe = fault_describe;
    }

    public void setFault_reason(String fault_reason) {
        this.fault_reason = fault_reason;
    }

    public void setFault_solution(String fault_solution) {
        this.fault_solution = fault_solution;
    }

    public void setFault_type(String fault_type) {
        this.fault_type = fault_type;
    }

    public void setMaintenanceUserName(String maintenanceUserName) {
        this.maintenanceUserName = maintenanceUserName;
    }

    public void setMaintenance_time(String maintenance_time) {
        this.maintenance_time = maintenance_time;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public void setRepairPrior(String repairPrior) {
        this.repairPrior = repairPrior;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
