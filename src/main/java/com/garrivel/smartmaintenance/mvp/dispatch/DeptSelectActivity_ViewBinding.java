/*
 * Binds DeptSelectActivity's views to its fields and routes three clickable views to its
 * onViewClicked method, in ButterKnife's binding style. The constructor looks up each required
 * view in source, casts it and stores it in the target's public fields. tv_action, ib_title_left
 * and btn_submit each get a DebouncingOnClickListener that forwards the click to onViewClicked.
 * unbind reverses this: it nulls the target reference and the fields, detaches the listeners, and
 * can run only once.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeptSelectActivity_ViewBinding implements Unbinder {
  public DeptSelectActivity target;

  public View actionView;

  public View backView;

  /**
   * Kept so that unbind can remove the listener; btn_submit has no field on the target, so this is
   * the only reference to it.
   */
  public View submitView;

  @UiThread
  public DeptSelectActivity_ViewBinding(DeptSelectActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View action;
    // findRequiredView throws if the id is missing from source, and the description text names the
    // field and the method that needed the view.
    action = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(action, R.id.tv_action, "field 'mTvAction'", TextView.class);
    actionView = action;
    action.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View back;
    back = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(back, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    backView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rvSecond'", RecyclerView.class);
    target.rvThird = Utils.findRequiredViewAsType(source, R.id.rv_third, "field 'rvThird'", RecyclerView.class);
    View submit;
    submit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = submit;
    submit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptSelectActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.mIbBack = null;
    target.rvFirst = null;
    target.rvSecond = null;
    target.rvThird = null;

    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
