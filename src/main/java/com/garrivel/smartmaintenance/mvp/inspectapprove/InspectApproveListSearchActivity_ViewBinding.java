/*
 * Binds the activity's views by resource ID into its public fields and routes taps on the cancel
 * button to onViewClicked through a debouncing listener. The constructor fills the fields and
 * attaches the listener, and unbind clears both. unbind may run only once.
 */
package com.garrivel.smartmaintenance.mvp.inspectapprove;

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

public class InspectApproveListSearchActivity_ViewBinding implements Unbinder {
  public InspectApproveListSearchActivity target;

  public View cancelView;

  @UiThread
  public InspectApproveListSearchActivity_ViewBinding(final InspectApproveListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or of another type; the quoted text
    // names the field in that error.
    target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener it attaches below.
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
    InspectApproveListSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvDeviceList = null;
    target.rvRepairRecords = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
