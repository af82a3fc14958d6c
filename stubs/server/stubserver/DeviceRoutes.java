/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the home shell and device jobs: code master, departments, device list/detail/resume, scan, crash log.
 *
 * Shared with the other areas (their screens call these too):
 *   codeMaster (form: group_id)          -> [CodeMasterDetailBean]: label, value, children (seed codeMaster);
 *                                           with no group_id the organisation's persons (label name, value user id)
 *   dept/byUser, dept/getAllDept (form)  -> [DeptBean]: the department tree of the user's organisation
 *                                           (label, value, children, by parentID)
 *   device/detail (form: device_id, wb_type optional) -> DeviceDetailBean of a device of the user's
 *                                           organisation (and of that maintenance type when given)
 * Device jobs:
 *   device/list (JSON DeviceListRequestBean: page, size, search_key, search_info{wb_type,
 *                device_status, device_type[], dept_id[], device_name, device_place, device_spec,
 *                device_no, device_id}) -> DeviceListBean: count, dataList
 *   device/resume/repair (JSON DeviceMaintenanceResumeRequest: page, size, order, order_key,
 *                search_info{device_id, maintenance_id, repair_type, fault_type[]}) -> count, dataList
 *                (DeviceMaintenanceResumeDetail): the finished maintenance orders of the device, seed
 *                list deviceMaintenanceResume; a fault type filter also takes the children of a type
 * The devices' extra detail (type code, spec, makers, managers, dates, remarks) is this area's
 * seed list deviceProfiles, joined to the shared devices by compID + deviceID.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

class DeviceRoutes implements Routes {

    private final MaintenanceServer server;
    private final Store store;

    DeviceRoutes(MaintenanceServer server) {
        this.server = server;
        this.store = server.store;
    }

