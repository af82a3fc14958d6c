/*
 * Carries a list of FaultReason entries, each holding a reason text, its id and an is_start flag,
 * and extends BaseBean.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

public class FaultReasonListResponseBean extends BaseBean implements Serializable {

    public List<FaultReason> dataList;

    public List<FaultReason> getDataList() {
        return dataList;
    }

    public void setDataList(List<FaultReason> dataList) {
        this.dataList = dataList;
    }

    /**
     * FaultReason is a non-static inner class, so every instance is bound to an enclosing
     * FaultReasonListResponseBean and cannot be built with a plain new FaultReason() outside one.
     * Java serialization of an entry also writes that enclosing bean.
     */
    public class FaultReason implements Serializable {

        public boolean is_start;
        public String fault_reason;
        public String fault_reason_id;

        public boolean isIs_start() {
            return is_start;
        }

        public void setIs_start(boolean is_start) {
            this.is_start = is_start;
        }

        public String getFault_reason() {
            return fault_reason;
        }

        public void setFault_reason(String fault_reason) {
            this.fault_reason = fault_reason;
        }

        public String getFault_reason_id() {
            return fault_reason_id;
        }

        public void setFault_reason_id(String fault_reason_id) {
            this.fault_reason_id = fault_reason_id;
        }
    }
}
