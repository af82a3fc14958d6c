/*
 * Saves executed inspection items for one device together with the workload entries that go with
 * them. Besides the IDs, status, create_mode and time strings, it holds two lists: inspect_project
 * with one InspectProjectBean per item, and inspect_workload with one MaintenanceWorkloadBean per
 * cost line. Both lists are held by reference and stay null unless set.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;

import java.util.List;

/**
 * 巡检项执行保存
 */
public class InspectSaveRequest {


    /**
     * device_id : std12022061711590899144
     * create_mode : P
     * inspect_status : DO
     * actual_start_time : 2022-07-14 10:14:56 //开始时间 string
     * inspect_project : [{"project_id":"ipj120220617115949864N4","inspect_result":"N","inspect_remark":"一二","image":[],"measure_value":""}]
     * inspect_id : dmj12022061718375180832
     * sys_update_time : 2022-07-14 10:14:56
     * inspect_workload : [{"workload_id":"wid12022061718375180820","unit_price":18,"deduction_price":20,"res_user_id":"","price":1,"project_id":"ipj120220617115949864N4"}]
     */
    //巡检设备ID
    public String device_id;
    //巡检计划生成方式D:定检 P维保计划发起的巡检 M手动发起的巡检
    public String create_mode;
    //巡检状态
    public String inspect_status;
    //开始时间
    public String actual_start_time;
    //巡检项
    public List<InspectProjectBean> inspect_project;
    //巡检ID
    public String inspect_id;
    //更新时间
    public String sys_update_time;
    //巡检工时信息
    public List<MaintenanceWorkloadBean> inspect_workload;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getCreate_mode() {
        return create_mode;
    }

    public void setCreate_mode(String create_mode) {
        this.create_mode = create_mode;
    }

    public String getInspect_status() {
        return inspect_status;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    /**
     * The start time is a plain string; no format is enforced here.
     */
    public String getActual_start_time() {
        return actual_start_time;
    }

    public void setActual_start_time(String actual_start_time) {
        this.actual_start_time = actual_start_time;
    }

    /**
     * Returns the stored list of item results, so caller edits change this request.
     */
    public List<InspectProjectBean> getInspect_project() {
        return inspect_project;
    }

    public void setInspect_project(List<InspectProjectBean> inspect_project) {
        this.inspect_project = inspect_project;
    }

    public String getInspect_id() {
        return inspect_id;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    /**
     * The update time is passed through as text exactly as the caller set it.
     */
    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    /**
     * Workload entries. In the sample, each entry names the same project_id as an item in
     * inspect_project, which ties cost lines to items, but nothing here checks that link.
     */
    public List<MaintenanceWorkloadBean> getInspect_workload() {
        return inspect_workload;
    }

    public void setInspect_workload(List<MaintenanceWorkloadBean> inspect_workload) {
        this.inspect_workload = inspect_workload;
    }
}
