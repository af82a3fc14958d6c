/*
 * Binds and releases CustomizeTxt's label: the constructor looks up tv_label in the source view,
 * casts it and assigns it to the target, and unbind clears that field.
 */
package com.garrivel.smartmaintenance.view.customize;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class CustomizeTxt_ViewBinding implements Unbinder {
  public CustomizeTxt target;

  @UiThread
  public CustomizeTxt_ViewBinding(CustomizeTxt target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeTxt target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
