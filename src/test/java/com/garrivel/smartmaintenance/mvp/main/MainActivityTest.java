/*
 * Drives the main screen after a stored login and checks four things: the tab bar holds the tabs
 * the user's privileges give, each tab shows its fragment, the 更多 tab's popup lists and opens the
 * tabs beyond the bar, and the title icons start the personal centre and the scanner. Each test
 * builds a new StartSupport before it runs and stops it after. storeLogin must succeed before
 * start(), which returns the launched MainActivity. Tabs are read through the bar's getTabs list,
 * and each fragment is found by its tab's tag in the support fragment manager.
 */
package com.garrivel.smartmaintenance.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.mine.PersonalCenterActivity;
import com.garrivel.smartmaintenance.mvp.todo.TodoManageFragment;
import com.google.zxing.client.android.CaptureActivity;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.view.tabbar.MainNavigateTabBar;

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

/** The main screen a stored login starts on: its tabs open the fragments of the user's privileges. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class MainActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /** Opens every tab (shown ones by a click, the ones behind "more" as its popup does) and returns their titles. */
    private List<String> openEveryTab(String organisation, String user, String password) throws Exception {
        assertTrue(start.storeLogin(organisation, user, password));
        MainActivity main = (MainActivity) start.start();
        List<String> titles = new ArrayList<>();
        // Tabs are visited in getTabs order, shown and hidden alike, so the returned titles follow
        // that order.
        for (MainNavigateTabBar.TabItem tab : main.mNavigateTabBar.getTabs()) {
            titles.add(tab.title);
            // A tab without a fragment class only adds its title; nothing is opened or checked for
            // it.
            if (tab.fragmentClass == null) {
                continue;
            }
            // Only a visible tab can take a click; a hidden one is selected by its index instead.
            if (tab.tabView.getVisibility() == View.VISIBLE) {
                tab.tabView.performClick();
            } else {
                main.mNavigateTabBar.selectTab(tab.index);
            }
            // Gives the fragment transaction time to commit before the fragment is looked up by
            // tag.
            StartSupport.settle(200);
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab.tag);
            assertNotNull(tab.title, fragment);
            assertTrue(tab.title, fragment.isVisible());
            // The bar's selected index must follow, whichever way the tab was opened.
            assertEquals(tab.index, main.mNavigateTabBar.getCurrentSelectedTab());
        }
        return titles;
    }

    @Test
    public void administratorsTabsOpenTheirFragments() throws Exception {
        // Administrator: four tabs and 更多 fill the bar, and four more tabs follow behind it, in
        // getTabs order.
        assertEquals(Arrays.asList("工作台", "设备管理", "报修", "维修", "更多", "审批历史", "备件管理", "待办", "点检"),
                openEveryTab("HDJM", "admin", "123456"));
    }

    @Test
    public void moreTabListsTheOtherTabsAndOpensTheOnePicked() throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        MainActivity main = (MainActivity) start.start();
        // Index 4 is the fifth tab in the list, where 更多 sits for this user.
        MainNavigateTabBar.TabItem more = main.mNavigateTabBar.getTabs().get(4);
        assertEquals("更多", more.title);
        more.tabView.performClick();
        StartSupport.settle(200);

        // The application's latest popup is the one that the 更多 click opened.
        PopupWindow popup = shadowOf(start.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_pop_navigation);
        // The popup lists the tabs after 更多 in getTabs order.
        assertEquals(Arrays.asList("审批历史", "备件管理", "待办", "点检"), StartSupport.visibleTexts(list));

        // Child 2 is the third row. Counting from 工作台 at 0, with 更多 at 4, 审批历史 at 5 and 备件管理 at 6,
        // 待办 is at 7, which is the selected index expected below.
        list.getChildAt(2).performClick();   // 待办
        StartSupport.settle(200);
        // Picking a row closes the popup as well as switching the tab.
        assertFalse(popup.isShowing());
        assertEquals(7, main.mNavigateTabBar.getCurrentSelectedTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(TodoManageFragment.class.getName()).isVisible());
    }

    @Test
    public void supervisorsTabsOpenTheirFragments() throws Exception {
        // This user has five tabs and no 更多 entry among them.
        assertEquals(Arrays.asList("工作台", "报修", "维修", "审批历史", "待办"), openEveryTab("HDJM", "zhaolei", "123456"));
    }

    /** A finger on the middle of the view as shown: the touch goes to whatever lies there on the screen. */
    static void touch(View view) {
        // Lets pending layout run so the view has its final size and position before it is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates. For example, a 90 by 90 view at (600, 40) is touched at
        // (645, 85).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Dispatching from the root view lets whatever lies on top at that point take the touch,
        // so a view that is covered never gets the click.
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // A DOWN event and an UP event 50 ms later at the same point make one tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handler and any activity start it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void titleIconsOpenThePersonalCentreAndTheScanner() throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        MainActivity main = (MainActivity) start.start();
        // Camera permission is granted first, so the scan tap can start the scanner without a
        // permission request in between.
        shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA);
        // Drops the activities started during launch, so the checks below see only the ones the
        // icon taps start.
        shadowOf(start.app).clearNextStartedActivities();
        main.mNavigateTabBar.getTabs().get(1).tabView.performClick();   // 设备管理
        StartSupport.settle(200);
        assertNotNull(main.ivUser.getDrawable());
        assertNotNull(main.ivScan.getDrawable());
        assertNotNull(main.ivSetting.getDrawable());

        // Each touch is checked before the next, because getNextStartedActivity takes the oldest
        // started intent off the queue.
        touch(main.ivUser);
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(start.app).getNextStartedActivity().getComponent().getClassName());
        touch(main.ivScan);
        assertEquals(CaptureActivity.class.getName(), shadowOf(start.app).getNextStartedActivity().getComponent().getClassName());
    }
}
