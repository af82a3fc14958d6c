/*
 * Holds one repair order as exchanged in JSON through fastjson. Most fields carry a @JSONField
 * name that binds a snake_case key to a camelCase Java field, while fields already written in
 * snake_case carry no annotation. The fields are public and are also exposed through plain getters
 * and setters, so both routes read and write the same storage and nothing is checked or converted
 * on the way. Times, ids, statuses and priorities all travel as Strings, and many codes come
 * paired with a separate display-name field. Approval details sit in the inner ApproveInfo type,
 * and RepairRecordsBean holds a list of these beans.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Because every field is public, code can write a field directly and skip its setter, so any rule
 * later added to a setter would not cover those writes.
 */
public class RepairDetailBean extends BaseBean {
    public String check_tab;

    /**
     * Ids and codes come with display names, such as classId with className or repairStatus with
     * repairStatusName; each setter changes only its own field, so a caller that changes a code
     * must also set the matching name or the two will disagree.
     */
    @JSONField(name = "class_id")
    public String classId;
    @JSONField(name = "class_name")
    public String className;
    /**
     * color and maintenanceStatusColor are separate values; neither is derived from the other or
     * from repairStatus here.
     */
    @JSONField(name = "color")
    public String color;
    @JSONField(name = "data_from")
    public String dataFrom;
    @JSONField(name = "data_order_id")
    public String dataOrderId;

    @JSONField(name = "dept_id")
    public String deptId;
    @JSONField(name = "dept_name")
    public String deptName;
    /**
     * The Java name uses an upper-case ID while the key stays device_id; the annotation keeps them
     * linked, so renaming the field is harmless but changing the annotation name breaks the
     * binding.
     */
    @JSONField(name = "device_id")
    public String deviceID;
    @JSONField(name = "device_name")
    public String deviceName;
    @JSONField(name = "device_place")
    public String devicePlace;
    @JSONField(name = "device_type_name")
    public String deviceTypeName;
    @JSONField(name = "fault_describe")
    public String faultDescribe;
    /**
     * Kept as the raw String received; no parsing or format check happens here, so sorting or
     * comparing times needs the caller to parse them first.
     */
    @JSONField(name = "fault_time")
    public String faultTime;
    @JSONField(name = "fault_type")
    public String faultType;
    @JSONField(name = "fault_type_name")
    public String faultTypeName;
    /**
     * An array rather than a List, and null when the img_list key is absent, so callers must check
     * before iterating or reading its length.
     */
    @JSONField(name = "img_list")
    public PictureBean[] imgList;
    @JSONField(name = "img_url")
    public String imgUrl;
    /**
     * Primitive booleans default to false, so a response that omits is_repair reads the same as
     * one that sends false.
     */
    @JSONField(name = "is_repair")
    public boolean is_repair;
    @JSONField(name = "is_selected")
    public boolean is_selected;
    public boolean is_start_check_remark;
    @JSONField(name = "maintenance_status_color")
    public String maintenanceStatusColor;
    public String refuse_reason;

    @JSONField(name = "repair_id")
    public String repairID;
    /**
     * Priority is a String code, not a number; ordering by priority requires parsing it or mapping
     * the code first.
     */
    @JSONField(name = "repair_prior")
    public String repairPrior;
    @JSONField(name = "repair_prior_name")
    public String repairPriorName;
    @JSONField(name = "repair_status")
    public String repairStatus;
    @JSONField(name = "repair_status_name")
    public String repairStatusName;
    @JSONField(name = "repair_time")
    public String repairTime;
    @JSONField(name = "repair_type")
    public String repairType;
    @JSONField(name = "repair_type_name")
    public String repairTypeName;
    @JSONField(name = "repair_user_id")
    public String repairUserId;
    @JSONField(name = "repair_user_name")
    public String repairUserName;

    /**
     * A separate key from approve_revoke_flag below; setting either one leaves the other
     * unchanged.
     */
    public boolean revoke_flag;
    public String shop_id; //产线id
    public String shop_name; //产线名称
    public String sys_create_time;
    @JSONField(name = "sys_update_time")
    public String sysUpdateTime;
    @JSONField(name = "temp_repair_form")
    public boolean tempRepairForm;
    @JSONField(name = "update_time")
    public String updateTime;
    /**
     * Kept apart from repairUserId and repairUserName; the three are set independently and none
     * fills in another.
     */
    @JSONField(name = "user_name")
    public String userName; //报修人
    @JSONField(name = "wb_type")
    public String wbType;
    @JSONField(name = "wb_type_name")
    public String wbTypeName;
    /**
     * Null unless the JSON carries approve_info or setApprove_info is called, so callers of
     * getApprove_info must check for null before reading its fields.
     */
    public ApproveInfo approve_info;
    /**
     * The annotation repeats the field name, so the key stays approve_revoke_flag whatever name
     * the isApprove_revoke_flag accessor would otherwise suggest.
     */
    @JSONField(name = "approve_revoke_flag")
    public boolean approve_revoke_flag;//审批单是否可撤回

    public ApproveInfo getApprove_info() {
        return approve_info;
    }

