/*
 * Drives maintenance orders through their detail screens against the stub server. It covers
 * starting and ending an order with reason, solution, workload, spare parts and a file; taking a
 * reason from the experience list or from the picker of the second detail screen; pausing an order
 * for missing stock; and continuing a paused order. Each sub-screen is opened by tapping a row on
 * the detail and caught with start.follow, then filled in and handed back with
 * ApproveScreens.returnResult. That way the detail receives what was picked as an activity result.
 * MaintenanceProbe reads the order's status and stored fields from the server, and
 * StartSupport.idleUntil waits for them to change.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;
import com.garrivel.smartmaintenance.mvp.experience.ExperienceActivity;
import com.garrivel.smartmaintenance.mvp.faultreason.FaultReasonActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.MaintenanceDetailActivity2;
import com.garrivel.smartmaintenance.mvp.unordereddetail.ReceiveOrderSuccessActivity2;
import com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity2;
import com.garrivel.smartmaintenance.mvp.unorderedlist.UnorderedListActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceorder.MaintenanceOrderSwitchStatusActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceorder.MaintenanceOrdersActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenanceWorkloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MaintenanceProbe;

/** Jobs 37 and 38: executing a maintenance order from its detail: start, fault reason and solution, workload, spare parts, a temporary save, the end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class MaintenanceDetailActivityTest {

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

    /** 王芳's orders, newest first; opens the one of the given row. */
    private MaintenanceDetailActivity open(int row, String id) throws Exception {
        // The user's 我的维修 list holds nine orders. The wait is on the adapter's count rather than
        // on the children, because not all nine rows need be laid out.
        MaintenanceOrdersActivity list = (MaintenanceOrdersActivity) ApproveScreens.open(start, "wangfang", "myMaintenance", "我的维修");
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 9));
        StartSupport.settle(100);
        // The row's id is checked before the tap, so a change in the list's order fails here
        // rather than opening the wrong detail.
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView.getChildAt(row)).contains(id));
        ApproveScreens.tapRow(list.mRecyclerView, row);
        MaintenanceDetailActivity detail = (MaintenanceDetailActivity) start.follow(list);
        // The detail is ready once detailBean is set with the loaded order.
        assertTrue(StartSupport.idleUntil(() -> detail.detailBean != null));
        StartSupport.settle(300);
        return detail;
    }

    /** Taps a shown control that has a size, as a person does. */
    private static void tap(View view) {
        // Fails on a hidden or unmeasured view, which performClick alone would still click.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // Lets the work the click posts run before the next step.
        ApproveScreens.pause();
    }

    /** A file: the 维修文件 row opens the file list, its add cell the system's file chooser, whose pick is handed back. */
    private java.io.File addFile(Activity detail) throws Exception {
        View fileRow = detail.findViewById(R.id.rl_upload_file);
        assertTrue(StartSupport.visibleTexts(fileRow).contains("维修文件"));
        // The value cell of the file row opens the file list.
        tap(detail.findViewById(R.id.et_maintenance_file_value));
        com.garrivel.smartmaintenance.mvp.chooseFile.ChooseFileActivity files = (com.garrivel.smartmaintenance.mvp.chooseFile.ChooseFileActivity) start.follow(detail);
        RecyclerView fileCells = files.findViewById(R.id.rv_file);
        // The list starts with a single cell, the add cell.
        assertTrue(StartSupport.idleUntil(() -> fileCells.getChildCount() == 1));
        tap(fileCells.getChildAt(0));
        // A temporary file with known content gives the chooser result a readable file. Its
        // generated name is what the server must record later.
        java.io.File picked = java.io.File.createTempFile("maint2-", "-report.txt");
        java.nio.file.Files.write(picked.toPath(), "检修记录".getBytes("UTF-8"));
        // The add cell starts an ACTION_GET_CONTENT chooser for a result.
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(files).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Takes the same start off the application's queue, so later checks of started activities
        // do not meet it.
        org.robolectric.Shadows.shadowOf(start.app).getNextStartedActivity();
        // The file's Uri is handed back as a chooser returns it, after which the list shows two
        // cells.
        org.robolectric.Shadows.shadowOf(files).receiveResult(chooser, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        assertTrue(StartSupport.idleUntil(() -> fileCells.getChildCount() == 2));
        TextView done = files.findViewById(R.id.tv_action);
        assertEquals("确定", done.getText().toString());
        tap(done);
        // Hands the file list's result back to the detail.
        ApproveScreens.returnResult(detail, files);
        // the added file shows in its cell
        android.widget.ImageView cell = detail.findViewById(R.id.iv_file_1);
        assertTrue(cell.isShown() && cell.getDrawable() != null);
        return picked;
    }

    @Test
    public void anOrderIsExecutedFromStartToEnd() throws Exception {
        MaintenanceDetailActivity detail = open(2, "WX20261208001");
        assertEquals("开始维修", detail.btnHandle.getText().toString());
        // Starting the order changes its server status and turns the button into 完成维修.
        tap(detail.btnHandle);
        assertTrue(StartSupport.idleUntil(() -> "4".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261208001"))));
        // The wait covers both the new label and the fault reason field, because that field is
        // filled right after.
        assertTrue(StartSupport.idleUntil(() -> "完成维修".contentEquals(detail.btnHandle.getText()) && detail.findViewById(R.id.et_fault_reason) != null));
        StartSupport.settle(300);

        ((EditText) detail.findViewById(R.id.et_fault_reason)).setText("温控表保险丝熔断");
        ((EditText) detail.findViewById(R.id.et_fault_solution)).setText("更换保险丝");
        View workloadRow = detail.findViewById(R.id.rl_maintenance_workload);
        assertTrue(StartSupport.visibleTexts(workloadRow).contains("维修工时"));
        tap(workloadRow);
        MaintenanceWorkloadActivity workload = (MaintenanceWorkloadActivity) start.follow(detail);
        StartSupport.settle(500);
        // the person holding the order, from the start of the work
        assertTrue(StartSupport.visibleTexts(workload).contains("王芳"));
        tap(workload.findViewById(R.id.btn_maintenance_workload_confirm));
        // The confirmed workload goes back to the detail.
        ApproveScreens.returnResult(detail, workload);

        // spare parts: 是, then one of the first part in the list
        MaintenanceSelectedSparePartsActivity parts = openParts(detail);
        RecyclerView partRows = parts.findViewById(R.id.recycler_view);
        // The + of the first part raises its count to one.
        tap(ApproveScreens.findText(partRows.getChildAt(0), "+"));
        tap(parts.findViewById(R.id.btn_submit));
        ApproveScreens.returnResult(detail, parts);
        // The row sums the picked parts: one kind, one piece.
        assertTrue(StartSupport.visibleTexts(detail.findViewById(R.id.rl_spare_parts)).contains("1种/1件"));

        java.io.File picked = addFile(detail);

        // A temporary save sends the fields but leaves the order's status as it was after the
        // start.
        tap(detail.btnTempSave);
        assertTrue(StartSupport.idleUntil(() -> "温控表保险丝熔断".equals(MaintenanceProbe.order(start.server, "HDJM", "WX20261208001").getString("fault_reason"))));
        assertEquals("4", MaintenanceProbe.status(start.server, "HDJM", "WX20261208001"));
        assertEquals(1, MaintenanceProbe.order(start.server, "HDJM", "WX20261208001").getJSONArray("parts").size());
        // The server stores the name of the picked file as the first entry of file_list.
        assertEquals(picked.getName(), MaintenanceProbe.order(start.server, "HDJM", "WX20261208001").getJSONArray("file_list").getJSONObject(0).getString("name"));
        StartSupport.settle(500);

        // The same button now ends the order: the status changes, the workload keeps the user's
        // id, and the detail closes.
        tap(detail.btnHandle);
        assertTrue(StartSupport.idleUntil(() -> "5".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261208001"))));
        assertEquals("wangfang", MaintenanceProbe.order(start.server, "HDJM", "WX20261208001").getJSONArray("maintenance_workload").getJSONObject(0).getString("maintenance_user_id"));
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
    }

    /** 是 for 是否使用备件, then the spare-parts row's list, once its parts show. */
    private MaintenanceSelectedSparePartsActivity openParts(Activity detail) throws Exception {
        // The yes/no choice opens its own list; its child 0 is the one tapped as 是.
        tap(detail.findViewById(R.id.tv_is_spare_parts));
        Activity yesNo = start.follow(detail);
        RecyclerView choices = yesNo.findViewById(R.id.rv_person);
        assertTrue(StartSupport.idleUntil(() -> choices.getChildCount() == 2));
        tap(choices.getChildAt(0));
        tap(detail.findViewById(R.id.rl_spare_parts));
        MaintenanceSelectedSparePartsActivity parts = (MaintenanceSelectedSparePartsActivity) start.follow(detail);
        RecyclerView partRows = parts.findViewById(R.id.recycler_view);
        // Waits for the part rows to be bound before the caller reads them.
        assertTrue(StartSupport.idleUntil(() -> partRows.getChildCount() > 0));
        StartSupport.settle(100);
        return parts;
    }

    /** 经验库 beside the fault reason lists the reasons found before for the fault group; the one picked fills the field. */
    @Test
    public void aFaultReasonIsTakenFromTheExperience() throws Exception {
        // Row 3 holds the order whose fault group has reasons from earlier orders.
        MaintenanceDetailActivity detail = open(3, "WX20261207001");
        TextView experience = detail.findViewById(R.id.tv_fault_reason_History);
        assertEquals("经验库", experience.getText().toString());
        tap(experience);
        ExperienceActivity list = (ExperienceActivity) start.follow(detail);
        // the two orders of the fault's group with a reason (one awaits approval), and the list's end row
        assertTrue(StartSupport.idleUntil(() -> list.adapter.getData().size() == 2 && list.rvExperience.getChildCount() == 3));
        StartSupport.settle(100);
        // A height above zero shows that the list was laid out, not only filled.
        assertTrue(list.rvExperience.getHeight() > 0);
        assertTrue(StartSupport.visibleTexts(list.rvExperience).contains("打料杆疲劳断裂"));

        // The row with that reason is tapped, and the list's result carries the reason back.
        tap(RepairScreens.rowWith(list.rvExperience, "打料杆疲劳断裂"));
        ApproveScreens.returnResult(detail, list);

        // The picked reason fills the field.
        assertEquals("打料杆疲劳断裂", ((EditText) detail.findViewById(R.id.et_fault_reason)).getText().toString());
    }

    /**
     * The '2' screens: the order 赵磊 takes goes from the result page (去维修) to its detail, where the
     * fault reason is picked from those found before, the workload opens on the taker, a file is added, and the order is ended.
     */
    @Test
    public void theSecondDetailTakesItsFaultReasonFromThePicker() throws Exception {
        UnorderedListActivity list = (UnorderedListActivity) ApproveScreens.open(start, "zhaolei", "unordered2", "待接单");
        // The user's 待接单 list holds a single order.
        assertTrue(StartSupport.idleUntil(() -> list.mRvUnordered.getChildCount() == 1));
        StartSupport.settle(100);
        tap(list.mRvUnordered.getChildAt(0));
        UnorderedDetailActivity2 order = (UnorderedDetailActivity2) start.follow(list);
        assertTrue(StartSupport.idleUntil(() -> order.detailBean != null));
        // Taking the order closes its screen and opens the result page.
        tap(order.findViewById(R.id.btn_receive));
        assertTrue(StartSupport.idleUntil(order::isFinishing));
        ReceiveOrderSuccessActivity2 result = (ReceiveOrderSuccessActivity2) start.follow(order);
        Button go = result.findViewById(R.id.btn_go_to_maintenance);
        assertEquals("去维修", go.getText().toString());
        tap(go);
        // the page asks for the order before it opens the detail
        assertTrue(StartSupport.idleUntil(() -> org.robolectric.Shadows.shadowOf(start.app).peekNextStartedActivity() != null));
        // follow can take the detail only once it has been started, which the wait above makes
        // sure of.
        MaintenanceDetailActivity2 detail = (MaintenanceDetailActivity2) start.follow(result);
        // The wait also covers the fault reason row that is read next.
        assertTrue(StartSupport.idleUntil(() -> detail.detailBean != null && detail.findViewById(R.id.rl_fault_reason) != null));
        StartSupport.settle(300);

        View reasonRow = detail.findViewById(R.id.rl_fault_reason);
        assertTrue(StartSupport.visibleTexts(reasonRow).contains("故障原因"));
        tap(reasonRow);
        FaultReasonActivity reasons = (FaultReasonActivity) start.follow(detail);
        // the reasons found before in the order's fault group, and 其他
        assertTrue(StartSupport.idleUntil(() -> reasons.rvFaultReason.getChildCount() == 3));
        StartSupport.settle(100);
        tap(RepairScreens.rowWith(reasons.rvFaultReason, "打料杆疲劳断裂"));
        ApproveScreens.returnResult(detail, reasons);
        // Once the picker's result is handed back, the row shows the picked reason.
        assertTrue(StartSupport.visibleTexts(reasonRow).contains("打料杆疲劳断裂"));
        ((EditText) detail.findViewById(R.id.et_fault_solution)).setText("更换打料杆");

        tap(detail.findViewById(R.id.rl_maintenance_workload));
        MaintenanceWorkloadActivity workload = (MaintenanceWorkloadActivity) start.follow(detail);
        StartSupport.settle(500);
        assertTrue(StartSupport.visibleTexts(workload).contains("赵磊"));
        tap(workload.findViewById(R.id.btn_maintenance_workload_confirm));
        ApproveScreens.returnResult(detail, workload);

        java.io.File picked = addFile(detail);

        // With no temporary save here, ending the order sends the reason, solution, workload and
        // file at once.
        tap(detail.btnHandle);
        assertTrue(StartSupport.idleUntil(() -> "5".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261211001"))));
        assertEquals("打料杆疲劳断裂", MaintenanceProbe.order(start.server, "HDJM", "WX20261211001").getString("fault_reason"));
        assertEquals(picked.getName(), MaintenanceProbe.order(start.server, "HDJM", "WX20261211001").getJSONArray("file_list").getJSONObject(0).getString("name"));
    }

    /** More of a part than is in stock: the order is paused with the reason picked in the pause-reason list. */
    @Test
    public void aPartShortOfStockPausesTheOrderWithThePickedReason() throws Exception {
        MaintenanceDetailActivity detail = open(3, "WX20261207001");
        MaintenanceSelectedSparePartsActivity parts = openParts(detail);
        RecyclerView partRows = parts.findViewById(R.id.recycler_view);
        // Only the laid-out rows are searched, so 交流接触器 must be among them.
        for (int i = 0; i < partRows.getChildCount(); i++) {
            if (StartSupport.visibleTexts(partRows.getChildAt(i)).contains("交流接触器")) {
                // three in stock
                ((EditText) partRows.getChildAt(i).findViewById(R.id.etAmount)).setText("5");
            }
        }
        // Submitting more than the stock brings up a confirm dialog first and then the
        // pause-reason dialog.
        tap(parts.findViewById(R.id.btn_submit));
        ApproveScreens.confirmDialog();

        // The pause reasons show in a DialogFragment found under this tag on the parts screen.
        androidx.fragment.app.DialogFragment pause = (androidx.fragment.app.DialogFragment) parts.getSupportFragmentManager().findFragmentByTag("showCasCodeSelectionPop");
        View dialog = pause.getDialog().getWindow().getDecorView();
        RecyclerView reasons = dialog.findViewById(R.id.recyclerView_pause);
        StartSupport.settle(100);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            // The click goes to the rl_selected view inside each row, not to the row itself.
            View row = reasons.getChildAt(i).findViewById(R.id.rl_selected);
            if (StartSupport.visibleTexts(row).contains("等待备件")) {
                tap(row);
            }
        }
        // Confirming sends the pause with the picked reason, which changes handle_status on the
        // server.
        tap(dialog.findViewById(R.id.btn_confim));

        assertTrue(StartSupport.idleUntil(() -> "2".equals(MaintenanceProbe.order(start.server, "HDJM", "WX20261207001").getString("handle_status"))));
    }

    /** The order is paused from its detail (等待备件); opened again it offers 继续维修, which puts it back in work. */
    @Test
    public void aPausedOrderIsContinued() throws Exception {
        // The list is opened here rather than through open(), because the detail is returned to it
        // and opened again from it.
        MaintenanceOrdersActivity list = (MaintenanceOrdersActivity) ApproveScreens.open(start, "wangfang", "myMaintenance", "我的维修");
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 9));
        StartSupport.settle(100);
        MaintenanceDetailActivity detail = openRow(list, "WX20261207001");
        // The title's right button opens the list of status switches.
        tap(detail.mIbTitleRight);
        MaintenanceOrderSwitchStatusActivity switcher = (MaintenanceOrderSwitchStatusActivity) start.follow(detail);
        RecyclerView items = switcher.recyclerView;
        assertTrue(StartSupport.idleUntil(() -> items.getChildCount() > 0));
        for (int i = 0; i < items.getChildCount(); i++) {
            if (StartSupport.visibleTexts(items.getChildAt(i)).contains("等待备件")) {
                tap(items.getChildAt(i));
            }
        }
        // The pick goes back to the detail, which sends the pause and then closes.
        ApproveScreens.returnResult(detail, switcher);
        assertTrue(StartSupport.idleUntil(() -> "2".equals(MaintenanceProbe.order(start.server, "HDJM", "WX20261207001").getString("handle_status"))));
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        // The closed detail's result goes to the list, which then shows the order as paused.
        ApproveScreens.returnResult(list, detail);
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(list.mRecyclerView).contains("维修中-等待备件")));

        MaintenanceDetailActivity paused = openRow(list, "WX20261207001");
        // A paused order's button reads 继续维修; tapping it sets handle_status again and turns the
        // label back to 完成维修.
        assertEquals("继续维修", paused.btnHandle.getText().toString());
        tap(paused.btnHandle);
        assertTrue(StartSupport.idleUntil(() -> "1".equals(MaintenanceProbe.order(start.server, "HDJM", "WX20261207001").getString("handle_status"))));
        assertTrue(StartSupport.idleUntil(() -> "完成维修".contentEquals(paused.btnHandle.getText())));
    }

    private MaintenanceDetailActivity openRow(MaintenanceOrdersActivity list, String id) throws Exception {
        // The last matching row wins; with no match the row stays -1 and is passed on as it is.
        int row = -1;
        for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
            if (StartSupport.visibleTexts(list.mRecyclerView.getChildAt(i)).contains(id)) {
                row = i;
            }
        }
        ApproveScreens.tapRow(list.mRecyclerView, row);
        MaintenanceDetailActivity detail = (MaintenanceDetailActivity) start.follow(list);
        // The loaded order's id is checked as well, so a tap on the wrong row fails here.
        assertTrue(StartSupport.idleUntil(() -> detail.detailBean != null && id.equals(detail.detailBean.getMaintenanceId())));
        StartSupport.settle(300);
        return detail;
    }
}
