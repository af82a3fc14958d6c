/*
 * Binds the refuse-reason fragment's single TextView from its layout and clears it again on
 * unbind; a second unbind throws because target is nulled.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/** 驳回理由
 */
public class InspectRefuseReasonFragment_ViewBinding implements Unbinder {
  public InspectRefuseReasonFragment target;

  @UiThread
  public InspectRefuseReasonFragment_ViewBinding(InspectRefuseReasonFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks et_refuse_reason or that view is not a TextView.
    target.etRefuseReason = Utils.findRequiredViewAsType(source, R.id.et_refuse_reason, "field 'etRefuseReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectRefuseReasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled right after the check so that only the first unbind succeeds.
    this.target = null;

    target.etRefuseReason = null;
  }
}
