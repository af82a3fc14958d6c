/*
 * Carries two String values, inspect_status and sys_update_time, on top of BaseBean; nothing here
 * parses or checks them, so a caller comparing status codes works with raw strings.
 */
package com.garrivel.smartmaintenance.bean;

/**
 * 开始盘点
 */
public class StartInspectResponse extends BaseBean {

    public String inspect_status;
    public String sys_update_time;

    public String getInspect_status() {
        return inspect_status;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }
}
