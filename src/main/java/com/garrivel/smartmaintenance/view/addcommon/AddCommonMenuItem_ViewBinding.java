/*
 * Binds the two required child views of AddCommonMenuItem by id and casts them to their types, and
 * unbind releases those references. A second unbind throws, because the target is cleared the
 * first time.
 */
package com.garrivel.smartmaintenance.view.addcommon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class AddCommonMenuItem_ViewBinding implements Unbinder {
  public AddCommonMenuItem target;

  @UiThread
  public AddCommonMenuItem_ViewBinding(AddCommonMenuItem target, View source) {
    this.target = target;

    // The description string is used in the error raised when the id is missing from the source
    // view or the view has the wrong type.
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommonMenuItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.tvMenuTitle = null;
    target.rvMenu = null;
  }
}
