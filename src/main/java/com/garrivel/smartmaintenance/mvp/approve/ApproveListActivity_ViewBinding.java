/*
 * Binds the views of an ApproveListActivity layout to the activity's fields and routes clicks on
 * the action text, back button, select-all and approve-all views to its single onViewClicked
 * method. Lookups happen in the constructor, in the order of the fields, and any missing id or
 * wrong view type throws right there. unbind reverses the work once: it nulls the activity's
 * fields and detaches the four listeners through the views saved in this binding.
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

public class ApproveListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind nulls it and uses that to reject a
   * repeat call.
   */
  public ApproveListActivity target;

  /**
   * Saved only because this view gets a listener; unbind needs the view itself to set that
   * listener back to null.
   */
  public View tvActionView;

  public View ibBackView;

  public View tvSelectAllView;

  public View tvApproveAllView;

  @UiThread
  public ApproveListActivity_ViewBinding(final ApproveListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView fetches the raw view once so it can both be cast into mTvAction and be
    // given a listener without a second lookup.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    // castView throws if the view under tv_action is not a TextView.
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    // Each listener closes over target, which keeps the activity alive for as long as the view
    // holds the listener, so unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view, so its id, here tv_action, is what selects the branch
        // inside the activity.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields; no listener is set, so nothing about them needs
    // undoing beyond nulling the field.
    target.mRvApprove = Utils.findRequiredViewAsType(source, R.id.rv_approve, "field 'mRvApprove'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlSelected = Utils.findRequiredViewAsType(source, R.id.rl_selected, "field 'rlSelected'", RelativeLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approve_all, "field 'tvApproveAll' and method 'onViewClicked'");
    target.tvApproveAll = Utils.castView(view, R.id.tv_approve_all, "field 'tvApproveAll'", TextView.class);
    tvApproveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; if it throws, the four listeners above are already attached, because nothing
    // here rolls them back.
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveListActivity target = this.target;
    // Throws when this binding was already unbound, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from using views of a layout it no longer owns.
    target.mTvTitle = null;
    target.mTvAction = null;
    target.mIbBack = null;
    target.mRvApprove = null;
    target.mSwipeRefreshLayout = null;
    target.rlSelected = null;
    target.layoutEmptyView = null;
    target.tvSelectAll = null;
    target.tvApproveAll = null;
    target.sfv = null;

    // Each stored view has its listener removed and then the field is nulled, so neither side
    // keeps a reference to the other.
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
