/*
 * Carries ordering, paging and a nested search filter, with fastjson @JSONField names fixing the
 * JSON key of each camelCase field. The outer class and the nested QuickSearchSearchInfo both
 * implement Serializable. The nested one must do so: otherwise Java serialization of an outer
 * instance with a non-null searchInfo would throw NotSerializableException. Neither class declares
 * a serialVersionUID, so the JVM derives one from the class shape. Adding or removing a field then
 * stops previously serialized instances from being read back.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class QuickSearchRequestBean implements Serializable {
    @JSONField(name = "order")
    public String order;//排序方式
    @JSONField(name = "order_key")
    public String orderKey;//排序字段
    /**
     * Page and size are primitive ints, so they are always present, as 0 when never set.
     */
    @JSONField(name = "page")
    public int page;//页码
    /**
     * Null until setSearchInfo is called; the outer bean never builds the filter itself.
     */
    @JSONField(name = "search_info")
    public QuickSearchSearchInfo searchInfo;
    @JSONField(name = "size")
    public int size;//页大小

    public String getOrder() {
        return order;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public int getPage() {
        return page;
    }

    public QuickSearchSearchInfo getSearchInfo() {
        return searchInfo;
    }

    public int getSize() {
        return size;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchInfo(QuickSearchSearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public static class QuickSearchSearchInfo implements Serializable {


        /**
         * The fields marked non-empty in their comments are only documented, not checked; every
         * string here starts as null.
         */
        @JSONField(name = "data_from")
        public String dataFrom;//非空 数据来源
        @JSONField(name = "data_order_id")
        public String dataOrderId;//null 关联工单id
        /**
         * deptId and deviceType are arrays so one request can carry several values. Their setters
         * keep the caller's array rather than a copy.
         */
        @JSONField(name = "dept_id")
        public String[] deptId;//所属单位idNum_dept
        @JSONField(name = "device_name")
        public String deviceName;//设备名称
        @JSONField(name = "device_no")
        public String deviceNo;//设备编号
        @JSONField(name = "device_place")
        public String devicePlace;//安装位置
        @JSONField(name = "device_spec")
        public String deviceSpec;//规格型号
        @JSONField(name = "device_status")
        public String deviceStatus;//非空 设备状态
        @JSONField(name = "device_type")
        public String[] deviceType;//设备类别idNum_device_type
        @JSONField(name = "search_key")
        public String searchKey;
        @JSONField(name = "wb_type")
        public String wbType;//非空 工单类型

        public String getDataFrom() {
            return dataFrom;
        }

        public String getDataOrderId() {
            return dataOrderId;
        }

        public String[] getDeptId() {
            return deptId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getDevicePlace() {
            return devicePlace;
        }

        public String getDeviceSpec() {
            return deviceSpec;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public String[] getDeviceType() {
            return deviceType;
        }

        public String getSearchKey() {
            return searchKey;
        }

        public String getWbType() {
            return wbType;
        }

        public void setDataFrom(String dataFrom) {
            this.dataFrom = dataFrom;
        }

        public void setDataOrderId(String dataOrderId) {
            this.dataOrderId = dataOrderId;
        }

        public void setDeptId(String[] deptId) {
            this.deptId = deptId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public void setDevicePlace(String devicePlace) {
            this.devicePlace = devicePlace;
        }

        public void setDeviceSpec(String deviceSpec) {
            this.deviceSpec = deviceSpec;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setDeviceType(String[] deviceType) {
            this.deviceType = deviceType;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public void setWbType(String wbType) {
            this.wbType = wbType;
        }
    }
}
