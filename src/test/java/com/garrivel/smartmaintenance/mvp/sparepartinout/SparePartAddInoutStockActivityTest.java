/*
 * Walks the spare-part stock-in and stock-out flow against the stub server: a tile opens the base
 * info screen, a type is chosen on a list screen and, optionally, a related order on a chooser,
 * then 下一步 opens the parts screen. Parts are picked with each row's increase button, and
 * submitting opens a remark screen whose result is handed back, after which the request is sent.
 * Robolectric does not start or answer activities by itself, so every screen is launched from the
 * next started Intent and its result is passed back with receiveResult. SpareProbe then reads the
 * stock per part and warehouse and the last stored record, including a refusal made on screen and
 * one made by the server.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse.MaintenanceSparePartInfo;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;
import com.garrivel.smartmaintenance.mvp.devicelist.DeviceListActivityTest;
import com.garrivel.smartmaintenance.mvp.sparepartsmanage.SparePartsTiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.SpareProbe;
import app.util2.ClickFilter;


/** Stock in / stock out: parts picked with their counts, a remark, the stock the server then holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class SparePartAddInoutStockActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
        // the double-tap filter keeps the last tap of an earlier test, on another clock
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        // Signed in as admin, who appears as user_id in the stored records.
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /** Past the app's 500 ms double-tap filter. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The tile opens the base info: the type is picked from its list, then 下一步 opens the parts. */
    private SparePartAddInoutStockActivity open(boolean in) throws Exception {
        // Without an order, the related-order field is left empty.
        return open(in, null);
    }

    /**
     * With an order: after the type, the 关联单号 field lists the maintenance orders (维修领用) or the
     * inspection orders (采购入库, of the week's 点检日期 with their count) and the order's row is tapped.
     */
    private SparePartAddInoutStockActivity open(boolean in, String order) throws Exception {
        // in selects the stock-in tile, otherwise the stock-out tile; the label then confirms
        // which base screen opened.
        InoutBaseInfoActivity base = (InoutBaseInfoActivity) SparePartsTiles.open(start, in ? "addWarehouse" : "addOutbound");
        assertEquals(in ? "入库类型" : "出库类型", ((TextView) base.findViewById(R.id.tv_inout_type_key)).getText().toString());
        pause();
        base.tvInoutTypeValue.performClick();
        // The type list is launched from the Intent the tap started; opened is kept to return the
        // choice to base.
        Intent opened = shadowOf(start.app).getNextStartedActivity();
        Activity types = start.launch(opened);
        RecyclerView rows = types.findViewById(R.id.rv_person);
        String type = in ? "采购入库" : "维修领用";
        assertTrue(StartSupport.idleUntil(() -> RepairScreens.rowWith(rows, type) != null));
        // The list holds only the types of one direction: the stock-out type 维修领用 never shows
        // among the stock-in types, and the other way round.
        assertEquals(null, RepairScreens.rowWith(rows, in ? "维修领用" : "采购入库"));
        pause();
        RepairScreens.rowWith(rows, type).performClick();
        // Hands the chosen type back to the base screen, whose value field then shows it.
        shadowOf(base).receiveResult(opened, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals(type, base.tvInoutTypeValue.getText().toString());
        if (order != null) {
            pause();
            // The related-order chooser is a different screen for each direction, with its own
            // list id.
            base.tvRelatedIdValue.performClick();
            Intent choose = shadowOf(start.app).getNextStartedActivity();
            Activity orders = start.launch(choose);
            RecyclerView list = orders.findViewById(in ? R.id.rv_inspect_orders : R.id.rv_maintenance_orders);
            if (in) {
                ChooseInspectRelatedIdActivity inspections = (ChooseInspectRelatedIdActivity) orders;
                // The inspection chooser first loads its six type options; 周(2) under 点检日期 then
                // narrows the list to two orders.
                assertTrue(StartSupport.idleUntil(() -> inspections.typeOptions.size() == 6));
                DeviceListActivityTest.pickFilter(inspections.searchFilterView, "点检日期", "周(2)");
                assertTrue(StartSupport.idleUntil(() -> inspections.adapter.getData().size() == 2));
            }
            assertTrue(StartSupport.idleUntil(() -> RepairScreens.rowWith(list, order) != null));
            pause();
            View row = RepairScreens.rowWith(list, order);
            ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content)).getChildAt(0).performClick();
            shadowOf(base).receiveResult(choose, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
            assertEquals(order, base.tvRelatedIdValue.getText().toString());
        }
        pause();
        // 下一步 opens the parts screen, which the base screen starts itself, so follow collects it.
        base.findViewById(R.id.btn_next_step).performClick();
        StartSupport.idle();
        SparePartAddInoutStockActivity screen = (SparePartAddInoutStockActivity) start.follow(base);
        // Five part-and-warehouse rows make up the full parts list; tests below reach rows by part
        // and warehouse id.
        assertTrue(StartSupport.idleUntil(() -> screen.adapter.getData().size() == 5));
        StartSupport.settle(100);
        return screen;
    }

    /** The row of a part in a warehouse, as shown. */
    private static View row(SparePartAddInoutStockActivity screen, String partsID, String warehouseID) {
        List<MaintenanceSparePartInfo> rows = screen.adapter.getData();
        // The match is on part id and warehouse id together, because the same part is listed once
        // per warehouse, as BJ-001 is in CK01 and CK02.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getSpare_parts_id().equals(partsID) && rows.get(i).getWarehouse_id().equals(warehouseID)) {
                // The view holder is looked up by adapter position, so the row must be laid out,
                // which the settle in open allows for.
                return screen.mRecyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // A missing row fails the test and names the part and warehouse it looked for.
        throw new AssertionError("no row " + partsID + " / " + warehouseID);
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            // Each tap is followed by idling, so every click is handled before the next one; the
            // increase taps come with no pause.
            view.performClick();
            StartSupport.idle();
        }
    }

    /** Submits the selection: the remark screen opens, its text goes back and the request is sent. */
    private Activity submitWithRemark(SparePartAddInoutStockActivity screen, String remark) throws Exception {
        // The pause lets the submit through the 500 ms click filter after the earlier taps.
        pause();
        screen.findViewById(R.id.btn_submit).performClick();
        StartSupport.idle();
        Intent opened = shadowOf(start.app).getNextStartedActivity();
        SparePartInoutRemarkActivity remarkScreen = (SparePartInoutRemarkActivity) start.launch(opened);
        ((EditText) remarkScreen.findViewById(R.id.et_remark)).setText(remark);
        pause();
        remarkScreen.findViewById(R.id.btn_submit).performClick();
        StartSupport.idle();
        // The remark screen has to finish on its own submit before its result can be read.
        assertTrue(remarkScreen.isFinishing());
        // The remark goes back to the parts screen, which then sends the request.
        shadowOf(screen).receiveResult(opened, shadowOf(remarkScreen).getResultCode(), shadowOf(remarkScreen).getResultIntent());
        // The remark screen is returned, though the callers here do not use it.
        return remarkScreen;
    }

    @Test
    public void stockInRaisesTheStockOfTheWarehouse() throws Exception {
        // DJ20261213002 is one of the two inspection orders of the week, chosen as the related
        // order.
        SparePartAddInoutStockActivity screen = open(true, "DJ20261213002");
        assertEquals("备件入库", screen.mTvTitle.getText().toString());
        assertTrue(StartSupport.visibleTexts(row(screen, "BJ-002", "CK01")).contains("交流接触器"));

        // Four taps select four of one part, so the selected-parts button counts one part, not
        // four.
        tap(row(screen, "BJ-002", "CK01").findViewById(R.id.btnIncrease), 4);
        assertEquals("已选备件(1)", screen.btnSelectedParts.getText().toString());
        submitWithRemark(screen, "补充库存");

        assertTrue(StartSupport.idleUntil(screen::isFinishing));
        assertEquals("入库成功", ShadowToast.getTextOfLatestToast());
        // BJ-002 in CK01 held 3, as the refusal test shows; four more make 7.
        assertEquals(7, SpareProbe.stock(start.server, "HDJM", "BJ-002", "CK01"));
        JSONObject record = SpareProbe.lastRecord(start.server);
        // The stored record carries the direction, the stock-in type, the user, the remark and the
        // chosen order.
        assertEquals("in", record.getString("inout_flag"));
        assertEquals("in002", record.getString("inout_type"));
        assertEquals("admin", record.getString("user_id"));
        assertEquals("补充库存", record.getString("remark"));
        assertEquals("DJ20261213002", record.getString("source_id"));
    }

    @Test
    public void stockOutLowersTheStockOfTheWarehouse() throws Exception {
        // The stock-out is tied to maintenance order WX20261207001.
        SparePartAddInoutStockActivity screen = open(false, "WX20261207001");
        View bearings = row(screen, "BJ-001", "CK02");
        // The row shows the 6 bearings CK02 holds.
        assertEquals("6", ((TextView) bearings.findViewById(R.id.tv_item_count_value)).getText().toString());

        tap(bearings.findViewById(R.id.btnIncrease), 2);
        submitWithRemark(screen, "冲床领用");

        assertTrue(StartSupport.idleUntil(screen::isFinishing));
        assertEquals("出库成功", ShadowToast.getTextOfLatestToast());
        // Two taken from CK02 leave 4, while the same part in CK01 stays at 24.
        assertEquals(4, SpareProbe.stock(start.server, "HDJM", "BJ-001", "CK02"));
        assertEquals(24, SpareProbe.stock(start.server, "HDJM", "BJ-001", "CK01"));
        assertEquals("冲床领用", SpareProbe.lastRecord(start.server).getString("remark"));
        assertEquals("out001", SpareProbe.lastRecord(start.server).getString("inout_type"));
        assertEquals("WX20261207001", SpareProbe.lastRecord(start.server).getString("source_id"));
    }

    /** More than the warehouse holds is refused on the screen, before the remark screen and any request. */
    @Test
    public void stockOutOfMoreThanIsHeldIsRefused() throws Exception {
        SparePartAddInoutStockActivity screen = open(false);
        // Four selected against the 3 CK01 holds exceeds the stock.
        tap(row(screen, "BJ-002", "CK01").findViewById(R.id.btnIncrease), 4);
        int records = SpareProbe.recordCount(start.server);
        pause();
        screen.findViewById(R.id.btn_submit).performClick();
        StartSupport.idle();

        assertEquals("所选备件库存不足", ShadowToast.getTextOfLatestToast());
        // No remark screen was started and, below, stock and record count are unchanged, so
        // nothing reached the server.
        assertEquals(null, shadowOf(start.app).getNextStartedActivity());
        assertEquals(3, SpareProbe.stock(start.server, "HDJM", "BJ-002", "CK01"));
        assertEquals(records, SpareProbe.recordCount(start.server));
    }

    /** Stock another user took meanwhile: the server refuses the out and the row shows what is left, in red. */
    @Test
    public void stockOutOfStockTakenMeanwhileIsRefusedByTheServer() throws Exception {
        SparePartAddInoutStockActivity mine = open(false);
        // A second parts screen from a copy of the same Intent loads the same stock of 3, as
        // another user would see it.
        SparePartAddInoutStockActivity other = (SparePartAddInoutStockActivity) start.launch(new Intent(mine.getIntent()));
        assertTrue(StartSupport.idleUntil(() -> other.adapter.getData().size() == 5));
        StartSupport.settle(100);
        // The other screen takes 2 and leaves 1 on the server.
        tap(row(other, "BJ-002", "CK01").findViewById(R.id.btnIncrease), 2);
        submitWithRemark(other, "");
        assertTrue(StartSupport.idleUntil(other::isFinishing));
        assertEquals(1, SpareProbe.stock(start.server, "HDJM", "BJ-002", "CK01"));

        // Three still pass the check on this screen, which still counts on 3, so only the server
        // can refuse them.
        tap(row(mine, "BJ-002", "CK01").findViewById(R.id.btnIncrease), 3);
        int records = SpareProbe.recordCount(start.server);
        submitWithRemark(mine, "");
        // The refusal is shown as an alert dialog rather than a toast.
        assertTrue(StartSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartSupport.visibleTexts(refused.getWindow().getDecorView()).contains("已选备件中存在库存不足的备件"));
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartSupport.settle(100);

        assertFalse(mine.isFinishing());
        View contactors = row(mine, "BJ-002", "CK01");
        // After the dialog the row shows the 1 left, and the amount field turns red because 3
        // exceeds it.
        assertEquals("1", ((TextView) contactors.findViewById(R.id.tv_item_count_value)).getText().toString());
        assertEquals(Color.RED, ((EditText) contactors.findViewById(R.id.etAmount)).getCurrentTextColor());
        assertEquals(1, SpareProbe.stock(start.server, "HDJM", "BJ-002", "CK01"));
        // No record was added and the stock is still 1.
        assertEquals(records, SpareProbe.recordCount(start.server));
    }
}
