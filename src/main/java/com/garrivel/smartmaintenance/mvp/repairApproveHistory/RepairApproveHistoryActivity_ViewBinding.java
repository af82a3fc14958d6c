/*
 * Connects a RepairApproveHistoryActivity's view fields to the views in source, using the same ids
 * as the Activity2 binding, and sends clicks on the title-left button to onViewClicked through a
 * debouncing listener. Each lookup is required and fails at bind time if the view is missing or of
 * the wrong type. unbind nulls the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.garrivel.smartmaintenance.mvp.repairApproveHistory;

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

public class RepairApproveHistoryActivity_ViewBinding implements Unbinder {
  public RepairApproveHistoryActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  public View ibTitleLeftView;

  @UiThread
  public RepairApproveHistoryActivity_ViewBinding(final RepairApproveHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    ibTitleLeftView = view;
    // The debouncing listener ignores clicks that follow too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairApproveHistoryActivity target = this.target;
    // target is cleared before the fields are, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.rvRepairRecords = null;
    target.layoutEmptyView = null;
    target.sfv = null;
    target.mSwipeRefreshLayout = null;

    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
  }
}
