/*
 * Connects the fields of ChooseInspectRelatedIdActivity to views in a source layout by id, and
 * wires its two title buttons to the activity's onViewClicked. The constructor looks up each
 * required view, casts it to the field's type and stores it on the target. It also keeps the two
 * title button views so that unbind can detach their listeners. unbind may run only once; after
 * it, the activity's view fields are null.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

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

public class ChooseInspectRelatedIdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  public ChooseInspectRelatedIdActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the left title button;
   * titleRightView plays the same part for the right one.
   */
  public View titleLeftView;

  public View titleRightView;

  @UiThread
  public ChooseInspectRelatedIdActivity_ViewBinding(ChooseInspectRelatedIdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout has no view
    // with this id, so a changed layout fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending and
    // passes the rest to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it fails if the id is
    // missing or the view is not of the given class.
    target.svInspectList = Utils.findRequiredViewAsType(source, R.id.sv_inspect_list, "field 'svInspectList'", SearchView.class);
    target.rvInspectStatus = Utils.findRequiredViewAsType(source, R.id.rv_inspect_status, "field 'rvInspectStatus'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_inspect_orders, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inspect_orders, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.searchFilterView = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'searchFilterView'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInspectRelatedIdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.svInspectList = null;
    target.rvInspectStatus = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutEmptyView = null;
    target.searchFilterView = null;

    // The listeners are detached before the view references are dropped, so the buttons no longer
    // call into the released activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
