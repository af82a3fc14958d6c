/*
 * Robolectric tests of the settings screen reached from the personal center: account removal,
 * do-not-disturb periods, and the reminder duration, interval and period that SpHelper stores in
 * preferences. Each test stores a login through StartSupport, starts the main screen, launches the
 * personal center and taps its title icon to reach AccountSecurityActivity. Deeper screens are
 * reached by tapping a row's label and following the started activity. Dialogs are handled as the
 * latest shadow dialog and messages read as the latest toast. The click filter's static timestamp
 * is reset both before and after each test, since it survives between tests.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.login.LoginActivity;
import com.garrivel.smartmaintenance.mvp.login.OnScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.util2.ClickFilter;
import app.util2.SpHelper;

/** The settings screen behind the personal center's settings icon: account removal, do-not-disturb, reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class AccountSecurityActivityTest {

    /**
     * A new instance per test, holding the stub server, the app and the request count.
     */
    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // a new app process: no tap of an earlier test counts as the previous one
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        // Created only after the click filter reset, so no tap made during set-up is filtered out.
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // Reset again so a test that follows, in any class, starts unfiltered.
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /** Logs in, opens the personal center as the main screen's avatar does, then its settings icon. */
    private AccountSecurityActivity openSettings(String user) throws Exception {
        // storeLogin reports whether the stored credentials log in; a false result here would mean
        // every later step ran logged out.
        assertTrue(start.storeLogin("HDJM", user, "123456"));
        // the main screen stores the privileges of the login the settings screen reads
        start.start();
        // Launched directly with an explicit intent instead of tapping the avatar.
        PersonalCenterActivity center = (PersonalCenterActivity) start.launch(new Intent(start.app, PersonalCenterActivity.class));
        // The title icon needs 300 ms of layout before OnScreen.tap can reach it.
        StartSupport.settle(300);
        OnScreen.tap(center.mIbTitleRight);
        return (AccountSecurityActivity) start.follow(center);
    }

    /** Taps the row showing the word and returns the screen it opens. */
    private Activity open(Activity from, String row) throws Exception {
        // OnScreen.tap finds the row by its visible word; follow then returns the activity that
        // tap started.
        OnScreen.tap(from, row);
        return start.follow(from);
    }

    /**
     * Clicks the positive button of the newest dialog, which must be an appcompat AlertDialog for
     * the cast to hold, then idles so its handler and any request run.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartSupport.idle();
    }

    /** The period row as laid out on the screen. */
    private static View row(RecyclerView list, int position) {
        // Runs the main looper 100 ms so the position is laid out; otherwise the view holder is
        // null and the next step throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clears the field and types the keys one by one, as a person does on the keyboard. */
    private static void type(EditText field, String keys) {
        // Cleared first so the field holds only what is typed here.
        field.setText("");
        field.requestFocus();
        // The virtual keyboard map turns each character into key events, so the field's own input
        // rules apply: typing "3a0" leaves "30".
        KeyCharacterMap map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (KeyEvent event : map.getEvents(keys.toCharArray())) {
            field.dispatchKeyEvent(event);
        }
        StartSupport.idle();
    }

    /** Taps a time of a period row and sets it in the picker that opens; returns the time the picker opened at. */
    private static String pickTime(View timeView, int hour, int minute) {
        OnScreen.tap(timeView);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Built without zero padding, so a picker opened at 13:00 reads "13:0".
        String shown = shadowOf(picker).getHourOfDay() + ":" + shadowOf(picker).getMinute();
        // The time is set on the dialog and confirmed with its positive button, so the screen's
        // listener receives it.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartSupport.idle();
        return shown;
    }

    @Test
    public void removedAccountIsLoggedOutAndCannotLogInAgain() throws Exception {
        AccountSecurityActivity settings = openSettings("wangfang");
        AccountLogoutActivity account = (AccountLogoutActivity) open(settings, "账号与安全");

        OnScreen.tap(account, "注销账号");
        confirmDialog();
        // Removal finishes the account screen once the server has answered.
        assertTrue(StartSupport.idleUntil(account::isFinishing));

        // The removed account is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(start.app).getNextStartedActivity().getComponent().getClassName());
        // Defaults of true and "x" make sure a false flag and an empty password were really
        // written, not just missing.
        assertFalse((boolean) SpHelper.getPreference(start.app, "PREF_IS_LOGIN", true));
        assertEquals("", SpHelper.getPreference(start.app, "PREF_PASSWORD", "x"));
        // The removed account can no longer log in, while another account still can, so the server
        // itself is still answering.
        assertFalse(start.storeLogin("HDJM", "wangfang", "123456"));
        assertTrue(start.storeLogin("HDJM", "liuyang", "123456"));
    }

    @Test
    public void doNotDisturbPeriodIsCheckedAgainstTheOthersAndSaved() throws Exception {
        AccountSecurityActivity settings = openSettings("admin");
        // The admin has the do-not-disturb privilege, and the mode is on in the stub data.
        assertTrue(StartSupport.idleUntil(() -> "已开启".equals(settings.tvDndMode.getText().toString())));
        assertEquals(View.VISIBLE, settings.rlDndModeSetting.getVisibility());

        DNDModeSettingActivity dnd = (DNDModeSettingActivity) open(settings, "免打扰模式");
        // Two stored periods load before anything is changed.
        assertTrue(StartSupport.idleUntil(() -> dnd.timePeriods.size() == 2));
        assertTrue(dnd.switchDndMode.isChecked());
        assertEquals("13:30", ((TextView) row(dnd.rvTimePeriod, 0).findViewById(R.id.tv_stop_time_value)).getText().toString());

        // a new period needs both times before anything is sent
        OnScreen.tap(dnd, "添加时段");
        // The request count before 确定 lets the test prove that the empty-time check sends nothing.
        int requests = start.requestCount();
        OnScreen.tap(dnd, "确定");
        assertEquals("开始时间不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, start.requestCount());

        // the night period is dropped
        OnScreen.tap(row(dnd.rvTimePeriod, 1).findViewById(R.id.tv_time_period_title_delete));
        // Two loaded, one added, one deleted: 2 + 1 - 1 leaves two rows, the kept period and the
        // empty new one.
        assertEquals(2, dnd.timePeriods.size());
        assertEquals("12:00", ((TextView) row(dnd.rvTimePeriod, 0).findViewById(R.id.tv_start_time_value)).getText().toString());
        // Row 1 is now the added period with no start time.
        assertEquals("", ((TextView) row(dnd.rvTimePeriod, 1).findViewById(R.id.tv_start_time_value)).getText().toString());

        // 13:00-15:00 runs into 12:00-13:30: the server's check refuses it
        View added = row(dnd.rvTimePeriod, 1);
        pickTime(added.findViewById(R.id.tv_start_time_value), 13, 0);
        pickTime(added.findViewById(R.id.tv_stop_time_value), 15, 0);
        OnScreen.tap(dnd, "确定");
        // The conflict check is the server's; the refused save leaves the screen open.
        assertTrue(StartSupport.idleUntil(() -> "勿扰时段有冲突".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(dnd.isFinishing());

        // the picker opens at the period's time
        assertEquals("13:0", pickTime(row(dnd.rvTimePeriod, 1).findViewById(R.id.tv_start_time_value), 14, 0));
        OnScreen.tap(dnd, "确定");
        assertTrue(StartSupport.idleUntil(dnd::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // the server holds the two periods
        DNDModeSettingActivity again = (DNDModeSettingActivity) start.launch(new Intent(start.app, DNDModeSettingActivity.class));
        // A fresh screen reads the periods back from the server, proving they were saved.
        assertTrue(StartSupport.idleUntil(() -> again.timePeriods.size() == 2));
        assertEquals("14:00", again.timePeriods.get(1).getStart_time());
        assertEquals("15:00", again.timePeriods.get(1).getEnd_time());

        // switched off: saved without a check, and the settings screen shows it off
        OnScreen.tap(again, "免打扰模式");
        // Tapping the 免打扰模式 label switches the mode off; saving while it is off skips the conflict
        // check.
        OnScreen.tap(again, "确定");
        assertTrue(StartSupport.idleUntil(again::isFinishing));
        AccountSecurityActivity reopened = (AccountSecurityActivity) start.launch(new Intent(start.app, AccountSecurityActivity.class));
        // The settings screen shows the mode as off once it is opened again.
        assertTrue(StartSupport.idleUntil(() -> "已关闭".equals(reopened.tvDndMode.getText().toString())));
    }

    @Test
    public void doNotDisturbRowIsHiddenWithoutItsPrivilege() throws Exception {
        AccountSecurityActivity settings = openSettings("wangfang");
        // Waits for the mode text to load, so the visibility check runs after the privileges were
        // applied.
        assertTrue(StartSupport.idleUntil(() -> settings.tvDndMode.getText().length() > 0));
        assertEquals(View.GONE, settings.rlDndModeSetting.getVisibility());
    }

    @Test
    public void reminderSettingsAreStoredForThePushReceiver() throws Exception {
        AccountSecurityActivity settings = openSettings("wangfang");
        NotificationConfigActivity config = (NotificationConfigActivity) open(settings, "通知设置");

        NotificationDurationActivity duration = (NotificationDurationActivity) open(config, "提醒时长设置");
        // The visible texts are checked in full and in order, and the field shows its value as
        // "[10]".
        assertEquals(Arrays.asList("提醒时长设置", "提醒时长（秒）", "[10]"), StartSupport.visibleTexts(duration));
        // 4000 is outside the allowed range, so leaving is refused with the range message and the
        // screen stays.
        OnScreen.fill(duration, "4000");
        OnScreen.tap(duration.mIbBack);
        assertEquals(duration.getString(R.string.time_rang), ShadowToast.getTextOfLatestToast());
        assertFalse(duration.isFinishing());
        // the field takes digits only: letters typed into it are not taken
        type(duration.etDuration, "3a0");
        assertEquals("30", duration.etDuration.getText().toString());
        OnScreen.tap(duration.mIbBack);
        assertTrue(duration.isFinishing());
        // 30 seconds typed are stored as 30000, in milliseconds: 30 × 1000.
        assertEquals(30000L, SpHelper.getPreference(start.app, SpHelper.notificationDurationKey, 0L));

        NotificationIntervalActivity interval = (NotificationIntervalActivity) open(config, "提醒间隔设置");
        type(interval.etInterval, "6x0");
        assertEquals("60", interval.etInterval.getText().toString());
        OnScreen.tap(interval.mIbBack);
        assertTrue(interval.isFinishing());
        // The interval is stored the same way: 60 seconds become 60000.
        assertEquals(60000L, SpHelper.getPreference(start.app, SpHelper.notificationIntervalKey, 0L));

        NotificationPeriodActivity period = (NotificationPeriodActivity) open(config, "提醒时段设置");
        // The period starts as 08:30 to 17:30 when nothing is stored.
        assertEquals(Arrays.asList("提醒时段设置", "开始时间", "08:30", "结束时间", "17:30"), StartSupport.visibleTexts(period));
        pickTime(period.tvEndTime, 7, 5);
        // Picked times are shown zero-padded, so 7:05 reads "07:05".
        assertEquals("07:05", period.tvEndTime.getText().toString());
        OnScreen.tap(period.mIbBack);
        // An end of 07:05 before the 08:30 start is refused when leaving.
        assertEquals(period.getString(R.string.end_time_big_start_time), ShadowToast.getTextOfLatestToast());
        pickTime(period.tvEndTime, 18, 0);
        OnScreen.tap(period.mIbBack);
        assertTrue(period.isFinishing());
        // The end time is stored as the text "18:00", not as a number.
        assertEquals("18:00", SpHelper.getPreference(start.app, SpHelper.notificationPeriodEndKey, ""));
    }
}
