/*
 * Binds LoginActivity's views from a root view. It looks up each required view by ID, casts it
 * into the activity's fields, and attaches debouncing click listeners that forward to
 * onViewClicked for the login button, the SaaS link and the server-address link. The three
 * clickable views are kept in fields so that unbind can detach their listeners. Only one unbind
 * call succeeds; a second one throws.
 */
package com.garrivel.smartmaintenance.mvp.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class LoginActivity_ViewBinding implements Unbinder {
  
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  public LoginActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  public View loginButtonView;
  public View saasButtonView;
  public View serviceAddressView;
  
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    
    View btn_login;
    // findRequiredView throws if the ID is missing from the layout; the description string names
    // the field and method in that error.
    btn_login = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(btn_login, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginButtonView = btn_login;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, in
    // addition to ClickFilter in the activity.
    loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so the typed lookup is enough.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_pw, "field 'mEtPassword'", EditText.class);
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.et_login_user, "field 'mEtUser'", EditText.class);
    target.mEtOrganization = Utils.findRequiredViewAsType(source, R.id.et_login_organization, "field 'mEtOrganization'", EditText.class);
    target.mTbPwDisplayController = Utils.findRequiredViewAsType(source, R.id.tb_pw_controller, "field 'mTbPwDisplayController'", ToggleButton.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    View tv_change_to_saas;
    tv_change_to_saas = Utils.findRequiredView(source, R.id.tv_change_to_saas, "field 'tvChangeToSaas' and method 'onViewClicked'");
    target.tvChangeToSaas = Utils.castView(tv_change_to_saas, R.id.tv_change_to_saas, "field 'tvChangeToSaas'", TextView.class);
    saasButtonView = tv_change_to_saas;
    saasButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View tv_change_service_address;
    tv_change_service_address = Utils.findRequiredView(source, R.id.tv_change_service_address, "field 'tvChangeServiceAddress' and method 'onViewClicked'");
    target.tvChangeServiceAddress = Utils.castView(tv_change_service_address, R.id.tv_change_service_address, "field 'tvChangeServiceAddress'", TextView.class);
    serviceAddressView = tv_change_service_address;
    serviceAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mEtPassword = null;
    target.mEtUser = null;
    target.mEtOrganization = null;
    target.mTbPwDisplayController = null;
    target.tvAppName = null;
    target.tvChangeToSaas = null;
    target.tvChangeServiceAddress = null;
    // Each listener is removed before its view reference is dropped.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    saasButtonView.setOnClickListener(null);
    saasButtonView = null;
    serviceAddressView.setOnClickListener(null);
    serviceAddressView = null;
  }
}
