/*
 * Bundles user, company, config and websocket objects, two arrays of type and privilege entries,
 * and a token string into one bean. Each field is public and has a plain getter and setter that
 * store or return the value as given. Every reference field stays null until set. toString builds
 * a one-line summary from most of the fields.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.Arrays;

/**
 * 全部数据
 */
public class LoginBean extends BaseBean{

    public UserBean userInfo;
    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public CompanyBean companyInfo;
    public CompanyBean getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyBean companyInfo) {
        this.companyInfo = companyInfo;
    }

    public LoginConfig config;
    public LoginConfig getConfig() {
        return config;
    }

    public void setConfig(LoginConfig config) {
        this.config = config;
    }

    public LoginWebSocketInfo websocketInfo;

    public LoginWebSocketInfo getWebsocketInfo() {
        return websocketInfo;
    }

    public void setWebsocketInfo(LoginWebSocketInfo websocketInfo) {
        this.websocketInfo = websocketInfo;
    }

    public WbTypeInfo[] wbTypeInfo;

    /**
     * Returns the array itself, so writes into its slots change this bean; null until set.
     */
    public WbTypeInfo[] getWbTypeInfo() {
        return wbTypeInfo;
    }

    public void setWbTypeInfo(WbTypeInfo[] wbTypeInfo) {
        this.wbTypeInfo = wbTypeInfo;
    }

    public PrivilegeInfo[] privilegeInfo;

    /**
     * Same as the type array: the stored array is returned directly, and a null array stays null.
     */
    public PrivilegeInfo[] getPrivilegeInfo() {
        return privilegeInfo;
    }

    public void setPrivilegeInfo(PrivilegeInfo[] privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
    }

    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element through its own toString and gives "null" for a null
        // array; config and websocketInfo do not appear in this output.
        return "LoginBean{" +
                "userInfo=" + userInfo +
                ", companyInfo=" + companyInfo +
                ", wbTypeInfo=" + Arrays.toString(wbTypeInfo) +
                ", privilegeInfo=" + Arrays.toString(privilegeInfo) +
                ", token='" + token + '\'' +
                '}';
    }
}
