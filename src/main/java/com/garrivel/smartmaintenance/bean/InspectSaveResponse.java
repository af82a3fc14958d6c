/*
 * Holds a status and a last-update time as strings, each read and written through a matching
 * getter and setter; both start as null and no value is checked.
 */
package com.garrivel.smartmaintenance.bean;

/**
 * 巡检结果
 */
public class InspectSaveResponse extends BaseBean {
    /**
     * 巡检项状态（转单之后，状态为"转工单跳过巡检"）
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
