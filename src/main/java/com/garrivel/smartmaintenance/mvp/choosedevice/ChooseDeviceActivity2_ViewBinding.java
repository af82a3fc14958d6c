/*
 * Connects ChooseDeviceActivity2 to its inflated layout: the constructor looks up each required
 * view by id, stores it in the activity's fields, and makes three title-bar buttons call the
 * activity's onViewClicked. unbind reverses this by clearing those fields and detaching the click
 * listeners. The constructor has to run on the UI thread once the layout exists. unbind may be
 * called only once, because the target reference is the marker for whether the bindings are still
 * live.
 */
package com.garrivel.smartmaintenance.mvp.choosedevice;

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

/**
 * Acts as the Unbinder for one activity instance and holds the target only until unbind clears it.
 */
public class ChooseDeviceActivity2_ViewBinding implements Unbinder {
  public ChooseDeviceActivity2 target;

  @UiThread
  public ChooseDeviceActivity2_ViewBinding(ChooseDeviceActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is what
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewLeftButton = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked,
    // and all three buttons share that one handler, which tells them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIibTitleRight' and method 'onViewClicked'");
    target.mIibTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIibTitleRight'", ImageButton.class);
    viewRight1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right2, "field 'mIibTitleRight2' and method 'onViewClicked'");
    target.mIibTitleRight2 = Utils.castView(view, R.id.ib_title_right2, "field 'mIibTitleRight2'", ImageButton.class);
    viewRight2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvWbType = Utils.findRequiredViewAsType(source, R.id.rv_wb_type, "field 'rvWbType'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDeviceActivity2 target = this.target;
    // A second unbind fails fast here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so any later unbind call hits the check above.
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIibTitleRight = null;
    target.mIibTitleRight2 = null;
    target.rvWbType = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.sfv = null;

    // Detaching the listeners matters because each anonymous listener captures the activity, so a
    // view that outlives it would otherwise keep it reachable.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRight1Button.setOnClickListener(null);
    viewRight1Button = null;
    viewRight2Button.setOnClickListener(null);
    viewRight2Button = null;
  }


  /**
   * These three references are kept only so that unbind can remove the listeners. They stay null
   * until the constructor assigns them.
   */
  public View viewLeftButton;
  public View viewRight1Button;
  public View viewRight2Button;
}
