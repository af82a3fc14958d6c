package com.garrivel.smartmaintenance.mvp.repairrecords2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;
import com.garrivel.smartmaintenance.mvp.repairdetail2.RepairDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 26 on the "2" screens: a repair record opens its order detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class RepairRecordsActivity2Test {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    @Test
    public void recordOpensItsRepairOrderDetail() throws Exception {
        Activity records = RepairScreens.openFromRepairTab(start, "HDJM", "zhaolei", "123456", "报修记录");
        assertTrue(records instanceof RepairRecordsActivity2);
        RecyclerView rows = records.findViewById(R.id.rv_repair_records);
        assertTrue(StartSupport.idleUntil(() -> RepairScreens.rowWith(rows, "BX20261202001") != null));

        // the row's own view sits inside the swipe layout
        View row = RepairScreens.rowWith(rows, "BX20261202001");
        RepairScreens.tap(((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_content)).getChildAt(0));
        Activity detail = start.follow(records);
        assertTrue(detail instanceof RepairDetailActivity2);
        View page = detail.findViewById(R.id.view_pager);
        // the order as the server holds it: device, reporter, fault
        assertTrue(StartSupport.idleUntil(() -> {
            StartSupport.settle(100);
            java.util.List<String> texts = StartSupport.visibleTexts(page);
            return texts.contains("注塑机") && texts.contains("王芳");
        }));
        // the fault page: the time it was reported, next to its label, and the time the fault occurred
        ((androidx.viewpager.widget.ViewPager) page).setCurrentItem(1);
        assertTrue(StartSupport.idleUntil(() -> {
            StartSupport.settle(100);
            java.util.List<String> texts = StartSupport.visibleTexts(page);
            int label = texts.indexOf("报修时间");
            return label >= 0 && "2026-12-02 14:12".equals(texts.get(label + 1));
        }));
        assertTrue(!StartSupport.visibleTexts(page).contains("1970-01-01 00:00"));
    }
}
