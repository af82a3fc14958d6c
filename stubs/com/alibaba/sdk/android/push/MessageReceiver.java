// Stand-in for the Alibaba Cloud push SDK's com.alibaba.sdk.android.push.MessageReceiver (no Maven
// registry serves the SDK). Nothing remote: a broadcast with one of the actions below, carrying the
// extras "title", "content" (or "summary") and "messageId", is handed to the matching callback.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String summary = intent.getStringExtra("summary");
        String messageId = intent.getStringExtra("messageId");
        switch (action) {
            case ACTION_MESSAGE_RECEIVED:
                onMessage(context, new CPushMessage(messageId, title, content));
                break;
            case ACTION_NOTIFICATION_RECEIVED:
                onNotification(context, title, summary, extras(intent));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, title, summary, intent.getStringExtra("extraMap"));
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, messageId);
                break;
            default:
                break;
        }
    }

    private static Map<String, String> extras(Intent intent) {
        Map<String, String> map = new HashMap<>();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                map.put(key, value == null ? null : String.valueOf(value));
            }
        }
        return map;
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }

    public void onNotificationReceivedInApp(Context context, String title, String summary,
                                            Map<String, String> extraMap, int openType,
                                            String openActivity, String openUrl) {
    }
}
