/*
 * Tests dispatching from the two dispatch lists: a single dispatch, a revoke, a batch dispatch
 * with and without a selection, the chooser's workload view, and pick mode. The lists are opened
 * through ApproveScreens and must show two rows before anything is tapped. A menu or batch action
 * starts ChooseMaintenancePersonActivity. There submit ticks the person by name and presses 确定,
 * and returnResult hands the choice back to the list. MaintenanceProbe then reads the order's
 * status and maintenance_user_id from the stub server. Every tap is followed by
 * ApproveScreens.pause.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MaintenanceProbe;

/** Jobs 42 and 43: dispatching orders (single, batch, revoke) to a maintenance person chosen by status and workload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class DispatchListActivityTest {

    /**
     * Holds the app start-up and the stub server for one test; it is created in startServer and
     * stopped in stop.
     */
    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // the click filter's last click would otherwise block the first click of the next test
        app.util2.ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /**
     * Opens the dispatch list for the given user and path and waits for exactly two rows.
     */
    private DispatchListActivity openList(String user, String path) throws Exception {
        DispatchListActivity list = (DispatchListActivity) ApproveScreens.open(start, user, path, "派工");
        assertTrue(StartSupport.idleUntil(() -> list.mRvDispatch.getChildCount() == 2));
        StartSupport.settle(100);
        return list;
    }

    /** Picks the person with the given name in the chooser the list opened and submits. */
    private ChooseMaintenancePersonActivity choose(Activity caller, String name) throws Exception {
        // Takes the chooser that the caller's last tap started and waits until it shows at least
        // one person.
        ChooseMaintenancePersonActivity chooser = (ChooseMaintenancePersonActivity) start.follow(caller);
        assertTrue(StartSupport.idleUntil(() -> chooser.mRecyclerView.getChildCount() > 0));
        StartSupport.settle(100);
        submit(chooser, name);
        return chooser;
    }

    /** Taps the row of the person with the given name (if shown) and the chooser's 确定. */
    private static void submit(ChooseMaintenancePersonActivity chooser, String name) {
        RecyclerView persons = chooser.mRecyclerView;
        // Every row whose rl_selected area shows the name is clicked. When no row matches, nothing
        // is picked, and the nobody case relies on that.
        for (int i = 0; i < persons.getChildCount(); i++) {
            android.view.View pick = persons.getChildAt(i).findViewById(R.id.rl_selected);
            if (StartSupport.visibleTexts(pick).contains(name)) {
                // The pick area must have a size, so a row that isn't laid out fails rather than
                // being clicked.
                assertTrue(pick.getWidth() > 0 && pick.getHeight() > 0);
                pick.performClick();
                ApproveScreens.pause();
            }
        }
        // The submit button must read the localized confirm text before it is pressed.
        assertEquals(chooser.getString(R.string.confirm), ((android.widget.TextView) chooser.findViewById(R.id.btn_submit)).getText().toString());
        chooser.findViewById(R.id.btn_submit).performClick();
        ApproveScreens.pause();
    }

    @Test
    public void dispatchingAnApprovedRepairHandsItToTheChosenPerson() throws Exception {
        DispatchListActivity list = openList("admin", "dispatch");
        // newest first: the order already appointed to 王芳, then the order of the approved repair
        assertTrue(StartSupport.visibleTexts(list.mRvDispatch.getChildAt(1)).contains("注塑机"));
        // The dispatched order is found on the server through its repair number, so its
        // maintenance id is never written into the test.
        String id = MaintenanceProbe.orderOfRepair(start.server, "HDJM", "BX20261202001").getString("maintenance_id");

        ApproveScreens.tapMenu(list.mRvDispatch, 1, list.getString(R.string.dispatch));
        ChooseMaintenancePersonActivity chooser = choose(list, "王芳");
        ApproveScreens.returnResult(list, chooser);

        // After the dispatch the order's status becomes "3" and it carries the chosen user's id,
        // while the repair record moves to "4".
        assertTrue(StartSupport.idleUntil(() -> "3".equals(MaintenanceProbe.status(start.server, "HDJM", id))));
        assertEquals("wangfang", MaintenanceProbe.order(start.server, "HDJM", id).getString("maintenance_user_id"));
        assertEquals("4", MaintenanceProbe.repairStatus(start.server, "HDJM", "BX20261202001"));
    }

    @Test
    public void revokingADispatchPutsTheOrderBackToDispatch() throws Exception {
        DispatchListActivity list = openList("admin", "dispatch");
        assertTrue(StartSupport.visibleTexts(list.mRvDispatch.getChildAt(0)).contains("液压机"));

        ApproveScreens.tapMenu(list.mRvDispatch, 0, list.getString(R.string.revoke));
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> "2".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261206001"))));
        // Revoking sets the status to "2" and leaves maintenance_user_id null.
        assertEquals(null, MaintenanceProbe.order(start.server, "HDJM", "WX20261206001").getString("maintenance_user_id"));
    }

    @Test
    public void batchDispatchNeedsASelection() throws Exception {
        DispatchListActivity list = openList("admin", "dispatch");
        // The request count is taken before the taps, to show that an empty batch sends nothing to
        // the server.
        int requests = start.requestCount();

        // tv_action switches the list into pick mode, and tv_approve_all starts the batch
        // dispatch.
        list.findViewById(R.id.tv_action).performClick();
        ApproveScreens.pause();
        list.findViewById(R.id.tv_approve_all).performClick();
        ApproveScreens.pause();

        assertEquals("请选择需要派单的维修单", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, start.requestCount());
    }

    @Test
    public void theSecondListDispatchesEverySelectedOrderAtOnce() throws Exception {
        DispatchListActivity2 list = (DispatchListActivity2) ApproveScreens.open(start, "zhaolei", "dispatch2", "派工");
        assertTrue(StartSupport.idleUntil(() -> list.mRvDispatch.getChildCount() == 2));
        StartSupport.settle(100);
        String id = MaintenanceProbe.orderOfRepair(start.server, "HDJM", "BX20261202001").getString("maintenance_id");

        list.findViewById(R.id.tv_action).performClick();
        ApproveScreens.pause();
        // tv_select_all picks both rows, so one choice in the chooser assigns both orders.
        list.findViewById(R.id.tv_select_all).performClick();
        ApproveScreens.pause();
        list.findViewById(R.id.tv_approve_all).performClick();
        ApproveScreens.pause();
        ChooseMaintenancePersonActivity chooser = choose(list, "赵磊");
        ApproveScreens.returnResult(list, chooser);

        assertTrue(StartSupport.idleUntil(() -> "zhaolei".equals(MaintenanceProbe.order(start.server, "HDJM", id).getString("maintenance_user_id"))));
        assertEquals("3", MaintenanceProbe.status(start.server, "HDJM", id));
        // The other order is read as well, and both orders carry the same user id.
        assertEquals("zhaolei", MaintenanceProbe.order(start.server, "HDJM", "WX20261206001").getString("maintenance_user_id"));
    }

    /** The second list's swipe menu acts on the row it belongs to: 撤销 on the appointed order; 派工 with nobody picked is refused. */
    @Test
    public void theSecondListActsOnTheTappedRow() throws Exception {
        DispatchListActivity2 list = (DispatchListActivity2) ApproveScreens.open(start, "zhaolei", "dispatch2", "派工");
        assertTrue(StartSupport.idleUntil(() -> list.mRvDispatch.getChildCount() == 2));
        StartSupport.settle(100);
        assertTrue(StartSupport.visibleTexts(list.mRvDispatch.getChildAt(0)).contains("液压机"));

        ApproveScreens.tapMenu(list.mRvDispatch, 0, list.getString(R.string.dispatch));
        // No row shows "nobody", so nothing is picked. Submit is then refused with a toast while
        // the chooser stays open, and the same chooser is used again to pick a real person.
        ChooseMaintenancePersonActivity chooser = choose(list, "nobody");
        assertEquals("请选择维修人员", ShadowToast.getTextOfLatestToast());
        assertTrue(!chooser.isFinishing());
        submit(chooser, "赵磊");
        ApproveScreens.returnResult(list, chooser);
        assertTrue(StartSupport.idleUntil(() -> "zhaolei".equals(MaintenanceProbe.order(start.server, "HDJM", "WX20261206001").getString("maintenance_user_id"))));
        // The list gets 200 ms to settle after the reassignment before row 0's menu is used again.
        StartSupport.settle(200);

        // The same row 0, which now has a person appointed, offers revoke.
        ApproveScreens.tapMenu(list.mRvDispatch, 0, list.getString(R.string.revoke));
        ApproveScreens.confirmDialog();
        assertTrue(StartSupport.idleUntil(() -> "2".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261206001"))));
    }

    /** Job 43: the chooser shows each person's status and workload; a person's detail lists the orders on hand. */
    @Test
    public void aPersonsWorkloadIsShownBeforeDispatching() throws Exception {
        DispatchListActivity list = openList("admin", "dispatch");
        ApproveScreens.tapMenu(list.mRvDispatch, 1, list.getString(R.string.dispatch));
        ChooseMaintenancePersonActivity chooser = (ChooseMaintenancePersonActivity) start.follow(list);
        RecyclerView persons = chooser.mRecyclerView;
        assertTrue(StartSupport.idleUntil(() -> persons.getChildCount() == 2));
        StartSupport.settle(100);
        // 王芳: two orders in work, two to take
        assertTrue(StartSupport.visibleTexts(persons.getChildAt(1)).containsAll(java.util.Arrays.asList("王芳", "忙碌")));
        // Row 1 shows 2 orders under repair and 2 pending; the person detail further down lists 2
        // + 2 = 4 orders.
        assertEquals("2", ((android.widget.TextView) persons.getChildAt(1).findViewById(R.id.tv_under_repair_count)).getText().toString());
        assertEquals("2", ((android.widget.TextView) persons.getChildAt(1).findViewById(R.id.tv_pending_count)).getText().toString());
        assertTrue(StartSupport.visibleTexts(persons.getChildAt(0)).containsAll(java.util.Arrays.asList("张伟", "空闲")));

        // the idle tab keeps only 张伟
        chooser.rvUserStatus.getChildAt(1).performClick();
        ApproveScreens.pause();
        // The idle tab is checked by the adapter's item count rather than by laid-out rows.
        assertTrue(StartSupport.idleUntil(() -> persons.getAdapter().getItemCount() == 1));

        // Tab 0 brings both people back before the detail is opened.
        chooser.rvUserStatus.getChildAt(0).performClick();
        ApproveScreens.pause();
        assertTrue(StartSupport.idleUntil(() -> persons.getChildCount() == 2));
        StartSupport.settle(100);
        // cl_detail is the part of row 1 that shows the status; clicking it opens
        // UserStatusDetailActivity.
        android.view.View detailRow = persons.getChildAt(1).findViewById(R.id.cl_detail);
        assertTrue(detailRow.getHeight() > 0 && StartSupport.visibleTexts(detailRow).contains("维修中"));
        detailRow.performClick();
        ApproveScreens.pause();
        UserStatusDetailActivity detail = (UserStatusDetailActivity) start.follow(chooser);
        assertTrue(StartSupport.idleUntil(() -> detail.mRecyclerView.getChildCount() == 4));
        assertTrue(StartSupport.visibleTexts(detail).containsAll(java.util.Arrays.asList("WX20261206001", "WX20261207001", "WX20261208001", "WX20261203001")));
    }

    /** In pick mode (已选) each row shows its box with what it does; tapping the row ticks it and counts it for 批量派工. */
    @Test
    public void aRowsBoxPicksItForBatchDispatch() throws Exception {
        DispatchListActivity list = openList("admin", "dispatch");
        list.findViewById(R.id.tv_action).performClick();
        ApproveScreens.pause();
        android.widget.CheckBox box = list.mRvDispatch.getChildAt(0).findViewById(R.id.cb_approve);
        assertTrue(box.isShown() && box.getWidth() > 0 && "选入批量派工".equals(box.getText().toString()));
        // The box starts unselected.
        assertTrue(!box.isSelected());

        // The tap goes to the row rather than to the box, and it still ticks the box.
        ApproveScreens.tapRow(list.mRvDispatch, 0);
        StartSupport.settle(100);
        // The box is looked up again after the tap instead of reusing the earlier reference.
        android.widget.CheckBox ticked = list.mRvDispatch.getChildAt(0).findViewById(R.id.cb_approve);
        assertTrue(ticked.isSelected());
        // One ticked row shows in the batch label as (1).
        assertEquals("批量派工(1)", ((android.widget.TextView) list.findViewById(R.id.tv_approve_all)).getText().toString());
    }
}
