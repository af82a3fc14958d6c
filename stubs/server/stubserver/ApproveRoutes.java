/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the approval jobs: repair and maintenance approval lists, approve, refuse, approve all, history, revoke.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

class ApproveRoutes implements Routes {

    private final MaintenanceServer server;

    ApproveRoutes(MaintenanceServer server) {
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
