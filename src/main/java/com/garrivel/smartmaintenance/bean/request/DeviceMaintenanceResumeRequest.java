/*
 * Describes one paged, sorted query: a DeviceMaintenanceResumeSearchInfo filter, order and
 * order_key strings, and page and size ints. The filter narrows by device id, maintenance id,
 * repair type and a set of fault types, and each field is public with matching accessors.
 */
package com.garrivel.smartmaintenance.bean.request;

public class DeviceMaintenanceResumeRequest {

    public DeviceMaintenanceResumeSearchInfo search_info;
    public String order;
    public String order_key;
    /**
     * page and size are primitive ints, so they read 0 when never set rather than being absent.
     */
    public int page;
    public int size;

    public DeviceMaintenanceResumeSearchInfo getSearch_info() {
        return search_info;
    }

    public void setSearch_info(DeviceMaintenanceResumeSearchInfo search_info) {
        this.search_info = search_info;
    }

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
     * fault_type is an array here, so it allows several values. In ExperienceRequestBean and
     * BraleVelRequestBean it is a single string.
     */
    public static class DeviceMaintenanceResumeSearchInfo {

        /**
         * device_id, maintenance_id and repair_type are plain strings that stay null until set;
         * nothing here checks their values.
         */
        public String device_id;
        public String maintenance_id;
        public String repair_type;
        /**
         * Null and an empty array are different values here. The setter keeps the caller's array,
         * so changing that array afterwards changes what the getter returns.
         */
        public String[] fault_type;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getMaintenance_id() {
            return maintenance_id;
        }

        public void setMaintenance_id(String maintenance_id) {
            this.maintenance_id = maintenance_id;
        }

        public String getRepair_type() {
            return repair_type;
        }

        public void setRepair_type(String repair_type) {
            this.repair_type = repair_type;
        }

        public String[] getFault_type() {
            return fault_type;
        }

        public void setFault_type(String[] fault_type) {
            this.fault_type = fault_type;
        }
    }
}
