package com.garrivel.smartmaintenance.mvp.inspectapprove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.InspectProbe;

/** Job 53: accepting a completed inspection. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class InspectApproveListActivityTest {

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
    public void completedInspectionIsAccepted() throws Exception {
        InspectApproveListActivity list = (InspectApproveListActivity) InspectScreens.open(start, "admin", "inspectToBeAccepted", "点检待验收");
        InspectScreens.tapMenu(InspectScreens.row(list.mRvApprove, "DJ20261206001"), "承认");
        InspectScreens.confirmDialog();
        assertTrue(StartSupport.idleUntil(() -> "4".equals(InspectProbe.order(start.server, "HDJM", "DJ20261206001").getString("inspect_status"))));
        // the accepted order leaves the list
        assertTrue(StartSupport.idleUntil(() -> !StartSupport.visibleTexts(list).contains("DJ20261206001")));
        assertEquals("admin", InspectProbe.order(start.server, "HDJM", "DJ20261206001").getString("accept_user_id"));
    }
}
