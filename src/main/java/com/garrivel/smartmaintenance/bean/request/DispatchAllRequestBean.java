/*
 * Groups one maintenance_user_id with an array of DispatchInfo items. The user id appears once at
 * the top, while each item carries its own device, repair and maintenance ids and a
 * sys_update_time, all as strings.
 */
package com.garrivel.smartmaintenance.bean.request;

public class DispatchAllRequestBean {

    public String maintenance_user_id;
    /**
     * list is null until set, and the setter stores the given array itself rather than a copy.
     */
    public DispatchInfo[] list;

    public String getMaintenance_user_id() {
        return maintenance_user_id;
    }

    public void setMaintenance_user_id(String maintenance_user_id) {
        this.maintenance_user_id = maintenance_user_id;
    }

    public DispatchInfo[] getList() {
        return list;
    }

    public void setList(DispatchInfo[] list) {
        this.list = list;
    }

    public static class DispatchInfo {

        public String device_id;
        public String repair_id;
        public String maintenance_id;
        /**
         * sys_update_time is kept as a string, so any time format passes unchecked; it sits beside
         * the three ids in every item.
         */
        public String sys_update_time;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getRepair_id() {
            return repair_id;
        }

        public void setRepair_id(String repair_id) {
            this.repair_id = repair_id;
        }

        public String getMaintenance_id() {
            return maintenance_id;
        }

        public void setMaintenance_id(String maintenance_id) {
            this.maintenance_id = maintenance_id;
        }

        public String getSys_update_time() {
            return sys_update_time;
        }

        public void setSys_update_time(String sys_update_time) {
            this.sys_update_time = sys_update_time;
        }
    }
}
