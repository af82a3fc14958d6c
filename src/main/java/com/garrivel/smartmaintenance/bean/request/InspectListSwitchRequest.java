/*
 * Switches one inspection plan on or off: inspect_plan_id picks the plan, is_start gives the new
 * state, and sys_update_time carries the plan's update time as a plain string.
 */
package com.garrivel.smartmaintenance.bean.request;

public class InspectListSwitchRequest {
    /**
     * inspect_plan_id : pwi1202206201425
     * sys_update_time : 2022-06-20 16:50:03
     * is_start : true
     */

    //巡检计划ID
    public String inspect_plan_id;
    //更新时间
    public String sys_update_time;
    //是否启用巡检计划
    public boolean is_start;

    public String getInspect_plan_id() {
        return inspect_plan_id;
    }

    public void setInspect_plan_id(String inspect_plan_id) {
        this.inspect_plan_id = inspect_plan_id;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    /**
     * is_start is a primitive, so a request that never calls setIs_start carries false.
     */
    public boolean isIs_start() {
        return is_start;
    }

    public void setIs_start(boolean is_start) {
        this.is_start = is_start;
    }
}
