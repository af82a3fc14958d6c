/*
 * Reads maintenance orders and repair statuses out of a MaintenanceServer for tests. Orders come
 * from the list held by its MaintenanceRoutes, and repairs come from the server's store. Reads
 * hold the store's monitor and return clones or plain strings, with null when nothing matches.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

/** What the stand-in server holds for the maintenance tests: a maintenance order (a copy) or a repair's status. */
public final class MaintenanceProbe {

    private MaintenanceProbe() {
    }

    public static JSONObject order(MaintenanceServer server, String compID, String maintenanceID) {
        synchronized (server.store) {
            for (JSONObject order : routes(server).orders) {
                // Orders match on compID and maintenance_id; null arguments are not allowed.
                if (compID.equals(order.getString("compID")) && maintenanceID.equals(order.getString("maintenance_id"))) {
                    return (JSONObject) order.clone();
                }
            }
            return null;
        }
    }

    public static String status(MaintenanceServer server, String compID, String maintenanceID) {
        // Locks only inside order(), and a missing order gives null rather than an exception.
        JSONObject order = order(server, compID, maintenanceID);
        return order == null ? null : order.getString("maintenance_status");
    }

    public static String repairStatus(MaintenanceServer server, String compID, String repairID) {
        synchronized (server.store) {
            JSONObject repair = server.store.repair(compID, repairID);
            return repair == null ? null : repair.getString("repair_status");
        }
    }

    /** The order made from a repair once it was approved, or null. */
    public static JSONObject orderOfRepair(MaintenanceServer server, String compID, String repairID) {
        synchronized (server.store) {
            for (JSONObject order : routes(server).orders) {
                // Finds the order by the repair_id it carries; the first match in list order wins.
                if (compID.equals(order.getString("compID")) && repairID.equals(order.getString("repair_id"))) {
                    return (JSONObject) order.clone();
                }
            }
            return null;
        }
    }

    /**
     * Reflection on the private areas field runs on every call; a missing field or no
     * MaintenanceRoutes in the array throws IllegalStateException.
     */
    private static MaintenanceRoutes routes(MaintenanceServer server) {
        try {
            Field field = MaintenanceServer.class.getDeclaredField("areas");
            field.setAccessible(true);
            for (Routes routes : (Routes[]) field.get(server)) {
                if (routes instanceof MaintenanceRoutes) {
                    return (MaintenanceRoutes) routes;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no MaintenanceRoutes");
    }
}
