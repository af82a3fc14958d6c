/*
 * Adds a sparePartID string to BaseBean's message, result and data fields.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class AddPartsResponseBean extends BaseBean implements Serializable {
    public String sparePartID;

    public String getSparePartID() {
        return sparePartID;
    }

    public void setSparePartID(String sparePartID) {
        this.sparePartID = sparePartID;
    }
}
