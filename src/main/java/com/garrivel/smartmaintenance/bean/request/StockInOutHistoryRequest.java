/*
 * Carries ordering, paging, a source id and a nested SearchInfo with fourteen filter fields. The
 * outer fields and the nested ones are separate levels: source_id sits beside page and size, not
 * inside search_info, so it must be set on the outer object. All members are public with plain
 * accessors. No field is validated, defaulted beyond Java's own defaults, or derived from another.
 */
package com.garrivel.smartmaintenance.bean.request;

public class StockInOutHistoryRequest {


    /**
     * order : string
     * order_key : string
     * page : 0
     * search_info : {"check_status":["string"],"end_time":"string","inout_flag":"string","inout_id":"string","inout_type":"string","manage_type":"string","remark":"string","spare_parts_id":"string","spare_parts_name":"string","spare_parts_spec":"string","spare_parts_type":"string","start_time":"string","user_id":"string","warehouse_id":"string"}
     * size : 0
     * source_id : string
     */

    public String order;
    /**
     * Order and order_key are free strings; nothing checks them against the fields of SearchInfo.
     */
    public String order_key;
    /**
     * Page and size are primitives and default to 0 when not set.
     */
    public int page;
    /**
     * Null until setSearch_info is called; nothing here builds it, so skipping that call leaves
     * the filter absent.
     */
    public SearchInfo search_info;
    public int size;
    public String source_id;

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

    public String getSource_id() {
        return source_id;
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

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public static class SearchInfo {
        /**
         * check_status : ["string"]
         * end_time : string
         * inout_flag : string
         * inout_id : string
         * inout_type : string
         * manage_type : string
         * remark : string
         * spare_parts_id : string
         * spare_parts_name : string
         * spare_parts_spec : string
         * spare_parts_type : string
         * start_time : string
         * user_id : string
         * warehouse_id : string
         */

        public String[] check_status;
        /**
         * start_time and end_time are plain strings; no format is parsed and nothing checks that
         * start comes before end.
         */
        public String end_time;
        public String inout_flag;
        public String inout_id;
        public String inout_type;
        /**
         * manage_type is a single string, as in SparePartLedgerListRequest's SearchInfo.
         */
        public String manage_type;
        public String remark;
        public String spare_parts_id;
        public String spare_parts_name;
        public String spare_parts_spec;
        /**
         * spare_parts_type is a single String here, whereas MaintenanceSparePartListRequest and
         * SparePartLedgerListRequest use String[] under the same name. Values cannot be copied
         * between those beans without conversion.
         */
        public String spare_parts_type;
        public String start_time;
        public String user_id;
        /**
         * warehouse_id is one string here but an array in SparePartLedgerListRequest's SearchInfo.
         */
        public String warehouse_id;

        public String[] getCheck_status() {
            return check_status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getInout_flag() {
            return inout_flag;
        }

        public String getInout_id() {
            return inout_id;
        }

        public String getInout_type() {
            return inout_type;
        }

        public String getManage_type() {
            return manage_type;
        }

        public String getRemark() {
            return remark;
        }

        public String getSpare_parts_id() {
            return spare_parts_id;
        }

        public String getSpare_parts_name() {
            return spare_parts_name;
        }

        public String getSpare_parts_spec() {
            return spare_parts_spec;
        }

        public String getSpare_parts_type() {
            return spare_parts_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setCheck_status(String[] check_status) {
            this.check_status = check_status;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setInout_flag(String inout_flag) {
            this.inout_flag = inout_flag;
        }

        public void setInout_id(String inout_id) {
            this.inout_id = inout_id;
        }

        public void setInout_type(String inout_type) {
            this.inout_type = inout_type;
        }

        public void setManage_type(String manage_type) {
            this.manage_type = manage_type;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSpare_parts_id(String spare_parts_id) {
            this.spare_parts_id = spare_parts_id;
        }

        public void setSpare_parts_name(String spare_parts_name) {
            this.spare_parts_name = spare_parts_name;
        }

        public void setSpare_parts_spec(String spare_parts_spec) {
            this.spare_parts_spec = spare_parts_spec;
        }

        public void setSpare_parts_type(String spare_parts_type) {
            this.spare_parts_type = spare_parts_type;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
    }
}
