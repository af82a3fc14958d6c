/*
 * Batches approval updates. inspect_list holds one InspectInfo per inspection, each pairing an
 * inspection ID with the status to apply, so several inspections are handled in one request.
 */
package com.garrivel.smartmaintenance.bean.request;

import java.util.List;

public class InspectApproveAllApproveRequest {


    /**
     * inspect_list : [{"inspect_status":"AU","inspect_id":""}]
     */

    public List<InspectInfo> inspect_list;

    public List<InspectInfo> getInspect_list() {
        return inspect_list;
    }

    public void setInspect_list(List<InspectInfo> inspect_list) {
        this.inspect_list = inspect_list;
    }

    /**
     * One entry of the batch; nothing here stops the same inspect_id from appearing twice or a
     * status from being null.
     */
    public static class InspectInfo {

        public String inspect_id;
        public String inspect_status;

        public String getInspect_id() {
            return inspect_id;
        }

        public void setInspect_id(String inspect_id) {
            this.inspect_id = inspect_id;
        }

        public String getInspect_status() {
            return inspect_status;
        }

        public void setInspect_status(String inspect_status) {
            this.inspect_status = inspect_status;
        }
    }

}
