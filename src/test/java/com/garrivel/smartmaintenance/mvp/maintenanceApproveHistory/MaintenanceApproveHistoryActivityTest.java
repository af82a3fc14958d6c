/*
 * Opens the maintenance approval history through ApproveScreens.open with a user, a privilege path
 * and a title, then checks the single row each of two users sees and the revoke made from an
 * approval's detail. firstRow waits for a laid-out child, lets the layout settle, checks that the
 * adapter holds one record, and returns the visible texts of that row. After the revoke,
 * ApproveProbe reads the order's status back from the stub server.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceApproveHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;
import com.garrivel.smartmaintenance.mvp.approve.ApproveDetailActivity;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ApproveProbe;

import java.util.Arrays;
import java.util.List;

/** Job 31: the maintenance approval history (维修审批历史), both screens: each user sees the approvals he made. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class MaintenanceApproveHistoryActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    private List<String> firstRow(String user, String privilegePath) throws Exception {
        MaintenanceApproveHistoryActivity history = (MaintenanceApproveHistoryActivity) ApproveScreens.open(start, user, privilegePath, "维修审批历史");
        // Rows appear only after the server's answer is bound, so the wait is on the child count.
        assertTrue(StartSupport.idleUntil(() -> history.rvRepairRecords.getChildCount() > 0));
        StartSupport.settle(100);
        // Each user has one record, so child 0 is the only approval.
        assertEquals(1, history.adapter.getData().size());
        return StartSupport.visibleTexts(history.rvRepairRecords.getChildAt(0));
    }

    @Test
    public void theHistoryListsTheUsersApprovals() throws Exception {
        List<String> row = firstRow("admin", "maintenanceApproveHistory");
        assertTrue(row.toString(), row.containsAll(Arrays.asList("WX20261202001", "液压机", "王芳", "待确认", "审核时间：2026-12-02 17:30:00")));
    }

    @Test
    public void theSecondHistoryListsTheUsersApprovals() throws Exception {
        // A second privilege path opens the same activity class for another user.
        List<String> row = firstRow("zhaolei", "maintenanceApproveHistory2");
        assertTrue(row.toString(), row.containsAll(Arrays.asList("WX20261203001", "注塑机", "维修中", "审核时间：2026-12-03 16:00:00")));
    }

    /** Jobs 31-32: the approval's detail opened from the history offers 撤销; revoked, the order awaits approval again. */
    @Test
    public void theApproverRevokesHisApprovalFromItsDetail() throws Exception {
        MaintenanceApproveHistoryActivity history = (MaintenanceApproveHistoryActivity) ApproveScreens.open(start, "admin", "maintenanceApproveHistory", "维修审批历史");
        assertTrue(StartSupport.idleUntil(() -> history.rvRepairRecords.getChildCount() > 0));
        StartSupport.settle(100);
        // Tapping the row starts the detail, which follow returns as the activity the history
        // started.
        RepairScreens.tap(history.rvRepairRecords.getChildAt(0));
        Activity detail = start.follow(history);
        assertTrue(detail instanceof ApproveDetailActivity);
        // btn_refuse is the button expected to read 撤销 on this detail.
        Button revoke = detail.findViewById(R.id.btn_refuse);
        // Waits until the order number shows and the button is shown, both together.
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail).contains("WX20261202001") && revoke.isShown()));
        StartSupport.settle(100);
        assertEquals("撤销", revoke.getText().toString());
        // The approve button stays hidden, so revoking is the only action offered.
        assertTrue(!detail.findViewById(R.id.btn_approve).isShown());

        RepairScreens.tap(revoke);
        // The revoke goes through a confirm dialog before the detail finishes.
        ApproveScreens.confirmDialog();
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        // The order's status on the server changes once the revoke is confirmed.
        assertEquals("8", ApproveProbe.maintenanceStatus(start.server, "HDJM", "WX20261202001"));
    }
}
