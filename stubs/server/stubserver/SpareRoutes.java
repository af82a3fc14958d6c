/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the spare-part jobs: stock in/out, in/out history, ledger, part detail, warnings, warehouses.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

class SpareRoutes implements Routes {

    private final MaintenanceServer server;

    SpareRoutes(MaintenanceServer server) {
        this.server = server;
    }

    @Override
    public MockResponse answer(String path, JSONObject user, String body) {
        switch (path) {
            default:
                return null;
        }
    }
}
