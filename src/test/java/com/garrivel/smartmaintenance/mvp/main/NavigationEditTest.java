/*
 * Covers the edit list reached from the 更多 popup: moving a tab out of the bar and saving,
 * cancelling an edit, and a refused move. shownTabs reads which tabs the bar shows from the
 * visibility of their views. The saved bar size and tab order are read back through SpHelper
 * preferences. openMore clicks the last bar slot and returns the application's latest popup.
 * openEdit taps that popup's edit entry, and tapOperation finds an edit row by its visible text
 * and taps its operation icon. The static ClickFilter time is reset on both sides of each test so
 * that no click is filtered out.
 */
package com.garrivel.smartmaintenance.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approvehistory.ApproveHistoryFragment;
import com.garrivel.smartmaintenance.view.tabbar.MainNavigateTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.ClickFilter;
import app.util2.SpHelper;

/** Job 16: the "more" popup's edit list moves a tab out of the bar; the bar, the popup and the stored order follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class NavigationEditTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // the clock starts again with each test while the last click time stays from the one before
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // no click time of this test's clock is left to the next test
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /**
     * Advances the main looper by 600 ms so that work posted by a save, a cancel or a click runs
     * before the next check.
     */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Titles of the tab views that are visible, in getTabs order; tabs moved behind 更多 are hidden
     * and left out.
     */
    static List<String> shownTabs(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (MainNavigateTabBar.TabItem tab : main.mNavigateTabBar.getTabs()) {
            if (tab.tabView.getVisibility() == View.VISIBLE) {
                titles.add(tab.title);
            }
        }
        return titles;
    }

    private PopupWindow openMore(MainActivity main) {
        // Clicks the tab at MainActivity.count - 1, the last of the bar's slots.
        main.mNavigateTabBar.getTabs().get(MainActivity.count - 1).tabView.performClick();
        StartSupport.settle(200);
        return shadowOf(start.app).getLatestPopupWindow();
    }

    @Test
    public void tabMovedOutOfTheBarIsOfferedByMoreAndKept() throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        MainActivity main = (MainActivity) start.start();
        // The administrator's bar before any edit: four tabs and 更多.
        assertEquals(Arrays.asList("工作台", "设备管理", "报修", "维修", "更多"), shownTabs(main));

        openMore(main).getContentView().findViewById(R.id.tv_edit).performClick();
        StartSupport.settle(200);
        PopupWindow edit = shadowOf(start.app).getLatestPopupWindow();
        RecyclerView rows = edit.getContentView().findViewById(R.id.rv_tab_navigation);
        // Row 3 of the edit list holds 维修, whose first visible text is its title.
        assertEquals("维修", StartSupport.visibleTexts(rows.getChildAt(3)).get(0));
        // The row's operation icon moves that tab out of the bar.
        rows.getChildAt(3).findViewById(R.id.iv_image_operation).performClick();   // 维修 out of the bar
        StartSupport.settle(200);
        // Save keeps the edited bar; pause lets the bar and the preferences update before they are
        // read.
        edit.getContentView().findViewById(R.id.tv_navigation_save).performClick();
        pause();

        assertEquals(Arrays.asList("工作台", "设备管理", "报修", "更多"), shownTabs(main));
        // The saved bar size drops from 5, the default passed here, to 4: three tabs and 更多.
        assertEquals(4, SpHelper.getPreference(start.app, SpHelper.navigationCountKey, 5));
        // In the saved privilege string 维修 now comes after 更多, so the stored order keeps it behind
        // the popup.
        assertTrue(((String) SpHelper.getPreference(start.app, SpHelper.navigationPrivilegeKey, "")).indexOf("维修")
                > ((String) SpHelper.getPreference(start.app, SpHelper.navigationPrivilegeKey, "")).indexOf("更多"));

        PopupWindow more = openMore(main);
        RecyclerView offered = more.getContentView().findViewById(R.id.rv_pop_navigation);
        // The popup now offers 维修 as well, between 审批历史 and 备件管理.
        assertEquals(Arrays.asList("审批历史", "维修", "备件管理", "待办", "点检"), StartSupport.visibleTexts(offered));
    }

    /** Opens the edit list from the "more" popup and returns its rows. */
    private PopupWindow openEdit(MainActivity main) {
        openMore(main).getContentView().findViewById(R.id.tv_edit).performClick();
        StartSupport.settle(200);
        return shadowOf(start.app).getLatestPopupWindow();
    }

    /**
     * Only laid-out children are searched, and the first match wins. A tab in no row fails with
     * the texts of all rows.
     */
    private static void tapOperation(PopupWindow edit, String tab) {
        RecyclerView rows = edit.getContentView().findViewById(R.id.rv_tab_navigation);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartSupport.visibleTexts(rows.getChildAt(i)).contains(tab)) {
                View operation = rows.getChildAt(i).findViewById(R.id.iv_image_operation);
                // The icon must be visible, since performClick would fire even on a view a user
                // cannot see.
                assertEquals(View.VISIBLE, operation.getVisibility());
                operation.performClick();
                StartSupport.settle(200);
                return;
            }
        }
        throw new AssertionError(tab + " not in " + StartSupport.visibleTexts(rows));
    }

    @Test
    public void cancelledEditLeavesTheBarAndMoreOpensTheTabItNames() throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        MainActivity main = (MainActivity) start.start();
        PopupWindow edit = openEdit(main);
        // The bar changes at once, before any save.
        tapOperation(edit, "维修");                                   // out of the bar
        assertEquals(Arrays.asList("工作台", "设备管理", "报修", "更多"), shownTabs(main));
        // Cancel puts the bar back as it was before the edit, as the check below shows.
        edit.getContentView().findViewById(R.id.tv_cancel).performClick();
        pause();

        assertEquals(Arrays.asList("工作台", "设备管理", "报修", "维修", "更多"), shownTabs(main));
        RecyclerView offered = openMore(main).getContentView().findViewById(R.id.rv_pop_navigation);
        // The popup offers the original four tabs, so the cancelled move left nothing behind.
        assertEquals(Arrays.asList("审批历史", "备件管理", "待办", "点检"), StartSupport.visibleTexts(offered));
        // Row 0 is 审批历史; its fragment is found under its class name as the tag.
        offered.getChildAt(0).performClick();                        // 审批历史
        StartSupport.settle(200);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ApproveHistoryFragment.class.getName()).isVisible());
    }

    @Test
    public void refusedFifthTabLetsTheNextTapThrough() throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        MainActivity main = (MainActivity) start.start();
        PopupWindow edit = openEdit(main);
        // With four tabs and 更多 already in the bar, moving 点检 in would make a fifth tab, so the
        // move is refused with the toast checked below.
        tapOperation(edit, "点检");                                   // a fifth tab: refused
        assertEquals(Arrays.asList("工作台", "设备管理", "报修", "维修", "更多"), shownTabs(main));
        assertEquals(start.app.getString(R.string.toast_navigation_most_four), ShadowToast.getTextOfLatestToast());

        // The refused tap does not block the next one: 报修 leaves the bar at once.
        tapOperation(edit, "报修");                                   // out of the bar at the next tap
        assertEquals(Arrays.asList("工作台", "设备管理", "维修", "更多"), shownTabs(main));
    }
}
