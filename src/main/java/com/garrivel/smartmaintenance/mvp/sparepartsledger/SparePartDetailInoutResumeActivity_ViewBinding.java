/*
 * Binds the list activity's views for ButterKnife. The constructor looks up each required view by
 * id in source, casts it to the field's type and stores it in the target's public fields. It also
 * hooks the back button to onViewClicked through a debouncing listener. unbind nulls those fields
 * and detaches the listener, and it may run only once.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;

public class SparePartDetailInoutResumeActivity_ViewBinding implements Unbinder {
  public SparePartDetailInoutResumeActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  public View titleLeftView;

  @UiThread
  public SparePartDetailInoutResumeActivity_ViewBinding(final SparePartDetailInoutResumeActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from source; the message names both the field and the method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_resume, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_resume, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SparePartDetailInoutResumeActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.sfv = null;

    // Detaching the listener drops its reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
