/*
 * Connects InspectWorkloadFragment's three annotated TextViews to the inflated layout and routes
 * taps on the worker count to onViewClicked. ButterKnife.bind in onCreateView builds it, and
 * onDestroy calls unbind.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectWorkloadFragment_ViewBinding implements Unbinder {
  public InspectWorkloadFragment target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  public View inspectWorkloadView;

  @UiThread
  public InspectWorkloadFragment_ViewBinding(final InspectWorkloadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout.
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inspect_workload, "field 'tvInspectWorkload' and method 'onViewClicked'");
    target.tvInspectWorkload = Utils.castView(view, R.id.tv_inspect_workload, "field 'tvInspectWorkload'", TextView.class);
    inspectWorkloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInspectWorkloadTime = Utils.findRequiredViewAsType(source, R.id.tv_inspect_workload_time, "field 'tvInspectWorkloadTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectWorkloadFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStar = null;
    target.tvInspectWorkload = null;
    target.tvInspectWorkloadTime = null;

    inspectWorkloadView.setOnClickListener(null);
    inspectWorkloadView = null;
  }
}
