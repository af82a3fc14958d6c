/*
 * Connects MyFilterView's three RecyclerView fields to their views by id in the inflated layout.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls
 * those fields and drops the target, so a second call throws.
 */
package com.garrivel.smartmaintenance.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class MyFilterView_ViewBinding implements Unbinder {
  public MyFilterView target;

  @UiThread
  public MyFilterView_ViewBinding(MyFilterView target, View source) {
    this.target = target;

    target.rvFilterThird = Utils.findRequiredViewAsType(source, R.id.rv_filter_third, "field 'rvFilterThird'", RecyclerView.class);
    target.rvFilterSecond = Utils.findRequiredViewAsType(source, R.id.rv_filter_second, "field 'rvFilterSecond'", RecyclerView.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFilterView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFilterThird = null;
    target.rvFilterSecond = null;
    target.rvFilter = null;
  }
}
