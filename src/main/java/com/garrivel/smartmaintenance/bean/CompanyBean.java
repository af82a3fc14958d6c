/*
 * Serializable holder of a company's ID, name and logo strings, each exposed both as a public
 * field and through a getter and setter.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 登录用户所属公司。
 */
public class CompanyBean implements Serializable {

    public String compID;
    public String compName;
    public String compLogo;

    public String getCompID() {
        return compID;
    }

    public void setCompID(String compID) {
        this.compID = compID;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCompLogo() {
        return compLogo;
    }

    public void setCompLogo(String compLogo) {
        this.compLogo = compLogo;
    }
}
