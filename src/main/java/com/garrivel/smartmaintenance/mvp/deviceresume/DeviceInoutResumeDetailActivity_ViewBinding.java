/*
 * Connects DeviceInoutResumeDetailActivity's annotated fields to the views in its layout and
 * routes clicks on the left title button to onViewClicked. The constructor looks up each view by
 * id, and a required view that is missing fails the binding. unbind nulls those fields and removes
 * the click listener, and it throws if it is called a second time.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeviceInoutResumeDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public DeviceInoutResumeDetailActivity_ViewBinding(DeviceInoutResumeDetailActivity target,
      View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    // Keeps the button reference so unbind can still remove the listener after the activity's
    // field has been nulled.
    titleLeftView = view;
    // Clicks that arrive in quick succession are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInoutResumeDetailActivity target = this.target;
    // A repeated unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mViewPager = null;
    target.magicIndicator = null;

    // Only the left title button carries a listener, so it is the only one that needs to be
    // detached here.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }

  public DeviceInoutResumeDetailActivity target;
  public View titleLeftView;
}
