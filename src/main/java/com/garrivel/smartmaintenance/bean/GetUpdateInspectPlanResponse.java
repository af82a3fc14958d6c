/*
 * Holds a plan's start and end times as text and two String arrays of user ids and user names, and
 * extends BaseBean.
 */
package com.garrivel.smartmaintenance.bean;

public class GetUpdateInspectPlanResponse extends BaseBean {

    public String plan_end_time;
    public String plan_start_time;
    /**
     * user_id and user_name are separate arrays, and nothing here keeps their lengths equal, so
     * pairing them by index depends entirely on the payload.
     */
    public String[] user_id;
    public String[] user_name;

    public String getPlan_end_time() {
        return plan_end_time;
    }

    public void setPlan_end_time(String plan_end_time) {
        this.plan_end_time = plan_end_time;
    }

    public String getPlan_start_time() {
        return plan_start_time;
    }

    public void setPlan_start_time(String plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    public String[] getUser_id() {
        return user_id;
    }

    public void setUser_id(String[] user_id) {
        this.user_id = user_id;
    }

    public String[] getUser_name() {
        return user_name;
    }

    public void setUser_name(String[] user_name) {
        this.user_name = user_name;
    }
}
