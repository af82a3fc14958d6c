/*
 * Carries a spare-part list result: a count held as a String and a dataList of
 * MaintenanceSparePartInfo rows, added to whatever BaseBean supplies. Unlike
 * MaintenanceSparePartDetailBean, the row class has no @JSONField names, so its snake_case field
 * names are the keys exactly as written. Each row keeps two separate ints, spare_parts_cnt and
 * stock_count, so setting the picked amount never changes the stock figure the row was loaded
 * with. Both the response and its rows are Serializable, so a whole list can be passed through
 * Java serialization.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养计划添加备件的对象
 */
public class MaintenanceSparePartListResponse extends BaseBean implements Serializable {

    /**
     * count is a String, so callers must parse it before doing arithmetic with it, and nothing
     * here derives it from dataList.size(), so the two values are not kept equal.
     */
    public String count;

    public List<MaintenanceSparePartInfo> dataList;

    public String getCount() {
        return count;
    }

    public List<MaintenanceSparePartInfo> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<MaintenanceSparePartInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * 保养备件
     * 记录用户选择了哪些备件出库
     */
    public static class MaintenanceSparePartInfo implements Serializable {

        public String check_status;

        public String check_status_name;

        public String image_url;

        /**
         * in_id and out_id are arrays, and their getters return the same array object, so writing
         * into a returned array changes this row.
         */
        public String[] in_id;

        /**
         * A primitive boolean read through isLink_status(), so it is false until something sets
         * it.
         */
        public boolean link_status;

        public String manage_type;

        public String manage_type_name;

        public String[] out_id;

        public int spare_parts_cnt = 0;           //用户选的备件数量

        public String spare_parts_id;

        public String spare_parts_name;

        public String spare_parts_spec;

        public String spare_parts_type;

        public String spare_parts_type_name;

        /**
         * stock_count is an int while total_count is a String, so only the stock figure can be
         * compared with spare_parts_cnt without parsing first.
         */
        public int stock_count;

        public String total_count;

        public String warehouse_id;

        public String warehouse_name;

        /**
         * Starts false, and its accessors are isAllowChangeColor() and setAllowChangeColor(), so
         * tools that follow bean naming see a property called allowChangeColor rather than
         * isAllowChangeColor.
         */
        public boolean isAllowChangeColor = false;

        /**
         * The row class is static, so a row can be built with new
         * MaintenanceSparePartListResponse.MaintenanceSparePartInfo() without any enclosing
         * response instance.
         */
        public MaintenanceSparePartInfo() {
        }

        public String getCheck_status() {
            return check_status;
        }

        public String getCheck_status_name() {
            return check_status_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String[] getIn_id() {
            return in_id;
        }

        public String getManage_type() {
            return manage_type;
        }

        public String getManage_type_name() {
            return manage_type_name;
        }

        public String[] getOut_id() {
            return out_id;
        }

        public int getSpare_parts_cnt() {
            return spare_parts_cnt;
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

        public String getSpare_parts_type_name() {
            return spare_parts_type_name;
        }

        public int getStock_count() {
            return stock_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public boolean isAllowChangeColor() {
            return isAllowChangeColor;
        }

        public boolean isLink_status() {
            return link_status;
        }

        public void setAllowChangeColor(boolean allowChangeColor) {
            isAllowChangeColor = allowChangeColor;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public void setCheck_status_name(String check_status_name) {
            this.check_status_name = check_status_name;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setIn_id(String[] in_id) {
            this.in_id = in_id;
        }

        public void setLink_status(boolean link_status) {
            this.link_status = link_status;
        }

        public void setManage_type(String manage_type) {
            this.manage_type = manage_type;
        }

        public void setManage_type_name(String manage_type_name) {
            this.manage_type_name = manage_type_name;
        }

        public void setOut_id(String[] out_id) {
            this.out_id = out_id;
        }

        public void setSpare_parts_cnt(int spare_parts_cnt) {
            this.spare_parts_cnt = spare_parts_cnt;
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

        public void setSpare_parts_type_name(String spare_parts_type_name) {
            this.spare_parts_type_name = spare_parts_type_name;
        }

        public void setStock_count(int stock_count) {
            this.stock_count = stock_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }
    }

}
