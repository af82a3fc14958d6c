/*
 * Describes one device within an inspection. It holds identity, type, department, place and wb
 * type, several as id and name string pairs, along with the device's own inspection status,
 * result, error and unchecked values and a finish flag. Every value is a plain string except
 * is_finish, and the accessors only read and write the public fields. The class is Serializable,
 * so lists of it inside the inspection beans do not block serialization on this type's account.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class InspectDeviceInfo extends BaseBean implements Serializable {
    /**
     * Stays false until set; the getter isIs_finish exposes it as the JavaBeans property
     * is_finish.
     */
    public boolean is_finish;
    /**
     * Each id-like field is paired with a name field stored separately (dept_id and dept_name,
     * device_type and device_type_name, wb_type and wb_type_name), and updating one leaves its
     * partner unchanged.
     */
    public String dept_id;
    public String dept_name;
    public String device_type_name;
    public String device_id;
    public String wb_type;
    public String wb_type_name;
    /**
     * device_type is a single string here, while the inspection beans hold device_type as an array
     * of strings.
     */
    public String device_type;
    public String sys_update_time;
    public String device_name;
    public String device_place;
    /**
     * These per-device error, unchecked, result and status strings are separate from the
     * same-named fields on the inspection beans; nothing here combines device values into those.
     */
    public String error;
    public String unchecked;
    public String inspect_result;
    public String inspect_status;

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_place() {
        return device_place;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getDevice_type_name() {
        return device_type_name;
    }

    public String getError() {
        return error;
    }

    public String getInspect_result() {
        return inspect_result;
    }

    public String getInspect_status() {
        return inspect_status;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public String getUnchecked() {
        return unchecked;
    }

    public String getWb_type() {
        return wb_type;
    }

    public String getWb_type_name() {
        return wb_type_name;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_place(String device_place) {
        this.device_place = device_place;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDevice_type_name(String device_type_name) {
        this.device_type_name = device_type_name;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setInspect_result(String inspect_result) {
        this.inspect_result = inspect_result;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    public void setUnchecked(String unchecked) {
        this.unchecked = unchecked;
    }

    public void setWb_type(String wb_type) {
        this.wb_type = wb_type;
    }

    public void setWb_type_name(String wb_type_name) {
        this.wb_type_name = wb_type_name;
    }
}
