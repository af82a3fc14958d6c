/*
 * Adds a deviceID string to BaseBean's message, result and data fields.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class AddDeviceResponseBean extends BaseBean implements Serializable {
    public String deviceID;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
