/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the maintenance jobs: orders, handling status, hand-over, execution, dispatch, receive, confirm, quick order, experience.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

class MaintenanceRoutes implements Routes {

    private final MaintenanceServer server;

    MaintenanceRoutes(MaintenanceServer server) {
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
