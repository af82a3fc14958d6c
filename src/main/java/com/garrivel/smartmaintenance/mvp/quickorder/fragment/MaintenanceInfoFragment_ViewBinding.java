/*
 * Binds the views of a maintenance-report form to a fragment's fields and routes nine clickable
 * views to one onViewClicked handler. The constructor finds each view by id inside the root View
 * and casts it to the field's type. For clickable views it also keeps the view in a field of this
 * object and attaches a debouncing listener. unbind then nulls every fragment field and uses those
 * kept references to remove the listeners. unbind may be called only once per binding.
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
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 * Binds the views and click handlers of {@link MaintenanceInfoFragment}.
 */
public class MaintenanceInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is cleared by unbind, which uses the resulting null to reject a
   * second call.
   */
  public MaintenanceInfoFragment target;

  /**
   * Views with listeners are kept here so unbind can detach them. Three of them (end time, start
   * time, workload) have no field in the fragment, so these are their only references.
   */
  public View faultReasonHistoryView;
  public View faultSolutionHistoryView;
  public View faultPictureView;
  public View maintenanceFileView;
  public View isSparePartsView;
  public View sparePartsView;
  public View endTimeView;
  public View startTimeView;
  public View maintenanceWorkloadView;

  /**
   * Must run on the UI thread. The root View parameter is named view, so the reused local is
   * view1. Any missing id or wrong view type makes the library throw with the description string,
   * and the remaining views stay unbound.
   */
  @UiThread
  public MaintenanceInfoFragment_ViewBinding(final MaintenanceInfoFragment target, View view) {
    this.target = target;

    View view1;
    target.llMaintenanceFragment = Utils.findRequiredViewAsType(view, R.id.ll_maintenance_fragment, "field 'llMaintenanceFragment'",
        LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etFaultReason = Utils.findRequiredViewAsType(view, R.id.et_fault_reason, "field 'etFaultReason'",
        EditText.class);
    target.etFaultSolution = Utils.findRequiredViewAsType(view, R.id.et_fault_solution, "field 'etFaultSolution'",
        EditText.class);
    target.tvSpareParts = Utils.findRequiredViewAsType(view, R.id.tv_spare_parts, "field 'tvSpareParts'", TextView.class);
    // The id ends in a capital H, and resource ids are case-sensitive, so it must match the layout
    // exactly.
    view1 = Utils.findRequiredView(view, R.id.tv_fault_reason_History, "field 'tvFaultReasonHistory' and method 'onViewClicked'");
    target.tvFaultReasonHistory = Utils.castView(view1, R.id.tv_fault_reason_History, "field 'tvFaultReasonHistory'", TextView.class);
    faultReasonHistoryView = view1;
    // The listener suppresses rapid repeat clicks and captures target. Every clickable view here
    // calls the same onViewClicked with the clicked View.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_fault_solution_History, "field 'tvFaultSolutionHistory' and method 'onViewClicked'");
    target.tvFaultSolutionHistory = Utils.castView(view1, R.id.tv_fault_solution_History, "field 'tvFaultSolutionHistory'", TextView.class);
    faultSolutionHistoryView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // SwitchCompat comes from androidx.appcompat, so the layout must use that widget for this cast
    // to succeed.
    target.switchWhetherStop = Utils.findRequiredViewAsType(view, R.id.switch_whether_stop, "field 'switchWhetherStop'", SwitchCompat.class);
    target.rlStopTime = Utils.findRequiredViewAsType(view, R.id.rl_stop_time, "field 'rlStopTime'", RelativeLayout.class);
    target.etStopTime = Utils.findRequiredViewAsType(view, R.id.et_stop_time, "field 'etStopTime'", EditText.class);
    target.tvMaintenanceWorkload = Utils.findRequiredViewAsType(view, R.id.tv_maintenance_workload, "field 'tvMaintenanceWorkload'", TextView.class);
    target.tvMaintenanceTime = Utils.findRequiredViewAsType(view, R.id.tv_maintenance_time, "field 'tvMaintenanceTime'", TextView.class);
    target.rlUploadFile = Utils.findRequiredViewAsType(view, R.id.rl_upload_file, "field 'rlUploadFile'", RelativeLayout.class);
    target.llPic = Utils.findRequiredViewAsType(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.llFile = Utils.findRequiredViewAsType(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);

    // Found with findRequiredView and then castView because the same View object is also needed
    // for the listener and for the kept field.
    view1 = Utils.findRequiredView(view, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
    target.mEtFaultPicture = Utils.castView(view1, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
    faultPictureView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second clickable EditText, handled the same way as the fault-picture field.
    view1 = Utils.findRequiredView(view, R.id.et_maintenance_file_value, "field 'mEtMaintenanceFile' and method 'onViewClicked'");
    target.mEtMaintenanceFile = Utils.castView(view1, R.id.et_maintenance_file_value, "field 'mEtMaintenanceFile'", EditText.class);
    maintenanceFileView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Five picture slots and five file slots are bound one by one, and each id must be present.
    target.ivDevicePic1 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_1, "field 'ivDevicePic1'", ImageView.class);
    target.ivDevicePic2 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_2, "field 'ivDevicePic2'", ImageView.class);
    target.ivDevicePic3 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_3, "field 'ivDevicePic3'", ImageView.class);
    target.ivDevicePic4 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_4, "field 'ivDevicePic4'", ImageView.class);
    target.ivDevicePic5 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_5, "field 'ivDevicePic5'", ImageView.class);
    target.ivFile1 = Utils.findRequiredViewAsType(view, R.id.iv_file_1, "field 'ivFile1'", ImageView.class);
    target.ivFile2 = Utils.findRequiredViewAsType(view, R.id.iv_file_2, "field 'ivFile2'", ImageView.class);
    target.ivFile3 = Utils.findRequiredViewAsType(view, R.id.iv_file_3, "field 'ivFile3'", ImageView.class);
    target.ivFile4 = Utils.findRequiredViewAsType(view, R.id.iv_file_4, "field 'ivFile4'", ImageView.class);
    target.ivFile5 = Utils.findRequiredViewAsType(view, R.id.iv_file_5, "field 'ivFile5'", ImageView.class);

    target.tvAddFile = Utils.findRequiredViewAsType(view, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    // The field name ivAddFile does not follow its id iv_file, so renaming either one must keep
    // the pair in step.
    target.ivAddFile = Utils.findRequiredViewAsType(view, R.id.iv_file, "field 'ivAddFile'", ImageView.class);

    // This text view is both stored in the fragment and made clickable.
    view1 = Utils.findRequiredView(view, R.id.tv_is_spare_parts, "field 'tvIsSpareParts' and method 'onViewClicked'");
    target.tvIsSpareParts = Utils.castView(view1, R.id.tv_is_spare_parts, "field 'tvIsSpareParts'", TextView.class);
    isSparePartsView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // A RelativeLayout row is stored and made clickable, so a click anywhere in the row reaches
    // onViewClicked.
    view1 = Utils.findRequiredView(view, R.id.rl_spare_parts, "field 'rlSpareParts' and method 'onViewClicked'");
    target.rlSpareParts = Utils.castView(view1, R.id.rl_spare_parts, "field 'rlSpareParts'", RelativeLayout.class);
    sparePartsView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Bound for clicks only: the description names just the method, and no fragment field receives
    // this view.
    view1 = Utils.findRequiredView(view, R.id.rl_end_time, "method 'onViewClicked'");
    endTimeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Another click-only row, kept only in startTimeView.
    view1 = Utils.findRequiredView(view, R.id.rl_start_time, "method 'onViewClicked'");
    startTimeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The last click-only row. Its listener is detached in unbind like the others.
    view1 = Utils.findRequiredView(view, R.id.rl_maintenance_workload, "method 'onViewClicked'");
    maintenanceWorkloadView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });


  }

  /**
   * Works in a fixed order: it clears target so a repeat call throws IllegalStateException, then
   * nulls all fragment view fields, then removes the nine listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaintenanceInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field resets, so the binding counts as cleared even if a later line
    // throws.
    this.target = null;

    target.llMaintenanceFragment = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etFaultReason = null;
    target.etFaultSolution = null;
    target.tvSpareParts = null;
    target.tvFaultReasonHistory = null;
    target.tvFaultSolutionHistory = null;
    target.switchWhetherStop = null;
    target.rlStopTime = null;
    target.etStopTime = null;
    target.tvMaintenanceWorkload = null;
    target.tvMaintenanceTime = null;
    target.rlUploadFile = null;
    target.llPic = null;
    target.llFile = null;
    target.mEtFaultPicture = null;
    target.mEtMaintenanceFile = null;
    target.ivDevicePic1 = null;
    target.ivDevicePic2 = null;
    target.ivDevicePic3 = null;
    target.ivDevicePic4 = null;
    target.ivDevicePic5 = null;
    target.ivFile1 = null;
    target.ivFile2 = null;
    target.ivFile3 = null;
    target.ivFile4 = null;
    target.ivFile5 = null;
    target.tvAddFile = null;
    target.ivAddFile = null;
    target.tvIsSpareParts = null;
    target.rlSpareParts = null;

    // Listeners are removed through the kept views, because the fragment's fields are already null
    // and three of these views never had one. Detaching each listener drops its captured reference
    // to the fragment.
    faultReasonHistoryView.setOnClickListener(null);
    faultReasonHistoryView = null;
    faultSolutionHistoryView.setOnClickListener(null);
    faultSolutionHistoryView = null;
    faultPictureView.setOnClickListener(null);
    faultPictureView = null;
    maintenanceFileView.setOnClickListener(null);
    maintenanceFileView = null;
    isSparePartsView.setOnClickListener(null);
    isSparePartsView = null;
    sparePartsView.setOnClickListener(null);
    sparePartsView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    maintenanceWorkloadView.setOnClickListener(null);
    maintenanceWorkloadView = null;
  }
}
