/*
 * Connects DeviceBaseInfoFragment to its inflated layout. The constructor looks up each of the six
 * views by id in the source view and assigns it to the matching fragment field; unbind later
 * clears those fields and the stored target. The fragment's onCreateView obtains this Unbinder
 * through ButterKnife.bind, and its onDestroy calls unbind.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceBaseInfoFragment_ViewBinding implements Unbinder {
    public DeviceBaseInfoFragment target;

    @UiThread
    public DeviceBaseInfoFragment_ViewBinding(DeviceBaseInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so a layout missing any of these ids fails at bind time.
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
        // Because target is cleared right after this check, unbind works once; a second call finds
        // null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llDeviceFragment = null;
        target.etCode = null;
        target.etWbType = null;
        target.etName = null;
        target.etLocation = null;
        target.etDept = null;
    }
}
