/*
 * Connects the detail fragment's fields to views in its inflated layout and detaches them again.
 * The constructor looks each view up in source by resource id and stores it into the matching
 * field of target. unbind then nulls every field it set and forgets the target, so the two must
 * run in that order and unbind may run only once.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/** 点检计划
 */
public class InspectOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how a repeated unbind
   * is detected.
   */
  public InspectOrderDetailFragment target;

  @UiThread
  public InspectOrderDetailFragment_ViewBinding(InspectOrderDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, so the
    // layout must contain all twelve value TextViews and the RelativeLayout below.
    target.tvOrderGenerationTime = Utils.findRequiredViewAsType(source, R.id.tv_order_generation_time_value, "field 'tvOrderGenerationTime'", TextView.class);
    target.tvInspectNum = Utils.findRequiredViewAsType(source, R.id.tv_inspect_num_value, "field 'tvInspectNum'", TextView.class);
    target.tvInspectProgress = Utils.findRequiredViewAsType(source, R.id.tv_inspect_progress_value, "field 'tvInspectProgress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatus'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name_value, "field 'tvPlanName'", TextView.class);
    target.tvPlanStartTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_start_time_value, "field 'tvPlanStartTime'", TextView.class);
    target.tvPlanEndTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_end_time_value, "field 'tvPlanEndTime'", TextView.class);
    target.tvInspectStartTime = Utils.findRequiredViewAsType(source, R.id.tv_inspect_start_time_value, "field 'tvInspectStartTime'", TextView.class);
    target.tvInspectEndTime = Utils.findRequiredViewAsType(source, R.id.tv_inspect_end_time_value, "field 'tvInspectEndTime'", TextView.class);
    target.tvInspectTime = Utils.findRequiredViewAsType(source, R.id.tv_inspect_time_value, "field 'tvInspectTime'", TextView.class);
    target.tvPlanUser = Utils.findRequiredViewAsType(source, R.id.tv_plan_user_value, "field 'tvPlanUser'", TextView.class);
    target.tvInspectResult = Utils.findRequiredViewAsType(source, R.id.tv_inspect_result_value, "field 'tvInspectResult'", TextView.class);

    // The only view bound here that is not a TextView: the row around the inspect end time value.
    target.rlInspectEndTime = Utils.findRequiredViewAsType(source, R.id.rl_inspect_end_time, "field 'rlInspectEndTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectOrderDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects any later call.
    this.target = null;

    target.tvOrderGenerationTime = null;
    target.tvInspectNum = null;
    target.tvInspectProgress = null;
    target.tvStatus = null;
    target.tvPlanName = null;
    target.tvPlanStartTime = null;
    target.tvPlanEndTime = null;
    target.tvInspectStartTime = null;
    target.tvInspectEndTime = null;
    target.tvInspectTime = null;
    target.tvPlanUser = null;
    target.tvInspectResult = null;

    target.rlInspectEndTime = null;
  }
}
