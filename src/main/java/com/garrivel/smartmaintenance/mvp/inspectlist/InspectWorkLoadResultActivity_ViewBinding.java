/*
 * Wires the result activity to its layout. Each view is looked up by id and stored in the
 * activity's matching field, and the four buttons send taps through debouncing listeners to
 * onViewClicked. The clicked views are also kept here so that unbind can detach their listeners,
 * then clear both the activity's fields and its own references.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectWorkLoadResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  public InspectWorkLoadResultActivity target;

  /**
   * The four view fields hold the clickable views only so that unbind can remove their listeners
   * later.
   */
  public View ibTitleLeftView;

  public View backToListView;

  public View checkOrderView;

  public View accessPushView;

  @UiThread
  public InspectWorkLoadResultActivity_ViewBinding(InspectWorkLoadResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    ibTitleLeftView = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title, the count label and the layout are bound without listeners because they are not
    // clickable.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_to_list, "field 'mBackToList' and method 'onViewClicked'");
    target.mBackToList = Utils.castView(view, R.id.back_to_list, "field 'mBackToList'", Button.class);
    backToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_order, "field 'mCheckOrder' and method 'onViewClicked'");
    target.mCheckOrder = Utils.castView(view, R.id.check_order, "field 'mCheckOrder'", Button.class);
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.access_push, "field 'mAccessPush' and method 'onViewClicked'");
    target.mAccessPush = Utils.castView(view, R.id.access_push, "field 'mAccessPush'", Button.class);
    accessPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBadDeviceCount = Utils.findRequiredViewAsType(source, R.id.badDeviceCount_tv, "field 'mBadDeviceCount'", TextView.class);
    target.titleAll = Utils.findRequiredViewAsType(source, R.id.title_all, "field 'titleAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectWorkLoadResultActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mBackToList = null;
    target.mCheckOrder = null;
    target.mAccessPush = null;
    target.mBadDeviceCount = null;
    target.titleAll = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    backToListView.setOnClickListener(null);
    backToListView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    accessPushView.setOnClickListener(null);
    accessPushView = null;
  }
}
