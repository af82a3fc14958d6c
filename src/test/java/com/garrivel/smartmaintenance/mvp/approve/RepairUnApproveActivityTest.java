/*
 * Tests the repair approval lists RepairUnApproveActivity and RepairUnApproveActivity2, whose only
 * pending repair is BX20261201001. Each test reaches a decision in a different way: swipe-menu
 * approve, refuse with a reason, pick all and approve all, the second list, or the repair's detail
 * screen. Each then waits for the empty view and reads the stored status through ApproveProbe,
 * which is 3 after approval and 7 after refusal. The last test sends one refusal twice and expects
 * the list to show the server's message for a repair that was already handled.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.repairdetail.RepairDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import stubserver.ApproveProbe;

/** Job 28: the repair approval list (报修审批): approve, refuse and approve all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class RepairUnApproveActivityTest {

    /**
     * Approving or refusing this repair empties the list, which is why emptyShown serves as the
     * signal that a decision went through.
     */
    private static final String REPAIR = "BX20261201001";

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /** The list as the home / to-do tile opens it, once its first page is shown. */
    private RepairUnApproveActivity openList() throws Exception {
        RepairUnApproveActivity list = (RepairUnApproveActivity) ApproveScreens.open(start, "admin", "repairApprove", "报修审批");
        // Waits for at least one row, then settles so the rows are laid out before tapMenu and
        // tapRow read them by position.
        assertTrue(StartSupport.idleUntil(() -> list.mRvRepairApprove.getChildCount() > 0));
        StartSupport.settle(100);
        return list;
    }

    @Test
    public void approvingARepairSendsItToDispatch() throws Exception {
        RepairUnApproveActivity list = openList();
        RecyclerView rows = list.mRvRepairApprove;
        assertTrue(StartSupport.visibleTexts(rows).contains(REPAIR));
        assertTrue(StartSupport.visibleTexts(rows).contains("数控冲床"));

        ApproveScreens.tapMenu(rows, 0, list.getString(R.string.approve));
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(list)));
        assertEquals("3", ApproveProbe.repairStatus(start.server, "HDJM", REPAIR));
    }

    @Test
    public void refusingARepairStoresTheReason() throws Exception {
        RepairUnApproveActivity list = openList();
        RecyclerView rows = list.mRvRepairApprove;

        ApproveScreens.tapMenu(rows, 0, list.getString(R.string.refuse));
        Activity refuse = start.follow(list);
        // The reason is typed on ApproveRefuseActivity, and it reaches refuse_reason only after
        // returnResult passes that screen's result back to the list.
        assertTrue(refuse instanceof ApproveRefuseActivity);
        ((EditText) refuse.findViewById(R.id.et_refuse_reason)).setText("设备已停用，无需维修");
        refuse.findViewById(R.id.btn_submit).performClick();
        ApproveScreens.pause();
        ApproveScreens.returnResult(list, refuse);

        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(list)));
        assertEquals("7", ApproveProbe.repairStatus(start.server, "HDJM", REPAIR));
        assertEquals("设备已停用，无需维修", ApproveProbe.repair(start.server, "HDJM", REPAIR).getString("refuse_reason"));
    }

    @Test
    public void approveAllApprovesTheSelectedRepairs() throws Exception {
        RepairUnApproveActivity list = openList();

        list.findViewById(R.id.tv_action).performClick();
        ApproveScreens.pause();
        list.findViewById(R.id.tv_select_all).performClick();
        ApproveScreens.pause();
        TextView approveAll = list.findViewById(R.id.tv_approve_all);
        // approve_all_num is a format string, and with the single repair picked the button must
        // read it filled with 1.
        assertEquals(String.format(list.getString(R.string.approve_all_num), 1), approveAll.getText().toString());
        approveAll.performClick();
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(list)));
        assertEquals("3", ApproveProbe.repairStatus(start.server, "HDJM", REPAIR));
    }

    @Test
    public void theSecondListApprovesARepairToo() throws Exception {
        // The second list is opened as zhaolei through repairApprove2 and must reach the same
        // status 3 for the same repair.
        RepairUnApproveActivity2 list = (RepairUnApproveActivity2) ApproveScreens.open(start, "zhaolei", "repairApprove2", "报修审批");
        assertTrue(StartSupport.idleUntil(() -> list.mRvRepairApprove.getChildCount() > 0));
        StartSupport.settle(100);

        ApproveScreens.tapMenu(list.mRvRepairApprove, 0, list.getString(R.string.approve));
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(list)));
        assertEquals("3", ApproveProbe.repairStatus(start.server, "HDJM", REPAIR));
    }

    @Test
    public void approvingFromTheRepairsDetailSendsItToDispatch() throws Exception {
        RepairUnApproveActivity list = openList();
        ApproveScreens.tapRow(list.mRvRepairApprove, 0);
        RepairDetailActivity detail = (RepairDetailActivity) start.follow(list);
        // The test waits for both the loaded detail and the visible approve button; the revoke
        // button must stay hidden for this repair.
        assertTrue(StartSupport.idleUntil(() -> detail.detail != null && detail.btnApprove.getVisibility() == View.VISIBLE));
        StartSupport.settle(100);
        assertEquals(View.GONE, detail.btnRevoke.getVisibility());

        detail.btnApprove.performClick();
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        // The detail finishes with a result that is handed back to the list, after which the list
        // shows empty and the repair has status 3.
        ApproveScreens.returnResult(list, detail);

        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(list)));
        assertEquals("3", ApproveProbe.repairStatus(start.server, "HDJM", REPAIR));
    }

    @Test
    public void aRepairHandledMeanwhileShowsTheServersMessage() throws Exception {
        RepairUnApproveActivity list = openList();
        RecyclerView rows = list.mRvRepairApprove;
        // another approver refuses it after the list was loaded
        ApproveScreens.tapMenu(rows, 0, list.getString(R.string.refuse));
        Activity refuse = start.follow(list);
        ((EditText) refuse.findViewById(R.id.et_refuse_reason)).setText("重复报修");
        refuse.findViewById(R.id.btn_submit).performClick();
        ApproveScreens.pause();
        // The result is delivered by hand instead of with returnResult, so the same intent and
        // reason can be sent a second time.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        Intent reason = shadowOf(refuse).getResultIntent();
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, reason);
        // The first delivery must have stored status 7 before the duplicate is sent.
        assertTrue(StartSupport.idleUntil(() -> "7".equals(ApproveProbe.repairStatus(start.server, "HDJM", REPAIR))));
        // the same reason sent again for the row the screen still held
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, reason);

        // The duplicate refuses a repair the server already handled, and the test passes only when
        // a toast containing 已被处理 appears.
        assertTrue(StartSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("已被处理")));
    }
}
