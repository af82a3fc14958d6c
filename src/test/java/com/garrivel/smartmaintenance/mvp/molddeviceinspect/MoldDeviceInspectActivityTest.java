/*
 * Tests the mold inspection screen. A mold code and a device code are fed in through the scanner's
 * result, and the handle button has the stub server raise an order. The probe then checks that the
 * scan recorded the device while the new order is for the mold. The scan helper stands in for the
 * scanner by handing its result straight back to the screen.
 */
package com.garrivel.smartmaintenance.mvp.molddeviceinspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectListActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.InspectProbe;

/** Job 56: scanning a mold and the device it is mounted on raises an inspection of the mold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class MoldDeviceInspectActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    private void scan(MoldDeviceInspectActivity screen, int button, String code) {
        InspectScreens.click(screen.findViewById(button));
        // Each scan button starts the ZXing capture screen for a result, and the code read comes
        // back in the ResultQRCode extra.
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.CaptureActivity", scanner.getComponent().getClassName());
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ResultQRCode", code));
        StartSupport.idle();
    }

    @Test
    public void moldOnDeviceRaisesAnInspection() throws Exception {
        // Camera permission is granted before the scan buttons are used.
        shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA);
        MoldDeviceInspectActivity screen = (MoldDeviceInspectActivity) InspectScreens.open(start, "admin", "moldDeviceInspect", "模具点检");
        // Counted before handling, so the test can wait for exactly one new order.
        int orders = InspectProbe.orderCount(start.server);
        scan(screen, R.id.ib_mold, "MJ-001");
        scan(screen, R.id.ib_device, "SB-001");
        assertEquals("MJ-001", screen.tvMoldValue.getText().toString());
        InspectScreens.click(screen.findViewById(R.id.btn_handle));
        assertTrue(StartSupport.idleUntil(() -> InspectProbe.orderCount(start.server) == orders + 1));
        // The scan record names the device, and its inspect_id leads to the order, which is raised
        // for the mold.
        JSONObject scanned = InspectProbe.lastMoldScan(start.server);
        assertEquals("SB-001", scanned.getString("device_id"));
        JSONObject order = InspectProbe.order(start.server, "HDJM", scanned.getString("inspect_id"));
        assertNotNull(order);
        assertEquals("MJ-001", order.getString("device_id"));

        // continuing opens the order list
        StartSupport.idle();
        // Confirming the dialog shown after the order is raised opens the order list.
        InspectScreens.confirmDialog();
        assertEquals(InspectListActivity.class.getName(), shadowOf(start.app).getNextStartedActivity().getComponent().getClassName());
    }
}
