/*
 * Holds two String arrays, xData and yData, and nothing here checks that their lengths match.
 */
package com.garrivel.smartmaintenance.bean;

public class FaultReportBean {

    public String[] xData;
    public String[] yData;

    public String[] getxData() {
        return xData;
    }

    public void setxData(String[] xData) {
        this.xData = xData;
    }

    public String[] getyData() {
        return yData;
    }

    public void setyData(String[] yData) {
        this.yData = yData;
    }
}
