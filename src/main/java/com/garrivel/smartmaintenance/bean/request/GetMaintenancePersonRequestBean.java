/*
 * Holds a status string and an array of strings named deptList. deptList is a camelCase name with
 * no @JSONField, unlike the snake_case fields elsewhere here.
 */
package com.garrivel.smartmaintenance.bean.request;

public class GetMaintenancePersonRequestBean {

    public String status;
    public String[] deptList;

    public String[] getDeptList() {
        return deptList;
    }

    public String getStatus() {
        return status;
    }

    public void setDeptList(String[] deptList) {
        this.deptList = deptList;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
