/*
 * Wraps a list of ProgressBean entries under repairInfo; the list stays null until set or bound,
 * so callers must check before iterating.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairProgressBean extends BaseBean implements Serializable {
    public ArrayList<ProgressBean> repairInfo;

    public ArrayList<ProgressBean> getRepairInfo() {
        return repairInfo;
    }

    public void setRepairInfo(ArrayList<ProgressBean> repairInfo) {
        this.repairInfo = repairInfo;
    }
}
