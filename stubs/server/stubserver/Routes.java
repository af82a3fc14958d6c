/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of one job area.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;

interface Routes {

    /** The answer to a logged-in user's request on this path, or null when the path is not this area's. */
    MockResponse answer(String path, JSONObject user, String body);
}
