/*
 * Carries a spare-part ledger listing: a count kept as a String and a list of SparePartsDetail
 * rows, reachable both as public fields and through plain accessors.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class SparePartLedgerListResponse extends BaseBean {
    public String count;
    public List<SparePartsDetail> dataList;

    public String getCount() {
        return count;
    }

    public List<SparePartsDetail> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<SparePartsDetail> dataList) {
        this.dataList = dataList;
    }
}
