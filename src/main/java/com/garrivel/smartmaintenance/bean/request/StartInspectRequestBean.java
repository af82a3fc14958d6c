/*
 * Holds an inspection id, a status string and a flag as public fields with accessors; the status
 * is free text and is not checked.
 */
package com.garrivel.smartmaintenance.bean.request;

public class StartInspectRequestBean {


    /**
     * inspect_id : string
     * inspect_status : string
     * is_miss_inspect : true
     */

    public String inspect_id;
    public String inspect_status;
    /**
     * The primitive boolean defaults to false; its getter isIs_miss_inspect maps under JavaBeans
     * naming to the property is_miss_inspect.
     */
    public boolean is_miss_inspect;

    public String getInspect_id() {
        return inspect_id;
    }

    public String getInspect_status() {
        return inspect_status;
    }

    public boolean isIs_miss_inspect() {
        return is_miss_inspect;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    public void setInspect_status(String inspect_status) {
        this.inspect_status = inspect_status;
    }

    public void setIs_miss_inspect(boolean is_miss_inspect) {
        this.is_miss_inspect = is_miss_inspect;
    }
}
