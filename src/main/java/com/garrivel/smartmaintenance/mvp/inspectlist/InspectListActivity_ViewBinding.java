/*
 * Looks up each view that InspectListActivity needs in a root view, stores it in the activity's
 * fields, and sends clicks on the two title buttons to the activity's onViewClicked. The
 * constructor does all lookups at once. A view that is missing or of the wrong type makes the
 * lookup fail with a message naming the field. The two clickable views are kept here so that
 * unbind can detach their listeners. unbind may run only once per binding; a second call throws.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

public class InspectListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; the null value is what marks the
   * binding as already cleared.
   */
  public InspectListActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the left title button.
   */
  public View titleLeftView;

  public View titleRightView;

  @UiThread
  public InspectListActivity_ViewBinding(final InspectListActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when no view with this id exists
    // under source.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched. This stops a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookup and cast are done in one call for views that get no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.svInspectList = Utils.findRequiredViewAsType(source, R.id.sv_inspect_list, "field 'svInspectList'", SearchView.class);
    target.rvInspectStatus = Utils.findRequiredViewAsType(source, R.id.rv_inspect_status, "field 'rvInspectStatus'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_inspect_orders, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inspect_orders, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectListActivity target = this.target;
    // Guards against a second unbind: target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a second call trips the guard even if a later
    // step throws.
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.svInspectList = null;
    target.rvInspectStatus = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutEmptyView = null;
    target.sfv = null;

    // Each anonymous listener captures the activity. Detaching it stops a view that outlives the
    // binding from keeping the activity reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
