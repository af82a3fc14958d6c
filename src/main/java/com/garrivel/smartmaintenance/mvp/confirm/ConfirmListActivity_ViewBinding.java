/*
 * Binds the views of ConfirmListActivity by id into its public fields and routes clicks on the
 * back button to onViewClicked through a debouncing listener. unbind releases those references and
 * the listener; it works only once.
 */
package com.garrivel.smartmaintenance.mvp.confirm;

import android.view.View;
import android.widget.ImageButton;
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

public class ConfirmListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as released.
   */
  public ConfirmListActivity target;

  /**
   * Back button kept separately so unbind can remove its click listener.
   */
  public View titleLeftView;

  @UiThread
  public ConfirmListActivity_ViewBinding(final ConfirmListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the view is missing or of the wrong type, instead of
    // later with a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    // Looked up once and used both as the mIbBack field and as the click source.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvConfirm = Utils.findRequiredViewAsType(source, R.id.rv_confirm, "field 'mRvConfirm'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmListActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.mIbBack = null;
    target.mRvConfirm = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;
    target.sfv = null;

    // Removing the listener drops the link from the view back to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
