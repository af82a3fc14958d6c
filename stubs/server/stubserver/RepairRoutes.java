/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the repair jobs beyond list/save/detail: update, revoke, delete, shift classes, device inspect check.
 *
 *   repair/update (JSON repair form, repair_id, update_time) -> AddRepairResponseBean: repair_id.
 *       The reporter edits a draft ("1") or a refused repair ("7") again; a temporary save keeps
 *       it a draft, anything else submits it for approval ("2").
 *   repair/revoke (form: repair_id, update_time) -> the reporter calls a repair back while it
 *       waits for approval: it becomes a draft again.
 *   repair/delete (form: repair_id, update_time) -> the reporter deletes a draft or refused repair.
 *   codeMaster/getAllWbStatus (form: from=repair) -> [WbStatusInfoBean]: label, value of the
 *       repair statuses (other "from" values are left to their areas)
 *   customConfig/getRepairMaintenanceConfig (JSON table_name[]) -> {customize: [{label, value,
 *       children: the table's custom fields}]}
 *   device/getDeviceFault (form: device_id) -> [CodeMasterDetailBean]: the fault types of the
 *       device's maintenance type (seed repairFaultTypes), is_photo where a picture is required
 *   device/getShop (form: device_id optional) -> [CodeMasterDetailBean]: the repair shops serving
 *       the device's department (seed repairShops), all shops of the organisation without a device
 *   class/getClassByTime, class/getClassByTimeNew (form: time in epoch seconds, shop_id optional)
 *       -> ClassInfoByTimeBean: the shift (seed repairClasses) the time of day falls in
 *   user/repairUserList (form: device_id optional) -> [RepairUserBean]: label, value of the
 *       organisation's users who may report a repair
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

class RepairRoutes implements Routes {

    /** A repair the approver sent back to its reporter (code-master group repair_status). */
    static final String REPAIR_REFUSED = "7";

    private final MaintenanceServer server;
    private final Store store;

    RepairRoutes(MaintenanceServer server) {
        this.server = server;
        this.store = server.store;
    }

    @Override
    public MockResponse answer(String path, JSONObject user, String body) {
        switch (path) {
            case "repair/update":
                return update(user, JSON.parseObject(body));
            case "repair/revoke":
                return revoke(user, MaintenanceServer.form(body));
            case "repair/delete":
                return delete(user, MaintenanceServer.form(body));
            case "codeMaster/getAllWbStatus":
                return "repair".equals(MaintenanceServer.form(body).get("from")) ? repairStatuses() : null;
            case "customConfig/getRepairMaintenanceConfig":
                return customizeTree(JSON.parseObject(body));
            case "device/getDeviceFault":
                return deviceFaults(user, MaintenanceServer.form(body));
            case "device/getShop":
                return shops(user, MaintenanceServer.form(body));
            case "class/getClassByTime":
            case "class/getClassByTimeNew":
                return classByTime(user, MaintenanceServer.form(body));
            case "user/repairUserList":
                return repairUsers(user);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- repair orders

    /** The repair of the user's organisation that the reporter may still change, or an error answer. */
    private Object ownRepair(JSONObject user, String repairID, String updateTime) {
        JSONObject repair = store.repair(user.getString("compID"), repairID);
        if (repair == null) {
            return MaintenanceServer.answer(1, "报修单不存在", null);
        }
        if (!user.getString("userID").equals(repair.getString("repair_user_id"))) {
            return MaintenanceServer.answer(1, "只有报修人可以操作该报修单", null);
        }
        if (!Store.empty(updateTime) && !updateTime.equals(repair.getString("sys_update_time"))) {
            return MaintenanceServer.answer(1, "数据已被修改，请刷新后重试", null);
        }
        return repair;
    }

    private MockResponse update(JSONObject user, JSONObject body) {
        Object found = ownRepair(user, body.getString("repair_id"), body.getString("update_time"));
        if (found instanceof MockResponse) {
            return (MockResponse) found;
        }
        JSONObject repair = (JSONObject) found;
        String status = repair.getString("repair_status");
        if (!Store.REPAIR_TEMP_SAVED.equals(status) && !REPAIR_REFUSED.equals(status)) {
            return MaintenanceServer.answer(1, "报修单已提交，不能修改", null);
        }
        // the store saves a draft of its reporter again; a refused repair is edited as one
        repair.put("repair_status", Store.REPAIR_TEMP_SAVED);
        JSONObject[] saved = new JSONObject[1];
        String error = store.saveRepair(user, body, saved);
        if (error != null) {
            repair.put("repair_status", status);
            return MaintenanceServer.answer(1, error, null);
        }
        repair.remove("refuse_reason");
        server.pushBadges(user.getString("compID"));
        JSONObject data = new JSONObject(true);
        data.put("repair_id", repair.getString("repair_id"));
        return MaintenanceServer.answer(0, body.getBooleanValue("temporary_save") ? "暂存成功" : "报修成功", data);
    }

    private MockResponse revoke(JSONObject user, Map<String, String> params) {
        Object found = ownRepair(user, params.get("repair_id"), params.get("update_time"));
        if (found instanceof MockResponse) {
            return (MockResponse) found;
        }
        JSONObject repair = (JSONObject) found;
        if (!Store.REPAIR_TO_APPROVE.equals(repair.getString("repair_status"))) {
            return MaintenanceServer.answer(1, "报修单已审批，不能撤销", null);
        }
        repair.put("repair_status", Store.REPAIR_TEMP_SAVED);
        repair.put("sys_update_time", Store.now());
        server.pushBadges(user.getString("compID"));
        return MaintenanceServer.answer(0, "撤销成功", null);
    }

    private MockResponse delete(JSONObject user, Map<String, String> params) {
        Object found = ownRepair(user, params.get("repair_id"), params.get("update_time"));
        if (found instanceof MockResponse) {
            return (MockResponse) found;
        }
        JSONObject repair = (JSONObject) found;
        String status = repair.getString("repair_status");
        if (!Store.REPAIR_TEMP_SAVED.equals(status) && !REPAIR_REFUSED.equals(status)) {
            return MaintenanceServer.answer(1, "报修单已提交，不能删除", null);
        }
        store.repairs.remove(repair);
        server.pushBadges(user.getString("compID"));
        return MaintenanceServer.answer(0, "删除成功", null);
    }

    // ---------------------------------------------------------------- form data

    private MockResponse repairStatuses() {
        JSONArray items = store.find("codeMaster", null, "group_id", "repair_status").getJSONArray("items");
        JSONArray statuses = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject status = new JSONObject(true);
            status.put("label", items.getJSONObject(i).getString("label"));
            status.put("value", items.getJSONObject(i).getString("value"));
            statuses.add(status);
        }
        return MaintenanceServer.answer(0, "查询成功", statuses);
    }

    private MockResponse customizeTree(JSONObject body) {
        JSONArray tables = body.getJSONArray("table_name");
        if (tables == null || tables.isEmpty()) {
            return MaintenanceServer.answer(1, "请指定表单", null);
        }
        JSONArray customize = new JSONArray();
        for (int i = 0; i < tables.size(); i++) {
            JSONObject config = store.customConfig(tables.getString(i));
            if (config == null) {
                return MaintenanceServer.answer(1, "未找到表单配置：" + tables.getString(i), null);
            }
            JSONArray fields = config.getJSONArray("customize");
            if (fields == null || fields.isEmpty()) {
                continue;
            }
            JSONObject table = new JSONObject(true);
            table.put("label", tables.getString(i));
            table.put("value", tables.getString(i));
            table.put("children", fields);
            customize.add(table);
        }
        JSONObject data = new JSONObject(true);
        data.put("customize", customize);
        return MaintenanceServer.answer(0, "查询成功", data);
    }

    private JSONObject device(JSONObject user, String deviceID) {
        return store.find("devices", user.getString("compID"), "deviceID", deviceID);
    }

    private MockResponse deviceFaults(JSONObject user, Map<String, String> params) {
        JSONObject device = device(user, params.get("device_id"));
        if (device == null) {
            return MaintenanceServer.answer(1, "设备不存在", null);
        }
        JSONObject faults = null;
        for (JSONObject entry : store.list("repairFaultTypes")) {
            if (device.getString("compID").equals(entry.getString("compID")) && device.getString("wbType").equals(entry.getString("wbType"))) {
                faults = entry;
            }
        }
        JSONArray allowed = faults == null ? new JSONArray() : faults.getJSONArray("faultTypes");
        JSONArray photo = faults == null || faults.getJSONArray("photoRequired") == null ? new JSONArray() : faults.getJSONArray("photoRequired");
        JSONArray items = store.find("codeMaster", null, "group_id", "fault_type").getJSONArray("items");
        return MaintenanceServer.answer(0, "查询成功", faultItems(items, allowed, photo));
    }

    private static JSONArray faultItems(JSONArray items, JSONArray allowed, JSONArray photo) {
        JSONArray result = new JSONArray();
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!allowed.contains(item.getString("value"))) {
                continue;
            }
            JSONObject bean = new JSONObject(true);
            bean.put("label", item.getString("label"));
            bean.put("value", item.getString("value"));
            bean.put("is_photo", photo.contains(item.getString("value")));
            bean.put("disabled", false);
            if (item.getJSONArray("children") != null) {
                // the children of an allowed type are allowed with it
                JSONArray children = new JSONArray();
                for (int j = 0; j < item.getJSONArray("children").size(); j++) {
                    children.add(item.getJSONArray("children").getJSONObject(j).getString("value"));
                }
                bean.put("children", faultItems(item.getJSONArray("children"), children, photo));
            }
            result.add(bean);
        }
        return result;
    }

    private MockResponse shops(JSONObject user, Map<String, String> params) {
        JSONObject device = null;
        if (!Store.empty(params.get("device_id"))) {
            device = device(user, params.get("device_id"));
            if (device == null) {
                return MaintenanceServer.answer(1, "设备不存在", null);
            }
        }
        JSONArray shops = new JSONArray();
        for (JSONObject shop : store.list("repairShops")) {
            if (!user.getString("compID").equals(shop.getString("compID"))
                    || device != null && !shop.getJSONArray("deptIDs").contains(device.getString("deptID"))) {
                continue;
            }
            JSONObject bean = new JSONObject(true);
            bean.put("label", shop.getString("shopName"));
            bean.put("value", shop.getString("shopID"));
            shops.add(bean);
        }
        return MaintenanceServer.answer(0, "查询成功", shops);
    }

    private MockResponse classByTime(JSONObject user, Map<String, String> params) {
        String time = params.get("time");
        if (Store.empty(time)) {
            return MaintenanceServer.answer(1, "请选择时间", null);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(time) * 1000);
        int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        for (JSONObject shift : store.list("repairClasses")) {
            if (!user.getString("compID").equals(shift.getString("compID"))
                    || !Store.empty(params.get("shop_id")) && !Store.empty(shift.getString("shop_id"))
                    && !params.get("shop_id").equals(shift.getString("shop_id"))) {
                continue;
            }
            int start = shift.getIntValue("start_h") * 60 + shift.getIntValue("start_m");
            int end = shift.getIntValue("end_h") * 60 + shift.getIntValue("end_m");
            // a shift over midnight (isNextDay) holds the times after its start or before its end
            boolean inside = "1".equals(shift.getString("isNextDay")) ? minute >= start || minute < end : minute >= start && minute < end;
            if (inside) {
                JSONObject data = new JSONObject(true);
                data.putAll(shift);
                data.remove("compID");
                return MaintenanceServer.answer(0, "查询成功", data);
            }
        }
        return MaintenanceServer.answer(1, "该时间没有对应的班次", null);
    }

    /** The persons of the caller's organisation as code-list options (label name, value user id). */
    MockResponse repairUsers(JSONObject user) {
        JSONArray users = new JSONArray();
        for (JSONObject member : store.list("users")) {
            if (user.getString("compID").equals(member.getString("compID"))) {
                JSONObject bean = new JSONObject(true);
                bean.put("label", member.getString("userName"));
                bean.put("value", member.getString("userID"));
                users.add(bean);
            }
        }
        return MaintenanceServer.answer(0, "查询成功", users);
    }
}
