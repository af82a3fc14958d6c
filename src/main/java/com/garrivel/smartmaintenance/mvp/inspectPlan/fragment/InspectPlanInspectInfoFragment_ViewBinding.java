/*
 * Binds InspectPlanInspectInfoFragment's rvPlanProject to the rv_plan_project RecyclerView under a
 * root view, and sets it back to null in unbind, which throws IllegalStateException if the
 * bindings were already cleared. Once the field is cleared, showPlanProjects sees the null and
 * does nothing.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectPlanInspectInfoFragment_ViewBinding implements Unbinder {
  public InspectPlanInspectInfoFragment target;

  @UiThread
  public InspectPlanInspectInfoFragment_ViewBinding(InspectPlanInspectInfoFragment target,
      View source) {
    this.target = target;

    target.rvPlanProject = Utils.findRequiredViewAsType(source, R.id.rv_plan_project, "field 'rvPlanProject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectPlanInspectInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlanProject = null;
  }
}
