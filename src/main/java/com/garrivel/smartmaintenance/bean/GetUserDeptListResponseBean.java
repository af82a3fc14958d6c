/*
 * Returns an array of department id strings on top of BaseBean, and the array stays null if it is
 * never set.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class GetUserDeptListResponseBean extends BaseBean implements Serializable {
    public String[] deptIdList;

    public String[] getDeptIdList() {
        return deptIdList;
    }

    public void setDeptIdList(String[] deptIdList) {
        this.deptIdList = deptIdList;
    }
}
