package com.garrivel.smartmaintenance.mvp.repairrecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.addrepair.RepairScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/** Job 23: the repair records of the Repair tab, their status tabs and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class RepairRecordsActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    /** The order numbers the list shows, once its answer arrived. */
    static List<String> orderNumbers(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2400);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (String text : StartSupport.visibleTexts(rows.getChildAt(i))) {
                if (text.startsWith("BX")) {
                    numbers.add(text);
                }
            }
        }
        return numbers;
    }

    private static boolean shows(RecyclerView rows, List<String> expected) {
        return expected.equals(orderNumbers(rows));
    }

    @Test
    public void browsesAllRepairsByStatusAndSearchesThemByDevice() throws Exception {
        Activity records = RepairScreens.openFromRepairTab(start, "HDJM", "admin", "123456", "报修记录");
        RecyclerView rows = records.findViewById(R.id.rv_repair_records);
        // drafts stay with their reporter; the newest repair comes first
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList("BX20261202001", "BX20261201001"))));

        RecyclerView tabs = records.findViewById(R.id.rv_repair_status);
        RepairScreens.tap(RepairScreens.rowWith(tabs, "待派工"));
        assertTrue(StartSupport.idleUntil(() -> shows(rows, Arrays.asList("BX20261202001"))));

        RepairScreens.tap(records.findViewById(R.id.ib_title_right));
        Activity search = start.follow(records);
        assertTrue(search instanceof RepairRecordsSearchActivity);
        ((SearchView) search.findViewById(R.id.sv)).setQuery("冲床", true);
        RecyclerView found = search.findViewById(R.id.rv_repair_records);
        assertTrue(StartSupport.idleUntil(() -> shows(found, Arrays.asList("BX20261201001"))));
    }
}
