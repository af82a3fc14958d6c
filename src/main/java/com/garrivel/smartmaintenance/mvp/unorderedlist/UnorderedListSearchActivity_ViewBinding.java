/*
 * Fills the view fields of an UnorderedListSearchActivity from its layout and connects the cancel
 * view's clicks to onViewClicked. unbind clears the same fields and the listener. Construction
 * must happen on the UI thread once the layout is set, and unbind throws if it runs a second time.
 */
package com.garrivel.smartmaintenance.mvp.unorderedlist;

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

public class UnorderedListSearchActivity_ViewBinding implements Unbinder {
  public UnorderedListSearchActivity target;

  public View cancelView;

  @UiThread
  public UnorderedListSearchActivity_ViewBinding(final UnorderedListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, with the field named in the message, if the id is
    // absent or the view is of another class.
    target.mRvUnordered = Utils.findRequiredViewAsType(source, R.id.rv_unordered, "field 'mRvUnordered'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSvUnordered = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvUnordered'", SearchView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    // The cancel view is kept in cancelView only so unbind can detach its listener later, because
    // the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnorderedListSearchActivity target = this.target;
    // A null target means unbind already ran, so this throws instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUnordered = null;
    target.mSwipeRefreshLayout = null;
    target.mSvUnordered = null;
    target.layoutEmptyView = null;

    // Without this, the listener would keep the activity reachable through the view after
    // unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
