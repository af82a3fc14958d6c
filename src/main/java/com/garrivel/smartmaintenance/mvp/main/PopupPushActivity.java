/*
 * Receives the tap on a pushed notification through the push SDK's popup-activity base class and
 * starts the splash screen.
 */
package com.garrivel.smartmaintenance.mvp.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.garrivel.smartmaintenance.mvp.splash.SplashScreenActivity;

import java.util.Map;

/**
 * Opened from a push notification; forwards to the splash screen.
 */
public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivity(intent);
    }

    /**
     * The push SDK calls this with the opened notice's fields, and it only logs them, so the
     * extras never reach the splash screen.
     */
    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extras) {
        Log.d("OnMiPushSysNoticeOpened", "OnMiPushSysNoticeOpened, title: " + title
                + ", content: " + summary + ", extMap: " + extras);
    }
}
