/*
 * Copies views from an inflated fragment layout into the fields of ApproveHistoryDetailFragment,
 * and nulls those fields again in unbind. The constructor does the wiring, and unbind may run only
 * once per instance.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 *<pre>
 *     desc   : 当前环节状态
 *</pre>
 */
public class ApproveHistoryDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, which marks this binding as already released.
     */
    public ApproveHistoryDetailFragment target;

    @UiThread
    public ApproveHistoryDetailFragment_ViewBinding(ApproveHistoryDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type. The description
        // string names the field in that error.
        target.tvNowStaus = Utils.findRequiredViewAsType(source, R.id.tv_now_staus_value, "field 'tvNowStaus'", TextView.class);
        target.tvStaus = Utils.findRequiredViewAsType(source, R.id.tv_staus_value, "field 'tvStaus'", TextView.class);
        target.tvStausTime = Utils.findRequiredViewAsType(source, R.id.tv_staus_time_value, "field 'tvStausTime'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ApproveHistoryDetailFragment target = this.target;
        // A second unbind call takes this branch because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // target is cleared first, so any later call fails fast even if the field clearing
            // below were interrupted.
            this.target = null;
            target.tvNowStaus = null;
            target.tvStaus = null;
            target.tvStausTime = null;
    }
}
