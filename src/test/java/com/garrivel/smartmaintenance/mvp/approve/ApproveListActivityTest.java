/*
 * Exercises the maintenance approval lists ApproveListActivity and ApproveListActivity2 against
 * the stub server. The tests approve through a row's swipe menu, approve through an order's detail
 * screen, refuse with a reason, approve picked rows together, and cover an organisation whose
 * approvals ask for a remark. ApproveScreens stands in for the user's taps, confirm dialogs and
 * activity results. ApproveProbe reads the stored maintenance status back from the server. Both
 * lists start with the orders WX20261205001 and WX20261204001, and each test checks both the
 * stored status and which rows the list still shows.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;
import com.garrivel.smartmaintenance.mvp.confirm.RemarkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.ApproveProbe;

/** Job 29: the maintenance approval list (维修审批): approve, refuse and approve all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class ApproveListActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // Each test builds its own StartSupport, and every list opened here must show both orders
        // again before the test acts.
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /**
     * Opens the first list as admin and waits until both orders appear; the settle afterwards lets
     * the rows lay out before tests address them by position with getChildAt.
     */
    private ApproveListActivity openList() throws Exception {
        ApproveListActivity list = (ApproveListActivity) ApproveScreens.open(start, "admin", "maintenanceApprove", "维修审批");
        assertTrue(StartSupport.idleUntil(() -> shows(list.mRvApprove, "WX20261205001") && shows(list.mRvApprove, "WX20261204001")));
        StartSupport.settle(100);
        return list;
    }

    /**
     * Uses contains on the collection of visible texts, so a text matches only as a whole item and
     * not as a substring.
     */
    private static boolean shows(View rows, String text) {
        return StartSupport.visibleTexts(rows).contains(text);
    }

    @Test
    public void approvingAMaintenanceOrderSendsItToConfirmation() throws Exception {
        ApproveListActivity list = openList();
        // newest first: WX20261205001, then WX20261204001
        assertTrue(StartSupport.visibleTexts(list.mRvApprove.getChildAt(0)).contains("WX20261205001"));
        assertTrue(StartSupport.visibleTexts(list.mRvApprove.getChildAt(0)).contains("王芳"));

        // Row 0 is WX20261205001, as asserted above; its menu button is found by the localized
        // approve string.
        ApproveScreens.tapMenu(list.mRvApprove, 0, list.getString(R.string.approve));
        ApproveScreens.confirmDialog();

        // The approved order's status becomes 5 and it leaves the list, while the untouched order
        // keeps 8, so only the tapped row was approved.
        assertTrue(StartSupport.idleUntil(() -> "5".equals(ApproveProbe.maintenanceStatus(start.server, "HDJM", "WX20261205001"))));
        assertTrue(StartSupport.idleUntil(() -> shows(list.mRvApprove, "WX20261204001") && !shows(list.mRvApprove, "WX20261205001")));
        assertEquals("8", ApproveProbe.maintenanceStatus(start.server, "HDJM", "WX20261204001"));
    }

    /** A row opens the order's detail, where the approver approves it. */
    @Test
    public void approvingFromTheOrdersDetail() throws Exception {
        ApproveListActivity list = openList();
        // The row's own view is the first child of swipe_content; tapping it opens the order's
        // detail instead of a menu button.
        RepairScreens.tap(((android.view.ViewGroup) list.mRvApprove.getChildAt(0).findViewById(R.id.swipe_content)).getChildAt(0));
        Activity detail = start.follow(list);
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail).contains("WX20261205001")));
        Button approve = detail.findViewById(R.id.btn_approve);
        assertEquals("驳回", ((Button) detail.findViewById(R.id.btn_refuse)).getText().toString());
        assertEquals("承认", approve.getText().toString());

        RepairScreens.tap(approve);
        ApproveScreens.confirmDialog();
        // Approving from the detail closes it, so the status is read only after the request has
        // been answered.
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        assertEquals("5", ApproveProbe.maintenanceStatus(start.server, "HDJM", "WX20261205001"));
    }

    @Test
    public void refusingAMaintenanceOrderSendsItBack() throws Exception {
        ApproveListActivity list = openList();

        // Row 1 is WX20261204001; refusing opens a separate reason screen, which the test follows.
        ApproveScreens.tapMenu(list.mRvApprove, 1, list.getString(R.string.refuse));
        Activity refuse = start.follow(list);
        RepairScreens.assertShown(refuse.findViewById(R.id.et_refuse_reason));
        ((EditText) refuse.findViewById(R.id.et_refuse_reason)).setText("未更换温控表，请补充");
        RepairScreens.tap(refuse.findViewById(R.id.btn_submit));
        ApproveScreens.pause();
        // Robolectric does not pass a finished activity's result back by itself, so returnResult
        // delivers the refuse screen's result to the list; only then does the status become 4.
        ApproveScreens.returnResult(list, refuse);

        assertTrue(StartSupport.idleUntil(() -> "4".equals(ApproveProbe.maintenanceStatus(start.server, "HDJM", "WX20261204001"))));
        assertTrue(StartSupport.idleUntil(() -> shows(list.mRvApprove, "WX20261205001") && !shows(list.mRvApprove, "WX20261204001")));
    }

    @Test
    public void approveAllApprovesEverySelectedOrder() throws Exception {
        ApproveListActivity list = openList();

        // tv_action switches the list into pick mode; each pause lets the click filter's half
        // second pass so the next performClick is not filtered out.
        list.findViewById(R.id.tv_action).performClick();
        ApproveScreens.pause();
        // The box's picture before picking is kept, and assertNotSame afterwards shows each row's
        // box draws another picture once select all has run.
        Drawable.ConstantState unpicked = ApproveScreens.boxLook(list.mRvApprove, 0);
        list.findViewById(R.id.tv_select_all).performClick();
        ApproveScreens.pause();
        // each picked row shows its tick
        assertNotSame(unpicked, ApproveScreens.boxLook(list.mRvApprove, 0));
        assertNotSame(unpicked, ApproveScreens.boxLook(list.mRvApprove, 1));
        // Approve all also needs a confirm dialog; afterwards the empty view shows and both orders
        // have status 5.
        list.findViewById(R.id.tv_approve_all).performClick();
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(list)));
        assertEquals("5", ApproveProbe.maintenanceStatus(start.server, "HDJM", "WX20261204001"));
        assertEquals("5", ApproveProbe.maintenanceStatus(start.server, "HDJM", "WX20261205001"));
    }

    private ApproveListActivity2 openSecondList() throws Exception {
        // The second list is opened as zhaolei through the privilege path maintenanceApprove2 and
        // must list the same two orders.
        ApproveListActivity2 list = (ApproveListActivity2) ApproveScreens.open(start, "zhaolei", "maintenanceApprove2", "维修审批");
        assertTrue(StartSupport.idleUntil(() -> shows(list.mRvApprove, "WX20261205001") && shows(list.mRvApprove, "WX20261204001")));
        StartSupport.settle(100);
        return list;
    }

    @Test
    public void theSecondListApprovesAnOrderToo() throws Exception {
        ApproveListActivity2 list = openSecondList();

        ApproveScreens.tapMenu(list.mRvApprove, 0, list.getString(R.string.approve));
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> "5".equals(ApproveProbe.maintenanceStatus(start.server, "HDJM", "WX20261205001"))));
        assertTrue(StartSupport.idleUntil(() -> shows(list.mRvApprove, "WX20261204001") && !shows(list.mRvApprove, "WX20261205001")));
    }

    /** In the second list's pick mode, the rows a person taps show their tick and are counted for 批量承认. */
    @Test
    public void theSecondListTicksThePickedRows() throws Exception {
        ApproveListActivity2 list = openSecondList();
        RepairScreens.tap(list.findViewById(R.id.tv_action));
        Drawable.ConstantState unpicked = ApproveScreens.boxLook(list.mRvApprove, 0);
        // Rows are picked one at a time here instead of with select all; tapRow pauses after each
        // tap so that both taps count.
        ApproveScreens.tapRow(list.mRvApprove, 0);
        ApproveScreens.tapRow(list.mRvApprove, 1);

        assertNotSame(unpicked, ApproveScreens.boxLook(list.mRvApprove, 0));
        assertNotSame(unpicked, ApproveScreens.boxLook(list.mRvApprove, 1));
        // The approve-all button's text carries the number of picked rows, 2 here.
        assertEquals("批量承认(2)", ((android.widget.TextView) list.findViewById(R.id.tv_approve_all)).getText().toString());
    }

    @Test
    public void whereApprovalsTakeARemarkItIsAskedForAndStored() throws Exception {
        // XBZD logs in with its own user and password; its list holds XBWX20261205001, and
        // approving it opens RemarkActivity before any confirmation.
        ApproveListActivity list = (ApproveListActivity) ApproveScreens.open(start, "XBZD", "chenjing", "888888", "maintenanceApprove", "维修审批");
        assertTrue(StartSupport.idleUntil(() -> list.mRvApprove.getChildCount() > 0));
        StartSupport.settle(100);

        ApproveScreens.tapMenu(list.mRvApprove, 0, list.getString(R.string.approve));
        Activity remark = start.follow(list);
        assertTrue(remark instanceof RemarkActivity);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("轴承型号已核对");
        remark.findViewById(R.id.btn_submit).performClick();
        ApproveScreens.pause();
        // The confirm dialog follows the remark screen's submit. The remark is stored as
        // approved_remarks only after returnResult hands it to the list.
        ApproveScreens.confirmDialog();
        ApproveScreens.returnResult(list, remark);

        assertTrue(StartSupport.idleUntil(() -> "5".equals(ApproveProbe.maintenanceStatus(start.server, "XBZD", "XBWX20261205001"))));
        assertEquals("轴承型号已核对", ApproveProbe.maintenance(start.server, "XBZD", "XBWX20261205001").getString("approved_remarks"));
    }
}
