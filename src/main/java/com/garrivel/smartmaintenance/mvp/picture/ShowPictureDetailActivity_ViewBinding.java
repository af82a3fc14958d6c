/*
 * Binds ShowPictureDetailActivity's pager, title and back button from a source view tree. A back
 * tap calls the no-argument onViewClicked. unbind nulls the three fields, detaches the listener
 * kept in ibTitleLeftView, and throws on a second call.
 */
package com.garrivel.smartmaintenance.mvp.picture;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class ShowPictureDetailActivity_ViewBinding implements Unbinder {
  public ShowPictureDetailActivity target;

  public View ibTitleLeftView;

  @UiThread
  public ShowPictureDetailActivity_ViewBinding(final ShowPictureDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The pager must exist in the layout with type ViewPager, or this lookup throws and the
    // activity cannot be bound.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    ibTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPictureDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvTitle = null;
    target.mIbTitleLeft = null;

    // Detaching the listener frees the anonymous class's reference to the activity.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
  }
}
