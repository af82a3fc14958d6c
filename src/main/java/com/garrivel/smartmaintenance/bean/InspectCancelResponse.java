/*
 * Holds the same two text fields as the approve response, an update time and an inspection status,
 * each reachable as a public field or through its plain accessor pair.
 */
package com.garrivel.smartmaintenance.bean;

public class InspectCancelResponse extends BaseBean {
    public String sys_update_time;
    public String inspect_status;

    public String getInspect_status() {
        return inspect_status;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }
}
