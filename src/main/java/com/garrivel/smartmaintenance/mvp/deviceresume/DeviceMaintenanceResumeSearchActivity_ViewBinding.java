/*
 * Connects the search activity's annotated fields and its cancel click to views found under a
 * given root view, and undoes this on unbind. The constructor needs the layout already in place,
 * and unbind may run only once.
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

public class DeviceMaintenanceResumeSearchActivity_ViewBinding implements Unbinder {
  public DeviceMaintenanceResumeSearchActivity target;

  public View cancelView;

  @UiThread
  public DeviceMaintenanceResumeSearchActivity_ViewBinding(
      final DeviceMaintenanceResumeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time, naming the field, if the id is missing or the view has
    // another type.
    target.mSvMaintenanceResume = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvMaintenanceResume'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_resume, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_resume, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    // The cancel view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, then forwards
    // the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMaintenanceResumeSearchActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity no longer holds them.
    target.mSvMaintenanceResume = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
