/*
 * Connects DeviceInoutResumeActivity's annotated fields to the views in its layout and routes
 * clicks on both title buttons to the activity's onViewClicked. The constructor looks up each view
 * by id, and a required view that is missing fails the binding. unbind nulls the activity's fields
 * and removes the two click listeners; a second call throws because the target has already been
 * cleared.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;

public class DeviceInoutResumeActivity_ViewBinding implements Unbinder {
  @UiThread
  public DeviceInoutResumeActivity_ViewBinding(DeviceInoutResumeActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    // Keeps its own reference to the button so unbind can remove the listener after the activity's
    // field has been nulled.
    titleLeftView = view;
    // The debouncing listener drops clicks that arrive in quick succession; onViewClicked also
    // applies its own ClickFilter check.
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_resume, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_resume, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInoutResumeActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;
    target.sfv = null;

    // Listeners are removed through the kept view references, since the matching activity fields
    // were nulled just above.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }

  public DeviceInoutResumeActivity target;
  public View titleLeftView;
  public View titleRightView;
}
