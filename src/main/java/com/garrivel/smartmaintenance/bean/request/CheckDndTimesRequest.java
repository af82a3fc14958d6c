/*
 * Wraps one list of TimeInfoBean entries under notdisturb_times. The setter keeps the caller's
 * list itself, so later edits to that list show through the getter.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.garrivel.smartmaintenance.bean.TimeInfoBean;

import java.util.List;

public class CheckDndTimesRequest {

    public List<TimeInfoBean> notdisturb_times;

    public List<TimeInfoBean> getNotdisturb_times() {
        return notdisturb_times;
    }

    public void setNotdisturb_times(List<TimeInfoBean> notdisturb_times) {
        this.notdisturb_times = notdisturb_times;
    }
}
