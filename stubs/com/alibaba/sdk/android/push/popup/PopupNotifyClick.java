// Stand-in for the Alibaba Cloud push SDK's com.alibaba.sdk.android.push.popup.PopupNotifyClick: when
// an activity is started from a notification (extras "title" and "summary"), the listener gets them.
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PopupNotifyClick {

    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        if (intent == null || listener == null || intent.getExtras() == null
                || !intent.hasExtra("title") || !intent.hasExtra("summary")) {
            return;
        }
        Bundle extras = intent.getExtras();
        Map<String, String> map = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            map.put(key, value == null ? null : String.valueOf(value));
        }
        listener.onSysNoticeOpened(extras.getString("title"), extras.getString("summary"), map);
    }
}
