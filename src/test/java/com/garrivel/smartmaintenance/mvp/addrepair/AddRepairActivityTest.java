/*
 * Opens the new repair form from the Repair tab of the main screen and fills it the way a user
 * would. A scanned QR result fills the device fields and loads that device's fault types, and list
 * pickers set the fault type, priority and repair type. Pictures come back as local paths, and the
 * order is submitted to the local test server, where RepairProbe reads back the JSON it received.
 * Two more tests cover the scan tile with a mould that requires a picture, and choosing a device
 * by hand from inside the scanner.
 */
package com.garrivel.smartmaintenance.mvp.addrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.choosedevice.ChooseDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import stubserver.RepairProbe;

/** Jobs 21 and 27: a new repair order from the Repair tab (new / scan tile), the device by scan, codes by pickers, a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class AddRepairActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // Every test starts from a fresh server and app state.
        start = new StartSupport();
        // The camera is granted up front, so the permission check before scanning goes on without
        // a dialog.
        shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    @Test
    public void reportsARepairForTheScannedDevice() throws Exception {
        // Logs in as the given user, starts the app up to the main screen, and taps the "新增报修"
        // tile.
        AddRepairActivity add = (AddRepairActivity) RepairScreens.openFromRepairTab(start, "HDJM", "liuyang", "123456", "新增报修");
        assertEquals("新增报修", add.mTvTitle.getText().toString());

        // Hands the scanner the QR text for device SB-001 with wbType "1".
        RepairScreens.scan(add, "SB-001", "1");
        StartSupport.idleUntil(() -> "数控冲床".equals(add.mEtName.getText().toString()) && !add.faultTypeList.isEmpty());
        // On failure, the message shows the name field, the fault types, the latest toast and the
        // visible texts, so the state of the form can be seen.
        assertTrue(add.mEtName.getText() + " " + add.faultTypeList + " " + ShadowToast.getTextOfLatestToast() + StartSupport.visibleTexts(add),
                "数控冲床".equals(add.mEtName.getText().toString()) && !add.faultTypeList.isEmpty());
        assertEquals("冲压一班", add.mEtDepartment.getText().toString());
        // The class field is filled from the shift and the priority list has loaded, before any
        // picker is used.
        assertTrue(StartSupport.idleUntil(() -> add.emergencyLevelList != null && add.mEtClass.getText().length() > 0));

        // Each pick opens the single-choice list screen, taps the row with the label, and hands
        // its result back to the form.
        RepairScreens.pick(start, add, R.id.rl_fault_type, "液压故障");
        RepairScreens.pick(start, add, R.id.tv_emergency_level_value, "紧急");
        RepairScreens.pick(start, add, R.id.tv_repair_type_value, "故障报修");
        assertEquals("液压故障", add.tvFaultTypeValue.getText().toString());
        // the shift the fault time falls in
        assertTrue(add.mEtClass.getText().length() > 0);
        add.mEtRepairRemarks.setText("油缸渗油");
        assertEquals("提交", ((TextView) add.findViewById(R.id.btn_submit)).getText().toString());

        RepairScreens.tap(add.findViewById(R.id.et_fault_picture_value));
        ShadowActivity.IntentForResult pictures = shadowOf(add).getNextStartedActivityForResult();
        // The picture screen's result is given directly as two photo paths under the key the form
        // reads.
        shadowOf(add).receiveResult(pictures.intent, Activity.RESULT_OK,
                new Intent().putExtra("ACTIVITY_RESULT_PICTURE_ARR", new String[]{RepairScreens.photo(start, "fault.jpg"), RepairScreens.photo(start, "fault2.jpg")}));
        StartSupport.idle();
        // The form shows a count of the pictures, so two paths give "2张".
        assertEquals("2张", add.mEtFaultPicture.getText().toString());

        RepairScreens.tap(add.findViewById(R.id.btn_submit));
        // Submitting waits for the server's answer, which comes back off the main thread, so the
        // looper runs until the form finishes.
        assertTrue(StartSupport.idleUntil(add::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JSONObject repair = RepairProbe.lastRepair(start.server);
        assertEquals("SB-001", repair.getString("device_id"));
        assertEquals("liuyang", repair.getString("repair_user_id"));
        // The test expects the picked labels to arrive as codes: "液压故障" as fault_type "3", "紧急" as
        // repair_prior "1", and "故障报修" as repair_type "1".
        assertEquals("3", repair.getString("fault_type"));
        assertTrue(repair.getString("class_id").startsWith("C"));
        assertEquals("1", repair.getString("repair_prior"));
        assertEquals("1", repair.getString("repair_type"));
        assertEquals("油缸渗油", repair.getString("fault_describe"));
        assertEquals("2", repair.getString("repair_status"));
        // One image entry is expected for each of the two pictures.
        assertEquals(2, repair.getJSONArray("img_list").size());
    }

    @Test
    public void scanTileOpensTheScannerAndTheFormShowsTheScannedDevice() throws Exception {
        // The scan tile also opens AddRepairActivity, and the scanner is expected to be started
        // from it.
        AddRepairActivity add = (AddRepairActivity) RepairScreens.openFromRepairTab(start, "HDJM", "admin", "123456", "扫码报修");
        // wbType "2" goes with the mould MJ-001, which is why the form shows the mould type and
        // the mould store as its location.
        RepairScreens.scan(add, "MJ-001", "2");
        assertTrue(StartSupport.idleUntil(() -> "侧板冲压模".equals(add.mEtName.getText().toString()) && !add.faultTypeList.isEmpty()));
        assertEquals("模具", add.mEtType.getText().toString());
        assertEquals("模具库", add.mEtLocation.getText().toString());
        // a mould has only the fault types of its maintenance type
        assertEquals(1, add.faultTypeList.size());
        assertEquals("机械故障", add.faultTypeList.get(0).getLabel());

        // a mould's mechanical fault asks for a picture: without one the form is refused
        RepairScreens.pick(start, add, R.id.rl_fault_type, "机械故障");
        // This is submitted without any picture.
        RepairScreens.tap(add.findViewById(R.id.btn_submit));
        assertEquals("请上传故障图片", ShadowToast.getTextOfLatestToast());
        // The form stays open after the refusal, so the user can add the picture.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aDevicePickedByHandInsteadOfScannedFillsTheForm() throws Exception {
        AddRepairActivity add = (AddRepairActivity) RepairScreens.openFromRepairTab(start, "HDJM", "liuyang", "123456", "新增报修");
        // Waiting for the priority list first means the scanner intent started on opening is
        // already recorded.
        assertTrue(StartSupport.idleUntil(() -> add.emergencyLevelList != null));
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        Activity scanner = start.launch(scan.intent);
        View manual = null;
        // Looks for the touchable text view reading "手动选择". If several match, the last one wins.
        for (View view : scanner.getWindow().getDecorView().getTouchables()) {
            manual = view instanceof TextView && "手动选择".contentEquals(((TextView) view).getText()) ? view : manual;
        }
        RepairScreens.tap(manual);
        // The scanner starts the device chooser for a result.
        ShadowActivity.IntentForResult choose = shadowOf(scanner).getNextStartedActivityForResult();
        ChooseDeviceActivity devices = (ChooseDeviceActivity) start.launch(choose.intent);
        // The device rows load from the server, so the looper runs until the row for "数控冲床"
        // appears.
        assertTrue(StartSupport.idleUntil(() -> RepairScreens.rowWith(devices.mRecyclerView, "数控冲床") != null));
        RepairScreens.tap(RepairScreens.rowWith(devices.mRecyclerView, "数控冲床"));
        // Robolectric does not pass a finished activity's result on to its caller, so the
        // chooser's result code and intent are handed to the scanner here.
        shadowOf(scanner).receiveResult(choose.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        // Once it has a chosen device, the scanner is expected to finish with that choice as its
        // own result.
        assertTrue(scanner.isFinishing());

        // The scanner's result then goes on to the form, just like a scanned QR result.
        shadowOf(add).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(StartSupport.idleUntil(() -> "数控冲床".equals(add.mEtName.getText().toString()) && !add.faultTypeList.isEmpty()));
        assertEquals("冲压一班", add.mEtDepartment.getText().toString());
    }
}
