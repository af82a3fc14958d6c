/*
 * Finds the parts fragment's count label, parts list and empty layout under a given root view and
 * assigns them to its fields. unbind clears them once and throws if called again.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceInoutResumeDetailSparePartFragment_ViewBinding implements Unbinder {
  public DeviceInoutResumeDetailSparePartFragment target;

  @UiThread
  public DeviceInoutResumeDetailSparePartFragment_ViewBinding(
      DeviceInoutResumeDetailSparePartFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type.
    target.tvPartsCount = Utils.findRequiredViewAsType(source, R.id.tv_parts_count, "field 'tvPartsCount'", TextView.class);
    target.rvPartsDetail = Utils.findRequiredViewAsType(source, R.id.rv_parts_detail, "field 'rvPartsDetail'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInoutResumeDetailSparePartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartsCount = null;
    target.rvPartsDetail = null;
    target.layoutEmptyView = null;
  }
}
