/*
 * Binds the device search screen's SearchView, list and refresh layout into a
 * DeviceListSearchActivity, and sends cancel taps to its onViewClicked. The constructor finds and
 * casts each required view. The cancel view is the only clickable one and has no activity field.
 * unbind clears the fields and the listener and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.devicelist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceListSearchActivity_ViewBinding implements Unbinder {
  public DeviceListSearchActivity target;

  public View cancelView;

  @UiThread
  public DeviceListSearchActivity_ViewBinding(DeviceListSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // No field is bound for cancel, only its click handler, so the view is kept here so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // Repeated fast taps are debounced here as well as by the activity's ClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceListSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSvDeviceList = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
