/*
 * Describes one paged, sorted query: order and order_key strings, a DeviceInoutResumeSearchInfo
 * filter, and page and size ints. The filter holds four id strings, for the device, the inout
 * record, the user and the warehouse, each null until set.
 */
package com.garrivel.smartmaintenance.bean.request;

public class DeviceInoutResumeRequest {

    public String order;
    public String order_key;
    public DeviceInoutResumeSearchInfo search_info;
    /**
     * page and size are primitive ints, so they default to 0 and always hold a value even when
     * never set.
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

    public DeviceInoutResumeSearchInfo getSearch_info() {
        return search_info;
    }

    public void setSearch_info(DeviceInoutResumeSearchInfo search_info) {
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
     * All four fields are plain strings, so no id format is checked. The filter holds only ids,
     * with no time or type fields.
     */
    public static class DeviceInoutResumeSearchInfo {

        public String device_id;
        public String inout_id;
        public String user_id;
        public String warehouse_id;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getInout_id() {
            return inout_id;
        }

        public void setInout_id(String inout_id) {
            this.inout_id = inout_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
    }
}
