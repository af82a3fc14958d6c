/*
 * Returns a text count and a list of ReferenceNumber rows. Each row has maintenance fields (ids,
 * status name and color, user names, fault type and time, priority) and inspection fields (plan,
 * project, user, status). This class only stores strings and never checks which of these fields
 * are present. ReferenceNumber is a non-static inner class, so its instances are tied to an
 * enclosing GetReferenceNumberResponse.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class GetReferenceNumberResponse extends BaseBean {

    /**
     * count is text, as in the other list responses here, and dataList holds the rows.
     */
    public String count;
    public List<ReferenceNumber> dataList;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ReferenceNumber> getDataList() {
        return dataList;
    }

    public void setDataList(List<ReferenceNumber> dataList) {
        this.dataList = dataList;
    }

    /**
     * Because ReferenceNumber is a non-static inner class, code outside this class must construct
     * it with outer.new ReferenceNumber() rather than a plain new. Unlike
     * DeviceMaintenanceResumeDetail, it is not Serializable.
     */
    public class ReferenceNumber {

        /**
         * color, maintenance_status_color and inspect_status_color are three separate text fields,
         * and none is derived from another field or from a status name.
         */
        public String color;
        public String device_name;
        public String maintenance_status_color;
        public String inspect_status_name;
        /**
         * repair_prior and fault_type are held as they arrive, and this row has no separate *_name
         * field for either, unlike DeviceMaintenanceResumeDetail.
         */
        public String repair_prior;
        public String fault_type;
        /**
         * maintenance_id, device_id and inspect_id are the only id fields in a row, and all are
         * plain strings with no format check.
         */
        public String maintenance_id;
        public String device_id;
        /**
         * fault_time, create_time, start_time, actual_start_time and end_time are all text, and
         * start_time and actual_start_time sit side by side with no rule linking them.
         */
        public String fault_time;
        public String create_time;
        public String inspect_status_color;
        public String start_time;
        public String inspect_project_name;
        /**
         * inspect_user_name, maintenance_user_name and plan_user_name hold display names only, and
         * no user id sits beside them in this row.
         */
        public String inspect_user_name;
        public String inspect_plan_name;
        public String actual_start_time;
        public String maintenance_user_name;
        public String plan_user_name;
        public String end_time;
        public String maintenance_status_name;
        public String inspect_id;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getMaintenance_status_color() {
            return maintenance_status_color;
        }

        public void setMaintenance_status_color(String maintenance_status_color) {
            this.maintenance_status_color = maintenance_status_color;
        }

        public String getInspect_status_name() {
            return inspect_status_name;
        }

        public void setInspect_status_name(String inspect_status_name) {
            this.inspect_status_name = inspect_status_name;
        }

        public String getRepair_prior() {
            return repair_prior;
        }

        public void setRepair_prior(String repair_prior) {
            this.repair_prior = repair_prior;
        }

        public String getFault_type() {
            return fault_type;
        }

        public void setFault_type(String fault_type) {
            this.fault_type = fault_type;
        }

        public String getMaintenance_id() {
            return maintenance_id;
        }

        public void setMaintenance_id(String maintenance_id) {
            this.maintenance_id = maintenance_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getFault_time() {
            return fault_time;
        }

        public void setFault_time(String fault_time) {
            this.fault_time = fault_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getInspect_status_color() {
            return inspect_status_color;
        }

        public void setInspect_status_color(String inspect_status_color) {
            this.inspect_status_color = inspect_status_color;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getInspect_project_name() {
            return inspect_project_name;
        }

        public void setInspect_project_name(String inspect_project_name) {
            this.inspect_project_name = inspect_project_name;
        }

        public String getInspect_user_name() {
            return inspect_user_name;
        }

        public void setInspect_user_name(String inspect_user_name) {
            this.inspect_user_name = inspect_user_name;
        }

        public String getInspect_plan_name() {
            return inspect_plan_name;
        }

        public void setInspect_plan_name(String inspect_plan_name) {
            this.inspect_plan_name = inspect_plan_name;
        }

        public String getActual_start_time() {
            return actual_start_time;
        }

        public void setActual_start_time(String actual_start_time) {
            this.actual_start_time = actual_start_time;
        }

        public String getMaintenance_user_name() {
            return maintenance_user_name;
        }

        public void setMaintenance_user_name(String maintenance_user_name) {
            this.maintenance_user_name = maintenance_user_name;
        }

        public String getPlan_user_name() {
            return plan_user_name;
        }

        public void setPlan_user_name(String plan_user_name) {
            this.plan_user_name = plan_user_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMaintenance_status_name() {
            return maintenance_status_name;
        }

        public void setMaintenance_status_name(String maintenance_status_name) {
            this.maintenance_status_name = maintenance_status_name;
        }

        public String getInspect_id() {
            return inspect_id;
        }

        public void setInspect_id(String inspect_id) {
            this.inspect_id = inspect_id;
        }
    }
}
