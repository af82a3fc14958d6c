/*
 * Checks receiving an order from the two waiting-order lists under Robolectric. Each test opens
 * its list as a given user through ApproveScreens, taps the newest order and taps receive in its
 * detail. It then asks the stub server, through MaintenanceProbe, for that order's status and
 * maintenance user. Both tests expect order WX20261211001 to move to status "4" held by the taker,
 * and they differ only in user, path, row count and the detail and success screens.
 */
package com.garrivel.smartmaintenance.mvp.unorderedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;
import com.garrivel.smartmaintenance.mvp.unordereddetail.ReceiveOrderSuccessActivity;
import com.garrivel.smartmaintenance.mvp.unordereddetail.ReceiveOrderSuccessActivity2;
import com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity;
import com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.MaintenanceProbe;

/** Job 41: taking (receiving) an order from the list of orders waiting to be taken. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class UnorderedListActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // No login is stored here; the user is given to ApproveScreens.open instead.
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // the click filter's last click would otherwise block the first click of the next test
        app.util2.ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /**
     * Opens the list as user, waits until exactly rows rows are laid out and checks the first row
     * shows 侧板冲压模. It then taps that row and returns the started detail. rows is 3 for wangfang's
     * list and 1 for zhaolei's.
     */
    private Activity openFirstOrder(String user, String path, int rows) throws Exception {
        UnorderedListActivity list = (UnorderedListActivity) ApproveScreens.open(start, user, path, "待接单");
        assertTrue(StartSupport.idleUntil(() -> list.mRvUnordered.getChildCount() == rows));
        StartSupport.settle(100);
        // newest first: the order nobody holds since its shift change
        assertTrue(StartSupport.visibleTexts(list.mRvUnordered.getChildAt(0)).contains("侧板冲压模"));
        // The pause before the tap spaces it from earlier taps; the pause after lets the started
        // activity be recorded before follow.
        ApproveScreens.pause();
        list.mRvUnordered.getChildAt(0).performClick();
        ApproveScreens.pause();
        return start.follow(list);
    }

    @Test
    public void receivingAnOrderPutsItInMaintenanceForTheTaker() throws Exception {
        UnorderedDetailActivity detail = (UnorderedDetailActivity) openFirstOrder("wangfang", "unordered", 3);
        // detailBean is set once the detail has loaded, and the receive button is tapped only
        // after that.
        assertTrue(StartSupport.idleUntil(() -> detail.detailBean != null));
        StartSupport.settle(100);
        assertTrue(StartSupport.visibleTexts(detail).contains("冲头崩刃"));

        detail.findViewById(R.id.btn_receive).performClick();
        ApproveScreens.pause();

        // The server record, not the screen, is polled: its status becomes "4" once the receive
        // request has been handled.
        assertTrue(StartSupport.idleUntil(() -> "4".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261211001"))));
        assertEquals("wangfang", MaintenanceProbe.order(start.server, "HDJM", "WX20261211001").getString("maintenance_user_id"));
        // After receiving, the detail finishes, and the activity it started is the success screen.
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        assertTrue(start.follow(detail) instanceof ReceiveOrderSuccessActivity);
    }

    @Test
    public void theSecondListReceivesThroughItsOwnDetail() throws Exception {
        UnorderedDetailActivity2 detail = (UnorderedDetailActivity2) openFirstOrder("zhaolei", "unordered2", 1);
        assertTrue(StartSupport.idleUntil(() -> detail.detailBean != null));
        StartSupport.settle(100);

        detail.findViewById(R.id.btn_receive).performClick();
        ApproveScreens.pause();

        assertTrue(StartSupport.idleUntil(() -> "4".equals(MaintenanceProbe.status(start.server, "HDJM", "WX20261211001"))));
        assertEquals("zhaolei", MaintenanceProbe.order(start.server, "HDJM", "WX20261211001").getString("maintenance_user_id"));
        assertTrue(StartSupport.idleUntil(detail::isFinishing));
        // The second list's detail leads to its own success screen rather than the first one's.
        assertTrue(start.follow(detail) instanceof ReceiveOrderSuccessActivity2);
    }
}
