package com.garrivel.smartmaintenance.mvp.devicedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.DeviceMaintenanceResumeDetail;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceMaintenanceResumeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.ClickFilter;

/** Job 60: a device's repair and maintenance resume, opened from the "more" menu of its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class DeviceDetailActivityTest {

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

    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The detail as the device list opens it. */
    private DeviceDetailActivity openDetail(String deviceId) throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        Activity main = start.start();
        Intent intent = new Intent(main, DeviceDetailActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_MAINTENANCE_TYPE", "1");
        DeviceDetailActivity detail = (DeviceDetailActivity) start.launch(intent);
        assertTrue(StartSupport.idleUntil(() -> deviceId.equals(detail.mEtAssetCode.getText().toString())));
        pause();
        return detail;
    }

    @Test
    public void maintenanceResumeListsTheDevicesOrdersNewestFirst() throws Exception {
        DeviceDetailActivity detail = openDetail("SB-001");
        detail.mIbTitleRight.performClick();
        pause();
        detail.morePopup.getContentView().findViewById(R.id.ll_maintenance_resume).performClick();
        pause();

        DeviceMaintenanceResumeActivity resume = (DeviceMaintenanceResumeActivity) start.follow(detail);
        assertTrue(StartSupport.idleUntil(() -> resume.adapter.getData().size() == 2));
        List<String> orders = new ArrayList<>();
        for (DeviceMaintenanceResumeDetail row : resume.adapter.getData()) {
            orders.add(row.getMaintenance_id() + " " + row.getFault_type_name() + " " + row.getRepair_type_name());
        }
        assertEquals(Arrays.asList("WX20261120001 短路 计划维修", "WX20261015001 磨损 故障报修"), orders);
    }
}
