/*
 * Names one inspection and a list of device IDs for it, one string per device; the list is stored
 * and returned by reference, not copied.
 */
package com.garrivel.smartmaintenance.bean.request;

import java.util.List;

public class InspectSaveBadDeviceRequest {

    /**
     * device_id : ["dmj120220605133457563Jcu"]
     * inspect_id :
     */

    public List<String> device_id;
    public String inspect_id;

    public List<String> getDevice_id() {
        return device_id;
    }

    public void setDevice_id(List<String> device_id) {
        this.device_id = device_id;
    }

    public String getInspect_id() {
        return inspect_id;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }
}
