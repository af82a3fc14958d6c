/*
 * Shows the repair status popup beside a button with two statuses and taps the second row. It
 * checks that the callback gets that status's value and label, and that the popup has closed.
 */
package app.filterpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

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
import java.util.List;

/** The status filter of the repair lists: the tapped status reaches the callback and the popup closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepairStatusPopupTest {

    /**
     * Builds one status entry from its code value and the label that is shown.
     */
    private static CodeMasterDetailBean status(String value, String label) {
        CodeMasterDetailBean bean = new CodeMasterDetailBean();
        bean.setValue(value);
        bean.setLabel(label);
        return bean;
    }

    @Test
    public void tappedStatusReachesTheCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        ArrayList<CodeMasterDetailBean> items = new ArrayList<>();
        items.add(status("1", "待审批"));
        items.add(status("2", "已审批"));
        List<String> chosen = new ArrayList<>();

        // The keyword matches the first item's value, so the tapped second row is not the
        // keyword's row.
        RepairStatusPopup popup = new RepairStatusPopup.RepairStatusBuilder(activity)
                .setItems(items)
                .setKeyword("1")
                .setCallback(data -> chosen.add(data.getValue() + " " + data.getLabel()))
                .build();
        // The popup must be shown first, so that its list exists in a window before it is
        // measured.
        popup.showBeside(anchor);
        RecyclerView list = popup.recyclerView;
        // The list is measured and laid out by hand at 480 by 400. Without this,
        // findViewByPosition has no child views to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        shadowOf(Looper.getMainLooper()).idle();

        // The tap goes to the row's text view at position 1, the second status.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback is expected, carrying the second entry's value and label, "2 已审批".
        assertEquals("[2 已审批]", chosen.toString());
        assertFalse(popup.popupWindow.isShowing());
    }
}
