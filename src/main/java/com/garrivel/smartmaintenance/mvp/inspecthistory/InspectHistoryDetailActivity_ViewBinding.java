/*
 * Finds the activity's six layout views and stores them in its fields. It also sends clicks on the
 * three title buttons to onViewClicked, keeping those buttons so that unbind can remove their
 * listeners and clear every field.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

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

public class InspectHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call throws.
   */
  public InspectHistoryDetailActivity target;

  public View titleLeftView;

  public View titleRightView;

  public View scanView;

  @UiThread
  public InspectHistoryDetailActivity_ViewBinding(InspectHistoryDetailActivity target,
      View source) {
    this.target = target;

    // The lookup throws if the view is absent, with a message naming the field and method.
    View viewLeft = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(viewLeft, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = viewLeft;
    // Butter Knife's debouncing listener filters repeat taps before the activity's own ClickFilter
    // check.
    viewLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    // These three views only need to be found and typed; they get no click handling.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);

    View viewRight = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(viewRight, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    titleRightView = viewRight;
    viewRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    View viewScan = Utils.findRequiredView(source, R.id.ib_title_right2, "field 'mIbScan' and method 'onViewClicked'");
    target.mIbScan = Utils.castView(viewScan, R.id.ib_title_right2, "field 'mIbScan'", ImageButton.class);
    scanView = viewScan;
    viewScan.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectHistoryDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    target.mIbTitleRight = null;
    target.mIbScan = null;

    // Removing the listeners stops the buttons from keeping the released activity reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
