package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import d.c.b;
import d.c.c_2;

/**
 * 巡检设备信息页
 */
public class InspectDeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  public InspectDeviceInfoActivity target;

  /**
   * Only the back button has a listener, so it is the only view kept for unbind.
   */
  public View ibTitleLeftView;

  @UiThread
  public InspectDeviceInfoActivity_ViewBinding(InspectDeviceInfoActivity target, View source) {
    this.target = target;

    // One lookup serves both the mIbBack field and its click listener.
    View view = c_2.a(source, R.id.ib_title_left,
        "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = c_2.a(view,
        R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTitle = c_2.b(source, R.id.tv_title,
        "field 'mTvTitle'", TextView.class);
    target.tvName = c_2.b(source, R.id.tv_name_value,
        "field 'tvName'", TextView.class);
    target.tvWbType = c_2.b(source, R.id.tv_wb_type_value,
        "field 'tvWbType'", TextView.class);
    target.tvCode = c_2.b(source, R.id.tv_access_code_value,
        "field 'tvCode'", TextView.class);
    target.tvLocation = c_2.b(source, R.id.tv_location_value,
        "field 'tvLocation'", TextView.class);
    target.tvDept = c_2.b(source, R.id.tv_dept_value,
        "field 'tvDept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectDeviceInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated call stops at the check above.
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.tvName = null;
    target.tvWbType = null;
    target.tvCode = null;
    target.tvLocation = null;
    target.tvDept = null;

    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
  }
}
