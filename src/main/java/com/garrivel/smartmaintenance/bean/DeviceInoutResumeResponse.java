/*
 * Holds one page of a device's stock-in and stock-out history: a count plus the records of the
 * page, each record an instance of the nested DeviceInoutResumeInfo. Both levels are plain
 * Serializable holders whose public fields mirror their getters and setters, so reading a field or
 * calling its getter gives the same value. The outer class also carries whatever BaseBean adds.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备出入库履历的一页。
 */
public class DeviceInoutResumeResponse extends BaseBean implements Serializable {

    /**
     * Kept as a String rather than a number, so any arithmetic or comparison on it needs parsing
     * first.
     */
    public String count;
    /**
     * Records of this page in the order received; it stays null until set, so callers must check
     * before iterating.
     */
    public List<DeviceInoutResumeInfo> dataList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DeviceInoutResumeInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<DeviceInoutResumeInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * 一条设备出入库记录。
     */
    public static class DeviceInoutResumeInfo implements Serializable {

        public String inout_id;
        /**
         * Time kept as text in whatever format the sender used; nothing here parses or checks it.
         */
        public String inout_time;
        /**
         * Kind of movement as a free String code; no allowed values are enforced here.
         */
        public String inout_type;
        public String warehouse_name;
        public String user_name;

        public String getInout_id() {
            return inout_id;
        }

        public void setInout_id(String inout_id) {
            this.inout_id = inout_id;
        }

        public String getInout_time() {
            return inout_time;
        }

        public void setInout_time(String inout_time) {
            this.inout_time = inout_time;
        }

        public String getInout_type() {
            return inout_type;
        }

        public void setInout_type(String inout_type) {
            this.inout_type = inout_type;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
