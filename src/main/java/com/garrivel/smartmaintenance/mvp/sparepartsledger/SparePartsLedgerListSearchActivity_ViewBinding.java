package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import d.c.b;
import d.c.c_2;

/**
 * Binds the search screen's views and the cancel click for its activity.
 */
public class SparePartsLedgerListSearchActivity_ViewBinding implements Unbinder {
  public SparePartsLedgerListSearchActivity target;

  /**
   * Held so its listener can be removed on unbind.
   */
  public View cancelView;

  @UiThread
  public SparePartsLedgerListSearchActivity_ViewBinding(final SparePartsLedgerListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSvSparePartsLedger = c_2.b(source, R.id.sv, "field 'mSvSparePartsLedger'", SearchView.class);
    target.mRecyclerView = c_2.b(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = c_2.b(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = c_2.a(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // Clicks on cancel go to onViewClicked, which ignores fast repeats before finishing.
    view.setOnClickListener(new b() {
      @Override
      public void a(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    SparePartsLedgerListSearchActivity target = this.target;
    // Unbinding twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvSparePartsLedger = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
