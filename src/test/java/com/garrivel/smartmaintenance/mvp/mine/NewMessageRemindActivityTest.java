/*
 * Opens the message screen from the main screen's title icon, with messages written into the
 * messageKey preference as a JSON list, then changes rows through their swipe menus and the
 * title's mark-all button. The title carries the unread count in brackets and shows no count at
 * zero. One test reads the preference back after the screen is destroyed. The other has the stub
 * server push a new message through the main screen's web socket service while the screen is open.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import static com.garrivel.smartmaintenance.mvp.mine.PersonalCenterActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.PushMessageBean;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.util2.ClickFilter;
import app.util2.SpHelper;
import stubserver.DeviceProbe;

/** The stored messages the main screen's message icon opens: mark read, delete, mark all read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class NewMessageRemindActivityTest {

    /**
     * Made in startServer for each test and stopped in stop, so every test has its own server and
     * app.
     */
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
        // lastClickTime is static, so it is reset after stopping as well; half of Long.MIN_VALUE
        // keeps a current time minus it within long range.
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /**
     * Builds one stored message of type repairApprove, with the text in data, the push time in
     * epoch milliseconds and the given read flag.
     */
    private static PushMessageBean message(String title, String text, long time, boolean read) {
        PushMessageBean bean = new PushMessageBean();
        bean.title = title;
        bean.type = "repairApprove";
        bean.data = text;
        bean.push_time = time;
        bean.read = read;
        return bean;
    }

    /** The swipe menu button of a row (0 mark read, 1 delete). */
    private static void swipeMenu(NewMessageRemindActivity screen, int position, int button) {
        // Measured 1080 wide and laid out 20000 high so every row is bound; a row that is not laid
        // out has no view holder to find.
        screen.rvMessage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        screen.rvMessage.layout(0, 0, 1080, 20000);
        View row = screen.rvMessage.findViewHolderForAdapterPosition(position).itemView;
        ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        menu.getChildAt(button).performClick();
        // Runs the queued work so the title and list reflect the click before the caller asserts.
        StartSupport.idle();
    }

    @Test
    public void messagesAreMarkedReadDeletedAndKept() throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        MainActivity main = (MainActivity) start.start();
        // what the push receiver keeps for this user, newest first
        SpHelper.putPreference(start.app, SpHelper.messageKey, JSON.toJSON(Arrays.asList(
                message("新的报修待审批", "数控冲床：主轴异响", 1765591200000L, false),
                message("新的报修待审批", "液压机：液压站漏油", 1765587600000L, false),
                message("新的报修待审批", "注塑机：加热圈不升温", 1765584000000L, true))));

        tap(main.findViewById(R.id.iv_title_setting));
        NewMessageRemindActivity screen = (NewMessageRemindActivity) start.follow(main);
        String title = screen.getString(R.string.message_remind);
        // Two of the three stored messages are unread, so the title ends in (2).
        assertEquals(title + "(2)", screen.mTvTitle.getText().toString());
        assertEquals(3, screen.adapter.getItemCount());
        assertTrue(StartSupport.visibleTexts(screen.rvMessage).contains("液压机：液压站漏油"));

        swipeMenu(screen, 0, 0);
        assertEquals(title + "(1)", screen.mTvTitle.getText().toString());
        // Deleting the third row, which was already read, leaves two rows and one unread.
        swipeMenu(screen, 2, 1);
        assertEquals(2, screen.adapter.getItemCount());

        // The title-right button opens a confirmation, and its positive button marks every message
        // read, so the title loses its count.
        tap(screen.mIbTitleRight);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartSupport.idle();
        assertEquals(title, screen.mTvTitle.getText().toString());

        // leaving the screen keeps the list as it was left
        tap(screen.mIbTitleLeft);
        // The last started screen is taken through pause, stop and destroy before the preference
        // is read, since the kept list is checked as it stands after leaving.
        start.controllers.get(start.controllers.size() - 1).pause().stop().destroy();
        List<PushMessageBean> kept = JSON.parseArray((String) SpHelper.getPreference(start.app, SpHelper.messageKey, ""), PushMessageBean.class);
        assertEquals(2, kept.size());
        assertEquals("数控冲床：主轴异响", kept.get(0).data);
        // The first row was marked by swipe and the second by mark-all, so both are read.
        assertTrue(kept.get(0).read && kept.get(1).read);
    }

    @Test
    public void marksAndDeletionsStayWhenAMessageArrives() throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        MainActivity main = (MainActivity) start.start();
        // Waits for the main screen's web socket service, through which this test's new message
        // arrives.
        assertTrue(StartSupport.idleUntil(() -> main.webSocketService != null));
        SpHelper.putPreference(start.app, SpHelper.messageKey, JSON.toJSON(Arrays.asList(
                message("新的报修待审批", "数控冲床：主轴异响", 1765591200000L, false),
                message("新的报修待审批", "注塑机：加热圈不升温", 1765584000000L, false))));
        tap(main.findViewById(R.id.iv_title_setting));
        NewMessageRemindActivity screen = (NewMessageRemindActivity) start.follow(main);
        String title = screen.getString(R.string.message_remind);
        swipeMenu(screen, 0, 0);
        swipeMenu(screen, 1, 1);
        // Marking row 0 and deleting row 1 leave one read message, so the title shows no count.
        assertEquals(title, screen.mTvTitle.getText().toString());

        // meanwhile a repair waits for the administrator's approval
        DeviceProbe.submitRepair(start.server, "HDJM", "liuyang", "SB-002", "液压缸压力不足", false);

        // The pushed message joins the one row left, not the list as it was stored before the
        // changes.
        assertTrue(StartSupport.idleUntil(() -> screen.adapter.getItemCount() == 2));
        assertEquals(title + "(1)", screen.mTvTitle.getText().toString());
        // The new message goes first, its text the device's name joined to the fault submitted,
        // and the earlier row stays read.
        assertEquals("液压机：液压缸压力不足", screen.adapter.getData().get(0).data);
        assertEquals("数控冲床：主轴异响", screen.adapter.getData().get(1).data);
        assertTrue(screen.adapter.getData().get(1).read);
    }
}
