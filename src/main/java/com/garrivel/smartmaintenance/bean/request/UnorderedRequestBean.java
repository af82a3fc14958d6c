/*
 * Carries a paged, sorted list query with the same outer shape as the stock list request (order,
 * order_key, page, size and a search_info object), but with a wider filter set covering
 * department, device, time range, fault and repair values. Nothing is validated or converted.
 */
package com.garrivel.smartmaintenance.bean.request;

public class UnorderedRequestBean {
    public String order;
    public String order_key;
    /**
     * As ints, page and size default to 0 when left unset.
     */
    public int page;
    /**
     * Null until set, so callers reading filters must check it first.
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
     * Filter block for the query. Each single-value filter is a String left null when unset, while
     * fault_type and repair_prior hold several values each.
     */
    public static class SearchInfo {
        public String class_id;
        public String dept_id;
        public String device_id;
        public String device_name;
        /**
         * The time bounds are kept as raw strings; no format and no start-before-end order is
         * enforced here.
         */
        public String end_time;
        public String fault_describe;
        /**
         * The array is stored and returned by reference, so altering it after setFault_type, or
         * through getFault_type, also changes this request.
         */
        public String[] fault_type;
        public String maintenance_status;
        /**
         * Handled the same way as fault_type: the setter keeps the caller's array itself, not a
         * copy.
         */
        public String[] repair_prior;
        public String repair_type;
        public String start_time;
        public String wb_type;

        public String getClass_id() {
            return class_id;
        }

        public String getDept_id() {
            return dept_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFault_describe() {
            return fault_describe;
        }

        public String[] getFault_type() {
            return fault_type;
        }

        public String getMaintenance_status() {
            return maintenance_status;
        }

        public String[] getRepair_prior() {
            return repair_prior;
        }

        public String getRepair_type() {
            return repair_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getWb_type() {
            return wb_type;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setFault_describe(String fault_describe) {
            this.fault_describe = fault_describe;
        }

        public void setFault_type(String[] fault_type) {
            this.fault_type = fault_type;
        }

        public void setMaintenance_status(String maintenance_status) {
            this.maintenance_status = maintenance_status;
        }

        public void setRepair_prior(String[] repair_prior) {
            this.repair_prior = repair_prior;
        }

        public void setRepair_type(String repair_type) {
            this.repair_type = repair_type;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setWb_type(String wb_type) {
            this.wb_type = wb_type;
        }
    }
}
