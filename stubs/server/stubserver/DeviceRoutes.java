/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the home shell and device jobs: code master, departments, device list/detail/resume, scan, crash log.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

class DeviceRoutes implements Routes {

    private final MaintenanceServer server;

    DeviceRoutes(MaintenanceServer server) {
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
