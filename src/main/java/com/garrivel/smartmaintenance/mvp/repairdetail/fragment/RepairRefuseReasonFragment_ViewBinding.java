/*
 * Binds RepairRefuseReasonFragment's single tvRefuseReason field to the tv_refuse_reason view and
 * clears it on unbind. Utils.findRequiredViewAsType fails if that view is missing or is not a
 * TextView.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class RepairRefuseReasonFragment_ViewBinding implements Unbinder {
  public RepairRefuseReasonFragment target;

  @UiThread
  public RepairRefuseReasonFragment_ViewBinding(RepairRefuseReasonFragment target, View source) {
    this.target = target;

    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairRefuseReasonFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefuseReason = null;
  }
}
