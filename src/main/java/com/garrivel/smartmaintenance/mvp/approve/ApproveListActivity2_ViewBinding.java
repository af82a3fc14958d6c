/*
 * Wires the views of an ApproveListActivity2 layout into the activity's fields and sends clicks on
 * four of them to its onViewClicked handler. The constructor finds each view by id inside the
 * given root, casts it to the field's type and, for clickable views, also keeps the view in a
 * field of this binding. unbind must come after the constructor and may run only once: it nulls
 * the activity's view fields and removes every listener the constructor set.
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

public class ApproveListActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  public com.garrivel.smartmaintenance.mvp.approve.ApproveListActivity2 target;

  /**
   * Only views that get a listener are stored here, so unbind can detach that listener; the other
   * bound views are kept only in the activity's fields.
   */
  public View tvActionView;

  public View ibBackView;

  public View tvSelectAllView;

  public View tvApproveAllView;

  @UiThread
  public ApproveListActivity2_ViewBinding(
      final com.garrivel.smartmaintenance.mvp.approve.ApproveListActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView, so a mismatched layout fails while binding instead of leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes it; the debouncing base ignores clicks that arrive before the reset it posts
    // after a handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler, and the activity tells them apart by p0's id;
        // a tap on the back button, for example, passes the ImageButton stored in mIbBack.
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
    // The list, refresh layout, selection bar and empty view get no listener here; the activity
    // attaches any behaviour to them itself.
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
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.garrivel.smartmaintenance.mvp.approve.ApproveListActivity2 target = this.target;
    // The check comes before any clearing, so a second call throws instead of calling
    // setOnClickListener on views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above fails on any later call, even if a line below throws.
    this.target = null;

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

    // Removing the listener drops the view's captured reference to the activity; nulling the field
    // then drops this binding's reference to the view.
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
