/*
 * Serializable record of one device: identity, type, status, department, place, spec, supplier
 * data, date and operator strings, remarks and three image fields. Every value is a public field
 * with a plain getter and setter. Nothing is computed or validated, and no field is kept in step
 * with another.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 设备信息。
 */
public class DeviceDetailBean implements Serializable {

    public String deviceId;
    public String deviceName;
    /**
     * Codes and names sit in separate fields (wbType/wbTypeName, statusCode/deviceStatusName,
     * deptId/deptName); setting one never updates its partner, so both must be set together.
     */
    public String wbType;
    public String wbTypeName;
    public String statusCode;
    public String deviceStatusName;
    public String deviceTypeName;
    public String deptId;
    public String deptName;
    public String devicePlace;
    public String deviceSpec;
    public String manufacturer;
    public String supplier;
    /**
     * Operators are held as a single string rather than a list.
     */
    public String operatorListStr;
    /**
     * Dates are kept as text; parse them before comparing or sorting.
     */
    public String buyDateStr;
    public String useDateStr;
    public String remarks;
    /**
     * Images can be held three ways: one string, a String array and a PictureBean array. These are
     * independent, so code must read whichever one was filled.
     */
    public String imgUrlStr;
    public String[] imgUrl;
    /**
     * Java serialization of this bean succeeds only if PictureBean is itself Serializable, since
     * arrays are written element by element.
     */
    public PictureBean[] imgList;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getWbType() {
        return wbType;
    }

    public void setWbType(String wbType) {
        this.wbType = wbType;
    }

    public String getWbTypeName() {
        return wbTypeName;
    }

    public void setWbTypeName(String wbTypeName) {
        this.wbTypeName = wbTypeName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getDeviceStatusName() {
        return deviceStatusName;
    }

    public void setDeviceStatusName(String deviceStatusName) {
        this.deviceStatusName = deviceStatusName;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDevicePlace() {
        return devicePlace;
    }

    public void setDevicePlace(String devicePlace) {
        this.devicePlace = devicePlace;
    }

    public String getDeviceSpec() {
        return deviceSpec;
    }

    public void setDeviceSpec(String deviceSpec) {
        this.deviceSpec = deviceSpec;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getOperatorListStr() {
        return operatorListStr;
    }

    public void setOperatorListStr(String operatorListStr) {
        this.operatorListStr = operatorListStr;
    }

    public String getBuyDateStr() {
        return buyDateStr;
    }

    public void setBuyDateStr(String buyDateStr) {
        this.buyDateStr = buyDateStr;
    }

    public String getUseDateStr() {
        return useDateStr;
    }

    public void setUseDateStr(String useDateStr) {
        this.useDateStr = useDateStr;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getImgUrlStr() {
        return imgUrlStr;
    }

    public void setImgUrlStr(String imgUrlStr) {
        this.imgUrlStr = imgUrlStr;
    }

    /**
     * Getters return the stored arrays themselves, so changes made to a returned array show
     * through in the bean.
     */
    public String[] getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String[] imgUrl) {
        this.imgUrl = imgUrl;
    }

    public PictureBean[] getImgList() {
        return imgList;
    }

    public void setImgList(PictureBean[] imgList) {
        this.imgList = imgList;
    }
}
