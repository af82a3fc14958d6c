/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the inspection jobs: plans, orders, counts, start, device cards, save, workload, abnormal devices, skip, miss, adjust, accept, history, mold scan.
 *
 * State of this area (seeded from seed.json): the plans (inspectionPlans, switchable), the inspection
 * orders (inspectOrders: an order inspects one device, create mode "device", through the projects of
 * its plan) and the projects' standards (inspectProjects). An order moves through the statuses of the
 * code-master group inspect_status: 1 to inspect -> (startInspect) 2 inspecting -> (save) 3 to accept
 * -> (inspectApprove/approve) 4 done; a refusal sends it back to 2, a skip (jumpover) closes it as 4.
 * An order whose planned end has passed while it is still to inspect is missed (is_miss_inspect).
 * Users holding the privilege inspectPlan see every order of their organisation, others only the
 * orders they are planned for.
 *   inspectionPlan/list (JSON InspectListRequest)     -> InspectPlanListResponse: count, dataList
 *   inspectionPlan/detail (form inspect_plan_id)      -> InspectPlanDetailResponse
 *   inspectionPlan/switch (JSON inspect_plan_id, is_start, sys_update_time) -> isSuccess
 *   inspect/list, inspectApprove/list (JSON InspectListRequest) -> InspectListResponse (approve: status 3)
 *   inspect/typeCount                                 -> day, week, month, year, other (open orders)
 *   inspect/detail (form inspect_id, is_next)         -> InspectDetailBean
 *   inspect/startInspect (JSON inspect_id, inspect_status) -> inspect_status, sys_update_time
 *   inspect/saveNext (JSON InspectSaveNextRequest)    -> stores the entered values and the inspector's time
 *   inspect/save (JSON InspectSaveRequest)            -> finishes the order (status 3), inspect_result OK/NG
 *   inspect/abnormal/list (JSON search_info.inspect_id) -> [RepairDetailBean] of the devices found NG
 *   inspect/jumpover (form inspect_id, inspect_status, jumpover_reason)
 *   inspect/missReason (form inspect_id, miss_reason)  (missed orders only)
 *   inspect/getInspectPlan (form inspect_id) / inspect/updateInspectPlan (JSON user_id[], plan times)
 *   inspectApprove/approve (form inspect_id, inspect_status), inspectApprove/refuse (+ refuse_reason)
 *   scan/upload (form mold_id, device_id)             -> a new order inspecting the mold mounted on the device
 *   inspect/getDeviceList (JSON InspectionProjectListRequest, search_info.device_id: id or name part)
 *                                                     -> InspectionDeviceListResponse: count, dataList [device_id, device_name]
 *   inspectionProject/list (JSON InspectionProjectListRequest, search_info.inspect_project_name: name part)
 *                                                     -> InspectionProjectListResponse: count, dataList [InspectProjectListBean]
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

class InspectRoutes implements Routes {

    static final String TO_INSPECT = "1";
    static final String INSPECTING = "2";
    static final String TO_ACCEPT = "3";
    static final String DONE = "4";

