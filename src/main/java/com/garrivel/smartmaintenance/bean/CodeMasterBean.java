/*
 * Adds twelve lookup lists to BaseBean's fields. Each list is an array of CodeMasterDetailBean
 * read from its own snake_case key, such as device_status or wb_type. A key missing from the
 * response leaves its array null. Getters return the stored arrays and setters keep the given
 * reference, so nothing here copies, sorts or filters the entries.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CodeMasterBean extends BaseBean {
    @JSONField(name = "device_status")
    public CodeMasterDetailBean[] deviceStatus;
    @JSONField(name = "device_type")
    public CodeMasterDetailBean[] deviceType;
    /**
     * Shares its key name with AddRepairRequestBean's fault_type field, as repair_type,
     * repair_prior and wb_type below do with theirs.
     */
    @JSONField(name = "fault_type")
    public CodeMasterDetailBean[] faultType;
    @JSONField(name = "inout_type")
    public CodeMasterDetailBean[] inoutType;
    @JSONField(name = "maintenance_level")
    public CodeMasterDetailBean[] maintenanceLevel;
    @JSONField(name = "maintenance_type")
    public CodeMasterDetailBean[] maintenanceType;
    @JSONField(name = "manage_type")
    public CodeMasterDetailBean[] manageType;
    @JSONField(name = "repair_prior")
    public CodeMasterDetailBean[] repairPrior;
    @JSONField(name = "repair_type")
    public CodeMasterDetailBean[] repairType;
    @JSONField(name = "replace_unit")
    public CodeMasterDetailBean[] replaceUnit;
    @JSONField(name = "role_type")
    public CodeMasterDetailBean[] roleType;
    /**
     * The last of the twelve lists. Adding another list takes a field, its JSONField key and a
     * getter and setter pair.
     */
    @JSONField(name = "wb_type")
    public CodeMasterDetailBean[] wbType;

    /**
     * Returns the array itself, so writing to its elements changes this bean's data.
     */
    public CodeMasterDetailBean[] getDeviceStatus() {
        return deviceStatus;
    }

    public CodeMasterDetailBean[] getDeviceType() {
        return deviceType;
    }

    public CodeMasterDetailBean[] getFaultType() {
        return faultType;
    }

    public CodeMasterDetailBean[] getInoutType() {
        return inoutType;
    }

    public CodeMasterDetailBean[] getMaintenanceLevel() {
        return maintenanceLevel;
    }

    public CodeMasterDetailBean[] getMaintenanceType() {
        return maintenanceType;
    }

    public CodeMasterDetailBean[] getManageType() {
        return manageType;
    }

    public CodeMasterDetailBean[] getRepairPrior() {
        return repairPrior;
    }

    public CodeMasterDetailBean[] getRepairType() {
        return repairType;
    }

    public CodeMasterDetailBean[] getReplaceUnit() {
        return replaceUnit;
    }

    public CodeMasterDetailBean[] getRoleType() {
        return roleType;
    }

    public CodeMasterDetailBean[] getWbType() {
        return wbType;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through the getter.
     */
    public void setDeviceStatus(CodeMasterDetailBean[] deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(CodeMasterDetailBean[] deviceType) {
        this.deviceType = deviceType;
    }

    public void setFaultType(CodeMasterDetailBean[] faultType) {
        this.faultType = faultType;
    }

    public void setInoutType(CodeMasterDetailBean[] inoutType) {
        this.inoutType = inoutType;
    }

    public void setMaintenanceLevel(CodeMasterDetailBean[] maintenanceLevel) {
        this.maintenanceLevel = maintenanceLevel;
    }

    public void setMaintenanceType(CodeMasterDetailBean[] maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setManageType(CodeMasterDetailBean[] manageType) {
        this.manageType = manageType;
    }

    public void setRepairPrior(CodeMasterDetailBean[] repairPrior) {
        this.repairPrior = repairPrior;
    }

    public void setRepairType(CodeMasterDetailBean[] repairType) {
        this.repairType = repairType;
    }

    public void setReplaceUnit(CodeMasterDetailBean[] replaceUnit) {
        this.replaceUnit = replaceUnit;
    }

    public void setRoleType(CodeMasterDetailBean[] roleType) {
        this.roleType = roleType;
    }

    /**
     * Accepts null, which clears the list.
     */
    public void setWbType(CodeMasterDetailBean[] wbType) {
        this.wbType = wbType;
    }
}
