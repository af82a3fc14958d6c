/*
 * Holds the stock in/out management list: a count String and a list of
 * StockInOutManagementDataListInfo rows. Each row carries a spare part's descriptive fields, its
 * stock bounds and its current stock_count, all as Strings. Compared with SparePartsDetail, a row
 * here names its warehouse in the single String field warehouse instead of a list, an id array and
 * a name.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

/**
 * 出入库管理列表
 */
public class StockInOutManagementListResponse extends BaseBean {

    /**
     * count is a String held apart from dataList and never checked against dataList.size(), so use
     * the list size for the rows actually present.
     */
    public String count;
    public List<StockInOutManagementDataListInfo> dataList;

    public String getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<StockInOutManagementDataListInfo> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<StockInOutManagementDataListInfo> dataList) {
        this.dataList = dataList;
    }

    public static class StockInOutManagementDataListInfo {
        public String img_url;
        public String manage_type_name;
        public String manufacturer;
        /**
         * Only replace_period is carried, without the unit or text forms that SparePartsDetail
         * has.
         */
        public String replace_period;
        public String spare_parts_id;
        /**
         * spare_parts_lower, spare_parts_upper and stock_count are all Strings; to test a row
         * against its bounds, parse all three, since "9" compared as text sorts after "10".
         */
        public String spare_parts_lower;
        public String spare_parts_name;
        public String spare_parts_spec;
        public String spare_parts_type_name;
        public String spare_parts_upper;
        public String stock_count;
        public String supplier;
        /**
         * warehouse is a single String here, while getWarehouse in SparePartsDetail returns a List
         * of Warehouse, so code moving data between the two types cannot copy this field directly.
         */
        public String warehouse;

        public String getImg_url() {
            return img_url;
        }

        public String getManage_type_name() {
            return manage_type_name;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getReplace_period() {
            return replace_period;
        }

        public String getSpare_parts_id() {
            return spare_parts_id;
        }

        public String getSpare_parts_lower() {
            return spare_parts_lower;
        }

        public String getSpare_parts_name() {
            return spare_parts_name;
        }

        public String getSpare_parts_spec() {
            return spare_parts_spec;
        }

        public String getSpare_parts_type_name() {
            return spare_parts_type_name;
        }

        public String getSpare_parts_upper() {
            return spare_parts_upper;
        }

        public String getStock_count() {
            return stock_count;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setManage_type_name(String manage_type_name) {
            this.manage_type_name = manage_type_name;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setReplace_period(String replace_period) {
            this.replace_period = replace_period;
        }

        public void setSpare_parts_id(String spare_parts_id) {
            this.spare_parts_id = spare_parts_id;
        }

        public void setSpare_parts_lower(String spare_parts_lower) {
            this.spare_parts_lower = spare_parts_lower;
        }

        public void setSpare_parts_name(String spare_parts_name) {
            this.spare_parts_name = spare_parts_name;
        }

        public void setSpare_parts_spec(String spare_parts_spec) {
            this.spare_parts_spec = spare_parts_spec;
        }

        public void setSpare_parts_type_name(String spare_parts_type_name) {
            this.spare_parts_type_name = spare_parts_type_name;
        }

        public void setSpare_parts_upper(String spare_parts_upper) {
            this.spare_parts_upper = spare_parts_upper;
        }

        public void setStock_count(String stock_count) {
            this.stock_count = stock_count;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }
    }
}
