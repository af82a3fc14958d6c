/*
 * Checks the inspection history for one user. A finished order is listed while an order still open
 * for that user is not, and tapping the finished order opens its detail, which shows the plan
 * name.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 54: the inspection history and a finished order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class InspectHistoryActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    @Test
    public void finishedOrdersAreListedAndOpened() throws Exception {
        InspectHistoryActivity history = (InspectHistoryActivity) InspectScreens.open(start, "liuyang", "inspectHistory", "点检历史");
        InspectScreens.row(history.mRecyclerView, "DJ20261130001");
        List<String> shown = StartSupport.visibleTexts(history.mRecyclerView);
        // The shown texts serve as the failure message, so a failure prints what the list held.
        assertFalse(shown.toString(), shown.contains("DJ20261213001"));

        InspectScreens.tapRow(history.mRecyclerView, "DJ20261130001");
        InspectHistoryDetailActivity detail = (InspectHistoryDetailActivity) start.follow(history);
        // The detail fills in after loading, so its plan name is waited for.
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail).contains("冲床日点检")));
    }
}
