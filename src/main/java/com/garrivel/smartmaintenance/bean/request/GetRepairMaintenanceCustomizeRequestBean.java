/*
 * Carries a set of table names for one request; the setter keeps the given array by reference.
 */
package com.garrivel.smartmaintenance.bean.request;

public class GetRepairMaintenanceCustomizeRequestBean {

    public String[] table_name;

    public String[] getTable_name() {
        return table_name;
    }

    public void setTable_name(String[] table_name) {
        this.table_name = table_name;
    }
}
