/*
 * Carries an inspect id and an inspect status to send with it, both free strings with no check on
 * their values.
 */
package com.garrivel.smartmaintenance.bean.request;

public class CancelInspectRequest {
    public String inspect_id;
    public String inspect_status;

    public String getInspect_id() {
        return inspect_id;
    }

    public String getInspect_status() {
        return inspect_status;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }
}