    @Override
    public MockResponse answer(String path, JSONObject user, String body) {
        switch (path) {
            case "codeMaster":
                return codeMaster(user, MaintenanceServer.form(body));
            case "dept/byUser":
            case "dept/getAllDept":
                return MaintenanceServer.answer(0, "查询成功", deptTree(user.getString("compID"), ""));
            case "device/detail":
                return deviceDetail(user, MaintenanceServer.form(body));
            case "device/list":
                return MaintenanceServer.answer(0, "查询成功", devicePage(user, JSON.parseObject(body)));
            case "device/resume/repair":
                return MaintenanceServer.answer(0, "查询成功", repairResume(user, JSON.parseObject(body)));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- shared lookups

    private MockResponse codeMaster(JSONObject user, Map<String, String> params) {
        String groupId = params.get("group_id");
        if (Store.empty(groupId)) {
            // the spare-part record screens ask with no code group for the persons of their 申请人 / 操作人 filter
            return server.area(RepairRoutes.class).repairUsers(user);
        }
        JSONObject group = store.find("codeMaster", null, "group_id", groupId);
        if (group == null) {
            return MaintenanceServer.answer(1, "代码组不存在：" + groupId, null);
        }
        return MaintenanceServer.answer(0, "查询成功", codeItems(group.getJSONArray("items")));
    }

    private static JSONArray codeItems(JSONArray items) {
        JSONArray result = new JSONArray();
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject bean = new JSONObject(true);
            bean.put("label", item.getString("label"));
            bean.put("value", item.getString("value"));
            if (item.getJSONArray("children") != null) {
                bean.put("children", codeItems(item.getJSONArray("children")));
            }
            result.add(bean);
        }
        return result;
    }

    /** The departments under parentID (top level: ""), each with its own children. */
    private JSONArray deptTree(String compID, String parentID) {
        JSONArray result = new JSONArray();
        for (JSONObject dept : store.list("departments")) {
            if (compID.equals(dept.getString("compID")) && parentID.equals(dept.getString("parentID") == null ? "" : dept.getString("parentID"))) {
                JSONObject bean = new JSONObject(true);
                bean.put("label", dept.getString("deptName"));
                bean.put("value", dept.getString("deptID"));
                JSONArray children = deptTree(compID, dept.getString("deptID"));
                if (!children.isEmpty()) {
                    bean.put("children", children);
                }
                result.add(bean);
            }
        }
        return result;
    }

    /** The departments under deptID, deptID included. */
    private List<String> deptAndBelow(String compID, String deptID) {
        List<String> ids = new ArrayList<>();
        ids.add(deptID);
        for (JSONObject dept : store.list("departments")) {
            if (compID.equals(dept.getString("compID")) && deptID.equals(dept.getString("parentID"))) {
                ids.addAll(deptAndBelow(compID, dept.getString("deptID")));
            }
        }
        return ids;
    }

    // ---------------------------------------------------------------- devices

    private MockResponse deviceDetail(JSONObject user, Map<String, String> params) {
        String deviceID = params.get("device_id");
        if (Store.empty(deviceID)) {
            return MaintenanceServer.answer(1, "请指定设备", null);
        }
        JSONObject device = store.find("devices", user.getString("compID"), "deviceID", deviceID);
        if (device == null || !Store.empty(params.get("wb_type")) && !params.get("wb_type").equals(device.getString("wbType"))) {
            return MaintenanceServer.answer(1, "设备不存在", null);
        }
        return MaintenanceServer.answer(0, "查询成功", deviceView(device));
    }

    /** A device as the app reads it (DeviceDetailBean): the shared record, its profile and the names it refers to. */
    JSONObject deviceView(JSONObject device) {
        String compID = device.getString("compID");
        JSONObject profile = profile(device);
        JSONObject view = new JSONObject(true);
        view.put("deviceId", device.getString("deviceID"));
        view.put("deviceName", device.getString("deviceName"));
        view.put("deviceCode", device.getString("deviceCode"));
        view.put("wbType", device.getString("wbType"));
        JSONArray wbTypes = store.company(compID).getJSONArray("wbTypes");
        for (int i = 0; i < wbTypes.size(); i++) {
            if (wbTypes.getJSONObject(i).getString("wb_type").equals(device.getString("wbType"))) {
                view.put("wbTypeName", wbTypes.getJSONObject(i).getString("type_name"));
            }
        }
        view.put("statusCode", device.getString("deviceStatus"));
        view.put("deviceStatusName", store.codeLabel("device_status", device.getString("deviceStatus")));
        view.put("deviceType", profile.getString("deviceType"));
        view.put("deviceTypeName", device.getString("deviceTypeName"));
        view.put("deptId", device.getString("deptID"));
        JSONObject dept = store.find("departments", compID, "deptID", device.getString("deptID"));
        view.put("deptName", dept == null ? "" : dept.getString("deptName"));
        view.put("devicePlace", device.getString("devicePlace"));
        view.put("deviceSpec", profile.getString("deviceSpec"));
        view.put("manufacturer", profile.getString("manufacturer"));
        view.put("supplier", profile.getString("supplier"));
        StringBuilder operators = new StringBuilder();
        JSONArray operatorIDs = profile.getJSONArray("operators");
        for (int i = 0; operatorIDs != null && i < operatorIDs.size(); i++) {
            JSONObject operator = store.user(compID, operatorIDs.getString(i));
            if (operator != null) {
                operators.append(operators.length() > 0 ? "," : "").append(operator.getString("userName"));
            }
        }
        view.put("operatorListStr", operators.toString());
        view.put("buyDateStr", profile.getString("buyDate"));
        view.put("useDateStr", profile.getString("useDate"));
        view.put("remarks", profile.getString("remarks"));
        JSONArray images = profile.getJSONArray("images") == null ? new JSONArray() : profile.getJSONArray("images");
        view.put("imgList", images);
        view.put("imgUrlStr", images.isEmpty() ? null : images.getJSONObject(0).getString("small_url"));
        return view;
    }

    private JSONObject profile(JSONObject device) {
        for (JSONObject profile : store.list("deviceProfiles")) {
            if (device.getString("compID").equals(profile.getString("compID")) && device.getString("deviceID").equals(profile.getString("deviceID"))) {
                return profile;
            }
        }
        return new JSONObject();
    }

    /** device/list: the user's organisation's devices of the type, filtered, a page of them and the count. */
    private JSONObject devicePage(JSONObject user, JSONObject body) {
        String compID = user.getString("compID");
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String key = Store.empty(search.getString("search_key")) ? body.getString("search_key") : search.getString("search_key");
        List<String> depts = new ArrayList<>();
        JSONArray deptIDs = search.getJSONArray("dept_id");
        for (int i = 0; deptIDs != null && i < deptIDs.size(); i++) {
            depts.addAll(deptAndBelow(compID, deptIDs.getString(i)));
        }
        JSONArray types = search.getJSONArray("device_type");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject device : store.list("devices")) {
            if (!compID.equals(device.getString("compID"))) {
                continue;
            }
            JSONObject view = deviceView(device);
            if (!same(search.getString("wb_type"), view.getString("wbType"))
                    || !same(search.getString("device_status"), view.getString("statusCode"))
                    || !same(search.getString("device_id"), view.getString("deviceId"))
                    || !depts.isEmpty() && !depts.contains(view.getString("deptId"))
                    || types != null && !types.isEmpty() && !types.contains(view.getString("deviceType"))
                    || !contains(view.getString("deviceName"), search.getString("device_name"))
                    || !contains(view.getString("devicePlace"), search.getString("device_place"))
                    || !contains(view.getString("deviceSpec"), search.getString("device_spec"))
                    || !contains(view.getString("deviceCode"), search.getString("device_no"))
                    || !Store.empty(key) && !contains(view.getString("deviceName"), key) && !contains(view.getString("deviceId"), key)
                    && !contains(view.getString("deviceCode"), key) && !contains(view.getString("devicePlace"), key)) {
                continue;
            }
            hits.add(view);
        }
        return Store.page(hits, body);
    }

