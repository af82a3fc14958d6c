/*
 * Connects DeviceBaseInfoFragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the view to the matching field; Utils fails
 * with a message naming the field when a view is missing or of the wrong type. The scan-add view
 * also gets a click listener that forwards to onViewClicked. unbind nulls the fields and the
 * listener, and can run only once.
 */
package com.garrivel.smartmaintenance.mvp.quickorder.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceBaseInfoFragment_ViewBinding implements Unbinder {
    public DeviceBaseInfoFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    public View viewScanAdd;

    @UiThread
  public DeviceBaseInfoFragment_ViewBinding(final DeviceBaseInfoFragment target, View source) {
    this.target = target;

    View view;
    target.llBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_asset_code_value, "field 'etCode'", TextView.class);
    target.rlWbType = Utils.findRequiredViewAsType(source, R.id.rl_wb_type, "field 'rlWbType'", RelativeLayout.class);
    target.etWbType = Utils.findRequiredViewAsType(source, R.id.et_wb_type_value, "field 'etWbType'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_access_name, "field 'rlName'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name_value, "field 'etName'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location_value, "field 'etLocation'", TextView.class);
    target.rlDepartment = Utils.findRequiredViewAsType(source, R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
    target.etDept = Utils.findRequiredViewAsType(source, R.id.et_dept_value, "field 'etDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_add, "field 'tvScanAdd' and method 'onViewClicked'");
    target.tvScanAdd = Utils.castView(view, R.id.tv_scan_add, "field 'tvScanAdd'", TextView.class);
    viewScanAdd = view;
    // The debouncing listener suppresses clicks that come too close together, before the
    // fragment's own ClickFilter runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBaseInfoFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBaseInfo = null;
    target.etCode = null;
    target.rlWbType = null;
    target.etWbType = null;
    target.rlName = null;
    target.etName = null;
    target.rlLocation = null;
    target.etLocation = null;
    target.rlDepartment = null;
    target.etDept = null;
    target.tvScanAdd = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    viewScanAdd.setOnClickListener(null);
    viewScanAdd = null;
  }
}
