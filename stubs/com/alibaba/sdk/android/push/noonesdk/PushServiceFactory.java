// Stand-in for the Alibaba Cloud push SDK's com.alibaba.sdk.android.push.noonesdk.PushServiceFactory:
// init() and the one CloudPushService. Nothing remote.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

import android.content.Context;

public final class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
