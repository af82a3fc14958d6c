/*
 * Binds the skip screen's title bar and reason field to the activity's fields and sends clicks on
 * the back button and the confirm button to one handler, onViewClicked. Both clickable views are
 * kept in this binding so unbind can detach their listeners after clearing the activity's fields.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 * 巡检跳过页ViewBinding
 */
public class InspectJumpOverActivity_ViewBinding implements Unbinder {
  public InspectJumpOverActivity target;

  public View ibTitleLeftView;
  public View confirmView;

  @UiThread
  public InspectJumpOverActivity_ViewBinding(InspectJumpOverActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.ib_title_left,
        "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view,
        R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    ibTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
        "field 'mTvTitle'", TextView.class);
    // The right title button is bound as a field only, with no listener.
    target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right,
        "field 'mIbTitleRight'", ImageButton.class);
    target.etJumpReason = Utils.findRequiredViewAsType(source, R.id.et_jump_reason,
        "field 'etJumpReason'", EditText.class);
    // The confirm button has no field; it is looked up only to attach the listener, and
    // onViewClicked recognises it by its id.
    view = Utils.findRequiredView(source, R.id.btn_jump_confirm,
        "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of repeating the work.
    InspectJumpOverActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.etJumpReason = null;

    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
