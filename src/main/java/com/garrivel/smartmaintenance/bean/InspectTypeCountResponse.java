/*
 * Carries inspection-order counts split by cycle: day, week, month, year and other. Each is a
 * primitive int, so a count that is never set reads as 0 rather than null. The class adds only
 * accessors to what BaseBean provides.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 点检单按周期类型的数量。
 */
public class InspectTypeCountResponse extends BaseBean implements Serializable {

    public int day;
    public int week;
    public int month;
    public int year;
    /**
     * Count for any cycle not covered by the four named ones.
     */
    public int other;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }
}
