/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the approval jobs: repair and maintenance approval lists, approve, refuse, approve all, history, revoke.
 *
 * Repair approvals work on the shared repairs of the Store: a repair awaiting approval (status 2)
 * moves on to dispatch (3) when approved, or to rejected (7) with the reason when refused.
 * Maintenance orders awaiting approval (status 8 of seed maintenanceStatus) are orders of the one
 * list Store.maintenanceOrders that MaintenanceRoutes works on; this area adds the seed list
 * maintenanceApprovals to it. Approved they go on to confirmation (5), refused they go back to the
 * repairman (4); those awaiting approval count in the badge maintenance_approve
 * (Store.maintenanceApprovalsPending). Every approval is recorded (seeded ones:
 * approvalRecords); the records are the approver's history, and the approver may revoke his
 * approval while the order still stands where his approval put it (it goes back to awaiting approval).
 *   repairApprove/pending/list, maintenanceApprove/pending/list (JSON ApproveListRequestBean)
 *                                   -> ApproveListResponseBean: count, dataList
 *   repairApprove/processed/list, maintenanceApprove/processed/list (JSON) -> the user's approvals
 *   repairApprove/approve, maintenanceApprove/approve (JSON: repair_id | maintenance_id,
 *                                   sys_update_time, approved_remarks)
 *   repairApprove/refuse, maintenanceApprove/refuse (JSON: ..., refuse_reason)
 *   repairApprove/allApprove, maintenanceApprove/allApprove (JSON ApproveAllRequestBean)
 *   repairApprove/revoke, maintenanceApprove/revoke (form: repair_id | maintenance_id)
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

class ApproveRoutes implements Routes {

    /** Maintenance order statuses of an approval (values of the seed list maintenanceStatus). */
    static final String MAINTENANCE_IN_PROGRESS = MaintenanceRoutes.IN_MAINTENANCE;
    static final String MAINTENANCE_TO_APPROVE = "8";
    static final String MAINTENANCE_TO_CONFIRM = MaintenanceRoutes.TO_CONFIRM;
    static final String REPAIR_REFUSED = "7";

    private final MaintenanceServer server;
    private final Store store;
    /** The maintenance orders (Store.maintenanceOrders, shared with MaintenanceRoutes). */
    final List<JSONObject> maintenances;
    /** One record per approval or refusal: kind, compID, order_id, user_id, check_time, old_status, new_status, remark. */
    final List<JSONObject> approvals = new ArrayList<>();

