/*
 * Holds the detail of one inspection plan as a flat set of public fields, each mirrored by a
 * getter and setter that read or write that same field with no checks or conversion. Code and
 * display-name pairs such as create mode, inspect mode and loop mode sit side by side as separate
 * strings. Times, counts and ids are all kept as text. The plan's inspection items hang off
 * plan_project as a list of InspectProjectBean. Reference fields start as null and is_start as
 * false until something assigns them.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

/**
 * 巡检计划
 */
public class InspectPlanDetailResponse extends BaseBean {
    /**
     * 创建方式
     */
    public String create_mode;
    /**
     * 创建方式名称
     */
    public String create_mode_name;
    /**
     * 创建时间
     */
    public String create_time;
    /**
     * 周期数量
     */
    public String cycle_count;
    /**
     * 周期数量名称
     */
    public String cycle_count_name;
    /**
     * 周期单位
     */
    public String cycle_unit;
    /**
     * 设备类型名称
     */
    public String device_type_name;
    /**
     * 巡检方式
     */
    public String inspect_mode;
    /**
     * 巡检方式名称
     */
    public String inspect_mode_name;
    /**
     * 巡检计划ID
     */
    public String inspect_plan_id;
    /**
     * 巡检计划名称
     */
    public String inspect_plan_name;
    /**
     * 巡检人
     */
    public String inspect_plan_user_name;
    /**
     * 方案是否开始
     */
    public boolean is_start;
    /**
     * 循环方式
     */
    public String loop_mode;
    /**
     * 循环方式名称
     */
    public String loop_mode_name;
    /**
     * 一次性结束
     */
    public String once_end_time;
    /**
     * 一次性开始
     */
    public String once_start_time;
    /**
     * 计划结束时间字符串
     */
    public String plan_end_string;
    /**
     * 巡检项
     */
    public List<InspectProjectBean> plan_project;
    /**
     * 未开始跳过名称
     */
    public String plan_skip_name;
    /**
     * 计划开始时间字符串
     */
    public String plan_start_string;
    /**
     * 最新修改时间
     */
    public String sys_update_time;
    /**
     * 有效时间
     */
    public String valid_time;

    /**
     * Fields are public, so direct access and these accessors are interchangeable; whichever
     * writes last wins.
     */
    public String getCreate_mode() {
        return create_mode;
    }

    public void setCreate_mode(String create_mode) {
        this.create_mode = create_mode;
    }

    /**
     * The display name is stored apart from create_mode, and setting one never updates the other,
     * so a caller changing the mode sets the name too if the two should match.
     */
    public String getCreate_mode_name() {
        return create_mode_name;
    }

    public void setCreate_mode_name(String create_mode_name) {
        this.create_mode_name = create_mode_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * The cycle count is text, not a number; any arithmetic on it needs parsing by the caller,
     * which must cope with null or non-numeric input.
     */
    public String getCycle_count() {
        return cycle_count;
    }

    public void setCycle_count(String cycle_count) {
        this.cycle_count = cycle_count;
    }

    public String getCycle_count_name() {
        return cycle_count_name;
    }

    public void setCycle_count_name(String cycle_count_name) {
        this.cycle_count_name = cycle_count_name;
    }

    /**
     * Unlike the mode fields, cycle_unit has no companion name field.
     */
    public String getCycle_unit() {
        return cycle_unit;
    }

    public void setCycle_unit(String cycle_unit) {
        this.cycle_unit = cycle_unit;
    }

    public String getDevice_type_name() {
        return device_type_name;
    }

    public void setDevice_type_name(String device_type_name) {
        this.device_type_name = device_type_name;
    }

    public String getInspect_mode() {
        return inspect_mode;
    }

    public void setInspect_mode(String inspect_mode) {
        this.inspect_mode = inspect_mode;
    }

    public String getInspect_mode_name() {
        return inspect_mode_name;
    }

    public void setInspect_mode_name(String inspect_mode_name) {
        this.inspect_mode_name = inspect_mode_name;
    }

    /**
     * The plan id is a string, so comparing two plans should use equals rather than ==.
     */
    public String getInspect_plan_id() {
        return inspect_plan_id;
    }

    public void setInspect_plan_id(String inspect_plan_id) {
        this.inspect_plan_id = inspect_plan_id;
    }

    public String getInspect_plan_name() {
        return inspect_plan_name;
    }

    public void setInspect_plan_name(String inspect_plan_name) {
        this.inspect_plan_name = inspect_plan_name;
    }

    public String getInspect_plan_user_name() {
        return inspect_plan_user_name;
    }

    public void setInspect_plan_user_name(String inspect_plan_user_name) {
        this.inspect_plan_user_name = inspect_plan_user_name;
    }

    /**
     * The field is named is_start, so the bean-style getter becomes isIs_start; it returns false
     * for a freshly constructed object.
     */
    public boolean isIs_start() {
        return is_start;
    }

    public void setIs_start(boolean is_start) {
        this.is_start = is_start;
    }

    public String getLoop_mode() {
        return loop_mode;
    }

    public void setLoop_mode(String loop_mode) {
        this.loop_mode = loop_mode;
    }

    public String getLoop_mode_name() {
        return loop_mode_name;
    }

    public void setLoop_mode_name(String loop_mode_name) {
        this.loop_mode_name = loop_mode_name;
    }

    /**
     * once_end_time and once_start_time are plain strings, and nothing here checks that the end
     * follows the start.
     */
    public String getOnce_end_time() {
        return once_end_time;
    }

    public void setOnce_end_time(String once_end_time) {
        this.once_end_time = once_end_time;
    }

    public String getOnce_start_time() {
        return once_start_time;
    }

    public void setOnce_start_time(String once_start_time) {
        this.once_start_time = once_start_time;
    }

    /**
     * plan_start_string and plan_end_string are separate from once_start_time and once_end_time;
     * each pair has its own accessors and nothing here copies between them.
     */
    public String getPlan_end_string() {
        return plan_end_string;
    }

    public void setPlan_end_string(String plan_end_string) {
        this.plan_end_string = plan_end_string;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * object; the value is null until set.
     */
    public List<InspectProjectBean> getPlan_project() {
        return plan_project;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show up here too.
     */
    public void setPlan_project(List<InspectProjectBean> plan_project) {
        this.plan_project = plan_project;
    }

    public String getPlan_skip_name() {
        return plan_skip_name;
    }

    public void setPlan_skip_name(String plan_skip_name) {
        this.plan_skip_name = plan_skip_name;
    }

    public String getPlan_start_string() {
        return plan_start_string;
    }

    public void setPlan_start_string(String plan_start_string) {
        this.plan_start_string = plan_start_string;
    }

    /**
     * sys_update_time is text as well, so ordering by it depends on the string format.
     */
    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }
}
