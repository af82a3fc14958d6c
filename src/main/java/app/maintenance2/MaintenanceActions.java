/*
 * Operations a maintenance screen can trigger: four take string maps, and the two end operations
 * take a JSON object body.
 */
package app.maintenance2;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public interface MaintenanceActions {

    void queryMaintenance(HashMap<String, String> params);

    void getMaintenanceDetail(HashMap<String, String> params);

    void submitMaintenance(HashMap<String, String> params);

    void endMaintenance(JSONObject params);

    void endOffline(JSONObject params);

    void updateMaintenance(HashMap<String, String> params);

}
