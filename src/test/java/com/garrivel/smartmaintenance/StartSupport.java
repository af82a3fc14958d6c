package com.garrivel.smartmaintenance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.garrivel.smartmaintenance.bean.BaseBean;

import app.config.ServerConfig;
import app.login.LoginRequester;
import app.login.LoginRequesterImpl;
import app.network.client.RetrofitClientFactory;
import app.network.service.ServiceFactory;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.config.RequestParamFactory;
import stubserver.MaintenanceServer;

/**
 * Starts the app as Android does, under Robolectric, against the stand-in server on 127.0.0.1:
 * the launcher activity from the manifest, then each activity it starts. Used by StartApp and the start tests.
 */
public final class StartSupport {

    public final MaintenanceServer server = new MaintenanceServer();
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Starts the server and points the app at it before its first request. */
    public StartSupport() throws Exception {
        server.start();
        // bindService(..., BIND_AUTO_CREATE) as Android does it: the bound service is created, its
        // onBind answers, and then the connection gets its binder (so MainActivity listens before the
        // websocket the service opens brings the first badge counts); unbinding destroys it
        System.setProperty("robolectric.bindRealServices", "true");
        // a start is a new process: no tap remembered from an earlier test (its clock differs)
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        // nor a notification of an earlier test waiting to be opened
        com.garrivel.smartmaintenance.mvp.main.MainActivity.noticeMap.clear();
        ServiceFactory.clear();
        RetrofitClientFactory.reset();
        SpHelper.putPreference(app, "PREF_BASE_URL", server.baseUrl());
        ServerConfig.iottpmUrl = server.baseUrl();
    }

    public void stop() throws Exception {
        idle();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        idle();
        ServiceFactory.clear();
        RetrofitClientFactory.reset();
        server.shutdown();
    }

    /** Requests the server has received so far. */
    public int requestCount() {
        return server.requestCount();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (requests answer from OkHttp's threads), at most ~10 s. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Idles the main looper for about the given wall time, so answers that arrive meanwhile are handled. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // the looper's clock moves with the wall clock, so layout frames and short delays run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        idle();
    }

    /** The server's message when storeLogin was refused. */
    public String refusal;

    /** Logs in through the app's own login request, which stores what the login screen stores. */
    public boolean storeLogin(String organisation, String user, String password) {
        HashMap<String, String> params = RequestParamFactory.getInstance().tripleKeyParams(user, password, organisation);
        final Object[] answer = new Object[1];
        new LoginRequesterImpl().login(app, params, new LoginRequester.LoginCallback() {
            @Override
            public <T> void onSuccess(T data) {
                answer[0] = Boolean.TRUE;
            }

            @Override
            public <T> void onError(T data) {
                answer[0] = data == null ? Boolean.FALSE : data;
            }
        });
        idleUntil(() -> answer[0] != null);
        if (!Boolean.TRUE.equals(answer[0])) {
            refusal = answer[0] instanceof BaseBean ? ((BaseBean) answer[0]).message : String.valueOf(answer[0]);
            return false;
        }
        // the login screen is reached only after the privacy policy was agreed to
        SpHelper.putPreference(app, "PREF_READ_PRIVACY_POLICY", true);
        // what LocalApplication.onCreate does at the next start once the policy was agreed to
        LocalApplication.getInstance().init(app);
        return true;
    }

    /** The launcher activity, as the package manager resolves ACTION_MAIN / CATEGORY_LAUNCHER from the manifest. */
    public Intent launchIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        ActivityInfo info = found.get(0).activityInfo;
        return new Intent(main).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Launches the app and follows the activities it starts: the splash waits one second before it
     * routes, so the main looper's clock is advanced; every started activity is built in turn.
     */
    public Activity start() throws Exception {
        shadowOf(app).clearNextStartedActivities();
        Activity current = launch(launchIntent());
        for (int hop = 0; hop < 5; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            current = launch(next);
        }
        return current;
    }

    /** The activity the app shows after the last one started, following any further starts. */
    public Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? from : launch(next);
    }

    /** Agrees to the privacy policy the login screen shows at the first start (its agree button). */
    public static void agreePrivacyPolicy(FragmentActivity activity) {
        DialogFragment policy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("showPrivacyPolicyDialog");
        if (policy != null && policy.getDialog() != null && policy.getDialog().isShowing()) {
            policy.getDialog().findViewById(R.id.btn_i_know).performClick();
            idle();
        }
    }

    /** The texts shown on the activity's screen and in its open dialog fragments. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        collect(dialog.getWindow().getDecorView(), texts);
                    }
                }
            }
        }
        return texts;
    }

    /** The texts shown inside one view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.toString().trim().length() > 0) {
                boolean hidden = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                texts.add(view instanceof EditText ? "[" + (hidden ? text.toString().replaceAll(".", "•") : text) + "]" : text.toString().trim());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
