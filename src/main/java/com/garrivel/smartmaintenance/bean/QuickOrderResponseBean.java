/*
 * Carries the result of placing an order: on top of BaseBean it holds errorList, where each
 * ErrorList entry names a spare part and a warehouse by id and gives nowStockCount, read from the
 * now_stock_count key.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 下单
 */
public class QuickOrderResponseBean extends BaseBean implements Serializable{

    public List<ErrorList> errorList;

    public List<ErrorList> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ErrorList> errorList) {
        this.errorList = errorList;
    }

    /**
     * ErrorList is a non-static inner class, so each entry keeps a reference to its
     * QuickOrderResponseBean and cannot be built without one; its spare_parts_id and warehouse_id
     * keys are the same ones MaintenanceSparePartInfo uses.
     */
    public class ErrorList{

        @JSONField(name = "now_stock_count")
        public int nowStockCount;

        @JSONField(name = "spare_parts_id")
        public String sparePartsId;

        @JSONField(name = "warehouse_id")
        public String warehouseId;

        public int getNowStockCount() {
            return nowStockCount;
        }

        public String getSparePartsId() {
            return sparePartsId;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setNowStockCount(int nowStockCount) {
            this.nowStockCount = nowStockCount;
        }

        public void setSparePartsId(String sparePartsId) {
            this.sparePartsId = sparePartsId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }
    }



}
