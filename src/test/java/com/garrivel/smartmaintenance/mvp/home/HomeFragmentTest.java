/*
 * Drives the home workbench through a full start of the main screen. Each test logs a user in
 * through StartSupport, starts MainActivity and reads the HomeFragment it hosts by its class-name
 * tag. Server-side changes go through DeviceProbe on start.server. The test then lets virtual time
 * pass until the tiles, banner lines, notifications or stored preferences show them. The helpers
 * read the main field that openHome sets, so tile and message checks depend on openHome, or a
 * test's own start of MainActivity, having run first.
 */
package com.garrivel.smartmaintenance.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.PushMessageBean;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.mvp.addcommon.AddCommonAppActivity;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.garrivel.smartmaintenance.mvp.repairrecords.RepairRecordsActivity;
import com.garrivel.smartmaintenance.push.PushReceiver;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.garrivel.smartmaintenance.view.addcommon.AddCommonMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.ClickFilter;
import app.util2.SpHelper;
import stubserver.DeviceProbe;

/** Jobs 14, 15, 18 and 19: the home workbench, editing its common operations, live badges and work-order messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class HomeFragmentTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // The click time below is half of Long.MIN_VALUE: far in the past, yet any non-negative
        // time minus it stays positive. For example, 0 − Long.MIN_VALUE/2 is 2^62, while 0 −
        // Long.MIN_VALUE wraps back to Long.MIN_VALUE.
        start = new StartSupport();
        // the clock starts again with each test while the last click time stays from the one before
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    @After
    public void stop() throws Exception {
        // This runs even when the test body throws, since @After always follows the test.
        start.stop();
        // no click time of this test's clock is left to the next test
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    static void pause() {
        // Runs the main looper through 600 ms of Robolectric's virtual time, executing every task
        // that is posted or delayed within that span. It is used after a click so that the posted
        // work, and any activity it starts, is recorded before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Set by openHome, or directly by the tests that start MainActivity themselves; the waits on
     * webSocketService and noticeTimer read it.
     */
    private MainActivity main;

    private HomeFragment openHome(String user) throws Exception {
        // The login is stored before the start, because the main screen is started with that login
        // already in place.
        assertTrue(start.storeLogin("HDJM", user, "123456"));
        main = (MainActivity) start.start();
        StartSupport.settle(300);
        // findFragmentByTag gives null when no fragment carries the class-name tag, so a later
        // tile lookup would fail on null.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** Lets time pass (layout frames run) until the condition holds, at most ~10 s. */
    static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // 100 rounds of 100 ms make the ~10 s bound. The condition is checked only after each
        // settle, so even a condition that is already true costs 100 ms. A tile() call inside the
        // condition throws rather than returning false, which ends the wait at once.
        for (int i = 0; i < 100; i++) {
            StartSupport.settle(100);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static List<String> tileNames(HomeFragment home) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the views, so tiles outside the layout still count,
        // in adapter order.
        for (QuickOperationBean tile : home.quickOperationAdapter.getData()) {
            names.add(tile.getOperationName());
        }
        return names;
    }

    static View tile(HomeFragment home, String name) {
        RecyclerView tiles = home.mRecyclerView;
        // Only children currently laid out are searched. A tile matches when its visible texts
        // hold the name as a whole entry; the same texts also carry the tile's badge number, which
        // the badge tests look for.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (StartSupport.visibleTexts(tiles.getChildAt(i)).contains(name)) {
                return tiles.getChildAt(i);
            }
        }
        // The message lists every text visible in the grid, to show what was there instead.
        throw new AssertionError(name + " not in " + StartSupport.visibleTexts(tiles));
    }

    @Test
    public void workbenchTilesOpenTheirScreens() throws Exception {
        HomeFragment home = openHome("liuyang");
        // Eight tiles for this user, with 常用功能 last; the edit test opens the editor from that
        // tile.
        assertEquals(Arrays.asList("扫码报修", "新增报修", "报修记录", "暂存报修", "我的报修", "待确认", "点检任务", "常用功能"), tileNames(home));

        tile(home, "报修记录").performClick();
        pause();
        // The click started RepairRecordsActivity from main; follow picks it up, and the tile's
        // name arrives as its TITLE extra.
        Activity records = start.follow(main);
        assertTrue(records instanceof RepairRecordsActivity);
        assertEquals("报修记录", records.getIntent().getStringExtra("TITLE"));
    }

    @Test
    public void badgeCountsFollowTheServer() throws Exception {
        HomeFragment home = openHome("liuyang");
        // The badge must change with no user action, so the test waits for the socket service to
        // exist before the server changes; the settle then gives it time to take effect.
        assertTrue(StartSupport.idleUntil(() -> main.webSocketService != null));
        StartSupport.settle(300);

        // the same user saves another draft on another phone
        DeviceProbe.submitRepair(start.server, "HDJM", "liuyang", "SB-001", "离合器打滑", true);

        // The user's draft count starts at 1, as firstBadgeCountsShowAtTheStart shows, so one more
        // draft must turn the 暂存报修 badge into 2.
        assertTrue(waitFor(() -> StartSupport.visibleTexts(tile(home, "暂存报修")).contains("2")));
    }

    @Test
    public void workOrderMessageIsStoredAndNotified() throws Exception {
        // The admin user is to be told about a repair from another user; unlike the drafts in the
        // other tests, that repair is submitted with false.
        openHome("admin");
        assertTrue(StartSupport.idleUntil(() -> main.webSocketService != null));
        StartSupport.settle(300);

        DeviceProbe.submitRepair(start.server, "HDJM", "liuyang", "SB-002", "液压缸压力不足", false);

        NotificationManager notifications = (NotificationManager) start.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The wait asks for exactly one notification, so a second one from the same repair would
        // also fail it.
        assertTrue(StartSupport.idleUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新的报修待审批", shadowOf(notification).getContentTitle().toString());
        assertEquals("液压机：液压缸压力不足", shadowOf(notification).getContentText().toString());
        // The notified message is also kept in preferences under messageKey as a JSON array of
        // PushMessageBean.
        List<PushMessageBean> stored = JSON.parseArray((String) SpHelper.getPreference(start.app, SpHelper.messageKey, ""), PushMessageBean.class);
        assertEquals(1, stored.size());
        assertEquals("新的报修待审批", stored.get(0).getTitle());
        assertEquals("repairApprove", stored.get(0).getType());

        // the reminder repeats until the notification is opened
        assertTrue(main.noticeTimer != null);
        // The saved intent is the one the notification would open. The cast below assumes the last
        // controller is the main screen's, and delivering the intent through its newIntent is how
        // the test opens the notification.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        ((org.robolectric.android.controller.ActivityController<MainActivity>) start.controllers.get(start.controllers.size() - 1)).newIntent(opened);
        StartSupport.idle();
        // Opening the notification stops the repeating reminder and clears the timer field.
        assertTrue(main.noticeTimer == null);
    }

    @Test
    public void workOrderPushIsStoredAndNotified() throws Exception {
        openHome("admin");
        // the user's notice period: all day
        SpHelper.putPreference(start.app, SpHelper.notificationPeriodStartKey, "00:00");
        SpHelper.putPreference(start.app, SpHelper.notificationPeriodEndKey, "23:59");
        // %d is filled with push_time. The two pushes below get times one apart, so they differ
        // only in push_time, and both are stored.
        String message = "{\"type\":\"work_order_status\",\"title\":\"新的报修待审批\",\"body\":{\"title\":\"新的报修待审批\","
                + "\"type\":\"repairApprove\",\"data\":\"液压机：液压缸压力不足\",\"push_time\":%d,\"read\":false}}";

        // as the push SDK hands a message, then a notification, to the app's receiver
        new PushReceiver().onReceive(start.app, new Intent(MessageReceiver.ACTION_MESSAGE_RECEIVED)
                .putExtra("title", "新的报修待审批").putExtra("content", String.format(message, 1765591200001L)));
        // The notification form carries the same JSON in its summary extra rather than in content.
        new PushReceiver().onReceive(start.app, new Intent(MessageReceiver.ACTION_NOTIFICATION_RECEIVED)
                .putExtra("title", "新的报修待审批").putExtra("summary", String.format(message, 1765591200002L)));

        NotificationManager notifications = (NotificationManager) start.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // One notification for each receive call, two in all, each with the same title and text.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            assertEquals("新的报修待审批", shadowOf(notification).getContentTitle().toString());
            assertEquals("液压机：液压缸压力不足", shadowOf(notification).getContentText().toString());
        }
        assertEquals(2, JSON.parseArray((String) SpHelper.getPreference(start.app, SpHelper.messageKey, ""), PushMessageBean.class).size());
    }

    @Test
    public void editedCommonOperationsReplaceTheTiles() throws Exception {
        HomeFragment home = openHome("liuyang");
        tile(home, "常用功能").performClick();
        pause();
        // The tile starts the editor for a result from the fragment's activity. The test takes
        // that intent and launches the editor itself, because the result has to be carried back by
        // hand below.
        Intent editorIntent = shadowOf(home.getActivity()).getNextStartedActivityForResult().intent;
        AddCommonAppActivity editor = (AddCommonAppActivity) start.launch(editorIntent);
        StartSupport.settle(200);
        AddCommonMenuItem common = editor.commonMenu;
        // The last group's last entry is the one added below, 点检历史.
        AddCommonMenuItem inspect = editor.groupMenus.get(editor.groupMenus.size() - 1);

        // The first tap enters edit mode, in which tapping an item moves it out of or into the
        // common set. The second tap, 完成, saves the set and finishes the editor.
        editor.tvEdit.performClick();
        pause();
        common.rvMenu.getChildAt(0).performClick();      // 扫码报修 out
        pause();
        inspect.rvMenu.getChildAt(inspect.rvMenu.getChildCount() - 1).performClick();   // 点检历史 in
        pause();
        editor.tvEdit.performClick();                     // 完成
        pause();
        assertTrue(editor.isFinishing());
        // Robolectric does not deliver the editor's result on its own, so it is passed to the
        // fragment by hand with request code 1002, alongside the editor's result code and intent.
        home.onActivityResult(1002, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        StartSupport.settle(200);

        // 扫码报修 is gone from the front, and 点检历史 is placed just before 常用功能, which stays the last
        // tile.
        assertEquals(Arrays.asList("新增报修", "报修记录", "暂存报修", "我的报修", "待确认", "点检任务", "点检历史", "常用功能"), tileNames(home));
        // The new set is also saved under usualUseKey, not only shown.
        assertTrue(((String) SpHelper.getPreference(start.app, SpHelper.usualUseKey, "")).contains("点检历史"));
    }

    /** The two lines under the banner, as shown. */
    static List<String> messageLines(HomeFragment home) {
        return Arrays.asList(home.tvMessage1.getText().toString(), home.tvMessage2.getText().toString());
    }

    @Test
    public void firstBadgeCountsShowAtTheStart() throws Exception {
        HomeFragment home = openHome("liuyang");
        // With no server change, start-up loading alone must put the stored count of 1 on 暂存报修.
        assertTrue(waitFor(() -> StartSupport.visibleTexts(tile(home, "暂存报修")).contains("1")));
    }

    @Test
    public void arrivingMessageJoinsTheLastTwoAndKeepsTheBadges() throws Exception {
        // The server change and the login both come before MainActivity starts, so the first load
        // already sees one draft for admin and the stored messages.
        DeviceProbe.submitRepair(start.server, "HDJM", "admin", "SB-001", "离合器打滑", true);   // admin's own draft
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        List<PushMessageBean> stored = new ArrayList<>();
        // i runs from 5 down to 1 and push_time is base + i. The list is therefore stored newest
        // first, with 设备5 holding the latest time at index 0.
        for (int i = 5; i >= 1; i--) {
            PushMessageBean message = new PushMessageBean();
            message.title = "新的报修待审批";
            message.type = "repairApprove";
            message.data = "设备" + i + "：故障";
            message.push_time = 1765591200000L + i;
            stored.add(message);
        }
        // The key is built from PREF_COMP_ID and PREF_USER_ID, which storeLogin has just written.
        // Storing the list before the login would put it under another key.
        SpHelper.putPreference(start.app, "PREF_MESSAGE" + SpHelper.getPreference(start.app, "PREF_COMP_ID", "")
                + SpHelper.getPreference(start.app, "PREF_USER_ID", ""), JSON.toJSON(stored));
        main = (MainActivity) start.start();
        StartSupport.settle(300);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // Only the first two stored entries are shown, in stored order, and the icon for having no
        // messages is hidden.
        assertEquals(Arrays.asList("设备5：故障", "设备4：故障"), messageLines(home));
        assertEquals(View.GONE, home.ivNoMessage.getVisibility());
        assertTrue(waitFor(() -> StartSupport.visibleTexts(tile(home, "暂存报修")).contains("1")));

        DeviceProbe.submitRepair(start.server, "HDJM", "liuyang", "SB-002", "液压缸压力不足", false);

        // The arriving message takes the first line.
        assertTrue(waitFor(() -> messageLines(home).get(0).equals("液压机：液压缸压力不足")));
        StartSupport.settle(300);
        // The former first entry, 设备5, moves down to the second line, and 设备4 drops out.
        assertEquals("设备5：故障", messageLines(home).get(1));
        // A received message leaves the draft badge at 1.
        assertTrue(StartSupport.visibleTexts(tile(home, "暂存报修")).contains("1"));
    }

    @Test
    public void restartedMainScreenShowsAnArrivingMessage() throws Exception {
        openHome("admin");
        // The first main screen goes through pause, stop and destroy, so only the newly launched
        // one is left to receive the message.
        start.controllers.get(start.controllers.size() - 1).pause().stop().destroy();
        main = (MainActivity) start.launch(new Intent(start.app, MainActivity.class));
        StartSupport.settle(300);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // The new screen gets its own socket service, which is waited for before the server
        // changes.
        assertTrue(StartSupport.idleUntil(() -> main.webSocketService != null));
        StartSupport.settle(300);

        DeviceProbe.submitRepair(start.server, "HDJM", "liuyang", "SB-002", "液压缸压力不足", false);

        assertTrue(waitFor(() -> messageLines(home).get(0).equals("液压机：液压缸压力不足")));
    }
}
