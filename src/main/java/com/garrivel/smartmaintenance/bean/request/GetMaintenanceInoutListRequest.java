/*
 * Describes one paged, sorted list query plus a source_id that sits outside the filter. The
 * SearchInfo filter narrows by check status, spare-parts id and warehouse name, all plain strings
 * that stay null until set.
 */
package com.garrivel.smartmaintenance.bean.request;

public class GetMaintenanceInoutListRequest {

    /**
     * order and order_key are free strings and are not checked here.
     */
    public String order;
    public String order_key;
    public SearchInfo search_info;
    /**
     * page and size are primitive ints, so they read 0 when never set.
     */
    public int page;
    public int size;
    /**
     * source_id sits at the top level rather than inside search_info, so it can be set even when
     * search_info is null.
     */
    public String source_id;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder_key() {
        return order_key;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }

    public SearchInfo getSearch_info() {
        return search_info;
    }

    public void setSearch_info(SearchInfo search_info) {
        this.search_info = search_info;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public static class SearchInfo {

        public String check_status;
        public String spare_parts_id;
        /**
         * warehouse_name is a name string, not an id like spare_parts_id; nothing here checks its
         * value.
         */
        public String warehouse_name;

        public String getCheck_status() {
            return check_status;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public String getSpare_parts_id() {
            return spare_parts_id;
        }

        public void setSpare_parts_id(String spare_parts_id) {
            this.spare_parts_id = spare_parts_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }
    }
}
