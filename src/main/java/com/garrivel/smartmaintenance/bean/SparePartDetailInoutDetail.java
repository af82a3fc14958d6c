/*
 * Records one stock movement of a spare part, with in_count and out_count held as separate ints.
 * Field names are already snake_case and carry no @JSONField, so they bind under the names
 * fastjson derives from the fields and accessors. Apart from inout_id and spare_parts_id, the
 * part, warehouse, type and user appear only as names and specs. Both counts read 0 when their
 * keys are missing, and the String fields stay null.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class SparePartDetailInoutDetail extends BaseBean implements Serializable {
    /**
     * in_count and out_count are independent; nothing here stops both being nonzero or computes a
     * net change, so a caller wanting one subtracts them, for example in_count 5 and out_count 2
     * give 3.
     */
    public int in_count;
    public String inout_id;
    /**
     * Kept as the raw String received, with no parsing or format check.
     */
    public String inout_time;
    public String inout_type_name;
    public String manage_type_name;
    public int out_count;
    public String remark;
    /**
     * Links the movement to a part by id, while warehouse and user are held only by name; the name
     * and spec copies here are set independently and are not refreshed from any SparePartBean.
     */
    public String spare_parts_id;
    public String spare_parts_name;
    public String spare_parts_spec;
    public String spare_parts_type_name;
    public String user_name;
    public String warehouse_name;

    public int getIn_count() {
        return in_count;
    }

    public String getInout_id() {
        return inout_id;
    }

    public String getInout_time() {
        return inout_time;
    }

    public String getInout_type_name() {
        return inout_type_name;
    }

    public String getManage_type_name() {
        return manage_type_name;
    }

    public int getOut_count() {
        return out_count;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpare_parts_id() {
        return spare_parts_id;
    }

    public String getSpare_parts_name() {
        return spare_parts_name;
    }

    public String getSpare_parts_spec() {
        return spare_parts_spec;
    }

    public String getSpare_parts_type_name() {
        return spare_parts_type_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    /**
     * Accepts any int, negatives included; no range check is made here or in setOut_count.
     */
    public void setIn_count(int in_count) {
        this.in_count = in_count;
    }

    public void setInout_id(String inout_id) {
        this.inout_id = inout_id;
    }

    public void setInout_time(String inout_time) {
        this.inout_time = inout_time;
    }

    public void setInout_type_name(String inout_type_name) {
        this.inout_type_name = inout_type_name;
    }

    public void setManage_type_name(String manage_type_name) {
        this.manage_type_name = manage_type_name;
    }

    public void setOut_count(int out_count) {
        this.out_count = out_count;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpare_parts_id(String spare_parts_id) {
        this.spare_parts_id = spare_parts_id;
    }

    public void setSpare_parts_name(String spare_parts_name) {
        this.spare_parts_name = spare_parts_name;
    }

    public void setSpare_parts_spec(String spare_parts_spec) {
        this.spare_parts_spec = spare_parts_spec;
    }

    public void setSpare_parts_type_name(String spare_parts_type_name) {
        this.spare_parts_type_name = spare_parts_type_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }
}
