/*
 * Checks the department picker reached from the maintenance person chooser of a dispatch. The test
 * opens the dispatch list, opens the chooser from row 1's menu, and opens DeptSelectActivity from
 * the chooser's action text. In the picker it unticks the preset department and picks one section
 * from the second level, and the result intent must carry that section's id. Finally it delivers
 * the result to the chooser and expects an empty list.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.approve.ApproveScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Point 8 of the home issue: choosing a maintenance person, the dispatcher narrows the people to a department picked in the picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class DeptSelectActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
        app.util2.ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /** Taps the row of the level list showing this department's name. */
    private static void tapDept(RecyclerView level, String name) {
        // The level must be visible first, so a second level that stays hidden fails here with a
        // plain assertion.
        assertEquals(View.VISIBLE, level.getVisibility());
        for (int i = 0; i < level.getChildCount(); i++) {
            if (StartSupport.visibleTexts(level.getChildAt(i)).contains(name)) {
                ((ViewGroup) level.getChildAt(i)).getChildAt(0).performClick();   // the row
                ApproveScreens.pause();
                return;
            }
        }
        // When no row matches, the test fails and the message lists the level's visible texts.
        throw new AssertionError(name + " not in " + StartSupport.visibleTexts(level));
    }

    private static boolean ticked(RecyclerView level, int row) {
        // A row counts as ticked when its iv_selected view is selected; row is an index among the
        // laid-out children.
        return level.getChildAt(row).findViewById(R.id.iv_selected).isSelected();
    }

    @Test
    public void pickedDepartmentNarrowsThePeopleShown() throws Exception {
        DispatchListActivity list = (DispatchListActivity) ApproveScreens.open(start, "admin", "dispatch", "派工");
        assertTrue(StartSupport.idleUntil(() -> list.mRvDispatch.getChildCount() == 2));
        StartSupport.settle(100);
        // Row 1's dispatch menu item opens the person chooser.
        ApproveScreens.tapMenu(list.mRvDispatch, 1, list.getString(R.string.dispatch));
        ChooseMaintenancePersonActivity chooser = (ChooseMaintenancePersonActivity) start.follow(list);
        // the people of the dispatcher's own department (设备部)
        assertTrue(StartSupport.idleUntil(() -> StartSupport.visibleTexts(chooser.mRecyclerView).contains("王芳")));

        assertEquals(View.VISIBLE, chooser.mTvAction.getVisibility());
        assertEquals("部门选择", chooser.mTvAction.getText().toString());
        // The action text has to be visible and read 部门选择 before it is clicked.
        chooser.mTvAction.performClick();
        ApproveScreens.pause();
        DeptSelectActivity picker = (DeptSelectActivity) start.follow(chooser);
        // The first level must lay out exactly three departments.
        assertTrue(StartSupport.idleUntil(() -> picker.rvFirst.getChildCount() == 3));
        StartSupport.settle(100);
        assertEquals("设备部", StartSupport.visibleTexts(picker.rvFirst.getChildAt(0)).get(0));
        assertTrue(ticked(picker.rvFirst, 0));              // the department the list was narrowed to

        tapDept(picker.rvFirst, "设备部");                   // off
        tapDept(picker.rvFirst, "冲压车间");                 // opens its sections
        // The settle lets the second level lay out the sections before they are searched.
        StartSupport.settle(100);
        tapDept(picker.rvSecond, "冲压一班");
        assertTrue(ticked(picker.rvSecond, 0));
        // Ticking a section also ticks its department, which is row 1 of the first level.
        assertTrue(ticked(picker.rvFirst, 1));
        picker.findViewById(R.id.btn_submit).performClick();
        ApproveScreens.pause();
        // The result intent holds exactly one id, so the unticked 设备部 is not sent.
        assertArrayEquals(new String[]{"D0201"}, org.robolectric.Shadows.shadowOf(picker).getResultIntent().getStringArrayExtra("DEPT_SELECTED_LIST"));

        // returnResult delivers the picker's result intent to the chooser.
        ApproveScreens.returnResult(chooser, picker);
        // nobody of 冲压一班 takes maintenance orders
        assertTrue(StartSupport.idleUntil(() -> ApproveScreens.emptyShown(chooser)));
        // The person the chooser showed at the start is no longer listed.
        assertTrue(!StartSupport.visibleTexts(chooser.mRecyclerView).contains("王芳"));
    }
}
