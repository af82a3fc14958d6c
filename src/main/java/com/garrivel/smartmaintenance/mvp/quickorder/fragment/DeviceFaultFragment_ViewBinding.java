/*
 * Finds the views of a device-fault form inside a root View, stores them in the fragment's fields,
 * and wires six of them to the fragment's single onViewClicked handler. The constructor does every
 * lookup in one pass. unbind reverses it: it nulls the fragment's fields and removes the six
 * listeners through view references kept in this object. A binding can be unbound once; a second
 * call throws.
 */
package com.garrivel.smartmaintenance.mvp.quickorder.fragment;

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

/**
 * Binds the views and click handlers of {@link DeviceFaultFragment}.
 */
public class DeviceFaultFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  public DeviceFaultFragment target;

  /**
   * Clickable views kept here so unbind can still reach them after the fragment's own fields are
   * nulled. Each one holds a listener that captures the fragment.
   */
  public View repairerValueView;
  public View occurrenceTimeView;
  public View faultPictureView;
  public View repairTypeView;
  public View emergencyLevelView;
  public View faultTypeView;


  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source or the
   * view has the wrong type, the library throws with the given description string, and binding
   * stops part way.
   */
  @UiThread
  public DeviceFaultFragment_ViewBinding(final DeviceFaultFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once, cast into the fragment's field, kept
    // in a field here, and then given a listener.
    View view;
    target.llFaultInfo = Utils.findRequiredViewAsType(source, R.id.ll_fault_info, "field 'llFaultInfo'",
        LinearLayout.class);
    // The description names both the field and the method, so a failure message points to either
    // use of this id.
    view = Utils.findRequiredView(source, R.id.tv_repairer_value, "field 'mTvRepairer' and method 'onViewClicked'");
    target.mTvRepairer = Utils.castView(view, R.id.tv_repairer_value, "field 'mTvRepairer'",
            TextView.class);
    repairerValueView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. The anonymous class captures target, which is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // This EditText is bound to a click handler in the same way as the text views. All six
    // clickable views share onViewClicked, which is passed the clicked View.
    view = Utils.findRequiredView(source, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime' and method 'onViewClicked'");
    target.mEtOccurrenceTime = Utils.castView(view, R.id.et_occurrence_time_value, "field 'mEtOccurrenceTime'", EditText.class);
    occurrenceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
    target.mEtFaultPicture = Utils.castView(view, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
    faultPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Views with no click binding are stored directly with findRequiredViewAsType, which combines
    // the lookup and the cast.
    target.mEtRepairRemarks = Utils.findRequiredViewAsType(source, R.id.et_repair_remarks, "field 'mEtRepairRemarks'", EditText.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RelativeLayout.class);
    target.mEtClass = Utils.findRequiredViewAsType(source, R.id.et_class_value, "field 'mEtClass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue' and method 'onViewClicked'");
    target.mTvRepairTypeValue = Utils.castView(view, R.id.tv_repair_type_value, "field 'mTvRepairTypeValue'", TextView.class);
    repairTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue' and method 'onViewClicked'");
    target.mTvRepairPriorValue = Utils.castView(view, R.id.tv_emergency_level_value, "field 'mTvRepairPriorValue'", TextView.class);
    emergencyLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fault_type_value, "field 'tvFaultTypeValue' and method 'onViewClicked'");
    target.tvFaultTypeValue = Utils.castView(view, R.id.tv_fault_type_value, "field 'tvFaultTypeValue'", TextView.class);
    faultTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five picture slots are bound one by one, and each id must exist in the layout.
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ivDevicePic1 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_1, "field 'ivDevicePic1'", ImageView.class);
    target.ivDevicePic2 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_2, "field 'ivDevicePic2'", ImageView.class);
    target.ivDevicePic3 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_3, "field 'ivDevicePic3'", ImageView.class);
    target.ivDevicePic4 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_4, "field 'ivDevicePic4'", ImageView.class);
    target.ivDevicePic5 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_5, "field 'ivDevicePic5'", ImageView.class);

  }

  /**
   * Runs in a fixed order: it nulls target first so a repeated call throws IllegalStateException,
   * then clears the fragment's view fields, then removes the listeners through the views kept
   * here.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceFaultFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Because target is cleared before the other steps, the binding counts as cleared even if a
    // later step throws.
    this.target = null;

    target.llFaultInfo = null;
    target.mTvRepairer = null;
    target.mEtOccurrenceTime = null;
    target.mEtFaultPicture = null;
    target.mEtRepairRemarks = null;
    target.rvClass = null;
    target.mEtClass = null;
    target.mTvRepairTypeValue = null;
    target.mTvRepairPriorValue = null;
    target.tvFaultTypeValue = null;
    target.llPic = null;
    target.ivDevicePic1 = null;
    target.ivDevicePic2 = null;
    target.ivDevicePic3 = null;
    target.ivDevicePic4 = null;
    target.ivDevicePic5 = null;

    // Removing each listener drops its reference to the fragment. The fields here are the only
    // handles left, because the fragment's fields were just nulled.
    repairerValueView.setOnClickListener(null);
    repairerValueView = null;
    occurrenceTimeView.setOnClickListener(null);
    occurrenceTimeView = null;
    faultPictureView.setOnClickListener(null);
    faultPictureView = null;
    repairTypeView.setOnClickListener(null);
    repairTypeView = null;
    emergencyLevelView.setOnClickListener(null);
    emergencyLevelView = null;
    faultTypeView.setOnClickListener(null);
    faultTypeView = null;

  }
}
