/*
 * Connects the resume-detail layout to DeviceMaintenanceResumeDetailActivity. It fills the title
 * widgets, ten EditText value fields, the two fault text views and the llDetail container, and
 * sends clicks on the left title button to onViewClicked. Unlike the list screen's binding, this
 * one looks up the right title button but attaches no listener to it. unbind clears every field
 * the constructor set, removes the single listener, and may be called only once.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceMaintenanceResumeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  public DeviceMaintenanceResumeDetailActivity target;

  /**
   * Only the left title button gets a listener, so this is the one view unbind has to detach.
   */
  public View titleLeftView;

  @UiThread
  public DeviceMaintenanceResumeDetailActivity_ViewBinding(
      final DeviceMaintenanceResumeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // Clicks are debounced here, and onViewClicked also applies ClickFilter.isFastClick, so a tap
    // must pass both checks before the screen closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Bound without a listener; the activity only hides this button in initView.
    target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    target.etOccurTime = Utils.findRequiredViewAsType(source, R.id.et_occur_time_value, "field 'etOccurTime'", EditText.class);
    target.etOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_order_number_value, "field 'etOrderNumber'", EditText.class);
    target.etRepairPerson = Utils.findRequiredViewAsType(source, R.id.et_repair_person_value, "field 'etRepairPerson'", EditText.class);
    target.etMaintenancePerson = Utils.findRequiredViewAsType(source, R.id.et_maintenance_person_value, "field 'etMaintenancePerson'", EditText.class);
    target.etRepairType = Utils.findRequiredViewAsType(source, R.id.et_repair_type_value, "field 'etRepairType'", EditText.class);
    target.etRepairPrior = Utils.findRequiredViewAsType(source, R.id.et_repair_prior_value, "field 'etRepairPrior'", EditText.class);
    target.etFaultType = Utils.findRequiredViewAsType(source, R.id.et_fault_type_value, "field 'etFaultType'", EditText.class);
    target.etStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time_value, "field 'etStartTime'", EditText.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time_value, "field 'etEndTime'", EditText.class);
    target.etMaintenanceTime = Utils.findRequiredViewAsType(source, R.id.et_maintenance_time_value, "field 'etMaintenanceTime'", EditText.class);
    target.tvFaultDesc = Utils.findRequiredViewAsType(source, R.id.tv_fault_desc, "field 'tvFaultDesc'", TextView.class);
    target.tvFaultReason = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason, "field 'tvFaultReason'", TextView.class);
    // The activity's showCustomize appends the server-defined field widgets to this container.
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_device_maintenance_resume_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMaintenanceResumeDetailActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.etOccurTime = null;
    target.etOrderNumber = null;
    target.etRepairPerson = null;
    target.etMaintenancePerson = null;
    target.etRepairType = null;
    target.etRepairPrior = null;
    target.etFaultType = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.etMaintenanceTime = null;
    target.tvFaultDesc = null;
    target.tvFaultReason = null;
    target.llDetail = null;

    // Runs after the activity's fields are nulled. The anonymous listener still captures the
    // activity until this line removes it.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
