/*
 * Tests the device list opened from the home tile 设备台账: its status tabs, its department and type
 * filters, its search screen and a device's detail fields. It also holds static helpers that
 * DeviceDetailActivityTest reuses. tapRow taps a laid-out row by its text, and pickFilter opens a
 * SearchFilterView bar's popup and taps one label per column. names reads device names from the
 * adapter's data. Each helper click is followed by a 600 ms looper pause, and the click filter's
 * last time is reset around each test.
 */
package com.garrivel.smartmaintenance.mvp.devicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.devicedetail.DeviceDetailActivity;
import com.garrivel.smartmaintenance.mvp.home.HomeFragment;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util2.ClickFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 58 and 59: the devices of a type from the home tile, their status tabs and search, and a device's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class DeviceListActivityTest {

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
        start.stop();
        // no click time of this test's clock is left to the next test
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /** Lets the click filter's half second pass, as a user's next tap would. */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the row of the list that shows the text. */
    public static void tapRow(RecyclerView rows, String text) {
        // Only attached children are searched, so a row that is scrolled out of view is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartSupport.visibleTexts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                // The first matching row is clicked and the search stops there.
                pause();
                return;
            }
        }
        // When no row matches, the test fails and the message lists the texts that were visible.
        throw new AssertionError(text + " not in " + StartSupport.visibleTexts(rows));
    }

    /** Opens the filter of the bar that shows its title and taps the option with each label, one column after another. */
    public static void pickFilter(SearchFilterView sfv, String title, String... labels) {
        View bar = null;
        // Each of the three bars is checked in turn, and bars this view lacks are skipped. When
        // several bars match, the last one wins. When none shows the title, bar stays null and the
        // click below throws a NullPointerException.
        for (int id : new int[]{R.id.ll_filter1, R.id.ll_filter2, R.id.ll_filter3}) {
            if (sfv.findViewById(id) != null && StartSupport.visibleTexts(sfv.findViewById(id)).contains(title)) {
                bar = sfv.findViewById(id);
            }
        }
        bar.performClick();
        StartSupport.idle();
        // The popup the bar opened is the application's latest popup window, and its content view
        // holds the option columns.
        View content = shadowOf((android.app.Application) sfv.getContext().getApplicationContext()).getLatestPopupWindow().getContentView();
        int[] columns = {R.id.rv_filter, R.id.rv_filter_second};
        // Label i is picked in column i, so only two labels fit; a third would index past the end
        // of columns.
        for (int column = 0; column < labels.length; column++) {
            // The content is measured 1080 px wide and at most 2000 px tall, then laid out, before
            // each column. This way the rows that the previous pick filled in exist and can be
            // searched.
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, 1080, content.getMeasuredHeight());
            RecyclerView options = content.findViewById(columns[column]);
            View row = null;
            for (int i = 0; i < options.getChildCount(); i++) {
                // As with the bars, the last row that contains the label is kept.
                if (StartSupport.visibleTexts(options.getChildAt(i)).contains(labels[column])) {
                    row = options.getChildAt(i);
                }
            }
            if (row == null) {
                throw new AssertionError(labels[column] + " not in " + StartSupport.visibleTexts(options));
            }
            // The click goes to the row's rl_item rather than to the row view.
            row.findViewById(R.id.rl_item).performClick();
            pause();
        }
    }

    /** The names of the devices the list holds (its rows, scrolled or not). */
    static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Names come from the BaseQuickAdapter's data rather than from the views, so rows that are
        // not laid out still count; any other adapter or bean type throws ClassCastException.
        for (Object device : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            names.add(((com.garrivel.smartmaintenance.bean.DeviceDetailBean) device).getDeviceName());
        }
        return names;
    }

    static HomeFragment home(Activity main) {
        // The home fragment is found by a tag equal to its class name; when no fragment has that
        // tag, this returns null.
        return (HomeFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** The device list the home tile "设备台账" opens, once its first page is shown. */
    private DeviceListActivity openDevices() throws Exception {
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        Activity main = start.start();
        StartSupport.settle(200);
        RecyclerView tiles = home(main).mRecyclerView;
        // The home tiles form a RecyclerView, so the tile is tapped like any other row.
        tapRow(tiles, "设备台账");
        DeviceListActivity list = (DeviceListActivity) start.follow(main);
        // Waits for at least one laid-out device row before returning.
        assertTrue(StartSupport.idleUntil(() -> list.mRecyclerView.getChildCount() > 0));
        StartSupport.settle(100);
        return list;
    }

    @Test
    public void devicesOfTheTypeFilteredByStatusAndSearched() throws Exception {
        DeviceListActivity list = openDevices();
        assertEquals("设备台账", list.mTvTitle.getText().toString());
        assertEquals(Arrays.asList("数控冲床", "液压机", "注塑机"), names(list.mRecyclerView));

        // Each status tab replaces the previous one: 正常 leaves two names, and 故障中 leaves only the
        // third device.
        tapRow(list.rvDeviceStatus, "正常");
        assertTrue(StartSupport.idleUntil(() -> names(list.mRecyclerView).equals(Arrays.asList("数控冲床", "液压机"))));
        tapRow(list.rvDeviceStatus, "故障中");
        assertTrue(StartSupport.idleUntil(() -> names(list.mRecyclerView).equals(Arrays.asList("注塑机"))));
        // 全部设备 clears the status before the filters are tried.
        tapRow(list.rvDeviceStatus, "全部设备");
        // This taps 冲压车间 in the first column and then 全部 in the second. The bar then shows 全部,
        // which is why the next call looks the bar up by that title.
        pickFilter(list.sfv, "使用部门", "冲压车间", "全部");
        assertTrue(StartSupport.idleUntil(() -> names(list.mRecyclerView).equals(Arrays.asList("数控冲床", "液压机"))));
        pickFilter(list.sfv, "全部", "注塑车间");
        assertTrue(StartSupport.idleUntil(() -> names(list.mRecyclerView).equals(Arrays.asList("注塑机"))));
        // With 注塑车间 still picked, the type 冲压设备 leaves no device, so the two filters apply
        // together.
        pickFilter(list.sfv, "设备类型", "冲压设备");
        assertTrue(StartSupport.idleUntil(() -> names(list.mRecyclerView).isEmpty()));

        list.mIbTitleRight.performClick();
        pause();
        DeviceListSearchActivity search = (DeviceListSearchActivity) start.follow(list);
        // setQuery with submit set to true sends 注塑 straight away.
        search.mSvDeviceList.setQuery("注塑", true);
        assertTrue(StartSupport.idleUntil(() -> names(search.mRecyclerView).equals(Arrays.asList("注塑机"))));
        // Adapter data can arrive before rows are laid out, and tapRow needs laid-out children,
        // hence this second wait.
        assertTrue(StartSupport.idleUntil(() -> search.mRecyclerView.getChildCount() > 0));
        tapRow(search.mRecyclerView, "注塑机");
        assertTrue(start.follow(search) instanceof DeviceDetailActivity);
    }

    @Test
    public void deviceDetailShowsTheDevicesRecord() throws Exception {
        DeviceListActivity list = openDevices();
        tapRow(list.mRecyclerView, "液压机");
        DeviceDetailActivity detail = (DeviceDetailActivity) start.follow(list);
        // The name is the only field waited on; the other fields are read straight after, so they
        // must be filled in no later than the name.
        assertTrue(StartSupport.idleUntil(() -> "液压机".equals(detail.mEtName.getText().toString())));
        assertEquals("设备详情", detail.mTvTitle.getText().toString());
        assertEquals("SB-002", detail.mEtAssetCode.getText().toString());
        assertEquals("冲压车间B区", detail.mEtLocation.getText().toString());
        assertEquals("YH32-200", detail.mEtModel.getText().toString());
        assertEquals("天锻压力机", detail.mEtManufacturer.getText().toString());
        assertEquals("冲压一班", detail.mEtDepartment.getText().toString());
        assertEquals("刘洋,王芳", detail.mEtOperator.getText().toString());
        assertEquals("2020-06-20", detail.mEtBuyDate.getText().toString());
    }
}
