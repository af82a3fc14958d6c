/*
 * Builds two custom form widgets from hand-made field descriptions and checks their state. A
 * required number field must show its star, label and default, report a later edit, and lose the
 * star when made unclickable. An optional switch starts from a text default and follows setValue.
 * The field helper gives every field the same text as label and name, and a precision of 2.
 */
package com.garrivel.smartmaintenance.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Custom form rows of the repair report: required fields show a star, defaults are shown, edits are reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomizeInputTest {

    private static CustomizeResponseBean.Customize field(String name, boolean required, Object defaultValue) {
        CustomizeResponseBean.Customize customize = new CustomizeResponseBean.Customize();
        CustomizeResponseBean.Label label = new CustomizeResponseBean.Label();
        label.setZh(name);
        customize.setLabel(label);
        customize.setName(name);
        customize.setRequired(required);
        customize.setDefaultValue(defaultValue);
        CustomizeResponseBean.Option option = new CustomizeResponseBean.Option();
        // Even with precision 2, the test expects the default 1.5 to show as 1.5, not padded.
        option.setPrecision(2);
        customize.setOption(option);
        return customize;
    }

    @Test
    public void requiredNumberFieldShowsStarDefaultAndReportsEdits() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomizeInputNumber number = new CustomizeInputNumber(activity, field("停机时长", true, 1.5));
        List<String> edits = new ArrayList<>();
        // Registered after construction, so the default text set earlier is not recorded; only the
        // later setText reaches edits, one entry per change.
        number.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edits.add(s.toString());
            }
        });

        assertEquals(View.VISIBLE, number.tvStar.getVisibility());
        assertEquals("停机时长", number.tvKey.getText().toString());
        assertEquals("1.5", number.etInput.getText().toString());
        // One setText fires afterTextChanged once, giving [3.25].
        number.etInput.setText("3.25");
        assertEquals("[3.25]", edits.toString());

        // Turning clickability off is expected to hide the star as INVISIBLE, which keeps its
        // space, rather than GONE.
        number.setClickable(false);
        assertEquals(View.INVISIBLE, number.tvStar.getVisibility());
    }

    @Test
    public void optionalSwitchHasNoStarAndTakesTextValues() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The default here is the string true, not a Boolean, and the switch is still expected to
        // start checked.
        CustomizeSwitch view = new CustomizeSwitch(activity, field("是否停机", false, "true"));

        assertEquals(View.INVISIBLE, view.tvStar.getVisibility());
        assertEquals(true, view.swValue.isChecked());
        // setValue takes a boolean and moves the switch itself.
        view.setValue(false);
        assertEquals(false, view.swValue.isChecked());
    }
}
