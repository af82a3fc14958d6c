/*
 * Holds an on/off flag and a list of TimeInfoBean entries, and does not extend BaseBean.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

public class GetDNDModeResponse implements Serializable {
    /**
     * is_start_notdisturb defaults to false, and the list stays null if it is never set, even when
     * the flag is true.
     */
    public boolean is_start_notdisturb;
    public List<TimeInfoBean> notdisturb_times;

    public boolean isIs_start_notdisturb() {
        return is_start_notdisturb;
    }

    public void setIs_start_notdisturb(boolean is_start_notdisturb) {
        this.is_start_notdisturb = is_start_notdisturb;
    }

    public List<TimeInfoBean> getNotdisturb_times() {
        return notdisturb_times;
    }

    public void setNotdisturb_times(List<TimeInfoBean> notdisturb_times) {
        this.notdisturb_times = notdisturb_times;
    }
}
