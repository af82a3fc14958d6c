/*
 * Binds CustomizeInfoFragment's form container: the constructor looks up ll_customize_fragment in
 * the inflated view and assigns it, failing when it is missing or of another type, and unbind
 * clears it.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class CustomizeInfoFragment_ViewBinding implements Unbinder {
  public CustomizeInfoFragment target;

  @UiThread
  public CustomizeInfoFragment_ViewBinding(CustomizeInfoFragment target, View source) {
    this.target = target;

    target.llCustomizeFragment = Utils.findRequiredViewAsType(source, R.id.ll_customize_fragment, "field 'llCustomizeFragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeInfoFragment target = this.target;
    // Unbinding is single-use; a second call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCustomizeFragment = null;
  }
}
