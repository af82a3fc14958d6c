/*
 * Bundles one approval request: a remarks string, an array of remark ids, and two arrays of
 * ApproveRequestInfo, one under maintenance_list and one under repair_list. Both arrays share the
 * same item type. Each setter stores the caller's array itself, so later changes to that array
 * show through the getter.
 */
package com.garrivel.smartmaintenance.bean.request;

public class ApproveAllRequestBean {

    public String approved_remarks;
    public ApproveRequestInfo[] maintenance_list;
    public String[] remarks_ids;
    public ApproveRequestInfo[] repair_list;

    public String getApproved_remarks() {
        return approved_remarks;
    }

    public void setApproved_remarks(String approved_remarks) {
        this.approved_remarks = approved_remarks;
    }

    public ApproveRequestInfo[] getMaintenance_list() {
        return maintenance_list;
    }

    public void setMaintenance_list(ApproveRequestInfo[] maintenance_list) {
        this.maintenance_list = maintenance_list;
    }

    public String[] getRemarks_ids() {
        return remarks_ids;
    }

    public void setRemarks_ids(String[] remarks_ids) {
        this.remarks_ids = remarks_ids;
    }

    public ApproveRequestInfo[] getRepair_list() {
        return repair_list;
    }

    public void setRepair_list(ApproveRequestInfo[] repair_list) {
        this.repair_list = repair_list;
    }

    /**
     * Every item has room for maintenance_id, repair_id and sys_update_time, whichever list it
     * sits in, and nothing here checks which id is filled. All three are plain strings, so no time
     * format is enforced.
     */
    public static class ApproveRequestInfo {

        public String maintenance_id;
        public String sys_update_time;
        public String repair_id;

        public String getMaintenance_id() {
            return maintenance_id;
        }

        public void setMaintenance_id(String maintenance_id) {
            this.maintenance_id = maintenance_id;
        }

        public String getRepair_id() {
            return repair_id;
        }

        public void setRepair_id(String repair_id) {
            this.repair_id = repair_id;
        }

        public String getSys_update_time() {
            return sys_update_time;
        }

        public void setSys_update_time(String sys_update_time) {
            this.sys_update_time = sys_update_time;
        }
    }
}
