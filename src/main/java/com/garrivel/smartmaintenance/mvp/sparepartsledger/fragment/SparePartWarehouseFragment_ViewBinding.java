/*
 * Connects a SparePartWarehouseFragment to its warehouse RecyclerView. The constructor looks the
 * list up by id in the inflated root and stores it on the fragment, and unbind() sets that field
 * back to null.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SparePartWarehouseFragment_ViewBinding implements Unbinder {
  public SparePartWarehouseFragment target;

  @UiThread
  public SparePartWarehouseFragment_ViewBinding(SparePartWarehouseFragment target, View source) {
    this.target = target;

    // The lookup is required: if the id is absent from the source view, or is not a RecyclerView,
    // binding fails here rather than later.
    target.rvWarehouse = Utils.findRequiredViewAsType(source, R.id.rv_spare_parts_detail_warehouse, "field 'rvWarehouse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SparePartWarehouseFragment target = this.target;
    // The target is cleared before the view field, so a second unbind() call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWarehouse = null;
  }
}
