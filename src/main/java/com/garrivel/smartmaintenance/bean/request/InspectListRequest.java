/*
 * Holds a paged, sorted inspection-list query: page and size pick the slice, order_key and order
 * set the sort, and the nested SearchInfo holds the filters. Its filters overlap those of
 * GetReferenceNumberRequest.SearchInfo, but it has no maintenance, fault or status filters and
 * adds is_miss_inspect. With public fields and pass-through accessors, nothing is checked or
 * defaulted, so unset references stay null and page and size stay 0.
 */
package com.garrivel.smartmaintenance.bean.request;

public class InspectListRequest {


    /**
     * page : 0
     * size : 10
     * order_key : actual_end_time
     * order : asc
     * search_info : {"inspect_id":"","search_key":"","inspect_type":"D","device_type":["ROLLER"],"device_id":[],"create_mode":["P"],"inspect_project_name":[],"inspect_mode":[],"inspect_user_name":"","progress_type":["wait_execute","in_execute","overdue_not_execute","overdue_execute"],"inspect_status":[],"inspect_plan_name":"","plan_user_name":"","inspect_result":[],"actual_start_time":["","",""],"actual_end_time":["",""],"plan_start_time":["",""],"plan_end_time":["",""],"sys_update_time":["",""]}
     */


    public int page;
    /**
     * Rows per page; the sample asks for 10 rows starting at page 0.
     */
    public int size;
    /**
     * Sort field as free text; the sample sorts by actual_end_time, one of the time filters below,
     * but nothing enforces a link between them.
     */
    public String order_key;
    /**
     * Sort direction string, asc in the sample; it is passed through unchecked.
     */
    public String order;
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
     * Inspection filters. Single-choice values are strings and multi-choice ones are arrays;
     * is_miss_inspect and is_start are primitive boolean arrays whose elements cannot be null.
     */
    public static class SearchInfo {

        public String inspect_id;
        public String search_key;
        /**
         * A single string even though most filters here are arrays, so only one inspection type
         * can be given per request.
         */
        public String inspect_type;
        public String[] device_type;
        public String[] device_id;
        public String[] create_mode;
        public String[] inspect_project_name;
        public String inspect_user_name;
        /**
         * Several progress states can be sent together; the sample lists four.
         */
        public String[] progress_type;
        public String[] inspect_status;
        public String inspect_plan_name;
        public String plan_user_name;
        public String[] inspect_result;
        /**
         * Times are raw strings inside arrays; the sample sends empty strings, and this class does
         * no parsing, so the format is up to the caller.
         */
        public String[] actual_start_time;
        public String[] actual_end_time;
        public String[] plan_start_time;
        public String[] plan_end_time;
        public String[] sys_update_time;
        /**
         * loop_mode, inspect_mode, is_miss_inspect, is_start and create_time are absent from the
         * sample above, so a request built from it leaves them null.
         */
        public String[] loop_mode;
        public String[] inspect_mode;
        public boolean[] is_miss_inspect;
        public boolean[] is_start;
        public String[] create_time;

        public String getInspect_id() {
            return inspect_id;
        }

        public void setInspect_id(String inspect_id) {
            this.inspect_id = inspect_id;
        }

        public String getSearch_key() {
            return search_key;
        }

        public void setSearch_key(String search_key) {
            this.search_key = search_key;
        }

        public String getInspect_type() {
            return inspect_type;
        }

        public void setInspect_type(String inspect_type) {
            this.inspect_type = inspect_type;
        }

        /**
         * Returns the stored array, not a copy; edits by the caller change this request, and every
         * array getter in this class behaves the same way.
         */
        public String[] getDevice_type() {
            return device_type;
        }

        /**
         * Keeps the caller's array by reference, so changing it after the call also changes the
         * filter.
         */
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

        public String getInspect_user_name() {
            return inspect_user_name;
        }

        public void setInspect_user_name(String inspect_user_name) {
            this.inspect_user_name = inspect_user_name;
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

        public String[] getLoop_mode() {
            return loop_mode;
        }

        public void setLoop_mode(String[] loop_mode) {
            this.loop_mode = loop_mode;
        }

        public String[] getInspect_mode() {
            return inspect_mode;
        }

        public void setInspect_mode(String[] inspect_mode) {
            this.inspect_mode = inspect_mode;
        }

        /**
         * Named with get rather than is because it returns an array, so bean-style tools still see
         * the property as is_miss_inspect.
         */
        public boolean[] getIs_miss_inspect() {
            return is_miss_inspect;
        }

        public void setIs_miss_inspect(boolean[] is_miss_inspect) {
            this.is_miss_inspect = is_miss_inspect;
        }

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
    }

}
