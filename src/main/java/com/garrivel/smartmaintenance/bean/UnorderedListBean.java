/*
 * Wraps order list data. count is kept as a String, so it must be parsed before any arithmetic.
 * dataList holds UnorderedInfo entries and is null until set.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UnorderedListBean extends BaseBean {
    @JSONField(name = "count")
    public String count;
    @JSONField(name = "dataList")
    public List<UnorderedInfo> dataList;

    public String getCount() {
        return count;
    }

    public List<UnorderedInfo> getDataList() {
        return dataList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<UnorderedInfo> dataList) {
        this.dataList = dataList;
    }
}
