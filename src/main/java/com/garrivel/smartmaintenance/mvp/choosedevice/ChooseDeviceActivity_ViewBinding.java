/*
 * Binds ChooseDeviceActivity's title bar, its two lists, its refresh layout and its search filter
 * view from the layout passed as source. Clicks on the left, right and second right title buttons
 * are sent to the activity's onViewClicked. The buttons are remembered here so that unbind can
 * detach their listeners after it has nulled the activity's view fields. After the first call,
 * unbind throws, so it must be paired with exactly one construction.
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

public class ChooseDeviceActivity_ViewBinding implements Unbinder {
  public ChooseDeviceActivity target;

  /**
   * source must be the inflated root that contains every id below, because each lookup is required
   * and throws when a view is missing.
   */
  @UiThread
  public ChooseDeviceActivity_ViewBinding(ChooseDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageButton.
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewLeftButton = view;
    // The listener captures the target parameter, so the target stays reachable from the button
    // until unbind detaches the listener.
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
    // The remaining views carry no handlers and only need a lookup and a type check.
    target.rvWbType = Utils.findRequiredViewAsType(source, R.id.rv_wb_type, "field 'rvWbType'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDeviceActivity target = this.target;
    // This guard makes a second unbind throw rather than silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from touching views after unbind. Code that reads
    // them later must allow for null.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIibTitleRight = null;
    target.mIibTitleRight2 = null;
    target.rvWbType = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.sfv = null;

    // The listeners are removed after target has been cleared, which is safe because only the
    // saved view references are used here.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRight1Button.setOnClickListener(null);
    viewRight1Button = null;
    viewRight2Button.setOnClickListener(null);
    viewRight2Button = null;
  }


  /**
   * These fields are assigned in the constructor and set back to null in unbind.
   */
  public View viewLeftButton;
  public View viewRight1Button;
  public View viewRight2Button;
}