    // ---------------------------------------------------------------- resumes

    private JSONObject repairResume(JSONObject user, JSONObject body) {
        String compID = user.getString("compID");
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        if (Store.empty(search.getString("device_id"))) {
            throw new IllegalArgumentException("device_id");
        }
        JSONArray faultTypes = search.getJSONArray("fault_type");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject record : store.list("deviceMaintenanceResume")) {
            String faultType = record.getString("fault_type");
            if (!compID.equals(record.getString("compID"))
                    || !search.getString("device_id").equals(record.getString("device_id"))
                    || !contains(record.getString("maintenance_id"), search.getString("maintenance_id"))
                    || !same(search.getString("repair_type"), record.getString("repair_type"))
                    || faultTypes != null && !faultTypes.isEmpty() && !faultTypes.contains(faultType)
                    && !faultTypes.contains(store.parentCode("fault_type", faultType))) {
                continue;
            }
            JSONObject view = new JSONObject(true);
            view.putAll(record);
            view.remove("compID");
            view.put("fault_type_name", store.codeLabel("fault_type", faultType));
            view.put("repair_type_name", store.codeLabel("repair_type", record.getString("repair_type")));
            view.put("repair_prior_name", store.codeLabel("repair_prior", record.getString("repair_prior")));
            JSONObject repairer = store.user(compID, record.getString("maintenance_user_id"));
            view.put("maintenance_user_name", repairer == null ? "" : repairer.getString("userName"));
            JSONObject reporter = store.user(compID, record.getString("repair_user_id"));
            view.put("repair_user_name", reporter == null ? "" : reporter.getString("userName"));
            hits.add(view);
        }
        return Store.sortedPage(hits, body, "fault_time");
    }

    // ---------------------------------------------------------------- helpers

    private static boolean same(String wanted, String actual) {
        return Store.empty(wanted) || wanted.equals(actual);
    }

    private static boolean contains(String text, String part) {
        return Store.empty(part) || text != null && text.contains(part);
    }
}
