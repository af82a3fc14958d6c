/*
 * Holds the parameters of a paged, sorted list query whose filters sit in the nested SearchInfo.
 * Every value is a plain field, reached directly or through matching getters and setters, with no
 * checks or defaults beyond Java's own.
 */
package com.garrivel.smartmaintenance.bean.request;

public class StockInOutManagementListRequest {
    public String order;
    public String order_key;
    /**
     * page and size are ints, so a request that never sets them carries 0 for both; the class does
     * not check either value.
     */
    public int page;
    /**
     * Stays null until setSearch_info is called, and the getter passes that null on unchanged.
     */
    public SearchInfo search_info;
    public int size;

    public String getOrder() {
        return order;
    }

    public String getOrder_key() {
        return order_key;
    }

    public int getPage() {
        return page;
    }

    public SearchInfo getSearch_info() {
        return search_info;
    }

    public int getSize() {
        return size;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearch_info(SearchInfo search_info) {
        this.search_info = search_info;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Filter values for the list query, all plain strings that stay null when unset; the field
     * names use the same snake_case spelling as the outer request.
     */
    public static class SearchInfo {
        public String manage_type;
        public String spare_parts_name;
        public String spare_parts_type;
        public String warehouse_id;

        public String getManage_type() {
            return manage_type;
        }

        public String getSpare_parts_name() {
            return spare_parts_name;
        }

        public String getSpare_parts_type() {
            return spare_parts_type;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setManage_type(String manage_type) {
            this.manage_type = manage_type;
        }

        public void setSpare_parts_name(String spare_parts_name) {
            this.spare_parts_name = spare_parts_name;
        }

        public void setSpare_parts_type(String spare_parts_type) {
            this.spare_parts_type = spare_parts_type;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
    }
}
