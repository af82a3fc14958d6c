/*
 * Connects TempSaveToRepairActivity2's title bar, pager and tab indicator views to its fields, and
 * sends taps on the back button, submit and temporary-save buttons to its onViewClicked through
 * debouncing listeners. unbind, allowed only once, clears those five fields and removes the three
 * listeners.
 */
package com.garrivel.smartmaintenance.mvp.addrepair2;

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

public class TempSaveToRepairActivity2_ViewBinding implements Unbinder {
  public TempSaveToRepairActivity2 target;

  public View viewIbTitleLeft;
  public View viewBtnSubmit;
  public View viewBtnTempSave;

  @UiThread
  public TempSaveToRepairActivity2_ViewBinding(final TempSaveToRepairActivity2 target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewIbTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Submit and temp-save are bound only for clicks; the activity has no field for them, so these
    // fields are kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_save, "method 'onViewClicked'");
    viewBtnTempSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempSaveToRepairActivity2 target = this.target;
    // A second unbind throws here instead of dereferencing the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIbBack = null;
    target.mTvAction = null;
    target.mViewPager = null;
    target.magicIndicator = null;

    // Removing the listeners drops the anonymous classes holding target, so the views no longer
    // keep the activity reachable.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnTempSave.setOnClickListener(null);
    viewBtnTempSave = null;
  }
}
