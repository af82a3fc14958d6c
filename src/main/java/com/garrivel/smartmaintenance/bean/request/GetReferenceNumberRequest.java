/*
 * Holds a paged, sorted query whose filters sit in the nested SearchInfo. A caller fills page,
 * size, order_key, order and search_info, and the field names match the snake_case keys of the
 * sample below. Fields are public and every accessor reads or writes them directly with no checks,
 * so calling a setter and assigning the field have the same effect. Nothing is validated or
 * defaulted here: unset strings, arrays and lists stay null, and page and size stay 0.
 */
package com.garrivel.smartmaintenance.bean.request;

import java.util.List;

public class GetReferenceNumberRequest {


    /**
     * page : 0
     * size : 10
     * order_key : actual_end_time
     * order : asc
     * search_info : {"inspect_id":"","maintenance_id":"","search_key":"","inspect_type":"D","device_type":["ROLLER"],"device_id":[],"create_mode":["P"],"inspect_project_name":[],"inspect_mode":[],"inspect_user_name":"","maintenance_user_name":"","progress_type":["wait_execute","in_execute","overdue_not_execute","overdue_execute"],"inspect_status":[],"inspect_plan_name":"","plan_user_name":"","fault_type":[],"inspect_result":[],"actual_start_time":["","",""],"actual_end_time":["",""],"plan_start_time":["",""],"plan_end_time":["",""],"sys_update_time":["",""]}
     */

    public int page;
    /**
     * Page length; the sample asks for 10 rows starting at page 0, and a value that is never set
     * stays 0.
     */
    public int size;
    /**
     * Name of the field to sort by, held as plain text such as actual_end_time in the sample; it
     * is not checked against the filter fields below.
     */
    public String order_key;
    /**
     * Sort direction as free text, asc in the sample; any other string is passed through
     * unchanged.
     */
    public String order;
    /**
     * Stays null until setSearch_info or a direct assignment supplies a filter object, so code
     * reading it must allow for a request with no filters.
     */
    public SearchInfo search_info;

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