    public String getCheck_tab() {
        return check_tab;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getColor() {
        return color;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public String getDataOrderId() {
        return dataOrderId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePlace() {
        return devicePlace;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getFaultDescribe() {
        return faultDescribe;
    }

    public String getFaultTime() {
        return faultTime;
    }

    public String getFaultType() {
        return faultType;
    }

    public String getFaultTypeName() {
        return faultTypeName;
    }

    /**
     * Returns the stored array itself, not a copy, so element changes made by a caller show up in
     * this bean.
     */
    public PictureBean[] getImgList() {
        return imgList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMaintenanceStatusColor() {
        return maintenanceStatusColor;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getRepairID() {
        return repairID;
    }

    public String getRepairPrior() {
        return repairPrior;
    }

    public String getRepairPriorName() {
        return repairPriorName;
    }

    public String getRepairStatus() {
        return repairStatus;
    }

    public String getRepairStatusName() {
        return repairStatusName;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getRepairType() {
        return repairType;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public String getRepairUserId() {
        return repairUserId;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSysUpdateTime() {
        return sysUpdateTime;
    }

    public String getSys_create_time() {
        return sys_create_time;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getWbType() {
        return wbType;
    }

    public String getWbTypeName() {
        return wbTypeName;
    }

    public boolean isApprove_revoke_flag() {
        return approve_revoke_flag;
    }

    /**
     * The doubled "is" comes from the JavaBean boolean accessor pattern applied to a field whose
     * own name already starts with is_.
     */
    public boolean isIs_repair() {
        return is_repair;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public boolean isIs_start_check_remark() {
        return is_start_check_remark;
    }

    public boolean isRevoke_flag() {
        return revoke_flag;
    }

    public boolean isTempRepairForm() {
        return tempRepairForm;
    }

    /**
     * Stores the given reference without copying, so later changes to that ApproveInfo are visible
     * through this bean.
     */
    public void setApprove_info(ApproveInfo approve_info) {
        this.approve_info = approve_info;
    }

    public void setApprove_revoke_flag(boolean approve_revoke_flag) {
        this.approve_revoke_flag = approve_revoke_flag;
    }

    public void setCheck_tab(String check_tab) {
        this.check_tab = check_tab;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setDataOrderId(String dataOrderId) {
        this.dataOrderId = dataOrderId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePlace(String devicePlace) {
        this.devicePlace = devicePlace;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setFaultDescribe(String faultDescribe) {
        this.faultDescribe = faultDescribe;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public void setFaultTypeName(String faultTypeName) {
        this.faultTypeName = faultTypeName;
    }

    public void setImgList(PictureBean[] imgList) {
        this.imgList = imgList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIs_repair(boolean is_repair) {
        this.is_repair = is_repair;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setIs_start_check_remark(boolean is_start_check_remark) {
        this.is_start_check_remark = is_start_check_remark;
    }

    public void setMaintenanceStatusColor(String maintenanceStatusColor) {
        this.maintenanceStatusColor = maintenanceStatusColor;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setRepairID(String repairID) {
        this.repairID = repairID;
    }

    public void setRepairPrior(String repairPrior) {
        this.repairPrior = repairPrior;
    }

    public void setRepairPriorName(String repairPriorName) {
        this.repairPriorName = repairPriorName;
    }

    public void setRepairStatus(String repairStatus) {
        this.repairStatus = repairStatus;
    }

    public void setRepairStatusName(String repairStatusName) {
        this.repairStatusName = repairStatusName;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public void setRepairTypeName(String repairTypeName) {
        this.repairTypeName = repairTypeName;
    }

    public void setRepairUserId(String repairUserId) {
        this.repairUserId = repairUserId;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    public void setRevoke_flag(boolean revoke_flag) {
        this.revoke_flag = revoke_flag;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setSysUpdateTime(String sysUpdateTime) {
        this.sysUpdateTime = sysUpdateTime;
    }

    public void setSys_create_time(String sys_create_time) {
        this.sys_create_time = sys_create_time;
    }

    public void setTempRepairForm(boolean tempRepairForm) {
        this.tempRepairForm = tempRepairForm;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWbType(String wbType) {
        this.wbType = wbType;
    }

    public void setWbTypeName(String wbTypeName) {
        this.wbTypeName = wbTypeName;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing RepairDetailBean; code
     * outside this class can only create one through an existing bean, as in bean.new
     * ApproveInfo(). It holds an old and a new status name plus an approval time, all as Strings.
     */
    public class ApproveInfo implements Serializable {
        public String new_status_name;
        public String old_status_name;
        /**
         * Stored as the raw String with no parsing, matching the other time fields of the
         * enclosing bean.
         */
        public String approve_time;

        public String getApprove_time() {
            return approve_time;
        }

        public String getNew_status_name() {
            return new_status_name;
        }

        public String getOld_status_name() {
            return old_status_name;
        }

        public void setApprove_time(String approve_time) {
            this.approve_time = approve_time;
        }

        public void setNew_status_name(String new_status_name) {
            this.new_status_name = new_status_name;
        }

        public void setOld_status_name(String old_status_name) {
            this.old_status_name = old_status_name;
        }

    }
}
