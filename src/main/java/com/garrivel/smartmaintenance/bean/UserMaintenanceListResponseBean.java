/*
 * Carries one row of a user's maintenance list: device, fault, priority label, colours, status
 * name and two times. All are plain strings, added to whatever BaseBean declares. Accessors only
 * read or write fields and do no parsing of times or colours.
 */
package com.garrivel.smartmaintenance.bean;

public class UserMaintenanceListResponseBean extends BaseBean {

    public String color;
    public String device_id;
    public String device_name;
    public String fault_describe;
    public String maintenance_id;
    /**
     * Two colour strings, color and maintenance_status_color, are kept side by side and set
     * independently.
     */
    public String maintenance_status_color;
    public String repair_prior_name;

    public String fault_type_name;


    public String repair_time;
    /**
     * Only a setter is declared for this field, so reads go through the public field directly.
     */
    public String maintenance_time;

    /**
     * A label with no matching status code field in this class.
     */
    public String status_name;

    public String getColor() {
        return color;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getFault_describe() {
        return fault_describe;
    }

    public String getFault_type_name() {
        return fault_type_name;
    }

    public String getMaintenance_id() {
        return maintenance_id;
    }

    public String getMaintenance_status_color() {
        return maintenance_status_color;
    }

    public String getRepair_prior_name() {
        return repair_prior_name;
    }

    public String getRepair_time() {
        return repair_time;
    }

    /**
     * Returns the stored label unchanged, or null if the response omitted it.
     */
    public String getStatus_name() {
        return status_name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setFault_describe(String fault_describe) {
        this.fault_describe = fault_describe;
    }

    public void setFault_type_name(String fault_type_name) {
        this.fault_type_name = fault_type_name;
    }

    public void setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
    }

    public void setMaintenance_status_color(String maintenance_status_color) {
        this.maintenance_status_color = maintenance_status_color;
    }

    /**
     * Sets maintenance_time, which has no getter, unlike repair_time beside it.
     */
    public void setMaintenance_time(String maintenance_time) {
        this.maintenance_time = maintenance_time;
    }

    public void setRepair_prior_name(String repair_prior_name) {
        this.repair_prior_name = repair_prior_name;
    }

    public void setRepair_time(String repair_time) {
        this.repair_time = repair_time;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
