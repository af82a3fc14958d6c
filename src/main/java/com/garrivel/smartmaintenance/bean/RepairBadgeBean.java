/*
 * Carries a single unRepairedCount int on top of BaseBean; it stays 0 until it is set.
 */
package com.garrivel.smartmaintenance.bean;

public class RepairBadgeBean extends BaseBean{

    public int unRepairedCount;

    public int getUnRepairedCount() {
        return unRepairedCount;
    }

    public void setUnRepairedCount(int unRepairedCount) {
        this.unRepairedCount = unRepairedCount;
    }
}
