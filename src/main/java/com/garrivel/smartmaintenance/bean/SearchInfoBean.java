/*
 * Carries device search filters, each bound to a snake_case JSON key by @JSONField. deviceType and
 * deptId are String arrays so several values can be given at once, while the other filters are
 * single Strings. Unset fields stay null, and fastjson's default output skips null fields, so only
 * the filters a caller sets are written. The accessors add no checks, so empty strings and empty
 * arrays are passed on as given.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Holds only Strings and String arrays, so the whole bean can go through Java serialization along
 * with its Serializable marker.
 */
public class SearchInfoBean implements Serializable {
    /**
     * 搜索关键字
     */
    @JSONField(name = "search_key")
    public String searchKey;
    /**
     * 设备类别
     */
    @JSONField(name = "device_type")
    public String[] deviceType;
    /**
     * 设备状态
     */
    @JSONField(name = "device_status")
    public String deviceStatus;

    /**
     * 设备名称
     */
    @JSONField(name = "device_name")
    public String deviceName;
    /**
     * 设备位置
     */
    @JSONField(name = "device_place")
    public String devicePlace;
    /**
     * 设备规格
     */
    @JSONField(name = "device_spec")
    public String deviceSpec;
    /**
     * 设备编号
     */
    @JSONField(name = "device_no")
    public String deviceNo;
    /**
     * 部门
     */
    @JSONField(name = "dept_id")
    public String[] deptId;
    /**
     * 设备id
     */
    @JSONField(name = "device_id")
    public String deviceId;
    /**
     * 查询类别
     */
    @JSONField(name = "wb_type")
    public String wbType;

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Returns the stored array, not a copy; editing its elements changes this filter.
     */
    public String[] getDeviceType() {
        return deviceType;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePlace() {
        return devicePlace;
    }

    public String getDeviceSpec() {
        return deviceSpec;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String[] getDeptId() {
        return deptId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getWbType() {
        return wbType;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show up here.
     */
    public void setDeviceType(String[] deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePlace(String devicePlace) {
        this.devicePlace = devicePlace;
    }

    public void setDeviceSpec(String deviceSpec) {
        this.deviceSpec = deviceSpec;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * Like setDeviceType, stores the array by reference; passing null leaves the department filter
     * null, and fastjson's default output then omits the key.
     */
    public void setDeptId(String[] deptId) {
        this.deptId = deptId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setWbType(String wbType) {
        this.wbType = wbType;
    }

}
