/*
 * Holds one progress log entry, reading the JSON keys user_name, operate_log and operate_time into
 * operator, progressStatus and time; time stays the raw string and is never parsed as a date.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ProgressBean {

    @JSONField(name = "user_name")
    public String operator;

    @JSONField(name = "operate_log")
    public String progressStatus;

    @JSONField(name = "operate_time")
    public String time;

    public String getOperator() {
        return operator;
    }



    public String getProgressStatus() {
        return progressStatus;
    }

    public String getTime() {
        return time;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
