/*
 * Stand-in for the maintenance backend the app talks to: the REST server behind
 * app.config.SmartMaintenanceApi (base URL ServerConfig.iottpmUrl, stored as PREF_BASE_URL) and the
 * websocket com.garrivel.smartmaintenance.service.WebSocketService listens to. It is a small
 * working server for tests and runs on 127.0.0.1, built on okhttp's MockWebServer with a
 * Dispatcher; its state lives in memory (Store), seeded from stubserver/seed.json.
 *
 * Every answer is the envelope {"result": 0 | other, "message": "...", "data": ...}, result 0 being
 * success. A request without a token the server issued gets HTTP 401, as the real server answers
 * an expired login. Paths served (relative to the base URL):
 *   login (form: compID, userID, pwd)       -> LoginBean: userInfo, companyInfo, config,
 *                                              websocketInfo, wbTypeInfo, privilegeInfo, token
 *   login/serverCheck (GET)                 -> reachability probe
 *   files/... (GET, no login asked)         -> the stored file's bytes (test classpath stubserver/files/)
 *   mobilePushDataInit/badge (GET)          -> badge counters, also pushed over the websocket
 *   version/getVersion (form)               -> UpdateApkBean: info (version name), url
 *   log/setErrLog (JSON ErrorListRequest)   -> stores the uploaded crash logs
 *   customConfig/getConfig (form: table_name) -> CustomizeResponseBean: customize, tabs, system
 *   repair/list (JSON RepairRecordRequestBean) -> RepairRecordsBean: count, dataList
 *   repair/save (JSON repair form)          -> AddRepairResponseBean: repair_id
 *   repair/detail (form: repair_id)         -> the repair (RepairDetailBean fields)
 *   <websocket path> (upgrade, "Authorization: Bearer <token>") -> badge messages
 *       {"type":"menu","data":{...}}, work-order messages {"type":"work_order_status",...},
 *       {"type":"heartbeat_ack"} to each {"type":"heartbeat"}.
 * Tests: start(), point the app at baseUrl() (PREF_BASE_URL / ServerConfig.iottpmUrl), shutdown().
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class MaintenanceServer {

    private final MockWebServer server = new MockWebServer();
    final Store store = Store.load("stubserver/seed.json");
    /** The paths of each job area, one class each; asked in turn for a path the switch below does not serve. */
    private final Routes[] areas = {
            new AccountRoutes(this),
            new DeviceRoutes(this),
            new RepairRoutes(this),
            new ApproveRoutes(this),
            new MaintenanceRoutes(this),
            new InspectRoutes(this),
            new SpareRoutes(this),
    };
    private final SecureRandom random = new SecureRandom();
    /** token -> logged-in user */
    final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    /** open websockets -> their user */
    private final Map<WebSocket, JSONObject> sockets = new ConcurrentHashMap<>();

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return MaintenanceServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The base URL the app is pointed at: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Requests received so far. */
    public int requestCount() {
        return server.getRequestCount();
    }

    public void shutdown() throws IOException {
        for (WebSocket socket : sockets.keySet()) {
            socket.close(1001, "server shutdown");
        }
        sockets.clear();
        server.shutdown();
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        String body = request.getBody().readUtf8();
        synchronized (store) {
            try {
                if ("login".equals(path)) {
                    return login(request, form(body));
                }
                if ("login/serverCheck".equals(path)) {
                    return answer(0, "服务正常", null);
                }
                if ("GET".equals(request.getMethod()) && path.startsWith("files/")) {
                    return staticFile(path);
                }
                JSONObject user = session(request);
                if (path.equals(websocketPath().substring(1))) {
                    return user == null ? unauthorized() : new MockResponse().withWebSocketUpgrade(new Socket(user));
                }
                if ("version/getVersion".equals(path)) {
                    return version();
                }
                if (user == null) {
                    return unauthorized();
                }
                switch (path) {
                    case "mobilePushDataInit/badge":
                        return badgeInit(user);
                    case "log/setErrLog":
                        return errorLog(user, JSON.parseObject(body));
                    case "customConfig/getConfig":
                        return customConfig(form(body));
                    case "repair/list":
                        return answer(0, "查询成功", store.repairPage(user, JSON.parseObject(body)));
                    case "repair/save":
                        return saveRepair(user, JSON.parseObject(body));
                    case "repair/detail":
                        return repairDetail(user, form(body));
                    default:
                        for (Routes routes : areas) {
                            MockResponse answered = routes.answer(path, user, body);
                            if (answered != null) {
                                return answered;
                            }
                        }
                        return new MockResponse().setResponseCode(404);
                }
            } catch (RuntimeException e) {
                return answer(1, "请求参数错误：" + e.getMessage(), null);
            }
        }
    }

    // ---------------------------------------------------------------- paths

    private MockResponse login(RecordedRequest request, Map<String, String> params) {
        String compID = params.get("compID");
        String userID = params.get("userID");
        String pwd = params.get("pwd");
        if (Store.empty(compID) || Store.empty(userID) || Store.empty(pwd)) {
            return answer(1, "请输入组织代码、用户名和密码", null);
        }
        JSONObject company = store.company(compID);
        if (company == null) {
            return answer(1, "组织代码不存在", null);
        }
        JSONObject user = store.user(compID, userID);
        if (user == null || !pwd.equals(user.getString("password"))) {
            return answer(1, "用户名或密码错误", null);
        }
        String token = newToken();
        sessions.put(token, user);

        JSONObject userInfo = new JSONObject(true);
        userInfo.put("userID", user.getString("userID"));
        userInfo.put("userName", user.getString("userName"));
        userInfo.put("roleNames", store.roleNames(user));
        userInfo.put("deptID", user.getString("deptID"));
        userInfo.put("roles", user.getJSONArray("roles"));

        JSONObject companyInfo = new JSONObject(true);
        companyInfo.put("compID", compID);
        companyInfo.put("compName", company.getString("compName"));
        companyInfo.put("compLogo", company.getString("compLogo"));

        JSONObject seeded = company.getJSONObject("config");
        JSONObject config = new JSONObject(true);
        config.put("comp_id", compID);
        for (String key : new String[]{"maintenance_check_stcok", "maintenance_shared", "spare_parts_inout_show",
                "spare_parts_take_show", "websocket_white_start", "websocket_white_ip", "long_instock", "repair_again_time"}) {
            config.put(key, seeded.get(key));
        }
        JSONObject missed = new JSONObject();
        missed.put("OPEN", seeded.getBooleanValue("missed_detection"));
        JSONObject serverConfig = new JSONObject();
        serverConfig.put("MISSED_DETECTION", missed);
        config.put("server_config", serverConfig);

        JSONObject websocket = new JSONObject(true);
        // the address the app reached this server under (the Host header), so the socket goes there too
        String host = request.getHeader("Host") == null ? "127.0.0.1" : request.getHeader("Host");
        websocket.put("websocket_ip", host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host);
        websocket.put("websocket_port", server.getPort());
        websocket.put("websocket_path", websocketPath());
        websocket.put("websocket_protocol", store.seed.getJSONObject("websocket").getString("protocol"));

        JSONObject data = new JSONObject(true);
        data.put("userInfo", userInfo);
        data.put("companyInfo", companyInfo);
        data.put("config", config);
        data.put("websocketInfo", websocket);
        data.put("wbTypeInfo", company.getJSONArray("wbTypes"));
        data.put("privilegeInfo", store.privilegeInfo(user));
        data.put("token", token);
        return answer(0, "登录成功", data);
    }

    private MockResponse version() {
        JSONObject version = store.seed.getJSONObject("version");
        JSONObject data = new JSONObject(true);
        data.put("info", version.getString("versionName"));
        data.put("url", baseUrl() + version.getString("apkPath"));
        return answer(0, "查询成功", data);
    }

    private MockResponse badgeInit(JSONObject user) {
        pushBadges(user.getString("compID"));
        return answer(0, "查询成功", store.badges(user));
    }

    private MockResponse errorLog(JSONObject user, JSONObject body) {
        JSONArray errors = body.getJSONArray("error_list");
        if (errors == null || errors.isEmpty()) {
            return answer(1, "没有错误日志", null);
        }
        for (int i = 0; i < errors.size(); i++) {
            JSONObject log = new JSONObject(true);
            log.put("compID", user.getString("compID"));
            log.put("userID", user.getString("userID"));
            log.put("from", body.getString("from"));
            log.put("level", errors.getJSONObject(i).getString("level"));
            log.put("content", errors.getJSONObject(i).getString("content"));
            log.put("time", Store.now());
            store.errorLogs.add(log);
        }
        return answer(0, "上传成功", null);
    }

    private MockResponse customConfig(Map<String, String> params) {
        JSONObject config = store.customConfig(params.get("table_name"));
        if (config == null) {
            return answer(1, "未找到表单配置：" + params.get("table_name"), null);
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"customize", "tabs", "system"}) {
            data.put(key, config.containsKey(key) ? config.getJSONArray(key) : new JSONArray());
        }
        return answer(0, "查询成功", data);
    }

    private MockResponse saveRepair(JSONObject user, JSONObject body) {
        JSONObject[] saved = new JSONObject[1];
        String error = store.saveRepair(user, body, saved);
        if (error != null) {
            return answer(1, error, null);
        }
        JSONObject repair = saved[0];
        if (Store.REPAIR_TO_APPROVE.equals(repair.getString("repair_status"))) {
            JSONObject view = store.repairView(repair, user);
            notifyUsers(user.getString("compID"), "新的报修待审批",
                    view.getString("device_name") + "：" + view.getString("fault_describe"), "repairApprove", "repairApprove2");
        }
        pushBadges(user.getString("compID"));
        JSONObject data = new JSONObject(true);
        data.put("repair_id", repair.getString("repair_id"));
        return answer(0, Store.REPAIR_TEMP_SAVED.equals(repair.getString("repair_status")) ? "暂存成功" : "报修成功", data);
    }

    private MockResponse repairDetail(JSONObject user, Map<String, String> params) {
        JSONObject repair = store.repair(user.getString("compID"), params.get("repair_id"));
        if (repair == null || Store.REPAIR_TEMP_SAVED.equals(repair.getString("repair_status"))
                && !user.getString("userID").equals(repair.getString("repair_user_id"))) {
            return answer(1, "报修单不存在", null);
        }
        return answer(0, "查询成功", store.repairView(repair, user));
    }

    // ---------------------------------------------------------------- websocket

    private String websocketPath() {
        String path = store.seed.getJSONObject("websocket").getString("path");
        return path.startsWith("/") ? path : "/" + path;
    }

    private final class Socket extends WebSocketListener {
        private final JSONObject user;

        Socket(JSONObject user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.put(webSocket, user);
            synchronized (store) {
                sendBadges(webSocket, user);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (text.contains("heartbeat")) {
                webSocket.send("{\"type\":\"heartbeat_ack\"}");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }

    /**
     * The counters go out in the groups the app reads one message at a time (it copies only the
     * group a message names: inspect_admit; receive with confirm, dispatch and temporary;
     * maintenance_approve; repair_approve).
     */
    private void sendBadges(WebSocket socket, JSONObject user) {
        JSONObject menu = store.badges(user);
        String[][] groups = {{"inspect_admit"}, {"receive", "confirm", "dispatch", "temporary"},
                {"maintenance_approve"}, {"repair_approve"}};
        for (String[] group : groups) {
            JSONObject data = new JSONObject(true);
            for (String key : group) {
                data.put(key, menu.get(key));
            }
            JSONObject message = new JSONObject(true);
            message.put("type", "menu");
            message.put("data", data);
            socket.send(message.toJSONString());
        }
    }

    /** The routes of one area, for an area that reads the state another one holds. */
    <T extends Routes> T area(Class<T> type) {
        for (Routes routes : areas) {
            if (type.isInstance(routes)) {
                return type.cast(routes);
            }
        }
        return null;
    }

    void pushBadges(String compID) {
        for (Map.Entry<WebSocket, JSONObject> entry : sockets.entrySet()) {
            if (compID.equals(entry.getValue().getString("compID"))) {
                sendBadges(entry.getKey(), entry.getValue());
            }
        }
    }

    /** A work-order message to the open sockets of the users holding one of the privileges. */
    private void notifyUsers(String compID, String title, String text, String... privileges) {
        long pushTime = System.currentTimeMillis();
        for (Map.Entry<WebSocket, JSONObject> entry : sockets.entrySet()) {
            JSONObject user = entry.getValue();
            if (!compID.equals(user.getString("compID")) || !store.hasPrivilege(user, privileges)) {
                continue;
            }
            JSONObject body = new JSONObject(true);
            body.put("title", title);
            body.put("type", privileges[0]);
            body.put("data", text);
            body.put("push_time", pushTime);
            body.put("read", false);
            JSONObject message = new JSONObject(true);
            message.put("type", "work_order_status");
            message.put("title", title);
            message.put("body", body);
            message.put("push_time", pushTime);
            entry.getKey().send(message.toJSONString());
        }
    }

    // ---------------------------------------------------------------- transport

    private JSONObject session(RecordedRequest request) {
        String authorization = request.getHeader("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return sessions.get(authorization.substring("Bearer ".length()).trim());
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return params;
        }
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    static MockResponse answer(int result, String message, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("result", result);
        envelope.put("message", message);
        envelope.put("data", data);
        return new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue));
    }

    /**
     * A stored file (files/...) as a web server's static files are served: no login asked, its
     * bytes with the Content-Type of its name, 404 when there is none. The files ship on the test
     * classpath under stubserver/files/.
     */
    private static MockResponse staticFile(String path) {
        InputStream in = path.contains("..") ? null : MaintenanceServer.class.getClassLoader().getResourceAsStream("stubserver/" + path);
        if (in == null) {
            return new MockResponse().setResponseCode(404);
        }
        try (InputStream file = in) {
            Buffer bytes = new Buffer().readFrom(file);
            String name = path.toLowerCase();
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            return new MockResponse().setHeader("Content-Type", type).setBody(bytes);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static MockResponse unauthorized() {
        return answer(1, "登录已过期", null).setResponseCode(401);
    }
}
