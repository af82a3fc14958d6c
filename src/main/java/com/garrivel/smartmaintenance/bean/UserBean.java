/*
 * Holds a user's id, name, department id and roles. It is Serializable, so an instance can be
 * stored or passed whole.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 用户实体
 */
public class UserBean extends BaseBean implements Serializable{

    public String userID;
    public String userName;
    public String roleNames;
    public String deptID;
    /**
     * Roles appear twice, as the roleNames string and as this array. They are set separately and
     * nothing keeps them in agreement.
     */
    public String[] roles;

    public String getDeptID() {
        return deptID;
    }

    public String getRoleNames() {
        return roleNames;
    }

    /**
     * Returns the array itself, so edits to it change this bean.
     */
    public String[] getRoles() {
        return roles;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setDeptID(String deptID) {
        this.deptID = deptID;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
