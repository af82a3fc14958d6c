/*
 * Walks the spare-part warning flow under Robolectric: the warning screen from its tile, the part
 * list behind one warning, then one part's detail. Each step taps a laid-out row, follows into the
 * activity it started and waits for that screen's adapter data before reading rows.
 */
package com.garrivel.smartmaintenance.mvp.sparepartwarning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.SparePartsDetailActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsmanage.SparePartsTiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import app.util2.ClickFilter;

/** Spare part warning: how many parts stand above / below their limits, the parts of one warning, one part's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class SparePartWarningActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // the double-tap filter keeps the last tap of an earlier test, on another clock
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    @Test
    public void understockWarningListsThePartsBelowTheirLowerLimit() throws Exception {
        SparePartWarningActivity warning = (SparePartWarningActivity) SparePartsTiles.open(start, "sparePartsWarning");
        // Three warning rows are expected, though only the first two are checked below.
        assertTrue(StartSupport.idleUntil(() -> warning.warningAdapter.getData().size() == 3));
        StartSupport.settle(100);
        // overstock: 液压密封圈 holds 52 of at most 50; understock: 交流接触器 holds 3 of at least 5
        List<String> many = StartSupport.visibleTexts(warning.mRecyclerView.getChildAt(0));
        // The row for the overstock warning shows its one part and that part's 52 pieces.
        assertTrue(many.toString(), many.containsAll(Arrays.asList("超储", "1", "52")));
        List<String> less = StartSupport.visibleTexts(warning.mRecyclerView.getChildAt(1));
        // The understock row likewise shows one part and its 3 pieces.
        assertTrue(less.toString(), less.containsAll(Arrays.asList("少储", "1", "3")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Tapping the second row, the understock warning, opens the parts under that warning.
        warning.mRecyclerView.getChildAt(1).performClick();
        StartSupport.idle();
        SparePartWarningListActivity list = (SparePartWarningListActivity) start.follow(warning);
        assertTrue(StartSupport.idleUntil(() -> !list.warningListAdapter.getData().isEmpty()));
        StartSupport.settle(100);
        // Only 交流接触器 falls below its lower limit, so the list holds exactly one part, BJ-002.
        assertEquals(1, list.warningListAdapter.getData().size());
        SparePartsDetail part = list.warningListAdapter.getData().get(0);
        assertEquals("BJ-002", part.getSpare_parts_id());
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView).contains("交流接触器"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The single row leads to that part's detail; the wait is on CJX2-1810, a text that shows
        // once the detail has loaded.
        list.mRecyclerView.getChildAt(0).performClick();
        StartSupport.idle();
        SparePartsDetailActivity detail = (SparePartsDetailActivity) start.follow(list);
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail).contains("CJX2-1810")));
    }
}
