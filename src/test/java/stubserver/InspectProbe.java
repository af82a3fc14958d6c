/*
 * Reads the inspection state of a MaintenanceServer for tests from the lists of its InspectRoutes:
 * plans, orders and mold scans. Each read holds the store's monitor and returns a copy or a count,
 * never the stored object.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

/** What the stand-in server holds for the inspection tests: plans, orders and mold scans of InspectRoutes. */
public final class InspectProbe {

    private InspectProbe() {
    }

    public static JSONObject plan(MaintenanceServer server, String compID, String planID) {
        synchronized (server.store) {
            for (JSONObject plan : routes(server).plans) {
                // Plans match on compID and planID; both arguments must be non-null, and a miss
                // gives null.
                if (compID.equals(plan.getString("compID")) && planID.equals(plan.getString("planID"))) {
                    return (JSONObject) plan.clone();
                }
            }
            return null;
        }
    }

    /** A copy of the stored order (deep, so the test reads the state of this moment). */
    public static JSONObject order(MaintenanceServer server, String compID, String inspectID) {
        synchronized (server.store) {
            for (JSONObject order : routes(server).orders) {
                if (compID.equals(order.getString("compID")) && inspectID.equals(order.getString("inspect_id"))) {
                    // Serializing and parsing again copies nested objects too, while clone copies
                    // only the top-level map, so the stored order's nested values stay untouched.
                    return com.alibaba.fastjson.JSON.parseObject(order.toJSONString());
                }
            }
            return null;
        }
    }

    public static int orderCount(MaintenanceServer server) {
        synchronized (server.store) {
            return routes(server).orders.size();
        }
    }

    public static JSONObject lastMoldScan(MaintenanceServer server) {
        synchronized (server.store) {
            java.util.List<JSONObject> scans = routes(server).moldScans;
            // An empty scan list gives null; otherwise a clone of the list's last entry.
            return scans.isEmpty() ? null : (JSONObject) scans.get(scans.size() - 1).clone();
        }
    }

    /**
     * Finds the first InspectRoutes in the server's private areas array by reflection; reflection
     * errors or no match throw IllegalStateException.
     */
    private static InspectRoutes routes(MaintenanceServer server) {
        try {
            Field field = MaintenanceServer.class.getDeclaredField("areas");
            field.setAccessible(true);
            for (Routes routes : (Routes[]) field.get(server)) {
                if (routes instanceof InspectRoutes) {
                    return (InspectRoutes) routes;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no InspectRoutes");
    }
}
