/*
 * Wraps a total count as text and a dataList of InspectProjectListBean items, each accessor
 * reading or writing its field directly; parse count before using it as a number.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

/**
 * 巡检项
 */
public class InspectionProjectListResponse extends BaseBean {
    /**
     * 总条数
     */
    public String count;
    /**
     * 数据
     */
    public List<InspectProjectListBean> dataList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<InspectProjectListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<InspectProjectListBean> dataList) {
        this.dataList = dataList;
    }
}
