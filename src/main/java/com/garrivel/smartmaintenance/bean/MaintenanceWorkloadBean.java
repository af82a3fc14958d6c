/*
 * Groups an inspect user and a maintenance user (an id and a name for each), a free-text remark
 * and a list of TimeInfoBean entries. With no @JSONField annotations, the snake_case field names
 * are the names a JSON mapper uses. The class declares no constructor, so Java's default no-arg
 * constructor is the only way to create it.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

public class MaintenanceWorkloadBean implements Serializable {

    public String inspect_user_id;

    public String inspect_user_name;

    public String maintenance_user_id;

    public String maintenance_user_name;

    public String remark;

    /**
     * time_list stays null until it is set, so code that iterates it must handle null as well as
     * an empty list.
     */
    public List<TimeInfoBean> time_list;

    public String getInspect_user_id() {
        return inspect_user_id;
    }

    public String getInspect_user_name() {
        return inspect_user_name;
    }

    public String getMaintenance_user_id() {
        return maintenance_user_id;
    }

    public String getMaintenance_user_name() {
        return maintenance_user_name;
    }

    public String getRemark() {
        return remark;
    }

    public List<TimeInfoBean> getTime_list() {
        return time_list;
    }

    public void setInspect_user_id(String inspect_user_id) {
        this.inspect_user_id = inspect_user_id;
    }

    public void setInspect_user_name(String inspect_user_name) {
        this.inspect_user_name = inspect_user_name;
    }

    public void setMaintenance_user_id(String maintenance_user_id) {
        this.maintenance_user_id = maintenance_user_id;
    }

    public void setMaintenance_user_name(String maintenance_user_name) {
        this.maintenance_user_name = maintenance_user_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime_list(List<TimeInfoBean> time_list) {
        this.time_list = time_list;
    }
}
