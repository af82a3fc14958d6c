/*
 * Connects the views of the maintenance-resume list screen to fields of
 * DeviceMaintenanceResumeActivity and sends clicks on both title-bar buttons to its onViewClicked.
 * Every lookup is required, so the constructor throws if source lacks one of the ids or a view has
 * the wrong type. unbind reverses the constructor: it clears the activity's fields and removes the
 * two listeners the constructor attached.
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

public class DeviceMaintenanceResumeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. unbind sets it to null and uses that null to reject a second call.
   */
  public DeviceMaintenanceResumeActivity target;

  /**
   * Kept so unbind can remove the click listener from this view; the activity's own button field
   * is cleared before that happens.
   */
  public View titleLeftView;

  public View titleRightView;

  @UiThread
  public DeviceMaintenanceResumeActivity_ViewBinding(final DeviceMaintenanceResumeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // Both title buttons share one handler, so onViewClicked has to tell them apart by view id.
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
    DeviceMaintenanceResumeActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.layoutEmptyView = null;
    target.sfv = null;

    // The anonymous listener holds the activity reference until it is removed here.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
