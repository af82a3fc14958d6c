/*
 * Describes one maintenance or repair entry for a device: who did it, when it ran, the fault type,
 * reason, solution and description, and a display color with priority and repair type names. Every
 * value, the times included, is a String, so nothing here parses or checks formats. Field names
 * use snake_case, so JSON keys with the same spelling bind directly, without the @JSONField
 * mapping that other beans in this package use.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class DeviceMaintenanceResumeDetail implements Serializable {

    /**
     * end_time, maintenance_time, start_time, fault_time and repair_time are plain text, so a
     * caller must parse them before comparing or ordering them, and an absent key leaves the field
     * null.
     */
    public String end_time;
    public String maintenance_time;
    /**
     * maintenance_id is the only id field in this record, and it is a plain string with no format
     * check.
     */
    public String maintenance_id;
    public String start_time;
    public String maintenance_user_name;
    public String fault_time;
    public String fault_reason;
    public String fault_solution;
    public String fault_describe;
    public String repair_user_name;
    public String fault_type_name;
    public String repair_time;
    /**
     * color is kept as text with no validation, so whatever string arrives is handed on unchanged.
     */
    public String color;
    public String repair_prior_name;
    public String repair_type_name;

    /**
     * Each getter and setter mirrors its public field one to one with no logic, so writing the
     * field directly has the same effect as calling the setter.
     */
    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMaintenance_time() {
        return maintenance_time;
    }

    public void setMaintenance_time(String maintenance_time) {
        this.maintenance_time = maintenance_time;
    }

    public String getMaintenance_id() {
        return maintenance_id;
    }

    public void setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getMaintenance_user_name() {
        return maintenance_user_name;
    }

    public void setMaintenance_user_name(String maintenance_user_name) {
        this.maintenance_user_name = maintenance_user_name;
    }

    public String getFault_time() {
        return fault_time;
    }

    public void setFault_time(String fault_time) {
        this.fault_time = fault_time;
    }

    public String getFault_reason() {
        return fault_reason;
    }

    public void setFault_reason(String fault_reason) {
        this.fault_reason = fault_reason;
    }

    public String getFault_solution() {
        return fault_solution;
    }

    public void setFault_solution(String fault_solution) {
        this.fault_solution = fault_solution;
    }

    public String getFault_describe() {
        return fault_describe;
    }

    public void setFault_describe(String fault_describe) {
        this.fault_describe = fault_describe;
    }

    public String getRepair_user_name() {
        return repair_user_name;
    }

    public void setRepair_user_name(String repair_user_name) {
        this.repair_user_name = repair_user_name;
    }

    public String getFault_type_name() {
        return fault_type_name;
    }

    public void setFault_type_name(String fault_type_name) {
        this.fault_type_name = fault_type_name;
    }

    public String getRepair_time() {
        return repair_time;
    }

    public void setRepair_time(String repair_time) {
        this.repair_time = repair_time;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRepair_prior_name() {
        return repair_prior_name;
    }

    public void setRepair_prior_name(String repair_prior_name) {
        this.repair_prior_name = repair_prior_name;
    }

    public String getRepair_type_name() {
        return repair_type_name;
    }

    public void setRepair_type_name(String repair_type_name) {
        this.repair_type_name = repair_type_name;
    }
}
