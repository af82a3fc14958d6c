/*
 * Connects an ApproveRefuseActivity layout to the activity: the title, action text, back button
 * and reason field go into its fields, and clicks on the back and submit buttons go to
 * onViewClicked. The constructor does all lookups and throws on a missing id or wrong type. unbind
 * may run once; it nulls the four fields and removes both listeners through the views this binding
 * kept.
 */
package com.garrivel.smartmaintenance.mvp.approve;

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

public class ApproveRefuseActivity_ViewBinding implements Unbinder {
  public ApproveRefuseActivity target;

  /**
   * Kept so unbind can remove the listener it set; the back button is also stored in the
   * activity's mIbBack.
   */
  public View ibBackView;

  /**
   * The submit button has no field in the activity, so this is the only place its view is kept.
   */
  public View submitButtonView;

  @UiThread
  public ApproveRefuseActivity_ViewBinding(final ApproveRefuseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_action is bound but gets no listener, matching the activity, whose click handler lists
    // only back and submit.
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRefuseReason = Utils.findRequiredViewAsType(source, R.id.et_refuse_reason, "field 'etRefuseReason'", EditText.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call one handler, and the activity switches on p0's id to tell submit
        // from back.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveRefuseActivity target = this.target;
    // Fails on a second call before touching the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.mIbBack = null;
    target.etRefuseReason = null;

    // Removing each listener drops its captured reference to the activity before the stored view
    // is let go.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
