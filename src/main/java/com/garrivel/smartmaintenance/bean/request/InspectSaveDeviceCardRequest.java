/*
 * Records the outcome of a single inspection item on one device. It names the inspection and the
 * device, the status to set, one InspectProjectBean holding the result, and sys_update_time. It
 * differs from InspectSaveNextRequest in holding one item rather than a list.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.garrivel.smartmaintenance.bean.InspectProjectBean;

/**
 *巡检设备项目完成/撤销
 */
public class InspectSaveDeviceCardRequest {

    /**
     * sys_update_time : 2022-07-08 15:03:26 string
     * inspect_id : dmj1 string
     * inspect_status : DO string
     * device_id : std string
     * inspect_project : {"inspect_result":"Y","inspect_remark":"rr","project_id":"ipj1","image":[],"measure_value":""} object
     */

    //巡检ID
    public String inspect_id;
    //巡检状态
    public String inspect_status;
    //设备ID
    public String device_id;
    //巡检项
    public InspectProjectBean inspect_project;
    //更新时间
    public String sys_update_time;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getInspect_id() {
        return inspect_id;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    /**
     * Returns the same InspectProjectBean object that was stored, so changes made through it alter
     * this request.
     */
    public InspectProjectBean getInspect_project() {
        return inspect_project;
    }

    public void setInspect_project(InspectProjectBean inspect_project) {
        this.inspect_project = inspect_project;
    }

    public String getInspect_status() {
        return inspect_status;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    /**
     * The update time is kept as a plain string with no format check in this class.
     */
    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }
}