    public String getOrder_key() {
        return order_key;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public SearchInfo getSearch_info() {
        return search_info;
    }

    public void setSearch_info(SearchInfo search_info) {
        this.search_info = search_info;
    }

    /**
     * Filter criteria for the query. Single-choice filters are strings and multi-choice ones are
     * String arrays, apart from is_start, a boolean array, and status, a List. The fields flag,
     * loop_mode, is_start, create_time and status do not appear in the sample above, so a request
     * built from that sample leaves them null.
     */
    public static class SearchInfo {

        public String inspect_id;
        public String maintenance_id;
        /**
         * Free-text keyword; the sample sends an empty string rather than leaving it null, and
         * this class does not treat the two differently.
         */
        public String search_key;
        public String flag;
        public String[] loop_mode;
        public String inspect_type;
        /**
         * Multi-choice filter; the sample sends a one-element array here while most other list
         * filters are empty.
         */
        public String[] device_type;
        public String[] device_id;
        public String[] create_mode;
        public String[] inspect_project_name;
        public String[] inspect_mode;
        public String inspect_user_name;
        public String maintenance_user_name;
        /**
         * Several progress states can be requested together; the sample puts four of them in one
         * array.
         */
        public String[] progress_type;
        public String[] inspect_status;
        public String inspect_plan_name;
        public String plan_user_name;
        public String[] fault_type;
        public String[] inspect_result;
        /**
         * Time filters are raw strings inside arrays; this class does no parsing or format
         * checking, so whatever text the caller stores is passed on as is.
         */
        public String[] actual_start_time;
        public String[] actual_end_time;
        public String[] plan_start_time;
        public String[] plan_end_time;
        public String[] sys_update_time;
        /**
         * A primitive boolean array, so its elements can never be null, unlike the String filters;
         * the array itself is still null until set.
         */
        public boolean[] is_start;
        public String[] create_time;
        /**
         * The only filter in this class held as a List rather than an array.
         */
        public List<String> status;

        public String getInspect_id() {
            return inspect_id;
        }

        public void setInspect_id(String inspect_id) {
            this.inspect_id = inspect_id;
        }

        public String getMaintenance_id() {
            return maintenance_id;
        }

        public void setMaintenance_id(String maintenance_id) {
            this.maintenance_id = maintenance_id;
        }

        public String getSearch_key() {
            return search_key;
        }

        public void setSearch_key(String search_key) {
            this.search_key = search_key;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        /**
         * Returns the stored array itself, not a copy, so a caller that changes its elements
         * changes this request; every array and List getter in this class behaves the same way.
         */
        public String[] getLoop_mode() {
            return loop_mode;
        }

        /**
         * Keeps the caller's array by reference, so edits made to it after this call still show up
         * in the request.
         */
        public void setLoop_mode(String[] loop_mode) {
            this.loop_mode = loop_mode;
        }

        public String getInspect_type() {
            return inspect_type;
        }

        public void setInspect_type(String inspect_type) {
            this.inspect_type = inspect_type;
        }

        public String[] getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String[] device_type) {
            this.device_type = device_type;
        }

        public String[] getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String[] device_id) {
            this.device_id = device_id;
        }

        public String[] getCreate_mode() {
            return create_mode;
        }

        public void setCreate_mode(String[] create_mode) {
            this.create_mode = create_mode;
        }

        public String[] getInspect_project_name() {
            return inspect_project_name;
        }

        public void setInspect_project_name(String[] inspect_project_name) {
            this.inspect_project_name = inspect_project_name;
        }

        public String[] getInspect_mode() {
            return inspect_mode;
        }

        public void setInspect_mode(String[] inspect_mode) {
            this.inspect_mode = inspect_mode;
        }

        public String getInspect_user_name() {
            return inspect_user_name;
        }

        public void setInspect_user_name(String inspect_user_name) {
            this.inspect_user_name = inspect_user_name;
        }

        public String getMaintenance_user_name() {
            return maintenance_user_name;
        }

        public void setMaintenance_user_name(String maintenance_user_name) {
            this.maintenance_user_name = maintenance_user_name;
        }

        public String[] getProgress_type() {
            return progress_type;
        }

        public void setProgress_type(String[] progress_type) {
            this.progress_type = progress_type;
        }

        public String[] getInspect_status() {
            return inspect_status;
        }

        public void setInspect_status(String[] inspect_status) {
            this.inspect_status = inspect_status;
        }

        public String getInspect_plan_name() {
            return inspect_plan_name;
        }

        public void setInspect_plan_name(String inspect_plan_name) {
            this.inspect_plan_name = inspect_plan_name;
        }

        public String getPlan_user_name() {
            return plan_user_name;
        }

        public void setPlan_user_name(String plan_user_name) {
            this.plan_user_name = plan_user_name;
        }

        public String[] getFault_type() {
            return fault_type;
        }

        public void setFault_type(String[] fault_type) {
            this.fault_type = fault_type;
        }

        public String[] getInspect_result() {
            return inspect_result;
        }

        public void setInspect_result(String[] inspect_result) {
            this.inspect_result = inspect_result;
        }

        public String[] getActual_start_time() {
            return actual_start_time;
        }

        public void setActual_start_time(String[] actual_start_time) {
            this.actual_start_time = actual_start_time;
        }

        public String[] getActual_end_time() {
            return actual_end_time;
        }

        public void setActual_end_time(String[] actual_end_time) {
            this.actual_end_time = actual_end_time;
        }

        public String[] getPlan_start_time() {
            return plan_start_time;
        }

        public void setPlan_start_time(String[] plan_start_time) {
            this.plan_start_time = plan_start_time;
        }

        public String[] getPlan_end_time() {
            return plan_end_time;
        }

        public void setPlan_end_time(String[] plan_end_time) {
            this.plan_end_time = plan_end_time;
        }

        public String[] getSys_update_time() {
            return sys_update_time;
        }

        public void setSys_update_time(String[] sys_update_time) {
            this.sys_update_time = sys_update_time;
        }

        /**
         * Uses the get prefix rather than is because it returns an array, so bean-style tools
         * still see the property as is_start.
         */
        public boolean[] getIs_start() {
            return is_start;
        }

        public void setIs_start(boolean[] is_start) {
            this.is_start = is_start;
        }

        public String[] getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String[] create_time) {
            this.create_time = create_time;
        }

        public List<String> getStatus() {
            return status;
        }

        public void setStatus(List<String> status) {
            this.status = status;
        }
    }

}
