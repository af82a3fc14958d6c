/*
 * Connects OpenSourceDetailActivity's fields to views looked up in a source view tree, and routes
 * back-button taps to onViewClicked. The constructor fills all three fields and installs the click
 * listener. unbind clears them and detaches the listener, and it may run only once.
 * ibTitleLeftView is kept so that unbind can reach the button after the activity's fields are
 * nulled.
 */
package com.garrivel.smartmaintenance.mvp.opensourcedetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class OpenSourceDetailActivity_ViewBinding implements Unbinder {
  public OpenSourceDetailActivity target;

  public View ibTitleLeftView;

  @UiThread
  public OpenSourceDetailActivity_ViewBinding(final OpenSourceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick, and onViewClicked
    // applies ClickFilter as well, so each tap passes two filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_open_source_policy, "field 'mTvPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenSourceDetailActivity target = this.target;
    // A second call to unbind finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIbBack = null;
    target.mTvPolicy = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
  }
}
