/*
 * Connects InspectHistoryDetailSearchActivity to its inflated layout through ButterKnife. The
 * constructor looks up the four bound views by id, stores them in the activity's fields and wires
 * the cancel button to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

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

public class InspectHistoryDetailSearchActivity_ViewBinding implements Unbinder {
  public InspectHistoryDetailSearchActivity target;

  public View cancelView;

  @UiThread
  public InspectHistoryDetailSearchActivity_ViewBinding(final InspectHistoryDetailSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type.
    target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, in addition to the
    // activity's own ClickFilter check.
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
    InspectHistoryDetailSearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvDeviceList = null;
    target.rvRepairRecords = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;

    // Removing the listener drops its reference to the activity held through the captured target.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
