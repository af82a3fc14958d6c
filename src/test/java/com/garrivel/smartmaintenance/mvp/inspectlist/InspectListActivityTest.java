/*
 * Walks the inspection order screens against the server that StartSupport starts. The tests cover
 * listing, filtering and searching a user's orders; starting, skipping, adjusting, reassigning or
 * marking an order; filling each project's standard values; attaching a picture; and submitting
 * the workload. Screens are reached by taps through InspectScreens and picked up with start.follow
 * or InspectScreens.next, and results between screens are carried back by hand with returnResult.
 * Outcomes are read from the screens, from toasts and from the server's copy of the order through
 * InspectProbe. fillProject and openOrder hold steps that several tests repeat.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.mvp.addrepair.AddRepairActivity;
import com.garrivel.smartmaintenance.mvp.inspectworkload.InspectWorkloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import stubserver.InspectProbe;

/** Jobs 46 to 49: the inspection orders, starting one, filling its device card, submitting it and reporting what was found. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class InspectListActivityTest {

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

    /** Enters the value of each standard item of the project shown, then saves the project back to the run. */
    private void fillProject(ByDeviceInspectProjectListActivity run, String project, String... values) throws Exception {
        // The project must have at least one standard item, because the first one is opened by its
        // name. The title check confirms the card opened for the project that was tapped.
        InspectScreens.tapRow(run.rvInspectList, project);
        InspectStandardEditableActivity card = (InspectStandardEditableActivity) start.follow(run);
        assertEquals(project, card.tvInspectProject.getText().toString());
        InspectScreens.tapRow(card.rvInspectDetail, card.standardAdapter.getData().get(0).getInspect_item_name());
        StandardDetailEditableActivity item = (StandardDetailEditableActivity) start.follow(card);
        // Each value fills the current item and btnNextItem moves on, so the values go to
        // successive items in order. An empty string leaves that item blank; for example, "8", ""
        // fills the first item and leaves the second empty.
        for (String value : values) {
            item.etStandardValue.setText(value);
            InspectScreens.click(item.btnNextItem);
        }
        // The item screen's result goes back to the card, and the saved card's result goes back to
        // the run, so both screens pick up the entered values.
        InspectScreens.returnResult(card, item);
        InspectScreens.click(card.btnSave);
        InspectScreens.returnResult(run, card);
    }

    @Test
    public void orderIsStartedInspectedAndSubmitted() throws Exception {
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "liuyang", "inspectList", "点检任务");
        // job 46: the user's open orders, with their status
        InspectScreens.row(list.mRecyclerView, "DJ20261213001");
        List<String> shown = StartSupport.visibleTexts(list.mRecyclerView);
        // The order awaiting acceptance in the approve test is not among the user's open orders.
        assertTrue(shown.toString(), shown.contains("DJ20261213002") && shown.contains("待点检"));
        assertFalse(shown.toString(), shown.contains("DJ20261206001"));

        // job 47: open the order and start it
        InspectScreens.tapRow(list.mRecyclerView, "DJ20261213001");
        InspectListDetailActivity detail = (InspectListDetailActivity) start.follow(list);
        assertTrue(StartSupport.idleUntil(() -> detail.inspectDetail != null));
        // For an order that is not yet started, the confirm button reads 开始巡检.
        assertEquals("开始巡检", detail.btnConfirm.getText().toString());
        InspectScreens.click(detail.btnConfirm);
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        // The start is read on the server as inspect_status "2".
        assertEquals("2", InspectProbe.order(start.server, "HDJM", "DJ20261213001").getString("inspect_status"));

        // job 48: the device card's projects, each filled in
        ByDeviceInspectProjectListActivity run = (ByDeviceInspectProjectListActivity) InspectScreens.next(start, detail);
        InspectScreens.row(run.rvInspectList, "润滑油位");
        fillProject(run, "润滑油位", "50");
        fillProject(run, "离合器制动", "8", "");
        InspectScreens.click(run.findViewById(R.id.btn_next_step));
        InspectWorkloadActivity workload = (InspectWorkloadActivity) InspectScreens.next(start, run);
        JSONObject saved = InspectProbe.order(start.server, "HDJM", "DJ20261213001");
        // The projects reach the server by the time the next step's screen is shown: the second
        // project's first item holds "8".
        assertEquals("8", saved.getJSONArray("projects").getJSONObject(1).getJSONArray("inspect_item").getJSONObject(0).getString("inspection_value"));

        // job 49: the workload (the inspector's time) is submitted; the result shows the abnormal device
        assertTrue(StartSupport.idleUntil(() -> workload.inspectDetail != null));
        // The workload screen shows one person for the inspector's time.
        assertEquals("1人", workload.tvInspectWorkload.getText().toString());
        InspectScreens.click(workload.btnColor);
        assertTrue(StartSupport.idleUntil(workload::isFinishing));
        InspectWorkLoadResultActivity result = (InspectWorkLoadResultActivity) InspectScreens.next(start, workload);
        assertTrue(StartSupport.idleUntil(() -> result.mBadDeviceCount.getVisibility() == View.VISIBLE));
        // The result screen shows one abnormal asset, and the server now marks the order as "3"
        // with result NG.
        assertEquals("共1个异常资产", result.mBadDeviceCount.getText().toString());
        saved = InspectProbe.order(start.server, "HDJM", "DJ20261213001");
        assertEquals("3", saved.getString("inspect_status"));
        assertEquals("NG", saved.getString("inspect_result"));

        // the abnormal device goes to a new repair report
        InspectScreens.click(result.mAccessPush);
        // The push tap starts AddRepairActivity, which is read from the application's started
        // activities and not launched.
        Intent report = shadowOf(start.app).getNextStartedActivity();
        assertEquals(AddRepairActivity.class.getName(), report.getComponent().getClassName());
        RepairDetailBean device = (RepairDetailBean) report.getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL");
        assertNotNull(device);
        assertEquals("SB-001", device.deviceID);
        // The report carries the device SB-001, and its fault description names 制动角度, tying it to
        // the 离合器制动 values entered above.
        assertTrue(device.faultDescribe, device.faultDescribe.contains("制动角度"));
    }

    /** Opens an order of the list on its detail screen, once the detail has loaded. */
    private InspectListDetailActivity openOrder(InspectListActivity list, String inspectID) throws Exception {
        InspectScreens.tapRow(list.mRecyclerView, inspectID);
        InspectListDetailActivity detail = (InspectListDetailActivity) start.follow(list);
        // inspectDetail is null until the detail has loaded, and callers read its buttons only
        // after this wait.
        assertTrue(StartSupport.idleUntil(() -> detail.inspectDetail != null));
        return detail;
    }

    @Test
    public void orderIsSkippedWithAReason() throws Exception {
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "liuyang", "inspectList", "点检任务");
        InspectListDetailActivity detail = openOrder(list, "DJ20261213002");
        InspectScreens.click(detail.btnJump);
        InspectJumpOverActivity jump = (InspectJumpOverActivity) start.follow(detail);
        // The request count before the tap; an unchanged count afterwards shows that an empty
        // reason is refused on the phone, before any request is sent.
        int requests = start.requestCount();
        InspectScreens.click(jump.findViewById(R.id.btn_jump_confirm));
        assertEquals("请输入跳过原因", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, start.requestCount());

        jump.etJumpReason.setText("设备停机检修中");
        InspectScreens.click(jump.findViewById(R.id.btn_jump_confirm));
        // With a reason, the skip goes through: the jump screen finishes with 跳过成功.
        assertTrue(StartSupport.idleUntil(jump::isFinishing));
        assertEquals("跳过成功", ShadowToast.getTextOfLatestToast());
        JSONObject skipped = InspectProbe.order(start.server, "HDJM", "DJ20261213002");
        // The server records the skip as inspect_status "4", with the typed reason in
        // jumpover_reason.
        assertEquals("4", skipped.getString("inspect_status"));
        assertEquals("设备停机检修中", skipped.getString("jumpover_reason"));
        InspectScreens.returnResult(detail, jump);
        // Returning the jump screen's result finishes the detail as well.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void missedOrderIsMarkedUnableToInspect() throws Exception {
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "admin", "inspectList", "点检任务");
        InspectListDetailActivity detail = openOrder(list, "DJ20261212001");
        // a missed order: the user holding noPower marks it as not inspectable instead of starting it
        assertEquals("无法巡检", detail.btnConfirm.getText().toString());
        InspectScreens.click(detail.btnConfirm);
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JSONObject missed = InspectProbe.order(start.server, "HDJM", "DJ20261212001");
        assertEquals("无法巡检", missed.getString("miss_reason"));
        // The server stores 无法巡检 as the miss_reason, and the status reads "1".
        assertEquals("1", missed.getString("inspect_status"));
    }

    @Test
    public void orderIsAdjusted() throws Exception {
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "liuyang", "inspectList", "点检任务");
        InspectListDetailActivity detail = openOrder(list, "DJ20261213001");
        InspectScreens.click(detail.mTvAction);
        InspectAdjustmentActivity adjust = (InspectAdjustmentActivity) start.follow(detail);
        // The end time is filled in once the adjustment screen has loaded, so the picker is opened
        // only after that.
        assertTrue(StartSupport.idleUntil(() -> adjust.tvEndTime.getText().length() > 0));
        Calendar end = Calendar.getInstance();
        // Three days on from today, rolling into the next month or year when needed; for example,
        // the 30th of December gives the 2nd of January of the next year.
        end.add(Calendar.DAY_OF_MONTH, 3);
        InspectScreens.click(adjust.tvEndTime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        InspectScreens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        InspectScreens.click(adjust.findViewById(R.id.btn_confirm_update));
        assertTrue(StartSupport.idleUntil(adjust::isFinishing));
        assertEquals("调整成功", ShadowToast.getTextOfLatestToast());
        // The server keeps plan_end_time as text that begins with the yyyy-MM-dd day.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        assertTrue(InspectProbe.order(start.server, "HDJM", "DJ20261213001").getString("plan_end_time").startsWith(day));
        InspectScreens.returnResult(detail, adjust);
        // The detail holds plan_end_time as milliseconds, and only its year is compared with the
        // chosen day's year. An empty value gives "", which fails the check.
        assertEquals(String.valueOf(end.get(Calendar.YEAR)), detail.inspectDetail.getPlan_end_time().isEmpty() ? "" :
                new SimpleDateFormat("yyyy").format(new java.util.Date(Long.parseLong(detail.inspectDetail.getPlan_end_time()))));
    }

    @Test
    public void requiredStandardLeftEmptyIsRefusedAndAPictureGoesWithTheCard() throws Exception {
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "liuyang", "inspectList", "点检任务");
        InspectListDetailActivity detail = openOrder(list, "DJ20261213001");
        // The order is started first, so the run of device projects follows the detail.
        InspectScreens.click(detail.btnConfirm);
        ByDeviceInspectProjectListActivity run = (ByDeviceInspectProjectListActivity) InspectScreens.next(start, detail);
        InspectScreens.tapRow(run.rvInspectList, "润滑油位");
        InspectStandardEditableActivity card = (InspectStandardEditableActivity) start.follow(run);
        // 油位高度 is required: saving the card without it is refused
        InspectScreens.click(card.btnSave);
        assertEquals("未完成全部点检", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());

        // a picture taken for the card
        java.io.File photo = new java.io.File(start.app.getFilesDir(), "oil.jpg");
        // An 8×8 JPEG in the app's files directory serves as the picture the chooser hands back.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, new java.io.FileOutputStream(photo));
        InspectScreens.tapText(card.rlAddPic, "添加图片");
        // The chooser is answered by hand with RESULT_OK and the file path in
        // ACTIVITY_RESULT_PICTURE_ARR, as a string array.
        Intent chooser = shadowOf(card).getNextStartedActivityForResult().intent;
        shadowOf(card).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("ACTIVITY_RESULT_PICTURE_ARR", new String[]{photo.getAbsolutePath()}));
        InspectScreens.pause();
        InspectScreens.tapRow(card.rvInspectDetail, "油位高度");
        StandardDetailEditableActivity item = (StandardDetailEditableActivity) start.follow(card);
        item.etStandardValue.setText("50");
        InspectScreens.click(item.btnNextItem);
        InspectScreens.returnResult(card, item);
        InspectScreens.click(card.btnSave);
        InspectScreens.returnResult(run, card);
        // The second project has to be filled in as well before the next step goes through.
        fillProject(run, "离合器制动", "3", "");
        InspectScreens.click(run.findViewById(R.id.btn_next_step));
        InspectScreens.next(start, run);
        JSONObject saved = InspectProbe.order(start.server, "HDJM", "DJ20261213001");
        // The first project reaches the server with exactly the one picture attached.
        assertEquals(1, saved.getJSONArray("projects").getJSONObject(0).getJSONArray("image_list").size());
    }

    /** Opens the list's filter screen from its "更多筛选" tab. */
    private InspectListSearchMoreActivity openFilter(InspectListActivity list) throws Exception {
        InspectScreens.tapText(list.sfv, "更多筛选");
        // The filter screen is started from the list, so follow picks it up.
        return (InspectListSearchMoreActivity) start.follow(list);
    }

    private static void pickDay(android.widget.TextView field, Calendar day) {
        InspectScreens.click(field);
        // Clicking the field must open a DatePickerDialog as the latest dialog, or the cast fails.
        // The date is set on the picker and confirmed with its positive button.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        InspectScreens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void ordersAreFilteredByDayAndDevice() throws Exception {
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "liuyang", "inspectList", "点检任务");
        // The order made two days ago is on the list before filtering.
        InspectScreens.row(list.mRecyclerView, "DJ20261212001");
        // made today .. today: the two orders made today, not the one made two days ago
        InspectListSearchMoreActivity filter = openFilter(list);
        pickDay(filter.tvStartTime, Calendar.getInstance());
        pickDay(filter.tvEndTime, Calendar.getInstance());
        InspectScreens.click(filter.findViewById(R.id.btn_confirm));
        // The filter's result goes back to the list, which then resumes and loads the filtered
        // orders.
        InspectScreens.returnResultAndResume(start, list, filter);
        assertTrue(StartSupport.idleUntil(() -> !StartSupport.visibleTexts(list.mRecyclerView).contains("DJ20261212001")));
        List<String> shown = StartSupport.visibleTexts(list.mRecyclerView);
        // The orders made today remain.
        assertTrue(shown.toString(), shown.contains("DJ20261213001") && shown.contains("DJ20261213002"));

        // the device picker lists the organisation's devices; the one chosen narrows the list to its order
        InspectListSearchMoreActivity again = openFilter(list);
        // The device field opens ChooseInspectDeviceActivity, and the chosen device's name comes
        // back into that field.
        InspectScreens.click(again.tvAccessIdValue);
        ChooseInspectDeviceActivity devices = (ChooseInspectDeviceActivity) start.follow(again);
        InspectScreens.tapRow(devices.mRecyclerView, "注塑机");
        InspectScreens.click(devices.btnSubmit);
        InspectScreens.returnResult(again, devices);
        assertEquals("注塑机", again.tvAccessIdValue.getText().toString());
        InspectScreens.click(again.findViewById(R.id.btn_confirm));
        InspectScreens.returnResultAndResume(start, list, again);
        // Only the chosen device's order stays: DJ20261213001 leaves and DJ20261213002 remains.
        assertTrue(StartSupport.idleUntil(() -> !StartSupport.visibleTexts(list.mRecyclerView).contains("DJ20261213001")));
        assertTrue(StartSupport.visibleTexts(list.mRecyclerView).contains("DJ20261213002"));
    }

    @Test
    public void orderIsFoundBySearch() throws Exception {
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "liuyang", "inspectList", "点检任务");
        // The title's right button opens the search screen.
        InspectScreens.click(list.findViewById(R.id.ib_title_right));
        InspectListSearchActivity search = (InspectListSearchActivity) start.follow(list);
        androidx.recyclerview.widget.RecyclerView rows = search.findViewById(R.id.rv_repair_records);
        // the screen first lists every order, and the person types once that list is shown
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(rows).contains("DJ20261213001")));
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.sv)).setQuery("注塑机周点检", true);
        // Submitting the plan name as the query removes the order that belongs to the other plan.
        assertTrue(StartSupport.idleUntil(() -> !StartSupport.visibleTexts(rows).contains("DJ20261213001")));
        InspectScreens.row(rows, "DJ20261213002");
        // A positive height shows that the result list has been laid out, not just filled.
        assertTrue(rows.getHeight() > 0);
    }

    @Test
    public void planUsersOfAnOrderAreChanged() throws Exception {
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "liuyang", "inspectList", "点检任务");
        InspectListDetailActivity detail = openOrder(list, "DJ20261213001");
        InspectScreens.click(detail.mTvAction);
        InspectAdjustmentActivity adjust = (InspectAdjustmentActivity) start.follow(detail);
        // The adjustment screen first shows the order's current plan user once it has loaded.
        assertTrue(StartSupport.idleUntil(() -> "刘洋".contentEquals(adjust.tvPlanUser.getText())));
        InspectScreens.click(adjust.tvPlanUser);
        ChooseInspectPlanUserActivity users = (ChooseInspectPlanUserActivity) start.follow(adjust);
        // the staff who run inspections (role type 2), not the managers
        InspectScreens.row(users.mRecyclerView, "王芳");
        // The picker lists a staff member who runs inspections and leaves a manager out.
        assertFalse(StartSupport.visibleTexts(users.mRecyclerView).contains("张伟"));
        InspectScreens.tapRow(users.mRecyclerView, "王芳");
        InspectScreens.click(users.btnSubmit);
        InspectScreens.returnResult(adjust, users);
        InspectScreens.click(adjust.findViewById(R.id.btn_confirm_update));
        assertTrue(StartSupport.idleUntil(adjust::isFinishing));
        // The chosen user's id is added to the order's plan_user_id array on the server.
        assertTrue(InspectProbe.order(start.server, "HDJM", "DJ20261213001").getJSONArray("plan_user_id").contains("wangfang"));
    }

    @Test
    public void quickInspectFiltersTheScannedDevice() throws Exception {
        // The camera permission is granted first, so opening the screen goes straight to the
        // scanner.
        org.robolectric.Shadows.shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA);
        InspectListActivity list = (InspectListActivity) InspectScreens.open(start, "admin", "quickInspect", "快速点检");
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        // Quick inspect starts ZXing's CaptureActivity for a result as soon as the list opens.
        assertEquals("com.google.zxing.client.android.CaptureActivity", scan.getComponent().getClassName());
        InspectScreens.row(list.mRecyclerView, "DJ20261212001");
        // the list's other start-up answers land before the scan, as they do before a user can scan
        StartSupport.settle(500);
        // a device the user has no open order for: nothing to inspect
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("ResultQRCode", "SB-003"));
        // For a scanned device with no open order, the empty view is shown and the adapter holds
        // no rows.
        assertTrue(StartSupport.idleUntil(() -> list.findViewById(R.id.layout_empty_view).getVisibility() == View.VISIBLE));
        assertEquals(0, list.mRecyclerView.getAdapter().getItemCount());
    }
}
