/*
 * Drives the second add-repair form end to end against the stub server that StartSupport runs. The
 * test opens the form from the repair tab, scans a device, replaces the proposed shop and fault
 * type, saves the repair for later, then reopens it from the saved list and submits it. Each step
 * waits with StartSupport.idleUntil for its asynchronous result before asserting. RepairProbe
 * reads back what the server stored, so the checks cover the stored fields and not only what the
 * screen shows.
 */
package com.garrivel.smartmaintenance.mvp.addrepair2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.RepairProbe;

/** Jobs 21 and 22 on the "2" screens: a repair with the device's repair shop, saved for later. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class AddRepairActivity2Test {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // Granted before any screen opens because the form's scan step uses the camera; the grant
        // needs start.app, so it must follow the StartSupport construction.
        shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() throws Exception {
        // JUnit runs this after every test, failed ones included, so each test's StartSupport is
        // stopped before the next one builds its own.
        start.stop();
    }

    @Test
    public void savesARepairWithTheChosenShopForLater() throws Exception {
        AddRepairActivity2 add = (AddRepairActivity2) RepairScreens.openFromRepairTab(start, "HDJM", "zhaolei", "123456", "新增报修");
        RepairScreens.scan(add, "SB-002", "1");
        // the device's first repair shop is proposed, with the shift of the fault time
        assertTrue(StartSupport.idleUntil(() -> "液压机".equals(add.mEtName.getText().toString())
                && "机修一组".equals(add.mTvShop.getText().toString()) && add.mEtClass.getText().length() > 0 && !add.faultTypeList.isEmpty()));

        // The picks run only after the wait above, so the proposal 机修一组 is already on screen; the
        // assertion that follows shows the pick replaced it.
        RepairScreens.pick(start, add, R.id.tv_shop_value, "电修组");
        RepairScreens.pick(start, add, R.id.rl_fault_type, "电气故障");
        assertEquals("电修组", add.mTvShop.getText().toString());
        add.mEtRepairRemarks.setText("电机过热");
        RepairScreens.tap(add.findViewById(R.id.btn_temp_save));
        // The temporary save closes the form, and waiting for isFinishing means the save has been
        // answered before the server is probed.
        assertTrue(StartSupport.idleUntil(add::isFinishing));

        // The stored repair must carry status 1, shop WX02 for the picked 电修组, fault type 2 and
        // the typed remark as fault_describe.
        JSONObject repair = RepairProbe.lastRepair(start.server);
        assertEquals("SB-002", repair.getString("device_id"));
        assertEquals("1", repair.getString("repair_status"));
        assertEquals("WX02", repair.getString("shop_id"));
        assertEquals("2", repair.getString("fault_type"));
        assertEquals("电机过热", repair.getString("fault_describe"));
        assertEquals("zhaolei", repair.getString("repair_user_id"));

        // resumed from the saved repairs, the form shows the chosen shop and submits it again
        Activity saved = RepairScreens.openFromRepairTab(start, "HDJM", "zhaolei", "123456", "暂存报修");
        RecyclerView rows = saved.findViewById(R.id.rv_repair_records);
        // The repair_id the server assigned on save identifies this repair's row among the saved
        // list's rows.
        String id = repair.getString("repair_id");
        assertTrue(StartSupport.idleUntil(() -> RepairScreens.rowWith(rows, id) != null));
        // The row's own view is the first child of the swipe layout's content, so tapping it opens
        // the saved repair rather than a menu button.
        RepairScreens.tap(((ViewGroup) RepairScreens.rowWith(rows, id).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content)).getChildAt(0));
        // The form is started asynchronously, so follow is called only once a started activity has
        // been recorded.
        assertTrue(StartSupport.idleUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null));
        AddRepairActivity2 form = (AddRepairActivity2) start.follow(saved);
        assertTrue(StartSupport.idleUntil(() -> "电修组".equals(form.mTvShop.getText().toString())));
        RepairScreens.tap(form.findViewById(R.id.btn_submit));
        assertTrue(StartSupport.idleUntil(form::isFinishing));
        JSONObject submitted = RepairProbe.repair(start.server, "HDJM", id);
        // The same repair_id moves from status 1 to 2 and keeps shop WX02, which shows the
        // reopened form sent the chosen shop again.
        assertEquals("2", submitted.getString("repair_status"));
        assertEquals("WX02", submitted.getString("shop_id"));
    }
}
