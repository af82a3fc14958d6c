/*
 * Tests the personal center opened from the main screen's avatar against the stub server. Its
 * notice switch shows and changes a setting the server keeps, its header opens the profile, and
 * logout clears the stored session and opens the login screen. The tap helper is also used by the
 * message screen test. nextStarted consumes the intents the application records as started.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.login.LoginActivity;
import com.garrivel.smartmaintenance.mvp.login.OnScreen;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.util2.ClickFilter;
import app.util2.SpHelper;

/** The personal center the main screen's avatar opens: notice switch, logout, automatic logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class PersonalCenterActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // a new app process: no tap of an earlier test counts as the previous one
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // Reset after stopping as well, since lastClickTime is static and shared by every test
        // class.
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /** A user's tap: later than the app's 500 ms double-tap filter, then the looper runs. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs what the click queued before the caller checks the result.
        StartSupport.idle();
    }

    /**
     * Logs in the given user of company HDJM, starts the main screen and returns the personal
     * center that the avatar opens.
     */
    private PersonalCenterActivity openPersonalCenter(String user) throws Exception {
        assertTrue(start.storeLogin("HDJM", user, "123456"));
        MainActivity main = (MainActivity) start.start();
        tap(main.findViewById(R.id.civ_user));
        return (PersonalCenterActivity) start.follow(main);
    }

    private Intent nextStarted() {
        // Takes the intent off the application's record, so each call returns the next activity
        // started.
        return shadowOf(start.app).getNextStartedActivity();
    }

    @Test
    public void noticeSwitchShowsAndStoresTheServersSetting() throws Exception {
        PersonalCenterActivity center = openPersonalCenter("admin");
        // The switch shows admin's setting from the server once it has loaded, so the test waits
        // for it to be checked.
        assertTrue(StartSupport.idleUntil(() -> center.switchDeviceNotification.isChecked()));

        // the header shows who is logged in and opens the profile
        OnScreen.tap(center, "张伟");
        PersonalCenterSettingActivity profile = (PersonalCenterSettingActivity) start.follow(center);
        assertEquals(Arrays.asList("设置", "姓名", "张伟", "角色", "设备管理员"), StartSupport.visibleTexts(profile));
        OnScreen.tap(profile.mIbBack);
        assertTrue(profile.isFinishing());

        OnScreen.tap(center, "接收资产维保通知");
        // Turning the switch off goes to the server, whose reply shows the unsubscribe toast
        // awaited here.
        assertTrue(StartSupport.idleUntil(() -> "取消订阅成功".equals(ShadowToast.getTextOfLatestToast())));

        // the server keeps it: the screen opened again shows the switch off
        center.finish();
        PersonalCenterActivity again = (PersonalCenterActivity) start.launch(new Intent(start.app, PersonalCenterActivity.class));
        StartSupport.settle(500);
        // A new screen reads the setting again, so the switch being off shows the server stored
        // the change.
        assertFalse(again.switchDeviceNotification.isChecked());
        OnScreen.tap(again, "接收资产维保通知");
        assertTrue(StartSupport.idleUntil(() -> "您将收到您关注的资产维保通知".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() throws Exception {
        PersonalCenterActivity center = openPersonalCenter("wangfang");
        StartSupport.settle(300);
        String token = (String) SpHelper.getPreference(start.app, SpHelper.authorizationKey, "");
        // Logging in stores a token, which is kept here so it can be sent again after logout.
        assertFalse(token.isEmpty());

        OnScreen.tap(center, "退出登录");
        assertTrue(StartSupport.idleUntil(center::isFinishing));
        Intent login = nextStarted();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout clears the login flag and the stored token.
        assertFalse((boolean) SpHelper.getPreference(start.app, "PREF_IS_LOGIN", true));
        assertEquals("", SpHelper.getPreference(start.app, SpHelper.authorizationKey, "x"));

        // the server no longer takes the old token: a screen sending it is sent back to the login screen
        SpHelper.putPreference(start.app, SpHelper.authorizationKey, token);
        SpHelper.putPreference(start.app, "PREF_IS_LOGIN", true);
        start.launch(new Intent(start.app, AccountSecurityActivity.class));
        assertTrue(StartSupport.idleUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null));
        Intent again = nextStarted();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        assertFalse((boolean) SpHelper.getPreference(start.app, "PREF_IS_LOGIN", true));

        // another user logs in on that login screen
        LoginActivity loginScreen = (LoginActivity) start.launch(again);
        // Logging in as admin on the screen the rejection opened leads to the main screen and
        // stores admin's display name.
        OnScreen.fill(loginScreen, "HDJM", "admin", "123456");
        OnScreen.tap(loginScreen, "登录");
        assertTrue(StartSupport.idleUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class, start.follow(loginScreen).getClass());
        assertEquals("张伟", SpHelper.getPreference(start.app, "PREF_USER_NAME", ""));
    }
}
