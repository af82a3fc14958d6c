/*
 * Response for a list of approval records: BaseBean's message, result and data fields, plus a
 * count and a list of ApproveInfo rows. ApproveInfo holds one record. Its fields are named exactly
 * like their snake_case JSON keys, so no JSONField mapping is needed. It also has an isSelected
 * flag. Every value is stored as given; no field is parsed, validated or defaulted here.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class ApproveListResponseBean extends BaseBean {

    /**
     * The total is kept as a String, so numeric use needs parsing, and nothing here checks it
     * against dataList's size.
     */
    public String count;
    /**
     * Stays null when the response has no list, so callers should check it before iterating.
     */
    public List<ApproveInfo> dataList;

    /**
     * Returns the raw count text unchanged, which may be null.
     */
    public String getCount() {
        return count;
    }

    public List<ApproveInfo> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<ApproveInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * A static nested class, so instances can be created and deserialized without an enclosing
     * ApproveListResponseBean.
     */
    public static class ApproveInfo {
        public String fault_describe;
        public String class_name;
        public String dept_name;
        public String fault_time;
        public String device_place;
        /**
         * repair_prior arrives together with repair_prior_name and repair_prior_color, giving a
         * raw value, its display text and a color string, all kept as sent.
         */
        public String repair_prior;
        public String repair_prior_name;
        public String repair_type_name;
        /**
         * wb_type is paired with wb_type_name, a raw value and its display text, and the class
         * never checks that the two match.
         */
        public String wb_type;
        public String wb_type_name;
        public String repair_id;
        public String fault_type_name;
        public String repair_time;
        /**
         * Status names and colors come as separate strings. The pairs
         * new_status_name/new_status_color, wb_status_name/wb_status_color and
         * maintenance_status/maintenance_status_color are never linked or checked against each
         * other in this class.
         */
        public String new_status_color;
        public String new_status_name;
        public String repair_prior_color;
        /**
         * Time values such as fault_time, repair_time, check_time, maintenance_end_time and
         * sys_update_time are plain strings, with no parsing or format check.
         */
        public String maintenance_end_time;
        public String maintenance_user_name;
        public String maintenance_status_color;
        public String wb_status_name;
        public String check_time;
        public String old_status_name;
        public String maintenance_status;
        public String repair_user_name;
        public String sys_update_time;
        public String maintenance_id;
        public String wb_status_color;
        public String device_id;
        public String device_name;
        /**
         * A primitive boolean, so it reads false when the key is missing from the response.
         */
        public boolean is_start_check_remark;
        /**
         * Held as a String rather than a boolean, so callers compare its text and must allow for
         * null.
         */
        public String revoke_flag;
        /**
         * Stands apart from the other color fields and has no paired name field in this class.
         */
        public String color;

        /**
         * A primitive boolean that starts as false. Its accessors isSelected and setSelected name
         * the bean property selected, not isSelected.
         */
        public boolean isSelected;

        public String getCheck_time() {
            return check_time;
        }

        public String getClass_name() {
            return class_name;
        }

        /**
         * Returns the raw color text unchanged.
         */
        public String getColor() {
            return color;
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

        public String getFault_describe() {
            return fault_describe;
        }

        public String getFault_time() {
            return fault_time;
        }

        public String getFault_type_name() {
            return fault_type_name;
        }

        public String getMaintenance_end_time() {
            return maintenance_end_time;
        }

        public String getMaintenance_id() {
            return maintenance_id;
        }

        public String getMaintenance_status() {
            return maintenance_status;
        }

        public String getMaintenance_status_color() {
            return maintenance_status_color;
        }

        public String getMaintenance_user_name() {
            return maintenance_user_name;
        }

        public String getNew_status_color() {
            return new_status_color;
        }

        public String getNew_status_name() {
            return new_status_name;
        }

        public String getOld_status_name() {
            return old_status_name;
        }

        public String getRepair_id() {
            return repair_id;
        }

        public String getRepair_prior() {
            return repair_prior;
        }

        public String getRepair_prior_color() {
            return repair_prior_color;
        }

        public String getRepair_prior_name() {
            return repair_prior_name;
        }

        public String getRepair_time() {
            return repair_time;
        }

        public String getRepair_type_name() {
            return repair_type_name;
        }

        public String getRepair_user_name() {
            return repair_user_name;
        }

        /**
         * Returns the raw flag text, so any comparison should guard against null.
         */
        public String getRevoke_flag() {
            return revoke_flag;
        }

        public String getSys_update_time() {
            return sys_update_time;
        }

        public String getWb_status_color() {
            return wb_status_color;
        }

        public String getWb_status_name() {
            return wb_status_name;
        }

        public String getWb_type() {
            return wb_type;
        }

        public String getWb_type_name() {
            return wb_type_name;
        }

        /**
         * Uses the is-prefix getter form for booleans, which keeps the bean property named
         * is_start_check_remark to match the field.
         */
        public boolean isIs_start_check_remark() {
            return is_start_check_remark;
        }

        /**
         * Reads the same field that setSelected writes.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setColor(String color) {
            this.color = color;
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

        public void setFault_describe(String fault_describe) {
            this.fault_describe = fault_describe;
        }

        public void setFault_time(String fault_time) {
            this.fault_time = fault_time;
        }

        public void setFault_type_name(String fault_type_name) {
            this.fault_type_name = fault_type_name;
        }

        /**
         * Paired with isIs_start_check_remark, so accessor-based tools see one boolean property.
         */
        public void setIs_start_check_remark(boolean is_start_check_remark) {
            this.is_start_check_remark = is_start_check_remark;
        }

        public void setMaintenance_end_time(String maintenance_end_time) {
            this.maintenance_end_time = maintenance_end_time;
        }

        public void setMaintenance_id(String maintenance_id) {
            this.maintenance_id = maintenance_id;
        }

        public void setMaintenance_status(String maintenance_status) {
            this.maintenance_status = maintenance_status;
        }

        public void setMaintenance_status_color(String maintenance_status_color) {
            this.maintenance_status_color = maintenance_status_color;
        }

        public void setMaintenance_user_name(String maintenance_user_name) {
            this.maintenance_user_name = maintenance_user_name;
        }

        public void setNew_status_color(String new_status_color) {
            this.new_status_color = new_status_color;
        }

        public void setNew_status_name(String new_status_name) {
            this.new_status_name = new_status_name;
        }

        public void setOld_status_name(String old_status_name) {
            this.old_status_name = old_status_name;
        }

        public void setRepair_id(String repair_id) {
            this.repair_id = repair_id;
        }

        public void setRepair_prior(String repair_prior) {
            this.repair_prior = repair_prior;
        }

        public void setRepair_prior_color(String repair_prior_color) {
            this.repair_prior_color = repair_prior_color;
        }

        public void setRepair_prior_name(String repair_prior_name) {
            this.repair_prior_name = repair_prior_name;
        }

        public void setRepair_time(String repair_time) {
            this.repair_time = repair_time;
        }

        public void setRepair_type_name(String repair_type_name) {
            this.repair_type_name = repair_type_name;
        }

        public void setRepair_user_name(String repair_user_name) {
            this.repair_user_name = repair_user_name;
        }

        public void setRevoke_flag(String revoke_flag) {
            this.revoke_flag = revoke_flag;
        }

        /**
         * Writes the isSelected field; the parameter is named selected, so no this qualifier is
         * needed.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSys_update_time(String sys_update_time) {
            this.sys_update_time = sys_update_time;
        }

        public void setWb_status_color(String wb_status_color) {
            this.wb_status_color = wb_status_color;
        }

        public void setWb_status_name(String wb_status_name) {
            this.wb_status_name = wb_status_name;
        }

        public void setWb_type(String wb_type) {
            this.wb_type = wb_type;
        }

        public void setWb_type_name(String wb_type_name) {
            this.wb_type_name = wb_type_name;
        }
    }
}
