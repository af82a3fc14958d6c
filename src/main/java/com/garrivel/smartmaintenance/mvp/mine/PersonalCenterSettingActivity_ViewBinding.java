/*
 * Fills the four view fields of PersonalCenterSettingActivity from the layout and routes
 * back-button clicks to onViewClicked. Only the back button gets a listener, so viewTitleLeft is
 * the one view that unbind must detach. unbind throws if it is called a second time.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalCenterSettingActivity_ViewBinding implements Unbinder {
  public PersonalCenterSettingActivity target;

  public View viewTitleLeft;

  @UiThread
  public PersonalCenterSettingActivity_ViewBinding(
      final PersonalCenterSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The tvCompany field is bound to the type_tv id, so the layout needs that id and not a
    // tv_company one.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'tvCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mIbBack = null;
    target.tvName = null;
    target.tvCompany = null;

    // Detaching the listener stops the view from referencing the activity through the anonymous
    // class.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
