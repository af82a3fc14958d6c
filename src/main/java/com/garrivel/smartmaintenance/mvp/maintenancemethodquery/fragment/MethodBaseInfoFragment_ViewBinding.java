/*
 * Connects MethodBaseInfoFragment's three TextView fields to views in the layout passed as source,
 * and nulls them again on unbind. findRequiredViewAsType throws an IllegalStateException naming
 * the field when an id is missing or its view has the wrong type.
 */
package com.garrivel.smartmaintenance.mvp.maintenancemethodquery.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class MethodBaseInfoFragment_ViewBinding implements Unbinder {
  public MethodBaseInfoFragment target;

  @UiThread
  public MethodBaseInfoFragment_ViewBinding(MethodBaseInfoFragment target, View source) {
    this.target = target;

    target.tvFaultReasonValue = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason_value, "field 'tvFaultReasonValue'", TextView.class);
    target.tvDeviceRate = Utils.findRequiredViewAsType(source, R.id.tv_device_rate, "field 'tvDeviceRate'", TextView.class);
    target.tvDeviceGroupRate = Utils.findRequiredViewAsType(source, R.id.tv_device_group_rate, "field 'tvDeviceGroupRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodBaseInfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFaultReasonValue = null;
    target.tvDeviceRate = null;
    target.tvDeviceGroupRate = null;
  }
}
