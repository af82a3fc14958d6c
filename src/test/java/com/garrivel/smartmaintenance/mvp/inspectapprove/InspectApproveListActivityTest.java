/*
 * Drives the list of completed inspections that the admin user must accept. One test accepts order
 * DJ20261206001 from its row menu, and the other refuses it from its detail with a reason. Each
 * outcome is confirmed from the server's copy of the order through InspectProbe: inspect_status
 * becomes "4" on acceptance and "2" on refusal.
 */
package com.garrivel.smartmaintenance.mvp.inspectapprove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approve.ApproveRefuseActivity;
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
        // Acceptance is confirmed on the server first. The order then drops out of the list, and
        // its accept_user_id names the accepting user.
        assertTrue(StartSupport.idleUntil(() -> "4".equals(InspectProbe.order(start.server, "HDJM", "DJ20261206001").getString("inspect_status"))));
        // the accepted order leaves the list
        assertTrue(StartSupport.idleUntil(() -> !StartSupport.visibleTexts(list).contains("DJ20261206001")));
        assertEquals("admin", InspectProbe.order(start.server, "HDJM", "DJ20261206001").getString("accept_user_id"));
    }

    @Test
    public void inspectionIsRefusedFromItsDetail() throws Exception {
        InspectApproveListActivity list = (InspectApproveListActivity) InspectScreens.open(start, "admin", "inspectToBeAccepted", "点检待验收");
        InspectScreens.tapRow(list.mRvApprove, "DJ20261206001");
        InspectApproveDetailActivity detail = (InspectApproveDetailActivity) start.follow(list);
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail).contains("注塑机周点检")));
        // 驳回 is found by its text anywhere in the detail's window and opens ApproveRefuseActivity.
        InspectScreens.tapText(detail.getWindow().getDecorView(), "驳回");
        ApproveRefuseActivity refuse = (ApproveRefuseActivity) start.follow(detail);
        refuse.etRefuseReason.setText("液压油温超标，请复检");
        InspectScreens.click(refuse.findViewById(R.id.btn_submit));
        // The refuse screen's result is passed back to the detail by hand before the server is
        // waited on.
        InspectScreens.returnResult(detail, refuse);
        assertTrue(StartSupport.idleUntil(() -> "2".equals(InspectProbe.order(start.server, "HDJM", "DJ20261206001").getString("inspect_status"))));
        JSONObject order = InspectProbe.order(start.server, "HDJM", "DJ20261206001");
        // The reason typed on the refuse screen is stored word for word.
        assertEquals("液压油温超标，请复检", order.getString("refuse_reason"));
    }
}
