/*
 * Fills a SearchFilterView with one filter group of two statuses and a title, then opens its
 * drop-down by clicking the first filter. It picks the second row and checks that the listener
 * receives that status and that the filter's title text becomes its label. The drop-down lives in
 * a PopupWindow outside the activity's layout. The test therefore finds it through Robolectric's
 * application shadow and measures and lays out its content itself before the rows exist.
 */
package com.garrivel.smartmaintenance.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The filter bar over the order lists: a status picked in the drop-down reaches the list's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchFilterViewTest {

    private static CodeMasterDetailBean item(String value, String label) {
        CodeMasterDetailBean bean = new CodeMasterDetailBean();
        bean.setValue(value);
        bean.setLabel(label);
        return bean;
    }

    @Test
    public void pickedStatusReachesTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFilterView filterView = new SearchFilterView(activity);
        activity.setContentView(filterView);
        // List order gives the positions: index 0 is value 10, index 1 is value 20.
        List<CodeMasterDetailBean> statuses = new ArrayList<>(Arrays.asList(item("10", "待派工"), item("20", "维修中")));
        List<List<CodeMasterDetailBean>> groups = new ArrayList<>();
        groups.add(statuses);
        List<String> chosen = new ArrayList<>();
        // One group and one title, so only the first filter has data.
        filterView.setData(groups, new ArrayList<>(Arrays.asList("状态")), new SearchFilterView.OnFilterListener() {
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> filter1Items, List<CodeMasterDetailBean> filter2Items,
                                           List<CodeMasterDetailBean> filter3Items, List<CodeMasterDetailBean> filter4Items) {
                // Only the first item of the first filter's list is read; the assertion expects a
                // single pick there.
                chosen.add(filter1Items.get(0).getValue());
            }

            @Override
            public void onItemClicked() {
            }
        });

        filterView.findViewById(R.id.ll_filter1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow hands back the popup shown most recently, here the one just opened.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        RecyclerView first = content.findViewById(R.id.rv_filter);
        // Position 1 is the entry with value 20.
        first.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[20]", chosen.toString());
        assertEquals("维修中", ((TextView) filterView.findViewById(R.id.tv_filter1)).getText().toString());
    }
}
