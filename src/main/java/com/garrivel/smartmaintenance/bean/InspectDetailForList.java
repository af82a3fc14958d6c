/*
 * Holds one inspection row for a list. It carries most of InspectDetailBean's fields, but also
 * adds display names for create mode, inspect mode, loop mode and the miss flag, plus a plan id, a
 * list of device ids, a start flag and a selection flag. Public fields and accessors refer to the
 * same storage, and nothing here converts, validates or links one value to another. Being
 * Serializable, it needs every non-null referenced object to be serializable as well.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the field set changes the computed serial
 * version and breaks reading instances serialized earlier.
 */
public class InspectDetailForList extends BaseBean implements Serializable {
    public String inspect_id;
    public String inspect_status;
    public String inspect_status_color;
    /**
     * Only create_mode has a raw counterpart in this class; loop mode and inspect mode appear here
     * only as display names.
     */
    public String loop_mode_name;
    /**
     * is_start and is_miss_inspect hold Java's default false until something sets them.
     */
    public boolean is_start;
    /**
     * The boolean flag and is_miss_inspect_name are independent, so setting the flag leaves the
     * name text unchanged.
     */
    public boolean is_miss_inspect;
    public List<InspectDeviceInfo> device_type_info;
    public String create_mode;
    public String sys_update_time;
    public String inspect_user_name;
    public String[] plan_user_id;
    public List<InspectDeviceInfo> device_type_list;
    public String create_time;
    public String inspect_mode_name;
    public String device_type_name;
    public List<MaintenanceWorkloadBean> inspect_workload;
    public String refuse_reason;
    public String inspect_time;
    public String inspect_plan_name;
    public String[] device_type;
    public List<InspectDeviceInfo> device_list;
    public String actual_end_time;
    public String actual_start_time;
    public String miss_reason;
    public List<InspectProjectBean> inspect_project;
    public String plan_end_time;
    public String plan_start_time;
    public InspectDeviceInfo device;
    public String inspect_result;
    public String inspect_status_name;
    public String unchecked;
    public String create_mode_name;
    public String error;
    /**
     * This is a single String here while plan_user_id stays an array, so ids and names cannot be
     * paired by index as they can in InspectDetailBean.
     */
    public String plan_user_name;
    /**
     * This is a list of name strings, held apart from inspect_project, which holds
     * InspectProjectBean objects; nothing here keeps the two in step.
     */
    public List<String> inspect_project_name;
    public String is_miss_inspect_name;
    /**
     * device_id is a list of id strings separate from device_list, whose elements carry their own
     * device_id; neither list is derived from the other.
     */
    public List<String> device_id;
    /**
     * Only the list row carries the plan id; InspectDetailBean has no such field.
     */
    public String inspect_plan_id;
    /**
     * Unlike the other fields, this one is camelCase, and its accessors are isSelected() and
     * setSelected(). JavaBeans introspection therefore names the property "selected", while
     * anything that reads fields by name sees "isSelected".
     */
    public boolean isSelected;

    public String getActual_end_time() {
        return actual_end_time;
    }

    public String getActual_start_time() {
        return actual_start_time;
    }

    public String getCreate_mode() {
        return create_mode;
    }

    public String getCreate_mode_name() {
        return create_mode_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public InspectDeviceInfo getDevice() {
        return device;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits land in this bean.
     */
    public List<String> getDevice_id() {
        return device_id;
    }

    public List<InspectDeviceInfo> getDevice_list() {
        return device_list;
    }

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

    public String getInspect_mode_name() {
        return inspect_mode_name;
    }

    public String getInspect_plan_id() {
        return inspect_plan_id;
    }

    public String getInspect_plan_name() {
        return inspect_plan_name;
    }

    public List<InspectProjectBean> getInspect_project() {
        return inspect_project;
    }

    public List<String> getInspect_project_name() {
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

    public String getIs_miss_inspect_name() {
        return is_miss_inspect_name;
    }

    public String getLoop_mode_name() {
        return loop_mode_name;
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

    public String getPlan_user_name() {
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
     * Because of the "is" getter prefix, JavaBeans naming gives this property the name
     * is_miss_inspect; the same holds for isIs_start and is_start below.
     */
    public boolean isIs_miss_inspect() {
        return is_miss_inspect;
    }

    public boolean isIs_start() {
        return is_start;
    }

    public boolean isSelected() {
        return isSelected;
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

    public void setCreate_mode_name(String create_mode_name) {
        this.create_mode_name = create_mode_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDevice(InspectDeviceInfo device) {
        this.device = device;
    }

    public void setDevice_id(List<String> device_id) {
        this.device_id = device_id;
    }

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

    public void setInspect_mode_name(String inspect_mode_name) {
        this.inspect_mode_name = inspect_mode_name;
    }

    public void setInspect_plan_id(String inspect_plan_id) {
        this.inspect_plan_id = inspect_plan_id;
    }

    public void setInspect_plan_name(String inspect_plan_name) {
        this.inspect_plan_name = inspect_plan_name;
    }

    public void setInspect_project(List<InspectProjectBean> inspect_project) {
        this.inspect_project = inspect_project;
    }

    /**
     * Takes a List<String>, whereas InspectDetailBean's setter for the same name takes a single
     * String.
     */
    public void setInspect_project_name(List<String> inspect_project_name) {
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

    public void setIs_miss_inspect_name(String is_miss_inspect_name) {
        this.is_miss_inspect_name = is_miss_inspect_name;
    }

    public void setIs_start(boolean is_start) {
        this.is_start = is_start;
    }

    public void setLoop_mode_name(String loop_mode_name) {
        this.loop_mode_name = loop_mode_name;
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

    public void setPlan_user_id(String[] plan_user_id) {
        this.plan_user_id = plan_user_id;
    }

    /**
     * Takes a single String, so a String[] of names from InspectDetailBean has to be reduced to
     * one string before it fits here.
     */
    public void setPlan_user_name(String plan_user_name) {
        this.plan_user_name = plan_user_name;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    /**
     * The parameter is named selected, which differs from the field isSelected, so the assignment
     * needs no "this." qualifier.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    public void setUnchecked(String unchecked) {
        this.unchecked = unchecked;
    }
}
