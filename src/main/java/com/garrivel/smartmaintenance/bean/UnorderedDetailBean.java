/*
 * Holds the full record of one repair order as flat data. That covers the user ids and names for
 * the appointing, maintenance and repair roles, and the device, shop, department and class line.
 * It also covers the fault and how it was handled, the timestamps and the attached pictures. Every
 * value except img_list is a String, so codes, statuses and times stay text with no parsing or
 * range checks. Each field is public and has a getter and setter that only read or write it, so
 * field access and accessor calls see the same state. Field names are snake_case, the same keys
 * UnorderedInfo maps through its annotations.
 */
package com.garrivel.smartmaintenance.bean;

/**
 * Extends BaseBean, so it also inherits whatever fields that class declares.
 */
public class UnorderedDetailBean extends BaseBean {
    /**
     * Each id field has a separate name field beside it. No code here keeps an id and its name in
     * step, so setting one leaves the other unchanged.
     */
    public String appoint_user_id;
    public String appoint_user_name;
    public String class_id;
    public String class_name;
    public String color;//颜色
    public String dept_id;
    public String dept_name;
    /**
     * Kept apart from dept_name; the two are set independently and may differ.
     */
    public String dept_name_display;
    public String device_id;//设备编号
    public String device_name;//设备名称
    public String device_place;
    /**
     * All time fields here are unvalidated strings. No format is fixed and no time is compared
     * with another, so an end_time earlier than start_time is stored as given.
     */
    public String end_time;
    public String fault_describe;//故障描述
    public String fault_reason;
    public String fault_solution;
    public String fault_time;
    /**
     * Code and label pairs are independent fields: fault_type with fault_type_name, repair_prior
     * with repair_prior_name, repair_type with repair_type_name, and wb_type with wb_type_name.
     */
    public String fault_type;
    public String fault_type_name;
    /**
     * The only non-String field is an array of PictureBean. It is null until set and may be empty,
     * so callers must check for both before indexing.
     */
    public PictureBean[] img_list;
    public String maintenance_id;
    /**
     * The status is text, so any test on it needs String equality rather than == or a numeric
     * comparison. No set of allowed values is enforced here.
     */
    public String maintenance_status;
    public String maintenance_time;
    public String maintenance_user_id;
    public String maintenance_user_name;
    /**
     * Plain text with no link to maintenance_status in this class; nothing clears it when the
     * status changes.
     */
    public String refuse_reason;
    public String repair_id;
    public String repair_prior;
    public String repair_prior_name;
    public String repair_time;
    public String repair_type;
    public String repair_type_name;
    public String repair_user_id;
    public String repair_user_name;
    public String shop_id;//车间id
    public String shop_name;//车间名称
    /**
     * Stored separately from repair_time; each has its own setter and neither is derived from the
     * other.
     */
    public String sys_update_time;//报修时间
    public String start_time;
    public String wb_type;
    public String wb_type_name;

    public String getAppoint_user_id() {
        return appoint_user_id;
    }

    public String getAppoint_user_name() {
        return appoint_user_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getColor() {
        return color;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDept_name_display() {
        return dept_name_display;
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

    public String getEnd_time() {
        return end_time;
    }

    public String getFault_describe() {
        return fault_describe;
    }

    public String getFault_reason() {
        return fault_reason;
    }

    public String getFault_solution() {
        return fault_solution;
    }

    public String getFault_time() {
        return fault_time;
    }

    public String getFault_type() {
        return fault_type;
    }

    public String getFault_type_name() {
        return fault_type_name;
    }

    /**
     * Returns the stored array reference itself, so changing its elements also changes this bean's
     * pictures.
     */
    public PictureBean[] getImg_list() {
        return img_list;
    }

    public String getMaintenance_id() {
        return maintenance_id;
    }

    public String getMaintenance_status() {
        return maintenance_status;
    }

    public String getMaintenance_time() {
        return maintenance_time;
    }

    public String getMaintenance_user_id() {
        return maintenance_user_id;
    }

    public String getMaintenance_user_name() {
        return maintenance_user_name;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getRepair_id() {
        return repair_id;
    }

    public String getRepair_prior() {
        return repair_prior;
    }

    public String getRepair_prior_name() {
        return repair_prior_name;
    }

    public String getRepair_time() {
        return repair_time;
    }

    public String getRepair_type() {
        return repair_type;
    }

    public String getRepair_type_name() {
        return repair_type_name;
    }

    public String getRepair_user_id() {
        return repair_user_id;
    }

    public String getRepair_user_name() {
        return repair_user_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public String getWb_type() {
        return wb_type;
    }

    public String getWb_type_name() {
        return wb_type_name;
    }

    /**
     * Setters overwrite without checks, so null or empty strings are accepted as they are.
     */
    public void setAppoint_user_id(String appoint_user_id) {
        this.appoint_user_id = appoint_user_id;
    }

    public void setAppoint_user_name(String appoint_user_name) {
        this.appoint_user_name = appoint_user_name;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDept_name_display(String dept_name_display) {
        this.dept_name_display = dept_name_display;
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

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFault_describe(String fault_describe) {
        this.fault_describe = fault_describe;
    }

    public void setFault_reason(String fault_reason) {
        this.fault_reason = fault_reason;
    }

    public void setFault_solution(String fault_solution) {
        this.fault_solution = fault_solution;
    }

    public void setFault_time(String fault_time) {
        this.fault_time = fault_time;
    }

    public void setFault_type(String fault_type) {
        this.fault_type = fault_type;
    }

    public void setFault_type_name(String fault_type_name) {
        this.fault_type_name = fault_type_name;
    }

    /**
     * Keeps the caller's array, not a copy. Later edits to that array show up here, and passing
     * null clears the pictures.
     */
    public void setImg_list(PictureBean[] img_list) {
        this.img_list = img_list;
    }

    public void setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
    }

    public void setMaintenance_status(String maintenance_status) {
        this.maintenance_status = maintenance_status;
    }

    public void setMaintenance_time(String maintenance_time) {
        this.maintenance_time = maintenance_time;
    }

    public void setMaintenance_user_id(String maintenance_user_id) {
        this.maintenance_user_id = maintenance_user_id;
    }

    public void setMaintenance_user_name(String maintenance_user_name) {
        this.maintenance_user_name = maintenance_user_name;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setRepair_id(String repair_id) {
        this.repair_id = repair_id;
    }

    public void setRepair_prior(String repair_prior) {
        this.repair_prior = repair_prior;
    }

    public void setRepair_prior_name(String repair_prior_name) {
        this.repair_prior_name = repair_prior_name;
    }

    public void setRepair_time(String repair_time) {
        this.repair_time = repair_time;
    }

    public void setRepair_type(String repair_type) {
        this.repair_type = repair_type;
    }

    public void setRepair_type_name(String repair_type_name) {
        this.repair_type_name = repair_type_name;
    }

    public void setRepair_user_id(String repair_user_id) {
        this.repair_user_id = repair_user_id;
    }

    public void setRepair_user_name(String repair_user_name) {
        this.repair_user_name = repair_user_name;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    public void setWb_type(String wb_type) {
        this.wb_type = wb_type;
    }

    /**
     * The last accessor. Like all the others it only assigns its field and has no effect on the
     * paired code field wb_type.
     */
    public void setWb_type_name(String wb_type_name) {
        this.wb_type_name = wb_type_name;
    }
}
