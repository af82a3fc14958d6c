/*
 * Binds the title, back button and web view of a WebActivity layout to its fields, and routes
 * back-button clicks to onViewClicked. unbind nulls those fields and detaches the listener. It
 * must be called at most once.
 */
package com.garrivel.smartmaintenance.mvp.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  public View backView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mIbBack field and the click handler. castView then checks that
    // the same view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The web view is bound after the listener is attached. The order does not matter, because
    // every lookup here is independent.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIbBack = null;
    target.webView = null;

    // backView is the same view as mIbBack, so clearing its listener releases the activity
    // reference held by the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
