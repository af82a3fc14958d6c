/*
 * Describes one spare-part entry tied to a maintenance record. fastjson @JSONField annotations map
 * the snake_case JSON keys onto camelCase fields. The amount, count and sum are boxed Double, so
 * an absent value stays null instead of becoming 0.0.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class SparePartsChangeRecodeDetail {
    /**
     * fastjson uses each annotation's name for both parsing and writing JSON, so renaming a Java
     * field keeps the JSON key, but editing the name string changes it.
     */
    @JSONField(name = "maintenance_id")
    public String maintenanceId;
    @JSONField(name = "spare_parts_amount")
    public Double sparePartsAmount;
    @JSONField(name = "spare_parts_cnt")
    public Double sparePartsCnt; //数量
    @JSONField(name = "spare_parts_name")
    public String sparePartsName;
    @JSONField(name = "spare_parts_spec")
    public String sparePartsSpec;
    @JSONField(name = "spare_parts_sum")
    public Double sparePartsSum;
    @JSONField(name = "spare_parts_type")
    public String sparePartsType;
    /**
     * The annotation keeps the JSON key as spare_parts_id even though the field and its accessors
     * use the mixed name spare_partsId.
     */
    @JSONField(name = "spare_parts_id")
    public String spare_partsId;

    public String getMaintenanceId() {
        return maintenanceId;
    }

    public Double getSparePartsAmount() {
        return sparePartsAmount;
    }

    public Double getSparePartsCnt() {
        return sparePartsCnt;
    }

    public String getSparePartsName() {
        return sparePartsName;
    }

    public String getSparePartsSpec() {
        return sparePartsSpec;
    }

    public Double getSparePartsSum() {
        return sparePartsSum;
    }

    public String getSparePartsType() {
        return sparePartsType;
    }

    public String getSpare_partsId() {
        return spare_partsId;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public void setSparePartsAmount(Double sparePartsAmount) {
        this.sparePartsAmount = sparePartsAmount;
    }

    public void setSparePartsCnt(Double sparePartsCnt) {
        this.sparePartsCnt = sparePartsCnt;
    }

    public void setSparePartsName(String sparePartsName) {
        this.sparePartsName = sparePartsName;
    }

    public void setSparePartsSpec(String sparePartsSpec) {
        this.sparePartsSpec = sparePartsSpec;
    }

    public void setSparePartsSum(Double sparePartsSum) {
        this.sparePartsSum = sparePartsSum;
    }

    public void setSparePartsType(String sparePartsType) {
        this.sparePartsType = sparePartsType;
    }

    public void setSpare_partsId(String spare_partsId) {
        this.spare_partsId = spare_partsId;
    }
}
