/*
 * Tests the two ways the login screen switches servers: the change-address screen, prefilled from
 * PREF_BASE_URL, and the SaaS link, which stores ServerConfig.iottpmBackupUrl there. Every test
 * begins with an address nothing listens on, so a login reaches MainActivity only if the switch
 * took effect. Both switches end with the same logIn helper, which fills the form, taps the login
 * button and follows the activity it starts. The static SaaS URL and the click filter's last tap
 * time outlive a test, so stop restores them.
 */
package com.garrivel.smartmaintenance.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.ServerConfig;
import app.util2.ClickFilter;
import app.util2.SpHelper;

/** The login screen's choice of server: its own address and port, or the SaaS server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class ServerAddressTest {

    /** A port nothing listens on: the app stored an address that no longer answers. */
    private static final String UNREACHABLE = "http://127.0.0.1:9/";

    private StartSupport start;
    /**
     * Captured when the test instance is built, before a test overwrites the static, so stop can
     * put it back.
     */
    private final String saasUrl = ServerConfig.iottpmBackupUrl;

    @Before
    public void startServer() throws Exception {
        // a new app process: no tap of an earlier test counts as the previous one
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        // Restored first so later tests see the build's SaaS address even if stopping fails.
        ServerConfig.iottpmBackupUrl = saasUrl;
        start.stop();
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    private LoginActivity openLogin(String baseUrl) throws Exception {
        // Written before start so the login screen finds this address when it first reads the
        // preference.
        SpHelper.putPreference(start.app, "PREF_BASE_URL", baseUrl);
        LoginActivity login = (LoginActivity) start.start();
        StartSupport.agreePrivacyPolicy(login);
        return login;
    }

    private Activity logIn(LoginActivity login) throws Exception {
        OnScreen.fill(login, "HDJM", "wangfang", "123456");
        OnScreen.tap(login, "登录");
        assertTrue(StartSupport.idleUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null));
        return start.follow(login);
    }

    @Test
    public void changedAddressAndPortAreUsedForTheLogin() throws Exception {
        LoginActivity login = openLogin(UNREACHABLE);

        OnScreen.tap(login, "切换服务器地址");
        Intent asked = shadowOf(start.app).getNextStartedActivity();
        ChangeServerAddressPortActivity change = (ChangeServerAddressPortActivity) start.launch(asked);
        assertEquals("127.0.0.1", change.etAddress.getText().toString());
        assertEquals("9", change.etPort.getText().toString());

        int port = Integer.parseInt(start.server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        OnScreen.fill(change, "127.0.0.1", String.valueOf(port));
        OnScreen.tap(change, "确定");
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Robolectric does not hand a finished screen's result back by itself, so RESULT_OK is
        // delivered to the login screen with the intent it started.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, null);
        StartSupport.idle();

        Activity main = logIn(login);
        assertEquals(MainActivity.class, main.getClass());
        // The login succeeded, and the address it used is the one stored, exactly the server's
        // base URL.
        assertEquals(start.server.baseUrl(), SpHelper.getPreference(start.app, "PREF_BASE_URL", ""));
    }

    @Test
    public void saasServerIsUsedForTheLogin() throws Exception {
        // the SaaS address of this build is the stand-in server
        ServerConfig.iottpmBackupUrl = start.server.baseUrl();
        LoginActivity login = openLogin(UNREACHABLE);
        // The link must be visible, since OnScreen's search skips views that are not VISIBLE.
        assertEquals(View.VISIBLE, login.tvChangeToSaas.getVisibility());

        OnScreen.tap(login, "切换到SaaS版");
        assertEquals(start.server.baseUrl(), SpHelper.getPreference(start.app, "PREF_BASE_URL", ""));
        // Switching also sets SpHelper.account to SaaS, besides storing the SaaS address.
        assertEquals("SaaS", SpHelper.account);

        assertEquals(MainActivity.class, logIn(login).getClass());
    }
}
