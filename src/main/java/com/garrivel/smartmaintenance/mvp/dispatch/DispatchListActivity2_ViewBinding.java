/*
 * Connects a DispatchListActivity2 to the views of its layout and sends clicks on four of those
 * views to the activity's single onViewClicked. The constructor finds each view in source by id
 * and stores it in the matching activity field. unbind undoes this once: it nulls every activity
 * field and detaches the listeners. The four clickable views are also kept in this object's own
 * fields, because unbind still needs them after the activity fields are cleared. The findRequired
 * calls throw an exception naming the field if the layout lacks the id or the view has another
 * type.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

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

public class DispatchListActivity2_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  public DispatchListActivity2 target;

  public View tvActionView;

  public View ibTitleLeftView;

  public View tvSelectAllView;

  public View tvApproveAllView;

  @UiThread
  public DispatchListActivity2_ViewBinding(DispatchListActivity2 target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // Clickable views are found untyped first because the listener goes on the plain View;
    // castView then checks that the view is a TextView before it fills the field.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view here calls the same onViewClicked, so the activity must branch on
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and type-checked in one step.
    target.mRvDispatch = Utils.findRequiredViewAsType(source, R.id.rv_dispatch, "field 'mRvDispatch'", SwipeMenuRecyclerView.class);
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
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchListActivity2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so a repeated unbind reaches the exception above
    // instead of running a second time.
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.mIbBack = null;
    target.mRvDispatch = null;
    target.mSwipeRefreshLayout = null;
    target.rlSelected = null;
    target.layoutEmptyView = null;
    target.tvSelectAll = null;
    target.tvApproveAll = null;
    target.sfv = null;

    // Removing each listener also drops the reference to the activity that the listener captured.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvApproveAllView.setOnClickListener(null);
    tvApproveAllView = null;
  }
}
