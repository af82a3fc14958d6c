/*
 * Pairs a type id, read from the JSON key wb_type, with its name from type_name. Both are strings,
 * set independently, and null when absent.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class WbTypeInfo {
    /**
     * 故障类型
     */
    @JSONField(name = "type_name")
    public String typeName;
    /**
     *故障类型id
     */
    @JSONField(name = "wb_type")
    public String wbType;

    public String getTypeName() {
        return typeName;
    }

    public String getWbType() {
        return wbType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWbType(String wbType) {
        this.wbType = wbType;
    }
}
