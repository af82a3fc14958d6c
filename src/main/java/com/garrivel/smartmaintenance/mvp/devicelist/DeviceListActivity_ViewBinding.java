/*
 * Binds the device-list screen's views into the fields of a DeviceListActivity and sends clicks on
 * its three title buttons to the activity's onViewClicked. The constructor looks up each required
 * view in the source layout, casts it and stores it on the target. The three clickable views are
 * also kept in this object so unbind can later detach their listeners. unbind reverses the binding
 * and may be called only once.
 */
package com.garrivel.smartmaintenance.mvp.devicelist;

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

public class DeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a second unbind call is
   * detected.
   */
  public DeviceListActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity field for this view is also
   * nulled there.
   */
  public View titleLeftView;

  public View titleRightView;

  public View titleRight2View;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that is thrown if the layout has no view with
    // this id, so a missing id fails fast at bind time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity, on top of
    // any filtering the activity does itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This field has no click handler, so it is looked up and cast in one call and no view
    // reference is kept here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right2, "field 'mIbTitleRight2' and method 'onViewClicked'");
    target.mIbTitleRight2 = Utils.castView(view, R.id.ib_title_right2, "field 'mIbTitleRight2'", ImageButton.class);
    titleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.rv_device_status, "field 'rvDeviceStatus'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  /**
   * Throws IllegalStateException on a second call because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled so the binding stops holding the activity even though
    // the rest of this method still uses the local copy.
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.mIbTitleRight2 = null;
    target.rvDeviceStatus = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.sfv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRight2View.setOnClickListener(null);
    titleRight2View = null;
  }
}
