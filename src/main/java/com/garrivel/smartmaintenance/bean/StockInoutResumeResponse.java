/*
 * Holds a page of stock in/out records: a count String and a list of StockInoutResumeInfo rows.
 * Each row has every field StockInOutHistoryInfo has, plus check status, check status name and
 * check time. Each row also implements Serializable, so a single row can go through Java
 * serialization.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取出入库流水列表
 */
public class StockInoutResumeResponse extends BaseBean {

    public String count;
    public List<StockInoutResumeInfo> dataList;

    public String getCount() {
        return count;
    }

    public List<StockInoutResumeInfo> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<StockInoutResumeInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Every field is a String or an int, both serializable, so serializing a row needs nothing
     * more; adding a field of a non-serializable type would make serialization throw
     * NotSerializableException.
     */
    public static class StockInoutResumeInfo implements Serializable  {
        /**
         * check_status and check_status_name are stored separately; nothing here derives one from
         * the other, so updating only one leaves them disagreeing.
         */
        public String check_status;
        public String check_status_name;
        /**
         * check_time is an unparsed string and stays null until set.
         */
        public String check_time;
        /**
         * Primitive int, so an unset count reads as 0 rather than null.
         */
        public int inout_count;
        public String inout_flag;
        public String inout_id;
        public String inout_time;
        public String inout_type_name;
        public String remark;
        public String user_name;
        public String warehouse_name;

        public String getCheck_status() {
            return check_status;
        }

        public String getCheck_status_name() {
            return check_status_name;
        }

        public String getCheck_time() {
            return check_time;
        }

        public int getInout_count() {
            return inout_count;
        }

        public String getInout_flag() {
            return inout_flag;
        }

        public String getInout_id() {
            return inout_id;
        }

        public String getInout_time() {
            return inout_time;
        }

        public String getInout_type_name() {
            return inout_type_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public void setCheck_status_name(String check_status_name) {
            this.check_status_name = check_status_name;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public void setInout_count(int inout_count) {
            this.inout_count = inout_count;
        }

        public void setInout_flag(String inout_flag) {
            this.inout_flag = inout_flag;
        }

        public void setInout_id(String inout_id) {
            this.inout_id = inout_id;
        }

        public void setInout_time(String inout_time) {
            this.inout_time = inout_time;
        }

        public void setInout_type_name(String inout_type_name) {
            this.inout_type_name = inout_type_name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }
    }
}
