package stubserver;

import com.alibaba.fastjson.JSONObject;

/** What the stand-in server holds for the repair tests (its state is package-private). */
public final class RepairProbe {

    private RepairProbe() {
    }

    /** A copy of the repair, or null when the server holds none under the id. */
    public static JSONObject repair(MaintenanceServer server, String compID, String repairID) {
        synchronized (server.store) {
            JSONObject repair = server.store.repair(compID, repairID);
            return repair == null ? null : (JSONObject) repair.clone();
        }
    }

    /** A copy of the repair stored last. */
    public static JSONObject lastRepair(MaintenanceServer server) {
        synchronized (server.store) {
            return (JSONObject) server.store.repairs.get(server.store.repairs.size() - 1).clone();
        }
    }
}
