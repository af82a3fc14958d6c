/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the repair jobs beyond list/save/detail: update, revoke, delete, shift classes, device inspect check.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

class RepairRoutes implements Routes {

    private final MaintenanceServer server;

    RepairRoutes(MaintenanceServer server) {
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
