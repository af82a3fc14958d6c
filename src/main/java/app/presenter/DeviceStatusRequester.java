/*
 * Requests the device status list, which takes no input, and forwards the outcome to a Callback.
 * An empty HashMap fills ResponseParser's parameter map argument, and DeviceStatusBean.class is
 * passed as the bean type.
 */
package app.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DeviceStatusBean;

import java.util.HashMap;

import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import retrofit2.Call;

public class DeviceStatusRequester {
    public void request(Context context, final Callback callback) {
        Call<String> call = ServiceFactory.getService(context).getDeviceStatus();
        ResponseParser.create().request(context, new HashMap<String, String>(), call, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The parser's object is forwarded as a plain Object, so implementers receive it
                // untyped and must cast it.
                callback.onSuccess(o);
            }

            @Override
            public void onError(Object o) {
                callback.onFailure(o);
            }
        }, ServerConfig.debugMode, DeviceStatusBean.class);
    }

    public interface Callback {
        <T> void onSuccess(T mBaseBean);

        <T> void onFailure(T throwable);
    }
}
