/*
 * Robolectric tests that drive the maintenance-order list screens against the stub server each
 * test gets from StartSupport. Each test opens a list as one login and waits for its adapter
 * count. It then taps a status tab, a row's menu or a search, and checks both the order as
 * MaintenanceProbe reads it from the server and the list's refreshed count. The helpers share one
 * rhythm: wait for data, wait for requests to stop, tap, pause. The After step stops the server
 * and resets the click filter's static timestamp, because that timestamp outlives the test.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.dispatch.ChooseMaintenancePersonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.MaintenanceProbe;

/** Jobs 33 to 36: browsing maintenance orders by status, switching an order's handling status, handing it over, revoking it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class MaintenanceOrdersActivityTest {

    /**
     * A fresh instance for each test; its server and request count are what the helpers and
     * MaintenanceProbe calls read.
     */
    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // Created before every test, so no test sees orders changed by another.
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        // Stopped before the click filter is reset; both steps run even when the test body failed.
        start.stop();
        // the click filter's last click would otherwise block the first click of the next test
        app.util2.ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /** 王芳's own orders (nine: two to take, two in work, three to confirm, two awaiting approval), cut down to one status tab. */
    private MaintenanceOrdersActivity openMine(String tab, int rows) throws Exception {
        // Opened from the "myMaintenance" menu entry while logged in as wangfang.
        MaintenanceOrdersActivity list = (MaintenanceOrdersActivity) ApproveScreens.open(start, "wangfang", "myMaintenance", "我的维修");
        // The full nine must be in before any tab is tapped, or the filtered count below could be
        // met by a half-loaded list.
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 9));
        // Without this, a late answer to a start-up request could refill the list after the tab
        // filtered it.
        quiet();
        tapTab(list.rvMaintenanceStatus, tab);
        // The expected count for the tab is the proof that the filter ran, for example 2 for 维修中.
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == rows));
        // Gives the filtered rows a moment to be laid out so their child views can be read by the
        // caller.
        StartSupport.settle(100);
        return list;
    }

    /** Lets the list's start-up answers land (it asks for the orders more than once) before a tab is tapped. */
    private void quiet() {
        // Loops until a whole 300 ms window passes with no new request: counts 4 then 5 repeat the
        // loop, 5 then 5 end it.
        int asked;
        do {
            asked = start.requestCount();
            StartSupport.settle(300);
        } while (asked != start.requestCount());
    }

    /** Taps the status tab with the given label, scrolling the tab row to it. */
    static void tapTab(RecyclerView tabs, String label) {
        // Walks the tabs by adapter position; a tab that is off screen has no view holder until it
        // is scrolled to.
        for (int i = 0; i < tabs.getAdapter().getItemCount(); i++) {
            tabs.scrollToPosition(i);
            final int at = i;
            // a loaded machine may need more than one frame to lay the scrolled-to tab out
            StartSupport.idleUntil(() -> tabs.findViewHolderForAdapterPosition(at) != null && !tabs.isLayoutRequested());
            RecyclerView.ViewHolder holder = tabs.findViewHolderForAdapterPosition(i);
            // The wait's result is ignored, so the holder can still be null here; that position is
            // then skipped rather than failing.
            if (holder != null && StartSupport.visibleTexts(holder.itemView).contains(label)) {
                holder.itemView.performClick();
                // Lets the click's reload request go out before the caller starts waiting on the
                // new count.
                ApproveScreens.pause();
                return;
            }
        }
        // Reached only when no laid-out tab showed the label.
        throw new AssertionError("no status tab " + label);
    }

    /** Opens the status switch of the order in work and picks the entry with the given name. */
    private MaintenanceOrderSwitchStatusActivity pickHandling(MaintenanceOrdersActivity list, String name) throws Exception {
        // tapMenu below acts on row 0, so this checks that row 0 is the order in work the tests
        // expect.
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView.getChildAt(0)).contains("WX20261207001"));
        ApproveScreens.tapMenu(list.mRecyclerView, 0, list.getString(R.string.status_switch));
        // follow returns the screen the list just started, here the status switch.
        MaintenanceOrderSwitchStatusActivity switcher = (MaintenanceOrderSwitchStatusActivity) start.follow(list);
        RecyclerView items = switcher.recyclerView;
        // Exactly five handling entries are expected before any of them is picked.
        assertTrue(StartSupport.idleUntil(() -> items.getChildCount() == 5));
        assertTrue(StartSupport.visibleTexts(items).containsAll(Arrays.asList("转维修", "交接", "等待备件", "等待外协", "交班")));
        // Clicks every row whose visible texts hold the name; the caller gets the switcher back to
        // go on with it.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (StartSupport.visibleTexts(items.getChildAt(i)).contains(name)) {
                items.getChildAt(i).performClick();
                ApproveScreens.pause();
            }
        }
        return switcher;
    }

    @Test
    public void allOrdersAreFilteredByTheStatusTabs() throws Exception {
        // The admin's "maintenanceRecord" entry lists all eleven orders, not only one person's.
        MaintenanceOrdersActivity list = (MaintenanceOrdersActivity) ApproveScreens.open(start, "admin", "maintenanceRecord", "维修记录");
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 11));
        quiet();
        tapTab(list.rvMaintenanceStatus, "待确认");

        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 3));
        StartSupport.settle(100);
        // The 待确认 tab keeps exactly these three order numbers.
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView).containsAll(Arrays.asList("WX20261210001", "WX20261209001", "WX20261202001")));
        // a row reads its fault type and priority by name
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView.getChildAt(0)).containsAll(Arrays.asList("WX20261210001", "故障类型", "短路", "紧急程度", "紧急", "报修时间")));
    }

    /** 交班 asks for the pause reason; the reason picked reaches the order (shift_reason) and the order leaves 王芳's work. */
    @Test
    public void switchingTheHandlingStatusOfAnOrderInWork() throws Exception {
        // Two orders are in work; row 0 must be WX20261207001, which pickHandling checks.
        MaintenanceOrdersActivity list = openMine("维修中", 2);
        MaintenanceOrderSwitchStatusActivity switcher = pickHandling(list, "交班");
        assertTrue(StartSupport.visibleTexts(switcher).contains("选择交班暂停原因"));
        // The pause reasons replace the entries in the same recycler view, so tapItem searches
        // that view again.
        tapItem(switcher.recyclerView, "等待备件");
        // Hands the switcher's result back to the list, which then sends the change to the server.
        ApproveScreens.returnResult(list, switcher);

        // The server is polled because the update arrives asynchronously; the order's status must
        // become "3".
        assertTrue(StartSupport.idleUntil(() -> "3".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261207001"))));
        // The reason picked, 等待备件, is stored on the order as "2".
        assertEquals("2", MaintenanceProbe.order(start.server, "HDJM", "WX20261207001").getString("shift_reason"));
        // With the order out of work, the 维修中 tab drops from two rows to one.
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 1));
    }

    @Test
    public void handingAnOrderOverGivesItToTheChosenPerson() throws Exception {
        MaintenanceOrdersActivity list = openMine("维修中", 2);
        MaintenanceOrderSwitchStatusActivity switcher = pickHandling(list, "交接");
        // Returning the 交接 result makes the list start the person chooser, which is followed next.
        ApproveScreens.returnResult(list, switcher);

        ChooseMaintenancePersonActivity chooser = (ChooseMaintenancePersonActivity) start.follow(list);
        RecyclerView persons = chooser.mRecyclerView;
        // The chooser must show three people before one is selected.
        assertTrue(StartSupport.idleUntil(() -> persons.getChildCount() == 3));
        StartSupport.settle(100);
        // Selects the first person through its rl_selected area, then submits; the server check
        // below shows this person is admin.
        persons.getChildAt(0).findViewById(R.id.rl_selected).performClick();
        ApproveScreens.pause();
        chooser.findViewById(R.id.btn_submit).performClick();
        ApproveScreens.pause();
        ApproveScreens.returnResult(list, chooser);

        assertTrue(StartSupport.idleUntil(() -> "admin".equals(MaintenanceProbe.order(start.server, "HDJM", "WX20261207001").getString("maintenance_user_id"))));
        // Handing over sets the order's status to "4" as well as changing its assignee.
        assertEquals("4", MaintenanceProbe.status(start.server, "HDJM", "WX20261207001"));
        // only the other order in work (WX20261203001) stays in 王芳's list
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 1
                && !StartSupport.visibleTexts(list.mRecyclerView).contains("WX20261207001")));
    }

    @Test
    public void revokingAnOrderNobodyStartedOn() throws Exception {
        // Two orders wait to be taken; row 0 must be WX20261208001, since tapMenu acts on row 0.
        MaintenanceOrdersActivity list = openMine("待接单", 2);
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView.getChildAt(0)).contains("WX20261208001"));

        ApproveScreens.tapMenu(list.mRecyclerView, 0, list.getString(R.string.revoke));
        // Revoking asks for confirmation first; nothing is sent until the dialog is accepted.
        ApproveScreens.confirmDialog();

        // A revoked order's status becomes "7", and the tab then holds only the other order.
        assertTrue(StartSupport.idleUntil(() -> "7".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261208001"))));
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 1));
    }

    @Test
    public void theSecondListFiltersByStatusToo() throws Exception {
        // The second list class, opened as zhaolei from "maintenanceRecord2", also starts with all
        // eleven orders.
        MaintenanceOrdersActivity2 list = (MaintenanceOrdersActivity2) ApproveScreens.open(start, "zhaolei", "maintenanceRecord2", "维修记录");
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 11));
        quiet();

        tapTab(list.rvMaintenanceStatus, "维修中");

        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 2));
        StartSupport.settle(100);
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView).containsAll(Arrays.asList("WX20261207001", "WX20261203001")));
        // In this data the first in-work row shows fault type 磨损 by name, not by code.
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView.getChildAt(0)).containsAll(Arrays.asList("WX20261207001", "故障类型", "磨损", "紧急程度", "紧急", "报修时间")));
    }

    /** The search (title bar's search icon) shows the orders whose device name holds the words typed. */
    @Test
    public void searchingShowsTheMatchingOrders() throws Exception {
        MaintenanceOrdersActivity list = (MaintenanceOrdersActivity) ApproveScreens.open(start, "wangfang", "myMaintenance", "我的维修");
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 9));
        ApproveScreens.pause();
        // The search icon must be laid out with its drawable; a zero-width view would still accept
        // performClick, so the test would not show it is visible.
        assertTrue(list.mIbTitleRight.getWidth() > 0 && list.mIbTitleRight.getBackground() != null);
        list.mIbTitleRight.performClick();
        ApproveScreens.pause();
        // Tapping the icon starts the search screen, which follow returns.
        MaintenanceOrdersSearchActivity search = (MaintenanceOrdersSearchActivity) start.follow(list);

        // Passing true submits the query at once, as pressing search on the keyboard would.
        search.mSvMaintenanceRecord.setQuery("液压", true);

        // Three orders match 液压; child count is used because only laid-out rows are checked.
        assertTrue(StartSupport.idleUntil(() -> search.mRecyclerView.getChildCount() == 3));
        StartSupport.settle(100);
        // A zero-height list would hold matching children that nobody could see.
        assertTrue(search.mRecyclerView.getHeight() > 0);
        assertTrue(StartSupport.visibleTexts(search.mRecyclerView).containsAll(Arrays.asList("WX20261210001", "WX20261206001", "WX20261202001")));
    }

    /** On the '2' list 交班 asks for the pause reason; the reason picked reaches the order as the list sends it (shift_reason). */
    @Test
    public void aShiftChangeOnTheSecondListCarriesItsPauseReason() throws Exception {
        // 赵磊 takes the order waiting for anyone, then finds it in his own orders
        com.garrivel.smartmaintenance.mvp.unorderedlist.UnorderedListActivity pool = (com.garrivel.smartmaintenance.mvp.unorderedlist.UnorderedListActivity) ApproveScreens.open(start, "zhaolei", "unordered2", "待接单");
        // The pool of unclaimed orders holds exactly one, WX20261211001.
        assertTrue(StartSupport.idleUntil(() -> pool.mRvUnordered.getChildCount() == 1));
        StartSupport.settle(100);
        pool.mRvUnordered.getChildAt(0).performClick();
        ApproveScreens.pause();
        com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity2 detail = (com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity2) start.follow(pool);
        // The receive button is pressed only after the detail has loaded, so the claim acts on a
        // known order.
        assertTrue(StartSupport.idleUntil(() -> detail.detailBean != null));
        detail.findViewById(R.id.btn_receive).performClick();
        ApproveScreens.pause();
        // A claimed order has status "4" on the server before the shift change starts.
        assertTrue(StartSupport.idleUntil(() -> "4".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261211001"))));
        // The own-orders list is opened from the main screen, not from the pool.
        MaintenanceOrdersActivity2 list = (MaintenanceOrdersActivity2) ApproveScreens.openFrom(start, ApproveScreens.main(start), "myMaintenance2", "我的维修");
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getChildCount() == 1));
        StartSupport.settle(100);

        ApproveScreens.tapMenu(list.mRecyclerView, 0, list.getString(R.string.status_switch));
        MaintenanceOrderSwitchStatusActivity switcher = (MaintenanceOrderSwitchStatusActivity) start.follow(list);
        RecyclerView items = switcher.recyclerView;
        // Unlike pickHandling, no fixed entry count is assumed for the second list.
        assertTrue(StartSupport.idleUntil(() -> items.getChildCount() > 0));
        tapItem(items, "交班");
        assertTrue(StartSupport.visibleTexts(switcher).contains("选择交班暂停原因"));
        tapItem(items, "等待备件");
        ApproveScreens.returnResult(list, switcher);

        assertTrue(StartSupport.idleUntil(() -> "3".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261211001"))));
        assertEquals("2", MaintenanceProbe.order(start.server, "HDJM", "WX20261211001").getString("shift_reason"));
    }

    /**
     * Clicks the first row showing the name and stops; the height check keeps a row that is in the
     * view but not laid out from being clicked. Throws if no row matches.
     */
    private static void tapItem(RecyclerView items, String name) {
        StartSupport.settle(100);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (StartSupport.visibleTexts(items.getChildAt(i)).contains(name)) {
                assertTrue(items.getChildAt(i).getHeight() > 0);
                items.getChildAt(i).performClick();
                ApproveScreens.pause();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
