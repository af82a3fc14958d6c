/*
 * Adds a repairID to BaseBean's fields; JSONField maps it to and from the key repair_id.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AddRepairResponseBean extends BaseBean implements Serializable {
    @JSONField(name = "repair_id")
    public String repairID;

    public String getRepairID() {
        return repairID;
    }

    public void setRepairID(String repairID) {
        this.repairID = repairID;
    }
}
