/*
 * Connects RepairUnApproveActivity2 to its inflated views. The constructor looks up each required
 * view by id, assigns it to the matching activity field, and sends clicks on the action, back,
 * select-all and approve-all views to the activity's single onViewClicked. Those four views are
 * also kept here so that unbind can remove their listeners after the activity fields are cleared.
 * A missing view or a wrong type fails during construction, and unbind may be called only once.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

public class RepairUnApproveActivity2_ViewBinding implements Unbinder {
  public RepairUnApproveActivity2 target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  public View tvActionView;

  public View ibBackView;

  public View tvSelectAllView;

  public View tvApproveAllView;

  @UiThread
  public RepairUnApproveActivity2_ViewBinding(RepairUnApproveActivity2 target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The view is looked up untyped first so that it can be cast for the activity field and also
    // kept for the listener; the description string goes into the error raised when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked; the
    // handler tells the four views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvRepairApprove = Utils.findRequiredViewAsType(source, R.id.rv_repair_approve, "field 'mRvRepairApprove'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlSelected = Utils.findRequiredViewAsType(source, R.id.rl_selected, "field 'rlSelected'", RelativeLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approve_all, "field 'tvApproveAll' and method 'onViewClicked'");
    target.tvApproveAll = Utils.castView(view, R.id.tv_approve_all, "field 'tvApproveAll'", TextView.class);
    tvApproveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; any required id missing from the layout stops construction at the point of its
    // lookup.
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairUnApproveActivity2 target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.mIbBack = null;
    target.mRvRepairApprove = null;
    target.mSwipeRefreshLayout = null;
    target.rlSelected = null;
    target.layoutEmptyView = null;
    target.tvSelectAll = null;
    target.tvApproveAll = null;
    target.sfv = null;

    // Removing the listeners means the views no longer hold references to the activity through
    // them.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvApproveAllView.setOnClickListener(null);
    tvApproveAllView = null;
  }
}
