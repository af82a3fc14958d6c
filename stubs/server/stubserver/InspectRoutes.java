/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the inspection jobs: plans, orders, counts, start, device cards, save, workload, abnormal devices, skip, miss, adjust, accept, history, mold scan.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

class InspectRoutes implements Routes {

    private final MaintenanceServer server;

    InspectRoutes(MaintenanceServer server) {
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
