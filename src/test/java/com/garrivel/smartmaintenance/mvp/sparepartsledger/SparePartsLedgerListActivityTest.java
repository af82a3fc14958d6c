/*
 * Walks the spare-parts ledger under Robolectric: the ledger list from its tile, then one part's
 * detail with stock per warehouse, then that part's stock-in history. Each screen is reached by
 * tapping in the previous one and following the activity it started. Waits poll for data that
 * loads after a screen starts before its views are read.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.SparePartDetailInoutDetail;
import com.garrivel.smartmaintenance.mvp.sparepartsmanage.SparePartsTiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.util2.ClickFilter;

/** Spare parts ledger: the organisation's parts, one part's detail with its stock per warehouse, its stock-in history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class SparePartsLedgerListActivityTest {

    /**
     * One instance per test, created in startServer and stopped in stop.
     */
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

    /**
     * Moves the main looper clock 600 ms ahead. Every tap in this test is preceded by it, keeping
     * taps apart for the click filter.
     */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Searches only laid-out children, so an off-screen row is not found. The first row whose
     * texts contain the text wins, and a miss fails with all visible texts in the message.
     */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartSupport.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + StartSupport.visibleTexts(list));
    }

    @Test
    public void ledgerOpensAPartWithItsStockAndInHistory() throws Exception {
        SparePartsLedgerListActivity ledger = (SparePartsLedgerListActivity) SparePartsTiles.open(start, "sparePartsLedger");
        // The recycler view returns a plain adapter, so it is cast to BaseQuickAdapter to read its
        // data; three parts are expected.
        assertTrue(StartSupport.idleUntil(() -> ((BaseQuickAdapter<?, ?>) ledger.mRecyclerView.getAdapter()).getData().size() == 3));
        StartSupport.settle(100);
        List<String> texts = StartSupport.visibleTexts(ledger.mRecyclerView);
        // The last entry is one row's warehouse names joined by a comma, for a part held in both
        // warehouses.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("深沟球轴承", "交流接触器", "液压密封圈", "备件总库,冲压车间二级库")));

        pause();
        // The part is picked by its name rather than by position, so row order does not matter
        // here.
        rowShowing(ledger.mRecyclerView, "深沟球轴承").performClick();
        StartSupport.idle();
        SparePartsDetailActivity detail = (SparePartsDetailActivity) start.follow(ledger);
        // The wait is on 6205-2RS, a text of the chosen part that shows only once its detail has
        // loaded.
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail).contains("6205-2RS")));
        StartSupport.settle(200);
        List<String> warehouses = StartSupport.visibleTexts(detail.warehouseFragment.getView());
        // Each warehouse name with its count: 24 in 备件总库 and 6 in 冲压车间二级库.
        assertTrue(warehouses.toString(), warehouses.containsAll(Arrays.asList("备件总库", "24", "冲压车间二级库", "6")));

        pause();
        // This button starts the part's stock-in history.
        detail.findViewById(R.id.btn_in_resume).performClick();
        StartSupport.idle();
        SparePartDetailInoutResumeActivity resume = (SparePartDetailInoutResumeActivity) start.follow(detail);
        assertTrue(StartSupport.idleUntil(() -> resume.resumeAdapter.getData().size() == 2));
        List<String> numbers = new ArrayList<>();
        for (SparePartDetailInoutDetail line : resume.resumeAdapter.getData()) {
            numbers.add(line.getInout_id() + ":" + line.getIn_count());
        }
        // Each entry pairs the record number with its in count, newest first: 1 piece, then 20.
        assertEquals(Arrays.asList("RK20261205002:1", "RK20261201001:20"), numbers);
    }
}
