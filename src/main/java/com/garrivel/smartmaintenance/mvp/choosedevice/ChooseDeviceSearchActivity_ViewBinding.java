/*
 * Binds ChooseDeviceSearchActivity's SearchView, device list and refresh layout, and sends taps on
 * the cancel text to the activity's onViewClicked through a debounced listener. unbind nulls those
 * fields, detaches the cancel listener and throws if it is called a second time.
 */
package com.garrivel.smartmaintenance.mvp.choosedevice;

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

public class ChooseDeviceSearchActivity_ViewBinding implements Unbinder {
  public ChooseDeviceSearchActivity target;

  @UiThread
  public ChooseDeviceSearchActivity_ViewBinding(ChooseDeviceSearchActivity target, View source) {
    this.target = target;

    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // The cancel view has no field on the activity, so it is kept only in viewCancel so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDeviceSearchActivity target = this.target;
    // target doubles as the bound flag: once it is null, any further unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }


  /**
   * Assigned in the constructor and set back to null by unbind.
   */
  public View viewCancel;
}
