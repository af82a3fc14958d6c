/*
 * Binds the search activity's view fields and its cancel-click handler from a root view, and
 * unbind undoes this. The constructor looks up required views by id, stores them into the
 * activity's fields, and forwards tv_cancel clicks to onViewClicked. unbind nulls those fields and
 * the listener, and a second call throws because target is already cleared.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SparePartsLedgerListSearchActivity_ViewBinding implements Unbinder {
  public SparePartsLedgerListSearchActivity target;

  public View cancelView;

  @UiThread
  public SparePartsLedgerListSearchActivity_ViewBinding(final SparePartsLedgerListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view has another type, and
    // the quoted text names the field in that error.
    target.mSvSparePartsLedger = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvSparePartsLedger'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops clicks that arrive close together, in addition to the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SparePartsLedgerListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvSparePartsLedger = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Detaching the listener stops the cancel view from keeping a reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
