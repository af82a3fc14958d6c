/*
 * Binds PictureActivity's back button, title and RecyclerView from a source view tree, and
 * forwards back taps to onViewClicked(View). The constructor sets the fields. unbind nulls them
 * and removes the click listener, which is reached through ibTitleLeftView, and it throws if the
 * bindings were already cleared.
 */
package com.garrivel.smartmaintenance.mvp.picture;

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

public class PictureActivity_ViewBinding implements Unbinder {
  public PictureActivity target;

  public View ibTitleLeftView;

  @UiThread
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleBack' and method 'onViewClicked'");
    target.mIbTitleBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleBack'", ImageButton.class);
    ibTitleLeftView = view;
    // This debounce comes before ClickFilter in onViewClicked, so a tap must pass both filters to
    // close the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The RecyclerView must exist in the layout, or construction throws before any grid is built.
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity target = this.target;
    // Clearing target first makes any repeated unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleBack = null;
    target.mTvTitle = null;
    target.mRvPicture = null;

    // The listener is detached so the button no longer holds the activity through the anonymous
    // class.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
  }
}
