/*
 * Copies six views from an inflated fragment layout into DeviceBaseInfoFragment's fields: the
 * container for custom widgets and the five fixed detail fields. unbind reverses this, nulling the
 * same fields, and may run only once per instance.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 *<pre>
 *     desc   : 设备信息
 *</pre>
 */
public class DeviceBaseInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses a null value here to detect a repeated call.
     */
    public DeviceBaseInfoFragment target;

    @UiThread
    public DeviceBaseInfoFragment_ViewBinding(DeviceBaseInfoFragment target, View source) {
        this.target = target;

        // The container is bound together with the text fields, so the custom widgets can be
        // appended to it. A missing id or wrong type makes the lookup fail, with the field named
        // in the error.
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
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later call fails fast.
        this.target = null;
        target.llDeviceFragment = null;
        target.etCode = null;
        target.etWbType = null;
        target.etName = null;
        target.etLocation = null;
        target.etDept = null;
    }
}
