/*
 * Tests changing the password through the personal center's 修改密码 entry. A valid change must be
 * stored on the server. A weak new password must be rejected without any request. A wrong old
 * password must leave the form open and show the server's message. Logging in again with
 * storeLogin checks which password the server holds afterwards.
 */
package com.garrivel.smartmaintenance.mvp.changepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.login.OnScreen;
import com.garrivel.smartmaintenance.mvp.mine.PersonalCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util2.ClickFilter;

/** Changing the password from the personal center. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class ChangePwdActivityTest {

    private StartSupport start;
    private ChangePwdActivity change;

    @Before
    public void openChangePassword() throws Exception {
        // a new app process: no tap of an earlier test counts as the previous one
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        start = new StartSupport();
        assertTrue(start.storeLogin("HDJM", "liuyang", "123456"));
        PersonalCenterActivity center = (PersonalCenterActivity) start.launch(new Intent(start.app, PersonalCenterActivity.class));
        // Settles 300 ms so the center's texts are on screen before OnScreen.tap looks up 修改密码.
        StartSupport.settle(300);
        OnScreen.tap(center, "修改密码");
        change = (ChangePwdActivity) start.follow(center);
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // lastClickTime is static, so it is reset after the test as well, and a later test in this
        // JVM sees no tap from this one.
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /** Fills the form top to bottom (old, new, confirm) and taps its button. */
    private void submit(String oldPwd, String newPwd, String confirmPwd) {
        OnScreen.fill(change, oldPwd, newPwd, confirmPwd);
        OnScreen.tap(change, "确定");
    }

    @Test
    public void newPasswordReplacesTheOldOneOnTheServer() throws Exception {
        // While empty, the three fields show up only as their bracketed hints between the labels
        // and the button.
        assertEquals(Arrays.asList("修改密码", "原密码", "[请输入原密码]", "新密码", "[请输入新密码]", "确认新密码", "[请再次输入新密码]", "确定"),
                StartSupport.visibleTexts(change));
        submit("123456", "Abc@1234", "Abc@1234");
        // what is typed stays hidden
        assertEquals(0, StartSupport.visibleTexts(change).stream().filter(t -> t.contains("Abc")).count());
        assertTrue(StartSupport.idleUntil(change::isFinishing));
        assertEquals(change.getString(R.string.change_pwd_success), ShadowToast.getTextOfLatestToast());

        // The old password no longer logs in and the new one does, so the change reached the
        // server and not just the screen.
        assertFalse(start.storeLogin("HDJM", "liuyang", "123456"));
        assertTrue(start.storeLogin("HDJM", "liuyang", "Abc@1234"));
    }

    @Test
    public void weakPasswordIsRefusedBeforeAnyRequest() throws Exception {
        // The request count taken before submitting must be unchanged afterwards, which shows the
        // rejection happened before any request was sent.
        int requests = start.requestCount();
        submit("123456", "abcdefg1", "abcdefg1");
        StartSupport.settle(200);

        assertEquals("必须同时包含数字、字母（大小写）、特殊字符", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, start.requestCount());
        assertFalse(change.isFinishing());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessageAndStays() throws Exception {
        submit("654321", "Abc@1234", "Abc@1234");
        assertTrue(StartSupport.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The form stays open, and the original password still logs in.
        assertFalse(change.isFinishing());
        assertTrue(start.storeLogin("HDJM", "liuyang", "123456"));
    }
}
