/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the account jobs: logout, account removal, password, personal center notices, do-not-disturb, update check.
 *   user/logout (form)                          -> ends the user's sessions (its token gets 401 afterwards)
 *   user/removeUser (form)                      -> removes the account and ends its sessions
 *   general/updatePass (form: oldPwd, newPwd)   -> checks the old password, stores the new one
 *   userSetting/getAndroidNotice (JSON: user_id) -> {is_start_android_notify}
 *   userSetting/updateAndroidNotice (PUT JSON: user_id, is_start_android_notify)
 *   userSetting/detail (form: user_id)          -> GetDNDModeResponse: is_start_notdisturb, notdisturb_times
 *   userSetting/check/notdisturbTimes (JSON: notdisturb_times) -> data true when no two periods overlap, else false
 *   userSetting/updateUserForMobile (PUT JSON SaveDndModeRequest) -> stores the do-not-disturb mode and periods
 *   user/getUserByRole (form: role)             -> [{user_id, user_name}] of the caller's organisation whose roles have that roleType (no role: all)
 * The settings start from seed.json "userSettings" (absent users: everything off).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

class AccountRoutes implements Routes {

    private final MaintenanceServer server;
    /** compID/userID -> is_start_android_notify, is_start_notdisturb, notdisturb_times */
    private final Map<String, JSONObject> settings = new HashMap<>();

    AccountRoutes(MaintenanceServer server) {
        this.server = server;
        for (JSONObject seeded : server.store.list("userSettings")) {
            JSONObject copy = new JSONObject(true);
            copy.put("is_start_android_notify", seeded.getBooleanValue("is_start_android_notify"));
            copy.put("is_start_notdisturb", seeded.getBooleanValue("is_start_notdisturb"));
            JSONArray times = seeded.getJSONArray("notdisturb_times");
            copy.put("notdisturb_times", times == null ? new JSONArray() : JSON.parseArray(times.toJSONString()));
            settings.put(seeded.getString("compID") + "/" + seeded.getString("userID"), copy);
        }
    }

    @Override
    public MockResponse answer(String path, JSONObject user, String body) {
        switch (path) {
            case "user/logout":
                endSessions(user);
                return MaintenanceServer.answer(0, "退出成功", null);
            case "user/removeUser":
                return removeUser(user);
            case "general/updatePass":
                return updatePassword(user, MaintenanceServer.form(body));
            case "userSetting/getAndroidNotice":
                return androidNotice(user, JSON.parseObject(body), false);
            case "userSetting/updateAndroidNotice":
                return androidNotice(user, JSON.parseObject(body), true);
            case "userSetting/detail":
                return dndDetail(user, MaintenanceServer.form(body));
            case "userSetting/check/notdisturbTimes":
                return checkDndTimes(JSON.parseObject(body));
            case "userSetting/updateUserForMobile":
                return saveDndMode(user, JSON.parseObject(body));
            case "user/getUserByRole":
                return usersByRole(user, MaintenanceServer.form(body).get("role"));
            default:
                return null;
        }
    }

    /** OperatorBean list (user_id, user_name) of the caller's organisation; with a role, only users holding a role of that roleType. */
    private MockResponse usersByRole(JSONObject user, String roleType) {
        JSONArray users = new JSONArray();
        for (JSONObject each : server.store.list("users")) {
            boolean hasRole = Store.empty(roleType);
            for (String roleId : each.getJSONArray("roles").toJavaList(String.class)) {
                JSONObject role = server.store.find("roles", null, "roleID", roleId);
                hasRole = hasRole || role != null && roleType.equals(role.getString("roleType"));
            }
            if (hasRole && each.getString("compID").equals(user.getString("compID"))) {
                JSONObject operator = new JSONObject(true);
                operator.put("user_id", each.getString("userID"));
                operator.put("user_name", each.getString("userName"));
                users.add(operator);
            }
        }
        return MaintenanceServer.answer(0, "", users);
    }

    private void endSessions(JSONObject user) {
        server.sessions.values().removeIf(session -> session == user);
    }

    private MockResponse removeUser(JSONObject user) {
        server.store.seed.getJSONArray("users").remove(user);
        settings.remove(key(user));
        endSessions(user);
        return MaintenanceServer.answer(0, "账号已注销", null);
    }

    private MockResponse updatePassword(JSONObject user, Map<String, String> params) {
        String oldPwd = params.get("oldPwd");
        String newPwd = params.get("newPwd");
        if (Store.empty(oldPwd) || Store.empty(newPwd)) {
            return MaintenanceServer.answer(1, "请输入原密码和新密码", null);
        }
        if (!oldPwd.equals(user.getString("password"))) {
            return MaintenanceServer.answer(1, "原密码错误", null);
        }
        if (newPwd.equals(oldPwd)) {
            return MaintenanceServer.answer(1, "新密码不能与原密码相同", null);
        }
        if (newPwd.length() < 6 || newPwd.length() > 18) {
            return MaintenanceServer.answer(1, "密码长度为6-18位", null);
        }
        user.put("password", newPwd);
        return MaintenanceServer.answer(0, "密码修改成功", null);
    }

