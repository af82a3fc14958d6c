/*
 * Holds a user's id and name, an on/off flag and a list of TimeInfoBean time ranges as public
 * fields with snake_case accessors. The flag and the list are independent: nothing clears the
 * ranges when the flag is false or requires any when it is true.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.garrivel.smartmaintenance.bean.TimeInfoBean;

import java.util.List;

public class SaveDndModeRequest {


    /**
     * is_start_notdisturb : true
     * notdisturb_times : [{"end_time":"string","start_time":"string"}]
     * user_id : string
     * user_name : string
     */

    public boolean is_start_notdisturb;
    public List<TimeInfoBean> notdisturb_times;
    public String user_id;
    public String user_name;

    public List<TimeInfoBean> getNotdisturb_times() {
        return notdisturb_times;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Named isIs_start_notdisturb so JavaBeans naming derives the property is_start_notdisturb,
     * matching the field. The flag defaults to false.
     */
    public boolean isIs_start_notdisturb() {
        return is_start_notdisturb;
    }

    public void setIs_start_notdisturb(boolean is_start_notdisturb) {
        this.is_start_notdisturb = is_start_notdisturb;
    }

    public void setNotdisturb_times(List<TimeInfoBean> notdisturb_times) {
        this.notdisturb_times = notdisturb_times;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }




}
