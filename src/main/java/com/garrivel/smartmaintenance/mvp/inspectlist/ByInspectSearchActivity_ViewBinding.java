/*
 * Generated ButterKnife binder for the search screen that fills its search view, list, refresh
 * layout and empty-view fields from the inflated layout and sends tv_cancel clicks to
 * onViewClicked. unbind clears those fields, detaches the cancel listener and fails if called a
 * second time.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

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

public class ByInspectSearchActivity_ViewBinding implements Unbinder {
  public ByInspectSearchActivity target;

  public View viewTvCancel;

  @UiThread
  public ByInspectSearchActivity_ViewBinding(final ByInspectSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    // The cancel text is bound for its click only, so this class keeps the view itself to remove
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    ByInspectSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvDeviceList = null;
    target.rvRepairRecords = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;

    // Detaching the listener drops the anonymous listener that holds the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
