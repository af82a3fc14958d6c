/*
 * Holds a pair of string identifiers as public fields with matching accessors. Both stay null
 * until set, and their snake_case names double as the bean's property names.
 */
package com.garrivel.smartmaintenance.bean.request;

public class IsInspectRequestBean {


    /**
     * device_id : string
     * inspect_id : string
     */

    public String device_id;
    public String inspect_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getInspect_id() {
        return inspect_id;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }
}
