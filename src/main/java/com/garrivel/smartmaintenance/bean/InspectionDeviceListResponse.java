/*
 * Wraps a count string and a list of device entries, each a nested InspectDeviceBean with an id, a
 * name and a selection flag; the outer class only stores and returns what it is given.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取巡检设备
 */
public class InspectionDeviceListResponse extends BaseBean {
    /**
     * 总条数
     */
    public String count;
    /**
     * 数据
     */
    public List<InspectDeviceBean> dataList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<InspectDeviceBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<InspectDeviceBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested, so entries are built without an outer instance; Serializable covers all three
     * of its fields, the selection flag included since it is not transient.
     */
    public static class InspectDeviceBean implements Serializable {
        /**
         * 设备id
         */
        public String device_id;
        /**
         * 设备名称
         */
        public String device_name;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * The parameter name differs from the field, so no this is needed.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
