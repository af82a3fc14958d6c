/*
 * Describes one stock-in or stock-out movement of a spare part: which part, which warehouse and
 * how many.
 */
package com.garrivel.smartmaintenance.bean.request;

/**
 * 按库存件出入库
 */
public class InOrOutStockInfoRequest {

    /**
     * spare_parts_id : std112345678922
     * warehouse_id : std112345678922
     * spare_parts_cnt : 4.0
     */

    //备件ID
    public String spare_parts_id;
    //仓库ID
    public String warehouse_id;
    //备件数量
    public String spare_parts_cnt;

    /**
     * The quantity is kept as a string, as in the sample value 4.0, so it can hold decimals and is
     * never parsed or range-checked here.
     */
    public String getSpare_parts_cnt() {
        return spare_parts_cnt;
    }

    public void setSpare_parts_cnt(String spare_parts_cnt) {
        this.spare_parts_cnt = spare_parts_cnt;
    }

    public String getSpare_parts_id() {
        return spare_parts_id;
    }

    public void setSpare_parts_id(String spare_parts_id) {
        this.spare_parts_id = spare_parts_id;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

}
