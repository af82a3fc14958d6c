/*
 * Holds the detail of one stock in/out record: header Strings such as the record id, time, type,
 * remark and user name, plus the spare parts it moved as a list of SparePartsInfo. Header values
 * stay unparsed, while each part's inout_count is a primitive int that defaults to 0.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

/**
 * 获取出入库流水详情
 */
public class StockInoutDetailResponse extends BaseBean {

    public String inout_flag;
    public String inout_id;
    public String inout_time;
    /**
     * This response carries inout_type, whereas the list rows StockInOutHistoryInfo and
     * StockInoutResumeInfo carry inout_type_name instead; inout_id is the field all three share.
     */
    public String inout_type;
    public String remark;
    /**
     * May be null or empty; the header fields are independent of it and can be set either way.
     */
    public List<SparePartsInfo> spare_parts_list;
    public String user_name;
    public String warehouse_name;

    public String getInout_flag() {
        return inout_flag;
    }

    public String getInout_id() {
        return inout_id;
    }

    public String getInout_time() {
        return inout_time;
    }

    public String getInout_type() {
        return inout_type;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this
     * response.
     */
    public List<SparePartsInfo> getSpare_parts_list() {
        return spare_parts_list;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWarehouse_name() {
        return warehouse_name;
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

    public void setInout_type(String inout_type) {
        this.inout_type = inout_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpare_parts_list(List<SparePartsInfo> spare_parts_list) {
        this.spare_parts_list = spare_parts_list;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    /**
     * Has no warehouse field of its own; the warehouse is given once for the whole record in
     * warehouse_name.
     */
    public static class SparePartsInfo {
        public String img_url;
        /**
         * A primitive int, so a part with no count reads as 0. Summing inout_count over
         * spare_parts_list gives a per-record total, for example 2 + 3 = 5, but no field here
         * holds that sum.
         */
        public int inout_count;
        public String manage_type; // 备件管理类型
        public String spare_parts_id;
        public String spare_parts_name;
        public String spare_parts_spec;
        public String spare_parts_type;

        public String getImg_url() {
            return img_url;
        }

        public int getInout_count() {
            return inout_count;
        }

        public String getManage_type() {
            return manage_type;
        }

        public String getSpare_parts_id() {
            return spare_parts_id;
        }

        public String getSpare_parts_name() {
            return spare_parts_name;
        }

        public String getSpare_parts_spec() {
            return spare_parts_spec;
        }

        public String getSpare_parts_type() {
            return spare_parts_type;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setInout_count(int inout_count) {
            this.inout_count = inout_count;
        }

        public void setManage_type(String manage_type) {
            this.manage_type = manage_type;
        }

        public void setSpare_parts_id(String spare_parts_id) {
            this.spare_parts_id = spare_parts_id;
        }

        public void setSpare_parts_name(String spare_parts_name) {
            this.spare_parts_name = spare_parts_name;
        }

        public void setSpare_parts_spec(String spare_parts_spec) {
            this.spare_parts_spec = spare_parts_spec;
        }

        public void setSpare_parts_type(String spare_parts_type) {
            this.spare_parts_type = spare_parts_type;
        }
    }
}
