/*
 * Builds the query sent for a page of maintenance records: paging and sort settings sit at the top
 * level, and the filter criteria sit in a nested search_info object. Callers fill the fields
 * through setters or directly, then the bean is written out as JSON. When fastjson writes it, each
 * annotated field uses its given name, so searchInfo becomes search_info while order_key, page and
 * size keep their own names. With fastjson's defaults, filters left null are dropped from the
 * output, but page and size are ints and are written as 0 if never set. Both classes implement
 * Serializable so a built request can be Java-serialized as a whole.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MaintenanceRecordRequestBean  implements Serializable {

    /**
     * Top-level operator, separate from the one inside search_info; setting one does not set the
     * other.
     */
    public String operator;
    public String order;

    public String order_key;
    /**
     * Page number and page size; no bounds are checked here, so any int, including 0 or a
     * negative, is sent as is.
     */
    public int page;
    public int size;

    @JSONField(name = "search_info")
    public MaintenanceRecordSearchInfo searchInfo;

    public String getOperator() {
        return operator;
    }

    public String getOrder() {
        return order;
    }

    public String getOrder_key() {
        return order_key;
    }

    public int getPage() {
        return page;
    }

    public MaintenanceRecordSearchInfo getSearchInfo() {
        return searchInfo;
    }

    public int getSize() {
        return size;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrder_key(String order_key) {
        this.order_key = order_key;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchInfo(MaintenanceRecordSearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setSize(int size) {
        this.size = size;
    }

     /**
      * Static nested class, so it can be built without an outer request; every field here is a
      * filter, keyed by its snake_case name.
      */
     public static class MaintenanceRecordSearchInfo implements Serializable{

        @JSONField(name = "class_id")
        public String classId;
        @JSONField(name = "dept_id")
        public String deptId;
        @JSONField(name = "device_id")
        public String deviceId;
        @JSONField(name = "device_name")
        public String deviceName;
        /**
         * Time bounds are plain strings; nothing here checks their format or that end_time comes
         * after start_time.
         */
        @JSONField(name = "end_time")
        public String endTime;
        @JSONField(name = "fault_describe")
        public String faultDescribe;
        @JSONField(name = "fault_reason")
        public String faultReason;
        @JSONField(name = "fault_solution")
        public String faultSolution;
        /**
         * Array of fault types, written as a JSON array; null means the key is omitted, while an
         * empty array is written as [].
         */
        @JSONField(name = "fault_type")
        public String[] faultType;
        @JSONField(name = "operator")
        public String operator;
        @JSONField(name = "repair_prior")
        public String repairPrior;
        @JSONField(name = "repair_type")
        public String repairType;
        @JSONField(name = "search_type")
        public String searchType;
        @JSONField(name = "start_time")
        public String startTime;
        /**
         * A List rather than an array like faultType; both serialize as JSON arrays, so the wire
         * format is the same.
         */
        @JSONField(name = "status")
        public List<String> status;
        @JSONField(name = "wb_type")
        public String wbType;

        public String getClassId() {
            return classId;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFaultDescribe() {
            return faultDescribe;
        }

        public String getFaultReason() {
            return faultReason;
        }

        public String getFaultSolution() {
            return faultSolution;
        }

        /**
         * Returns the array itself, so changes through it alter what this request will send.
         */
        public String[] getFaultType() {
            return faultType;
        }

        public String getOperator() {
            return operator;
        }

        public String getRepairPrior() {
            return repairPrior;
        }

        public String getRepairType() {
            return repairType;
        }

        public String getSearchType() {
            return searchType;
        }

        public String getStartTime() {
            return startTime;
        }

        public List<String> getStatus() {
            return status;
        }

        public String getWbType() {
            return wbType;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFaultDescribe(String faultDescribe) {
            this.faultDescribe = faultDescribe;
        }

        public void setFaultReason(String faultReason) {
            this.faultReason = faultReason;
        }

        public void setFaultSolution(String faultSolution) {
            this.faultSolution = faultSolution;
        }

        public void setFaultType(String[] faultType) {
            this.faultType = faultType;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setRepairPrior(String repairPrior) {
            this.repairPrior = repairPrior;
        }

        public void setRepairType(String repairType) {
            this.repairType = repairType;
        }

        public void setSearchType(String searchType) {
            this.searchType = searchType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Stores the given list reference, so later changes to that list still show up in the
         * serialized request.
         */
        public void setStatus(List<String> status) {
            this.status = status;
        }

        public void setWbType(String wbType) {
            this.wbType = wbType;
        }
    }
}
