/*
 * One page of a list response: count and a list of ConfirmInfo entries, on top of what BaseBean
 * supplies. Both classes are Serializable and keep every value as a public field with a matching
 * getter and setter. A page or a single entry can therefore be written out whole with Java
 * serialization.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待确认保养单列表的一页。
 */
public class ConfirmResponseBean extends BaseBean implements Serializable {

    /**
     * The count is kept as text; code needing a number must parse it and handle a null or
     * non-numeric value.
     */
    public String count;
    /**
     * Null until set; callers iterating it should check for null first.
     */
    public List<ConfirmInfo> dataList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ConfirmInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<ConfirmInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * 一条待确认的保养单。
     */
    public static class ConfirmInfo implements Serializable {

        /**
         * The colour is kept as a string exactly as given; nothing here checks its format.
         */
        public String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Snake-case field names match the accessor names, e.g. maintenance_id with
         * getMaintenance_id, so renaming one side breaks the pairing.
         */
        public String maintenance_id;
        /**
         * Times are plain strings; compare or sort them only after parsing.
         */
        public String update_time;
        /**
         * The only boolean field in an entry; it is false when not set.
         */
        public boolean is_start_check_remark;
        public String device_name;
        public String fault_type_name;
        public String maintenance_end_time;
        public String maintenance_user_name;
        /**
         * Priority and status are strings too, so ordering by them is textual, e.g. "10" sorts
         * before "9".
         */
        public String repair_prior;
        public String maintenance_status;

        public String getMaintenance_id() {
            return maintenance_id;
        }

        public void setMaintenance_id(String maintenance_id) {
            this.maintenance_id = maintenance_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public boolean isIs_start_check_remark() {
            return is_start_check_remark;
        }

        public void setIs_start_check_remark(boolean is_start_check_remark) {
            this.is_start_check_remark = is_start_check_remark;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getFault_type_name() {
            return fault_type_name;
        }

        public void setFault_type_name(String fault_type_name) {
            this.fault_type_name = fault_type_name;
        }

        public String getMaintenance_end_time() {
            return maintenance_end_time;
        }

        public void setMaintenance_end_time(String maintenance_end_time) {
            this.maintenance_end_time = maintenance_end_time;
        }

        public String getMaintenance_user_name() {
            return maintenance_user_name;
        }

        public void setMaintenance_user_name(String maintenance_user_name) {
            this.maintenance_user_name = maintenance_user_name;
        }

        public String getRepair_prior() {
            return repair_prior;
        }

        public void setRepair_prior(String repair_prior) {
            this.repair_prior = repair_prior;
        }

        public String getMaintenance_status() {
            return maintenance_status;
        }

        public void setMaintenance_status(String maintenance_status) {
            this.maintenance_status = maintenance_status;
        }
    }
}
