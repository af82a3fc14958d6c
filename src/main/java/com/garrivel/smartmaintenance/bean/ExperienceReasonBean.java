/*
 * Lists reason and solution pairs: the outer bean extends BaseBean and carries a list of
 * ExperienceReason entries. Both the outer bean and the nested class are Serializable.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ExperienceReasonBean extends BaseBean implements Serializable {

    public List<ExperienceReason> dataList;

    public List<ExperienceReason> getDataList() {
        return dataList;
    }

    public void setDataList(List<ExperienceReason> dataList) {
        this.dataList = dataList;
    }

    public static class ExperienceReason implements Serializable {
        @JSONField(name = "fault_reason")
        public String faultReason;
        @JSONField(name = "fault_solution")
        public String faultSolution;

        public String getFaultReason() {
            return faultReason;
        }

        public void setFaultReason(String faultReason) {
            this.faultReason = faultReason;
        }

        public String getFaultSolution() {
            return faultSolution;
        }

        public void setFaultSolution(String faultSolution) {
            this.faultSolution = faultSolution;
        }
    }
}
