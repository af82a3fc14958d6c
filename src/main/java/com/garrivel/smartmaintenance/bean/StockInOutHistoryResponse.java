/*
 * Returns a page of stock in/out history: a count String and a list of StockInOutHistoryInfo
 * records. Each record holds a primitive int inout_count, so an unset count reads as 0 rather than
 * null. Every other record field is a String that stays null when unset.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

/**
 * 获取出入库操作历史记录
 */
public class StockInOutHistoryResponse extends BaseBean {

    public String count;
    public List<StockInOutHistoryInfo> dataList;

    public String getCount() {
        return count;
    }

    public List<StockInOutHistoryInfo> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<StockInOutHistoryInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Unlike StockInoutResumeInfo, this record is not Serializable and has no check status or
     * check time fields.
     */
    public static class StockInOutHistoryInfo {
        /**
         * As a primitive int, a count of 0 and a count that was never set look the same to
         * callers.
         */
        public int inout_count;
        /**
         * inout_flag is a raw string; nothing here maps it to in or out, so callers compare it
         * against the codes they expect.
         */
        public String inout_flag;
        public String inout_id; //编号
        public String inout_time;
        public String inout_type_name;
        public String remark;
        public String user_name; //经办人
        public String warehouse_name;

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
