/*
 * Wraps a total count kept as a string and a dataList of InspectDetailForList entries, each with
 * plain get and set accessors; parse count before using it as a number.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

/**
 * 巡检计划列表
 */
public class InspectPlanListResponse extends BaseBean{
    /**
     * 总条数
     */
    public String count;
    /**
     * 数据
     */
    public List<InspectDetailForList> dataList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<InspectDetailForList> getDataList() {
        return dataList;
    }

    public void setDataList(List<InspectDetailForList> dataList) {
        this.dataList = dataList;
    }
}
