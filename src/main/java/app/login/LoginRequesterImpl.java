/*
 * Performs the login network call. On success it sets the account mode, then saves the returned
 * LoginBean's user, company, config, websocket and token data into preferences and static SpHelper
 * fields before notifying the caller. Failures go straight to the caller's onError and leave
 * stored state untouched. ResponseParser parses the response into a LoginBean, and saveLoginInfo
 * depends on that type when it casts the response.
 */
package app.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.bean.LoginBean;

import app.constant.Keys;
import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import app.util2.CompressInitializer;
import app.util2.SpHelper;

import java.util.HashMap;

import retrofit2.Call;

@SuppressWarnings("unchecked")
public class LoginRequesterImpl implements LoginRequester {

    @Override
    public void login(final Context context, final HashMap<String, String> params,
                      final LoginCallback callback) {
        Call<String> call = ServiceFactory.getService(context).login(params);
        ResponseParser.create().request(context, params, call,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Mode and login data are written before callback.onSuccess, so a view
                        // reacting to onLoginSuccess already finds the static keys and preferences
                        // in place.
                        applyMode(context);
                        saveLoginInfo(context, data, params);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(Object data) {
                        callback.onError(data);
                    }
                }, ServerConfig.requestConfig, LoginBean.class);
    }

    /**
     * Sets the static SpHelper.account from the server URL and then initialises
     * CompressInitializer; for example, a URL containing "cube" gives "SaaS", and one containing
     * neither "tpm" nor "cube" gives "Other".
     */
    public final void applyMode(Context context) {
        SpHelper.account = ServerConfig.iottpmUrl.contains("tpm")
                || ServerConfig.iottpmUrl.contains("cube") ? "SaaS" : "Other";   // 区分帐号类型
        CompressInitializer.init(context);
    }

    /**
     * Copies the parsed login response into preferences and static SpHelper keys; the cast below
     * requires the response to be a LoginBean.
     */
    public final void saveLoginInfo(Context context, Object response, HashMap<String, String> params) {
        LoginBean data = (LoginBean) response;
        // The privilege info is serialised to JSON text and searched for the character 2 anywhere
        // in it, so a value like [12], or a field name containing 2, sets isTpm2 just as [2] does.
        if (JSON.toJSONString(data.getPrivilegeInfo()).contains("2")) {
            LocalApplication.isTpm2 = true;
        } else {
            LocalApplication.isTpm2 = false;
        }
        // The flag is kept both in the static LocalApplication.isTpm2 and in preferences under
        // isTpm2Key.
        SpHelper.putPreference(context, SpHelper.isTpm2Key, LocalApplication.isTpm2);
        // keySuffix is computed from the company ID and user ID and appended to the four per-user
        // key names below, so those entries get different keys for each company and user
        // combination.
        SpHelper.keySuffix = data.getCompanyInfo().getCompID() + data.getUserInfo().getUserID();
        SpHelper.navigationCountKey =
                "PREF_NAVIGATION_COUNT" + SpHelper.keySuffix;
        SpHelper.navigationPrivilegeKey =
                "PREF_NAVIGATION_PRIVILEGE_INFO" + SpHelper.keySuffix;
        SpHelper.recentUseKey =
                "PREF_RECENT_USE" + SpHelper.keySuffix;
        SpHelper.usualUseKey =
                "PREF_USUAL_USE" + SpHelper.keySuffix;

        SpHelper.putPreference(context, "PREF_USER_ID", data.getUserInfo().getUserID());
        SpHelper.putPreference(context, "PREF_USER_NAME", data.getUserInfo().getUserName());
        SpHelper.putPreference(context, "PREF_USER_ROLE",
                data.getUserInfo().getRoleNames());
        SpHelper.putPreference(context, "PREF_USER_DEPARTMENT_ID",
                data.getUserInfo().getDeptID());
        SpHelper.putPreference(context, "PREF_COMP_ID",
                data.getCompanyInfo().getCompID());
        SpHelper.putPreference(context, "PREF_COMP_NAME",
                data.getCompanyInfo().getCompName());
        SpHelper.putPreference(context, "PREF_COMP_LOGO",
                data.getCompanyInfo().getCompLogo());
        SpHelper.putPreference(context, "PREF_CONFIG_MAINTENANCE_SHARED",
                data.getConfig().getMaintenance_shared());
        SpHelper.putPreference(context, "PREF_CONFIG_MAINTENANCE_CHECK_STOCK",
                data.getConfig().getMaintenance_check_stcok());
        // Defaults to false when server_config or its MISSED_DETECTION entry is absent; the OPEN
        // flag is read only when both are present.
        SpHelper.putPreference(context, "missedInspection",
                data.getConfig().getServer_config() != null && data.getConfig().getServer_config()
                        .getMISSED_DETECTION() != null ? data.getConfig().getServer_config()
                        .getMISSED_DETECTION().isOPEN() : false);
        SpHelper.putPreference(context, "PREF_WEB_SOCKET_IP",
                data.getWebsocketInfo().getWebsocket_ip());
        SpHelper.putPreference(context, "PREF_WEB_SOCKET_PORT",
                data.getWebsocketInfo().getWebsocket_port());
        SpHelper.putPreference(context, "PREF_WEB_SOCKET_PATH",
                data.getWebsocketInfo().getWebsocket_path());
        SpHelper.putPreference(context, "PREF_WEB_SOCKET_PROTOCOL",
                data.getWebsocketInfo().getWebsocket_protocol());
        SpHelper.putPreference(context, SpHelper.authorizationKey,
                data.getToken());
        SpHelper.putPreference(context, "PREF_PASSWORD", params.get(Keys.pwdKey));  // 保存登陆密码
        SpHelper.putPreference(context, "PREF_IS_LOGIN", true);
        SpHelper.putPreference(context, "PREF_LOGIN_INFO", JSON.toJSONString(data));    // 存入登陆信息
    }
}
