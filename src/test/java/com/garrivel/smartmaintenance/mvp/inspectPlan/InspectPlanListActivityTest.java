/*
 * Checks the inspection plan screens for the admin user. A plan is opened from the list and
 * stopped from its detail, and then the server's record and the reloaded list are read to confirm
 * it. A second path goes from a plan's detail, through its 点检信息 tab, to one project's standards
 * and on to one standard's text. InspectScreens opens each screen and taps its rows, start.follow
 * picks up each started activity, and InspectProbe reads the plan straight from the server.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.InspectProbe;

/** Job 45: the inspection plans (list, detail, stop). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class InspectPlanListActivityTest {

    /**
     * A new instance for each test, stopped after it.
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

    @Test
    public void planIsOpenedAndStopped() throws Exception {
        InspectPlanListActivity list = (InspectPlanListActivity) InspectScreens.open(start, "admin", "inspectPlan", "点检计划");
        InspectScreens.row(list.mRecyclerView, "冲床日点检");
        assertTrue(StartSupport.visibleTexts(list).contains("注塑机周点检"));

        InspectScreens.tapRow(list.mRecyclerView, "冲床日点检");
        InspectPlanDetailActivity detail = (InspectPlanDetailActivity) start.follow(list);
        // detailResponse stays null until the detail's answer arrives, so reading the plan id
        // before this wait would fail.
        assertTrue(StartSupport.idleUntil(() -> detail.detailResponse != null));
        assertEquals("DJ-001", detail.detailResponse.getInspect_plan_id());
        InspectScreens.click(detail.mTvAction);
        // Stopping asks for confirmation first. After the stop succeeds the detail shows 停用成功 and
        // finishes.
        InspectScreens.confirmDialog();
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // The is_start flag is read from the server's copy of DJ-001, not from the screen.
        assertFalse(InspectProbe.plan(start.server, "HDJM", "DJ-001").getBooleanValue("is_start"));

        // the list comes back showing the started plans only
        list.onResume();
        // onResume is called by hand so the list loads again, as it would when the user comes back
        // to it; of the two plans, only 注塑机周点检 remains.
        assertTrue(StartSupport.idleUntil(() -> list.planAdapter.getData().size() == 1));
        assertEquals("注塑机周点检", list.planAdapter.getData().get(0).getInspect_plan_name());
    }

    @Test
    public void planStandardsAreRead() throws Exception {
        InspectPlanListActivity list = (InspectPlanListActivity) InspectScreens.open(start, "admin", "inspectPlan", "点检计划");
        InspectScreens.tapRow(list.mRecyclerView, "冲床日点检");
        InspectPlanDetailActivity detail = (InspectPlanDetailActivity) start.follow(list);
        assertTrue(StartSupport.idleUntil(() -> detail.detailResponse != null));
        // The project rows sit in the detail's inspectInfoFragment on the 点检信息 tab, so the tab is
        // chosen before its rows are tapped.
        InspectScreens.tapText(detail.magicIndicator, "点检信息");
        InspectScreens.tapRow(detail.inspectInfoFragment.rvPlanProject, "润滑油位");
        InspectPlanStandardListActivity standards = (InspectPlanStandardListActivity) start.follow(detail);
        InspectScreens.tapRow(standards.rvInspectStandard, "油位高度");
        InspectPlanStandardDetailActivity standard = (InspectPlanStandardDetailActivity) start.follow(standards);
        // The standard detail screen shows the range text of 油位高度.
        assertTrue(StartSupport.visibleTexts(standard).contains("油位在20%~80%刻度之间"));
    }
}
