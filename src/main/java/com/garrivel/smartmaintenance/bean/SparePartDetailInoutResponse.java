/*
 * Holds one page of spare-part in/out detail rows as a count kept as a String plus a list of
 * SparePartDetailInoutDetail items, exposed as public fields and through plain getters and
 * setters.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class SparePartDetailInoutResponse extends BaseBean {

    public String count;
    public List<SparePartDetailInoutDetail> dataList;

    public String getCount() {
        return count;
    }

    public List<SparePartDetailInoutDetail> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<SparePartDetailInoutDetail> dataList) {
        this.dataList = dataList;
    }
}
