/*
 * Connects StockInfoFragment's container layout and its six value TextViews to their ids in the
 * inflated root, and nulls every one of them again on unbind().
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class StockInfoFragment_ViewBinding implements Unbinder {
  public StockInfoFragment target;

  @UiThread
  public StockInfoFragment_ViewBinding(StockInfoFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails at
    // bind time. That keeps showDetail() from meeting a missing view later.
    target.llStockInfoFragment = Utils.findRequiredViewAsType(source, R.id.ll_stock_info_fragment, "field 'llStockInfoFragment'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPrice'", TextView.class);
    target.tvReplacePeriod = Utils.findRequiredViewAsType(source, R.id.tv_replace_period_value, "field 'tvReplacePeriod'", TextView.class);
    target.tvUpper = Utils.findRequiredViewAsType(source, R.id.tv_upper_value, "field 'tvUpper'", TextView.class);
    target.tvTotalStockCount = Utils.findRequiredViewAsType(source, R.id.tv_total_stock_count_value, "field 'tvTotalStockCount'", TextView.class);
    target.tvLower = Utils.findRequiredViewAsType(source, R.id.tv_lower_value, "field 'tvLower'", TextView.class);
    target.tvStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_price_value, "field 'tvStockPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInfoFragment target = this.target;
    // The target is cleared first, so calling unbind() a second time throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed layout be released while the fragment
    // object is still alive.
    target.llStockInfoFragment = null;
    target.tvPrice = null;
    target.tvReplacePeriod = null;
    target.tvUpper = null;
    target.tvTotalStockCount = null;
    target.tvLower = null;
    target.tvStockPrice = null;
  }
}
