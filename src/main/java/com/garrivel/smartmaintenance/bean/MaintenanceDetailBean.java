/*
 * Holds one maintenance order as the server returns it, and is also the element type of
 * MaintenanceOrdersBean's list. Most fields carry a @JSONField name that maps a snake_case JSON
 * key to a camelCase field; the rest are already snake_case and bind under their own names. Most
 * scalar values are strings, including times, ids and status codes, so any parsing or comparison
 * happens in callers. Nested arrays and lists hold pictures, spare parts, handle entries and
 * workload rows, and the inner ApproveInfo holds approval details.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MaintenanceDetailBean extends BaseBean{

    @JSONField(name = "class_id")
    public String classId;
    @JSONField(name = "class_name")
    public String className;
    @JSONField(name = "dept_id")
    public String deptId;
    @JSONField(name = "dept_name")
    public String deptName;
    @JSONField(name = "device_id")
    public String deviceId;
    @JSONField(name = "device_name")
    public String deviceName;
    /**
     * Read from end_time; getEndTTime and setEndTTime keep this spelling, so callers must use it
     * too.
     */
    @JSONField(name = "end_time")
    public String endTTime;
    @JSONField(name = "fault_describe")
    public String faultDescribe;
    @JSONField(name = "fault_reason")
    public String faultReason;
    @JSONField(name = "fault_solution")
    public String faultSolution;
    /**
     * Times such as fault_time are kept as server strings; nothing here parses them or checks
     * their format.
     */
    @JSONField(name = "fault_time")
    public String faultTime;
    @JSONField(name = "fault_type")
    public String faultType;
    /**
     * Code and display name arrive as separate keys, repair_prior and repair_prior_name; nothing
     * links them here, so setting one leaves the other unchanged.
     */
    @JSONField(name = "repair_prior")
    public String repairPrior;
    @JSONField(name = "repair_prior_name")
    public String repairPriorName;
    @JSONField(name = "repair_type")
    public String repairType;
    @JSONField(name = "repair_type_name")
    public String repairTypeName;
    /**
     * No annotation, so this binds under the key sys_create_time directly, unlike sysUpdateTime
     * below which needs one.
     */
    public String sys_create_time;
    @JSONField(name = "sys_update_time")
    public String sysUpdateTime;

    /**
     * start_time and stop_time are separate keys; neither is derived from the other or from
     * end_time.
     */
    @JSONField(name = "start_time")
    public String startTime;
    @JSONField(name = "repair_time")
    public String repairTime;
    @JSONField(name = "repair_user_name")
    public String repairUserName;
    @JSONField(name = "wb_type")
    public String wbType;
    @JSONField(name = "maintenance_status")
    public String maintenanceStatus;
    @JSONField(name = "maintenance_status_name")
    public String maintenanceStatusName;
    /**
     * A plain string from the server; maintenance_status_color further down is a separate key and
     * is not derived from it.
     */
    @JSONField(name = "color")
    public String color;
    @JSONField(name = "wb_type_name")
    public String wbTypeName;
    @JSONField(name = "fault_type_name")
    public String faultTypeName;
    @JSONField(name = "maintenance_time")
    public String maintenanceTime;
    @JSONField(name = "maintenance_user_name")
    public String maintenanceUserName;
    /**
     * Arrays stay null when their key is absent and are empty when the JSON holds [], so check
     * both before iterating.
     */
    @JSONField(name = "img_repair_list")
    public PictureBean[] imgRepairList;
    @JSONField(name = "repair_id")
    public String repairId;
    @JSONField(name = "maintenance_id")
    public String maintenanceId;
    @JSONField(name = "stop_time")
    public String stopTime;
    @JSONField(name = "maintenance_user_id")
    public String maintenanceUserId;
    @JSONField(name = "appoint_user_id")
    public String appointUserId;
    @JSONField(name = "repair_user_id")
    public String repairUserId;
    /**
     * Spare parts arrive as an array while maintenance_workload below is a List; both bind from
     * JSON arrays.
     */
    @JSONField(name = "parts")
    public MaintenanceSparePartDetailBean[] parts;
    @JSONField(name = "maintenance_workload")
    public List<MaintenanceWorkloadBean> maintenanceWorkload;

    // 临时保存条目，完成维修

    @JSONField(name = "handle")
    public MaintenanceHandleStatusBean[] handle;

    //设备放置地点
    @JSONField(name = "device_place")
    public String devicePlace;

    //照片
    @JSONField(name = "img_list")
    public PictureBean[] imgList;

    //附件
    public PictureBean[] file_list;

    /**
     * Bound by its own snake_case name; it sits apart from faultReason, and neither is filled from
     * the other here.
     */
    public String fault_reason_id;

    //颜色
    public String maintenance_status_color;

    //update/stop/finish 接口，向客户端接口返回的字段
    public boolean is_spare_parts; //是否操作过备件
    /**
     * Primitive boolean, so a response that omits this key leaves false, the same as an explicit
     * false.
     */
    public boolean is_start_check_remark; //是否检修开始时反馈过备注，如果true不可提交

    //商家信息
    public String shop_id;
    /**
     * Binds under its own key and is not looked up from shop_id here.
     */
    public String shop_name;

    //消息Message添加的字段
    public ApproveInfo approve_info;     //审批信息
    /**
     * The annotation repeats the field's own name, so it binds just as the unannotated revoke_flag
     * below does; both default to false when absent.
     */
    @JSONField(name = "approve_revoke_flag")
    public boolean approve_revoke_flag;
    public  boolean revoke_flag;

    /**
     * Null unless the server sends it; nothing here ties it to a status value.
     */
    public String refuse_reason;   //拒绝原因

    /**
     * Non-static inner class holding three strings from approve_info; each instance is tied to an
     * enclosing MaintenanceDetailBean.
     */
    public class ApproveInfo{
        public String old_status_name;    //旧状态
        public String new_status_name;    //新状态
        public String approve_time;       //审批时间

        /**
         * Approval time stays a raw string, as with every time field in this bean.
         */
        public String getApprove_time() {
            return approve_time;
        }

        public String getNew_status_name() {
            return new_status_name;
        }

        public String getOld_status_name() {
            return old_status_name;
        }

        /**
         * Setters here store values as given; old and new status names are never compared.
         */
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

    /**
     * Bound under its own name; declared after the inner class but part of the outer bean.
     */
    public String check_tab;

    /**
     * Getters return fields unchanged, and the fields are public too, so reading them directly
     * gives the same value.
     */
    public String getAppointUserId() {
        return appointUserId;
    }

    /**
     * Returns the nested ApproveInfo, null when approve_info was absent from the JSON.
     */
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

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePlace() {
        return devicePlace;
    }

    public String getEndTTime() {
        return endTTime;
    }

    public String getFaultDescribe() {
        return faultDescribe;
    }

    public String getFaultReason() {
        return faultReason;
    }

    public String getFaultSolution() {
        return faultSolution;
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

    public String getFault_reason_id() {
        return fault_reason_id;
    }

    /**
     * Returns the array reference itself, so changes to its elements alter this bean.
     */
    public PictureBean[] getFile_list() {
        return file_list;
    }

    /**
     * Returns the handle entries; each carries its own select flag, which starts false.
     */
    public MaintenanceHandleStatusBean[] getHandle() {
        return handle;
    }

    public PictureBean[] getImgList() {
        return imgList;
    }

    public PictureBean[] getImgRepairList() {
        return imgRepairList;
    }

    public String getMaintenanceId() {
        return maintenanceId;
    }

    public String getMaintenanceStatus() {
        return maintenanceStatus;
    }

    public String getMaintenanceStatusName() {
        return maintenanceStatusName;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public String getMaintenanceUserId() {
        return maintenanceUserId;
    }

    public String getMaintenanceUserName() {
        return maintenanceUserName;
    }

    /**
     * Returns the stored list itself, not a copy; null if maintenance_workload was missing.
     */
    public List<MaintenanceWorkloadBean> getMaintenanceWorkload() {
        return maintenanceWorkload;
    }

    public String getMaintenance_status_color() {
        return maintenance_status_color;
    }

    /**
     * Returns the array bound from the parts key, or null when absent.
     */
    public MaintenanceSparePartDetailBean[] getParts() {
        return parts;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getRepairId() {
        return repairId;
    }

    public String getRepairPrior() {
        return repairPrior;
    }

    public String getRepairPriorName() {
        return repairPriorName;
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

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getSysUpdateTime() {
        return sysUpdateTime;
    }

    public String getSys_create_time() {
        return sys_create_time;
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
     * Boolean getters add is before a field name that already starts with is, giving
     * isIs_spare_parts.
     */
    public boolean isIs_spare_parts() {
        return is_spare_parts;
    }

    public boolean isIs_start_check_remark() {
        return is_start_check_remark;
    }

    /**
     * Reads the unannotated revoke_flag, distinct from approve_revoke_flag above.
     */
    public boolean isRevoke_flag() {
        return revoke_flag;
    }

    /**
     * Setters write the public fields with no checks; passing null clears a value.
     */
    public void setAppointUserId(String appointUserId) {
        this.appointUserId = appointUserId;
    }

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

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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

    /**
     * Keeps the endTTime spelling and writes the field that end_time binds to.
     */
    public void setEndTTime(String endTTime) {
        this.endTTime = endTTime;
    }

    public void setFaultDescribe(String faultDescribe) {
        this.faultDescribe = faultDescribe;
    }

    public void setFaultReason(String faultReason) {
        this.faultReason = faultReason;
    }

    public void setFaultSolution(String faultSolution) {
        this.faultSolution = faultSolution;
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

    public void setFault_reason_id(String fault_reason_id) {
        this.fault_reason_id = fault_reason_id;
    }

    /**
     * Stores the caller's array reference rather than copying it.
     */
    public void setFile_list(PictureBean[] file_list) {
        this.file_list = file_list;
    }

    public void setHandle(MaintenanceHandleStatusBean[] handle) {
        this.handle = handle;
    }

    public void setImgList(PictureBean[] imgList) {
        this.imgList = imgList;
    }

    public void setImgRepairList(PictureBean[] imgRepairList) {
        this.imgRepairList = imgRepairList;
    }

    public void setIs_spare_parts(boolean is_spare_parts) {
        this.is_spare_parts = is_spare_parts;
    }

    public void setIs_start_check_remark(boolean is_start_check_remark) {
        this.is_start_check_remark = is_start_check_remark;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public void setMaintenanceStatus(String maintenanceStatus) {
        this.maintenanceStatus = maintenanceStatus;
    }

    public void setMaintenanceStatusName(String maintenanceStatusName) {
        this.maintenanceStatusName = maintenanceStatusName;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public void setMaintenanceUserId(String maintenanceUserId) {
        this.maintenanceUserId = maintenanceUserId;
    }

    public void setMaintenanceUserName(String maintenanceUserName) {
        this.maintenanceUserName = maintenanceUserName;
    }

    /**
     * Keeps the passed list reference, so later edits to that list show through
     * getMaintenanceWorkload.
     */
    public void setMaintenanceWorkload(List<MaintenanceWorkloadBean> maintenanceWorkload) {
        this.maintenanceWorkload = maintenanceWorkload;
    }

    /**
     * Sets the status color independently of color and of maintenanceStatus.
     */
    public void setMaintenance_status_color(String maintenance_status_color) {
        this.maintenance_status_color = maintenance_status_color;
    }

    public void setParts(MaintenanceSparePartDetailBean[] parts) {
        this.parts = parts;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public void setRepairPrior(String repairPrior) {
        this.repairPrior = repairPrior;
    }

    public void setRepairPriorName(String repairPriorName) {
        this.repairPriorName = repairPriorName;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Sets the field written under sys_update_time, separate from sys_create_time.
     */
    public void setSysUpdateTime(String sysUpdateTime) {
        this.sysUpdateTime = sysUpdateTime;
    }

    public void setSys_create_time(String sys_create_time) {
        this.sys_create_time = sys_create_time;
    }

    public void setWbType(String wbType) {
        this.wbType = wbType;
    }

    /**
     * Like every other setter here, it stores the value unchanged with no checks.
     */
    public void setWbTypeName(String wbTypeName) {
        this.wbTypeName = wbTypeName;
    }
}
