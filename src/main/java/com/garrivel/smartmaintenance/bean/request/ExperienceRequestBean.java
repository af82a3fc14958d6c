/*
 * Describes one paged query with a SearchInfo filter and page and size ints; unlike the other list
 * requests here, it has no order or order_key. The filter takes a single fault_type string, a
 * history_flag string, a search_key and a wb_type.
 */
package com.garrivel.smartmaintenance.bean.request;

public class ExperienceRequestBean {

    public SearchInfo search_info;
    /**
     * page and size are primitive ints, so they default to 0 when not set.
     */
    public int page;
    public int size;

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

    public static class SearchInfo {

        public String fault_type;
        /**
         * history_flag is a string rather than a boolean, so any value, null included, passes
         * through unchecked.
         */
        public String history_flag;
        public String search_key;
        public String wb_type;

        public String getFault_type() {
            return fault_type;
        }

        public void setFault_type(String fault_type) {
            this.fault_type = fault_type;
        }

        public String getHistory_flag() {
            return history_flag;
        }

        public void setHistory_flag(String history_flag) {
            this.history_flag = history_flag;
        }

        public String getSearch_key() {
            return search_key;
        }

        public void setSearch_key(String search_key) {
            this.search_key = search_key;
        }

        public String getWb_type() {
            return wb_type;
        }

        public void setWb_type(String wb_type) {
            this.wb_type = wb_type;
        }
    }
}
