package com.garrivel.smartmaintenance.mvp.quickorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;
import com.garrivel.smartmaintenance.mvp.choosedevice.ChooseDeviceActivity;
import com.garrivel.smartmaintenance.mvp.choosedevice.ChooseDeviceActivity2;
import com.garrivel.smartmaintenance.mvp.choosedevice.ChooseDeviceSearchActivity;
import com.garrivel.smartmaintenance.mvp.experience.ExperienceActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.MaintenanceSelectedSparePartsActivity;
import com.garrivel.smartmaintenance.mvp.quickorder2.QuickOrderActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MaintenanceProbe;

/** Job 39: a quick order for a device found by search, with its fault, the time worked and a fault reason from the experience. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class QuickOrderActivityTest {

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

    private static void tap(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        ApproveScreens.pause();
    }

    /** Taps a picker row (code list screen) opened from the caller and hands its result back. */
    private void pick(Activity caller, View row, int item) throws Exception {
        tap(row);
        Activity picker = start.follow(caller);
        RecyclerView rows = picker.findViewById(R.id.rv_person);
        assertTrue(StartSupport.idleUntil(() -> rows.getChildCount() > item));
        tap(rows.getChildAt(item));
        ApproveScreens.returnResult(caller, picker);
    }

    /** Sets the date shown and the given time in the pickers the row opens. */
    private static void pickTime(View row, int hour) {
        tap(row);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApproveScreens.pause();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApproveScreens.pause();
    }

    /** The form's fault page (first options, the fault described) and its work page's start and end times. */
    private void fillFaultAndTimes(QuickOrderActivity order, String fault) throws Exception {
        order.mViewPager.setCurrentItem(1);
        StartSupport.settle(300);
        pick(order, order.findViewById(R.id.tv_repair_type_value), 0);
        pick(order, order.findViewById(R.id.tv_emergency_level_value), 0);
        pick(order, order.findViewById(R.id.tv_fault_type_value), 0);
        ((EditText) order.findViewById(R.id.et_repair_remarks)).setText(fault);

        order.mViewPager.setCurrentItem(2);
        StartSupport.settle(300);
        pickTime(order.findViewById(R.id.rl_start_time), 8);
        pickTime(order.findViewById(R.id.rl_end_time), 9);
    }

    /** The order the quick order made today (numbered after any made from approved repairs). */
    private JSONObject made() {
        return made("滑块异响");
    }

    private JSONObject made(String fault) {
        String prefix = "WX" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        for (int i = 1; i < 10; i++) {
            JSONObject order = MaintenanceProbe.order(start.server, "HDJM", prefix + "00" + i);
            if (order != null && fault.equals(order.getString("fault_describe"))) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void aQuickOrderIsMadeForADeviceFoundBySearch() throws Exception {
        ChooseDeviceActivity devices = (ChooseDeviceActivity) ApproveScreens.open(start, "wangfang", "quickOrder", "快速工单");
        assertTrue(StartSupport.idleUntil(() -> devices.mRecyclerView.getChildCount() > 0));
        StartSupport.settle(200);
        // the device is found by its name: a word of another company's device finds none here
        tap(devices.mIibTitleRight);
        ChooseDeviceSearchActivity search = (ChooseDeviceSearchActivity) start.follow(devices);
        assertTrue(StartSupport.visibleTexts(search).contains("取消"));
        search.sv.setQuery("铣床", true);
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(search.mRecyclerView).contains("暂无数据")));
        search.sv.setQuery("数控", true);
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(search.mRecyclerView).contains("数控冲床")));
        StartSupport.settle(200);
        tap(search.mRecyclerView.getChildAt(0));
        ApproveScreens.returnResult(devices, search);
        QuickOrderActivity order = (QuickOrderActivity) start.follow(devices);
        StartSupport.settle(800);

        fillFaultAndTimes(order, "滑块异响");
        tap(order.findViewById(R.id.tv_fault_reason_History));
        ExperienceActivity experience = (ExperienceActivity) start.follow(order);
        assertTrue(StartSupport.idleUntil(() -> experience.adapter.getData().size() > 0));
        StartSupport.settle(100);
        tap(experience.rvExperience.getChildAt(0));
        ApproveScreens.returnResult(order, experience);
        String reason = ((EditText) order.findViewById(R.id.et_fault_reason)).getText().toString();
        assertTrue(reason.length() > 0);
        ((EditText) order.findViewById(R.id.et_fault_solution)).setText("紧固滑块");

        tap(order.findViewById(R.id.btn_submit));
        assertTrue(StartSupport.idleUntil(() -> made() != null));
        JSONObject made = made();
        assertEquals("SB-001", made.getString("device_id"));
        assertEquals("滑块异响", made.getString("fault_describe"));
        assertEquals(reason, made.getString("fault_reason"));
        assertEquals("wangfang", made.getString("maintenance_user_id"));
        assertTrue(StartSupport.idleUntil(order::isFinishing));
    }

    /** The scan button of the device list opens the scanner; the device of the code read opens the quick-order form. */
    @Test
    public void aQuickOrderIsStartedByScanningADevice() throws Exception {
        ChooseDeviceActivity devices = (ChooseDeviceActivity) ApproveScreens.open(start, "wangfang", "quickOrder", "快速工单");
        assertTrue(StartSupport.idleUntil(() -> devices.mRecyclerView.getChildCount() > 0));
        StartSupport.settle(200);
        org.robolectric.Shadows.shadowOf(start.app).grantPermissions(android.Manifest.permission.CAMERA);
        assertTrue(devices.mIibTitleRight2.getBackground() != null);
        tap(devices.mIibTitleRight2);
        org.robolectric.shadows.ShadowActivity.IntentForResult scanner = org.robolectric.Shadows.shadowOf(devices).getNextStartedActivityForResult();
        assertEquals(com.google.zxing.client.android.CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // the scanner itself is not run: it hands back the code read
        org.robolectric.Shadows.shadowOf(start.app).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(devices).receiveResult(scanner.intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("ResultQRCode", "{\"deviceId\":\"SB-002\",\"wbType\":\"1\"}"));
        assertTrue(StartSupport.idleUntil(() -> org.robolectric.Shadows.shadowOf(start.app).peekNextStartedActivity() != null));
        QuickOrderActivity order = (QuickOrderActivity) start.follow(devices);
        StartSupport.settle(800);
        assertTrue(StartSupport.visibleTexts(order).containsAll(java.util.Arrays.asList("液压机", "SB-002", "冲压车间B区")));
    }

    /** The '2' form: 是否使用备件 offers 是 / 否; 是 shows the spare-parts row, where two parts are added to the order. */
    /** Opens zhaolei's '2' quick order for the first device, fills it, answers 是 and chooses two parts, one piece of the first and two of the second. */
    private QuickOrderActivity2 secondOrderWithTwoParts(String fault) throws Exception {
        ChooseDeviceActivity2 devices = (ChooseDeviceActivity2) ApproveScreens.open(start, "zhaolei", "quickOrder2", "快速工单");
        assertTrue(StartSupport.idleUntil(() -> devices.mRecyclerView.getChildCount() > 0));
        StartSupport.settle(200);
        tap(devices.mRecyclerView.getChildAt(0));
        QuickOrderActivity2 order = (QuickOrderActivity2) start.follow(devices);
        StartSupport.settle(800);

        fillFaultAndTimes(order, fault);
        View partsRow = order.findViewById(R.id.rl_spare_parts);
        assertFalse(partsRow.isShown());
        answerSpareParts(order, 0);
        assertTrue(StartSupport.visibleTexts(partsRow).contains("使用备件"));

        tap(partsRow);
        MaintenanceSelectedSparePartsActivity parts = (MaintenanceSelectedSparePartsActivity) start.follow(order);
        RecyclerView partRows = parts.findViewById(R.id.recycler_view);
        assertTrue(StartSupport.idleUntil(() -> partRows.getChildCount() > 1));
        StartSupport.settle(100);
        tap(ApproveScreens.findText(partRows.getChildAt(0), "+"));
        tap(ApproveScreens.findText(partRows.getChildAt(1), "+"));
        tap(ApproveScreens.findText(partRows.getChildAt(1), "+"));
        tap(parts.findViewById(R.id.btn_submit));
        ApproveScreens.returnResult(order, parts);
        return order;
    }

    /** Answers 是否使用备件 with the choice at the given place (是 first, then 否). */
    private void answerSpareParts(QuickOrderActivity2 order, int choice) throws Exception {
        tap(order.findViewById(R.id.tv_is_spare_parts));
        Activity yesNo = start.follow(order);
        RecyclerView choices = yesNo.findViewById(R.id.rv_person);
        assertTrue(StartSupport.idleUntil(() -> choices.getChildCount() == 2));
        assertEquals(java.util.Arrays.asList("是", "否"), StartSupport.visibleTexts(choices));
        tap(choices.getChildAt(choice));
    }

    @Test
    public void aSecondQuickOrderUsesTwoSpareParts() throws Exception {
        QuickOrderActivity2 order = secondOrderWithTwoParts("模具卡料");
        // the row reads the kinds and pieces chosen
        assertTrue(StartSupport.visibleTexts(order.findViewById(R.id.rl_spare_parts)).contains("2种/3件"));
        // no file cell shows before a file is chosen
        assertFalse(order.findViewById(R.id.iv_file_1).isShown());

        tap(order.findViewById(R.id.btn_submit));
        assertTrue(StartSupport.idleUntil(() -> made("模具卡料") != null));
        assertEquals(2, made("模具卡料").getJSONArray("parts").size());
        assertTrue(StartSupport.idleUntil(order::isFinishing));
    }

    /** 否 after choosing parts: the order is stored with none. */
    @Test
    public void aSecondQuickOrderAnsweredNoUsesNoParts() throws Exception {
        QuickOrderActivity2 order = secondOrderWithTwoParts("模具无异常");
        answerSpareParts(order, 1);
        assertFalse(order.findViewById(R.id.rl_spare_parts).isShown());

        tap(order.findViewById(R.id.btn_submit));
        assertTrue(StartSupport.idleUntil(() -> made("模具无异常") != null));
        JSONArray parts = made("模具无异常").getJSONArray("parts");
        assertTrue(parts == null || parts.isEmpty());
    }
}
