/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the account jobs: logout, account removal, password, personal center notices, do-not-disturb, update check.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

class AccountRoutes implements Routes {

    private final MaintenanceServer server;

    AccountRoutes(MaintenanceServer server) {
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
