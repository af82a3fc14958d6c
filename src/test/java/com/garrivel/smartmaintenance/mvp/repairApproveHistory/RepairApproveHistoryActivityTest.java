/*
 * Drives the repair approval history screens end to end against the stub server and checks the
 * server's repair status afterwards. Each test gets a fresh StartSupport, opens a history list as
 * a given user, waits for rows, taps one to open its detail and revokes the approval through a
 * confirm dialog. Screens started by a tap are picked up with start.follow, and results are handed
 * back by hand with ApproveScreens.returnResult. ApproveProbe reads and sets repair status
 * straight on the server. That lets one test move a repair on behind the open detail, and lets the
 * others prove what a revoke changed.
 */
package com.garrivel.smartmaintenance.mvp.repairApproveHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;
import com.garrivel.smartmaintenance.mvp.approve.RepairUnApproveActivity2;
import com.garrivel.smartmaintenance.mvp.repairdetail.RepairDetailActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail2.RepairDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ApproveProbe;

/** Job 30: the repair approval history (报修审批历史); job 32: revoking an approval from its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class RepairApproveHistoryActivityTest {

    /**
     * The seeded repair that admin's history shows first; the first three tests open it and read
     * its status back from the HDJM data on the server.
     */
    private static final String REPAIR = "BX20261202001";

    /**
     * Made anew before each test and stopped after it; its server field is what the probes read
     * and write.
     */
    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /**
     * Opens the history tile as admin and blocks until at least one row is attached, so
     * getChildAt(0) in the callers is never null; the short settle follows before any row is read.
     */
    private RepairApproveHistoryActivity openHistory() throws Exception {
        RepairApproveHistoryActivity history = (RepairApproveHistoryActivity) ApproveScreens.open(start, "admin", "repairApproveHistory", "报修审批历史");
        assertTrue(StartSupport.idleUntil(() -> history.rvRepairRecords.getChildCount() > 0));
        StartSupport.settle(100);
        return history;
    }

    /** Taps the first row and returns its detail once shown. */
    private RepairDetailActivity openDetail(RepairApproveHistoryActivity history) throws Exception {
        // Row 0 is the REPAIR row, as the first test asserts; the pause lets the tap go through
        // before follow collects the activity it started.
        history.rvRepairRecords.getChildAt(0).performClick();
        ApproveScreens.pause();
        RepairDetailActivity detail = (RepairDetailActivity) start.follow(history);
        // Both conditions are needed: detail is only set once the order arrives, and the revoke
        // and approve buttons are read only after their bar llBtn is shown.
        assertTrue(StartSupport.idleUntil(() -> detail.detail != null && detail.llBtn.getVisibility() == View.VISIBLE));
        StartSupport.settle(100);
        return detail;
    }

    @Test
    public void theHistoryListsTheUsersApprovalsAndOpensTheirDetail() throws Exception {
        RepairApproveHistoryActivity history = openHistory();
        // Passing row.toString() as the message prints every visible text of the row when the
        // order number is missing.
        List<String> row = StartSupport.visibleTexts(history.rvRepairRecords.getChildAt(0));
        assertTrue(row.toString(), row.contains(REPAIR));
        assertTrue(row.contains("注塑机"));
        assertTrue(row.contains("待派工"));
        assertTrue(row.contains("审核时间：2026-12-02 15:00:00"));

        RepairDetailActivity detail = openDetail(history);
        assertEquals(REPAIR, detail.repairId);
        // An already approved repair, opened from the history, offers revoking and hides
        // approving.
        assertEquals(View.VISIBLE, detail.btnRevoke.getVisibility());
        assertEquals(View.GONE, detail.btnApprove.getVisibility());
    }

    @Test
    public void revokingTheApprovalPutsTheRepairBackToApproval() throws Exception {
        RepairApproveHistoryActivity history = openHistory();
        RepairDetailActivity detail = openDetail(history);

        // Revoke, wait past the click filter, then confirm the dialog; success shows as the detail
        // finishing.
        detail.btnRevoke.performClick();
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        // Robolectric does not deliver activity results on its own, so the detail's result is
        // handed to the history, which then reloads.
        ApproveScreens.returnResult(history, detail);

        // The history shows its empty view because the revoked repair was the only row it held.
        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(history)));
        // Status "2" is the status the test name calls back to approval.
        assertEquals("2", ApproveProbe.repairStatus(start.server, "HDJM", REPAIR));
    }

    @Test
    public void anApprovalOvertakenMeanwhileCannotBeRevoked() throws Exception {
        RepairApproveHistoryActivity history = openHistory();
        RepairDetailActivity detail = openDetail(history);
        // meanwhile the repair is dispatched and moves on to maintenance
        ApproveProbe.setRepairStatus(start.server, "HDJM", REPAIR, "4");

        // The detail was loaded while the status was still the old one, so it still offers revoke;
        // only the server can refuse it.
        detail.btnRevoke.performClick();
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();

        // The refusal arrives as a toast; the detail stays open and the status the probe set is
        // left as it was.
        assertTrue(StartSupport.idleUntil(() -> "该审批已不能撤回".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!detail.isFinishing());
        assertEquals("4", ApproveProbe.repairStatus(start.server, "HDJM", REPAIR));
    }

    @Test
    public void theSecondHistoryShowsAnApprovalJustMadeAndRevokesIt() throws Exception {
        // zhaolei approves the first row of the second approval list through its row menu and a
        // confirm dialog; once it is approved the list is empty.
        RepairUnApproveActivity2 list = (RepairUnApproveActivity2) ApproveScreens.open(start, "zhaolei", "repairApprove2", "报修审批");
        assertTrue(StartSupport.idleUntil(() -> list.mRvRepairApprove.getChildCount() > 0));
        StartSupport.settle(100);
        ApproveScreens.tapMenu(list.mRvRepairApprove, 0, list.getString(R.string.approve));
        ApproveScreens.confirmDialog();
        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(list)));
        // The title's left button leaves the list so the second history can be opened from the
        // main screen.
        list.findViewById(R.id.ib_title_left).performClick();
        ApproveScreens.pause();

        RepairApproveHistoryActivity2 history = (RepairApproveHistoryActivity2) ApproveScreens.openFrom(start, ApproveScreens.main(start),
                "repairApproveHistory2", "报修审批历史");
        assertTrue(StartSupport.idleUntil(() -> history.rvRepairRecords.getChildCount() > 0));
        StartSupport.settle(100);
        // The adapter holds exactly one entry, the approval just made, and it shows as 待派工.
        assertEquals(1, history.adapter.getData().size());
        List<String> row = StartSupport.visibleTexts(history.rvRepairRecords.getChildAt(0));
        assertTrue(row.toString(), row.contains("BX20261201001") && row.contains("待派工"));

        history.rvRepairRecords.getChildAt(0).performClick();
        ApproveScreens.pause();
        RepairDetailActivity2 detail = (RepairDetailActivity2) start.follow(history);
        // Here the wait is on btnRevoke itself rather than a button bar.
        assertTrue(StartSupport.idleUntil(() -> detail.detail != null && detail.btnRevoke.getVisibility() == View.VISIBLE));
        detail.btnRevoke.performClick();
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        // Revoking from the second detail also puts the repair back to status "2".
        assertEquals("2", ApproveProbe.repairStatus(start.server, "HDJM", "BX20261201001"));
    }
}
