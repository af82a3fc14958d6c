/*
 * Binds the device info screen's back button, title and five value text views to the activity's
 * fields. Only the back button gets a click listener, which calls onViewClicked. unbind nulls
 * every bound field, removes that listener and throws if it has already run.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 * 巡检设备信息页
 */
public class InspectDeviceInfoActivity_ViewBinding implements Unbinder {
  public InspectDeviceInfoActivity target;

  /**
   * Kept so unbind can remove the listener from the same view that is stored in mIbBack.
   */
  public View ibTitleLeftView;

  @UiThread
  public InspectDeviceInfoActivity_ViewBinding(InspectDeviceInfoActivity target, View source) {
    this.target = target;

    // A missing id fails here with an exception naming the field, rather than later as a null
    // field in the activity.
    View view = Utils.findRequiredView(source, R.id.ib_title_left,
        "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view,
        R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
        "field 'mTvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_value,
        "field 'tvName'", TextView.class);
    target.tvWbType = Utils.findRequiredViewAsType(source, R.id.tv_wb_type_value,
        "field 'tvWbType'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_access_code_value,
        "field 'tvCode'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_value,
        "field 'tvLocation'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept_value,
        "field 'tvDept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectDeviceInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.tvName = null;
    target.tvWbType = null;
    target.tvCode = null;
    target.tvLocation = null;
    target.tvDept = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
  }
}