    private final MaintenanceServer server;
    private final Store store;
    final List<JSONObject> plans = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    /** mold scans: compID, mold_id, device_id, userID, inspect_id, time */
    final List<JSONObject> moldScans = new ArrayList<>();
    private final long loaded = System.currentTimeMillis();
    private final String loadTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(loaded));
    private int sequence;

    InspectRoutes(MaintenanceServer server) {
        this.server = server;
        this.store = server.store;
        for (JSONObject seeded : store.list("inspectionPlans")) {
            JSONObject plan = new JSONObject(true);
            plan.putAll(seeded);
            plan.put("is_start", !Boolean.FALSE.equals(seeded.getBoolean("isStart")));
            plan.put("sys_update_time", loadTime);
            plans.add(plan);
        }
        for (JSONObject seeded : store.list("inspectOrders")) {
            JSONObject plan = plan(seeded.getString("compID"), seeded.getString("planID"));
            JSONObject order = newOrder(seeded.getString("compID"), seeded.getString("inspectID"), plan.getString("planName"),
                    plan.getString("cycle"), seeded.getString("deviceID"),
                    seeded.containsKey("userIDs") ? seeded.getJSONArray("userIDs") : plan.getJSONArray("userIDs"), projectsOf(plan));
            order.put("plan_start_time", day(seeded.getIntValue("startDay"), "08:00:00"));
            order.put("plan_end_time", day(seeded.getIntValue("endDay"), "18:00:00"));
            order.put("create_time", day(seeded.getIntValue("startDay"), "00:00:00"));
            order.put("inspect_status", seeded.getString("status"));
            JSONObject values = seeded.getJSONObject("values");
            if (values != null) {
                // an order inspected before: its values, inspector, times and result
                for (Object project : order.getJSONArray("projects")) {
                    for (Object item : ((JSONObject) project).getJSONArray("inspect_item")) {
                        JSONObject standard = (JSONObject) item;
                        standard.put("inspection_value", values.getString(standard.getString("inspect_item_id")));
                        standard.put("inspection_result", judge(standard));
                    }
                    ((JSONObject) project).put("inspect_result", projectResult((JSONObject) project));
                }
                order.put("inspect_user_id", seeded.getString("inspectUserID"));
                order.put("actual_start_time", day(seeded.getIntValue("startDay"), "09:00:00"));
                order.put("actual_end_time", day(seeded.getIntValue("startDay"), "09:30:00"));
                order.put("inspect_workload", workload(seeded.getString("compID"), seeded.getString("inspectUserID"),
                        order.getString("actual_start_time"), order.getString("actual_end_time")));
                order.put("inspect_result", orderResult(order));
                // last changed when it was finished: the lists show and filter it as the completion time
                order.put("sys_update_time", order.getString("actual_end_time"));
            }
            orders.add(order);
        }
    }

    @Override
    public MockResponse answer(String path, JSONObject user, String body) {
        switch (path) {
            case "inspectionPlan/list":
                return MaintenanceServer.answer(0, "查询成功", planPage(user, JSON.parseObject(body)));
            case "inspectionPlan/detail":
                return planDetail(user, MaintenanceServer.form(body));
            case "inspectionPlan/switch":
                return planSwitch(user, JSON.parseObject(body));
            case "inspect/list":
                return MaintenanceServer.answer(0, "查询成功", orderPage(user, JSON.parseObject(body), null));
            case "inspectApprove/list":
                return MaintenanceServer.answer(0, "查询成功", orderPage(user, JSON.parseObject(body), TO_ACCEPT));
            case "inspect/typeCount":
                return typeCount(user);
            case "inspect/detail":
            case "inspectApprove/detail":
                return detail(user, MaintenanceServer.form(body));
            case "inspect/startInspect":
                return start(user, JSON.parseObject(body));
            case "inspect/saveNext":
                return saveNext(user, JSON.parseObject(body));
            case "inspect/save":
                return save(user, JSON.parseObject(body));
            case "inspect/abnormal/list":
                return abnormal(user, JSON.parseObject(body));
            case "inspect/jumpover":
                return jumpOver(user, MaintenanceServer.form(body));
            case "inspect/missReason":
                return missReason(user, MaintenanceServer.form(body));
            case "inspect/getInspectPlan":
                return getOrderPlan(user, MaintenanceServer.form(body));
            case "inspect/updateInspectPlan":
                return updateOrderPlan(user, JSON.parseObject(body));
            case "inspectApprove/approve":
                return accept(user, MaintenanceServer.form(body));
            case "inspectApprove/refuse":
                return refuse(user, MaintenanceServer.form(body));
            case "scan/upload":
                return moldScan(user, MaintenanceServer.form(body));
            case "inspect/getDeviceList":
                return MaintenanceServer.answer(0, "查询成功", devicePage(user, JSON.parseObject(body)));
            case "inspectionProject/list":
                return MaintenanceServer.answer(0, "查询成功", projectPage(user, JSON.parseObject(body)));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- plans

    private JSONObject plan(String compID, String planID) {
        for (JSONObject plan : plans) {
            if (plan.getString("compID").equals(compID) && plan.getString("planID").equals(planID)) {
                return plan;
            }
        }
        return null;
    }

    private static String inspectType(String cycle) {
        switch (cycle == null ? "" : cycle) {
            case "day":
                return "1";
            case "week":
                return "2";
            case "month":
                return "3";
            case "year":
                return "4";
            default:
                return "99";
        }
    }

    private static String cycleName(String cycle) {
        switch (inspectType(cycle)) {
            case "1":
                return "日";
            case "2":
                return "周";
            case "3":
                return "月";
            case "4":
                return "年";
            default:
                return "其他";
        }
    }

    private String userNames(String compID, JSONArray userIDs) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; userIDs != null && i < userIDs.size(); i++) {
            JSONObject user = store.user(compID, userIDs.getString(i));
            names.append(names.length() > 0 ? "," : "").append(user == null ? userIDs.getString(i) : user.getString("userName"));
        }
        return names.toString();
    }

    private JSONObject planView(JSONObject plan) {
        String compID = plan.getString("compID");
        JSONObject view = new JSONObject(true);
        view.put("inspect_plan_id", plan.getString("planID"));
        view.put("inspect_plan_name", plan.getString("planName"));
        view.put("is_start", plan.getBooleanValue("is_start"));
        view.put("inspect_mode", "loop");
        view.put("inspect_mode_name", "循环点检");
        view.put("loop_mode", "cycle");
        view.put("loop_mode_name", "按周期（" + cycleName(plan.getString("cycle")) + "）");
        view.put("create_mode", "device");
        view.put("create_mode_name", "按设备");
        view.put("plan_user_name", userNames(compID, plan.getJSONArray("userIDs")));
        view.put("plan_user_id", plan.getJSONArray("userIDs"));
        JSONArray names = new JSONArray();
        for (Object project : plan.getJSONArray("projects")) {
            names.add(((JSONObject) project).getString("projectName"));
        }
        view.put("inspect_project_name", names);
        view.put("device_id", plan.getJSONArray("deviceIDs"));
        view.put("create_time", loadTime);
        view.put("sys_update_time", plan.getString("sys_update_time"));
        return view;
    }

    private JSONObject planPage(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject plan : plans) {
            if (!plan.getString("compID").equals(user.getString("compID"))) {
                continue;
            }
            JSONObject view = planView(plan);
            JSONArray started = search.getJSONArray("is_start");
            if (started != null && !started.isEmpty() && started.getBooleanValue(0) != plan.getBooleanValue("is_start")
                    || !contains(view.getString("inspect_plan_name"), search.getString("inspect_plan_name"))
                    || !contains(view.getString("plan_user_name"), search.getString("plan_user_name"))
                    || !anyOf(search.getJSONArray("inspect_mode"), view.getString("inspect_mode"))
                    || !anyOf(search.getJSONArray("loop_mode"), view.getString("loop_mode"))
                    || !anyOf(search.getJSONArray("create_mode"), view.getString("create_mode"))
                    || !anyProject(search.getJSONArray("inspect_project_name"), plan.getJSONArray("projects"))
                    || !inRange(search.getJSONArray("create_time"), view.getString("create_time"))) {
                continue;
            }
            hits.add(view);
        }
        return Store.sortedPage(hits, body, "inspect_plan_id");
    }

    private MockResponse planDetail(JSONObject user, Map<String, String> params) {
        JSONObject plan = plan(user.getString("compID"), params.get("inspect_plan_id"));
        if (plan == null) {
            return MaintenanceServer.answer(1, "点检计划不存在", null);
        }
        JSONObject view = planView(plan);
        view.put("inspect_plan_user_name", view.remove("plan_user_name"));
        view.put("cycle_count", "1");
        view.put("cycle_unit", plan.getString("cycle"));
        view.put("cycle_count_name", "每1" + cycleName(plan.getString("cycle")));
        view.put("plan_start_string", "08:00");
        view.put("plan_end_string", "18:00");
        view.put("plan_skip_name", "节假日不跳过");
        // the detail carries its times as epoch milliseconds: created when loaded, valid for a year
        view.put("create_time", String.valueOf(loaded));
        view.put("valid_time", String.valueOf(loaded + 365L * 24 * 3600 * 1000));
        JSONArray projects = new JSONArray();
        StringBuilder types = new StringBuilder();
        for (Object id : plan.getJSONArray("deviceIDs")) {
            JSONObject device = store.find("devices", plan.getString("compID"), "deviceID", (String) id);
            if (device != null && types.indexOf(device.getString("deviceTypeName")) < 0) {
                types.append(types.length() > 0 ? "," : "").append(device.getString("deviceTypeName"));
            }
            for (Object project : projectsOf(plan)) {
                JSONObject bean = (JSONObject) project;
                // the plan's standards list reads them as inspect_standard
                bean.put("inspect_standard", bean.remove("inspect_item"));
                bean.put("device_id", id);
                bean.put("device_name", device == null ? "" : device.getString("deviceName"));
                bean.put("device_type_name", device == null ? "" : device.getString("deviceTypeName"));
                projects.add(bean);
            }
        }
        view.put("device_type_name", types.toString());
        view.put("plan_project", projects);
        view.remove("inspect_project_name");
        view.remove("device_id");
        view.remove("plan_user_id");
        return MaintenanceServer.answer(0, "查询成功", view);
    }

    private MockResponse planSwitch(JSONObject user, JSONObject body) {
        if (!store.hasPrivilege(user, "inspectPlan")) {
            return MaintenanceServer.answer(1, "没有操作点检计划的权限", null);
        }
        JSONObject plan = plan(user.getString("compID"), body.getString("inspect_plan_id"));
        if (plan == null) {
            return MaintenanceServer.answer(1, "点检计划不存在", null);
        }
        if (!plan.getString("sys_update_time").equals(body.getString("sys_update_time"))) {
            return MaintenanceServer.answer(1, "计划已被他人修改，请刷新后重试", null);
        }
        plan.put("is_start", body.getBooleanValue("is_start"));
        plan.put("sys_update_time", Store.now());
        JSONObject data = new JSONObject(true);
        data.put("isSuccess", true);
        return MaintenanceServer.answer(0, body.getBooleanValue("is_start") ? "启用成功" : "停用成功", data);
    }

    // ---------------------------------------------------------------- orders

    /** The projects of a plan with their standards, as the app reads them (InspectProjectBean). */
    private JSONArray projectsOf(JSONObject plan) {
        JSONArray projects = new JSONArray();
        for (Object seeded : plan.getJSONArray("projects")) {
            JSONObject ref = (JSONObject) seeded;
            projects.add(project(plan.getString("compID"), ref.getString("projectID"), ref.getString("projectName")));
        }
        return projects;
    }

    private JSONObject project(String compID, String projectID, String projectName) {
        JSONObject definition = store.find("inspectProjects", compID, "projectID", projectID);
        JSONObject project = new JSONObject(true);
        project.put("inspect_project_id", projectID);
        project.put("inspect_project_name", projectName);
        project.put("inspect_project_purpose", definition == null ? "" : definition.getString("purpose"));
        project.put("inspect_tool_name", definition == null ? "" : definition.getString("tool"));
        project.put("is_photo", false);
        project.put("is_start", true);
        JSONArray items = new JSONArray();
        for (int i = 0; definition != null && i < definition.getJSONArray("items").size(); i++) {
            JSONObject item = new JSONObject(true);
            item.putAll(definition.getJSONArray("items").getJSONObject(i));
            item.put("is_start", true);
            item.put("inspection_value", "");
            item.put("inspection_result", "");
            item.put("remark", "");
            items.add(item);
        }
        project.put("inspect_item", items);
        project.put("inspect_project_item_count", items.size());
        project.put("inspect_result", "");
        project.put("image_list", new JSONArray());
        project.put("sys_update_time", loadTime);
        return project;
    }

    private JSONObject newOrder(String compID, String inspectID, String planName, String cycle, String deviceID,
                                JSONArray userIDs, JSONArray projects) {
        JSONObject order = new JSONObject(true);
        order.put("compID", compID);
        order.put("inspect_id", inspectID);
        order.put("inspect_plan_name", planName);
        order.put("inspect_type", inspectType(cycle));
        order.put("create_mode", "device");
        order.put("device_id", deviceID);
        order.put("plan_user_id", userIDs);
        order.put("projects", projects);
        order.put("inspect_status", TO_INSPECT);
        order.put("create_time", Store.now());
        order.put("sys_update_time", loadTime);
        return order;
    }

    private JSONObject order(JSONObject user, String inspectID) {
        for (JSONObject order : orders) {
            if (order.getString("compID").equals(user.getString("compID")) && order.getString("inspect_id").equals(inspectID)
                    && visible(user, order)) {
                return order;
            }
        }
        return null;
    }

    private boolean visible(JSONObject user, JSONObject order) {
        return store.hasPrivilege(user, "inspectPlan", "inspectToBeAccepted")
                || order.getJSONArray("plan_user_id").contains(user.getString("userID"));
    }

    private static boolean missed(JSONObject order) {
        return TO_INSPECT.equals(order.getString("inspect_status")) && order.getString("plan_end_time").compareTo(Store.now()) < 0;
    }

    private JSONObject deviceView(String compID, String deviceID) {
        JSONObject device = store.find("devices", compID, "deviceID", deviceID);
        JSONObject view = new JSONObject(true);
        view.put("device_id", deviceID);
        if (device != null) {
            view.put("device_name", device.getString("deviceName"));
            view.put("device_type_name", device.getString("deviceTypeName"));
            view.put("device_place", device.getString("devicePlace"));
            view.put("wb_type", device.getString("wbType"));
            view.put("dept_id", device.getString("deptID"));
            JSONObject dept = store.find("departments", compID, "deptID", device.getString("deptID"));
            view.put("dept_name", dept == null ? "" : dept.getString("deptName"));
        }
        view.put("sys_update_time", loadTime);
        return view;
    }

    /** The fields list rows and detail share. */
    private JSONObject orderView(JSONObject order) {
        String compID = order.getString("compID");
        JSONObject view = new JSONObject(true);
        view.put("inspect_id", order.getString("inspect_id"));
        view.put("inspect_status", order.getString("inspect_status"));
        view.put("inspect_status_name", store.codeLabel("inspect_status", order.getString("inspect_status")));
        view.put("inspect_plan_name", order.getString("inspect_plan_name"));
        view.put("create_mode", order.getString("create_mode"));
        view.put("create_mode_name", "按设备");
        view.put("create_time", order.getString("create_time"));
        view.put("sys_update_time", order.getString("sys_update_time"));
        view.put("plan_start_time", order.getString("plan_start_time"));
        view.put("plan_end_time", order.getString("plan_end_time"));
        view.put("actual_start_time", order.getString("actual_start_time"));
        view.put("actual_end_time", order.getString("actual_end_time"));
        view.put("plan_user_id", order.getJSONArray("plan_user_id"));
        JSONObject inspector = order.getString("inspect_user_id") == null ? null : store.user(compID, order.getString("inspect_user_id"));
        view.put("inspect_user_name", inspector == null ? "" : inspector.getString("userName"));
        view.put("inspect_result", order.getString("inspect_result"));
        view.put("is_miss_inspect", missed(order));
        view.put("is_miss_inspect_name", missed(order) ? "是" : "否");
        view.put("miss_reason", order.getString("miss_reason"));
        view.put("refuse_reason", order.getString("refuse_reason"));
        view.put("jumpover_reason", order.getString("jumpover_reason"));
        JSONObject device = deviceView(compID, order.getString("device_id"));
        view.put("device", device);
        view.put("device_type_name", device.getString("device_type_name"));
        return view;
    }

    private JSONObject listView(JSONObject order) {
        JSONObject view = orderView(order);
        view.put("plan_user_name", userNames(order.getString("compID"), order.getJSONArray("plan_user_id")));
        JSONArray devices = new JSONArray();
        devices.add(order.getString("device_id"));
        view.put("device_id", devices);
        JSONArray names = new JSONArray();
        for (Object project : order.getJSONArray("projects")) {
            names.add(((JSONObject) project).getString("inspect_project_name"));
        }
        view.put("inspect_project_name", names);
        return view;
    }

    /** The detail carries its times as epoch milliseconds (the lists show them as text). */
    private JSONObject detailView(JSONObject order) {
        JSONObject view = orderView(order);
        for (String key : new String[]{"create_time", "plan_start_time", "plan_end_time", "actual_start_time", "actual_end_time"}) {
            view.put(key, millis(order.getString(key)));
        }
        JSONArray names = new JSONArray();
        for (Object id : order.getJSONArray("plan_user_id")) {
            names.add(userNames(order.getString("compID"), new JSONArray(java.util.Collections.singletonList(id))));
        }
        view.put("plan_user_name", names);
        StringBuilder projectNames = new StringBuilder();
        for (Object project : order.getJSONArray("projects")) {
            projectNames.append(projectNames.length() > 0 ? "," : "").append(((JSONObject) project).getString("inspect_project_name"));
        }
        view.put("inspect_project_name", projectNames.toString());
        view.put("inspect_project", JSON.parseArray(order.getJSONArray("projects").toJSONString()));
        JSONArray devices = new JSONArray();
        devices.add(view.getJSONObject("device").clone());
        view.put("device_list", devices);
        view.put("inspect_workload", order.getJSONArray("inspect_workload"));
        return view;
    }

    private JSONObject orderPage(JSONObject user, JSONObject body, String onlyStatus) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject order : orders) {
            if (!order.getString("compID").equals(user.getString("compID")) || !visible(user, order)) {
                continue;
            }
            JSONObject view = listView(order);
            String key = search.getString("search_key");
            JSONArray missFilter = search.getJSONArray("is_miss_inspect");
            if (onlyStatus != null && !onlyStatus.equals(order.getString("inspect_status"))
                    || !anyOf(search.getJSONArray("inspect_status"), order.getString("inspect_status"))
                    || !Store.empty(key) && !order.getString("inspect_id").contains(key) && !order.getString("inspect_plan_name").contains(key)
                    || !Store.empty(search.getString("inspect_type")) && !search.getString("inspect_type").startsWith("tempAll")
                    && !search.getString("inspect_type").equals(order.getString("inspect_type"))
                    || !anyOf(search.getJSONArray("device_id"), order.getString("device_id"))
                    || !anyOf(search.getJSONArray("device_type"), view.getJSONObject("device").getString("device_type_name"))
                    || !anyOf(search.getJSONArray("inspect_result"), order.getString("inspect_result"))
                    && !anyOf(search.getJSONArray("inspect_result"), resultLabel(order.getString("inspect_result")))
                    || !contains(view.getString("plan_user_name"), search.getString("plan_user_name"))
                    || missFilter != null && !missFilter.isEmpty() && missFilter.getBooleanValue(0) != missed(order)
                    || !anyProject(search.getJSONArray("inspect_project_name"), order.getJSONArray("projects"))
                    || !inRange(search.getJSONArray("create_time"), order.getString("create_time"))
                    || !inRange(search.getJSONArray("sys_update_time"), order.getString("sys_update_time"))) {
                continue;
            }
            hits.add(view);
        }
        return Store.sortedPage(hits, body, "create_time");
    }

    private MockResponse typeCount(JSONObject user) {
        return MaintenanceServer.answer(0, "查询成功", typeCounts(order -> {
            String status = order.getString("inspect_status");
            return order.getString("compID").equals(user.getString("compID")) && visible(user, order)
                    && (TO_INSPECT.equals(status) || INSPECTING.equals(status));
        }));
    }

    /** The orders that count, by inspect type: day, week, month, year, other. */
    JSONObject typeCounts(Predicate<JSONObject> counted) {
        int[] counts = new int[5];
        for (JSONObject order : orders) {
            if (counted.test(order)) {
                String type = order.getString("inspect_type");
                counts["99".equals(type) ? 4 : Integer.parseInt(type) - 1]++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("day", counts[0]);
        data.put("week", counts[1]);
        data.put("month", counts[2]);
        data.put("year", counts[3]);
        data.put("other", counts[4]);
        return data;
    }

    private MockResponse detail(JSONObject user, Map<String, String> params) {
        JSONObject order = order(user, params.get("inspect_id"));
        if (order == null) {
            return MaintenanceServer.answer(1, "点检工单不存在", null);
        }
        return MaintenanceServer.answer(0, "查询成功", detailView(order));
    }

    /** The order, when it is in the status the app last saw and one of the given statuses; else null and the error. */
    private JSONObject orderIn(JSONObject user, String inspectID, String seenStatus, MockResponse[] error, String... statuses) {
        JSONObject order = order(user, inspectID);
        if (order == null) {
            error[0] = MaintenanceServer.answer(1, "点检工单不存在", null);
            return null;
        }
        String status = order.getString("inspect_status");
        if (seenStatus != null && !seenStatus.equals(status) || !java.util.Arrays.asList(statuses).contains(status)) {
            error[0] = MaintenanceServer.answer(1, "工单状态已变更（" + store.codeLabel("inspect_status", status) + "），请刷新后重试", null);
            return null;
        }
        return order;
    }

    private static boolean stale(JSONObject order, String sysUpdateTime) {
        return !Store.empty(sysUpdateTime) && !sysUpdateTime.equals(order.getString("sys_update_time"));
    }

    private MockResponse changed(JSONObject order, String message) {
        order.put("sys_update_time", Store.now());
        JSONObject data = new JSONObject(true);
        data.put("inspect_status", order.getString("inspect_status"));
        data.put("sys_update_time", order.getString("sys_update_time"));
        server.pushBadges(order.getString("compID"));
        return MaintenanceServer.answer(0, message, data);
    }

    private MockResponse start(JSONObject user, JSONObject body) {
        MockResponse[] error = new MockResponse[1];
        JSONObject order = orderIn(user, body.getString("inspect_id"), body.getString("inspect_status"), error, TO_INSPECT);
        if (order == null) {
            return error[0];
        }
        order.put("inspect_status", INSPECTING);
        order.put("inspect_user_id", user.getString("userID"));
        order.put("actual_start_time", Store.now());
        return changed(order, "开始点检");
    }

    /** Copies the entered values of the sent projects onto the order's projects and judges them. */
    private String takeValues(JSONObject order, JSONArray sent) {
        if (sent == null || sent.isEmpty()) {
            return "没有点检项目";
        }
        for (Object stored : order.getJSONArray("projects")) {
            JSONObject project = (JSONObject) stored;
            JSONObject given = null;
            for (Object s : sent) {
                if (project.getString("inspect_project_id").equals(((JSONObject) s).getString("inspect_project_id"))) {
                    given = (JSONObject) s;
                }
            }
            if (given == null) {
                return "点检项目未完成：" + project.getString("inspect_project_name");
            }
            JSONArray givenItems = given.getJSONArray("inspect_item");
            for (Object storedItem : project.getJSONArray("inspect_item")) {
                JSONObject item = (JSONObject) storedItem;
                for (int i = 0; givenItems != null && i < givenItems.size(); i++) {
                    JSONObject g = givenItems.getJSONObject(i);
                    if (item.getString("inspect_item_id").equals(g.getString("inspect_item_id"))) {
                        item.put("inspection_value", g.getString("inspection_value") == null ? "" : g.getString("inspection_value"));
                        item.put("remark", g.getString("remark") == null ? "" : g.getString("remark"));
                    }
                }
                if (item.getBooleanValue("is_must") && Store.empty(item.getString("inspection_value"))) {
                    return "必填点检项未录入：" + item.getString("inspect_item_name");
                }
                item.put("inspection_result", judge(item));
            }
            project.put("inspect_result", projectResult(project));
            project.put("image_list", given.getJSONArray("image_list") == null ? new JSONArray() : given.getJSONArray("image_list"));
        }
        return null;
    }

    private static String judge(JSONObject item) {
        String value = item.getString("inspection_value");
        if (Store.empty(value)) {
            return "";
        }
        if (!"number".equals(item.getString("input_mode"))) {
            return "OK";
        }
        try {
            double number = Double.parseDouble(value);
            return number >= Double.parseDouble(item.getString("lower_value")) && number <= Double.parseDouble(item.getString("upper_value")) ? "OK" : "NG";
        } catch (RuntimeException e) {
            return "NG";
        }
    }

    private static String projectResult(JSONObject project) {
        for (Object item : project.getJSONArray("inspect_item")) {
            if ("NG".equals(((JSONObject) item).getString("inspection_result"))) {
                return "NG";
            }
        }
        return "OK";
    }

    private static String orderResult(JSONObject order) {
        for (Object project : order.getJSONArray("projects")) {
            if ("NG".equals(((JSONObject) project).getString("inspect_result"))) {
                return "NG";
            }
        }
        return "OK";
    }

    private JSONArray workload(String compID, String userID, String start, String end) {
        JSONObject user = store.user(compID, userID);
        JSONObject time = new JSONObject(true);
        // the workload screens read the period's times as epoch milliseconds
        time.put("start_time", millis(start));
        time.put("end_time", millis(end));
        long minutes;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            minutes = Math.max(1, (format.parse(end).getTime() - format.parse(start).getTime() + 59999) / 60000);
        } catch (java.text.ParseException e) {
            minutes = 1;
        }
        time.put("inspect_time", String.valueOf(minutes));
        time.put("maintenance_time", String.valueOf(minutes));
        JSONArray times = new JSONArray();
        times.add(time);
        JSONObject workload = new JSONObject(true);
        workload.put("inspect_user_id", userID);
        workload.put("inspect_user_name", user == null ? userID : user.getString("userName"));
        workload.put("time_list", times);
        JSONArray list = new JSONArray();
        list.add(workload);
        return list;
    }

    private MockResponse saveNext(JSONObject user, JSONObject body) {
        MockResponse[] error = new MockResponse[1];
        JSONObject order = orderIn(user, body.getString("inspect_id"), body.getString("inspect_status"), error, INSPECTING);
        if (order == null) {
            return error[0];
        }
        if (stale(order, body.getString("sys_update_time"))) {
            return MaintenanceServer.answer(1, "工单已被他人更新，请刷新后重试", null);
        }
        String problem = takeValues(order, body.getJSONArray("inspect_project"));
        if (problem != null) {
            return MaintenanceServer.answer(1, problem, null);
        }
        // the inspector's working time so far, from the start to this step
        order.put("inspect_workload", workload(order.getString("compID"), user.getString("userID"),
                order.getString("actual_start_time"), Store.now()));
        return changed(order, "保存成功");
    }

    private MockResponse save(JSONObject user, JSONObject body) {
        MockResponse[] error = new MockResponse[1];
        JSONObject order = orderIn(user, body.getString("inspect_id"), body.getString("inspect_status"), error, INSPECTING);
        if (order == null) {
            return error[0];
        }
        if (stale(order, body.getString("sys_update_time"))) {
            return MaintenanceServer.answer(1, "工单已被他人更新，请刷新后重试", null);
        }
        JSONArray workload = body.getJSONArray("inspect_workload");
        if (workload == null || workload.isEmpty() || workload.getJSONObject(0).getJSONArray("time_list") == null
                || workload.getJSONObject(0).getJSONArray("time_list").isEmpty()) {
            return MaintenanceServer.answer(1, "请填写点检工作量", null);
        }
        String problem = takeValues(order, body.getJSONArray("inspect_project"));
        if (problem != null) {
            return MaintenanceServer.answer(1, problem, null);
        }
        order.put("inspect_workload", workload);
        order.put("actual_end_time", Store.now());
        order.put("inspect_result", orderResult(order));
        order.put("inspect_status", TO_ACCEPT);
        order.remove("refuse_reason");
        return changed(order, "提交成功");
    }

    private MockResponse abnormal(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info");
        JSONObject order = search == null ? null : order(user, search.getString("inspect_id"));
        if (order == null) {
            return MaintenanceServer.answer(1, "点检工单不存在", null);
        }
        JSONArray result = new JSONArray();
        StringBuilder faults = new StringBuilder();
        for (Object project : order.getJSONArray("projects")) {
            for (Object item : ((JSONObject) project).getJSONArray("inspect_item")) {
                JSONObject standard = (JSONObject) item;
                if ("NG".equals(standard.getString("inspection_result"))) {
                    faults.append(faults.length() > 0 ? "；" : "").append(standard.getString("inspect_item_name"))
                            .append(" ").append(standard.getString("inspection_value"))
                            .append("（").append(standard.getString("inspect_standard")).append("）");
                }
            }
        }
        if (faults.length() > 0 && contains(order.getString("device_id"), search.getString("device_id"))) {
            JSONObject device = deviceView(order.getString("compID"), order.getString("device_id"));
            JSONObject repair = new JSONObject(true);
            repair.putAll(device);
            repair.put("inspect_id", order.getString("inspect_id"));
            repair.put("fault_describe", "点检异常：" + faults);
            repair.put("is_repair", false);
            result.add(repair);
        }
        return MaintenanceServer.answer(0, "查询成功", result);
    }

    private MockResponse jumpOver(JSONObject user, Map<String, String> params) {
        if (Store.empty(params.get("jumpover_reason"))) {
            return MaintenanceServer.answer(1, "请输入跳过原因", null);
        }
        MockResponse[] error = new MockResponse[1];
        JSONObject order = orderIn(user, params.get("inspect_id"), params.get("inspect_status"), error, TO_INSPECT);
        if (order == null) {
            return error[0];
        }
        order.put("jumpover_reason", params.get("jumpover_reason"));
        order.put("inspect_status", DONE);
        return changed(order, "跳过成功");
    }

    private MockResponse missReason(JSONObject user, Map<String, String> params) {
        MockResponse[] error = new MockResponse[1];
        JSONObject order = orderIn(user, params.get("inspect_id"), null, error, TO_INSPECT);
        if (order == null) {
            return error[0];
        }
        if (!missed(order)) {
            return MaintenanceServer.answer(1, "工单未漏检", null);
        }
        if (Store.empty(params.get("miss_reason"))) {
            return MaintenanceServer.answer(1, "请填写漏检原因", null);
        }
        order.put("miss_reason", params.get("miss_reason"));
        return changed(order, "设置成功");
    }

    private MockResponse getOrderPlan(JSONObject user, Map<String, String> params) {
        JSONObject order = order(user, params.get("inspect_id"));
        if (order == null) {
            return MaintenanceServer.answer(1, "点检工单不存在", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("plan_start_time", millis(order.getString("plan_start_time")));
        data.put("plan_end_time", millis(order.getString("plan_end_time")));
        data.put("user_id", order.getJSONArray("plan_user_id"));
        JSONArray names = new JSONArray();
        for (Object id : order.getJSONArray("plan_user_id")) {
            JSONObject planned = store.user(order.getString("compID"), (String) id);
            names.add(planned == null ? id : planned.getString("userName"));
        }
        data.put("user_name", names);
        return MaintenanceServer.answer(0, "查询成功", data);
    }

    private MockResponse updateOrderPlan(JSONObject user, JSONObject body) {
        MockResponse[] error = new MockResponse[1];
        JSONObject order = orderIn(user, body.getString("inspect_id"), body.getString("inspect_status"), error, TO_INSPECT, INSPECTING);
        if (order == null) {
            return error[0];
        }
        JSONArray users = body.getJSONArray("user_id");
        if (users == null || users.isEmpty()) {
            return MaintenanceServer.answer(1, "请选择点检人员", null);
        }
        for (Object id : users) {
            if (store.user(order.getString("compID"), String.valueOf(id)) == null) {
                return MaintenanceServer.answer(1, "点检人员不存在：" + id, null);
            }
        }
        String start = text(body.getString("plan_start_time"));
        String end = text(body.getString("plan_end_time"));
        if (start == null || end == null || start.compareTo(end) > 0) {
            return MaintenanceServer.answer(1, "计划结束时间不能早于计划开始时间", null);
        }
        order.put("plan_user_id", users);
        order.put("plan_start_time", start);
        order.put("plan_end_time", end);
        return changed(order, "调整成功");
    }

    private MockResponse accept(JSONObject user, Map<String, String> params) {
        if (!store.hasPrivilege(user, "inspectToBeAccepted")) {
            return MaintenanceServer.answer(1, "没有验收点检的权限", null);
        }
        MockResponse[] error = new MockResponse[1];
        JSONObject order = orderIn(user, params.get("inspect_id"), params.get("inspect_status"), error, TO_ACCEPT);
        if (order == null) {
            return error[0];
        }
        order.put("inspect_status", DONE);
        order.put("accept_user_id", user.getString("userID"));
        return changed(order, "验收成功");
    }

    private MockResponse refuse(JSONObject user, Map<String, String> params) {
        if (!store.hasPrivilege(user, "inspectToBeAccepted")) {
            return MaintenanceServer.answer(1, "没有验收点检的权限", null);
        }
        if (Store.empty(params.get("refuse_reason"))) {
            return MaintenanceServer.answer(1, "请输入驳回原因", null);
        }
        MockResponse[] error = new MockResponse[1];
        JSONObject order = orderIn(user, params.get("inspect_id"), params.get("inspect_status"), error, TO_ACCEPT);
        if (order == null) {
            return error[0];
        }
        order.put("inspect_status", INSPECTING);
        order.put("refuse_reason", params.get("refuse_reason"));
        return changed(order, "驳回成功");
    }

    private MockResponse moldScan(JSONObject user, Map<String, String> params) {
        String compID = user.getString("compID");
        JSONObject mold = store.find("devices", compID, "deviceID", params.get("mold_id"));
        if (mold == null || !"2".equals(mold.getString("wbType"))) {
            return MaintenanceServer.answer(1, "模具码无效：" + params.get("mold_id"), null);
        }
        JSONObject device = store.find("devices", compID, "deviceID", params.get("device_id"));
        if (device == null || "2".equals(device.getString("wbType"))) {
            return MaintenanceServer.answer(1, "设备码无效：" + params.get("device_id"), null);
        }
        JSONArray projects = new JSONArray();
        for (JSONObject definition : store.list("inspectProjects")) {
            if (compID.equals(definition.getString("compID")) && mold.getString("wbType").equals(definition.getString("wbType"))) {
                projects.add(project(compID, definition.getString("projectID"), definition.getString("projectName")));
            }
        }
        if (projects.isEmpty()) {
            return MaintenanceServer.answer(1, "该模具没有点检项目", null);
        }
        JSONArray users = new JSONArray();
        users.add(user.getString("userID"));
        String id = "DJ" + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%03d", 900 + ++sequence);
        JSONObject order = newOrder(compID, id, "模具上机点检（" + device.getString("deviceName") + "）", "", mold.getString("deviceID"), users, projects);
        order.put("plan_start_time", Store.now());
        order.put("plan_end_time", day(1, "18:00:00"));
        order.put("machine_id", device.getString("deviceID"));
        order.put("sys_update_time", Store.now());
        orders.add(order);
        JSONObject scan = new JSONObject(true);
        scan.put("compID", compID);
        scan.put("mold_id", mold.getString("deviceID"));
        scan.put("device_id", device.getString("deviceID"));
        scan.put("userID", user.getString("userID"));
        scan.put("inspect_id", id);
        scan.put("time", Store.now());
        moldScans.add(scan);
        JSONObject data = new JSONObject(true);
        data.put("inspect_id", id);
        return MaintenanceServer.answer(0, "上传成功", data);
    }

    // ---------------------------------------------------------------- pickers of the filters

    /** The devices of the caller's organisation whose id or name holds the search text. */
    private JSONObject devicePage(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String key = search.getString("device_id");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject device : store.list("devices")) {
            if (device.getString("compID").equals(user.getString("compID"))
                    && (contains(device.getString("deviceID"), key) || contains(device.getString("deviceName"), key))) {
                JSONObject view = new JSONObject(true);
                view.put("device_id", device.getString("deviceID"));
                view.put("device_name", device.getString("deviceName"));
                hits.add(view);
            }
        }
        body.put("order", "asc");
        return Store.sortedPage(hits, body, "device_id");
    }

    /** The inspection projects of the caller's organisation (named as their plans name them) whose name holds the search text. */
    private JSONObject projectPage(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String compID = user.getString("compID");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject definition : store.list("inspectProjects")) {
            String name = definition.getString("projectName");
            for (JSONObject plan : plans) {
                for (Object ref : plan.getJSONArray("projects")) {
                    if (name == null && plan.getString("compID").equals(compID)
                            && definition.getString("projectID").equals(((JSONObject) ref).getString("projectID"))) {
                        name = ((JSONObject) ref).getString("projectName");
                    }
                }
            }
            if (compID.equals(definition.getString("compID")) && name != null && contains(name, search.getString("inspect_project_name"))) {
                hits.add(project(compID, definition.getString("projectID"), name));
            }
        }
        body.put("order", "asc");
        return Store.sortedPage(hits, body, "inspect_project_id");
    }

    // ---------------------------------------------------------------- helpers

    /** yyyy-MM-dd HH:mm:ss as epoch milliseconds, or null. */
    private static String millis(String text) {
        try {
            return Store.empty(text) ? null : String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime());
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Epoch milliseconds as yyyy-MM-dd HH:mm:ss, or null when not a number. */
    private static String text(String millis) {
        try {
            return Store.empty(millis) ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Epoch milliseconds as their day yyyy-MM-dd; a text date stays as it is. */
    private static String dayOf(String date) {
        String text = text(date);
        return text == null ? date : text.substring(0, 10);
    }

    /** yyyy-MM-dd + time, days from today. */
    private static String day(int offset, String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " " + time;
    }

    private static boolean contains(String text, String part) {
        return Store.empty(part) || text != null && text.contains(part);
    }

    /** The label of a result as a device's inspection history sends it in its result filter (合格 / 不合格). */
    private static String resultLabel(String result) {
        return "OK".equals(result) ? "合格" : "NG".equals(result) ? "不合格" : null;
    }

    /** A filter of null entries only, or none, or with an "all" entry, lets everything through. */
    private static boolean anyOf(JSONArray wanted, String actual) {
        boolean any = false;
        for (int i = 0; wanted != null && i < wanted.size(); i++) {
            String value = wanted.getString(i);
            if (Store.empty(value)) {
                continue;
            }
            any = true;
            if (value.startsWith("tempAll") || value.equals(actual)) {
                return true;
            }
        }
        return !any;
    }

    /** The screens send the chosen projects by id (plan list) or by name (order, history and acceptance lists). */
    private static boolean anyProject(JSONArray wanted, JSONArray projects) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Object project : projects) {
            JSONObject p = (JSONObject) project;
            String id = p.containsKey("projectID") ? p.getString("projectID") : p.getString("inspect_project_id");
            String name = p.containsKey("projectName") ? p.getString("projectName") : p.getString("inspect_project_name");
            if (wanted.contains(id) || wanted.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** [from, to] days (either may be empty; the screens send each day's start as epoch milliseconds) against a yyyy-MM-dd HH:mm:ss value. */
    private static boolean inRange(JSONArray range, String value) {
        if (range == null || value == null) {
            return true;
        }
        String from = range.size() > 0 ? dayOf(range.getString(0)) : null;
        String to = range.size() > 1 ? dayOf(range.getString(1)) : null;
        return (Store.empty(from) || value.compareTo(from) >= 0)
                && (Store.empty(to) || value.substring(0, Math.min(value.length(), to.length())).compareTo(to) <= 0);
    }
}
