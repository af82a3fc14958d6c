/*
 * Holds one inspection record as public fields with matching getters and setters that store and
 * return values unchanged, so direct field access and accessor calls read and write the same
 * storage. Times, statuses, reasons and names are plain strings that are never parsed or validated
 * here. Devices appear both as a single object and in three separate lists of InspectDeviceInfo.
 * Because the class implements Serializable, every non-null object reachable from its fields, list
 * elements included, must itself be serializable when an instance is serialized.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize with an InvalidClassException.
 */
public class InspectDetailBean extends BaseBean implements Serializable {
    public String inspect_id;
    /**
     * The raw status, its display name and its color are three independent strings; setting one
     * through its setter leaves the other two as they were.
     */
    public String inspect_status;
    public String inspect_status_color;
    /**
     * device_type_info, device_type_list and device_list share the element type InspectDeviceInfo
     * but are separate references, so filling one leaves the others null until they are set as
     * well.
     */
    public List<InspectDeviceInfo> device_type_info;
    public String create_mode;
    public String sys_update_time;
    public String inspect_user_name;
    /**
     * plan_user_id and plan_user_name are separate arrays, and nothing in this class keeps their
     * lengths or order matched.
     */
    public String[] plan_user_id;
    public List<InspectDeviceInfo> device_type_list;
    public String create_time;
    public String device_type_name;
    public List<MaintenanceWorkloadBean> inspect_workload;
    public String refuse_reason;
    public String inspect_time;
    public String inspect_plan_name;
    /**
     * device_type is an array of strings here, while each InspectDeviceInfo stores its own
     * device_type as a single string.
     */
    public String[] device_type;
    public List<InspectDeviceInfo> device_list;
    public String actual_end_time;
    public String actual_start_time;
    public String miss_reason;
    public List<InspectProjectBean> inspect_project;
    public String plan_end_time;
    public String plan_start_time;
    /**
     * Holds one device apart from the three device lists; it is not drawn from them, and setting
     * it leaves them unchanged.
     */
    public InspectDeviceInfo device;
    public String inspect_result;
    /**
     * Set to false explicitly, which is the same value a boolean field gets by default.
     */
    public boolean is_miss_inspect = false;
    public String inspect_status_name;
    public String jumpover_reason;
    public String unchecked;
    public String error;
    /**
     * plan_user_name is a String[] here but a single String in InspectDetailForList, and
     * inspect_project_name below is a String here but a List<String> there. Copying between the
     * two classes therefore cannot be a plain field-by-field assignment for these two fields.
     */
    public String[] plan_user_name;
    public String inspect_project_name;

    public String getActual_end_time() {
        return actual_end_time;
    }

    public String getActual_start_time() {
        return actual_start_time;
    }

    public String getCreate_mode() {
        return create_mode;
    }

    public String getCreate_time() {
        return create_time;
    }

