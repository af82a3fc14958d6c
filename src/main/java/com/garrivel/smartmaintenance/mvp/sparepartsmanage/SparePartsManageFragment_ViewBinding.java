/*
 * Connects SparePartsManageFragment to its function-grid RecyclerView by id. unbind() clears that
 * reference and rejects a second call.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsmanage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SparePartsManageFragment_ViewBinding implements Unbinder {
  public SparePartsManageFragment target;

  @UiThread
  public SparePartsManageFragment_ViewBinding(SparePartsManageFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view that is not a RecyclerView fails at bind time.
    target.rvSpareParts = Utils.findRequiredViewAsType(source, R.id.rv_spare_parts, "field 'rvSpareParts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SparePartsManageFragment target = this.target;
    // The target is nulled before the view field, so repeated unbinding throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSpareParts = null;
  }
}
