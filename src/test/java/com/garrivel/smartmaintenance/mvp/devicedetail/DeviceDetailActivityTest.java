/*
 * Checks the screens reached from a device's detail: maintenance resume, stock-out resume and its
 * search, inspection history with its result filter, and pictures. Each test logs in and launches
 * DeviceDetailActivity for device SB-001 straight from an intent. It then opens a screen from the
 * title's 更多 popup, or by tapping a picture view, and follows the started activity with
 * start.follow. Lists are checked through their adapter data, which can arrive before rows are
 * laid out. A 600 ms pause follows every click so that the next click is accepted.
 * ClickFilter.lastClickTime is reset both before and after each test.
 */
package com.garrivel.smartmaintenance.mvp.devicedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.DeviceMaintenanceResumeDetail;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceInoutResumeActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceInoutResumeSearchActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceMaintenanceResumeActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceMaintenanceResumeDetailActivity;
import com.garrivel.smartmaintenance.mvp.devicelist.DeviceListActivityTest;
import com.garrivel.smartmaintenance.mvp.inspecthistory.DeviceInspectHistoryActivity;
import com.garrivel.smartmaintenance.mvp.picture.PictureActivity;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;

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

    /**
     * Holds the app start-up and the stub server for one test; it is created in startServer and
     * stopped in stop.
     */
    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // the clock starts again with each test while the last click time stays from the one before
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    @After
    public void stop() throws Exception {
        // Halving Long.MIN_VALUE leaves the time far in the past, while subtracting it from any
        // non-negative clock reading stays below Long.MAX_VALUE; Long.MIN_VALUE itself would wrap
        // around to a negative number.
        start.stop();
        // no click time of this test's clock is left to the next test
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /**
     * Advances the main looper's clock by 600 ms and runs every task that falls due in that time.
     * Using it after each click keeps taps spaced out like a user's.
     */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The detail as the device list opens it. */
    private DeviceDetailActivity openDetail(String deviceId) throws Exception {
        // Stores a login for HDJM before the app starts, so the main screen opens signed in; it
        // fails the test if the login can't be stored.
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        Activity main = start.start();
        Intent intent = new Intent(main, DeviceDetailActivity.class);
        // The intent carries the device id and the maintenance type "1" under these two extra
        // keys.
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_MAINTENANCE_TYPE", "1");
        DeviceDetailActivity detail = (DeviceDetailActivity) start.launch(intent);
        // The asset code field showing the requested id is taken as the sign that the device
        // record has loaded; the pause then lets the remaining posted tasks run.
        assertTrue(StartSupport.idleUntil(() -> deviceId.equals(detail.mEtAssetCode.getText().toString())));
        pause();
        return detail;
    }

    @Test
    public void maintenanceResumeListsTheDevicesOrdersNewestFirst() throws Exception {
        DeviceDetailActivity detail = openDetail("SB-001");
        DeviceMaintenanceResumeActivity resume = (DeviceMaintenanceResumeActivity) openFromMore(detail, R.id.ll_maintenance_resume, "维修履历");
        // Waits for both resume rows in the adapter's data, not for laid-out child views.
        assertTrue(StartSupport.idleUntil(() -> resume.adapter.getData().size() == 2));
        List<String> orders = new ArrayList<>();
        for (DeviceMaintenanceResumeDetail row : resume.adapter.getData()) {
            // Each row is reduced to its id, fault type and repair type joined by spaces, so one
            // list comparison checks both the content and the order.
            orders.add(row.getMaintenance_id() + " " + row.getFault_type_name() + " " + row.getRepair_type_name());
        }
        // The order WX20261120001 must come before WX20261015001.
        assertEquals(Arrays.asList("WX20261120001 短路 计划维修", "WX20261015001 磨损 故障报修"), orders);
        // the newest one in detail: 14:10 to 16:00
        StartSupport.settle(100);
        // The first child view is the newest order; the settle before it lets the row lay out.
        resume.mRecyclerView.getChildAt(0).performClick();
        pause();
        DeviceMaintenanceResumeDetailActivity record = (DeviceMaintenanceResumeDetailActivity) start.follow(resume);
        // From 14:10 to 16:00 is 1 h 50 min, which the record shows as 110min.
        assertTrue(StartSupport.idleUntil(() -> "110min".equals(record.etMaintenanceTime.getText().toString())));
    }

    /** Taps the entry of the detail's 更多 bubble that shows the word; returns the screen it opens. */
    private Activity openFromMore(DeviceDetailActivity detail, int entry, String word) throws Exception {
        // The title's right button opens the 更多 popup held in morePopup, whose content view holds
        // the entries.
        detail.mIbTitleRight.performClick();
        pause();
        View item = detail.morePopup.getContentView().findViewById(entry);
        // The entry must show the expected word before it is tapped, so a wrong entry id fails
        // here rather than on a later cast.
        assertTrue(StartSupport.visibleTexts(item).contains(word));
        item.performClick();
        // The pause lets the click start its screen before follow looks for it.
        pause();
        return start.follow(detail);
    }

    /** Job 61: the stock-outs for the device's maintenance orders, and one of them in detail. */
    @Test
    public void inoutResumeListsTheStockOutsForTheDevicesOrders() throws Exception {
        DeviceDetailActivity detail = openDetail("SB-001");
        DeviceInoutResumeActivity resume = (DeviceInoutResumeActivity) openFromMore(detail, R.id.ll_change_resume, "出入库履历");
        assertTrue(StartSupport.idleUntil(() -> resume.adapter.getData().size() == 1));
        assertEquals("CK20261205001", resume.adapter.getData().get(0).getInout_id());
        StartSupport.settle(100);
        resume.mRecyclerView.getChildAt(0).performClick();
        pause();
        Activity record = start.follow(resume);
        // The stock-out record screen is checked only by one visible text.
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(record).contains("冲床维修领用")));

        // the search by record number
        pause();
        // The pause before this tap makes the click filter accept a further click on the resume
        // screen.
        resume.mIbTitleRight.performClick();
        pause();
        DeviceInoutResumeSearchActivity search = (DeviceInoutResumeSearchActivity) start.follow(resume);
        // setQuery with submit set to true sends the query at once. "1205" is only part of
        // CK20261205001, so a partial record number still finds it.
        search.mSvMaintenanceResume.setQuery("1205", true);
        assertTrue(StartSupport.idleUntil(() -> search.adapter.getData().size() == 1));
        assertEquals("CK20261205001", search.adapter.getData().get(0).getInout_id());
    }

    /** Job 62: the device's finished inspections. */
    @Test
    public void inspectionHistoryListsTheDevicesInspections() throws Exception {
        DeviceDetailActivity detail = openDetail("SB-001");
        DeviceInspectHistoryActivity history = (DeviceInspectHistoryActivity) openFromMore(detail, R.id.ll_inspect_history, "点检履历");
        assertTrue(StartSupport.idleUntil(() -> history.adapter.getData().size() == 1));
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(history.mRecyclerView).contains("DJ20261130001")));
        // its result filter: the order is OK
        DeviceListActivityTest.pickFilter(history.sfv, "点检结果", "不合格");
        // Picking 不合格 empties the list, since the device's only inspection is OK.
        assertTrue(StartSupport.idleUntil(() -> history.adapter.getData().isEmpty()));
        // After the first pick the bar shows 不合格, so that label is now the title used to find the
        // bar; picking 合格 brings the one inspection back.
        DeviceListActivityTest.pickFilter(history.sfv, "不合格", "合格");
        assertTrue(StartSupport.idleUntil(() -> history.adapter.getData().size() == 1));
        assertEquals("DJ20261130001", history.adapter.getData().get(0).getInspect_id());
    }

    /** The device's pictures: the count opens them all, a thumbnail opens that one large. */
    @Test
    public void picturesOpenFromTheCountAndFromAThumbnail() throws Exception {
        DeviceDetailActivity detail = openDetail("SB-001");
        // The count reads 2张, which matches the two pictures PictureActivity then lists.
        assertEquals("2张", detail.mTvPicture.getText().toString());
        detail.mTvPicture.performClick();
        pause();
        PictureActivity pictures = (PictureActivity) start.follow(detail);
        assertEquals(2, pictures.adapter.getData().size());

        pause();
        // Back on the detail after the picture list, the second thumbnail must be shown.
        assertTrue(detail.ivPic2.isShown());
        // the thumbnails show the pictures the server sends, not the load-failure placeholder
        assertTrue(StartSupport.idleUntil(() -> detail.ivPic1.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && detail.ivPic2.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        detail.ivPic2.performClick();
        pause();
        // The click's intent is taken from the application's queue of started activities, so its
        // target and extra can be checked before it is launched.
        Intent large = shadowOf(start.app).getNextStartedActivity();
        assertEquals(ShowPictureDetailActivity.class.getName(), large.getComponent().getClassName());
        // Index 1 is the second thumbnail, counted from zero.
        assertEquals(1, large.getIntExtra("BUNDLE_DISPLAY_PICTURE_INDEX", -1));
        // Launching the intent checks that the large view opens with this extra.
        start.launch(large);
    }
}
