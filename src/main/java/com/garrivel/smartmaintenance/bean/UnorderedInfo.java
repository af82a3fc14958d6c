/*
 * Describes one repair order of the kind UnorderedListBean carries in its dataList. The JSONField
 * annotations bind snake_case JSON keys such as device_name onto camelCase Java fields such as
 * deviceName. A few fields have no annotation and are named exactly after their keys: repair_id,
 * fault_type_name, shift_reason, shift_reason_name and repair_time. Besides server data it holds
 * isSelected, a local selection flag that defaults to false. Every field is public and its
 * accessors only read or write it, so both routes share the same state.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description: 工单实体
 */
public class UnorderedInfo extends BaseBean {

    /**
     * 设备名称
     */
    @JSONField(name = "device_name")
    public String deviceName;
    /**
     * 设备编号
     */
    @JSONField(name = "device_id")
    public String deviceId;

    /**
     * 故障描述
     */
    @JSONField(name = "fault_describe")
    public String faultDescribe;

    /**
     * 维修id
     */
    @JSONField(name = "maintenance_id")
    public String maintenanceId;

    /**
     * 工单id
     */
    public String repair_id;

    /**
     * 状态码
     */
    @JSONField(name = "maintenance_status")
    public String maintenanceStatus;
    /**
     * 工单状态--带中文字符串
     */
    @JSONField(name = "maintenance_status_name")
    public String maintenanceStatusName;
    /**
     * 工单状态--带 16 进制色号
     */
    @JSONField(name = "maintenance_status_color")
    public String maintenanceStatusColor;

    /**
     * 故障时间
     */
    @JSONField(name = "fault_time")
    public String faultTime;

    /**
     * 故障图像地址/可以为多张，用逗号分隔汇总
     */
    @JSONField(name = "img_url")
    public String imgUrl;

    /**
     * 故障类型id
     */
    @JSONField(name = "wb_type")
    public String wbType;
    /**
     * 故障类型名称
     */
    @JSONField(name = "wb_type_name")
    public String wbTypeName;

    /**
     * 故障类别
     */
    public String fault_type_name;
    /**
     * Not annotated, so its JSON key is taken from the name shift_reason itself.
     */
    public String shift_reason;
    /**
     * Label kept beside shift_reason. Each is set on its own and nothing here ties the two
     * together.
     */
    public String shift_reason_name;



    /**
     * 维修类型名称
     */
    @JSONField(name = "repair_type_name")
    public String repairTypeName;

    /**
     * 维修类型id
     */
    @JSONField(name = "repair_type")
    public String repairType;
    /**
     * 紧急程度名称
     */
    @JSONField(name = "repair_prior_name")
    public String repairPriorName;

    /**
     * 紧急程度名称颜色值
     */
    @JSONField(name = "repair_prior_color")
    public String repairPriorColor;

    /**
     * 路线名称	例如	自动涂装线
     */
    @JSONField(name = "class_name")
    public String className;

    /**
     * 安排维修人员id
     */
    @JSONField(name = "maintenance_user_id")
    public String maintenanceUserId;
    /**
     * 安排维修人员名称
     */
    @JSONField(name = "maintenance_user_name")
    public String maintenanceUserName;
    /**
     * 客户部门
     */
    @JSONField(name = "dept_name")
    public String deptName;

    /**
     * 颜色
     */
    @JSONField(name = "color")
    public String color;

    /**
     * 故障地点
     */
    @JSONField(name = "device_place")
    public String devicePlace;

    /**
     * 报修时间
     */
    @JSONField(name = "sys_update_time")
    public String sysUpdateTime;

    /**
     * 维修人员名称
     */
    @JSONField(name = "repair_user_name")
    public String repairUserName;

    /**
     * 班组长id
     */
    @JSONField(name = "appoint_user_id")
    public String appointUserId;

    /**
     * Unannotated like repair_id, and separate from sysUpdateTime; both are plain strings set
     * independently.
     */
    public String repair_time;
    
    //车间异常选择
    public boolean isSelected;

    /**
     * Accessors return fields unchanged and apply no defaults. A key missing from the JSON
     * therefore comes back null, or false for isSelected.
     */
    public String getAppointUserId() {
        return appointUserId;
    }

    public String getClassName() {
        return className;
    }

    public String getColor() {
        return color;
    }

    public String getDeptName() {
        return deptName;
    }