    /** The settings of the user the request names (user_id, in the caller's organisation), or null. */
    private JSONObject settingsOf(JSONObject user, String userID) {
        JSONObject target = Store.empty(userID) ? user : server.store.user(user.getString("compID"), userID);
        if (target == null) {
            return null;
        }
        JSONObject found = settings.get(key(target));
        if (found == null) {
            found = new JSONObject(true);
            found.put("is_start_android_notify", false);
            found.put("is_start_notdisturb", false);
            found.put("notdisturb_times", new JSONArray());
            settings.put(key(target), found);
        }
        return found;
    }

    private MockResponse androidNotice(JSONObject user, JSONObject body, boolean update) {
        JSONObject found = settingsOf(user, body.getString("user_id"));
        if (found == null) {
            return MaintenanceServer.answer(1, "用户不存在", null);
        }
        if (update) {
            found.put("is_start_android_notify", body.getBooleanValue("is_start_android_notify"));
            return MaintenanceServer.answer(0, "设置成功", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("is_start_android_notify", found.getBooleanValue("is_start_android_notify"));
        return MaintenanceServer.answer(0, "查询成功", data);
    }

    private MockResponse dndDetail(JSONObject user, Map<String, String> params) {
        JSONObject found = settingsOf(user, params.get("user_id"));
        if (found == null) {
            return MaintenanceServer.answer(1, "用户不存在", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("is_start_notdisturb", found.getBooleanValue("is_start_notdisturb"));
        data.put("notdisturb_times", found.getJSONArray("notdisturb_times"));
        return MaintenanceServer.answer(0, "查询成功", data);
    }

    private MockResponse checkDndTimes(JSONObject body) {
        JSONArray times = body.getJSONArray("notdisturb_times");
        String error = periodsError(times);
        if (error != null) {
            return MaintenanceServer.answer(1, error, null);
        }
        return MaintenanceServer.answer(0, "校验完成", !overlapping(times));
    }

    private MockResponse saveDndMode(JSONObject user, JSONObject body) {
        JSONObject found = settingsOf(user, body.getString("user_id"));
        if (found == null) {
            return MaintenanceServer.answer(1, "用户不存在", null);
        }
        boolean on = body.getBooleanValue("is_start_notdisturb");
        JSONArray times = body.getJSONArray("notdisturb_times");
        if (on) {
            String error = periodsError(times);
            if (error != null) {
                return MaintenanceServer.answer(1, error, null);
            }
            if (overlapping(times)) {
                return MaintenanceServer.answer(1, "勿扰时段有冲突", null);
            }
        }
        found.put("is_start_notdisturb", on);
        if (times != null) {
            JSONArray kept = new JSONArray();
            for (int i = 0; i < times.size(); i++) {
                JSONObject period = new JSONObject(true);
                period.put("start_time", times.getJSONObject(i).getString("start_time"));
                period.put("end_time", times.getJSONObject(i).getString("end_time"));
                kept.add(period);
            }
            found.put("notdisturb_times", kept);
        }
        return MaintenanceServer.answer(0, "保存成功", null);
    }

    private static String periodsError(JSONArray times) {
        if (times == null || times.isEmpty()) {
            return "请设置勿扰时段";
        }
        for (int i = 0; i < times.size(); i++) {
            JSONObject period = times.getJSONObject(i);
            int start = minutes(period.getString("start_time"));
            int end = minutes(period.getString("end_time"));
            if (start < 0 || end < 0) {
                return "勿扰时段格式不正确";
            }
            if (start == end) {
                return "同一时间段内，开始时间和结束时间不能相同";
            }
        }
        return null;
    }

    /** Whether two periods share a minute; a period whose end is before its start runs past midnight. */
    private static boolean overlapping(JSONArray times) {
        boolean[] taken = new boolean[24 * 60];
        for (int i = 0; i < times.size(); i++) {
            JSONObject period = times.getJSONObject(i);
            int start = minutes(period.getString("start_time"));
            int end = minutes(period.getString("end_time"));
            for (int minute = start; minute != end; minute = (minute + 1) % taken.length) {
                if (taken[minute]) {
                    return true;
                }
                taken[minute] = true;
            }
        }
        return false;
    }

    /** Minutes after midnight of "H:mm", or -1. */
    private static int minutes(String time) {
        if (time == null || !time.matches("\\d{1,2}:\\d{2}")) {
            return -1;
        }
        int hour = Integer.parseInt(time.substring(0, time.indexOf(':')));
        int minute = Integer.parseInt(time.substring(time.indexOf(':') + 1));
        return hour < 24 && minute < 60 ? hour * 60 + minute : -1;
    }

    private static String key(JSONObject user) {
        return user.getString("compID") + "/" + user.getString("userID");
    }
}
