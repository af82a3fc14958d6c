/*
 * Holds one page of repair records: the dataList key binds to repairList of RepairDetailBean, and
 * count arrives as a String, so callers must parse it before using it as a number.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RepairRecordsBean extends BaseBean {
    public String count;
    @JSONField(name="dataList")
    public List<RepairDetailBean> repairList;

    public String getCount() {
        return count;
    }

    public List<RepairDetailBean> getRepairList() {
        return repairList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setRepairList(List<RepairDetailBean> repairList) {
        this.repairList = repairList;
    }

}
