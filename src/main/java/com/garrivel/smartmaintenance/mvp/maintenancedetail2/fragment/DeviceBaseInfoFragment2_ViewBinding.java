/*
 * Binds DeviceBaseInfoFragment2's container and its five fixed text views from the inflated root,
 * with no click listeners; the fragment keeps this Unbinder and calls unbind() in onDestroy.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceBaseInfoFragment2_ViewBinding implements Unbinder {
    public DeviceBaseInfoFragment2 target;

    @UiThread
    public DeviceBaseInfoFragment2_ViewBinding(DeviceBaseInfoFragment2 target, View source) {
        this.target = target;

        // Every lookup is required: an id missing from the layout fails with the quoted field
        // description instead of leaving a null field.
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
        DeviceBaseInfoFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind() throws above instead of running twice.
        this.target = null;

        target.llDeviceFragment = null;
        target.etCode = null;
        target.etWbType = null;
        target.etName = null;
        target.etLocation = null;
        target.etDept = null;
    }
}
