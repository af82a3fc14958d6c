/*
 * Application entry point that keeps the process-wide instance and static flags and gates startup
 * work on the stored privacy-policy preference. onCreate records the instance and initialises only
 * when that preference is true. onActivityResumed repeats the check later, and init's guard
 * registers the crash handler once. clearSession resets login-related static state, and
 * initCloudPush registers push separately and only logs the outcome.
 */
package com.garrivel.smartmaintenance;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;

import app.constant.Keys;
import app.util2.CrashHandler;
import app.util2.SpHelper;

/**
 * 应用入口：保存全局实例、功能开关和跨界面传递的点检项目。
 */
public class LocalApplication extends Application {

    /**
     * Set in onCreate; static helpers such as onActivityResumed and clearSession reach the
     * application through it.
     */
    public static LocalApplication instance;

    /**
     * 用户同意隐私政策后才初始化，只初始化一次。
     */
    public static boolean initialized = false;

    /**
     * 登录时按权限设置。
     */
    public static boolean isTpm2 = false;

    /**
     * 本次运行中是否已提示过新版本（登录页、主页、关于页的升级对话框）。
     */
    public static boolean updatePrompted = false;
    /**
     * Static, so it lasts only for the current process and starts false on each launch.
     */
    public static boolean updateDialogShown = false;

    // 功能开关
    public static boolean useInoutBaseInfo = true;
    /**
     * Static switches with these defaults; nothing here persists them, so each process start
     * restores these values.
     */
    public static boolean showShiftReason = true;
    public static boolean useNewVersion = false;
    public static boolean useNewRepairPage = false;
    public static boolean alternateMode = false;
    public static boolean deptSelectEnabled = true;
    public static boolean pauseReasonEnabled = true;
    public static boolean useAltApi = false;

    /**
     * 打开点检项目编辑界面时经由应用对象传递的项目。
     */
    public InspectProjectBean inspectProject;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before init so the static helpers can use the instance from then on.
        instance = this;
        // The preference defaults to false, so nothing is initialised here before consent.
        if ((boolean) SpHelper.getPreference(this, "PREF_READ_PRIVACY_POLICY", false)) {
            init(this);
        }
    }

    public static LocalApplication getInstance() {
        return instance;
    }

    /**
     * 同意隐私政策后调用：注册崩溃日志记录。
     */
    public void init(Context context) {
        // Runs at most once per process even though both onCreate and onActivityResumed may call
        // it.
        if (initialized) {
            return;
        }
        initialized = true;
        // Crash logs go under the cache directory, as <cacheDir>/crash/.
        CrashHandler.getInstance().init(context, context.getCacheDir().getAbsolutePath() + "/crash/");
    }

    /**
     * 登录页回到前台时调用，隐私政策已同意而尚未初始化时补做初始化。
     */
    public static void onActivityResumed() {
        if ((boolean) SpHelper.getPreference(instance, "PREF_READ_PRIVACY_POLICY", false)) {
            instance.init(instance);
        }
    }

    /**
     * 注册阿里云推送（角标推送服务）。
     */
    public static void initCloudPush(Context applicationContext) {
        // The factory is initialised before its service is fetched; registration reports back
        // through the callback, and failures are only logged.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("initCloudPush", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("initCloudPush", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * 退出登录时清除内存中的登录信息。
     */
    public static void clearSession() {
        // Resets only the login-derived statics; the feature switches and update flags keep their
        // values.
        isTpm2 = false;
        Keys.wbTypes = null;
        Keys.privileges = null;
        if (instance != null) {
            instance.inspectProject = null;
        }
    }

    public static String getUserAgent() {
        String userAgent = System.getProperty("http.agent");
        // Falls back to "Android " plus the OS release string when the http.agent property is
        // absent.
        return userAgent == null ? "Android " + Build.VERSION.RELEASE : userAgent;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the same value as getSdkVersion.
     */
    public static int getApiLevel() {
        return getSdkVersion();
    }
}
