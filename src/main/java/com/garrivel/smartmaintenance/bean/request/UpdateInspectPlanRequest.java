/*
 * Carries the values for changing an inspection plan: its id, its status, the planned start and
 * end times, and the user ids as an array, with no validation or conversion of any of them.
 */
package com.garrivel.smartmaintenance.bean.request;

public class UpdateInspectPlanRequest {
    public String inspect_id;
    public String inspect_status;
    public String plan_end_time;
    public String plan_start_time;
    /**
     * Several user ids travel in one array, which the setter and getter pass by reference rather
     * than copying.
     */
    public String[] user_id;

    public String getInspect_id() {
        return inspect_id;
    }

    public String getInspect_status() {
        return inspect_status;
    }

    public String getPlan_end_time() {
        return plan_end_time;
    }

    public String getPlan_start_time() {
        return plan_start_time;
    }

    public String[] getUser_id() {
        return user_id;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    public void setPlan_end_time(String plan_end_time) {
        this.plan_end_time = plan_end_time;
    }

    public void setPlan_start_time(String plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    public void setUser_id(String[] user_id) {
        this.user_id = user_id;
    }
}
