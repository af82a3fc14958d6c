/*
 * Holds a sort direction and key, paging values and a nested SearchInfo filter in one mutable
 * bean. Each field is public and is also reachable through a getter/setter pair. The snake_case
 * field names are the bean's property names, so renaming a field or accessor changes the key any
 * field- or bean-based mapper reads. Nothing validates or links the values: callers set what they
 * need and pass the object on.
 */
package com.garrivel.smartmaintenance.bean.request;

public class InspectionProjectListRequest {


    /**
     * order : asc
     * order_key : inspect_id
     * page : 10
     * search_info : {"device_id":"string","inspect_project_name":"string"}
     * size : 0
     */

    public String order;
    public String order_key;
    /**
     * Page and size are primitive ints, so they always hold a value, 0 when never set, while the
     * String fields and search_info stay null.
     */
    public int page;
    /**
     * Null until setSearch_info is called; nothing here creates a SearchInfo, so a caller that
     * wants filtering must build one and attach it.
     */
    public SearchInfo search_info;
    public int size;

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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public SearchInfo getSearch_info() {
        return search_info;
    }

    public void setSearch_info(SearchInfo search_info) {
        this.search_info = search_info;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Static nested type, so it can be built without an outer instance; both of its strings start
     * as null.
     */
    public static class SearchInfo {
        /**
         * device_id : string
         * inspect_project_name : string
         */

        public String device_id;
        public String inspect_project_name;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getInspect_project_name() {
            return inspect_project_name;
        }

        public void setInspect_project_name(String inspect_project_name) {
            this.inspect_project_name = inspect_project_name;
        }
    }
}
