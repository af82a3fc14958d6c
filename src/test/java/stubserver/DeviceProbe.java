/*
 * Gives tests two views of a MaintenanceServer. One is a snapshot list of its stored error logs.
 * The other is a repair submitted over HTTP as a client would: log in with the user's stored
 * password, then post the repair with the returned token.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** What the stand-in server holds, for the device and shell tests (its state is package-private). */
public final class DeviceProbe {

    private DeviceProbe() {
    }

    public static List<JSONObject> errorLogs(MaintenanceServer server) {
        synchronized (server.store) {
            // A new list made under the lock, so later additions to the store's log list do not
            // show in it; the log objects themselves are shared.
            return new java.util.ArrayList<>(server.store.errorLogs);
        }
    }

    /** Submits (or temporarily saves) a repair as the given user would (repair/save), as another phone does meanwhile. */
    public static String submitRepair(MaintenanceServer server, String compID, String userID, String deviceID, String fault, boolean temporary) throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        okhttp3.RequestBody login = new okhttp3.FormBody.Builder().add("compID", compID).add("userID", userID)
                .add("pwd", server.store.user(compID, userID).getString("password")).build();
        String token;
        try (okhttp3.Response response = client.newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "login").post(login).build()).execute()) {
            token = com.alibaba.fastjson.JSON.parseObject(response.body().string()).getJSONObject("data").getString("token");
        }
        JSONObject repair = new JSONObject();
        repair.put("device_id", deviceID);
        repair.put("fault_time", Store.now());
        repair.put("fault_describe", fault);
        // Fixed codes for priority, repair type and fault type; only device, fault text, time and
        // the temporary flag vary.
        repair.put("repair_prior", "1");
        repair.put("repair_type", "1");
        repair.put("fault_type", "1");
        repair.put("temporary_save", temporary);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), repair.toJSONString());
        try (okhttp3.Response response = client.newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "repair/save")
                .header("Authorization", "Bearer " + token).post(body).build()).execute()) {
            // Returns the id the server put in data.repair_id; a response without a data object
            // throws NullPointerException.
            return com.alibaba.fastjson.JSON.parseObject(response.body().string()).getJSONObject("data").getString("repair_id");
        }
    }
}
