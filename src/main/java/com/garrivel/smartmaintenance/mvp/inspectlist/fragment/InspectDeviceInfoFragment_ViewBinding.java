/*
 * Connects the nine view fields of InspectDeviceInfoFragment (the scroll form, the list container,
 * the text fields and the RecyclerView) to its layout, and nulls them on unbind. ButterKnife.bind
 * creates it from the fragment and its root view.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectDeviceInfoFragment_ViewBinding implements Unbinder {
    public InspectDeviceInfoFragment target;

    @UiThread
    public InspectDeviceInfoFragment_ViewBinding(InspectDeviceInfoFragment target, View source) {
        this.target = target;
        // Each lookup checks both presence and type, so this id must resolve to a ScrollView and
        // the next to a LinearLayout, or construction throws with the quoted field name.
        target.svDeviceInfo = Utils.findRequiredViewAsType(source, R.id.sv_device_info, "field 'svDeviceInfo'", ScrollView.class);
        target.llDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'llDeviceList'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvName'", TextView.class);
        target.tvWbType = Utils.findRequiredViewAsType(source, R.id.tv_wb_type_value, "field 'tvWbType'", TextView.class);
        // The field tvCode is bound to the id tv_access_code_value; the description string follows
        // the field name, not the id.
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_access_code_value, "field 'tvCode'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_value, "field 'tvLocation'", TextView.class);
        target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept_value, "field 'tvDept'", TextView.class);
        target.tvAccessType = Utils.findRequiredViewAsType(source, R.id.tv_access_type_txt, "field 'tvAccessType'", TextView.class);
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectDeviceInfoFragment target = this.target;
        // target acts as the bound flag; once it is null, a repeated unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.svDeviceInfo = null;
        target.llDeviceList = null;
        target.tvName = null;
        target.tvWbType = null;
        target.tvCode = null;
        target.tvLocation = null;
        target.tvDept = null;
        target.tvAccessType = null;
        target.rvDevice = null;
    }
}
