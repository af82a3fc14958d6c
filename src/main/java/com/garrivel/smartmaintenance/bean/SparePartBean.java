/*
 * Describes one spare part with its stock, mapping snake_case JSON keys onto camelCase fields
 * through @JSONField. The two counts are primitive ints, so sparePartsCnt and stockCount read 0
 * when their keys are missing, which cannot be told apart from a real zero. The type and the
 * warehouse each come as an id or code with a separate display name, and each setter updates only
 * one side of its pair. No value is range-checked or converted here.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SparePartBean extends BaseBean implements Serializable {
    @JSONField(name =  "image_url")
    public String imageUrl;
    /**
     * Kept apart from stockCount; nothing here derives either count from the other or compares
     * them.
     */
    @JSONField(name = "spare_parts_cnt")
    public int sparePartsCnt;
    @JSONField(name = "spare_parts_id")
    public String sparePartsId;
    @JSONField(name = "spare_parts_name")
    public String sparePartsName;
    @JSONField(name = "spare_parts_spec")
    public String sparePartsSpec;
    /**
     * The type code and sparePartsTypeName are set separately, so changing one without the other
     * leaves them out of step.
     */
    @JSONField(name = "spare_parts_type")
    public String sparePartsType;
    @JSONField(name = "spare_parts_type_name")
    public String sparePartsTypeName;
    @JSONField(name = "stock_count")
    public int stockCount;
    /**
     * warehouseId and warehouseName follow the same rule: each setter touches only its own field.
     */
    @JSONField(name = "warehouse_id")
    public String warehouseId;
    @JSONField(name = "warehouse_name")
    public String warehouseName;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSparePartsCnt() {
        return sparePartsCnt;
    }

    public String getSparePartsId() {
        return sparePartsId;
    }

    public String getSparePartsName() {
        return sparePartsName;
    }

    public String getSparePartsSpec() {
        return sparePartsSpec;
    }

    public String getSparePartsType() {
        return sparePartsType;
    }

    public String getSparePartsTypeName() {
        return sparePartsTypeName;
    }

    public int getStockCount() {
        return stockCount;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Accepts any int, including negatives, with no check against stockCount.
     */
    public void setSparePartsCnt(int sparePartsCnt) {
        this.sparePartsCnt = sparePartsCnt;
    }

    public void setSparePartsId(String sparePartsId) {
        this.sparePartsId = sparePartsId;
    }

    public void setSparePartsName(String sparePartsName) {
        this.sparePartsName = sparePartsName;
    }

    public void setSparePartsSpec(String sparePartsSpec) {
        this.sparePartsSpec = sparePartsSpec;
    }

    public void setSparePartsType(String sparePartsType) {
        this.sparePartsType = sparePartsType;
    }

    public void setSparePartsTypeName(String sparePartsTypeName) {
        this.sparePartsTypeName = sparePartsTypeName;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
