package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;

/** What the stand-in server holds for the spare-part tests: the stock of a part in a warehouse, the in/out records. */
public final class SpareProbe {

    private SpareProbe() {
    }

    /** The stock of the part held in the warehouse, or -1 when the part is not kept there. */
    public static int stock(MaintenanceServer server, String compID, String partsID, String warehouseID) {
        synchronized (server.store) {
            for (JSONObject part : routes(server).parts) {
                if (compID.equals(part.getString("compID")) && partsID.equals(part.getString("partsID"))) {
                    JSONObject stock = part.getJSONObject("stock");
                    return stock.containsKey(warehouseID) ? stock.getIntValue(warehouseID) : -1;
                }
            }
            return -1;
        }
    }

    /** A copy of the in/out record stored last. */
    public static JSONObject lastRecord(MaintenanceServer server) {
        synchronized (server.store) {
            return (JSONObject) routes(server).records.get(routes(server).records.size() - 1).clone();
        }
    }

    /** The number of in/out records. */
    public static int recordCount(MaintenanceServer server) {
        synchronized (server.store) {
            return routes(server).records.size();
        }
    }

    private static SpareRoutes routes(MaintenanceServer server) {
        try {
            Field field = MaintenanceServer.class.getDeclaredField("areas");
            field.setAccessible(true);
            for (Routes routes : (Routes[]) field.get(server)) {
                if (routes instanceof SpareRoutes) {
                    return (SpareRoutes) routes;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no SpareRoutes");
    }
}
