/*
 * Binds InspectPlanDeviceInfoFragment's single tvDeviceType field to the tv_device_type view under
 * a root view, and clears it in unbind, which throws if called twice.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectPlanDeviceInfoFragment_ViewBinding implements Unbinder {
  public InspectPlanDeviceInfoFragment target;

  @UiThread
  public InspectPlanDeviceInfoFragment_ViewBinding(InspectPlanDeviceInfoFragment target,
      View source) {
    this.target = target;

    // Throws when the layout has no tv_device_type or that view is not a TextView.
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectPlanDeviceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceType = null;
  }
}
