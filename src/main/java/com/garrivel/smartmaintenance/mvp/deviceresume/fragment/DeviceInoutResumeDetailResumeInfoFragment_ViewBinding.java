/*
 * Finds the nine text views of the in/out info fragment under a given root view and assigns them
 * to its fields, then clears them again on unbind. A lookup fails at bind time if an id is missing
 * or the view has another type, so the layout and the fields must stay in step.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceInoutResumeDetailResumeInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks the bindings as already released.
   */
  public DeviceInoutResumeDetailResumeInfoFragment target;

  @UiThread
  public DeviceInoutResumeDetailResumeInfoFragment_ViewBinding(
      DeviceInoutResumeDetailResumeInfoFragment target, View source) {
    this.target = target;

    target.tvInoutOrderNumKey = Utils.findRequiredViewAsType(source, R.id.tv_inout_order_num_key, "field 'tvInoutOrderNumKey'", TextView.class);
    target.tvInoutTimeKey = Utils.findRequiredViewAsType(source, R.id.tv_inout_time_key, "field 'tvInoutTimeKey'", TextView.class);
    target.tvInoutTypeKey = Utils.findRequiredViewAsType(source, R.id.tv_inout_type_key, "field 'tvInoutTypeKey'", TextView.class);
    target.tvInoutOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_inout_order_num_value, "field 'tvInoutOrderNum'", TextView.class);
    target.tvInoutTime = Utils.findRequiredViewAsType(source, R.id.tv_inout_time_value, "field 'tvInoutTime'", TextView.class);
    target.tvSparePartsWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_spare_parts_warehouse_value, "field 'tvSparePartsWarehouse'", TextView.class);
    target.tvInoutType = Utils.findRequiredViewAsType(source, R.id.tv_inout_type_value, "field 'tvInoutType'", TextView.class);
    target.tvOperatePerson = Utils.findRequiredViewAsType(source, R.id.tv_operate_person_value, "field 'tvOperatePerson'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInoutResumeDetailResumeInfoFragment target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment stops holding the views.
    target.tvInoutOrderNumKey = null;
    target.tvInoutTimeKey = null;
    target.tvInoutTypeKey = null;
    target.tvInoutOrderNum = null;
    target.tvInoutTime = null;
    target.tvSparePartsWarehouse = null;
    target.tvInoutType = null;
    target.tvOperatePerson = null;
    target.tvRemark = null;
  }
}
