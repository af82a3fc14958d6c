/*
 * Fills the view fields of a UserStatusDetailActivity from its layout. Only the back button gets a
 * listener, which forwards clicks to the activity's onViewClicked. Every lookup is required, so
 * the layout must contain each id with a matching view type, or binding throws. unbind clears each
 * bound field once and detaches the back button's listener through the saved view.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class UserStatusDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity is non-null while bound; unbind nulls it, so a second call throws.
   */
  public UserStatusDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener from the back button.
   */
  public View ibTitleLeftView;

  @UiThread
  public UserStatusDetailActivity_ViewBinding(UserStatusDetailActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    View view;
    // Found untyped first because the listener is set on the View; castView then checks that it is
    // an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Other views have no listener here, so onViewClicked only ever receives the back button.
        target.onViewClicked(p0);
      }
    });
    // The status and count views are display-only and filled by the activity's initData.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_pause_count = Utils.findRequiredViewAsType(source, R.id.tv_pause_count, "field 'tv_pause_count'", TextView.class);
    target.tv_pending_count = Utils.findRequiredViewAsType(source, R.id.tv_pending_count, "field 'tv_pending_count'", TextView.class);
    target.tv_under_repair_count = Utils.findRequiredViewAsType(source, R.id.tv_under_repair_count, "field 'tv_under_repair_count'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStatusDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Reset before the fields are cleared, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.mIbBack = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_pause_count = null;
    target.tv_pending_count = null;
    target.tv_under_repair_count = null;
    target.mRecyclerView = null;
    target.layoutEmptyView = null;

    // Detaching the listener releases its reference to the activity.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
  }
}
