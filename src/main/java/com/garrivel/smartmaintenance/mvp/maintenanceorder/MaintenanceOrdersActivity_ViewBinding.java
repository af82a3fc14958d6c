/*
 * Ties a MaintenanceOrdersActivity to its layout. Construction looks up every required view by
 * resource ID, writes each one into the activity, and hooks both title image buttons to
 * onViewClicked. unbind then nulls those fields and removes the listeners, and it may be called
 * only once per binding.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

public class MaintenanceOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  public MaintenanceOrdersActivity target;

  public View viewIbTitleLeft;

  /**
   * The right title button is also kept here, so that its click listener can be removed later.
   */
  public View viewIbTitleRight;

  @UiThread
  public MaintenanceOrdersActivity_ViewBinding(final MaintenanceOrdersActivity target,
      View source) {
    this.target = target;

    View view;
    // If the ID is missing from source, this throws, and the message text identifies the field and
    // handler that needed it.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewIbTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    viewIbTitleRight = view;
    // Both buttons share one handler, which receives the clicked view; the listener ignores clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMaintenanceStatus = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_status, "field 'rvMaintenanceStatus'", RecyclerView.class);
    // A view with this ID that is not a SwipeMenuRecyclerView makes the typed lookup throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_orders, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_orders, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceOrdersActivity target = this.target;
    // A second unbind reaches this branch, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.rvMaintenanceStatus = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;
    target.sfv = null;

    // Each listener refers to the activity, so it is cleared before the view reference is dropped.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewIbTitleRight.setOnClickListener(null);
    viewIbTitleRight = null;
  }
}
