/*
 * Carries two text values, an update time and an inspection status, in public fields that the
 * getters and setters read and write directly, with no checks or conversion.
 */
package com.garrivel.smartmaintenance.bean;

public class InspectApproveResponse extends BaseBean {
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
