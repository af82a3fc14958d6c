/*
 * Saves the results for one device and moves on to the next. It carries the inspection and device
 * IDs, the status to set, create_mode, sys_update_time and a list of InspectProjectBean results.
 * Compared with InspectSaveRequest it has no start time and no workload list.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.garrivel.smartmaintenance.bean.InspectProjectBean;

import java.util.List;

/**
 * 巡检保存并下一台
 */
public class InspectSaveNextRequest {


    /**
     * create_mode : P
     * sys_update_time : 2022-07-18-16:57:00
     * inspect_id : dmj12022061911249683825
     * inspect_status : DO
     * inspect_project : [{"inspect_result":"Y","inspect_remark":"2","project_id":"ipj120220619112427674ZR","image":[],"measure_value":""}]
     * device_id : dmj12022061911134636598
     */
    //巡检计划生成方式
    public String create_mode;
    //更新时间
    public String sys_update_time;
    //巡检ID
    public String inspect_id;
    //巡检状态
    public String inspect_status;
    //巡检项
    public List<InspectProjectBean> inspect_project;
    //设备ID
    public String device_id;

    /**
     * create_mode is a free string; the sample uses P, and nothing here limits it to known values.
     */
    public String getCreate_mode() {
        return create_mode;
    }

    public void setCreate_mode(String create_mode) {
        this.create_mode = create_mode;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    public String getInspect_id() {
        return inspect_id;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    public String getInspect_status() {
        return inspect_status;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    /**
     * Returns the list itself, not a copy. A null list and an empty one are both possible, and
     * this class does not tell them apart.
     */
    public List<InspectProjectBean> getInspect_project() {
        return inspect_project;
    }

    /**
     * Keeps the caller's list by reference, so items added to it later also end up in the request.
     */
    public void setInspect_project(List<InspectProjectBean> inspect_project) {
        this.inspect_project = inspect_project;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
