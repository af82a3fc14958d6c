/*
 * Connects RepairRecordsActivity2 to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and routes clicks on the two title image buttons
 * to the activity's onViewClicked through debounced listeners. unbind reverses this by nulling
 * every field and detaching both listeners. It may run only once per binding, and the activity's
 * view fields stay populated until it is called.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public class RepairRecordsActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; setting it to null is what marks the binding as cleared, so a
   * second unbind fails.
   */
  public RepairRecordsActivity2 target;

  /**
   * Keeps the left button's view so unbind can remove its listener after the activity's
   * mIbTitleLeft field has already been nulled.
   */
  public View viewIbTitleLeft;

  public View viewIbTitleRight;

  @UiThread
  public RepairRecordsActivity2_ViewBinding(final RepairRecordsActivity2 target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils lookups throw if the id is absent or the view has the wrong type. The
    // quoted string only names the field in that error message.
    target.llRepairRecords = Utils.findRequiredViewAsType(source, R.id.ll_repair_records, "field 'llRepairRecords'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewIbTitleLeft = view;
    // The debouncing listener ignores a click that arrives while a previous click is still
    // pending, so a fast double tap reaches onViewClicked once.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", SwipeMenuRecyclerView.class);
    target.rvRepairStatus = Utils.findRequiredViewAsType(source, R.id.rv_repair_status, "field 'rvRepairStatus'", RecyclerView.class);
    target.clRepairStatus = Utils.findRequiredViewAsType(source, R.id.cl_repair_status, "field 'clRepairStatus'", ConstraintLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairRecordsActivity2 target = this.target;
    // A repeated unbind throws instead of silently running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRepairRecords = null;
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.rvRepairRecords = null;
    target.rvRepairStatus = null;
    target.clRepairStatus = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;
    target.sfv = null;

    // The listeners are detached through the saved views because the activity's button fields were
    // nulled just above.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewIbTitleRight.setOnClickListener(null);
    viewIbTitleRight = null;
  }
}
