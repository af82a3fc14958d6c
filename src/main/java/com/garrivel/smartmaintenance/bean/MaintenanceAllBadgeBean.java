/*
 * Carries two badge counts, mine and total, bound by field name; a missing count reads as 0.
 */
package com.garrivel.smartmaintenance.bean;

public class MaintenanceAllBadgeBean extends BaseBean {

    public int mine;
    public int total;

    public int getMine() {
        return mine;
    }

    public int getTotal() {
        return total;
    }

    public void setMine(int mine) {
        this.mine = mine;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
