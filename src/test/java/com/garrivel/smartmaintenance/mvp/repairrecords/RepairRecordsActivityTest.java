/*
 * Exercises the repair record lists reached from the Repair tab: the full list, a reporter's
 * submitted list and the saved-drafts list. Each test logs in through
 * RepairScreens.openFromRepairTab and waits until the list shows an exact sequence of order
 * numbers, read by orderNumbers. It then acts through a status tab, the search screen, a row's
 * swipe menu with its confirm dialog, or a tap on the row's content that opens the repair form.
 * RepairProbe and DeviceProbe read and seed repairs on the stub server, so each action is checked
 * both on screen and in the stored repair_status. orderNumbers is public static and is also used
 * by RepairRecordsActivity2Test.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.mvp.addrepair.AddRepairActivity;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.DeviceProbe;
import stubserver.RepairProbe;

/** Jobs 22-25: the repair records of the Repair tab (all / mine / saved), their status tabs and search, resuming a saved repair, revoking and deleting a repair. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class RepairRecordsActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /** The order numbers the list shows, once its answer arrived. */
    public static List<String> orderNumbers(RecyclerView rows) {
        // Forcing a measure and a layout at a fixed 1080 x 2400 px makes the RecyclerView bind and
        // attach rows for its current data even when no frame has run, so the loop below sees
        // them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2400);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (String text : StartSupport.visibleTexts(rows.getChildAt(i))) {
                // Only texts starting with BX are kept, so a row contributes its order number and
                // nothing else; rows are read in child order, top to bottom.
                if (text.startsWith("BX")) {
                    numbers.add(text);
                }
            }
        }
        return numbers;
    }

    private static boolean shows(RecyclerView rows, List<String> expected) {
        // The match is exact: the same numbers, the same count and the same order, so a list that
        // still holds a removed row, or puts rows in another order, fails.
        return expected.equals(orderNumbers(rows));
    }

    /** Taps the row's swipe-menu button with the text, then confirms the dialog that asks. */
    private static void swipeActionAndConfirm(RecyclerView rows, String number, String action) {
        View row = RepairScreens.rowWith(rows, number);
        assertNotNull(number, row);
        TextView button = ApproveScreens.findText(row, action);
        assertNotNull(action, button);
        // The swipe-menu button is the text's parent view, so tapping the text's parent fires the
        // menu action.
        RepairScreens.tap((View) button.getParent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The action only runs once the positive button of the newest dialog is tapped.
        RepairScreens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void browsesAllRepairsByStatusAndSearchesThemByDevice() throws Exception {
        // admin sees every submitted repair of HDJM; drafts are left out, so BX20261203001 is
        // missing here.
        Activity records = RepairScreens.openFromRepairTab(start, "HDJM", "admin", "123456", "报修记录");
        RecyclerView rows = records.findViewById(R.id.rv_repair_records);
        // drafts stay with their reporter; the newest repair comes first
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList("BX20261202001", "BX20261201001"))));
        // the list takes the screen below the bar and filters; a row names its fault type and priority
        assertTrue(rows.isShown() && rows.getHeight() > 0);
        List<String> row = StartSupport.visibleTexts(RepairScreens.rowWith(rows, "BX20261202001"));
        // Each expected text is matched whole, including its 报修时间 label.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("电气故障", "一般", "报修时间：2026-12-02 14:12:00")));

        RecyclerView tabs = records.findViewById(R.id.rv_repair_status);
        // Choosing the 待派工 status tab narrows the same list to BX20261202001.
        RepairScreens.tap(RepairScreens.rowWith(tabs, "待派工"));
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList("BX20261202001"))));

        // The title's right button opens a separate search screen with its own list of the same
        // id.
        RepairScreens.tap(records.findViewById(R.id.ib_title_right));
        Activity search = start.follow(records);
        assertTrue(search instanceof RepairRecordsSearchActivity);
        ((SearchView) search.findViewById(R.id.sv)).setQuery("冲床", true);
        RecyclerView found = search.findViewById(R.id.rv_repair_records);
        assertTrue(StartSupport.idleUntil(() -> shows(found, Arrays.asList("BX20261201001"))));
    }

    @Test
    public void reporterRevokesARepairWaitingForApproval() throws Exception {
        // false submits the repair instead of saving it as a draft, so it joins the submitted
        // list, first because it is the newest.
        String newer = DeviceProbe.submitRepair(start.server, "HDJM", "liuyang", "SB-002", "液压缸压力不足", false);
        Activity mine = RepairScreens.openFromRepairTab(start, "HDJM", "liuyang", "123456", "我的报修");
        RecyclerView rows = mine.findViewById(R.id.rv_repair_records);
        // The two rows are the new repair and the seeded one; the tests target the second row so
        // that acting on it cannot be confused with acting on the first.
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList(newer, "BX20261201001"))));

        // the second row's menu acts on the second row
        swipeActionAndConfirm(rows, "BX20261201001", "撤销");
        // called back, it is a draft of its reporter again and leaves the submitted list
        assertTrue(StartSupport.idleUntil(() -> "1".equals(RepairProbe.repair(start.server, "HDJM", "BX20261201001").getString("repair_status"))));
        // Once revoked, the repair leaves the submitted list while the newer one stays.
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList(newer))));
        // The other repair keeps status "2".
        assertEquals("2", RepairProbe.repair(start.server, "HDJM", newer).getString("repair_status"));
    }

    @Test
    public void reporterDeletesASavedRepair() throws Exception {
        // true saves the new repair as a draft, so it is listed under 暂存报修 above the seeded draft.
        String newer = DeviceProbe.submitRepair(start.server, "HDJM", "liuyang", "SB-001", "离合器打滑", true);
        Activity saved = RepairScreens.openFromRepairTab(start, "HDJM", "liuyang", "123456", "暂存报修");
        RecyclerView rows = saved.findViewById(R.id.rv_repair_records);
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList(newer, "BX20261203001"))));

        // the second row's menu acts on the second row
        swipeActionAndConfirm(rows, "BX20261203001", "删除");
        // Deleting removes the draft from the server entirely, so the probe returns null.
        assertTrue(StartSupport.idleUntil(() -> RepairProbe.repair(start.server, "HDJM", "BX20261203001") == null));
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList(newer))));
        // The other draft is untouched.
        assertNotNull(RepairProbe.repair(start.server, "HDJM", newer));
    }

    @Test
    public void reporterResumesASavedRepairAndSubmitsIt() throws Exception {
        Activity saved = RepairScreens.openFromRepairTab(start, "HDJM", "liuyang", "123456", "暂存报修");
        RecyclerView rows = saved.findViewById(R.id.rv_repair_records);
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList("BX20261203001"))));

        View row = RepairScreens.rowWith(rows, "BX20261203001");
        // Tapping the first child of the swipe layout's content view opens the row itself, not its
        // menu.
        RepairScreens.tap(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content)).getChildAt(0));
        // The wait is for an activity to be started; follow then picks it up.
        assertTrue(StartSupport.idleUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null));
        AddRepairActivity form = (AddRepairActivity) start.follow(saved);
        // the draft as saved: device and fault
        assertEquals("液压机", form.mEtName.getText().toString());
        assertEquals("液压站漏油", form.mEtRepairRemarks.getText().toString());

        form.mEtRepairRemarks.setText("液压站漏油，已停机");
        RepairScreens.tap(form.findViewById(R.id.btn_submit));
        assertTrue(StartSupport.idleUntil(form::isFinishing));
        JSONObject repair = RepairProbe.repair(start.server, "HDJM", "BX20261203001");
        // Submitting the edited draft moves it to status "2" and stores the new fault text.
        assertEquals("2", repair.getString("repair_status"));
        assertEquals("液压站漏油，已停机", repair.getString("fault_describe"));
    }
}
