/*
 * Connects MoldDeviceInspectActivity to its layout through ButterKnife. The constructor looks up
 * each required view in source, assigns the activity's view fields, and routes clicks on the four
 * buttons to onViewClicked. It keeps the clicked views in fields so that unbind can later detach
 * their listeners and clear the activity's fields.
 */
package com.garrivel.smartmaintenance.mvp.molddeviceinspect;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class MoldDeviceInspectActivity_ViewBinding implements Unbinder {
  public MoldDeviceInspectActivity target;

  /**
   * These four fields hold the views that received click listeners. unbind needs them because the
   * mold, device and handle buttons are not stored on the activity.
   */
  public View viewTitleLeft;

  public View viewHandle;

  public View viewDevice;

  public View viewMold;

  @UiThread
  public MoldDeviceInspectActivity_ViewBinding(final MoldDeviceInspectActivity target,
      View source) {
    this.target = target;

    View view;
    // ib_title_left serves as both a field and a click target, so it is found once as a plain View
    // and then cast to ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener sits in front of the activity's own ClickFilter check, so a click
    // must pass both before onViewClicked acts on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    target.tvDeviceValue = Utils.findRequiredViewAsType(source, R.id.tv_device_value, "field 'tvDeviceValue'", TextView.class);
    target.tvMoldValue = Utils.findRequiredViewAsType(source, R.id.tv_mold_value, "field 'tvMoldValue'", TextView.class);
    // btn_handle, ib_device and ib_mold are bound only for clicks; no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.btn_handle, "method 'onViewClicked'");
    viewHandle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_device, "method 'onViewClicked'");
    viewDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_mold, "method 'onViewClicked'");
    viewMold = view;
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
    MoldDeviceInspectActivity target = this.target;
    // A second unbind throws IllegalStateException because target is cleared before anything else.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.tvDeviceValue = null;
    target.tvMoldValue = null;

    // Removing each listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewHandle.setOnClickListener(null);
    viewHandle = null;
    viewDevice.setOnClickListener(null);
    viewDevice = null;
    viewMold.setOnClickListener(null);
    viewMold = null;
  }
}
