// Stand-in for the Alibaba Cloud push SDK's com.alibaba.sdk.android.push.CloudPushService. Nothing is
// sent anywhere: registration and account binding succeed locally and are remembered.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.provider.Settings;

public class CloudPushService {

    private String deviceId;
    private String account;

    /**
     * This stub always reports success and never calls onFailed, whereas the SDK reports failures
     * through onFailed.
     */
    public void register(Context context, CommonCallback callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = id == null ? "local" : id;
        if (callback != null) {
            callback.onSuccess(deviceId);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        if (callback != null) {
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        this.account = null;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public String getAccount() {
        return account;
    }
}
