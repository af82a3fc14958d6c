package com.garrivel.smartmaintenance.mvp.opensource;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import d.c.b;
import d.c.c_2;

/**
 * Binds title, back button and list. Only the back button gets a listener, so it alone is kept for
 * unbinding.
 */
public class OpenSourceActivity_ViewBinding implements Unbinder {
  public OpenSourceActivity target;

  public View viewTitleLeft;

  @UiThread
  public OpenSourceActivity_ViewBinding(final OpenSourceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = c_2.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = c_2.a(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = c_2.a(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewTitleLeft = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvOpenSource = c_2.b(source, R.id.rv_open_source, "field 'mRvOpenSource'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void a() {
    // a() is single-use. target is cleared first, so a second call throws IllegalStateException.
    OpenSourceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mIbBack = null;
    target.mRvOpenSource = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
