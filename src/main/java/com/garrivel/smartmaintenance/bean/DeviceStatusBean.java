/*
 * Gives per-category device tallies (fault, examine, maintain, abandoned, free, success and total)
 * plus a name and an enable flag, and extends BaseBean. Nothing here relates the category tallies
 * to total_number or checks that they add up.
 */
package com.garrivel.smartmaintenance.bean;

public class DeviceStatusBean extends BaseBean {

    /**
     * Each int defaults to 0 and enable defaults to false when an instance is built without
     * setting them, so a missing value reads the same as a real zero or false.
     */
    public int fault_number;
    public int examine_number;
    public int maintain_number;
    public int abandoned_number;
    public int total_number;
    public String wb_name;
    public int free_number;
    public boolean enable;
    public int success_number;

    public int getFault_number() {
        return fault_number;
    }

    public void setFault_number(int fault_number) {
        this.fault_number = fault_number;
    }

    public int getExamine_number() {
        return examine_number;
    }

    public void setExamine_number(int examine_number) {
        this.examine_number = examine_number;
    }

    public int getMaintain_number() {
        return maintain_number;
    }

    public void setMaintain_number(int maintain_number) {
        this.maintain_number = maintain_number;
    }

    public int getAbandoned_number() {
        return abandoned_number;
    }

    public void setAbandoned_number(int abandoned_number) {
        this.abandoned_number = abandoned_number;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public String getWb_name() {
        return wb_name;
    }

    public void setWb_name(String wb_name) {
        this.wb_name = wb_name;
    }

    public int getFree_number() {
        return free_number;
    }

    public void setFree_number(int free_number) {
        this.free_number = free_number;
    }

    /**
     * isEnable follows the boolean getter pattern, which gives the bean property the name enable.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getSuccess_number() {
        return success_number;
    }

    public void setSuccess_number(int success_number) {
        this.success_number = success_number;
    }
}
