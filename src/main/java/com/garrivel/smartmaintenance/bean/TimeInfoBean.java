/*
 * Carries four time values as plain strings through public fields and matching accessors. Because
 * it implements Serializable, an instance can be written out whole. Nothing here parses, orders or
 * checks the times, so start_time may be later than end_time, or null.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class TimeInfoBean implements Serializable {
    public String end_time;
    public String inspect_time;
    public String maintenance_time;
    public String start_time;
    public String getEnd_time() {
        return end_time;
    }

    public String getInspect_time() {
        return inspect_time;
    }

    public String getMaintenance_time() {
        return maintenance_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setInspect_time(String inspect_time) {
        this.inspect_time = inspect_time;
    }

    public void setMaintenance_time(String maintenance_time) {
        this.maintenance_time = maintenance_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }


}
