/*
 * Request body for a repair record, serialized with fastjson. The JSONField annotations map the
 * camelCase fields to snake_case keys; for example, inspectId goes out as inspect_id. Every field
 * is public and also has a plain getter and setter. Nothing is validated or defaulted here, so any
 * field left unset stays null.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AddRepairRequestBean {
    /**
     * These two fields have no JSONField, so their JSON keys come from their own names, shop_id
     * and shop_name.
     */
    public String shop_id;
    public String shop_name;
    @JSONField(name = "inspect_id")
    public String inspectId;
    @JSONField(name = "repair_id")
    public String repairId;
    @JSONField(name = "device_id")
    public String deviceId;
    @JSONField(name = "repair_type")
    public String repairType;
    @JSONField(name = "fault_time")
    public String faultTime;
    @JSONField(name = "fault_type")
    public String faultType;
    @JSONField(name = "fault_describe")
    public String faultDescribe;
    @JSONField(name = "repair_user_id")
    public String repairUserId;
    @JSONField(name = "repair_prior")
    public String repairPrior;
    @JSONField(name = "class_id")
    public String classId;
    @JSONField(name = "wb_type")
    public String wbType;
    /**
     * A boxed Boolean can be null as well as true or false, so code that unboxes it must check for
     * null first.
     */
    @JSONField(name = "temporary_save")
    public Boolean temporarySave;
    @JSONField(name = "update_time")
    public String updateTime;
    /**
     * Each ImageReqParamBean element becomes one object in the img_list array.
     */
    @JSONField(name = "img_list")
    public ImageReqParamBean[] imgList;

    public String getClassId() {
        return classId;
    }

    public String getDeviceId() {
        return deviceId;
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

    /**
     * Returns the stored array itself, so changes to its elements show up in this request.
     */
    public ImageReqParamBean[] getImgList() {
        return imgList;
    }

    public String getInspectId() {
        return inspectId;
    }

    public String getRepairId() {
        return repairId;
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

    public Boolean getTemporarySave() {
        return temporarySave;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWbType() {
        return wbType;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    /**
     * Stores the caller's array reference without copying it.
     */
    public void setImgList(ImageReqParamBean[] imgList) {
        this.imgList = imgList;
    }

    public void setInspectId(String inspectId) {
        this.inspectId = inspectId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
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

    /**
     * Accepts null, which leaves the flag unset rather than false.
     */
    public void setTemporarySave(Boolean temporarySave) {
        this.temporarySave = temporarySave;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWbType(String wbType) {
        this.wbType = wbType;
    }
}
