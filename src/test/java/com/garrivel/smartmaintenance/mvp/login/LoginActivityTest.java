/*
 * Drives the login screen through StartSupport, which starts the app with a fresh server for each
 * test and turns each started intent into the next activity. Each test first accepts the privacy
 * policy, then types into the fields by their order on screen and taps controls by the word they
 * show, using OnScreen. The three tests cover the three outcomes of a login: a good login opens
 * MainActivity with the tabs of the user's privileges, a wrong password leaves the form as it was,
 * and an empty organisation is refused before any request.
 */
package com.garrivel.smartmaintenance.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util2.SpHelper;

/** Logging in on the login screen the splash opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class LoginActivityTest {

    /**
     * Created in openLoginScreen and stopped in stop, so each test gets its own app and server.
     */
    private StartSupport start;
    private LoginActivity login;

    @Before
    public void openLoginScreen() throws Exception {
        start = new StartSupport();
        // The cast throws if the first screen start follows to is not the login screen.
        login = (LoginActivity) start.start();
        // Accepting the first-start policy here lets every test begin on the bare form.
        StartSupport.agreePrivacyPolicy(login);
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /** Fills the login form top to bottom, as a person reads it, and taps the login button. */
    private void logIn(String organisation, String user, String password) {
        // fill assigns values by on-screen order, so the arguments must follow organisation, user,
        // password; an empty string still clears its field.
        OnScreen.fill(login, organisation, user, password);
        OnScreen.tap(login, "登录");
    }

    @Test
    public void seededUserReachesMainWithTheTabsOfItsPrivileges() throws Exception {
        // the form reads organisation, user, password (hidden until its toggle shows it)
        assertEquals(Arrays.asList("智能维保", "企业编号", "[请输入企业编号]", "用户名", "[请输入用户名]", "密码", "[请输入密码]", "显示", "登录", "切换服务器地址", "切换到SaaS版"),
                StartSupport.visibleTexts(login));
        OnScreen.fill(login, "HDJM", "wangfang", "123456");
        // Bracketed entries are field contents or hints; the six typed characters show as six
        // bullets until the toggle reveals them.
        assertTrue(StartSupport.visibleTexts(login).contains("[••••••]"));
        OnScreen.tap(login, "显示");
        assertTrue(StartSupport.visibleTexts(login).contains("[123456]"));

        OnScreen.tap(login, "登录");
        // The login request is answered asynchronously, so the looper is spun until some activity
        // has been started.
        assertTrue(StartSupport.idleUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null));

        // follow builds the activity from the intent login started, which is then checked to be
        // MainActivity.
        Activity main = start.follow(login);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        // repairman: repair, maintenance and to-do tabs after the home tab
        assertEquals(Arrays.asList("工作台", "报修", "维修", "待办"),
                StartSupport.visibleTexts(main.findViewById(R.id.mainTabBar)));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        logIn("HDJM", "wangfang", "654321");
        // The toast comes only after the server's reply, so it is awaited rather than read at
        // once.
        assertTrue(StartSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login starts nothing, keeps the screen open, stores no login flag and
        // re-enables the button for another try.
        assertNull(shadowOf(start.app).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse((boolean) SpHelper.getPreference(login, "PREF_IS_LOGIN", false));
        assertTrue(login.mBtnLogin.isEnabled());
    }

    @Test
    public void emptyOrganisationIsRefusedBeforeAnyRequest() throws Exception {
        // The count taken before the tap must equal the count after, which shows no request left
        // the app.
        int requests = start.requestCount();
        logIn("", "wangfang", "123456");
        // Lets pending work run so that a request, had one been sent, would be counted.
        StartSupport.settle(300);

        assertEquals(login.getString(R.string.toast_input_organization_id), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, start.requestCount());
        assertNull(shadowOf(start.app).peekNextStartedActivity());
    }
}
