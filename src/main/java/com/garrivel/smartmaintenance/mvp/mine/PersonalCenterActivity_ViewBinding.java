/*
 * Connects PersonalCenterActivity's ten view fields to the layout and forwards clicks on seven
 * views to its onViewClicked. Four clickable views (back, settings, logout and contact) are stored
 * in activity fields. The password, about and header rows are bound for clicks only, so the
 * activity has no fields for them. Every view that gets a listener is also kept in a field of this
 * class so unbind can detach it. unbind nulls the activity fields and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null value means the bindings were already cleared.
   */
  public PersonalCenterActivity target;

  public View viewTitleLeft;

  public View viewTitleRight;

  public View viewLogout;

  public View viewAbout;

  public View viewContact;

  public View viewModifyPwd;

  public View viewHeader;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the given description when the id is missing or has the
    // wrong type, so the layout must contain every id listed here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewTitleLeft = view;
    // Each DebouncingOnClickListener collapses rapid repeated clicks before passing the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch gets no click listener here, because PersonalCenterActivity.initView installs its
    // own checked-change listener.
    target.switchDeviceNotification = Utils.findRequiredViewAsType(source, R.id.switch_device_notification, "field 'switchDeviceNotification'", SwitchCompat.class);
    // This row is looked up by id only for its click, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onViewClicked'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onViewClicked'");
    viewHeader = view;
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
    PersonalCenterActivity target = this.target;
    // Calling unbind a second time throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mIbBack = null;
    target.mTvAction = null;
    target.mIbTitleRight = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCompany = null;
    target.rlLogout = null;
    target.rlContact = null;
    target.switchDeviceNotification = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity through the anonymous listeners.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
  }
}
