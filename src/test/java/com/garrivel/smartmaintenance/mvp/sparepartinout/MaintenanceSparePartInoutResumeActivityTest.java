/*
 * Tests the screen listing the stock-out records tied to one maintenance order, launched with the
 * same extras the order's info tab passes. The first test reads the listed records, their layout,
 * the end of paging and a filter by applicant. The second raises a stock-out from the screen and
 * walks it through the parts screen and the remark screen, passing each result back by hand.
 * SpareProbe then checks the record and the stock on the server.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse.MaintenanceSparePartInfo;
import com.garrivel.smartmaintenance.bean.StockInoutResumeResponse.StockInoutResumeInfo;
import com.garrivel.smartmaintenance.mvp.devicelist.DeviceListActivityTest;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.SpareProbe;
import app.util2.ClickFilter;

/** The spare-part in/out records of one maintenance order, opened from its maintenance info tab, and a stock-out for the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class MaintenanceSparePartInoutResumeActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // the double-tap filter keeps the last tap of an earlier test, on another clock
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        assertTrue(start.storeLogin("HDJM", "wangfang", "123456"));
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /**
     * Lets 600 ms pass on the main looper, enough to get past the app's 500 ms double-tap filter.
     */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The Intent MaintenanceInfoFragment2 builds for its 出库 link (tv_out). */
    private MaintenanceSparePartInoutResumeActivity openOutRecords(String maintenanceID, boolean orderInMaintenance) throws Exception {
        Intent intent = new Intent(start.app, MaintenanceSparePartInoutResumeActivity.class);
        intent.putExtra("INOUT_TYPE", "out");
        intent.putExtra("TITLE", start.app.getString(R.string.part_related_out_record));
        // The record list passed in is empty, so the rows checked below come from the server for
        // MAINTENANCE_ID.
        intent.putExtra("RELATED_IN_OUT_RECORD", new ArrayList<StockInoutResumeInfo>());
        // This flag decides whether btnHandle, the stock-out button, is shown: false for the
        // finished order, true for the one in maintenance.
        intent.putExtra("IS_ADD_IN_OUT", orderInMaintenance);
        intent.putExtra("FROM", "RELATED_IN_OUT_RECORD");
        intent.putExtra("MAINTENANCE_ID", maintenanceID);
        MaintenanceSparePartInoutResumeActivity screen = (MaintenanceSparePartInoutResumeActivity) start.launch(intent);
        // Gives the first load time to start before the callers wait on it.
        StartSupport.settle(300);
        return screen;
    }

    @Test
    public void listsTheOutRecordsOfTheOrder() throws Exception {
        MaintenanceSparePartInoutResumeActivity screen = openOutRecords("WX20261205001", false);
        // Records are read from the adapter's data rather than from views, so rows off screen
        // count too.
        assertTrue(StartSupport.idleUntil(() -> !screen.adapter.getData().isEmpty()));
        List<String> numbers = new ArrayList<>();
        for (StockInoutResumeInfo record : screen.adapter.getData()) {
            numbers.add(record.getInout_id());
        }
        // the order's stock-in RK20261205002 and the other order's stock-out are not listed
        assertEquals(Collections.singletonList("CK20261205001"), numbers);
        // a finished order takes no more stock movements
        assertFalse(screen.btnHandle.isShown());
        assertTrue(StartSupport.visibleTexts(screen.mRecyclerView).contains("申请时间：2026-12-05 14:10:00"));
        // the count stands on its label's line, after it
        int[] label = new int[2];
        int[] count = new int[2];
        // Both positions are screen coordinates of the first row's views, index 0 x and index 1 y.
        screen.mRecyclerView.getChildAt(0).findViewById(R.id.tv_inout_count_key).getLocationOnScreen(label);
        screen.mRecyclerView.getChildAt(0).findViewById(R.id.tv_inout_count).getLocationOnScreen(count);
        // Equal y means the count sits on the label's line, and the smaller x puts the label
        // first.
        assertTrue(label[1] == count[1] && label[0] < count[0]);
        // The single record is the whole answer, so the load-more module ends rather than offering
        // another page.
        assertEquals(LoadMoreStatus.End, screen.adapter.getLoadMoreModule().getLoadMoreStatus());

        // the 申请人 filter lists the organisation's persons
        DeviceListActivityTest.pickFilter(screen.sfv, "申请人", "张伟");
        assertTrue(StartSupport.idleUntil(() -> screen.adapter.getData().isEmpty()));
        DeviceListActivityTest.pickFilter(screen.sfv, "张伟", "王芳");
        assertTrue(StartSupport.idleUntil(() -> screen.adapter.getData().size() == 1));
    }

    @Test
    public void stockOutForAnOrderInMaintenanceIsRecordedAgainstIt() throws Exception {
        MaintenanceSparePartInoutResumeActivity screen = openOutRecords("WX20261207001", true);
        // The button is only checked once the first refresh is over.
        assertTrue(StartSupport.idleUntil(() -> !screen.mSwipeRefreshLayout.isRefreshing()));
        assertTrue(screen.btnHandle.isShown());

        pause();
        // The add screen is taken from the next started Intent and launched by hand; opened is
        // kept so its result can be returned to this screen.
        screen.btnHandle.performClick();
        StartSupport.idle();
        Intent opened = shadowOf(start.app).getNextStartedActivity();
        SparePartAddInoutStockActivity add = (SparePartAddInoutStockActivity) start.launch(opened);
        // The parts list is ready once all five part-and-warehouse rows are there.
        assertTrue(StartSupport.idleUntil(() -> add.adapter.getData().size() == 5));
        StartSupport.settle(100);
        List<MaintenanceSparePartInfo> rows = add.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getSpare_parts_id().equals("BJ-003") && rows.get(i).getWarehouse_id().equals("CK01")) {
                // One tap on the increase button of the BJ-003 row in warehouse CK01 picks one of
                // that part.
                add.mRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btnIncrease).performClick();
                StartSupport.idle();
            }
        }
        pause();
        // Submitting opens the remark screen, launched from its Intent like the screens before.
        add.findViewById(R.id.btn_submit).performClick();
        StartSupport.idle();
        Intent remarkIntent = shadowOf(start.app).getNextStartedActivity();
        Activity remark = start.launch(remarkIntent);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("更换密封");
        pause();
        remark.findViewById(R.id.btn_submit).performClick();
        StartSupport.idle();
        // The remark screen's result is handed back to the add screen, which then sends the
        // stock-out and finishes.
        shadowOf(add).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertTrue(StartSupport.idleUntil(add::isFinishing));

        // the screen the order's tab opened closes too, so the tab reloads its records
        shadowOf(screen).receiveResult(opened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Passing the add screen's result to this screen makes it finish as well.
        assertTrue(screen.isFinishing());
        JSONObject record = SpareProbe.lastRecord(start.server);
        assertEquals("WX20261207001", record.getString("source_id"));
        assertEquals("out001", record.getString("inout_type"));
        // The record is tied to the order as source_id, with type out001, and the one part taken
        // leaves 39 of BJ-003 in CK01.
        assertEquals(39, SpareProbe.stock(start.server, "HDJM", "BJ-003", "CK01"));
    }
}
