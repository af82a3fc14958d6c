/*
 * Carries the same four filters as InspectGetDeviceCardListRequest but has no progress_type,
 * error_flag or is_finish, so a request of this type cannot ask for those narrower selections.
 */
package com.garrivel.smartmaintenance.bean.request;

public class InspectGetDeviceCardListRequest2 {

    /**
     * inspect_id : dmj32202206201211  string
     * device_type : []
     * inspect_result : ["N","Y"]
     * search_key : D
     */

    public String inspect_id;
    /**
     * An array so several device types can be given; the sample sends an empty one, and the getter
     * returns this same array rather than a copy.
     */
    public String[] device_type;
    public String inspect_result;
    public String search_key;

    public String[] getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String[] device_type) {
        this.device_type = device_type;
    }

    public String getInspect_id() {
        return inspect_id;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    public String getInspect_result() {
        return inspect_result;
    }

    public void setInspect_result(String inspect_result) {
        this.inspect_result = inspect_result;
    }

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }
}
