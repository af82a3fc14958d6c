/*
 * Holds paging plus a nested SearchInfo whose type and warehouse filters are string arrays, so
 * several values can go in one request. There are no ordering fields here, unlike
 * InspectionProjectListRequest and StockInOutHistoryRequest.
 */
package com.garrivel.smartmaintenance.bean.request;

public class SparePartLedgerListRequest {
    /**
     * page : 0
     * search_info : {"manage_type":"string","search_key":"string","spare_parts_type":["string"],"warehouse_id":["string"]}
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
         * manage_type : string
         * search_key : string
         * spare_parts_type : ["string"]
         * warehouse_id : ["string"]
         */

        public String manage_type;
        public String search_key;
        /**
         * Both array setters store the caller's array itself, so editing it afterwards changes
         * this filter too. A null array and a zero-length array are distinct values.
         */
        public String[] spare_parts_type;
        public String[] warehouse_id;

        public String getManage_type() {
            return manage_type;
        }

        public String getSearch_key() {
            return search_key;
        }

        public String[] getSpare_parts_type() {
            return spare_parts_type;
        }

        public String[] getWarehouse_id() {
            return warehouse_id;
        }

        public void setManage_type(String manage_type) {
            this.manage_type = manage_type;
        }

        public void setSearch_key(String search_key) {
            this.search_key = search_key;
        }

        public void setSpare_parts_type(String[] spare_parts_type) {
            this.spare_parts_type = spare_parts_type;
        }

        public void setWarehouse_id(String[] warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
    }
}
