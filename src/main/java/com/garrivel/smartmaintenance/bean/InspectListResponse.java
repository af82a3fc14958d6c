/*
 * Wraps a set of inspection rows. dataList holds InspectDetailForList items and count is a string;
 * nothing here ties count to the list's size or parses it as a number.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class InspectListResponse extends BaseBean {

    public String count;
    public List<InspectDetailForList> dataList;

    public String getCount() {
        return count;
    }

    public List<InspectDetailForList> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<InspectDetailForList> dataList) {
        this.dataList = dataList;
    }
}
