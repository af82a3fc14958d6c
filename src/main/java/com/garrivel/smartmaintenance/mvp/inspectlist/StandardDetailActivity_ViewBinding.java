/*
 * Links StandardDetailActivity's fields to their views: it looks up the back button, title, name,
 * detail text and picture grid by id and casts each to its type. It routes back-button clicks to
 * onViewClicked through a debouncing listener. unbind nulls every bound field and removes that
 * listener, and it may be called only once.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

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

public class StandardDetailActivity_ViewBinding implements Unbinder {
  private StandardDetailActivity target;

  private View viewIbTitleLeft;

  @UiThread
  public StandardDetailActivity_ViewBinding(final StandardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is kept in its own field because unbind needs it to remove the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewIbTitleLeft = view;
    // The debouncing listener drops repeated clicks before they reach onViewClicked, which also
    // runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvStandardName = Utils.findRequiredViewAsType(source, R.id.tv_inspect_standard_name, "field 'tvStandardName'", TextView.class);
    target.tvStandardDetail = Utils.findRequiredViewAsType(source, R.id.tv_standard_detail, "field 'tvStandardDetail'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardDetailActivity target = this.target;
    // Nulling target on the first call makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.tvStandardName = null;
    target.tvStandardDetail = null;
    target.rvPic = null;

    // Clearing the listener releases the view's reference to the activity.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
  }
}
