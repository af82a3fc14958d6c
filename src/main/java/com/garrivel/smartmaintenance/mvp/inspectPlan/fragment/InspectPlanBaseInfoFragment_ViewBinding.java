/*
 * Assigns InspectPlanBaseInfoFragment's seventeen view fields from a root view and sets them back
 * to null in unbind. No click listeners are involved, so unbinding only clears the fields.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectPlanBaseInfoFragment_ViewBinding implements Unbinder {
  public InspectPlanBaseInfoFragment target;

  /**
   * Each lookup throws if its id is missing from the layout or the view is not the expected class,
   * so the layout must contain all seventeen ids.
   */
  @UiThread
  public InspectPlanBaseInfoFragment_ViewBinding(InspectPlanBaseInfoFragment target,
      View source) {
    this.target = target;

    // First come the twelve value TextViews that showDetail writes text into.
    target.tvPlanGenerationTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_generation_time_value, "field 'tvPlanGenerationTime'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name_value, "field 'tvPlanName'", TextView.class);
    target.tvInspectType = Utils.findRequiredViewAsType(source, R.id.tv_inspect_type_value, "field 'tvInspectType'", TextView.class);
    target.tvLoopType = Utils.findRequiredViewAsType(source, R.id.tv_loop_type_value, "field 'tvLoopType'", TextView.class);
    target.tvLoopPeriod = Utils.findRequiredViewAsType(source, R.id.tv_loop_period_value, "field 'tvLoopPeriod'", TextView.class);
    target.tvOrderGenerationType = Utils.findRequiredViewAsType(source, R.id.tv_order_generation_type_value, "field 'tvOrderGenerationType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatus'", TextView.class);
    target.tvPlanStartTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_start_time_value, "field 'tvPlanStartTime'", TextView.class);
    target.tvPlanEndTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_end_time_value, "field 'tvPlanEndTime'", TextView.class);
    target.tvPlanStopTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_stop_time_value, "field 'tvPlanStopTime'", TextView.class);
    target.tvPlanUser = Utils.findRequiredViewAsType(source, R.id.tv_plan_user_value, "field 'tvPlanUser'", TextView.class);
    target.tvPlanSkip = Utils.findRequiredViewAsType(source, R.id.tv_plan_skip_value, "field 'tvPlanSkip'", TextView.class);
    // These five row containers are the ones whose visibility showDetail switches by inspection
    // mode and loop mode.
    target.rlLoopType = Utils.findRequiredViewAsType(source, R.id.rl_loop_type, "field 'rlLoopType'", RelativeLayout.class);
    target.rlLoopPeriod = Utils.findRequiredViewAsType(source, R.id.rl_loop_period, "field 'rlLoopPeriod'", RelativeLayout.class);
    target.rlPlanStartTime = Utils.findRequiredViewAsType(source, R.id.rl_plan_start_time, "field 'rlPlanStartTime'", RelativeLayout.class);
    target.rlPlanEndTime = Utils.findRequiredViewAsType(source, R.id.rl_plan_end_time, "field 'rlPlanEndTime'", RelativeLayout.class);
    target.rlPlanStopTime = Utils.findRequiredViewAsType(source, R.id.rl_plan_stop_time, "field 'rlPlanStopTime'", RelativeLayout.class);
  }

  /**
   * Runs from the fragment's onDestroy through the Unbinder kept there.
   */
  @Override
  @CallSuper
  public void unbind() {
    InspectPlanBaseInfoFragment target = this.target;
    // target is cleared right after this check, so calling unbind a second time always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later showDetail call fails on the first view it touches.
    target.tvPlanGenerationTime = null;
    target.tvPlanName = null;
    target.tvInspectType = null;
    target.tvLoopType = null;
    target.tvLoopPeriod = null;
    target.tvOrderGenerationType = null;
    target.tvStatus = null;
    target.tvPlanStartTime = null;
    target.tvPlanEndTime = null;
    target.tvPlanStopTime = null;
    target.tvPlanUser = null;
    target.tvPlanSkip = null;
    target.rlLoopType = null;
    target.rlLoopPeriod = null;
    target.rlPlanStartTime = null;
    target.rlPlanEndTime = null;
    target.rlPlanStopTime = null;
  }
}
