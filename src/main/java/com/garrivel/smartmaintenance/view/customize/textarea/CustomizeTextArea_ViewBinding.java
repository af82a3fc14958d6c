/*
 * Finds the label, star and input views of a CustomizeTextArea by id in the source view and
 * assigns them to its fields; unbind clears them again. Each lookup throws, naming the field, if
 * the id is missing or has the wrong view type.
 */
package com.garrivel.smartmaintenance.view.customize.textarea;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class CustomizeTextArea_ViewBinding implements Unbinder {

    public CustomizeTextArea target;

    @UiThread
    public CustomizeTextArea_ViewBinding(CustomizeTextArea target, View source) {
        this.target = target;

        target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomizeTextArea target = this.target;
        // A second unbind throws here, because the first call sets target to null before it clears
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKey = null;
        target.tvStar = null;
        target.etInput = null;
    }
}