    ApproveRoutes(MaintenanceServer server) {
        this.server = server;
        this.store = server.store;
        this.maintenances = store.maintenanceOrders;
        for (JSONObject order : store.list("maintenanceApprovals")) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(order);
            maintenances.add(copy);
        }
        store.maintenanceApprovalsPending = user -> pending(user, false).size();
        // the approvals made before: each order records the last one as its approve_info
        for (JSONObject seeded : store.list("approvalRecords")) {
            JSONObject record = new JSONObject(true);
            record.putAll(seeded);
            approvals.add(record);
            boolean repair = record.getBooleanValue("repair");
            JSONObject order = repair ? store.repair(record.getString("compID"), record.getString("order_id")) : maintenance(record.getString("compID"), record.getString("order_id"));
            order.put(record.getBooleanValue("approved") ? "approved_remarks" : "refuse_reason", record.getString("remark"));
            order.put("approve_info", approveInfo(repair, record));
        }
    }

    @Override
    public MockResponse answer(String path, JSONObject user, String body) {
        if (!path.startsWith("repairApprove/") && !path.startsWith("maintenanceApprove/")) {
            return null;
        }
        boolean repair = path.startsWith("repairApprove/");
        String action = path.substring(path.indexOf('/') + 1);
        if (!store.hasPrivilege(user, repair ? new String[]{"repairApprove", "repairApprove2", "repairApproveHistory", "repairApproveHistory2"}
                : new String[]{"maintenanceApprove", "maintenanceApprove2", "maintenanceApproveHistory", "maintenanceApproveHistory2"})) {
            return MaintenanceServer.answer(1, "没有审批权限", null);
        }
        switch (action) {
            case "pending/list":
                return MaintenanceServer.answer(0, "查询成功", page(pending(user, repair), JSON.parseObject(body)));
            case "processed/list":
                return MaintenanceServer.answer(0, "查询成功", page(processed(user, repair), JSON.parseObject(body)));
            case "approve":
            case "refuse": {
                JSONObject request = JSON.parseObject(body);
                String error = decide(user, repair, request.getString(idKey(repair)), request.getString("sys_update_time"),
                        "approve".equals(action), "approve".equals(action) ? request.getString("approved_remarks") : request.getString("refuse_reason"), true);
                if (error == null) {
                    server.pushBadges(user.getString("compID"));
                }
                return error != null ? MaintenanceServer.answer(1, error, null)
                        : MaintenanceServer.answer(0, "approve".equals(action) ? "审批成功" : "已拒绝", null);
            }
            case "allApprove":
                return approveAll(user, repair, JSON.parseObject(body));
            case "revoke":
                return revoke(user, repair, MaintenanceServer.form(body));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- orders

    private static String idKey(boolean repair) {
        return repair ? "repair_id" : "maintenance_id";
    }

    private JSONObject order(JSONObject user, boolean repair, String id) {
        return repair ? store.repair(user.getString("compID"), id) : maintenance(user.getString("compID"), id);
    }

    private JSONObject maintenance(String compID, String id) {
        for (JSONObject order : maintenances) {
            if (compID.equals(order.getString("compID")) && order.getString("maintenance_id").equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** What a repair's detail shows of its last approval (RepairDetailBean.approve_info), with who made it. */
    private JSONObject approveInfo(boolean repair, JSONObject record) {
        JSONObject info = new JSONObject(true);
        info.put("new_status_name", statusName(repair, record.getString("new_status")));
        info.put("approve_time", record.getString("check_time"));
        info.put("approve_user_id", record.getString("user_id"));
        info.put("new_status", record.getString("new_status"));
        return info;
    }

    private String status(boolean repair, JSONObject order) {
        return order.getString(repair ? "repair_status" : "maintenance_status");
    }

    private String awaiting(boolean repair) {
        return repair ? Store.REPAIR_TO_APPROVE : MAINTENANCE_TO_APPROVE;
    }

    private String statusName(boolean repair, String status) {
        if (repair) {
            return store.codeLabel("repair_status", status);
        }
        for (JSONObject item : store.list("maintenanceStatus")) {
            if (item.getString("value").equals(status)) {
                return item.getString("label");
            }
        }
        return "";
    }

    private boolean checkRemark(JSONObject user, boolean repair) {
        JSONObject settings = store.find("approveSettings", null, "compID", user.getString("compID"));
        return settings != null && settings.getBooleanValue(repair ? "repair_check_remark" : "maintenance_check_remark");
    }

    /** An order as the approval lists show it (ApproveListResponseBean.ApproveInfo). */
    private JSONObject view(JSONObject user, boolean repair, JSONObject order) {
        JSONObject view;
        if (repair) {
            view = store.repairView(order, user);
            // the approval rows show it as it comes (ApproveAdapter)
            view.put("repair_time", order.getString("sys_create_time"));
        } else {
            String compID = order.getString("compID");
            view = new JSONObject(true);
            view.putAll(order);
            view.remove("compID");
            JSONObject device = store.find("devices", compID, "deviceID", order.getString("device_id"));
            if (device != null) {
                view.put("device_name", device.getString("deviceName"));
                view.put("device_place", device.getString("devicePlace"));
                view.put("wb_type", device.getString("wbType"));
                JSONObject dept = store.find("departments", compID, "deptID", device.getString("deptID"));
                view.put("dept_name", dept == null ? "" : dept.getString("deptName"));
            }
            JSONObject repairman = store.user(compID, order.getString("maintenance_user_id"));
            view.put("maintenance_user_name", repairman == null ? "" : repairman.getString("userName"));
            view.put("fault_type_name", store.codeLabel("fault_type", order.getString("fault_type")));
            view.put("repair_prior_name", store.codeLabel("repair_prior", order.getString("repair_prior")));
            view.put("maintenance_end_time", Store.text(order.getString("end_time")));
        }
        view.put("wb_status_name", statusName(repair, status(repair, order)));
        view.put("is_start_check_remark", checkRemark(user, repair));
        return view;
    }

    private List<JSONObject> pending(JSONObject user, boolean repair) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : repair ? store.repairs : maintenances) {
            if (user.getString("compID").equals(order.getString("compID")) && awaiting(repair).equals(status(repair, order))) {
                rows.add(view(user, repair, order));
            }
        }
        return rows;
    }

    /** The user's own approvals, newest state of each order, with the record's time and statuses. */
    private List<JSONObject> processed(JSONObject user, boolean repair) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : approvals) {
            if (record.getBooleanValue("repair") != repair || !user.getString("compID").equals(record.getString("compID"))
                    || !user.getString("userID").equals(record.getString("user_id"))) {
                continue;
            }
            JSONObject order = order(user, repair, record.getString("order_id"));
            JSONObject row = view(user, repair, order);
            row.put("check_time", record.getString("check_time"));
            row.put("old_status_name", statusName(repair, record.getString("old_status")));
            row.put("new_status_name", statusName(repair, record.getString("new_status")));
            row.put("revoke_flag", String.valueOf(revocable(user, repair, order) == record));
            rows.add(row);
        }
        return rows;
    }

    /** The record of the user's approval that may still be revoked for the order, or null. */
    private JSONObject revocable(JSONObject user, boolean repair, JSONObject order) {
        String id = order.getString(idKey(repair));
        for (int i = approvals.size() - 1; i >= 0; i--) {
            JSONObject record = approvals.get(i);
            if (record.getBooleanValue("repair") == repair && record.getString("compID").equals(order.getString("compID"))
                    && record.getString("order_id").equals(id)) {
                return user.getString("userID").equals(record.getString("user_id"))
                        && record.getString("new_status").equals(status(repair, order)) ? record : null;
            }
        }
        return null;
    }

    /** The filtered, ordered page of rows: search_info fault_type / repair_prior, order_key, order, page, size. */
    private JSONObject page(List<JSONObject> rows, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject row : rows) {
            if ((anyOf(search.getJSONArray("fault_type"), row.getString("fault_type"))
                    || anyOf(search.getJSONArray("fault_type"), store.parentCode("fault_type", row.getString("fault_type"))))
                    && anyOf(search.getJSONArray("repair_prior"), row.getString("repair_prior"))) {
                hits.add(row);
            }
        }
        return Store.sortedPage(hits, body, "sys_update_time");
    }

    private static boolean anyOf(JSONArray wanted, String actual) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Object value : wanted) {
            if (value == null || String.valueOf(value).startsWith("tempAll") || String.valueOf(value).equals(actual)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- decisions

    /**
     * Approves or refuses one order awaiting approval (only checked when apply is false). Returns
     * the error message, or null when done.
     */
    private String decide(JSONObject user, boolean repair, String id, String updateTime, boolean approve, String text, boolean apply) {
        JSONObject order = order(user, repair, id);
        if (order == null) {
            return repair ? "报修单不存在" : "维修单不存在";
        }
        if (!awaiting(repair).equals(status(repair, order))) {
            return (repair ? "报修单" : "维修单") + id + "已被处理";
        }
        if (!Store.empty(updateTime) && !updateTime.equals(order.getString("sys_update_time"))) {
            return "数据已被修改，请刷新后重试";
        }
        if (!approve && Store.empty(text)) {
            return "请输入拒绝原因";
        }
        if (!apply) {
            return null;
        }
        String now = Store.now();
        String newStatus = approve ? (repair ? Store.REPAIR_TO_DISPATCH : MAINTENANCE_TO_CONFIRM)
                : (repair ? REPAIR_REFUSED : MAINTENANCE_IN_PROGRESS);
        JSONObject record = new JSONObject(true);
        record.put("repair", repair);
        record.put("compID", user.getString("compID"));
        record.put("order_id", id);
        record.put("user_id", user.getString("userID"));
        record.put("check_time", now);
        record.put("old_status", status(repair, order));
        record.put("new_status", newStatus);
        record.put("approved", approve);
        record.put("remark", text);
        approvals.add(record);

        order.put(repair ? "repair_status" : "maintenance_status", newStatus);
        if (!repair && !approve) {
            order.put("handle_status", "1");
        }
        order.put("sys_update_time", now);
        order.put(approve ? "approved_remarks" : "refuse_reason", text == null ? "" : text);
        if (approve) {
            order.remove("refuse_reason");
        }
        order.put("approve_info", approveInfo(repair, record));
        return null;
    }

    private MockResponse approveAll(JSONObject user, boolean repair, JSONObject body) {
        JSONArray list = body.getJSONArray(repair ? "repair_list" : "maintenance_list");
        if (list == null || list.isEmpty()) {
            return MaintenanceServer.answer(1, repair ? "请选择报修单" : "请选择维修单", null);
        }
        JSONArray remarked = body.getJSONArray("remarks_ids");
        // all or nothing: every order is checked before any is approved
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < list.size(); i++) {
                String id = list.getJSONObject(i).getString(idKey(repair));
                String remark = remarked != null && remarked.contains(id) || remarked == null ? body.getString("approved_remarks") : null;
                String error = decide(user, repair, id, list.getJSONObject(i).getString("sys_update_time"), true, remark, pass == 1);
                if (error != null) {
                    return MaintenanceServer.answer(1, error, null);
                }
            }
        }
        server.pushBadges(user.getString("compID"));
        return MaintenanceServer.answer(0, "批量审批成功，共" + list.size() + "单", null);
    }

    private MockResponse revoke(JSONObject user, boolean repair, Map<String, String> params) {
        JSONObject order = order(user, repair, params.get(idKey(repair)));
        if (order == null) {
            return MaintenanceServer.answer(1, repair ? "报修单不存在" : "维修单不存在", null);
        }
        JSONObject record = revocable(user, repair, order);
        if (record == null) {
            return MaintenanceServer.answer(1, "该审批已不能撤回", null);
        }
        approvals.remove(record);
        order.put(repair ? "repair_status" : "maintenance_status", record.getString("old_status"));
        order.put("sys_update_time", Store.now());
        order.remove("handle_status");
        order.remove("approve_info");
        order.remove("approved_remarks");
        order.remove("refuse_reason");
        server.pushBadges(user.getString("compID"));
        return MaintenanceServer.answer(0, "撤回成功", null);
    }
}
