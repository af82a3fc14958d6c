/*
 * Wraps a list of spare-part records, using
 * MaintenanceSparePartListResponse.MaintenanceSparePartInfo as the element type, alongside int
 * tallies for in, out, check, pass and unpass. It extends BaseBean and adds no logic, and every
 * accessor reads or writes its field directly.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class GetMaintenanceInoutListResponse extends BaseBean {
    /**
     * The tallies come in Count and Total pairs for check, pass and unpass, while in and out have
     * only a count. Nothing here computes or cross-checks them.
     */
    public int checkCount;
    public int checkTotal;
    /**
     * count is the only String among the tallies, so a caller must parse it before using it in
     * arithmetic with the int fields.
     */
    public String count;
    public List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> dataList;
    public int inCount;
    public int outCount;
    public int passCount;
    public int passTotal;
    public int unpassCount;
    public int unpassTotal;

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getCheckTotal() {
        return checkTotal;
    }

    public void setCheckTotal(int checkTotal) {
        this.checkTotal = checkTotal;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> dataList) {
        this.dataList = dataList;
    }

    public int getInCount() {
        return inCount;
    }

    public void setInCount(int inCount) {
        this.inCount = inCount;
    }

    public int getOutCount() {
        return outCount;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getPassTotal() {
        return passTotal;
    }

    public void setPassTotal(int passTotal) {
        this.passTotal = passTotal;
    }

    public int getUnpassCount() {
        return unpassCount;
    }

    public void setUnpassCount(int unpassCount) {
        this.unpassCount = unpassCount;
    }

    public int getUnpassTotal() {
        return unpassTotal;
    }

    public void setUnpassTotal(int unpassTotal) {
        this.unpassTotal = unpassTotal;
    }

}
