/*
 * Holds one spare part as read from JSON: its image, management type, part id, name, spec and
 * type, a count, the stock on hand and the warehouse it sits in. Each public field carries a
 * fastjson @JSONField name, so the snake_case key in the JSON fills the camelCase field. Renaming
 * a Java field keeps the mapping, but changing the name string in an annotation breaks it. The
 * getters and setters only read and write those same fields. The class is Serializable, so a whole
 * instance can be passed through Java serialization.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MaintenanceSparePartDetailBean implements Serializable {

    @JSONField(name = "image_url")
    public String imageUrl;

    @JSONField(name = "manage_type")
    public String manageType;

    @JSONField(name = "manage_type_name")
    public String manageTypeName;

    /**
     * Both counts are primitive int, so a key missing from the JSON leaves the field at 0 rather
     * than null, and 0 then means either an absent key or a real zero.
     */
    @JSONField(name = "spare_parts_cnt")
    public int sparePartsCnt;

    @JSONField(name = "spare_parts_id")
    public String sparePartsId;

    @JSONField(name = "spare_parts_name")
    public String sparePartsName;

    @JSONField(name = "spare_parts_spec")
    public String sparePartsSpec;

    @JSONField(name = "spare_parts_type")
    public String sparePartsType;

    @JSONField(name = "spare_parts_type_name")
    public String sparePartsTypeName;

    @JSONField(name = "stock_count")
    public int stockCount;

    @JSONField(name = "warehouse_id")
    public String warehouseId;

    @JSONField(name = "warehouse_name")
    public String warehouseName;

    /**
     * An explicit no-arg constructor, which fastjson can use to create an empty bean before
     * filling its fields.
     */
    public MaintenanceSparePartDetailBean() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getManageType() {
        return manageType;
    }

    public String getManageTypeName() {
        return manageTypeName;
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

    public void setManageType(String manageType) {
        this.manageType = manageType;
    }

    public void setManageTypeName(String manageTypeName) {
        this.manageTypeName = manageTypeName;
    }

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
