/*
 * Runs the repair record checks against the "2" record screens. swipeSecondRowAndConfirm seeds two
 * repairs for zhaolei, opens a tile, reads the order numbers in screen order through
 * RepairRecordsActivityTest.orderNumbers and confirms a swipe action on the second row. It returns
 * both numbers so a test can check that only the second changed on the server. The last test opens
 * a record's order detail and reads its pager pages.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;
import com.garrivel.smartmaintenance.mvp.repairdetail2.RepairDetailActivity2;
import com.garrivel.smartmaintenance.mvp.repairrecords.RepairRecordsActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DeviceProbe;
import stubserver.RepairProbe;

/** Jobs 24-26 on the "2" screens: revoking and deleting the swiped repair, a repair record opens its order detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class RepairRecordsActivity2Test {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /** Two repairs of zhaolei; the second row's menu action, confirmed; returns the numbers of the rows shown {first, second}. */
    private String[] swipeSecondRowAndConfirm(String tile, boolean temporary, String action) throws Exception {
        // Both repairs get the same temporary flag, so they land in the same list, submitted or
        // saved.
        DeviceProbe.submitRepair(start.server, "HDJM", "zhaolei", "SB-001", "离合器打滑", temporary);
        DeviceProbe.submitRepair(start.server, "HDJM", "zhaolei", "SB-002", "液压缸压力不足", temporary);
        Activity records = RepairScreens.openFromRepairTab(start, "HDJM", "zhaolei", "123456", tile);
        RecyclerView rows = records.findViewById(R.id.rv_repair_records);
        // The wait needs exactly two rows, so any leftover repair in that list for zhaolei would
        // stall it.
        assertTrue(StartSupport.idleUntil(() -> RepairRecordsActivityTest.orderNumbers(rows).size() == 2));
        // ids[0] is the top row and ids[1] the second, as the screen orders them.
        String[] ids = RepairRecordsActivityTest.orderNumbers(rows).toArray(new String[0]);
        // Inlined form of swipeActionAndConfirm: the action text's parent is the menu button,
        // confirmed through the newest dialog.
        RepairScreens.tap((View) ApproveScreens.findText(RepairScreens.rowWith(rows, ids[1]), action).getParent());
        RepairScreens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return ids;
    }

    @Test
    public void reporterRevokesTheSwipedRepair() throws Exception {
        String[] ids = swipeSecondRowAndConfirm("我的报修", false, "撤销");
        // The revoked repair goes back to status "1", while the first one keeps "2".
        assertTrue(StartSupport.idleUntil(() -> "1".equals(RepairProbe.repair(start.server, "HDJM", ids[1]).getString("repair_status"))));
        assertEquals("2", RepairProbe.repair(start.server, "HDJM", ids[0]).getString("repair_status"));
    }

    @Test
    public void reporterDeletesTheSwipedDraft() throws Exception {
        String[] ids = swipeSecondRowAndConfirm("暂存报修", true, "删除");
        // Only the swiped draft is deleted; the other one is still on the server.
        assertTrue(StartSupport.idleUntil(() -> RepairProbe.repair(start.server, "HDJM", ids[1]) == null));
        assertNotNull(RepairProbe.repair(start.server, "HDJM", ids[0]));
    }

    @Test
    public void recordOpensItsRepairOrderDetail() throws Exception {
        Activity records = RepairScreens.openFromRepairTab(start, "HDJM", "zhaolei", "123456", "报修记录");
        // For zhaolei the 报修记录 tile opens the "2" activity, not the first one.
        assertTrue(records instanceof RepairRecordsActivity2);
        RecyclerView rows = records.findViewById(R.id.rv_repair_records);
        assertTrue(StartSupport.idleUntil(() -> RepairScreens.rowWith(rows, "BX20261202001") != null));

        // the row's own view sits inside the swipe layout
        View row = RepairScreens.rowWith(rows, "BX20261202001");
        // Tapping inside the swipe layout's content opens the detail; tapping the row view itself
        // would reach the swipe layout.
        RepairScreens.tap(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content)).getChildAt(0));
        Activity detail = start.follow(records);
        assertTrue(detail instanceof RepairDetailActivity2);
        // The detail shows its order on pages of a ViewPager, and the texts are read only from the
        // current page.
        View page = detail.findViewById(R.id.view_pager);
        // the order as the server holds it: device, reporter, fault
        assertTrue(StartSupport.idleUntil(() -> {
            // Settling inside the condition gives the pager's pages time to bind on each poll.
            StartSupport.settle(100);
            java.util.List<String> texts = StartSupport.visibleTexts(page);
            return texts.contains("注塑机") && texts.contains("王芳");
        }));
        // the fault page: the time it was reported, next to its label, and the time the fault occurred
        ((androidx.viewpager.widget.ViewPager) page).setCurrentItem(1);
        assertTrue(StartSupport.idleUntil(() -> {
            StartSupport.settle(100);
            java.util.List<String> texts = StartSupport.visibleTexts(page);
            int label = texts.indexOf("报修时间");
            // The time is the next visible text after its label, and is shown to the minute.
            return label >= 0 && "2026-12-02 14:12".equals(texts.get(label + 1));
        }));
        // A zero timestamp would format as 1970-01-01 00:00, so its absence shows the times came
        // from the order.
        assertTrue(!StartSupport.visibleTexts(page).contains("1970-01-01 00:00"));
    }
}