    /**
     * deviceId and deviceName are separate keys, so one may be present without the other.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePlace() {
        return devicePlace;
    }

    public String getFaultDescribe() {
        return faultDescribe;
    }

    public String getFaultTime() {
        return faultTime;
    }

    public String getFault_type_name() {
        return fault_type_name;
    }

    /**
     * Returns the raw comma-joined string unchanged. Callers split it themselves and must handle
     * null when the key was absent.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getMaintenanceId() {
        return maintenanceId;
    }

    /**
     * The status code is text, so compare it with equals; no numeric or enum form is kept.
     */
    public String getMaintenanceStatus() {
        return maintenanceStatus;
    }

    /**
     * Nothing here checks that this colour string is valid hex, so anything that parses it should
     * expect malformed input.
     */
    public String getMaintenanceStatusColor() {
        return maintenanceStatusColor;
    }

    public String getMaintenanceStatusName() {
        return maintenanceStatusName;
    }

    public String getMaintenanceUserId() {
        return maintenanceUserId;
    }

    public String getMaintenanceUserName() {
        return maintenanceUserName;
    }

    public String getRepairPriorColor() {
        return repairPriorColor;
    }

    public String getRepairPriorName() {
        return repairPriorName;
    }

    public String getRepairType() {
        return repairType;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    /**
     * Named after its JSON key because the field has no annotation, unlike most accessors here.
     */
    public String getRepair_id() {
        return repair_id;
    }

    public String getRepair_time() {
        return repair_time;
    }

    public String getShift_reason() {
        return shift_reason;
    }

    public String getShift_reason_name() {
        return shift_reason_name;
    }

    public String getSysUpdateTime() {
        return sysUpdateTime;
    }

    public String getWbType() {
        return wbType;
    }

    public String getWbTypeName() {
        return wbTypeName;
    }

    /**
     * Because it is named isSelected rather than getIsSelected, JavaBean tools see a property
     * called selected, not isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only an id is stored for the appointing user; this class has no matching name field.
     */
    public void setAppointUserId(String appointUserId) {
        this.appointUserId = appointUserId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePlace(String devicePlace) {
        this.devicePlace = devicePlace;
    }

    public void setFaultDescribe(String faultDescribe) {
        this.faultDescribe = faultDescribe;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public void setFault_type_name(String fault_type_name) {
        this.fault_type_name = fault_type_name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    /**
     * Updates the code only. maintenanceStatusName and maintenanceStatusColor keep their old
     * values and must be set separately to stay consistent.
     */
    public void setMaintenanceStatus(String maintenanceStatus) {
        this.maintenanceStatus = maintenanceStatus;
    }

    public void setMaintenanceStatusColor(String maintenanceStatusColor) {
        this.maintenanceStatusColor = maintenanceStatusColor;
    }

    public void setMaintenanceStatusName(String maintenanceStatusName) {
        this.maintenanceStatusName = maintenanceStatusName;
    }

    /**
     * Writes the id only; maintenanceUserName is a separate field with its own setter.
     */
    public void setMaintenanceUserId(String maintenanceUserId) {
        this.maintenanceUserId = maintenanceUserId;
    }

    public void setMaintenanceUserName(String maintenanceUserName) {
        this.maintenanceUserName = maintenanceUserName;
    }

    /**
     * Independent of repairPriorName; setting the colour leaves the name unchanged.
     */
    public void setRepairPriorColor(String repairPriorColor) {
        this.repairPriorColor = repairPriorColor;
    }

    public void setRepairPriorName(String repairPriorName) {
        this.repairPriorName = repairPriorName;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    /**
     * Writes the unannotated repair_id, which is a different field from maintenanceId.
     */
    public void setRepair_id(String repair_id) {
        this.repair_id = repair_id;
    }

    public void setRepair_time(String repair_time) {
        this.repair_time = repair_time;
    }

    /**
     * The parameter is named selected but writes the isSelected field. Together, isSelected and
     * setSelected form the selected property.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShift_reason(String shift_reason) {
        this.shift_reason = shift_reason;
    }

    public void setShift_reason_name(String shift_reason_name) {
        this.shift_reason_name = shift_reason_name;
    }

    public void setSysUpdateTime(String sysUpdateTime) {
        this.sysUpdateTime = sysUpdateTime;
    }

    /**
     * Changing the type id leaves wbTypeName as it was.
     */
    public void setWbType(String wbType) {
        this.wbType = wbType;
    }

    /**
     * The last setter. Like every other, it stores the value with no check for null or empty text.
     */
    public void setWbTypeName(String wbTypeName) {
        this.wbTypeName = wbTypeName;
    }
}
