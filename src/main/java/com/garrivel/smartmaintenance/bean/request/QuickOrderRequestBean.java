/*
 * Holds the values of a work order as public fields with accessors: device and fault details,
 * times, photos, workload and spare parts. Most fields are camelCase and carry a fastjson
 * @JSONField name, so fastjson reads and writes them under the snake_case key given there. The
 * rest are already snake_case and use their own names. Several fields are only needed for some
 * order kinds, per their comments, but nothing here enforces which are set. Lists and arrays are
 * stored by reference and default to null.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;

import java.util.List;

public class QuickOrderRequestBean {
    @JSONField(name = "class_id")
    public String classId;//班组
    @JSONField(name = "dept_id")
    public String deptId;//部门
    @JSONField(name = "device_id")
    public String deviceId;//维修设备id
    @JSONField(name = "device_name")
    public String deviceName;//维修设备名称
    @JSONField(name = "device_place")
    public String devicePlace;//维修设备位置
    /**
     * All times are plain strings; nothing here parses a format or checks the order of start, end,
     * stop and fault time.
     */
    @JSONField(name = "end_time")
    public String endTime;//截止时间（非抢修单特有，仅提交工单时需要）
    @JSONField(name = "fault_describe")
    public String faultDescribe;//故障描述
    @JSONField(name = "fault_reason")
    public String faultReason;//故障原因
    @JSONField(name = "fault_solution")
    public String faultSolution;//处理结果（非抢修单特有，仅提交工单时需要）
    @JSONField(name = "fault_time")
    public String faultTime;//故障发生时间
    @JSONField(name = "fault_type")
    public String faultType;//故障类型idNum_business_data_detail
    public String fault_reason_id;//故障原因id（非抢修单特有，仅提交工单时需要）
    /**
     * The setter stores the given array itself, so changing its elements after setImgList also
     * changes this request.
     */
    @JSONField(name = "img_list")
    public ImageReqParamBean[] imgList;//故障照片
    @JSONField(name = "img_repair_list")
    public ImageReqParamBean[] imgRepairList;//维修照片
    /**
     * The primitive boolean defaults to false, so an order built without setIs_spare_parts reports
     * no spare parts. No code ties this flag to whether parts is null or empty.
     */
    public boolean is_spare_parts;//是否使用到配件
    @JSONField(name = "maintenance_time")
    public String maintenanceTime;//维修用时（抢修时需要）
    @JSONField(name = "maintenance_user_id")
    public String maintenanceUserId;//维修人（抢修时需要）
    @JSONField(name = "maintenance_workload")
    public List<MaintenanceWorkloadBean> maintenanceWorkload;//工作量（抢修时需要）
    /**
     * Reuses the nested spare-part info type from MaintenanceSparePartListResponse, so fields
     * added to that response type are also serialized as part of this request.
     */
    public List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> parts;//配件列表
    @JSONField(name = "repair_prior")
    public String repairPrior;//优先级
    @JSONField(name = "repair_type")
    public String repairType;//工单类型
    @JSONField(name = "repair_user_id")
    public String repairUserId;//维修人员
    public String shop_id;//班组
    public String shop_name;//班组
    @JSONField(name = "start_time")
    public String startTime;//开始时间（非抢修单特有，仅提交工单时需要）
    @JSONField(name = "stop_time")
    public String stopTime;//截止维修时间（制定工单时需要）
    @JSONField(name = "wb_type")
    public String wbType;//工单类型
    /**
     * This array is separate from imgList, with its own accessors, and neither array is filled
     * from the other.
     */
    public ImageReqParamBean[] file_list;//故障照片

    public String getClassId() {
        return classId;
    }

    public String getDeptId() {
        return deptId;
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

    public String getEndTime() {
        return endTime;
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

    public String getFault_reason_id() {
        return fault_reason_id;
    }

    public ImageReqParamBean[] getImgList() {
        return imgList;
    }


    public ImageReqParamBean[] getImgRepairList() {
        return imgRepairList;
    }

    /**
     * The getter is named isIs_spare_parts so that JavaBeans naming derives the property
     * is_spare_parts, the same as the field.
     */
    public boolean isIs_spare_parts() {
        return is_spare_parts;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public String getMaintenanceUserId() {
        return maintenanceUserId;
    }

    public List<MaintenanceWorkloadBean> getMaintenanceWorkload() {
        return maintenanceWorkload;
    }

    public List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> getParts() {
        return parts;
    }

    public String getRepairPrior() {
        return repairPrior;
    }

    public String getRepairType() {
        return repairType;
    }

    public String getRepairUserId() {
        return repairUserId;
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

    public String getWbType() {
        return wbType;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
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

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setFault_reason_id(String fault_reason_id) {
        this.fault_reason_id = fault_reason_id;
    }

    public void setImgList(ImageReqParamBean[] imgList) {
        this.imgList = imgList;
    }

    public void setImgRepairList(ImageReqParamBean[] imgRepairList) {
        this.imgRepairList = imgRepairList;
    }

    public void setIs_spare_parts(boolean is_spare_parts) {
        this.is_spare_parts = is_spare_parts;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public void setMaintenanceUserId(String maintenanceUserId) {
        this.maintenanceUserId = maintenanceUserId;
    }

    public void setMaintenanceWorkload(List<MaintenanceWorkloadBean> maintenanceWorkload) {
        this.maintenanceWorkload = maintenanceWorkload;
    }

    public void setParts(List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> parts) {
        this.parts = parts;
    }

    public void setRepairPrior(String repairPrior) {
        this.repairPrior = repairPrior;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public void setRepairUserId(String repairUserId) {
        this.repairUserId = repairUserId;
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

    public void setWbType(String wbType) {
        this.wbType = wbType;
    }

    public ImageReqParamBean[] getFile_list() {
        return file_list;
    }

    public void setFile_list(ImageReqParamBean[] file_list) {
        this.file_list = file_list;
    }
}
