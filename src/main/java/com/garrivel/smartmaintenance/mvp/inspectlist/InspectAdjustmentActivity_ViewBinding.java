/*
 * Wires InspectAdjustmentActivity's views into its fields and routes their clicks to
 * onViewClicked. The constructor looks up each view in source and stores it on the target. It also
 * keeps the clickable views in its own fields. unbind later clears the target's fields and removes
 * those listeners, so it depends on the constructor having run and may be called only once.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 * Binds the title bar, plan time and plan user views of InspectAdjustmentActivity; five views report clicks to onViewClicked.
 */
public class InspectAdjustmentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public InspectAdjustmentActivity target;

  /**
   * These references are kept only so unbind can remove the views' click listeners.
   */
  public View view_ib_title_left;
  public View view_tv_plan_user_value;
  public View view_btn_confirm_update;
  public View view_tv_plan_time_value;
  public View view_tv_end_time_value;

  @UiThread
  public InspectAdjustmentActivity_ViewBinding(final InspectAdjustmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed id surfaces here as an error naming the field and method.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    view_ib_title_left = view;
    // The debouncing listener drops a repeated click until its reset, posted to the main thread,
    // has run. It then forwards to the shared handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get fields but no click listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_time_value, "field 'tvPlanTime' and method 'onViewClicked'");
    target.tvPlanTime = Utils.castView(view, R.id.tv_plan_time_value, "field 'tvPlanTime'", TextView.class);
    view_tv_plan_time_value = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time_value, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time_value, "field 'tvEndTime'", TextView.class);
    view_tv_end_time_value = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_user_value, "field 'tvPlanUser' and method 'onViewClicked'");
    target.tvPlanUser = Utils.castView(view, R.id.tv_plan_user_value, "field 'tvPlanUser'", TextView.class);
    view_tv_plan_user_value = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button is only routed to onViewClicked and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_confirm_update, "method 'onViewClicked'");
    view_btn_confirm_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectAdjustmentActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.tvPlanTime = null;
    target.tvEndTime = null;
    target.tvPlanUser = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    view_ib_title_left.setOnClickListener(null);
    view_ib_title_left = null;
    view_tv_plan_user_value.setOnClickListener(null);
    view_tv_plan_user_value = null;
    view_btn_confirm_update.setOnClickListener(null);
    view_btn_confirm_update = null;
    view_tv_plan_time_value.setOnClickListener(null);
    view_tv_plan_time_value = null;
    view_tv_end_time_value.setOnClickListener(null);
    view_tv_end_time_value = null;
  }
}
