/*
 * Connects AddRepairActivity's fields and click handling to its layout. The constructor looks up
 * each view by id, assigns it to the matching target field, and puts a debounced listener on
 * twelve views, each of which forwards to target.onViewClicked. The one-argument constructor binds
 * against the activity window's decor view. unbind clears the target reference, nulls every bound
 * field, then removes each stored listener and drops the stored view. The private view fields
 * exist so that unbind can reach the twelve views that carry listeners.
 */
package com.garrivel.smartmaintenance.mvp.addrepair;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

/**
 * Binds the views and clicks that AddRepairActivity declares with @BindView / @OnClick; unbind() reverses it.
 */
public class AddRepairActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind detects that the bindings are
   * already cleared.
   */
  private AddRepairActivity target;
  /**
   * Kept so unbind can detach this view's listener; each view field below has the same role for
   * its own view.
   */
  private View viewIbTitleLeft;
  private View viewRlCheckDetail;
  private View viewTvScanAdd;
  private View viewEtFaultPictureValue;
  private View viewRlFaultType;
  private View viewEtOccurrenceTimeValue;
  private View viewTvRepairTypeValue;
  private View viewTvEmergencyLevelValue;
  private View viewRlRepairman;
  private View viewTvRepairerValue;
  private View viewBtnTempSave;
  private View viewBtnSubmit;

  @UiThread
  public AddRepairActivity_ViewBinding(AddRepairActivity target) {
    // Searches the whole window content through the decor view, so the activity's layout must
    // already be in place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRepairActivity_ViewBinding(final AddRepairActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RelativeLayout.class);
    target.mEtType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'mEtType'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", TextView.class);
    target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rvName'", RelativeLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", TextView.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RelativeLayout.class);
    target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'mEtLocation'", TextView.class);
    target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RelativeLayout.class);
    target.mEtDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'mEtDepartment'", TextView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tvCheckDetail, "field 'tvCheckDetail'", TextView.class);
    target.tvFaultTypeValue = Utils.findRequiredViewAsType(source, R.id.tvFaultTypeValue, "field 'tvFaultTypeValue'", TextView.class);
    target.llDeviceCustomize = Utils.findRequiredViewAsType(source, R.id.llDeviceCustomize, "field 'llDeviceCustomize'", LinearLayout.class);
    target.llFaultInfo = Utils.findRequiredViewAsType(source, R.id.llFaultInfo, "field 'llFaultInfo'", LinearLayout.class);
    // The id et_class_value is bound to mEtClass, so the link comes from this call, not from
    // matching names.
    target.mEtClass = Utils.findRequiredViewAsType(source, R.id.et_class_value, "field 'mEtClass'", EditText.class);
    target.mEtRepairRemarks = Utils.findRequiredViewAsType(source, R.id.et_repair_remarks_value, "field 'mEtRepairRemarks'", EditText.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
    target.ivDevicePic1 = Utils.findRequiredViewAsType(source, R.id.ivDevicePic1, "field 'ivDevicePic1'", ImageView.class);
    target.ivDevicePic2 = Utils.findRequiredViewAsType(source, R.id.ivDevicePic2, "field 'ivDevicePic2'", ImageView.class);
    target.ivDevicePic3 = Utils.findRequiredViewAsType(source, R.id.ivDevicePic3, "field 'ivDevicePic3'", ImageView.class);
    target.ivDevicePic4 = Utils.findRequiredViewAsType(source, R.id.ivDevicePic4, "field 'ivDevicePic4'", ImageView.class);
    target.ivDevicePic5 = Utils.findRequiredViewAsType(source, R.id.ivDevicePic5, "field 'ivDevicePic5'", ImageView.class);
    target.llDeviceDetail = Utils.findRequiredViewAsType(source, R.id.llDeviceDetail, "field 'llDeviceDetail'", LinearLayout.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field, stored for unbind, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewIbTitleLeft = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. Every bound
    // view forwards to the same onViewClicked with itself as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: this view gets a listener but no target field, so it is kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_check_detail, "method 'onViewClicked'");
    viewRlCheckDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name tVScanAdd is used as it stands; the id tv_scan_add is what ties the view to
    // it.
    view = Utils.findRequiredView(source, R.id.tv_scan_add, "field 'tVScanAdd' and method 'onViewClicked'");
    target.tVScanAdd = Utils.castView(view, R.id.tv_scan_add, "field 'tVScanAdd'", TextView.class);
    viewTvScanAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // An EditText given a click listener here, so a tap reaches onViewClicked as well as the
    // field.
    view = Utils.findRequiredView(source, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
    target.mEtFaultPicture = Utils.castView(view, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
    viewEtFaultPictureValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fault_type, "field 'rlFaultType' and method 'onViewClicked'");
    target.rlFaultType = Utils.castView(view, R.id.rl_fault_type, "field 'rlFaultType'", RelativeLayout.class);
    viewRlFaultType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also an EditText that takes clicks through onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime' and method 'onViewClicked'");
    target.mEtOccurrenceTime = Utils.castView(view, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime'", EditText.class);
    viewEtOccurrenceTimeValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue' and method 'onViewClicked'");
    target.mTvRepairTypeValue = Utils.castView(view, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue'", TextView.class);
    viewTvRepairTypeValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_emergency_level_value is bound to the field mTvRepairPriorValue, so the link comes
    // from this call and not from the names.
    view = Utils.findRequiredView(source, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue' and method 'onViewClicked'");
    target.mTvRepairPriorValue = Utils.castView(view, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue'", TextView.class);
    viewTvEmergencyLevelValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another click-only binding with no field, stored only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_repairman, "method 'onViewClicked'");
    viewRlRepairman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repairer_value, "field 'mTvRepairer' and method 'onViewClicked'");
    target.mTvRepairer = Utils.castView(view, R.id.tv_repairer_value, "field 'mTvRepairer'", TextView.class);
    viewTvRepairerValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only like the submit button below; both buttons route to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_temp_save, "method 'onViewClicked'");
    viewBtnTempSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRepairActivity target = this.target;
    // A second call throws rather than running twice, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in a different order from the binding order; all 31 fields assigned in the
    // constructor are cleared.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.rvType = null;
    target.mEtType = null;
    target.mEtCode = null;
    target.rvName = null;
    target.mEtName = null;
    target.rvLocation = null;
    target.mEtLocation = null;
    target.rvDepartment = null;
    target.mEtDepartment = null;
    target.mEtOccurrenceTime = null;
    target.tvCheckDetail = null;
    target.mEtFaultPicture = null;
    target.rlFaultType = null;
    target.tvFaultTypeValue = null;
    target.tVScanAdd = null;
    target.llDeviceCustomize = null;
    target.llFaultInfo = null;
    target.mTvRepairTypeValue = null;
    target.mEtClass = null;
    target.mTvRepairPriorValue = null;
    target.mTvRepairer = null;
    target.mEtRepairRemarks = null;
    target.llPic = null;
    target.ivDevicePic1 = null;
    target.ivDevicePic2 = null;
    target.ivDevicePic3 = null;
    target.ivDevicePic4 = null;
    target.ivDevicePic5 = null;
    target.llDeviceDetail = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners hold
    // the activity, so removing them stops the views from keeping a reference to it.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewRlCheckDetail.setOnClickListener(null);
    viewRlCheckDetail = null;
    viewTvScanAdd.setOnClickListener(null);
    viewTvScanAdd = null;
    viewEtFaultPictureValue.setOnClickListener(null);
    viewEtFaultPictureValue = null;
    viewRlFaultType.setOnClickListener(null);
    viewRlFaultType = null;
    viewEtOccurrenceTimeValue.setOnClickListener(null);
    viewEtOccurrenceTimeValue = null;
    viewTvRepairTypeValue.setOnClickListener(null);
    viewTvRepairTypeValue = null;
    viewTvEmergencyLevelValue.setOnClickListener(null);
    viewTvEmergencyLevelValue = null;
    viewRlRepairman.setOnClickListener(null);
    viewRlRepairman = null;
    viewTvRepairerValue.setOnClickListener(null);
    viewTvRepairerValue = null;
    viewBtnTempSave.setOnClickListener(null);
    viewBtnTempSave = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
