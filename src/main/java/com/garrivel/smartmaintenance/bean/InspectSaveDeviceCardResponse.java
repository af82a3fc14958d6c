/*
 * Carries two strings, a status and a last-update time, each with a plain getter and setter; the
 * status text is passed through as-is, so matching it against a known value is up to the caller.
 */
package com.garrivel.smartmaintenance.bean;

/**
 * 巡检结果（单个标准项提交）
 */
public class InspectSaveDeviceCardResponse extends BaseBean {
    /**
     * 巡检标准项状态（转单之后，状态为"转工单跳过巡检"）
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
