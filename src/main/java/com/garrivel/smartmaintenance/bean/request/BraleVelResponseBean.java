/*
 * Holds one fault-reason record: an id, two rate strings, the reason, text for the judging and
 * repair methods, and two PictureBean lists. It extends BaseBean and implements Serializable, so
 * Java serialization covers these fields.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.PictureBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field changes that value, and copies serialized earlier no longer read back.
 */
public class BraleVelResponseBean extends BaseBean implements Serializable{
    public String fault_reason_id;
    /**
     * device_rate and device_group_rate are strings, so a caller that needs numbers must parse
     * them; nothing here checks their format.
     */
    public String device_rate;
    public String device_group_rate;
    public String fault_reason;
    public String fault_judge_method;
    public String fault_repair_method;
    /**
     * Serializing an instance works only if the list and its PictureBean items are serializable at
     * run time; otherwise Java throws NotSerializableException.
     */
    public List<PictureBean> fault_repair_img;
    public List<PictureBean> fault_judge_img;

    public String getDevice_group_rate() {
        return device_group_rate;
    }

    public String getDevice_rate() {
        return device_rate;
    }

    public List<PictureBean> getFault_judge_img() {
        return fault_judge_img;
    }

    public String getFault_judge_method() {
        return fault_judge_method;
    }

    public String getFault_reason() {
        return fault_reason;
    }

    public String getFault_reason_id() {
        return fault_reason_id;
    }

    public List<PictureBean> getFault_repair_img() {
        return fault_repair_img;
    }

    public String getFault_repair_method() {
        return fault_repair_method;
    }

    public void setDevice_group_rate(String device_group_rate) {
        this.device_group_rate = device_group_rate;
    }

    public void setDevice_rate(String device_rate) {
        this.device_rate = device_rate;
    }

    public void setFault_judge_img(List<PictureBean> fault_judge_img) {
        this.fault_judge_img = fault_judge_img;
    }

    public void setFault_judge_method(String fault_judge_method) {
        this.fault_judge_method = fault_judge_method;
    }

    public void setFault_reason(String fault_reason) {
        this.fault_reason = fault_reason;
    }

    public void setFault_reason_id(String fault_reason_id) {
        this.fault_reason_id = fault_reason_id;
    }

    public void setFault_repair_img(List<PictureBean> fault_repair_img) {
        this.fault_repair_img = fault_repair_img;
    }

    public void setFault_repair_method(String fault_repair_method) {
        this.fault_repair_method = fault_repair_method;
    }
}
