/*
 * Binds tv_refuse_reason and title_tv onto etRefuseReason and etTitle, throwing through
 * findRequiredViewAsType if either is missing or not a TextView, and nulls both fields on unbind.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectJumpOReasonFragment_ViewBinding implements Unbinder {

    public InspectJumpOReasonFragment target;


    @UiThread
    public InspectJumpOReasonFragment_ViewBinding(InspectJumpOReasonFragment target, View source) {
        this.target = target;

        target.etRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason,
                "field 'etRefuseReason'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.title_tv,
                "field 'etTitle'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        InspectJumpOReasonFragment target = this.target;
        // Unbinding twice throws IllegalStateException, since the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etRefuseReason = null;
        target.etTitle = null;
    }
}
