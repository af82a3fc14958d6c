/*
 * Connects the views of a MaintenanceInfoFragment2 layout to that fragment's fields and sends
 * clicks on eight of them to its onViewClicked, then undoes both in unbind. The constructor looks
 * up each view by id under source and casts it to the field's type; ButterKnife's Utils fails with
 * the quoted description when a required view is missing or has the wrong type. Views that only
 * carry a click handler are kept in private fields solely so unbind can remove their listeners.
 * unbind may run only once.
 */
package com.garrivel.smartmaintenance.mvp.quickorder2.fragment;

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
 * Binds the views of MaintenanceInfoFragment2 (what ButterKnife's processor generates for its @BindView / @OnClick).
 */
public class MaintenanceInfoFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private MaintenanceInfoFragment2 target;

  /**
   * The eight views with click listeners, kept for unbind; five of them are not stored on the
   * fragment at all.
   */
  private View viewRlEndTime;
  private View viewRlMaintenanceWorkload;
  private View viewRlStartTime;
  private View viewRlSpareParts;
  private View viewEtMaintenanceFileValue;
  private View viewEtFaultPictureValue;
  private View viewRlFaultReason;
  private View viewTvIsSpareParts;

  /**
   * Needs the inflated root as source; every lookup is required, so a layout that lacks any listed
   * id fails here instead of later in the fragment.
   */
  @UiThread
  public MaintenanceInfoFragment2_ViewBinding(final MaintenanceInfoFragment2 target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, both to assign it and to keep it for unbind.
    View view;
    // Views without a handler are found and cast in one step.
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.switchWhetherStop = Utils.findRequiredViewAsType(source, R.id.switch_whether_stop, "field 'switchWhetherStop'", SwitchCompat.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etStopTime = Utils.findRequiredViewAsType(source, R.id.et_stop_time, "field 'etStopTime'", EditText.class);
    target.tvFaultReasonMore = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason_more, "field 'tvFaultReasonMore'", TextView.class);
    target.llOtherFaultReason = Utils.findRequiredViewAsType(source, R.id.ll_other_fault_reason, "field 'llOtherFaultReason'", LinearLayout.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ivDevicePic1 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_1, "field 'ivDevicePic1'", ImageView.class);
    target.ivDevicePic2 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_2, "field 'ivDevicePic2'", ImageView.class);
    target.ivDevicePic3 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_3, "field 'ivDevicePic3'", ImageView.class);
    target.ivDevicePic4 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_4, "field 'ivDevicePic4'", ImageView.class);
    target.ivDevicePic5 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_5, "field 'ivDevicePic5'", ImageView.class);
    target.ivFile1 = Utils.findRequiredViewAsType(source, R.id.iv_file_1, "field 'ivFile1'", ImageView.class);
    target.ivFile2 = Utils.findRequiredViewAsType(source, R.id.iv_file_2, "field 'ivFile2'", ImageView.class);
    target.ivFile3 = Utils.findRequiredViewAsType(source, R.id.iv_file_3, "field 'ivFile3'", ImageView.class);
    target.ivFile4 = Utils.findRequiredViewAsType(source, R.id.iv_file_4, "field 'ivFile4'", ImageView.class);
    target.ivFile5 = Utils.findRequiredViewAsType(source, R.id.iv_file_5, "field 'ivFile5'", ImageView.class);
    target.rlStopTime = Utils.findRequiredViewAsType(source, R.id.rl_stop_time, "field 'rlStopTime'", RelativeLayout.class);
    target.tvFaultReasonStar = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason_star, "field 'tvFaultReasonStar'", TextView.class);
    target.tvFaultReasonValue = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason_value, "field 'tvFaultReasonValue'", TextView.class);
    // A view that is both a field and a click target is found first and then cast separately, so
    // the error text can name both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_fault_reason, "field 'rlFaultReason' and method 'onViewClicked'");
    target.rlFaultReason = Utils.castView(view, R.id.rl_fault_reason, "field 'rlFaultReason'", RelativeLayout.class);
    viewRlFaultReason = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks before
    // doClick, and then reach the fragment's onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fault picture box is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
    target.mEtFaultPicture = Utils.castView(view, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
    viewEtFaultPictureValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMaintenanceFragment = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_fragment, "field 'llMaintenanceFragment'", LinearLayout.class);
    target.tvMaintenanceWorkload = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_workload, "field 'tvMaintenanceWorkload'", TextView.class);
    target.tvMaintenanceTime = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_time, "field 'tvMaintenanceTime'", TextView.class);
    target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
    // The maintenance file box is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.et_maintenance_file_value, "field 'mEtMaintenanceFile' and method 'onViewClicked'");
    target.mEtMaintenanceFile = Utils.castView(view, R.id.et_maintenance_file_value, "field 'mEtMaintenanceFile'", EditText.class);
    viewEtMaintenanceFileValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddFile = Utils.findRequiredViewAsType(source, R.id.iv_add_file, "field 'ivAddFile'", ImageView.class);
    target.etOtherFaultReason = Utils.findRequiredViewAsType(source, R.id.et_other_fault_reason, "field 'etOtherFaultReason'", EditText.class);
    target.etFaultSolution = Utils.findRequiredViewAsType(source, R.id.et_fault_solution, "field 'etFaultSolution'", EditText.class);
    target.rlUploadFile = Utils.findRequiredViewAsType(source, R.id.rl_upload_file, "field 'rlUploadFile'", RelativeLayout.class);
    // From here on, the views only need a listener, so nothing is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    viewRlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_maintenance_workload, "method 'onViewClicked'");
    viewRlMaintenanceWorkload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    viewRlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_spare_parts, "method 'onViewClicked'");
    viewRlSpareParts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_is_spare_parts and rl_spare_parts lead to the same handler, each passing its own view.
    view = Utils.findRequiredView(source, R.id.tv_is_spare_parts, "method 'onViewClicked'");
    viewTvIsSpareParts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, then nulls every bound field and detaches all eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaintenanceInfoFragment2 target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the views, and any later use of these fields
    // throws NullPointerException.
    target.llFile = null;
    target.switchWhetherStop = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etStopTime = null;
    target.tvFaultReasonMore = null;
    target.llOtherFaultReason = null;
    target.llPic = null;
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
    target.rlStopTime = null;
    target.tvFaultReasonStar = null;
    target.tvFaultReasonValue = null;
    target.rlFaultReason = null;
    target.mEtFaultPicture = null;
    target.llMaintenanceFragment = null;
    target.tvMaintenanceWorkload = null;
    target.tvMaintenanceTime = null;
    target.tvAddFile = null;
    target.mEtMaintenanceFile = null;
    target.ivAddFile = null;
    target.etOtherFaultReason = null;
    target.etFaultSolution = null;
    target.rlUploadFile = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // fragment reachable.
    viewRlEndTime.setOnClickListener(null);
    viewRlEndTime = null;

    viewRlMaintenanceWorkload.setOnClickListener(null);
    viewRlMaintenanceWorkload = null;

    viewRlStartTime.setOnClickListener(null);
    viewRlStartTime = null;

    viewRlSpareParts.setOnClickListener(null);
    viewRlSpareParts = null;

    viewEtMaintenanceFileValue.setOnClickListener(null);
    viewEtMaintenanceFileValue = null;

    viewEtFaultPictureValue.setOnClickListener(null);
    viewEtFaultPictureValue = null;

    viewRlFaultReason.setOnClickListener(null);
    viewRlFaultReason = null;

    viewTvIsSpareParts.setOnClickListener(null);
    viewTvIsSpareParts = null;
  }
}
