/*
 * Binds OpenSourceActivity's title text, back button and list view from source, and routes
 * back-button clicks to onViewClicked through a debouncing listener. Only the back button gets a
 * listener, so besides clearing the three activity fields, unbind has just one listener to detach.
 */
package com.garrivel.smartmaintenance.mvp.opensource;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenSourceActivity_ViewBinding implements Unbinder {
  public OpenSourceActivity target;

  public View viewTitleLeft;

  @UiThread
  public OpenSourceActivity_ViewBinding(final OpenSourceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back button is both a field and a click target, so it is found as a View and then cast
    // to ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only assigned here; its layout manager and adapter are set in initData.
    target.mRvOpenSource = Utils.findRequiredViewAsType(source, R.id.rv_open_source, "field 'mRvOpenSource'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind() is single-use. target is cleared first, so a second call throws IllegalStateException.
    OpenSourceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mIbBack = null;
    target.mRvOpenSource = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
