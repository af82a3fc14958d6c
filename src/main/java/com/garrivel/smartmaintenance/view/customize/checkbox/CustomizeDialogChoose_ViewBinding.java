/*
 * Connects CustomizeDialogChoose to its inflated layout: the constructor looks up each required
 * view by id, casts it, assigns it to the target and routes clicks on the rl_customize_checkbox
 * row to onViewClicked. unbind reverses this by nulling the fields and detaching the click
 * listener.
 */
package com.garrivel.smartmaintenance.view.customize.checkbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class CustomizeDialogChoose_ViewBinding implements Unbinder {
  public CustomizeDialogChoose target;

  public View rlCustomizeCheckboxView;

  @UiThread
  public CustomizeDialogChoose_ViewBinding(final CustomizeDialogChoose target, View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    View view;
    // The row view is also kept in rlCustomizeCheckboxView because unbind needs it, after the
    // target's fields are cleared, to remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_customize_checkbox, "field 'rlCustomizeCheckbox' and method 'onViewClicked'");
    target.rlCustomizeCheckbox = Utils.castView(view, R.id.rl_customize_checkbox, "field 'rlCustomizeCheckbox'", LinearLayout.class);
    rlCustomizeCheckboxView = view;
    // Taps pass through DebouncingOnClickListener before reaching onViewClicked, which applies its
    // own fast-click filter as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeDialogChoose target = this.target;
    // Calling unbind a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvStar = null;
    target.ivArrow = null;
    target.tvValue = null;
    target.rlCustomizeCheckbox = null;

    rlCustomizeCheckboxView.setOnClickListener(null);
    rlCustomizeCheckboxView = null;
  }
}
