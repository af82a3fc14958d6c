/*
 * Fills the fragment's rvApproveHistory from the inflated root and clears it again on unbind.
 * Because target is nulled on the first call, unbind throws if it is called again.
 */
package com.garrivel.smartmaintenance.mvp.approvehistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.Utils;

public class ApproveHistoryFragment_ViewBinding implements Unbinder {
    public ApproveHistoryFragment target;

    @UiThread
    public ApproveHistoryFragment_ViewBinding(ApproveHistoryFragment target, View source) {
        this.target = target;

        // The id must exist in source as a RecyclerView, or the lookup throws with a message
        // naming the field.
        target.rvApproveHistory = Utils.findRequiredViewAsType(source, R.id.rv_approve_history, "field 'rvApproveHistory'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApproveHistoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvApproveHistory = null;
    }
}
