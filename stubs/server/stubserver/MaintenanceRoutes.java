/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the maintenance jobs: orders, handling status, hand-over, execution, dispatch, receive, confirm, quick order, experience.
 *
 * Maintenance orders live here (seed list maintenanceOrders; statuses: seed list maintenanceStatus,
 * handling sub-statuses of an order in maintenance: maintenanceHandles). A repair approved (Store
 * repairs in status 3, "待派工") becomes a dispatchable order the first time any of these paths is
 * asked; the repair then follows its order: dispatched 4 (维修中, with maintenance_user_id and
 * received for the badge), finished 5 (待确认), confirmed OK 6, NG back to 4.
 * Order statuses: 2 待派工 -> dispatch -> 3 待接单 -> receive -> 4 维修中 (handle 1 维修中 / 2 等待备件 /
 * 3 等待外协; 0 交班 puts it back to 3 with nobody assigned) -> end -> 5 待确认 -> OK 6 已完成 / NG 4;
 * revoke -> 7 已撤销. Every change checks sys_update_time (update_time on confirm) when sent.
 *   codeMaster/getAllWbStatus (form: from=maintenance) -> [WbStatusInfoBean] the order statuses
 *   maintenance/getMaintenanceList (JSON MaintenanceRecordRequestBean) -> count, dataList
 *   maintenance/handle (form: maintenance_id, handle_status, sys_update_time) -> sys_update_time
 *   dispatch/handover (form: ..., maintenance_user_id, handle_status handOver | maintenanceTranfer)
 *   dispatch/handover/user (form: status, device_id), dispatch/user/status (JSON: status, deptList)
 *                                        -> count {all, idle, pending, busy}, list of persons
 *   dispatch/user/maintenance/list (form: user_id) -> the person's open orders
 *   common/getUserDeptList (form: user_id) -> deptIdList (the user's department and those below)
 *   maintenance/deleteMaintenance (form: maintenance_id, sys_update_time) -> revoke
 *   dispatch/list, receive/list (JSON UnorderedRequestBean) -> count, dataList
 *   dispatch/detail, receive/detail (form: maintenance_id) -> the order
 *   dispatch/action (form: maintenance_id, maintenance_user_id, sys_update_time), dispatch/batchAction
 *   (JSON: list[{maintenance_id, sys_update_time}], maintenance_user_id), dispatch/revoke
 *   receive/receive (form: maintenance_id, sys_update_time) -> sys_update_time
 *   maintenance/getMaintenanceInfo (form: maintenance_id), maintenance/startMaintenance,
 *   maintenance/continueMaintenance, maintenance/saveMaintenanceInfo (JSON, temporary_save=false finishes)
 *   maintenance/getMaintenanceTime (form: maintenance_id, start_time, end_time in unix seconds) -> minutes
 *   maintenance/fastCreateMaintenance (JSON: device_id, fault_describe, ...) -> maintenance_id
 *   device/quickSearch (JSON QuickSearchRequestBean: page, size, search_info{wb_type, device_status,
 *   search_key}) -> count, dataList of devices (DeviceRoutes.deviceView)
 *   maintenance/getHistory (JSON: page, size, search_info{wb_type, fault_type, history_flag, search_key}) -> count, dataList
 *   maintenance/getBraleVel (JSON: device_id, fault_type) -> [fault reasons found before]
 *   confirm/list (JSON ConfirmRequestBean), confirm/approve, confirm/deny (form: maintenance_id,
 *   update_time, approved_remarks)
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

class MaintenanceRoutes implements Routes {

    static final String TO_DISPATCH = "2";
    static final String TO_RECEIVE = "3";
    static final String IN_MAINTENANCE = "4";
    static final String TO_CONFIRM = "5";
    static final String DONE = "6";
    static final String REVOKED = "7";

    private final MaintenanceServer server;
    private final Store store;
    final List<JSONObject> orders;
    private int sequence;

    MaintenanceRoutes(MaintenanceServer server) {
        this.server = server;
        this.store = server.store;
        this.orders = store.maintenanceOrders;
        for (JSONObject order : store.list("maintenanceOrders")) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(order);
            orders.add(copy);
        }
    }

    @Override
    public MockResponse answer(String path, JSONObject user, String body) {
        if ("codeMaster/getAllWbStatus".equals(path)) {
            // the other lists' statuses (from=repair ...) are their areas'
            return "maintenance".equals(MaintenanceServer.form(body).get("from"))
                    ? MaintenanceServer.answer(0, "查询成功", statusList()) : null;
        }
        if (!path.startsWith("maintenance/") && !path.startsWith("dispatch/") && !path.startsWith("receive/")
                && !path.startsWith("confirm/") && !"common/getUserDeptList".equals(path) && !"device/quickSearch".equals(path)) {
            return null;
        }
        adoptApprovedRepairs(user.getString("compID"));
        switch (path) {
            case "maintenance/getMaintenanceList":
                return ok(page(user, JSON.parseObject(body), "list"));
            case "dispatch/list":
                return ok(page(user, JSON.parseObject(body), "dispatch"));
            case "receive/list":
                return ok(page(user, JSON.parseObject(body), "receive"));
            case "confirm/list":
                return ok(page(user, JSON.parseObject(body), "confirm"));
            case "dispatch/detail":
            case "receive/detail":
            case "maintenance/getMaintenanceInfo":
                return detail(user, MaintenanceServer.form(body));
            case "maintenance/handle":
                return handle(user, MaintenanceServer.form(body));
            case "dispatch/handover":
                return handover(user, MaintenanceServer.form(body));
            case "dispatch/handover/user": {
                Map<String, String> form = MaintenanceServer.form(body);
                return ok(persons(user, form.get("status"), null));
            }
            case "dispatch/user/status": {
                JSONObject json = JSON.parseObject(body);
                return ok(persons(user, json.getString("status"), json.getJSONArray("deptList")));
            }
            case "dispatch/user/maintenance/list":
                return personOrders(user, MaintenanceServer.form(body));
            case "common/getUserDeptList":
                return userDepts(user, MaintenanceServer.form(body));
            case "maintenance/deleteMaintenance":
                return revoke(user, MaintenanceServer.form(body));
            case "dispatch/action":
                return dispatch(user, MaintenanceServer.form(body));
            case "dispatch/batchAction":
                return batchDispatch(user, JSON.parseObject(body));
            case "dispatch/revoke":
                return revokeDispatch(user, MaintenanceServer.form(body));
            case "receive/receive":
                return receive(user, MaintenanceServer.form(body));
            case "maintenance/startMaintenance":
            case "maintenance/continueMaintenance":
                return start(user, MaintenanceServer.form(body));
            case "maintenance/saveMaintenanceInfo":
                return save(user, JSON.parseObject(body));
            case "maintenance/getMaintenanceTime":
                return workTime(user, MaintenanceServer.form(body));
            case "maintenance/fastCreateMaintenance":
                return fastCreate(user, JSON.parseObject(body));
            case "device/quickSearch":
                return ok(quickSearch(user, JSON.parseObject(body)));
            case "maintenance/getHistory":
                return experience(user, JSON.parseObject(body));
            case "maintenance/getBraleVel":
                return faultReasons(user, JSON.parseObject(body));
            case "confirm/approve":
            case "confirm/deny":
                return confirm(user, MaintenanceServer.form(body), path.endsWith("approve"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- state

    private static MockResponse ok(Object data) {
        return MaintenanceServer.answer(0, "查询成功", data);
    }

    private static MockResponse fail(String message) {
        return MaintenanceServer.answer(1, message, null);
    }

    /** Each approved repair (status 3) without an order gets one, waiting to be dispatched. */
    private void adoptApprovedRepairs(String compID) {
        for (JSONObject repair : store.repairs) {
            if (!compID.equals(repair.getString("compID")) || !Store.REPAIR_TO_DISPATCH.equals(repair.getString("repair_status"))
                    || orderOfRepair(compID, repair.getString("repair_id")) != null) {
                continue;
            }
            JSONObject order = new JSONObject(true);
            order.put("compID", compID);
            order.put("maintenance_id", newId(compID));
            order.put("repair_id", repair.getString("repair_id"));
            for (String key : new String[]{"device_id", "repair_user_id", "repair_type", "repair_prior", "fault_type", "fault_describe",
                    "fault_time", "class_id", "img_list"}) {
                order.put(key, repair.get(key));
            }
            order.put("maintenance_status", TO_DISPATCH);
            order.put("sys_create_time", repair.getString("sys_update_time"));
            order.put("sys_update_time", Store.now());
            orders.add(order);
        }
    }

    private JSONObject orderOfRepair(String compID, String repairID) {
        for (JSONObject order : orders) {
            if (compID.equals(order.getString("compID")) && repairID.equals(order.getString("repair_id"))) {
                return order;
            }
        }
        return null;
    }

    private String newId(String compID) {
        String prefix = "WX" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        String id;
        do {
            id = prefix + String.format("%03d", ++sequence);
        } while (order(compID, id) != null);
        return id;
    }

    private JSONObject order(String compID, String id) {
        for (JSONObject order : orders) {
            if (compID.equals(order.getString("compID")) && order.getString("maintenance_id").equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The order named by the form, or the error to answer (as a String). */
    private Object lookup(JSONObject user, String id, String updateTime) {
        JSONObject order = Store.empty(id) ? null : order(user.getString("compID"), id);
        if (order == null) {
            return "维修单不存在";
        }
        if (!Store.empty(updateTime) && !updateTime.equals(order.getString("sys_update_time"))) {
            return "数据已被修改，请刷新后重试";
        }
        return order;
    }

    /** Stores a change: new update time, a record, and the repair the order came from follows. */
    private void changed(JSONObject order, JSONObject user, String action, String remark) {
        order.put("sys_update_time", Store.now());
        JSONArray records = order.getJSONArray("records");
        if (records == null) {
            records = new JSONArray();
            order.put("records", records);
        }
        JSONObject record = new JSONObject(true);
        record.put("action", action);
        record.put("user_id", user.getString("userID"));
        record.put("time", order.getString("sys_update_time"));
        record.put("status", order.getString("maintenance_status"));
        record.put("remark", remark);
        records.add(record);
        JSONObject repair = Store.empty(order.getString("repair_id")) ? null : store.repair(order.getString("compID"), order.getString("repair_id"));
        if (repair != null) {
            String status = order.getString("maintenance_status");
            repair.put("repair_status", TO_DISPATCH.equals(status) ? Store.REPAIR_TO_DISPATCH
                    : TO_CONFIRM.equals(status) ? Store.REPAIR_TO_CONFIRM
                    : DONE.equals(status) ? "6" : Store.REPAIR_IN_MAINTENANCE);
            repair.put("maintenance_user_id", order.getString("maintenance_user_id"));
            repair.put("received", IN_MAINTENANCE.equals(status) || TO_CONFIRM.equals(status) || DONE.equals(status));
            repair.put("sys_update_time", order.getString("sys_update_time"));
        }
        server.pushBadges(order.getString("compID"));
    }

    private String label(String list, String value) {
        for (JSONObject item : store.list(list)) {
            if (item.getString("value").equals(value)) {
                return item.getString("label");
            }
        }
        return "";
    }

    private JSONArray statusList() {
        JSONArray result = new JSONArray();
        for (JSONObject item : store.list("maintenanceStatus")) {
            JSONObject bean = new JSONObject(true);
            bean.put("label", item.getString("label"));
            bean.put("value", item.getString("value"));
            result.add(bean);
        }
        return result;
    }

    private String userName(String compID, String userID) {
        JSONObject user = Store.empty(userID) ? null : store.user(compID, userID);
        return user == null ? "" : user.getString("userName");
    }

    /** An order as the screens read it (MaintenanceDetailBean, UnorderedInfo/-DetailBean, ConfirmInfo names). */
    private JSONObject view(JSONObject order, JSONObject viewer) {
        String compID = order.getString("compID");
        JSONObject view = new JSONObject(true);
        view.putAll(order);
        view.remove("compID");
        view.remove("records");
        JSONObject device = store.find("devices", compID, "deviceID", order.getString("device_id"));
        if (device != null) {
            view.put("device_name", device.getString("deviceName"));
            view.put("device_place", device.getString("devicePlace"));
            view.put("wb_type", device.getString("wbType"));
            view.put("wb_type_name", "2".equals(device.getString("wbType")) ? "模具" : "设备");
            JSONObject dept = store.find("departments", compID, "deptID", device.getString("deptID"));
            view.put("dept_id", device.getString("deptID"));
            view.put("dept_name", dept == null ? "" : dept.getString("deptName"));
        }
        String status = order.getString("maintenance_status");
        String handle = order.getString("handle_status");
        boolean paused = IN_MAINTENANCE.equals(status) && !Store.empty(handle) && !"1".equals(handle);
        view.put("maintenance_status_name", label("maintenanceStatus", status) + (paused ? "-" + label("maintenanceHandles", handle) : ""));
        // a paused order (等待备件, 等待外协) goes out as "4-<handle>" like its name 维修中-等待备件: the details offer 继续维修 on "4-"
        view.put("maintenance_status", paused ? status + "-" + handle : status);
        view.put("maintenance_status_color", IN_MAINTENANCE.equals(status) ? "#F5A623" : "#4A90E2");
        view.put("color", view.getString("maintenance_status_color"));
        view.put("status_name", view.getString("maintenance_status_name"));
        view.put("maintenance_user_id", Store.empty(order.getString("maintenance_user_id")) ? "" : order.getString("maintenance_user_id"));
        view.put("maintenance_user_name", userName(compID, order.getString("maintenance_user_id")));
        view.put("appoint_user_id", Store.empty(order.getString("appoint_user_id")) ? "" : order.getString("appoint_user_id"));
        view.put("appoint_user_name", userName(compID, order.getString("appoint_user_id")));
        view.put("repair_user_name", userName(compID, order.getString("repair_user_id")));
        view.put("repair_prior_name", store.codeLabel("repair_prior", order.getString("repair_prior")));
        view.put("repair_prior_color", "1".equals(order.getString("repair_prior")) ? "#E02020" : "#4A90E2");
        view.put("repair_type_name", store.codeLabel("repair_type", order.getString("repair_type")));
        view.put("fault_type_name", store.codeLabel("fault_type", order.getString("fault_type")));
        view.put("repair_time", order.getString("sys_create_time"));
        view.put("update_time", order.getString("sys_update_time"));
        view.put("maintenance_end_time", order.getString("end_time"));
        JSONArray images = order.getJSONArray("img_list");
        view.put("img_list", images == null ? new JSONArray() : images);
        view.put("img_url", images == null || images.isEmpty() ? "" : images.getJSONObject(0).getString("url"));
        JSONArray handles = new JSONArray();
        if (IN_MAINTENANCE.equals(status)) {
            for (JSONObject item : store.list("maintenanceHandles")) {
                if (!item.getString("value").equals(Store.empty(handle) ? "1" : handle)) {
                    JSONObject bean = new JSONObject(true);
                    bean.put("handle_status", item.getString("value"));
                    bean.put("handle_name", item.getString("label"));
                    handles.add(bean);
                }
            }
        }
        view.put("handle", handles);
        view.put("maintenance_workload", order.containsKey("maintenance_workload") ? order.getJSONArray("maintenance_workload") : new JSONArray());
        view.put("parts", order.containsKey("parts") ? order.getJSONArray("parts") : new JSONArray());
        // an order nobody has started on may be called back by the one who holds it or made it
        String viewerID = viewer.getString("userID");
        view.put("revoke_flag", (TO_DISPATCH.equals(status) || TO_RECEIVE.equals(status)) && Store.empty(order.getString("appoint_user_id"))
                && (viewerID.equals(order.getString("maintenance_user_id")) || viewerID.equals(order.getString("create_user_id"))));
        // the approver may revoke his approval while the order stands where it put it (ApproveRoutes)
        JSONObject approval = order.getJSONObject("approve_info");
        view.put("approve_revoke_flag", approval != null && viewerID.equals(approval.getString("approve_user_id")) && status.equals(approval.getString("new_status")));
        // a company that asks for the confirm remark (seed companies: confirm_check_remark) opens the remark screen on OK / NG
        view.put("is_start_check_remark", TO_CONFIRM.equals(status) && store.company(compID).getBooleanValue("confirm_check_remark"));
        view.put("shift_reason_name", Store.empty(order.getString("shift_reason")) ? "" : label("maintenanceHandles", order.getString("shift_reason")));
        return view;
    }

    // ---------------------------------------------------------------- lists

    private static boolean anyOf(JSONArray wanted, String actual) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Object value : wanted) {
            if (value == null || String.valueOf(value).isEmpty() || String.valueOf(value).startsWith("tempAll")
                    || String.valueOf(value).equals(actual)) {
                return true;
            }
        }
        return false;
    }

    private boolean visible(String kind, JSONObject order, JSONObject user, JSONObject search) {
        String userID = user.getString("userID");
        String status = order.getString("maintenance_status");
        switch (kind) {
            case "dispatch":
                return dispatchable(order);
            case "receive":
                return TO_RECEIVE.equals(status) && (Store.empty(order.getString("maintenance_user_id")) || userID.equals(order.getString("maintenance_user_id")));
            case "confirm":
                return TO_CONFIRM.equals(status) && userID.equals(order.getString("repair_user_id"));
            default:
                if (!anyOf(search.getJSONArray("status"), status)) {
                    return false;
                }
                return !"my".equals(search.getString("search_type")) || userID.equals(order.getString("maintenance_user_id"))
                        || userID.equals(order.getString("create_user_id"));
        }
    }

    private JSONObject page(JSONObject user, JSONObject body, String kind) {
        JSONObject search = body.getJSONObject("search_info");
        if (search == null) {
            search = new JSONObject();
        }
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject order : orders) {
            if (!user.getString("compID").equals(order.getString("compID")) || !visible(kind, order, user, search)) {
                continue;
            }
            JSONObject view = view(order, user);
            Object prior = search.get("repair_prior");
            if (!(anyOf(search.getJSONArray("fault_type"), order.getString("fault_type"))
                    || anyOf(search.getJSONArray("fault_type"), store.parentCode("fault_type", order.getString("fault_type"))))
                    || !(prior instanceof JSONArray ? anyOf((JSONArray) prior, order.getString("repair_prior"))
                    : Store.empty((String) prior) || String.valueOf(prior).startsWith("tempAll") || prior.equals(order.getString("repair_prior")))
                    || !Store.empty(search.getString("device_name")) && !String.valueOf(view.getString("device_name")).contains(search.getString("device_name"))
                    || !Store.empty(search.getString("device_id")) && !search.getString("device_id").equals(order.getString("device_id"))
                    || !Store.empty(search.getString("fault_describe")) && !String.valueOf(order.getString("fault_describe")).contains(search.getString("fault_describe"))) {
                continue;
            }
            hits.add(view);
        }
        return Store.sortedPage(hits, body, "repair_time");
    }

    private MockResponse detail(JSONObject user, Map<String, String> form) {
        Object found = lookup(user, form.get("maintenance_id"), null);
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        JSONObject view = view(order, user);
        // the detail screens read these times with Long.valueOf / DateUtils.formatMinute: unix seconds
        for (String key : new String[]{"repair_time", "fault_time", "start_time", "end_time", "maintenance_end_time", "receive_time"}) {
            view.put(key, seconds(view.getString(key)));
        }
        if (view.getJSONArray("maintenance_workload").isEmpty() && !Store.empty(order.getString("start_time"))) {
            // no workload entered yet: the person holding the order, from the start of the work until now
            // (MaintenanceWorkloadActivity starts from the first person's first period)
            JSONObject period = new JSONObject(true);
            period.put("start_time", view.getString("start_time"));
            period.put("end_time", String.valueOf(System.currentTimeMillis() / 1000));
            period.put("maintenance_time", String.valueOf(Math.max(0, (System.currentTimeMillis() / 1000 - Long.parseLong(view.getString("start_time"))) / 60)));
            JSONObject person = new JSONObject(true);
            person.put("maintenance_user_id", order.getString("maintenance_user_id"));
            person.put("maintenance_user_name", userName(order.getString("compID"), order.getString("maintenance_user_id")));
            person.put("time_list", new JSONArray(java.util.Collections.singletonList(period)));
            view.put("maintenance_workload", new JSONArray(java.util.Collections.singletonList(person)));
        }
        return ok(view);
    }

    /** A stored time ("yyyy-MM-dd HH:mm:ss") as unix seconds; empty stays empty. */
    private static String seconds(String time) {
        if (Store.empty(time) || time.matches("\\d+")) {
            return time;
        }
        try {
            return String.valueOf(new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    // ---------------------------------------------------------------- persons

    /** The people who take maintenance orders, with their load: idle, pending (orders to take or paused), busy. */
    private JSONObject persons(JSONObject user, String status, JSONArray depts) {
        String compID = user.getString("compID");
        JSONObject count = new JSONObject(true);
        int all = 0, idle = 0, pending = 0, busy = 0;
        JSONArray list = new JSONArray();
        for (JSONObject person : store.list("users")) {
            if (!compID.equals(person.getString("compID")) || !store.hasPrivilege(person, "unordered", "unordered2")
                    || depts != null && !depts.isEmpty() && !depts.contains(person.getString("deptID"))) {
                continue;
            }
            int underRepair = 0, pause = 0, pendingRepair = 0;
            for (JSONObject order : orders) {
                if (!compID.equals(order.getString("compID")) || !person.getString("userID").equals(order.getString("maintenance_user_id"))) {
                    continue;
                }
                if (TO_RECEIVE.equals(order.getString("maintenance_status"))) {
                    pendingRepair++;
                } else if (IN_MAINTENANCE.equals(order.getString("maintenance_status"))) {
                    if (Store.empty(order.getString("handle_status")) || "1".equals(order.getString("handle_status"))) {
                        underRepair++;
                    } else {
                        pause++;
                    }
                }
            }
            String state = underRepair > 0 ? "busy" : pendingRepair + pause > 0 ? "pending" : "idle";
            all++;
            idle += "idle".equals(state) ? 1 : 0;
            pending += "pending".equals(state) ? 1 : 0;
            busy += "busy".equals(state) ? 1 : 0;
            if (!Store.empty(status) && !"all".equals(status) && !status.equals(state)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("user_id", person.getString("userID"));
            row.put("user_name", person.getString("userName"));
            row.put("status", state);
            row.put("underRepair", underRepair);
            row.put("pause", pause);
            row.put("pendingRepair", pendingRepair);
            row.put("sort", list.size());
            list.add(row);
        }
        count.put("all", all);
        count.put("idle", idle);
        count.put("pending", pending);
        count.put("busy", busy);
        JSONObject data = new JSONObject(true);
        data.put("count", count);
        data.put("list", list);
        return data;
    }

    private MockResponse personOrders(JSONObject user, Map<String, String> form) {
        JSONObject person = store.user(user.getString("compID"), form.get("user_id"));
        if (person == null) {
            return fail("人员不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject order : orders) {
            if (user.getString("compID").equals(order.getString("compID")) && person.getString("userID").equals(order.getString("maintenance_user_id"))
                    && (TO_RECEIVE.equals(order.getString("maintenance_status")) || IN_MAINTENANCE.equals(order.getString("maintenance_status")))) {
                JSONObject view = view(order, user);
                view.put("maintenance_time", order.getString("start_time"));
                list.add(view);
            }
        }
        return ok(list);
    }

    private MockResponse userDepts(JSONObject user, Map<String, String> form) {
        JSONObject person = store.user(user.getString("compID"), Store.empty(form.get("user_id")) ? user.getString("userID") : form.get("user_id"));
        if (person == null) {
            return fail("用户不存在");
        }
        List<String> ids = new ArrayList<>();
        ids.add(person.getString("deptID"));
        for (int i = 0; i < ids.size(); i++) {
            for (JSONObject dept : store.list("departments")) {
                if (user.getString("compID").equals(dept.getString("compID")) && ids.get(i).equals(dept.getString("parentID"))) {
                    ids.add(dept.getString("deptID"));
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("deptIdList", ids);
        return ok(data);
    }

    private JSONObject repairman(JSONObject user, String userID) {
        JSONObject person = Store.empty(userID) ? null : store.user(user.getString("compID"), userID);
        return person != null && store.hasPrivilege(person, "unordered", "unordered2") ? person : null;
    }

    // ---------------------------------------------------------------- dispatch, receive

    /** Waiting for a person, or appointed and not yet taken (dispatched again to someone else). */
    private static boolean dispatchable(JSONObject order) {
        return TO_DISPATCH.equals(order.getString("maintenance_status"))
                || TO_RECEIVE.equals(order.getString("maintenance_status")) && !Store.empty(order.getString("appoint_user_id"));
    }

    private String dispatchOne(JSONObject user, String id, String updateTime, JSONObject person) {
        Object found = lookup(user, id, updateTime);
        if (found instanceof String) {
            return (String) found;
        }
        JSONObject order = (JSONObject) found;
        if (!dispatchable(order)) {
            return "维修单" + id + "已不在待派工状态";
        }
        order.put("maintenance_status", TO_RECEIVE);
        order.put("appoint_user_id", person.getString("userID"));
        order.put("maintenance_user_id", person.getString("userID"));
        order.put("dispatch_user_id", user.getString("userID"));
        changed(order, user, "dispatch", person.getString("userName"));
        return null;
    }

    private MockResponse dispatch(JSONObject user, Map<String, String> form) {
        JSONObject person = repairman(user, form.get("maintenance_user_id"));
        if (person == null) {
            return fail("请选择维修人员");
        }
        String error = dispatchOne(user, form.get("maintenance_id"), form.get("sys_update_time"), person);
        return error != null ? fail(error) : MaintenanceServer.answer(0, "派单成功", null);
    }

    private MockResponse batchDispatch(JSONObject user, JSONObject body) {
        JSONObject person = repairman(user, body.getString("maintenance_user_id"));
        JSONArray list = body.getJSONArray("list");
        if (person == null) {
            return fail("请选择维修人员");
        }
        if (list == null || list.isEmpty()) {
            return fail("请选择需要派单的维修单");
        }
        // all or nothing: every order is checked before any is changed
        for (int i = 0; i < list.size(); i++) {
            Object found = lookup(user, list.getJSONObject(i).getString("maintenance_id"), list.getJSONObject(i).getString("sys_update_time"));
            if (found instanceof String) {
                return fail((String) found);
            }
            if (!dispatchable((JSONObject) found)) {
                return fail("维修单" + list.getJSONObject(i).getString("maintenance_id") + "已不在待派工状态");
            }
        }
        for (int i = 0; i < list.size(); i++) {
            dispatchOne(user, list.getJSONObject(i).getString("maintenance_id"), null, person);
        }
        return MaintenanceServer.answer(0, "派单成功", null);
    }

    private MockResponse revokeDispatch(JSONObject user, Map<String, String> form) {
        Object found = lookup(user, form.get("maintenance_id"), form.get("sys_update_time"));
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        if (!TO_RECEIVE.equals(order.getString("maintenance_status")) || Store.empty(order.getString("appoint_user_id"))) {
            return fail("该维修单未派单或已被接单，不能撤销");
        }
        order.put("maintenance_status", TO_DISPATCH);
        order.remove("appoint_user_id");
        order.remove("maintenance_user_id");
        changed(order, user, "revokeDispatch", null);
        return MaintenanceServer.answer(0, "撤销成功", null);
    }

    private MockResponse receive(JSONObject user, Map<String, String> form) {
        Object found = lookup(user, form.get("maintenance_id"), form.get("sys_update_time"));
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        if (!TO_RECEIVE.equals(order.getString("maintenance_status"))) {
            return fail("该维修单已被接单");
        }
        if (!Store.empty(order.getString("maintenance_user_id")) && !user.getString("userID").equals(order.getString("maintenance_user_id"))) {
            return fail("该维修单已派给" + userName(user.getString("compID"), order.getString("maintenance_user_id")));
        }
        order.put("maintenance_status", IN_MAINTENANCE);
        order.put("handle_status", "1");
        order.put("maintenance_user_id", user.getString("userID"));
        order.put("receive_time", Store.now());
        // taking the order starts the work: the detail offers 完成维修 for it, not 开始维修
        order.put("start_time", order.getString("receive_time"));
        changed(order, user, "receive", null);
        return updated("接单成功", order);
    }

    private static MockResponse updated(String message, JSONObject order) {
        JSONObject data = new JSONObject(true);
        data.put("maintenance_id", order.getString("maintenance_id"));
        data.put("sys_update_time", order.getString("sys_update_time"));
        return MaintenanceServer.answer(0, message, data);
    }

    // ---------------------------------------------------------------- handling

    private boolean handles(JSONObject user, JSONObject order) {
        JSONObject company = store.company(user.getString("compID"));
        return user.getString("userID").equals(order.getString("maintenance_user_id"))
                || "1".equals(company.getJSONObject("config").getString("maintenance_shared"));
    }

    private MockResponse handle(JSONObject user, Map<String, String> form) {
        Object found = lookup(user, form.get("maintenance_id"), form.get("sys_update_time"));
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        String handle = form.get("handle_status");
        if (!IN_MAINTENANCE.equals(order.getString("maintenance_status"))) {
            return fail("维修单不在维修中，不能切换状态");
        }
        if (!handles(user, order)) {
            return fail("没有权限");
        }
        if (Store.empty(label("maintenanceHandles", handle))) {
            return fail("处理状态不存在：" + handle);
        }
        if ("0".equals(handle)) {
            // shift change without a successor: the order goes back to be taken by anyone
            order.put("maintenance_status", TO_RECEIVE);
            order.remove("handle_status");
            order.remove("maintenance_user_id");
            order.remove("appoint_user_id");
        } else {
            order.put("handle_status", handle);
        }
        // the '2' lists send the pause reason picked after 交班 (a handling status value) as shift_reason
        order.put("shift_reason", form.get("shift_reason"));
        changed(order, user, "handle", label("maintenanceHandles", handle));
        return updated("切换成功", order);
    }

    private MockResponse handover(JSONObject user, Map<String, String> form) {
        Object found = lookup(user, form.get("maintenance_id"), form.get("sys_update_time"));
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        JSONObject person = repairman(user, form.get("maintenance_user_id"));
        if (person == null) {
            return fail("请选择维修人员");
        }
        if (!IN_MAINTENANCE.equals(order.getString("maintenance_status")) || !handles(user, order)) {
            return fail("维修单不在维修中或没有权限");
        }
        if (person.getString("userID").equals(order.getString("maintenance_user_id"))) {
            return fail("不能交给自己");
        }
        if ("maintenanceTranfer".equals(form.get("handle_status"))) {
            // a transfer waits for the new person to take it
            order.put("maintenance_status", TO_RECEIVE);
            order.put("appoint_user_id", person.getString("userID"));
            order.remove("handle_status");
        } else if (!"handOver".equals(form.get("handle_status"))) {
            return fail("请选择交接或转维修");
        }
        order.put("maintenance_user_id", person.getString("userID"));
        changed(order, user, form.get("handle_status"), person.getString("userName"));
        return updated("交接成功", order);
    }

    private MockResponse revoke(JSONObject user, Map<String, String> form) {
        Object found = lookup(user, form.get("maintenance_id"), form.get("sys_update_time"));
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        if (!view(order, user).getBooleanValue("revoke_flag")) {
            return fail("该维修单不能撤销");
        }
        order.put("maintenance_status", REVOKED);
        changed(order, user, "revoke", null);
        return MaintenanceServer.answer(0, "撤销成功", null);
    }

    // ---------------------------------------------------------------- execution

    private MockResponse start(JSONObject user, Map<String, String> form) {
        Object found = lookup(user, form.get("maintenance_id"), form.get("sys_update_time"));
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        if (TO_RECEIVE.equals(order.getString("maintenance_status")) && user.getString("userID").equals(order.getString("maintenance_user_id"))) {
            // the detail offers 开始维修 on an order waiting for its person: starting takes it
            order.put("maintenance_status", IN_MAINTENANCE);
            order.put("receive_time", Store.now());
        }
        if (!IN_MAINTENANCE.equals(order.getString("maintenance_status")) || !handles(user, order)) {
            return fail("维修单不在维修中或没有权限");
        }
        if (Store.empty(order.getString("start_time"))) {
            order.put("start_time", Store.now());
        }
        order.put("handle_status", "1");
        changed(order, user, "start", null);
        return updated("开始维修", order);
    }

    /** The minutes of a workload period (unix seconds start_time, end_time), as the text the period row shows. */
    private MockResponse workTime(JSONObject user, Map<String, String> form) {
        Object found = lookup(user, form.get("maintenance_id"), null);
        if (found instanceof String) {
            return fail((String) found);
        }
        try {
            long minutes = (Long.parseLong(form.get("end_time")) - Long.parseLong(form.get("start_time"))) / 60;
            return minutes < 0 ? fail("结束时间不能早于开始时间") : ok(String.valueOf(minutes));
        } catch (NumberFormatException e) {
            return fail("请选择开始和结束时间");
        }
    }

    private MockResponse save(JSONObject user, JSONObject body) {
        Object found = lookup(user, body.getString("maintenance_id"), body.getString("sys_update_time"));
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        if (!IN_MAINTENANCE.equals(order.getString("maintenance_status")) || !handles(user, order)) {
            return fail("维修单不在维修中或没有权限");
        }
        // MaintenanceDetailActivity sends temporary_save: true keeps the work in progress, false ends it
        boolean end = body.containsKey("temporary_save") ? !body.getBooleanValue("temporary_save") : body.getBooleanValue("end");
        if (end && (Store.empty(body.getString("fault_reason")) && Store.empty(order.getString("fault_reason")))) {
            return fail("请填写故障原因");
        }
        for (String key : new String[]{"fault_type", "fault_reason", "fault_reason_id", "fault_solution", "fault_describe", "maintenance_workload", "parts",
                "maintenance_time", "stop_time", "is_spare_parts"}) {
            if (body.containsKey(key)) {
                order.put(key, body.get(key));
            }
        }
        // pictures and files come as changes: entries flagged "del" leave, entries flagged "add" (content in file) are stored
        for (String key : new String[]{"img_repair_list", "file_list"}) {
            JSONArray stored = order.getJSONArray(key) == null ? new JSONArray() : order.getJSONArray(key);
            JSONArray changes = body.getJSONArray(key) == null ? new JSONArray() : body.getJSONArray(key);
            for (int i = 0; i < changes.size(); i++) {
                JSONObject change = changes.getJSONObject(i);
                if ("del".equals(change.getString("flag"))) {
                    stored.removeIf(entry -> entry instanceof JSONObject && (change.getString("img_id") != null && change.getString("img_id").equals(((JSONObject) entry).getString("img_id"))
                            || change.getString("file") != null && change.getString("file").equals(((JSONObject) entry).getString("url"))));
                } else if ("add".equals(change.getString("flag"))) {
                    JSONObject entry = new JSONObject(true);
                    entry.put("img_id", order.getString("maintenance_id") + "-" + key + "-" + (stored.size() + 1));
                    entry.put("name", change.getString("name"));
                    entry.put("size", change.getString("size"));
                    entry.put("url", "upload/" + entry.getString("img_id") + "/" + change.getString("name"));
                    entry.put("small_url", entry.getString("url"));
                    stored.add(entry);
                }
            }
            order.put(key, stored);
        }
        if (end) {
            order.put("maintenance_status", TO_CONFIRM);
            order.put("end_time", Store.now());
            order.remove("handle_status");
        }
        changed(order, user, end ? "end" : "save", null);
        return updated(end ? "维修完成" : "保存成功", order);
    }

    private MockResponse fastCreate(JSONObject user, JSONObject body) {
        String compID = user.getString("compID");
        if (Store.empty(body.getString("device_id")) || store.find("devices", compID, "deviceID", body.getString("device_id")) == null) {
            return fail("请选择设备");
        }
        if (Store.empty(body.getString("fault_describe"))) {
            return fail("请填写故障描述");
        }
        JSONObject order = new JSONObject(true);
        order.put("compID", compID);
        order.put("maintenance_id", newId(compID));
        for (String key : new String[]{"device_id", "repair_type", "repair_prior", "fault_type", "fault_describe", "fault_time", "class_id",
                "fault_reason", "fault_solution", "maintenance_workload", "parts", "img_list"}) {
            order.put(key, body.get(key));
        }
        order.put("repair_user_id", user.getString("userID"));
        order.put("create_user_id", user.getString("userID"));
        order.put("maintenance_user_id", user.getString("userID"));
        order.put("sys_create_time", Store.now());
        order.put("start_time", order.getString("sys_create_time"));
        boolean end = body.getBooleanValue("end") || !Store.empty(body.getString("fault_reason"));
        order.put("maintenance_status", end ? TO_CONFIRM : IN_MAINTENANCE);
        order.put("handle_status", end ? null : "1");
        if (end) {
            order.put("end_time", Store.now());
        }
        orders.add(order);
        changed(order, user, "fastCreate", null);
        return updated("创建成功", order);
    }

    /**
     * The devices a quick order may be made for (ChooseDeviceActivity(2): QuickChooseDeviceBean count,
     * dataList of DeviceDetailBean), of the maintenance type and status asked, matching the words typed.
     */
    private JSONObject quickSearch(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String key = Store.empty(search.getString("search_key")) ? search.getString("device_name") : search.getString("search_key");
        DeviceRoutes devices = new DeviceRoutes(server);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject device : store.list("devices")) {
            JSONObject view = user.getString("compID").equals(device.getString("compID")) ? devices.deviceView(device) : null;
            if (view == null || !Store.empty(search.getString("wb_type")) && !search.getString("wb_type").equals(view.getString("wbType"))
                    || !Store.empty(search.getString("device_status")) && !search.getString("device_status").equals(view.getString("statusCode"))
                    || !Store.empty(key) && !(String.valueOf(view.getString("deviceName")) + view.getString("deviceId") + view.getString("deviceCode")).contains(key)) {
                continue;
            }
            hits.add(view);
        }
        return Store.page(hits, body);
    }

    /**
     * The experience (ExperienceActivity, ExperienceRequestBean): orders whose fault reason (history_flag
     * fault_reason) or solution (fault_solution) was written, of the maintenance type and the fault group
     * asked, holding the words typed (search_key).
     */
    private MockResponse experience(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String flag = Store.empty(search.getString("history_flag")) ? "fault_reason" : search.getString("history_flag");
        String type = search.getString("fault_type");
        String group = Store.empty(type) || Store.empty(store.parentCode("fault_type", type)) ? type : store.parentCode("fault_type", type);
        String key = search.getString("search_key");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject order : orders) {
            if (!user.getString("compID").equals(order.getString("compID")) || Store.empty(order.getString(flag))) {
                continue;
            }
            JSONObject view = view(order, user);
            if (!Store.empty(search.getString("wb_type")) && !search.getString("wb_type").equals(view.getString("wb_type"))
                    || !Store.empty(group) && !group.equals(order.getString("fault_type")) && !group.equals(store.parentCode("fault_type", order.getString("fault_type")))
                    || !Store.empty(key) && !(order.getString("fault_reason") + " " + order.getString("fault_solution")).contains(key)) {
                continue;
            }
            hits.add(view);
        }
        return ok(Store.page(hits, body));
    }

    /**
     * The fault reasons found before for the fault type (FaultReasonActivity reads a plain list of
     * BraleVelResponseBean), each once, with the solution used and how often it was found on the
     * device (device_rate) and on every device (device_group_rate).
     */
    private MockResponse faultReasons(JSONObject user, JSONObject body) {
        String deviceID = body.getString("device_id");
        // a sub-type finds the reasons of its whole fault group
        String type = body.getString("fault_type");
        String group = Store.empty(type) || Store.empty(store.parentCode("fault_type", type)) ? type : store.parentCode("fault_type", type);
        List<JSONObject> found = new ArrayList<>();
        int onDevice = 0;
        for (JSONObject order : orders) {
            if (!user.getString("compID").equals(order.getString("compID")) || Store.empty(order.getString("fault_reason"))
                    || !Store.empty(group) && !group.equals(order.getString("fault_type"))
                    && !group.equals(store.parentCode("fault_type", order.getString("fault_type")))) {
                continue;
            }
            found.add(order);
            onDevice += order.getString("device_id").equals(deviceID) ? 1 : 0;
        }
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject order : found) {
            String reason = order.getString("fault_reason");
            if (seen.contains(reason)) {
                continue;
            }
            seen.add(reason);
            int all = 0, device = 0;
            for (JSONObject other : found) {
                if (reason.equals(other.getString("fault_reason"))) {
                    all++;
                    device += other.getString("device_id").equals(deviceID) ? 1 : 0;
                }
            }
            JSONObject bean = new JSONObject(true);
            bean.put("fault_reason_id", Store.empty(order.getString("fault_reason_id")) ? order.getString("maintenance_id") : order.getString("fault_reason_id"));
            bean.put("fault_reason", reason);
            bean.put("fault_repair_method", order.getString("fault_solution"));
            bean.put("device_rate", onDevice == 0 ? "0%" : device * 100 / onDevice + "%");
            bean.put("device_group_rate", all * 100 / found.size() + "%");
            list.add(bean);
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- confirm

    private MockResponse confirm(JSONObject user, Map<String, String> form, boolean approve) {
        Object found = lookup(user, form.get("maintenance_id"), form.get("update_time"));
        if (found instanceof String) {
            return fail((String) found);
        }
        JSONObject order = (JSONObject) found;
        if (!TO_CONFIRM.equals(order.getString("maintenance_status"))) {
            return fail("该维修单不在待确认状态");
        }
        if (!user.getString("userID").equals(order.getString("repair_user_id"))) {
            return fail("只有报修人可以确认");
        }
        order.put("approved_remarks", form.get("approved_remarks"));
        if (approve) {
            order.put("maintenance_status", DONE);
        } else {
            order.put("maintenance_status", IN_MAINTENANCE);
            order.put("handle_status", "1");
            order.put("refuse_reason", Store.empty(form.get("approved_remarks")) ? "确认NG" : form.get("approved_remarks"));
        }
        changed(order, user, approve ? "confirmOK" : "confirmNG", form.get("approved_remarks"));
        return MaintenanceServer.answer(0, approve ? "确认成功" : "已退回维修", null);
    }
}
