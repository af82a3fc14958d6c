/*
 * Describes one paged, sorted list query: order and order_key strings, a SearchInfo filter, and
 * page and size ints. Its shape matches ApproveListRequestBean except that its filter lacks
 * fault_describe; the two are separate classes and cannot stand in for each other.
 */
package com.garrivel.smartmaintenance.bean.request;

public class ConfirmRequestBean {

    /**
     * order and order_key are free strings and are not checked here.
     */
    public String order;
    public String order_key;
    public SearchInfo search_info;
    /**
     * page and size are primitive ints, so both are 0 unless set; callers that want other values
     * must set both.
     */
    public int page;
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

    /**
     * SearchInfo has ten filter fields: eight strings and two string arrays. Each stays null until
     * set, and the setters store references without copying, so an array passed in is the same one
     * the getter returns.
     */
    public static class SearchInfo {

        /**
         * The times are plain strings; no format and no order between start_time and end_time is
         * checked here.
         */
        public String end_time;
        public String class_id;
        public String device_id;
        public String start_time;
        public String repair_type;
        public String dept_id;
        public String device_name;
        public String wb_type;
        /**
         * fault_type and repair_prior each accept several values. A null array and an empty array
         * are distinct states to any reader.
         */
        public String[] fault_type;
        public String[] repair_prior;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getRepair_type() {
            return repair_type;
        }

        public void setRepair_type(String repair_type) {
            this.repair_type = repair_type;
        }

        public String getDept_id() {
            return dept_id;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getWb_type() {
            return wb_type;
        }

        public void setWb_type(String wb_type) {
            this.wb_type = wb_type;
        }

        public String[] getFault_type() {
            return fault_type;
        }

        public void setFault_type(String[] fault_type) {
            this.fault_type = fault_type;
        }

        public String[] getRepair_prior() {
            return repair_prior;
        }

        public void setRepair_prior(String[] repair_prior) {
            this.repair_prior = repair_prior;
        }
    }
}
