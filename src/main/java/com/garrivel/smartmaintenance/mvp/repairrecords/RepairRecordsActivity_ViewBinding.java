/*
 * Connects RepairRecordsActivity to its layout. The constructor finds each required view under
 * source, casts it to the field's type and stores it on the target. It also gives the two title
 * buttons click listeners that forward to target.onViewClicked. The target and both buttons are
 * kept so unbind can null the fields and detach the listeners, and the binding can be cleared only
 * once.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 * Binds the views and clicks that RepairRecordsActivity declares with @BindView / @OnClick; unbind() reverses it.
 */
public class RepairRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private RepairRecordsActivity target;
  /**
   * Kept only so unbind can remove the click listeners set on these buttons.
   */
  private View viewIbTitleLeft;
  private View viewIbTitleRight;

  @UiThread
  public RepairRecordsActivity_ViewBinding(RepairRecordsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairRecordsActivity_ViewBinding(final RepairRecordsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is missing or the view has another
    // type, so a layout change shows up here at bind time.
    target.sfv = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'sfv'", SearchFilterView.class);
    target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutEmptyView, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.llRepairRecords = Utils.findRequiredViewAsType(source, R.id.ll_repair_records, "field 'llRepairRecords'", LinearLayout.class);
    target.rvRepairStatus = Utils.findRequiredViewAsType(source, R.id.rv_repair_status, "field 'rvRepairStatus'", RecyclerView.class);
    target.clRepairStatus = Utils.findRequiredViewAsType(source, R.id.cl_repair_status, "field 'clRepairStatus'", ConstraintLayout.class);
    // The title buttons are found first as plain views, so one reference can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewIbTitleLeft = view;
    // The debouncing listener ignores rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    viewIbTitleRight = view;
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
    // Copies the target and clears the field first, so a second unbind throws instead of clearing
    // twice.
    RepairRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfv = null;
    target.rvRepairRecords = null;
    target.mSwipeRefreshLayout = null;
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.layoutEmptyView = null;
    target.llRepairRecords = null;
    target.rvRepairStatus = null;
    target.clRepairStatus = null;

    // Detaching the listeners drops the buttons' references back to the activity through the
    // target.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewIbTitleRight.setOnClickListener(null);
    viewIbTitleRight = null;
  }
}
