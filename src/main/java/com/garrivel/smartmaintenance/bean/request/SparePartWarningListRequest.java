/*
 * Holds paging plus a SearchInfo with a single warning_type string. Page and size default to 0 and
 * search_info to null until their setters run, so a caller that wants filtering must create and
 * attach a SearchInfo.
 */
package com.garrivel.smartmaintenance.bean.request;

public class SparePartWarningListRequest {


    /**
     * page : 0
     * search_info : {"warning_type":"string"}
     * size : 0
     */

    public int page;
    public SearchInfo search_info;
    public int size;

    public int getPage() {
        return page;
    }

    public SearchInfo getSearch_info() {
        return search_info;
    }

    public int getSize() {
        return size;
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

    public static class SearchInfo {
        /**
         * warning_type : string
         */

        public String warning_type;

        public String getWarning_type() {
            return warning_type;
        }

        public void setWarning_type(String warning_type) {
            this.warning_type = warning_type;
        }
    }
}
