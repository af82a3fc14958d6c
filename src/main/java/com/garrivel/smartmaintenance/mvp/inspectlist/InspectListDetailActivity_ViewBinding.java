/*
 * Looks up InspectListDetailActivity's seven view fields in a root view and sends clicks on four
 * of them to the activity's single onViewClicked. That handler tells the back button, the action
 * text and the two bottom buttons apart by view id. The clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the fields and may run only once; a second call
 * throws.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InspectListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null value marks the binding as already released.
   */
  public InspectListDetailActivity target;

  /**
   * The four View fields each hold one clickable view, kept only so that unbind can remove its
   * listener.
   */
  public View titleLeftView;

  public View actionView;

  public View jumpView;

  public View confirmView;

  @UiThread
  public InspectListDetailActivity_ViewBinding(final InspectListDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string is used only in the error raised when the id is absent under source.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    actionView = view;
    // Each listener ignores a click that arrives while an earlier one is still dispatching, then
    // calls the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager and the indicator get no listener, so lookup and cast happen in a single call.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_white, "field 'btnJump' and method 'onViewClicked'");
    target.btnJump = Utils.castView(view, R.id.btn_white, "field 'btnJump'", Button.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_color, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a repeated unbind hits the guard above even if a later step
    // throws.
    this.target = null;

    target.mTvTitle = null;
    target.mIbBack = null;
    target.mTvAction = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    target.btnJump = null;
    target.btnConfirm = null;

    // Each listener captures the activity; removing it stops a view that outlives the binding from
    // keeping the activity reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
