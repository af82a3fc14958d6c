/*
 * A plain serializable class, not a Java enum and not a BaseBean subclass, that pairs a
 * check_result string with an enum_value string through public fields and accessors.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class InspectItemEnum implements Serializable {

    public String check_result;
    public String enum_value;

    public String getCheck_result() {
        return check_result;
    }

    public String getEnum_value() {
        return enum_value;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }

    public void setEnum_value(String enum_value) {
        this.enum_value = enum_value;
    }
}
