/*
 * Binds a fragment's layout to its fields and click handling through ButterKnife. The constructor
 * looks up each required view by id in the given source view and stores it on the
 * TempSaveToRepairFragment2 target. Clickable views also get a debouncing listener that forwards
 * to the target's onViewClicked. Views that carry a listener are kept in this object's own fields
 * so unbind can detach them later. unbind clears every target field and listener, and it may run
 * only once for each binding.
 */
package com.garrivel.smartmaintenance.mvp.addrepair2.fragment;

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

public class TempSaveToRepairFragment2_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound. unbind sets it to null, and that null is how a second unbind
     * is detected.
     */
    public TempSaveToRepairFragment2 target;

    /**
     * These keep every view that received a click listener, so unbind can remove it. They are
     * separate from the target's fields because three of them (rlRepairman, rlShop, rlCheckDetail)
     * have no matching field on the target.
     */
    public View tvShopValue;
    public View tvRepairerValue;
    public View etOccurrenceTimeValue;
    public View etFaultPictureValue;
    public View tvRepairTypeValue;
    public View tvEmergencyLevelValue;
    public View rlFaultType;
    public View tvScanAdd;
    public View rlRepairman;
    public View rlShop;
    public View rlCheckDetail;

    /**
     * Must run on the UI thread. The source must contain every id used below, because each
     * required lookup throws if its id is absent, which leaves the binding half built.
     */
    @UiThread
    public TempSaveToRepairFragment2_ViewBinding(final TempSaveToRepairFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not the given class. The quoted description text is used only in that exception's
        // message.
        target.llFaultInfo = Utils.findRequiredViewAsType(source, R.id.ll_fault_info, "field 'llFaultInfo'", LinearLayout.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name_value, "field 'mEtName'", TextView.class);
        target.mEtType = Utils.findRequiredViewAsType(source, R.id.et_type_value, "field 'mEtType'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code_value, "field 'mEtCode'", TextView.class);
        target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.et_location_value, "field 'mEtLocation'", TextView.class);
        target.mEtDepartment = Utils.findRequiredViewAsType(source, R.id.et_department_value, "field 'mEtDepartment'", TextView.class);
        // The find and the cast are split here because the same view needs both a typed target
        // field and a listener. The description names both, so a lookup failure reports both uses.
        View tvShopValueView = Utils.findRequiredView(source, R.id.tv_shop_value, "field 'mTvShop' and method 'onViewClicked'");
        target.mTvShop = Utils.castView(tvShopValueView, R.id.tv_shop_value, "field 'mTvShop'", TextView.class);
        tvShopValue = tvShopValueView;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // debounced click has been re-enabled on the main thread, so a quick double tap reaches
        // onViewClicked once.
        tvShopValueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method, so the target must tell
                // sources apart by v's id, for example R.id.tv_shop_value versus R.id.rl_shop.
                target.onViewClicked(v);
            }
        });
        View tvRepairerValueView = Utils.findRequiredView(source, R.id.tv_repairer_value, "field 'mTvRepairer' and method 'onViewClicked'");
        target.mTvRepairer = Utils.castView(tvRepairerValueView, R.id.tv_repairer_value, "field 'mTvRepairer'", TextView.class);
        tvRepairerValue = tvRepairerValueView;
        tvRepairerValueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This one is an EditText but is wired for clicks like the text views. A tap calls
        // onViewClicked in the same way as any other clickable view here.
        View etOccurrenceTimeValueView = Utils.findRequiredView(source, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime' and method 'onViewClicked'");
        target.mEtOccurrenceTime = Utils.castView(etOccurrenceTimeValueView, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime'", EditText.class);
        etOccurrenceTimeValue = etOccurrenceTimeValueView;
        etOccurrenceTimeValueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View etFaultPictureValueView = Utils.findRequiredView(source, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
        target.mEtFaultPicture = Utils.castView(etFaultPictureValueView, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
        etFaultPictureValue = etFaultPictureValueView;
        etFaultPictureValueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtRepairRemarks = Utils.findRequiredViewAsType(source, R.id.et_repair_remarks, "field 'mEtRepairRemarks'", EditText.class);
        target.mEtClass = Utils.findRequiredViewAsType(source, R.id.et_class_value, "field 'mEtClass'", EditText.class);
        View tvRepairTypeValueView = Utils.findRequiredView(source, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue' and method 'onViewClicked'");
        target.mTvRepairTypeValue = Utils.castView(tvRepairTypeValueView, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue'", TextView.class);
        tvRepairTypeValue = tvRepairTypeValueView;
        tvRepairTypeValueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id tv_emergency_level_value is stored in the field mTvRepairPriorValue. The two
        // names differ, so trace this view by its id rather than by its field name.
        View tvEmergencyLevelValueView = Utils.findRequiredView(source, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue' and method 'onViewClicked'");
        target.mTvRepairPriorValue = Utils.castView(tvEmergencyLevelValueView, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue'", TextView.class);
        tvEmergencyLevelValue = tvEmergencyLevelValueView;
        tvEmergencyLevelValueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RelativeLayout.class);
        target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RelativeLayout.class);
        target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rvName'", RelativeLayout.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RelativeLayout.class);
        // This view is stored twice, once on the target's rlFaultType field and once on this
        // binding's own rlFaultType field. Only the binding's copy is used later to remove the
        // listener.
        View rlFaultTypeView = Utils.findRequiredView(source, R.id.rl_fault_type, "field 'rlFaultType' and method 'onViewClicked'");
        target.rlFaultType = Utils.castView(rlFaultTypeView, R.id.rl_fault_type, "field 'rlFaultType'", RelativeLayout.class);
        rlFaultType = rlFaultTypeView;
        rlFaultTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is plain display with no listener, unlike rlFaultType just above it. unbind only
        // nulls the target field for it.
        target.tvFaultTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_fault_type_value, "field 'tvFaultTypeValue'", TextView.class);


        // The five image views and their container are bound only as fields. Any click handling
        // for them would have to be set up by the target itself.
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        target.ivDevicePic1 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_1, "field 'ivDevicePic1'", ImageView.class);
        target.ivDevicePic2 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_2, "field 'ivDevicePic2'", ImageView.class);
        target.ivDevicePic3 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_3, "field 'ivDevicePic3'", ImageView.class);
        target.ivDevicePic4 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_4, "field 'ivDevicePic4'", ImageView.class);
        target.ivDevicePic5 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_5, "field 'ivDevicePic5'", ImageView.class);
        target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
        target.llDeviceDetail = Utils.findRequiredViewAsType(source, R.id.ll_device_detail, "field 'llDeviceDetail'", LinearLayout.class);
        target.llDeviceCustomize = Utils.findRequiredViewAsType(source, R.id.ll_device_customize, "field 'llDeviceCustomize'", LinearLayout.class);
        // The target field is spelled tVScanAdd, while this binding's field is tvScanAdd. Both
        // refer to R.id.tv_scan_add.
        View tvScanAddView = Utils.findRequiredView(source, R.id.tv_scan_add, "field 'tVScanAdd' and method 'onViewClicked'");
        target.tVScanAdd = Utils.castView(tvScanAddView, R.id.tv_scan_add, "field 'tVScanAdd'", TextView.class);
        tvScanAdd = tvScanAddView;
        tvScanAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // These three layouts get only a click listener and have no field on the target. They are
        // reachable only through this binding, so their clicks are identified solely by id inside
        // onViewClicked.
        rlRepairman = Utils.findRequiredView(source, R.id.rl_repairman, "method 'onViewClicked'");
        rlRepairman.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        rlShop = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
        rlShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        rlCheckDetail = Utils.findRequiredView(source, R.id.rl_check_detail, "method 'onViewClicked'");
        rlCheckDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TempSaveToRepairFragment2 target = this.target;
        // Because target is cleared right after this check, a second unbind finds null here and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops the fragment's references to this view tree. Fragment
        // code that reads them after unbind gets null.
        target.llFaultInfo = null;
        target.mEtName = null;
        target.mEtType = null;
        target.mEtCode = null;
        target.mEtLocation = null;
        target.mEtDepartment = null;
        target.mTvShop = null;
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

        // Each listener captures target, so removing it breaks the path from a retained view back
        // to the fragment. These fields are non-null here because the constructor either set all
        // of them or threw.
        tvShopValue.setOnClickListener(null);
        tvShopValue = null;
        tvRepairerValue.setOnClickListener(null);
        tvRepairerValue = null;
        etOccurrenceTimeValue.setOnClickListener(null);
        etOccurrenceTimeValue = null;
        etFaultPictureValue.setOnClickListener(null);
        etFaultPictureValue = null;
        tvRepairTypeValue.setOnClickListener(null);
        tvRepairTypeValue = null;
        tvEmergencyLevelValue.setOnClickListener(null);
        tvEmergencyLevelValue = null;
        rlFaultType.setOnClickListener(null);
        rlFaultType = null;
        tvScanAdd.setOnClickListener(null);
        tvScanAdd = null;
        // The three listener-only layouts are cleared the same way. Their listeners still hold the
        // fragment, even though the target never had fields for them.
        rlRepairman.setOnClickListener(null);
        rlRepairman = null;
        rlShop.setOnClickListener(null);
        rlShop = null;
        rlCheckDetail.setOnClickListener(null);
        rlCheckDetail = null;

    }
}
