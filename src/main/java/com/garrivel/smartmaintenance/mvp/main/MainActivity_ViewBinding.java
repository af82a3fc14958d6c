/*
 * Binds MainActivity's views from an inflated layout. It looks up the tab bar, three title-bar
 * images and the title layout by id and stores them in the activity's fields. Each of the three
 * images gets a debounced click listener that calls the activity's onViewClicked. The image views
 * are kept in this object so unbind can detach their listeners later. Unbind may run only once,
 * because it clears target and then throws on any later call.
 */
package com.garrivel.smartmaintenance.mvp.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.tabbar.MainNavigateTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  public MainActivity target;

  /**
   * Same view as target.ivUser, kept here so unbind can remove its listener after the activity
   * field is cleared.
   */
  public View viewUser;

  public View viewSetting;

  public View viewScan;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mNavigateTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mNavigateTabBar'", MainNavigateTabBar.class);
    // findRequiredView throws if the id is not in the layout; the description text goes into that
    // error.
    View view = Utils.findRequiredView(source, R.id.civ_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.civ_user, "field 'ivUser'", ImageView.class);
    viewUser = view;
    // ButterKnife's debouncing listener swallows quick repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_title_setting, "field 'ivSetting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_title_scan, "field 'ivScan'", ImageView.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'layoutTitle'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind hits the check above and throws.
    this.target = null;

    target.mNavigateTabBar = null;
    target.ivUser = null;
    target.ivSetting = null;
    target.ivScan = null;
    target.layoutTitle = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
