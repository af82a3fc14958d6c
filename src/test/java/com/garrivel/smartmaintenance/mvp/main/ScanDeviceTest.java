package com.garrivel.smartmaintenance.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.devicedetail.DeviceDetailActivity;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util2.ClickFilter;

/** Job 17: the scan icon of the 设备管理 tab reads a device's QR code and opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class ScanDeviceTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // the clock starts again with each test while the last click time stays from the one before
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // no click time of this test's clock is left to the next test
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /** Opens the 设备管理 tab, taps its scan icon and hands the scanner's text back as the scanner does. */
    private MainActivity scan(String organisation, String user, String password, String qrCode) throws Exception {
        assertTrue(start.storeLogin(organisation, user, password));
        MainActivity main = (MainActivity) start.start();
        shadowOf(start.app).grantPermissions(Manifest.permission.CAMERA);
        main.mNavigateTabBar.getTabs().get(1).tabView.performClick();
        StartSupport.settle(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, main.ivScan.getVisibility());
        main.ivScan.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        if (!CaptureActivity.class.getName().equals(scanner.getComponent().getClassName())) {
            // the splash screen's start of the main screen is still in the list
            scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        }
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ResultQRCode", qrCode));
        StartSupport.idle();
        return main;
    }

    @Test
    public void scannedDeviceOpensItsDetail() throws Exception {
        MainActivity main = scan("HDJM", "admin", "123456", "{\"deviceId\":\"SB-003\",\"wbType\":\"1\"}");
        DeviceDetailActivity detail = (DeviceDetailActivity) start.follow(main);
        assertTrue(StartSupport.idleUntil(() -> "注塑机".equals(detail.mEtName.getText().toString())));
        assertEquals("SB-003", detail.mEtAssetCode.getText().toString());
        assertEquals("注塑车间", detail.mEtDepartment.getText().toString());
    }

    @Test
    public void codeOfATypeTheUserDoesNotManageIsRefused() throws Exception {
        MainActivity main = scan("XBZD", "chenjing", "888888", "{\"deviceId\":\"MJ-001\",\"wbType\":\"2\"}");
        assertEquals("无查看此设备的权限", ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(start.app).getNextStartedActivity()) != null; ) {
            assertTrue(!DeviceDetailActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
