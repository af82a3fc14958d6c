package com.garrivel.smartmaintenance.mvp.maintenanceApproveHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        assertTrue(StartSupport.idleUntil(() -> history.rvRepairRecords.getChildCount() > 0));
        StartSupport.settle(100);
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
        List<String> row = firstRow("zhaolei", "maintenanceApproveHistory2");
        assertTrue(row.toString(), row.containsAll(Arrays.asList("WX20261203001", "注塑机", "维修中", "审核时间：2026-12-03 16:00:00")));
    }
}
