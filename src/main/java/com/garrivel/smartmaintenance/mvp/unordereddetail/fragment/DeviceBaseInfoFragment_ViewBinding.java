/*
 * Connects the fragment's annotated fields to views in its inflated layout and clears them again
 * on unbind. The constructor fills all six fields from the source view, and unbind nulls them and
 * may run only once per binding.
 */
package com.garrivel.smartmaintenance.mvp.unordereddetail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks this binding as cleared.
   */
  public DeviceBaseInfoFragment target;

  @UiThread
  public DeviceBaseInfoFragment_ViewBinding(DeviceBaseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.llDeviceFragment = Utils.findRequiredViewAsType(source, R.id.ll_device_fragment, "field 'llDeviceFragment'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_asset_code_value, "field 'etCode'", TextView.class);
    target.etWbType = Utils.findRequiredViewAsType(source, R.id.et_wb_type_value, "field 'etWbType'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name_value, "field 'etName'", TextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location_value, "field 'etLocation'", TextView.class);
    target.etDept = Utils.findRequiredViewAsType(source, R.id.et_dept_value, "field 'etDept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBaseInfoFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeviceFragment = null;
    target.etCode = null;
    target.etWbType = null;
    target.etName = null;
    target.etLocation = null;
    target.etDept = null;
  }
}
