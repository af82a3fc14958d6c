/*
 * Carries one flag, is_inspect, false until set, through a getter named isIs_inspect and a
 * matching setter.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class IsInspectBean extends BaseBean implements Serializable {

    /**
     * 是否巡检
     */
    public boolean is_inspect;

    public boolean isIs_inspect() {
        return is_inspect;
    }

    public void setIs_inspect(boolean is_inspect) {
        this.is_inspect = is_inspect;
    }
}
