/*
 * Binds the repair-info fragment's form to its layout. The constructor finds each row, value view,
 * picture slot and detail container by id and stores it in the fragment's fields. Each tappable
 * item gets a debounced click listener that passes the tapped view to the fragment's
 * onViewClicked. Those tappable views are also kept here so unbind can detach them. unbind clears
 * the target first, then nulls the fragment fields and listeners, and throws if called a second
 * time.
 */
package com.garrivel.smartmaintenance.mvp.addrepair.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class TempSaveToRepairFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind; unbind uses this to detect a repeated call.
     */
    public TempSaveToRepairFragment target;
    /**
     * Nine views carry click listeners; each is kept here only so unbind can detach it.
     */
    public View viewRepairer;
    public View viewOccurrenceTime;
    public View viewFaultPicture;
    public View viewRepairType;
    public View viewEmergencyLevel;
    public View viewRepairman;
    public View viewFaultType;
    public View viewScanAdd;
    public View viewCheckDetail;

    @UiThread
    public TempSaveToRepairFragment_ViewBinding(final TempSaveToRepairFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id, or a view that is not of the declared type,
        // throws during construction. Layout ids and field types therefore have to change
        // together.
        target.llFaultInfo = Utils.findRequiredViewAsType(source, R.id.ll_fault_info, "field 'llFaultInfo'", LinearLayout.class);
        // These fields are typed TextView, so the matching layout items may be any TextView,
        // EditText included.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name_value, "field 'mEtName'", TextView.class);
        target.mEtType = Utils.findRequiredViewAsType(source, R.id.et_type_value, "field 'mEtType'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code_value, "field 'mEtCode'", TextView.class);
        target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.et_location_value, "field 'mEtLocation'", TextView.class);
        target.mEtDepartment = Utils.findRequiredViewAsType(source, R.id.et_department_value, "field 'mEtDepartment'", TextView.class);
        // A view that is both a field and a click target is found once, cast into the field, kept
        // for unbind and given a listener, in that order.
        view = Utils.findRequiredView(source, R.id.tv_repairer_value, "field 'mTvRepairer' and method 'onViewClicked'");
        target.mTvRepairer = Utils.castView(view, R.id.tv_repairer_value, "field 'mTvRepairer'", TextView.class);
        viewRepairer = view;
        // Every listener passes on only the tapped view, so onViewClicked has to tell the sources
        // apart from that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The occurrence time and fault picture views are EditTexts that also take clicks.
        view = Utils.findRequiredView(source, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime' and method 'onViewClicked'");
        target.mEtOccurrenceTime = Utils.castView(view, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime'", EditText.class);
        viewOccurrenceTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
        target.mEtFaultPicture = Utils.castView(view, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
        viewFaultPicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Remarks and class are input fields with no listener.
        target.mEtRepairRemarks = Utils.findRequiredViewAsType(source, R.id.et_repair_remarks, "field 'mEtRepairRemarks'", EditText.class);
        target.mEtClass = Utils.findRequiredViewAsType(source, R.id.et_class_value, "field 'mEtClass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue' and method 'onViewClicked'");
        target.mTvRepairTypeValue = Utils.castView(view, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue'", TextView.class);
        viewRepairType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The emergency level view is stored in the field named mTvRepairPriorValue.
        view = Utils.findRequiredView(source, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue' and method 'onViewClicked'");
        target.mTvRepairPriorValue = Utils.castView(view, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue'", TextView.class);
        viewEmergencyLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name, type, location and department rows are bound as whole RelativeLayouts,
        // separate from their value views above.
        target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RelativeLayout.class);
        target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RelativeLayout.class);
        target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rvName'", RelativeLayout.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RelativeLayout.class);
        // For fault type the whole row takes the click; its text view, tvFaultTypeValue below, has
        // no listener.
        view = Utils.findRequiredView(source, R.id.rl_fault_type, "field 'rlFaultType' and method 'onViewClicked'");
        target.rlFaultType = Utils.castView(view, R.id.rl_fault_type, "field 'rlFaultType'", RelativeLayout.class);
        viewFaultType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFaultTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_fault_type_value, "field 'tvFaultTypeValue'", TextView.class);
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        // Five fixed picture slots, ivDevicePic1 to ivDevicePic5.
        target.ivDevicePic1 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_1, "field 'ivDevicePic1'", ImageView.class);
        target.ivDevicePic2 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_2, "field 'ivDevicePic2'", ImageView.class);
        target.ivDevicePic3 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_3, "field 'ivDevicePic3'", ImageView.class);
        target.ivDevicePic4 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_4, "field 'ivDevicePic4'", ImageView.class);
        target.ivDevicePic5 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_5, "field 'ivDevicePic5'", ImageView.class);
        // tvCheckDetail is only a field; taps on the check detail row go through rl_check_detail,
        // bound at the end.
        target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
        target.llDeviceDetail = Utils.findRequiredViewAsType(source, R.id.ll_device_detail, "field 'llDeviceDetail'", LinearLayout.class);
        target.llDeviceCustomize = Utils.findRequiredViewAsType(source, R.id.ll_device_customize, "field 'llDeviceCustomize'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_scan_add, "field 'tVScanAdd' and method 'onViewClicked'");
        target.tVScanAdd = Utils.castView(view, R.id.tv_scan_add, "field 'tVScanAdd'", TextView.class);
        viewScanAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The repairman row and the check detail row are bound for clicks only and have no
        // fragment field.
        view = Utils.findRequiredView(source, R.id.rl_repairman, "method 'onViewClicked'");
        viewRepairman = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_detail, "method 'onViewClicked'");
        viewCheckDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TempSaveToRepairFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first means any later unbind throws instead of running again.
        this.target = null;

        // All 29 bound fields are nulled, so after unbind the fragment must not reach its views
        // through them.
        target.llFaultInfo = null;
        target.mEtName = null;
        target.mEtType = null;
        target.mEtCode = null;
        target.mEtLocation = null;
        target.mEtDepartment = null;
        target.mTvRepairer = null;
        target.mEtOccurrenceTime = null;
        target.mEtFaultPicture = null;
        target.mEtRepairRemarks = null;
        target.mEtClass = null;
        target.mTvRepairTypeValue = null;
        target.mTvRepairPriorValue = null;
        target.rvDepartment = null;
        target.rvLocation = null;
        target.rvName = null;
        target.rvType = null;
        target.rlFaultType = null;
        target.tvFaultTypeValue = null;
        target.llPic = null;
        target.ivDevicePic1 = null;
        target.ivDevicePic2 = null;
        target.ivDevicePic3 = null;
        target.ivDevicePic4 = null;
        target.ivDevicePic5 = null;
        target.tvCheckDetail = null;
        target.llDeviceDetail = null;
        target.llDeviceCustomize = null;
        target.tVScanAdd = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // back into the fragment.
        viewRepairer.setOnClickListener(null);
        viewRepairer = null;
        viewOccurrenceTime.setOnClickListener(null);
        viewOccurrenceTime = null;
        viewFaultPicture.setOnClickListener(null);
        viewFaultPicture = null;
        viewRepairType.setOnClickListener(null);
        viewRepairType = null;
        viewEmergencyLevel.setOnClickListener(null);
        viewEmergencyLevel = null;
        viewFaultType.setOnClickListener(null);
        viewFaultType = null;
        viewScanAdd.setOnClickListener(null);
        viewScanAdd = null;
        viewRepairman.setOnClickListener(null);
        viewRepairman = null;
        viewCheckDetail.setOnClickListener(null);
        viewCheckDetail = null;
    }
}
