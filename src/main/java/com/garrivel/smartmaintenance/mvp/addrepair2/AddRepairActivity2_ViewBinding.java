/*
 * Connects the views of an inflated AddRepairActivity2 layout to that activity's fields and click
 * handling, using ButterKnife's lookup helpers. The constructor finds each id under the given
 * source view and stores the typed views into the target's fields. It gives fifteen views a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and keeps each of those views
 * in its own field. unbind reverses this: it clears the target's view fields, detaches the fifteen
 * listeners and forgets the target, and it may run only once per binding.
 */
package com.garrivel.smartmaintenance.mvp.addrepair2;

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

public class AddRepairActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public AddRepairActivity2 target;

  /**
   * Each of these fifteen fields keeps a view that got a click listener, including views with no
   * field on the target, so unbind can remove that listener later.
   */
  public View viewIbTitleLeft;
  public View viewTvAction;
  public View viewTvRepairerValue;
  public View viewTvShopValue;
  public View viewEtOccurrenceTimeValue;
  public View viewEtFaultPictureValue;
  public View viewTvRepairTypeValue;
  public View viewTvEmergencyLevelValue;
  public View viewRlFaultType;
  public View viewTvScanAdd;
  public View viewRlRepairman;
  public View viewRlShop;
  public View viewBtnSubmit;
  public View viewBtnTempSave;
  public View viewRlCheckDetail;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id throws at once with a
   * message built from the description string, and a view of the wrong class throws on the cast,
   * so layout and field types must stay in step.
   */
  @UiThread
  public AddRepairActivity2_ViewBinding(final AddRepairActivity2 target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first so the same instance can be cast into the target field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewIbTitleLeft = view;
    // Every listener routes to the one onViewClicked on the target, which must tell views apart by
    // v's id; the debouncing base class calls doClick only for clicks it does not suppress as too
    // rapid.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no listener use the one-step lookup that finds and casts together.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five value fields after this layout are typed as TextView, so the layout may declare
    // TextView or any subclass of it for those ids.
    target.llFaultInfo = Utils.findRequiredViewAsType(source, R.id.ll_fault_info, "field 'llFaultInfo'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name_value, "field 'mEtName'", TextView.class);
    target.mEtType = Utils.findRequiredViewAsType(source, R.id.et_type_value, "field 'mEtType'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code_value, "field 'mEtCode'", TextView.class);
    target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.et_location_value, "field 'mEtLocation'", TextView.class);
    target.mEtDepartment = Utils.findRequiredViewAsType(source, R.id.et_department_value, "field 'mEtDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repairer_value, "field 'mTvRepairer' and method 'onViewClicked'");
    target.mTvRepairer = Utils.castView(view, R.id.tv_repairer_value, "field 'mTvRepairer'", TextView.class);
    viewTvRepairerValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_value, "field 'mTvShop' and method 'onViewClicked'");
    target.mTvShop = Utils.castView(view, R.id.tv_shop_value, "field 'mTvShop'", TextView.class);
    viewTvShopValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike mEtRepairRemarks and mEtClass below, these two EditText fields also route taps to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime' and method 'onViewClicked'");
    target.mEtOccurrenceTime = Utils.castView(view, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime'", EditText.class);
    viewEtOccurrenceTimeValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
    target.mEtFaultPicture = Utils.castView(view, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
    viewEtFaultPictureValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRepairRemarks = Utils.findRequiredViewAsType(source, R.id.et_repair_remarks, "field 'mEtRepairRemarks'", EditText.class);
    target.mEtClass = Utils.findRequiredViewAsType(source, R.id.et_class_value, "field 'mEtClass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue' and method 'onViewClicked'");
    target.mTvRepairTypeValue = Utils.castView(view, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue'", TextView.class);
    viewTvRepairTypeValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id tv_emergency_level_value is stored in mTvRepairPriorValue, while the listener field
    // follows the id's name, so match by id when changing either side.
    view = Utils.findRequiredView(source, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue' and method 'onViewClicked'");
    target.mTvRepairPriorValue = Utils.castView(view, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue'", TextView.class);
    viewTvEmergencyLevelValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four rv fields are bound as RelativeLayout containers and get no listener.
    target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RelativeLayout.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RelativeLayout.class);
    target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rvName'", RelativeLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fault_type, "field 'rlFaultType' and method 'onViewClicked'");
    target.rlFaultType = Utils.castView(view, R.id.rl_fault_type, "field 'rlFaultType'", RelativeLayout.class);
    viewRlFaultType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFaultTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_fault_type_value, "field 'tvFaultTypeValue'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    // Five image slots, each required in the layout; none of them gets a click handler here.
    target.ivDevicePic1 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_1, "field 'ivDevicePic1'", ImageView.class);
    target.ivDevicePic2 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_2, "field 'ivDevicePic2'", ImageView.class);
    target.ivDevicePic3 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_3, "field 'ivDevicePic3'", ImageView.class);
    target.ivDevicePic4 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_4, "field 'ivDevicePic4'", ImageView.class);
    target.ivDevicePic5 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_5, "field 'ivDevicePic5'", ImageView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    target.llDeviceDetail = Utils.findRequiredViewAsType(source, R.id.ll_device_detail, "field 'llDeviceDetail'", LinearLayout.class);
    target.llDeviceCustomize = Utils.findRequiredViewAsType(source, R.id.ll_device_customize, "field 'llDeviceCustomize'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_add, "field 'tVScanAdd' and method 'onViewClicked'");
    target.tVScanAdd = Utils.castView(view, R.id.tv_scan_add, "field 'tVScanAdd'", TextView.class);
    viewTvScanAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are bound only for clicks: the target has no field for them, so the
    // viewXxx field is the binding's only reference to them for later cleanup.
    view = Utils.findRequiredView(source, R.id.rl_repairman, "method 'onViewClicked'");
    viewRlRepairman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
    viewRlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_temp_save, "method 'onViewClicked'");
    viewBtnTempSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_detail, "method 'onViewClicked'");
    viewRlCheckDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call at most once; afterwards the target's view fields are null, so the activity must not
   * touch bound views after this returns.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddRepairActivity2 target = this.target;
    // A second call throws here, before the view fields below, which would already be null, are
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding holds no reference to the activity, while the clearing below
    // goes on through the local copy.
    this.target = null;

    // Nulls all 33 fields the constructor set, so the activity no longer holds the views.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvAction = null;
    target.llFaultInfo = null;
    target.mEtName = null;
    target.mEtType = null;
    target.mEtCode = null;
    target.mEtLocation = null;
    target.mEtDepartment = null;
    target.mTvRepairer = null;
    target.mTvShop = null;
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

    // Detaching each listener drops the anonymous class that captured target, so the view tree no
    // longer keeps the activity reachable through it.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewTvRepairerValue.setOnClickListener(null);
    viewTvRepairerValue = null;
    viewTvShopValue.setOnClickListener(null);
    viewTvShopValue = null;
    viewEtOccurrenceTimeValue.setOnClickListener(null);
    viewEtOccurrenceTimeValue = null;
    viewEtFaultPictureValue.setOnClickListener(null);
    viewEtFaultPictureValue = null;
    viewTvRepairTypeValue.setOnClickListener(null);
    viewTvRepairTypeValue = null;
    viewTvEmergencyLevelValue.setOnClickListener(null);
    viewTvEmergencyLevelValue = null;
    viewRlFaultType.setOnClickListener(null);
    viewRlFaultType = null;
    viewTvScanAdd.setOnClickListener(null);
    viewTvScanAdd = null;
    viewRlRepairman.setOnClickListener(null);
    viewRlRepairman = null;
    viewRlShop.setOnClickListener(null);
    viewRlShop = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnTempSave.setOnClickListener(null);
    viewBtnTempSave = null;
    viewRlCheckDetail.setOnClickListener(null);
    viewRlCheckDetail = null;
  }
}
