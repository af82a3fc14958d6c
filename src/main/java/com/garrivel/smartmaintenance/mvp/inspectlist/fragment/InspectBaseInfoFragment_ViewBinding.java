/*
 * Connects the TextView fields of InspectBaseInfoFragment to views in its inflated layout and
 * later clears them again. ButterKnife.bind builds this object from the fragment and its root
 * view, and the fragment keeps it as its Unbinder.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectBaseInfoFragment_ViewBinding implements Unbinder {
    public InspectBaseInfoFragment target;

    @UiThread
    public InspectBaseInfoFragment_ViewBinding(InspectBaseInfoFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView; the quoted field name goes into that error message.
        target.tvGenerationTime = Utils.findRequiredViewAsType(source, R.id.tv_generation_time_value, "field 'tvGenerationTime'", TextView.class);
        target.tvInspectNum = Utils.findRequiredViewAsType(source, R.id.tv_inspect_num_value, "field 'tvInspectNum'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatus'", TextView.class);
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name_value, "field 'tvPlanName'", TextView.class);
        target.tvPlanStartTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_start_time_value, "field 'tvPlanStartTime'", TextView.class);
        target.tvPlanEndTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_end_time_value, "field 'tvPlanEndTime'", TextView.class);
        target.tvPlanUser = Utils.findRequiredViewAsType(source, R.id.tv_plan_user_value, "field 'tvPlanUser'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectBaseInfoFragment target = this.target;
        // target doubles as the bound flag, so a second unbind fails at once instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each view reference drops the fragment's hold on the old layout views.
        this.target = null;
        target.tvGenerationTime = null;
        target.tvInspectNum = null;
        target.tvStatus = null;
        target.tvPlanName = null;
        target.tvPlanStartTime = null;
        target.tvPlanEndTime = null;
        target.tvPlanUser = null;
    }
}
