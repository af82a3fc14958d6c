/*
 * Binds the layout views of a DispatchListActivity into its fields and routes clicks on four of
 * them to the activity's onViewClicked through debouncing listeners. The constructor looks up
 * every view in source by id. Any id missing from the layout, or a view of the wrong type, throws
 * an exception that names the field. The views that get listeners are also saved here, so that
 * unbind can detach their listeners. unbind may be called only once; it clears the activity's view
 * fields and releases the saved views.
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

public class DispatchListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it stays non-null until unbind, which uses null to mean the bindings are
   * already cleared.
   */
  public DispatchListActivity target;

  public View tvActionView;

  public View ibTitleLeftView;

  public View tvSelectAllView;

  public View tvApproveAllView;

  @UiThread
  public DispatchListActivity_ViewBinding(DispatchListActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The description string names both the field and the handler, so a lookup failure reports
    // which binding needed this id.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    // The listener is attached to the untyped view; the typed copy above only fills mTvAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Title action, back, select-all and approve-all clicks all reach this one handler.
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
    // Display-only views: a typed lookup with no listener.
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
    // A local copy lets the activity fields be cleared after the shared field is reset.
    DispatchListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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

    // Each saved view loses its listener, so it no longer keeps the activity reachable through the
    // listener.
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
