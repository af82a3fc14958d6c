/*
 * Builds the body of a paged repair-record query. page, size, order and order_key sit at the top
 * level beside a nested RepairRecordSearchInfo that carries the filters. The top-level fields
 * carry no annotation, while searchInfo and each filter field are mapped to snake_case keys
 * through @JSONField. Nothing here validates any value; the bean only carries what the caller sets
 * to the serializer.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Unlike the response beans around it, this one does not extend BaseBean, so it carries only the
 * fields declared here.
 */
public class RepairRecordRequestBean {
    /**
     * A second operator field exists inside RepairRecordSearchInfo; the two are independent, and
     * setting one leaves the other unset.
     */
    public String operator;
    public String order;
    public String order_key;
    /**
     * page and size are ints that default to 0, so a request built without setPage or setSize
     * sends 0 for both.
     */
    public int page;

    /**
     * Null until setSearchInfo is called; fastjson's default output skips null fields, so in that
     * case no search_info key is written at all.
     */
    @JSONField(name="search_info")
    public RepairRecordSearchInfo searchInfo;
    public int size;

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

    public RepairRecordSearchInfo getSearchInfo() {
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

    public void setSearchInfo(RepairRecordSearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Static, unlike the inner classes in the other beans, so it can be created on its own with
     * new RepairRecordRequestBean.RepairRecordSearchInfo() and filled before being passed to
     * setSearchInfo.
     */
    public static class RepairRecordSearchInfo{
        @JSONField(name = "class_id")
        public String classId;
        @JSONField(name = "dept_id")
        public String deptId;
        @JSONField(name = "device_id")
        public String deviceId;
        @JSONField(name = "device_name")
        public String deviceName;
        /**
         * startTime and endTime are plain Strings; their format and their order relative to each
         * other are not checked here.
         */
        @JSONField(name = "end_time")
        public String endTime;
        @JSONField(name = "fault_describe")
        public String faultDescribe;
        /**
         * faultType and repairStatus are arrays so one request can carry several values, while
         * every other filter holds a single String.
         */
        @JSONField(name = "fault_type")
        public String[] faultType;
        @JSONField(name = "operator")
        public String operator;
        @JSONField(name = "repair_prior")
        public String repairPrior;
        @JSONField(name = "repair_status")
        public String[] repairStatus;
        @JSONField(name = "repair_type")
        public String repairType;
        @JSONField(name = "search_type")
        public String searchType;
        @JSONField(name = "start_time")
        public String startTime;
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

        /**
         * Returns the stored array itself, so a caller that edits its elements changes this
         * filter.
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

        public String[] getRepairStatus() {
            return repairStatus;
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

        /**
         * Keeps the caller's array reference; changing that array later also changes what this
         * request sends.
         */
        public void setFaultType(String[] faultType) {
            this.faultType = faultType;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setRepairPrior(String repairPrior) {
            this.repairPrior = repairPrior;
        }

        public void setRepairStatus(String[] repairStatus) {
            this.repairStatus = repairStatus;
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

        public void setWbType(String wbType) {
            this.wbType = wbType;
        }
    }
}
