/*
 * Bundles an in/out type, a list of InOrOutStockInfoRequest entries, a remark and a source id as
 * public fields with accessors. The parts list is stored by reference and stays null until
 * setParts is called, so callers build and attach it themselves.
 */
package com.garrivel.smartmaintenance.bean.request;

import java.util.List;

public class SparePartInoutManageRequest {


    /**
     * inout_type : 类型：i入库；out出库
     * parts : [{"batch_number":"配件批次号","count":"数量","spare_parts_id":"配件ID","stock_id":"库存表ID"}]
     * remark : 领用人信息
     * source_id :
     */

    public String inout_type;
    public List<InOrOutStockInfoRequest> parts;
    public String remark;
    public String source_id;

    public String getInout_type() {
        return inout_type;
    }

    public List<InOrOutStockInfoRequest> getParts() {
        return parts;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setInout_type(String inout_type) {
        this.inout_type = inout_type;
    }

    public void setParts(List<InOrOutStockInfoRequest> parts) {
        this.parts = parts;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }


}
