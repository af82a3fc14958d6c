/*
 * Drives CascadeSelectionDialog under Robolectric from data to listener. Two first-level entries
 * go in through the fragment arguments: one has no children and one has two. The test clicks the
 * second entry, checks that the second list now holds its two children, picks the second child and
 * confirms. Each main-looper idle runs fragment transactions and posted work before the next
 * lookup.
 */
package com.garrivel.smartmaintenance.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.view.cascade.CascadeSelectionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The cascade picker (e.g. device class): the first-level choice opens its children, confirm reports both. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CascadeSelectionDialogTest {

    private static CodeMasterDetailBean.Children child(String value, String label) {
        CodeMasterDetailBean.Children c = new CodeMasterDetailBean.Children();
        c.setValue(value);
        c.setLabel(label);
        return c;
    }

    /**
     * Forces a 480 by 800 measure and layout pass so the RecyclerViews create their row views;
     * without it findViewByPosition returns null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstAndSecondLevelChoicesReachTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<CodeMasterDetailBean> items = new ArrayList<>();
        // This entry gets no children, so only the entry with value B can fill the second list.
        CodeMasterDetailBean empty = new CodeMasterDetailBean();
        empty.setValue("A");
        empty.setLabel("空调");
        items.add(empty);
        CodeMasterDetailBean pumps = new CodeMasterDetailBean();
        pumps.setValue("B");
        pumps.setLabel("泵");
        List<CodeMasterDetailBean.Children> kinds = new ArrayList<>();
        kinds.add(child("B1", "离心泵"));
        kinds.add(child("B2", "齿轮泵"));
        pumps.setChildren(kinds);
        items.add(pumps);

        CascadeSelectionDialog dialog = new CascadeSelectionDialog();
        Bundle args = new Bundle();
        // ArrayList is Serializable, which putSerializable needs, so the whole list travels in the
        // Bundle under this key.
        args.putSerializable("SearchItem", items);
        dialog.setArguments(args);
        List<String> confirmed = new ArrayList<>();
        // The third value is printed as it comes; with only two levels of data the expected string
        // ends in null.
        dialog.selectionListener = (first, second, third) ->
                confirmed.add(first.getValue() + "/" + (second == null ? null : second.getValue()) + "/" + third);
        dialog.show(activity.getSupportFragmentManager(), "cascade");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        layout(root);
        RecyclerView first = root.findViewById(R.id.rv_first);
        // Position 1 is the entry with value B; the click goes to its cl_bg row view.
        first.getLayoutManager().findViewByPosition(1).findViewById(R.id.cl_bg).performClick();
        // A second pass lays out the second list, which only now has children to bind.
        layout(root);
        RecyclerView second = root.findViewById(R.id.rv_second);
        assertEquals(2, second.getAdapter().getItemCount());
        second.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_bg).performClick();
        root.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // first=B, second=B2 and third=null give B/B2/null, and the single confirm gives a single
        // list entry.
        assertEquals("[B/B2/null]", confirmed.toString());
    }
}
