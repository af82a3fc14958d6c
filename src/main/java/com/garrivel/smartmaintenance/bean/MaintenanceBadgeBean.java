/*
 * Carries one count, unorderedCount, bound by exact field name; an absent key leaves 0.
 */
package com.garrivel.smartmaintenance.bean;

public class MaintenanceBadgeBean extends BaseBean {

    public int unorderedCount;

    public int getUnorderedCount() {
        return unorderedCount;
    }

    public void setUnorderedCount(int unorderedCount) {
        this.unorderedCount = unorderedCount;
    }
}
