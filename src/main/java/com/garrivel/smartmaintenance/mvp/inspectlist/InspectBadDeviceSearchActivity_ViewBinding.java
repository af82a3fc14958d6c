/*
 * Binds the search screen's search view, list, refresh layout and empty view to the activity's
 * fields, and sends clicks on the cancel text to onViewClicked. unbind clears those fields,
 * detaches the cancel listener and throws if it has already run.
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

/**
 * 不良设备查询页ViewBinding
 */
public class InspectBadDeviceSearchActivity_ViewBinding implements Unbinder {
  public InspectBadDeviceSearchActivity target;

  /**
   * The cancel view is the only one with a listener, so it is the only view this binding keeps for
   * unbind.
   */
  public View cancelView;

  @UiThread
  public InspectBadDeviceSearchActivity_ViewBinding(InspectBadDeviceSearchActivity target, View source) {
    this.target = target;

    target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    // tv_cancel has no field in the activity; it is looked up only to attach the click handler,
    // and a missing id throws here.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectBadDeviceSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the work makes any later unbind fail at the check above.
    this.target = null;

    target.mSvDeviceList = null;
    target.rvRepairRecords = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
