/*
 * Wraps a list of SparePartBean; its accessors are named for sparePartList but read and write the
 * public field dataList.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.ArrayList;

public class SparePartsListBean extends BaseBean {
    public ArrayList<SparePartBean> dataList;

    public ArrayList<SparePartBean> getSparePartList() {
        return dataList;
    }


    public void setSparePartList(ArrayList<SparePartBean> list) {
        this.dataList = list;
    }
}
