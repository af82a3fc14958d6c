/*
 * Binds the refusal-reason fragment's single text view by id when constructed and clears it on
 * unbind. unbind works only once; a second call throws because target is already null.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class RefuseReasonFragment_ViewBinding implements Unbinder {
    public RefuseReasonFragment target;

    @UiThread
    public RefuseReasonFragment_ViewBinding(RefuseReasonFragment refuseReasonFragment, View view) {
        this.target = refuseReasonFragment;
        // Throws if the view has no child with this id, or if that child is not a TextView.
        refuseReasonFragment.tvRefuseReason = Utils.findRequiredViewAsType(view, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target before nulling it lets the null check tell a first unbind from a repeated
        // one.
        RefuseReasonFragment refuseReasonFragment = this.target;
        if (refuseReasonFragment != null) {
            this.target = null;
            refuseReasonFragment.tvRefuseReason = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
