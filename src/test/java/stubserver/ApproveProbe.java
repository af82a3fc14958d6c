/*
 * Reads and changes the approval state kept in a MaintenanceServer for tests. Repair records come
 * from the server's store, and maintenance orders come from the approval routes' list. Every
 * access holds the store's monitor, so it cannot interleave with other code locking the same
 * object. Returned JSON objects are clones, so a test can keep them without seeing later changes
 * to their top-level fields.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

/** What the stand-in server holds for the approval tests: the status of a repair or a maintenance order. */
public final class ApproveProbe {

    private ApproveProbe() {
    }

    public static String repairStatus(MaintenanceServer server, String compID, String repairID) {
        synchronized (server.store) {
            JSONObject repair = server.store.repair(compID, repairID);
            return repair == null ? null : repair.getString("repair_status");
        }
    }

    public static JSONObject repair(MaintenanceServer server, String compID, String repairID) {
        synchronized (server.store) {
            return (JSONObject) server.store.repair(compID, repairID).clone();
        }
    }

    /** Moves a repair on as another part of the server would (e.g. a dispatch). */
    public static void setRepairStatus(MaintenanceServer server, String compID, String repairID, String status) {
        synchronized (server.store) {
            server.store.repair(compID, repairID).put("repair_status", status);
        }
    }

    /**
     * Takes the lock only through maintenance(), which returns null when no order matches, giving
     * null here too.
     */
    public static String maintenanceStatus(MaintenanceServer server, String compID, String maintenanceID) {
        JSONObject order = maintenance(server, compID, maintenanceID);
        return order == null ? null : order.getString("maintenance_status");
    }

    /** A copy of a maintenance order awaiting (or past) approval, or null. */
    public static JSONObject maintenance(MaintenanceServer server, String compID, String maintenanceID) {
        synchronized (server.store) {
            for (JSONObject order : routes(server).maintenances) {
                // compID and maintenanceID must not be null; a stored order lacking either field
                // simply fails the match.
                if (compID.equals(order.getString("compID")) && maintenanceID.equals(order.getString("maintenance_id"))) {
                    return (JSONObject) order.clone();
                }
            }
            return null;
        }
    }

    /**
     * Reads the server's private areas array by reflection on each call and returns the first
     * ApproveRoutes in it; a reflection failure or an array without one throws
     * IllegalStateException.
     */
    private static ApproveRoutes routes(MaintenanceServer server) {
        try {
            Field field = MaintenanceServer.class.getDeclaredField("areas");
            field.setAccessible(true);
            for (Routes routes : (Routes[]) field.get(server)) {
                if (routes instanceof ApproveRoutes) {
                    return (ApproveRoutes) routes;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no ApproveRoutes");
    }
}
