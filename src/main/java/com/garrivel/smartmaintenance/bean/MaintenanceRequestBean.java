/*
 * Pairs a spare part ID with a count, both plain strings that are never parsed or checked here.
 */
package com.garrivel.smartmaintenance.bean;

public class MaintenanceRequestBean {

    public String sparePartID;
    public String count;

    public String getCount() {
        return count;
    }

    public String getSparePartID() {
        return sparePartID;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setSparePartID(String sparePartID) {
        this.sparePartID = sparePartID;
    }
}
