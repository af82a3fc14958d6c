/*
 * Carries one sys_update_time string, bound by exact key; unlike MaintenanceHandleResponse it also
 * implements Serializable.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class MaintenanceResponseBean extends BaseBean implements Serializable {

    public String sys_update_time;

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }
}
