/*
 * Opens a maintenance order's detail directly by Intent and checks that its spare-part links count
 * the order's records and open them. It logs in first, starts the app, launches
 * MaintenanceDetailActivity2 with the order's extras, waits for the fragment's counts, then taps
 * the 出库 link and follows the screen it opens.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.MaintenanceDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util2.ClickFilter;

/** A maintenance order's spare-part records: its 入库/出库 links count the order's records and open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class MaintenanceOrderSparePartsTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // Resets the click filter's last tap so this test's first click is not taken for a double
        // tap.
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        // The login is stored before start.start(), so the detail launched afterwards is already
        // signed in.
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    @Test
    public void theOrdersOutLinkCountsItsRecordsAndOpensThem() throws Exception {
        start.start();
        Intent intent = new Intent(start.app, MaintenanceDetailActivity2.class);
        intent.putExtra("isEditable", false);
        intent.putExtra("orderNo", "WX20261207001");
        intent.putExtra("status", "4");
        intent.putExtra("INTENT_KEY_DEVICE_ID", "SB-001");
        MaintenanceDetailActivity2 detail = (MaintenanceDetailActivity2) start.launch(intent);
        // tvOut stays null until the fragment's view exists, hence the null check before reading
        // its text.
        assertTrue(StartSupport.idleUntil(() -> detail.maintenanceInfoFragment2.tvOut != null
                && "0条记录".equals(detail.maintenanceInfoFragment2.tvOut.getText().toString())));
        TextView out = detail.maintenanceInfoFragment2.tvOut;
        assertEquals("0条记录", detail.maintenanceInfoFragment2.tvIn.getText().toString());

        // Waits past the click filter before tapping the link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        out.performClick();
        StartSupport.idle();
        MaintenanceSparePartInoutResumeActivity records = (MaintenanceSparePartInoutResumeActivity) start.follow(detail);
        // The records screen takes its title from what the link passed, 关联出库记录.
        assertEquals("关联出库记录", records.mTvTitle.getText().toString());
    }
}
