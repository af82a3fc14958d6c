/*
 * Connects RepairRecordsSearchActivity's annotated fields and click handler to its layout views.
 * The constructor looks each required view up by ID in the source view and assigns it, failing if
 * a view is missing or of the wrong type. The cancel button's clicks go through a debouncing
 * listener to onViewClicked. unbind reverses this and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

public class RepairRecordsSearchActivity_ViewBinding implements Unbinder {
  public RepairRecordsSearchActivity target;

  public View cancelView;

  @UiThread
  public RepairRecordsSearchActivity_ViewBinding(final RepairRecordsSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener from the cancel button.
    cancelView = view;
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
    RepairRecordsSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSvDeviceList = null;
    target.rvRepairRecords = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
