/*
 * Asks for the devices found faulty in an inspection, giving a sort order plus a nested
 * SearchInfoDTO of filters. Unlike the paged list requests it has no page or size, and its
 * multi-choice filters use Lists instead of arrays. Everything is public fields with pass-through
 * accessors, so unset values stay null.
 */
package com.garrivel.smartmaintenance.bean.request;

import java.util.List;

public class InspectGetBadDeviceRequest {

    /**
     * order : asc
     * order_key : project_id
     * search_info : {"inspect_id":"","search_key":"","device_id":"dmj120220605133457563Jcu","device_type":[],"dept_id":[],"is_repair":[false]}
     */

    //排序方式
    public String order;
    //排序字段
    public String order_key;
    //查询条件
    public SearchInfoDTO search_info;

    /**
     * Sort direction string, asc in the sample; no check limits it to known values.
     */
    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Sort field name as free text; the sample sorts by project_id.
     */
    public String getOrder_key() {
        return order_key;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }

    public SearchInfoDTO getSearch_info() {
        return search_info;
    }

    public void setSearch_info(SearchInfoDTO search_info) {
        this.search_info = search_info;
    }

    /**
     * Filters for the device lookup. device_id is a single string, so only one device can be
     * named, while device_type and dept_id are lists that allow several values and may be empty,
     * as in the sample.
     */
    public static class SearchInfoDTO {
        /**
         * inspect_id :
         * search_key :
         * device_id : dmj120220605133457563Jcu
         * device_type : []
         * dept_id : []
         * is_repair : [false]
         */

        //巡检ID
        public String inspect_id;
        //查询关键字
        public String search_key;
        //设备ID
        public String device_id;
        //设备类型
        public List<String> device_type;
        //所属单位
        public List<String> dept_id;
        /**
         * A List of Boolean objects, so unlike a primitive array an element may be null; the
         * sample sends a single false.
         */
        public List<Boolean> is_repair;

        public String getInspect_id() {
            return inspect_id;
        }

        public void setInspect_id(String inspect_id) {
            this.inspect_id = inspect_id;
        }

        public String getSearch_key() {
            return search_key;
        }

        public void setSearch_key(String search_key) {
            this.search_key = search_key;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        /**
         * Returns the list itself, so a caller that adds to or removes from it changes this
         * request; the dept_id and is_repair getters behave the same way.
         */
        public List<String> getDevice_type() {
            return device_type;
        }

        /**
         * Keeps the caller's list by reference rather than copying it.
         */
        public void setDevice_type(List<String> device_type) {
            this.device_type = device_type;
        }

        public List<String> getDept_id() {
            return dept_id;
        }

        public void setDept_id(List<String> dept_id) {
            this.dept_id = dept_id;
        }

        public List<Boolean> getIs_repair() {
            return is_repair;
        }

        public void setIs_repair(List<Boolean> is_repair) {
            this.is_repair = is_repair;
        }
    }
}
