/*
 * Drives the spare-part in/out history screens under Robolectric against what StartSupport starts.
 * Each test stores a login first and opens its screen from a tile through SparePartsTiles. List
 * order and content are checked on the adapter's data, and a row's content on the visible texts of
 * its laid-out child. The detail and search screens are reached by tapping, then following the
 * activity the tap started or launching its intent. pick chains one selection list and hands its
 * result back by hand, and the advanced test does the same for the filter screen, pausing and
 * resuming the list around that result.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.StockInoutResumeResponse.StockInoutResumeInfo;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceInoutResumeDetailActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsmanage.SparePartsTiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.util2.ClickFilter;

/** Warehouse-in / outbound history: the records of one direction, newest first, their detail, the search by number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class SparePartInoutResumeActivityTest {

    /**
     * One instance per test: created in startServer and stopped in stop, and every screen step
     * below goes through it.
     */
    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // the double-tap filter keeps the last tap of an earlier test, on another clock
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        // Every test needs the stored login, so a failed login stops the test here rather than on
        // an unexpected screen later.
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /**
     * Reduces rows to their record numbers in adapter order, so one equality check covers both
     * which records arrived and their order; no rows give an empty list.
     */
    private static List<String> numbers(List<StockInoutResumeInfo> rows) {
        List<String> numbers = new ArrayList<>();
        for (StockInoutResumeInfo row : rows) {
            numbers.add(row.getInout_id());
        }
        return numbers;
    }

    @Test
    public void outboundHistoryListsTheOutRecordsAndOpensOne() throws Exception {
        SparePartInoutResumeActivity screen = (SparePartInoutResumeActivity) SparePartsTiles.open(start, "outboundHistory");
        // The first load fills the adapter asynchronously; settle then lets the rows be laid out
        // before any child view is read.
        assertTrue(StartSupport.idleUntil(() -> !screen.adapter.getData().isEmpty()));
        StartSupport.settle(100);
        // Only the two outbound records appear, the later date first: 05001 of the 5th before
        // 04001 of the 4th.
        assertEquals(Arrays.asList("CK20261205001", "CK20261204001"), numbers(screen.adapter.getData()));
        // Child 0 is the first laid-out row, the newest record, so its texts must hold that
        // record's number and fields.
        List<String> first = StartSupport.visibleTexts(screen.mRecyclerView.getChildAt(0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("CK20261205001", "维修领用", "备件总库", "王芳")));

        // Moves the looper clock 600 ms ahead before the tap, the same spacing every tap in these
        // tests gets, so taps stay apart for the click filter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Child 1 is the older record, CK20261204001, whose detail is checked next.
        screen.mRecyclerView.getChildAt(1).performClick();
        StartSupport.idle();
        DeviceInoutResumeDetailActivity detail = (DeviceInoutResumeDetailActivity) start.follow(screen);
        // The detail fills in after it starts, so the wait is on one of its texts, not on the
        // activity existing.
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail).contains("注塑机维修领用")));
        List<String> texts = StartSupport.visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("CK20261204001", "冲压车间二级库", "王芳")));
        // the parts tab: one kind, two pieces
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail.sparePartFragment.getView()).contains("液压密封圈")));
        assertTrue(StartSupport.visibleTexts(detail.sparePartFragment.getView()).contains("共1种 数量2"));
    }

    @Test
    public void searchByNumberFindsTheRecord() throws Exception {
        SparePartInoutResumeActivity screen = (SparePartInoutResumeActivity) SparePartsTiles.open(start, "warehouseHistory");
        assertTrue(StartSupport.idleUntil(() -> !screen.adapter.getData().isEmpty()));
        // The warehouse-in tile lists the RK records rather than the CK ones, again with the later
        // date first.
        assertEquals(Arrays.asList("RK20261205002", "RK20261201001"), numbers(screen.adapter.getData()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The title's right button starts the search-by-number screen.
        screen.mIbTitleRight.performClick();
        StartSupport.idle();
        SparePartInoutResumeSearchActivity search = (SparePartInoutResumeSearchActivity) start.follow(screen);
        SearchView searchView = search.mSvMaintenanceResume;
        // Passing true submits the query. "1201" is a fragment of a number: RK20261201001 contains
        // it, while RK20261205002 does not.
        searchView.setQuery("1201", true);
        // The wait ends only once the results hold exactly one row.
        assertTrue(StartSupport.idleUntil(() -> search.adapter.getData().size() == 1));
        assertEquals(Arrays.asList("RK20261201001"), numbers(search.adapter.getData()));
    }

    /** Taps the field, picks the row with the label from the list it opens, hands the choice back. */
    private void pick(Activity screen, int field, String label) throws Exception {
        // The tapped field only records a started intent, so the helper launches it itself, taps
        // the labelled row and hands the list's result back to screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.findViewById(field).performClick();
        StartSupport.idle();
        Intent opened = shadowOf(start.app).getNextStartedActivity();
        // Launching through start makes the list a live activity whose rows can load and be
        // tapped.
        Activity list = start.launch(opened);
        RecyclerView rows = list.findViewById(R.id.rv_person);
        // The list's entries load after launch, so the row is waited for before the tap.
        assertTrue(StartSupport.idleUntil(() -> RepairScreens.rowWith(rows, label) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RepairScreens.rowWith(rows, label).performClick();
        // The list's result code and intent are delivered to screen against the same intent that
        // opened it; the field must then read the label.
        shadowOf(screen).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(label, ((TextView) screen.findViewById(field)).getText().toString());
    }

    /** 更多筛选: its fields are labelled, the in types of the code list and the organisation's users are offered; both filter the records. */
    @Test
    public void advancedSearchFiltersByTypeAndOperator() throws Exception {
        SparePartInoutResumeActivity screen = (SparePartInoutResumeActivity) SparePartsTiles.open(start, "warehouseHistory");
        // Two in records before filtering, the same two the search test lists.
        assertTrue(StartSupport.idleUntil(() -> screen.adapter.getData().size() == 2));
        View more = null;
        // The four filter slots are scanned for the one showing 更多筛选, so the test does not depend
        // on its position; with no match, more stays null and the click throws.
        for (int id : new int[]{R.id.ll_filter1, R.id.ll_filter2, R.id.ll_filter3, R.id.ll_filter4}) {
            if (StartSupport.visibleTexts(screen.sfv.findViewById(id)).contains("更多筛选")) {
                more = screen.sfv.findViewById(id);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        more.performClick();
        StartSupport.idle();
        Intent opened = shadowOf(start.app).getNextStartedActivity();
        SparePartInoutResumeSearchMoreActivity search = (SparePartInoutResumeSearchMoreActivity) start.launch(opened);
        // All four field labels are present before any choice is made.
        assertTrue(StartSupport.visibleTexts(search).containsAll(Arrays.asList("开始时间", "结束时间", "操作人", "入库类型")));
        // The type is chosen before the operator; each pick checks its field shows the chosen
        // label.
        pick(search, R.id.tv_inout_type_value, "维修退库");
        pick(search, R.id.tv_operate_person_value, "王芳");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        search.findViewById(R.id.btn_confirm).performClick();
        // back on the list: the result arrives, then the list resumes and reloads
        ActivityController<?> list = null;
        // Finds the list's controller among those start holds by comparing its activity with
        // screen.
        for (ActivityController<?> controller : start.controllers) {
            list = controller.get() == screen ? controller : list;
        }
        // The result is delivered between pause and resume, the order a returning activity meets
        // it.
        list.pause();
        shadowOf(screen).receiveResult(opened, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        list.resume();

        // Of the two records, only RK20261205002 matches both the chosen type and operator, so the
        // reloaded list must hold just that one.
        assertTrue(StartSupport.idleUntil(() -> numbers(screen.adapter.getData()).equals(Arrays.asList("RK20261205002"))));
    }
}
