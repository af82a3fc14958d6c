/*
 * Holds an array of ExperienceSolution entries, each with one fault_solution text bound through
 * @JSONField. The outer bean extends BaseBean.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ExperienceSolutionBean extends BaseBean implements Serializable {

    /**
     * dataList is an array, not a List as in ExperienceReasonBean, so callers index it directly,
     * and a null array has no length to read.
     */
    public ExperienceSolution[] dataList;

    public ExperienceSolution[] getDataList() {
        return dataList;
    }

    public void setDataList(ExperienceSolution[] dataList) {
        this.dataList = dataList;
    }

    public static class ExperienceSolution {
        @JSONField(name = "fault_solution")
        public String faultSolution;

        public String getFaultSolution() {
            return faultSolution;
        }

        public void setFaultSolution(String faultSolution) {
            this.faultSolution = faultSolution;
        }
    }
}
