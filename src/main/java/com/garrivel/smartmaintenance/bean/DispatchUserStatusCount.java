/*
 * Holds four ints, all, busy, idle and pending, and serves as the count object inside
 * DispatchUserStatusResponseBean. It neither extends BaseBean nor implements Serializable.
 */
package com.garrivel.smartmaintenance.bean;

public class DispatchUserStatusCount {
    /**
     * Nothing here requires all to equal the sum of the other three, and each field is 0 until
     * set.
     */
    public int all;
    public int busy;
    public int idle;
    public int pending;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getBusy() {
        return busy;
    }

    public void setBusy(int busy) {
        this.busy = busy;
    }

    public int getIdle() {
        return idle;
    }

    public void setIdle(int idle) {
        this.idle = idle;
    }

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }
}
