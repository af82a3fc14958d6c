/*
 * Adds a class_id and a class_name to BaseBean's fields, together with start and end times split
 * into hour and minute strings and an isNextDay flag.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ClassInfoByTimeBean extends BaseBean {
    @JSONField(name = "class_id")
    public String classId;
    @JSONField(name = "class_name")
    public String className;

    /**
     * Unlike the other keys, this one is camelCase. It is also a String rather than a boolean, so
     * callers compare its text.
     */
    @JSONField(name = "isNextDay")
    public String isNextDay;
    /**
     * Hours and minutes are separate strings, so building a time such as 22:30 means parsing
     * start_h "22" and start_m "30" yourself.
     */
    @JSONField(name = "start_h")
    public String startH;
    @JSONField(name = "start_m")
    public String startM;
    @JSONField(name = "end_h")
    public String endH;
    @JSONField(name = "end_m")
    public String endM;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getEndH() {
        return endH;
    }

    public String getEndM() {
        return endM;
    }

    public String getIsNextDay() {
        return isNextDay;
    }

    public String getStartH() {
        return startH;
    }

    public String getStartM() {
        return startM;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setEndH(String endH) {
        this.endH = endH;
    }

    public void setEndM(String endM) {
        this.endM = endM;
    }

    public void setIsNextDay(String isNextDay) {
        this.isNextDay = isNextDay;
    }

    public void setStartH(String startH) {
        this.startH = startH;
    }

    public void setStartM(String startM) {
        this.startM = startM;
    }
}
