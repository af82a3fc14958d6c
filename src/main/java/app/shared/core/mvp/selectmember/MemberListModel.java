/*
 * Creates the retrofit call for the user list, then hands the call, the params and the callback to
 * ResponseParser.
 */
package app.shared.core.mvp.selectmember;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.MemberBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

/**
 * Loads the user list (user/selectList); the data is parsed as a list of MemberBean.
 */
public class MemberListModel {

    public void load(Context context, HashMap<String, String> params, final ResultCallback callback) {
        Call<String> call = ServiceFactory.getService(context).selectUserList(params);
        // MemberBean.class names the type the data is parsed into; ServerConfig.debugMode is read
        // at the moment of the call.
        ResponseParser.create().request(context, params, call, callback, ServerConfig.debugMode, MemberBean.class);
    }
}
