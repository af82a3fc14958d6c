/*
 * Shows the splash layout for one second, then opens either the main screen or the login screen,
 * depending on a stored login flag. onCreate posts navigateRunnable on handler, and onDestroy
 * removes it, so navigateNext runs only if the activity is still alive when the delay ends. For a
 * logged-in user, navigateNext first restores the server base URL into ServerConfig and sets
 * SpHelper.account, then launches MainActivity.
 */
package com.garrivel.smartmaintenance.mvp.splash;

import android.os.Bundle;
import android.os.Handler;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.login.LoginActivity;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import app.config.ServerConfig;
import app.util2.CompressInitializer;
import app.util2.SpHelper;

/**
 * <p>
 * 启动页
 */
public class SplashScreenActivity extends BaseActivity {
    public Handler handler = new Handler();
    public Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            navigateNext();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it closes at once and posts no
        // navigation, so the screens already in that task stay as they are.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        handler.postDelayed(navigateRunnable, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending callback stops navigateNext from launching a screen after the
        // splash has been closed within the one-second delay.
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void loadData() {

    }


    /**
     * 跳转到下一个页面
     */
    public final void navigateNext() {
        Class<?> activityClass;


        boolean isLogin = (boolean) SpHelper.getPreference(this, "PREF_IS_LOGIN", false);

        if (isLogin) {

            // A stored URL is used when present; otherwise the fallback is iottpmAltUrl when
            // getSdkVersion() is above 24, and tpmUrl when it is not.
            ServerConfig.iottpmUrl = (String) SpHelper.getPreference(this, "PREF_BASE_URL", LocalApplication.getSdkVersion() > 24 ? ServerConfig.iottpmAltUrl : ServerConfig.tpmUrl);

            String account = "Other";
            // Any URL containing tpm or cube marks the account as SaaS; every other URL gives
            // Other.
            if (ServerConfig.iottpmUrl.contains("tpm") || ServerConfig.iottpmUrl.contains("cube")) {
                account = "SaaS";
            }

            SpHelper.account = account;
            CompressInitializer.init(this);

            activityClass = MainActivity.class;
        } else {
            activityClass = LoginActivity.class;
        }

        launchActivity(this, activityClass);
    }


}
