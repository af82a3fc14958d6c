/*
 * Holds one is_start boolean, which is false unless set; its getter isIs_start uses the boolean is
 * prefix.
 */
package com.garrivel.smartmaintenance.bean.request;

public class FaultReasonListRequestBean {
    public boolean is_start;

    public boolean isIs_start() {
        return is_start;
    }

    public void setIs_start(boolean is_start) {
        this.is_start = is_start;
    }
}
