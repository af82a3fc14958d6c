package com.garrivel.smartmaintenance.mvp.repairrecords;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

import d.c.b;
import d.c.c_2;

public class RepairRecordsSearchActivity_ViewBinding implements Unbinder {
  public RepairRecordsSearchActivity target;

  /**
   * Kept so a() can remove the click listener when bindings are cleared.
   */
  public View cancelView;

  @UiThread
  public RepairRecordsSearchActivity_ViewBinding(final RepairRecordsSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSvDeviceList = c_2.b(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
    target.rvRepairRecords = c_2.b(source, R.id.rv_repair_records, "field 'rvRepairRecords'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = c_2.b(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = c_2.b(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    view = c_2.a(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    RepairRecordsSearchActivity target = this.target;
    // A second unbind fails fast because target is set to null on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSvDeviceList = null;
    target.rvRepairRecords = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;

    // Removing the listener drops the reference to the activity held by the anonymous click
    // handler.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