    public InspectDeviceInfo getDevice() {
        return device;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this bean.
     */
    public List<InspectDeviceInfo> getDevice_list() {
        return device_list;
    }

    /**
     * Returns the same array the setter received, so writing into its elements changes the bean's
     * contents.
     */
    public String[] getDevice_type() {
        return device_type;
    }

    public List<InspectDeviceInfo> getDevice_type_info() {
        return device_type_info;
    }

    public List<InspectDeviceInfo> getDevice_type_list() {
        return device_type_list;
    }

    public String getDevice_type_name() {
        return device_type_name;
    }

    public String getError() {
        return error;
    }

    public String getInspect_id() {
        return inspect_id;
    }

    public String getInspect_plan_name() {
        return inspect_plan_name;
    }

    public List<InspectProjectBean> getInspect_project() {
        return inspect_project;
    }

    public String getInspect_project_name() {
        return inspect_project_name;
    }

    public String getInspect_result() {
        return inspect_result;
    }

    public String getInspect_status() {
        return inspect_status;
    }

    public String getInspect_status_color() {
        return inspect_status_color;
    }

    public String getInspect_status_name() {
        return inspect_status_name;
    }

    public String getInspect_time() {
        return inspect_time;
    }

    public String getInspect_user_name() {
        return inspect_user_name;
    }

    public List<MaintenanceWorkloadBean> getInspect_workload() {
        return inspect_workload;
    }

    public String getJumpover_reason() {
        return jumpover_reason;
    }

    public String getMiss_reason() {
        return miss_reason;
    }

    public String getPlan_end_time() {
        return plan_end_time;
    }

    public String getPlan_start_time() {
        return plan_start_time;
    }

    public String[] getPlan_user_id() {
        return plan_user_id;
    }

    public String[] getPlan_user_name() {
        return plan_user_name;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public String getUnchecked() {
        return unchecked;
    }

    /**
     * The getter follows the JavaBeans rule for booleans, an "is" prefix, so the property it
     * exposes is named is_miss_inspect.
     */
    public boolean isIs_miss_inspect() {
        return is_miss_inspect;
    }

    public void setActual_end_time(String actual_end_time) {
        this.actual_end_time = actual_end_time;
    }

    public void setActual_start_time(String actual_start_time) {
        this.actual_start_time = actual_start_time;
    }

    public void setCreate_mode(String create_mode) {
        this.create_mode = create_mode;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDevice(InspectDeviceInfo device) {
        this.device = device;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through this bean; passing null clears the field.
     */
    public void setDevice_list(List<InspectDeviceInfo> device_list) {
        this.device_list = device_list;
    }

    public void setDevice_type(String[] device_type) {
        this.device_type = device_type;
    }

    public void setDevice_type_info(List<InspectDeviceInfo> device_type_info) {
        this.device_type_info = device_type_info;
    }

    public void setDevice_type_list(List<InspectDeviceInfo> device_type_list) {
        this.device_type_list = device_type_list;
    }

    public void setDevice_type_name(String device_type_name) {
        this.device_type_name = device_type_name;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    public void setInspect_plan_name(String inspect_plan_name) {
        this.inspect_plan_name = inspect_plan_name;
    }

    public void setInspect_project(List<InspectProjectBean> inspect_project) {
        this.inspect_project = inspect_project;
    }

    public void setInspect_project_name(String inspect_project_name) {
        this.inspect_project_name = inspect_project_name;
    }

    public void setInspect_result(String inspect_result) {
        this.inspect_result = inspect_result;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    public void setInspect_status_color(String inspect_status_color) {
        this.inspect_status_color = inspect_status_color;
    }

    public void setInspect_status_name(String inspect_status_name) {
        this.inspect_status_name = inspect_status_name;
    }

    public void setInspect_time(String inspect_time) {
        this.inspect_time = inspect_time;
    }

    public void setInspect_user_name(String inspect_user_name) {
        this.inspect_user_name = inspect_user_name;
    }

    public void setInspect_workload(List<MaintenanceWorkloadBean> inspect_workload) {
        this.inspect_workload = inspect_workload;
    }

    public void setIs_miss_inspect(boolean is_miss_inspect) {
        this.is_miss_inspect = is_miss_inspect;
    }

    public void setJumpover_reason(String jumpover_reason) {
        this.jumpover_reason = jumpover_reason;
    }

    public void setMiss_reason(String miss_reason) {
        this.miss_reason = miss_reason;
    }

    public void setPlan_end_time(String plan_end_time) {
        this.plan_end_time = plan_end_time;
    }

    public void setPlan_start_time(String plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    /**
     * Stores the array reference as given, with no length check against plan_user_name.
     */
    public void setPlan_user_id(String[] plan_user_id) {
        this.plan_user_id = plan_user_id;
    }

    public void setPlan_user_name(String[] plan_user_name) {
        this.plan_user_name = plan_user_name;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    public void setUnchecked(String unchecked) {
        this.unchecked = unchecked;
    }
}
