/*
 * ButterKnife binding for RepairFragment: the constructor finds rv_repair_fragment in the inflated
 * view and assigns it to rvRepair, and unbind clears both that field and the target.
 */
package com.garrivel.smartmaintenance.mvp.repair;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class RepairFragment_ViewBinding implements Unbinder {
  public RepairFragment target;

  @UiThread
  public RepairFragment_ViewBinding(RepairFragment target, View source) {
    this.target = target;

    target.rvRepair = Utils.findRequiredViewAsType(source, R.id.rv_repair_fragment, "field 'rvRepair'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRepair = null;
  }
}
