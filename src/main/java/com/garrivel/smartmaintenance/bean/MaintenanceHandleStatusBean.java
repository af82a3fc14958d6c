/*
 * Describes one handle entry: name and status bind from handle_name and handle_status, while
 * select is an extra flag held alongside them.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MaintenanceHandleStatusBean implements Serializable {

    @JSONField(name = "handle_name")
    public String handleName;

    @JSONField(name = "handle_status")
    public String handleStatus;

    /**
     * Starts false for every new instance, so entries built from JSON are unselected until
     * setSelect is called.
     */
    public boolean select = false;

    public String getHandleName() {
        return handleName;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
