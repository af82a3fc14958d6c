/*
 * Carries a plan status and a last-update time as two plain strings with matching accessors, both
 * null until set; unlike its sibling response types it does not extend BaseBean.
 */
package com.garrivel.smartmaintenance.bean;

/**
 * 巡检计划状态(查询)
 */
public class InspectPlanResponse{
    /**
     * 巡检计划状态
     */
    public String inspect_status;
    /**
     * 最新修改时间
     */
    public String sys_update_time;

    public String getInspect_status() {
        return inspect_status;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }
}
