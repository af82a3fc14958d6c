/*
 * Looks up each annotated view of MaintenanceApproveHistoryActivity under a root view, casts it
 * and stores it in the activity's fields, and wires the title back button to onViewClicked through
 * a debouncing listener. Every lookup is required, so the constructor must run after the
 * activity's layout is in place. unbind then clears the fields and the listener, and may run only
 * once.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceApproveHistory;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageButton;
import androidx.recyclerview.widget.RecyclerView;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 * Binds the views and clicks that MaintenanceApproveHistoryActivity declares with @BindView / @OnClick; unbind() reverses it.
 * The refresh layout and filter bar go by the ids of the layout it shares with RepairApproveHistoryActivity.
 */
public class MaintenanceApproveHistoryActivity_ViewBinding implements Unbinder {
  private MaintenanceApproveHistoryActivity target;
  private View viewIbTitleLeft;

  @UiThread
  public MaintenanceApproveHistoryActivity_ViewBinding(MaintenanceApproveHistoryActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceApproveHistoryActivity_ViewBinding(final MaintenanceApproveHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", RecyclerView.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    // Required lookup: a missing id fails here with the quoted description instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    // Kept separately so unbind can still detach the listener after the field is cleared.
    viewIbTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceApproveHistoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIbTitleLeft = null;
    target.mSwipeRefreshLayout = null;
    target.rvRepairRecords = null;
    target.sfv = null;
    target.layoutEmptyView = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
  }
}
