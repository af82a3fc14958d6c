/*
 * Stand-in for the maintenance backend's data (see MaintenanceServer): the state of one running
 * stand-in server, held in memory and seeded from ONE data file (stubserver/seed.json on the test
 * classpath): organisations, users with password, roles and privileges, departments, devices,
 * code-master groups, warehouses, spare parts, inspection plans, form configurations and repair
 * orders. Every answer the server gives is computed from this state; submitted repairs are stored
 * here and move through the statuses of the code-master group repair_status.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToIntFunction;

final class Store {

    /** Repair statuses (values of code-master group repair_status). */
    static final String REPAIR_TEMP_SAVED = "1";
    static final String REPAIR_TO_APPROVE = "2";
    static final String REPAIR_TO_DISPATCH = "3";
    static final String REPAIR_IN_MAINTENANCE = "4";
    static final String REPAIR_TO_CONFIRM = "5";

    final JSONObject seed;
    final List<JSONObject> repairs = new ArrayList<>();
    /** The one list of maintenance orders (MaintenanceRoutes adds seed maintenanceOrders, ApproveRoutes seed maintenanceApprovals). */
    final List<JSONObject> maintenanceOrders = new ArrayList<>();
    final List<JSONObject> errorLogs = new ArrayList<>();
    /** Counts the maintenance orders awaiting the user's approval (set by ApproveRoutes, which holds them). */
    ToIntFunction<JSONObject> maintenanceApprovalsPending = user -> 0;
    private int repairSequence;

    private Store(JSONObject seed) {
        this.seed = seed;
        for (JSONObject repair : list("repairs")) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(repair);
            copy.put("sys_update_time", repair.getString("sys_create_time"));
            repairs.add(copy);
        }
    }

    static Store load(String resource) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed data not on the classpath: " + resource);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new Store(JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    // ---------------------------------------------------------------- seeded lists

    List<JSONObject> list(String name) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray array = seed.getJSONArray(name);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.add(array.getJSONObject(i));
            }
        }
        return result;
    }

    JSONObject find(String listName, String compID, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject item : list(listName)) {
            if ((compID == null || compID.equals(item.getString("compID"))) && value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    JSONObject company(String compID) {
        return find("companies", null, "compID", compID);
    }

    JSONObject user(String compID, String userID) {
        return find("users", compID, "userID", userID);
    }

    /** Label of a value in a code-master group (also one level of children), or "". */
    String codeLabel(String groupId, String value) {
        JSONObject group = find("codeMaster", null, "group_id", groupId);
        if (group == null || value == null) {
            return "";
        }
        JSONArray items = group.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value.equals(item.getString("value"))) {
                return item.getString("label");
            }
            JSONArray children = item.getJSONArray("children");
            for (int j = 0; children != null && j < children.size(); j++) {
                if (value.equals(children.getJSONObject(j).getString("value"))) {
                    return children.getJSONObject(j).getString("label");
                }
            }
        }
        return "";
    }

    /** The value of the item a child value sits under in a code-master group, or "" for a top item. */
    String parentCode(String groupId, String value) {
        JSONObject group = find("codeMaster", null, "group_id", groupId);
        JSONArray items = group == null ? new JSONArray() : group.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            JSONArray children = items.getJSONObject(i).getJSONArray("children");
            for (int j = 0; children != null && j < children.size(); j++) {
                if (children.getJSONObject(j).getString("value").equals(value)) {
                    return items.getJSONObject(i).getString("value");
                }
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- users and privileges

    /** The user's privilege paths: the union of the privileges of the user's roles. */
    Set<String> grantedPaths(JSONObject user) {
        Set<String> paths = new LinkedHashSet<>();
        for (String roleId : user.getJSONArray("roles").toJavaList(String.class)) {
            JSONObject role = find("roles", null, "roleID", roleId);
            if (role != null) {
                paths.addAll(role.getJSONArray("privileges").toJavaList(String.class));
            }
        }
        return paths;
    }

    boolean hasPrivilege(JSONObject user, String... paths) {
        Set<String> granted = grantedPaths(user);
        for (String path : paths) {
            if (granted.contains(path)) {
                return true;
            }
        }
        return false;
    }

    String roleNames(JSONObject user) {
        StringBuilder names = new StringBuilder();
        for (String roleId : user.getJSONArray("roles").toJavaList(String.class)) {
            JSONObject role = find("roles", null, "roleID", roleId);
            if (role != null) {
                names.append(names.length() > 0 ? "," : "").append(role.getString("roleName"));
            }
        }
        return names.toString();
    }

    /** The privilege catalogue cut down to what the user is granted (children likewise). */
    JSONArray privilegeInfo(JSONObject user) {
        return grantedEntries(seed.getJSONArray("privileges"), grantedPaths(user));
    }

    private JSONArray grantedEntries(JSONArray catalogue, Set<String> granted) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < catalogue.size(); i++) {
            JSONObject entry = catalogue.getJSONObject(i);
            if (!granted.contains(entry.getString("privilege_path"))) {
                continue;
            }
            JSONObject info = new JSONObject(true);
            info.put("privilege_name", entry.getString("privilege_name"));
            info.put("privilege_path", entry.getString("privilege_path"));
            if (entry.getJSONArray("children") != null && !grantedEntries(entry.getJSONArray("children"), granted).isEmpty()) {
                info.put("children", grantedEntries(entry.getJSONArray("children"), granted));
            }
            result.add(info);
        }
        return result;
    }

    // ---------------------------------------------------------------- badges

    /** Badge counters of the user's to-do lists, computed from the stored orders. */
    JSONObject badges(JSONObject user) {
        String compID = user.getString("compID");
        String userID = user.getString("userID");
        int temporary = 0, toApprove = 0, toDispatch = 0, toReceive = 0, toConfirm = 0;
        for (JSONObject repair : repairs) {
            if (!compID.equals(repair.getString("compID"))) {
                continue;
            }
            String status = repair.getString("repair_status");
            boolean own = userID.equals(repair.getString("repair_user_id"));
            if (REPAIR_TEMP_SAVED.equals(status) && own) {
                temporary++;
            } else if (REPAIR_TO_APPROVE.equals(status)) {
                toApprove++;
            } else if (REPAIR_TO_DISPATCH.equals(status)) {
                toDispatch++;
            } else if (REPAIR_IN_MAINTENANCE.equals(status) && userID.equals(repair.getString("maintenance_user_id"))
                    && !repair.getBooleanValue("received")) {
                toReceive++;
            } else if (REPAIR_TO_CONFIRM.equals(status) && own) {
                toConfirm++;
            }
        }
        JSONObject menu = new JSONObject(true);
        menu.put("temporary", hasPrivilege(user, "tempSave", "tempSave2") ? temporary : 0);
        menu.put("confirm", hasPrivilege(user, "toBeConfirmed", "toBeConfirmed2") ? toConfirm : 0);
        menu.put("dispatch", hasPrivilege(user, "dispatch", "dispatch2") ? toDispatch : 0);
        menu.put("receive", hasPrivilege(user, "unordered", "unordered2") ? toReceive : 0);
        menu.put("maintenance_approve", hasPrivilege(user, "maintenanceApprove", "maintenanceApprove2") ? maintenanceApprovalsPending.applyAsInt(user) : 0);
        // inspection acceptance has no pending records in this state
        menu.put("repair_approve", hasPrivilege(user, "repairApprove", "repairApprove2") ? toApprove : 0);
        menu.put("inspect_admit", 0);
        return menu;
    }

    // ---------------------------------------------------------------- repairs

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A stored time ("yyyy-MM-dd HH:mm:ss" or unix seconds) as unix seconds, "" when empty. */
    static String seconds(String time) {
        if (empty(time) || time.matches("\\d+")) {
            return empty(time) ? "" : time;
        }
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("not a time: " + time, e);
        }
    }

    /** A stored time (unix seconds or "yyyy-MM-dd HH:mm:ss") as "yyyy-MM-dd HH:mm:ss", "" when empty. */
    static String text(String time) {
        if (empty(time) || !time.matches("\\d+")) {
            return empty(time) ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time) * 1000));
    }

    JSONObject repair(String compID, String repairID) {
        for (JSONObject repair : repairs) {
            if (compID.equals(repair.getString("compID")) && repairID != null && repairID.equals(repair.getString("repair_id"))) {
                return repair;
            }
        }
        return null;
    }

    /**
     * A repair as the app reads it (RepairDetailBean, under its JSON names): the stored fields plus
     * the names resolved from devices, departments, users and code-master groups.
     */
    JSONObject repairView(JSONObject repair, JSONObject viewer) {
        String compID = repair.getString("compID");
        JSONObject view = new JSONObject(true);
        view.putAll(repair);
        view.remove("compID");
        JSONObject device = find("devices", compID, "deviceID", repair.getString("device_id"));
        if (device != null) {
            view.put("device_name", device.getString("deviceName"));
            view.put("device_place", device.getString("devicePlace"));
            view.put("device_type_name", device.getString("deviceTypeName"));
            view.put("wb_type", device.getString("wbType"));
            JSONArray wbTypes = company(compID).getJSONArray("wbTypes");
            for (int i = 0; i < wbTypes.size(); i++) {
                if (wbTypes.getJSONObject(i).getString("wb_type").equals(device.getString("wbType"))) {
                    view.put("wb_type_name", wbTypes.getJSONObject(i).getString("type_name"));
                }
            }
            JSONObject dept = find("departments", compID, "deptID", device.getString("deptID"));
            view.put("dept_id", device.getString("deptID"));
            view.put("dept_name", dept == null ? "" : dept.getString("deptName"));
        }
        JSONObject reporter = user(compID, repair.getString("repair_user_id"));
        view.put("repair_user_name", reporter == null ? "" : reporter.getString("userName"));
        view.put("user_name", view.getString("repair_user_name"));
        view.put("repair_status_name", codeLabel("repair_status", repair.getString("repair_status")));
        view.put("repair_prior_name", codeLabel("repair_prior", repair.getString("repair_prior")));
        view.put("repair_type_name", codeLabel("repair_type", repair.getString("repair_type")));
        view.put("fault_type_name", codeLabel("fault_type", repair.getString("fault_type")));
        JSONObject shop = find("repairShops", compID, "shopID", repair.getString("shop_id"));
        view.put("shop_name", shop == null ? "" : shop.getString("shopName"));
        // the detail screens read it as unix seconds (DateUtils.formatMinute)
        view.put("repair_time", seconds(repair.getString("sys_create_time")));
        view.put("update_time", repair.getString("sys_update_time"));
        JSONArray images = repair.getJSONArray("img_list");
        view.put("img_list", images == null ? new JSONArray() : images);
        view.put("img_url", images == null || images.isEmpty() ? "" : images.getJSONObject(0).getString("url"));
        // the reporter may call a submitted repair back while nobody has approved it yet
        view.put("revoke_flag", REPAIR_TO_APPROVE.equals(repair.getString("repair_status"))
                && viewer.getString("userID").equals(repair.getString("repair_user_id")));
        // the approver may revoke his approval while the repair stands where it put it (ApproveRoutes)
        JSONObject approval = repair.getJSONObject("approve_info");
        view.put("approve_revoke_flag", approval != null && viewer.getString("userID").equals(approval.getString("approve_user_id"))
                && String.valueOf(repair.getString("repair_status")).equals(approval.getString("new_status")));
        return view;
    }

    /** repair/list: the filtered, ordered page and the total count. */
    JSONObject repairPage(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info");
        if (search == null) {
            search = new JSONObject();
        }
        String compID = user.getString("compID");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject repair : repairs) {
            if (!compID.equals(repair.getString("compID"))) {
                continue;
            }
            JSONObject view = repairView(repair, user);
            // a temporary save stays private to its reporter
            if (REPAIR_TEMP_SAVED.equals(repair.getString("repair_status"))
                    && !user.getString("userID").equals(repair.getString("repair_user_id"))) {
                continue;
            }
            if ("my".equals(search.getString("search_type"))
                    && !String.valueOf(search.getString("operator")).equals(repair.getString("repair_user_id"))) {
                continue;
            }
            if (!anyOf(search.getJSONArray("repair_status"), repair.getString("repair_status"))
                    || !anyOf(search.getJSONArray("fault_type"), repair.getString("fault_type"))
                    && !anyOf(search.getJSONArray("fault_type"), parentCode("fault_type", repair.getString("fault_type")))
                    || !same(search.getString("repair_prior"), repair.getString("repair_prior"))
                    || !same(search.getString("repair_type"), repair.getString("repair_type"))
                    || !same(search.getString("device_id"), repair.getString("device_id"))
                    || !same(search.getString("dept_id"), view.getString("dept_id"))
                    || !same(search.getString("wb_type"), view.getString("wb_type"))
                    || !same(search.getString("class_id"), repair.getString("class_id"))
                    || !contains(view.getString("device_name"), search.getString("device_name"))
                    || !contains(repair.getString("fault_describe"), search.getString("fault_describe"))) {
                continue;
            }
            String faultTime = String.valueOf(repair.getString("fault_time"));
            if (!empty(search.getString("start_time")) && faultTime.compareTo(search.getString("start_time")) < 0
                    || !empty(search.getString("end_time")) && faultTime.compareTo(search.getString("end_time")) > 0) {
                continue;
            }
            // the record rows show it as it comes (RepairRecordsAdapter)
            view.put("repair_time", repair.getString("sys_create_time"));
            hits.add(view);
        }
        return sortedPage(hits, body, "sys_create_time");
    }

    /** The rows in the order asked (order_key, else the given key; order asc, else descending), then one page of them. */
    static JSONObject sortedPage(List<JSONObject> rows, JSONObject body, String defaultKey) {
        String key = empty(body.getString("order_key")) ? defaultKey : body.getString("order_key");
        Comparator<JSONObject> byKey = Comparator.comparing(row -> String.valueOf(row.getString(key)));
        rows.sort("asc".equals(body.getString("order")) ? byKey : byKey.reversed());
        return page(rows, body);
    }

    /** One page of the rows as the lists read it (page from 1, size 20 unless asked): count holds all the rows, dataList the page's. */
    static JSONObject page(List<JSONObject> rows, JSONObject body) {
        int size = body.getIntValue("size") > 0 ? body.getIntValue("size") : 20;
        int page = Math.max(1, body.getIntValue("page"));
        JSONObject data = new JSONObject(true);
        data.put("count", String.valueOf(rows.size()));
        data.put("dataList", new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        return data;
    }

    /**
     * repair/save: stores a new repair, or the given draft of the user again; a temporary save
     * stays a draft, anything else goes to approval. Returns an error message, or null when stored
     * (the repair then holds its id).
     */
    String saveRepair(JSONObject user, JSONObject body, JSONObject[] saved) {
        String compID = user.getString("compID");
        boolean temporary = body.getBooleanValue("temporary_save");
        JSONObject repair;
        if (!empty(body.getString("repair_id"))) {
            repair = repair(compID, body.getString("repair_id"));
            if (repair == null) {
                return "报修单不存在";
            }
            if (!REPAIR_TEMP_SAVED.equals(repair.getString("repair_status"))
                    || !user.getString("userID").equals(repair.getString("repair_user_id"))) {
                return "报修单已提交，不能重复保存";
            }
            if (!empty(body.getString("update_time")) && !body.getString("update_time").equals(repair.getString("sys_update_time"))) {
                return "数据已被修改，请刷新后重试";
            }
        } else {
            repair = new JSONObject(true);
            repair.put("compID", compID);
            String prefix = "BX" + new SimpleDateFormat("yyyyMMdd").format(new Date());
            String repairID;
            do {
                repairID = prefix + String.format("%03d", ++repairSequence);
            } while (repair(compID, repairID) != null);
            repair.put("repair_id", repairID);
            repair.put("sys_create_time", now());
        }
        String deviceId = body.getString("device_id");
        if (empty(deviceId) && !temporary) {
            return "请选择设备";
        }
        if (!empty(deviceId) && find("devices", compID, "deviceID", deviceId) == null) {
            return "设备不存在";
        }
        if (!temporary && empty(body.getString("fault_time"))) {
            return "请选择故障时间";
        }
        String reporter = empty(body.getString("repair_user_id")) ? user.getString("userID") : body.getString("repair_user_id");
        if (user(compID, reporter) == null) {
            return "报修人不存在";
        }
        repair.put("device_id", deviceId);
        repair.put("repair_user_id", reporter);
        for (String key : new String[]{"repair_type", "repair_prior", "fault_type", "fault_describe", "class_id", "shop_id", "shop_name"}) {
            repair.put(key, body.getString(key));
        }
        repair.put("fault_time", empty(body.getString("fault_time")) ? "" : body.getString("fault_time"));
        if (!empty(body.getString("inspect_id"))) {
            repair.put("data_from", "inspect");
            repair.put("data_order_id", body.getString("inspect_id"));
        }
        repair.put("img_list", keptImages(repair.getJSONArray("img_list"), body.getJSONArray("img_list")));
        // form fields configured for t_repair arrive as top-level keys of their own name
        for (String name : customizeNames("t_repair")) {
            if (body.containsKey(name)) {
                repair.put(name, body.get(name));
            }
        }
        repair.put("repair_status", temporary ? REPAIR_TEMP_SAVED : REPAIR_TO_APPROVE);
        repair.put("sys_update_time", now());
        if (!repairs.contains(repair)) {
            repairs.add(repair);
        }
        saved[0] = repair;
        return null;
    }

    /** The stored pictures without those flagged "del", plus the new ones. */
    private JSONArray keptImages(JSONArray stored, JSONArray sent) {
        JSONArray kept = new JSONArray();
        List<String> deleted = new ArrayList<>();
        for (int i = 0; sent != null && i < sent.size(); i++) {
            if ("del".equals(sent.getJSONObject(i).getString("flag"))) {
                deleted.add(sent.getJSONObject(i).getString("file"));
            }
        }
        for (int i = 0; stored != null && i < stored.size(); i++) {
            if (!deleted.contains(stored.getJSONObject(i).getString("file"))) {
                kept.add(stored.getJSONObject(i));
            }
        }
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject image = sent.getJSONObject(i);
            if (!"del".equals(image.getString("flag")) && !empty(image.getString("file"))) {
                JSONObject picture = new JSONObject(true);
                picture.put("img_id", "IMG" + (kept.size() + 1));
                picture.put("name", image.getString("name"));
                picture.put("size", image.getString("size"));
                picture.put("file", "files/repair/" + (empty(image.getString("name")) ? "img" + (kept.size() + 1) + ".jpg" : image.getString("name")));
                picture.put("url", picture.getString("file"));
                picture.put("small_url", picture.getString("file"));
                kept.add(picture);
            }
        }
        return kept;
    }

    // ---------------------------------------------------------------- form configuration

    JSONObject customConfig(String tableName) {
        return find("customConfig", null, "table_name", tableName);
    }

    List<String> customizeNames(String tableName) {
        List<String> names = new ArrayList<>();
        JSONObject config = customConfig(tableName);
        JSONArray customize = config == null ? null : config.getJSONArray("customize");
        for (int i = 0; customize != null && i < customize.size(); i++) {
            names.add(customize.getJSONObject(i).getString("name"));
        }
        return names;
    }

    // ---------------------------------------------------------------- helpers

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean same(String wanted, String actual) {
        return empty(wanted) || wanted.startsWith("tempAll") || wanted.equals(actual);
    }

    private static boolean contains(String text, String part) {
        return empty(part) || text != null && text.contains(part);
    }

    /** An empty filter (or one holding the "all" entry tempAll*) lets everything through. */
    private static boolean anyOf(JSONArray wanted, String actual) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Object value : wanted) {
            // the app keeps a picked status in slot 0 and blanks the other slots (null): those ask for nothing
            if (value != null && (String.valueOf(value).startsWith("tempAll") || String.valueOf(value).equals(actual))) {
                return true;
            }
        }
        return false;
    }
}
