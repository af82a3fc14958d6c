/*
 * Binds DeviceInoutResumeSearchActivity's four view fields and the cancel button's click handler
 * from the given root view, and unbind undoes both. Each required lookup fails with an error
 * naming the field or method when the view is missing or has the wrong type.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceInoutResumeSearchActivity_ViewBinding implements Unbinder {
  public DeviceInoutResumeSearchActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View cancelView;

  @UiThread
  public DeviceInoutResumeSearchActivity_ViewBinding(
      final DeviceInoutResumeSearchActivity activity, View source) {
    this.target = activity;

    activity.mSvMaintenanceResume = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvMaintenanceResume'", SearchView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_resume, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_resume, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops clicks that arrive in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInoutResumeSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvMaintenanceResume = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
