/*
 * Combines a sort direction, paging and a nested SearchInfo of four string ids in one mutable
 * bean. Unlike InspectionProjectListRequest and StockInOutHistoryRequest, it has no order_key, so
 * only the direction can be given. All fields are public, and the accessors only copy values in
 * and out.
 */
package com.garrivel.smartmaintenance.bean.request;

public class SparePartDetailInoutRequest {


    /**
     * order : 排序方式：asc正序；desc倒序
     * page : 页码（首页：0）
     * search_info : {"inout_type":"出入库类型","spare_parts_id":"配件ID","user_id":"登录用户id","warehouse_id":"仓库id"}
     * size : 页大小
     */

    public String order;
    /**
     * Page is a primitive int, so leaving it unset gives 0, the first page in the class comment's
     * numbering; size also defaults to 0.
     */
    public int page;
    /**
     * Null until setSearch_info is called, and the four filter strings inside a new SearchInfo are
     * null too.
     */
    public SearchInfo search_info;
    public int size;

    public String getOrder() {
        return order;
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
     * inout_type : 出入库类型
     * spare_parts_id : 配件ID
     * user_id : 登录用户id
     * warehouse_id : 仓库id
     */
    public static class SearchInfo {
        public String inout_type;
        public String spare_parts_id;
        public String user_id;
        public String warehouse_id;

        public String getInout_type() {
            return inout_type;
        }

        public String getSpare_parts_id() {
            return spare_parts_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setInout_type(String inout_type) {
            this.inout_type = inout_type;
        }

        public void setSpare_parts_id(String spare_parts_id) {
            this.spare_parts_id = spare_parts_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
    }
}
