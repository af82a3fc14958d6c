/*
 * Binds the list fragment's RecyclerView and SearchFilterView from its layout by id. unbind clears
 * both fields and drops the target, so a second unbind throws.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;

/**
 *  点检项列表
 */
public class InspectProjectListFragment_ViewBinding implements Unbinder {
  public InspectProjectListFragment target;

  @UiThread
  public InspectProjectListFragment_ViewBinding(InspectProjectListFragment target, View source) {
    this.target = target;

    // Either lookup throws if the id is missing from source or the view has another type.
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectProjectListFragment target = this.target;
    // target is nulled right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
    target.sfv = null;
  }
}
