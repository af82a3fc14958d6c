/*
 * Carries one sys_update_time string, bound by its exact key and null when absent.
 */
package com.garrivel.smartmaintenance.bean;

public class MaintenanceHandleResponse extends BaseBean {

    public String sys_update_time;

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }
}
