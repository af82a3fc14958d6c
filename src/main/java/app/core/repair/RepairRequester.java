/*
 * Actions a repair screen can trigger: a device detail lookup, adding or updating a repair from a
 * JSON object, and an inspect check.
 */
package app.core.repair;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.bean.request.IsInspectRequestBean;

import java.util.HashMap;

public interface RepairRequester {

    void queryDeviceDetail(HashMap<String, String> argMap);

    void addRepair(JSONObject json);

    void inspect(IsInspectRequestBean bean);

    void updateRepair(JSONObject json);

}
