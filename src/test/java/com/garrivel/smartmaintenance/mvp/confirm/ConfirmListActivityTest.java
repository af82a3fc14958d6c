/*
 * Runs the confirm screens under Robolectric against a stub server that is started anew for each
 * test. Each test opens a list or detail screen as a logged-in user and waits with
 * StartSupport.idleUntil until the server's orders show. It then taps an OK or NG action, pauses
 * and accepts the dialog. MaintenanceProbe then reads the order back from the server to check its
 * status and fields. In the remark case, the remark screen's result is handed back to the list
 * with ApproveScreens.returnResult before the order is checked.
 */
package com.garrivel.smartmaintenance.mvp.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MaintenanceProbe;

/** Job 44: the reporter confirms a finished maintenance order (OK) or sends it back (NG). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class ConfirmListActivityTest {

    /**
     * Holds the app start-up and the stub server for one test. It is made in startServer and
     * stopped in stop, so no server state carries over to the next test.
     */
    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // the click filter's last click would otherwise block the first click of the next test
        app.util2.ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    @Test
    public void confirmingOkFinishesTheOrder() throws Exception {
        // Opens the list as the given user on the given path; the cast fails at once if that path
        // leads to a different screen.
        ConfirmListActivity list = (ConfirmListActivity) ApproveScreens.open(start, "liuyang", "toBeConfirmed", "待确认");
        // the order and the list's end row
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(list.mRvConfirm).contains("WX20261209001")));
        // Gives the list 100 ms more after the row appears, before its swipe menu is tapped.
        StartSupport.settle(100);

        // Row 0 is the first laid-out row, and the menu item is found by the localized ok text
        // rather than by an id.
        ApproveScreens.tapMenu(list.mRvConfirm, 0, list.getString(R.string.ok));
        ApproveScreens.confirmDialog();

        // The order's status on the server must reach "6"; the rows shown in the list are then
        // checked with a wait of their own.
        assertTrue(StartSupport.idleUntil(() -> "6".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261209001"))));
        // 刘洋's other order to confirm stays
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(list.mRvConfirm).contains("WX20261202001")
                && !StartSupport.visibleTexts(list.mRvConfirm).contains("WX20261209001")));
    }

    @Test
    public void theSecondListSendsAnOrderBackWithNg() throws Exception {
        // The second list uses another user and path but waits for its row in the same way as the
        // first list.
        ConfirmListActivity2 list = (ConfirmListActivity2) ApproveScreens.open(start, "zhaolei", "toBeConfirmed2", "待确认");
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(list.mRvConfirm).contains("WX20261210001")));
        StartSupport.settle(100);

        ApproveScreens.tapMenu(list.mRvConfirm, 0, list.getString(R.string.ng));
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> "4".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261210001"))));
        // After NG, the order's maintenance_user_id and refuse_reason are read back from the
        // server; the reason is the fixed text 确认NG.
        assertEquals("wangfang", MaintenanceProbe.order(start.server, "HDJM", "WX20261210001").getString("maintenance_user_id"));
        assertEquals("确认NG", MaintenanceProbe.order(start.server, "HDJM", "WX20261210001").getString("refuse_reason"));
    }

    /** An organisation that asks for the confirm remark (XBZD) opens the remark screen; the remark reaches the order. */
    @Test
    public void confirmingWithTheRemarkTheOrganisationAsksFor() throws Exception {
        // The five-argument open also names the organisation and password, so this test logs in to
        // XBZD, and the probe reads the order under that organisation.
        ConfirmListActivity list = (ConfirmListActivity) ApproveScreens.open(start, "XBZD", "chenjing", "888888", "toBeConfirmed", "待确认");
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(list.mRvConfirm).contains("XBWX20261208001")));
        StartSupport.settle(100);

        ApproveScreens.tapMenu(list.mRvConfirm, 0, list.getString(R.string.ok));
        // Under XBZD, tapping OK starts RemarkActivity instead of showing a dialog; follow returns
        // that started screen.
        RemarkActivity remark = (RemarkActivity) start.follow(list);
        android.widget.EditText field = remark.findViewById(R.id.et_remark);
        assertEquals("请输入备注", field.getHint().toString());
        field.setText("主轴温度正常");
        android.widget.Button submit = remark.findViewById(R.id.btn_submit);
        // A width above zero shows the button was laid out, so the click goes to a button a user
        // could see.
        assertTrue(submit.getWidth() > 0 && submit.getText().length() > 0);
        submit.performClick();
        // The pause lets the click go through before the dialog is looked for; returnResult then
        // delivers the remark screen's result to the list.
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();
        ApproveScreens.returnResult(list, remark);

        assertTrue(StartSupport.idleUntil(() -> "6".equals(MaintenanceProbe.status(start.server, "XBZD", "XBWX20261208001"))));
        // The text typed into et_remark reaches the order as approved_remarks.
        assertEquals("主轴温度正常", MaintenanceProbe.order(start.server, "XBZD", "XBWX20261208001").getString("approved_remarks"));
    }

    /** On the '2' screens the reporter opens the order and confirms it OK on its detail (HDJM asks no remark). */
    @Test
    public void theSecondDetailConfirmsAnOrderOk() throws Exception {
        ConfirmDetailActivity2 detail = openSecondDetail();
        android.widget.Button ok = detail.findViewById(R.id.btn_approve);
        // The approve button must be laid out and must read 确认OK before it is clicked.
        assertTrue(ok.getWidth() > 0 && "确认OK".equals(ok.getText().toString()));
        ok.performClick();
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> "6".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261210001"))));
        // After the server update, the detail screen closes itself.
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
    }

    /** ... and sends it back with 确认NG on the detail: it goes back in work to its repairman. */
    @Test
    public void theSecondDetailSendsAnOrderBackWithNg() throws Exception {
        ConfirmDetailActivity2 detail = openSecondDetail();
        android.widget.Button ng = detail.findViewById(R.id.btn_refuse);
        // The refuse button must be laid out and must read 确认NG.
        assertTrue(ng.getWidth() > 0 && "确认NG".equals(ng.getText().toString()));
        ng.performClick();
        ApproveScreens.pause();
        ApproveScreens.confirmDialog();

        assertTrue(StartSupport.idleUntil(() -> "4".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261210001"))));
        // The NG from the detail leaves the same maintenance_user_id as the NG from the second
        // list does.
        assertEquals("wangfang", MaintenanceProbe.order(start.server, "HDJM", "WX20261210001").getString("maintenance_user_id"));
    }

    /**
     * Both detail tests start here: this opens the second list, taps its first row and returns the
     * detail once it shows the order.
     */
    private ConfirmDetailActivity2 openSecondDetail() throws Exception {
        ConfirmListActivity2 list = (ConfirmListActivity2) ApproveScreens.open(start, "zhaolei", "toBeConfirmed2", "待确认");
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(list.mRvConfirm).contains("WX20261210001")));
        StartSupport.settle(100);
        // A plain row tap, unlike tapMenu, opens the detail screen instead of the swipe menu.
        ApproveScreens.tapRow(list.mRvConfirm, 0);
        ConfirmDetailActivity2 detail = (ConfirmDetailActivity2) start.follow(list);
        // the detail's tabs come after its settings and the order arrive
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(detail).contains("WX20261210001")));
        StartSupport.settle(100);
        return detail;
    }
}
