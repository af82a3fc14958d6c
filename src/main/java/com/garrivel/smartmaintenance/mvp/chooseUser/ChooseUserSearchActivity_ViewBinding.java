/*
 * Binds the activity's annotated fields and click handler: the constructor looks up each required
 * view in source and assigns it to the target. It also routes cancel-button clicks through a
 * debouncing listener to onViewClicked. unbind reverses this and can run only once.
 */
package com.garrivel.smartmaintenance.mvp.chooseUser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class ChooseUserSearchActivity_ViewBinding implements Unbinder {
  public ChooseUserSearchActivity target;

  public View cancelView;

  @UiThread
  public ChooseUserSearchActivity_ViewBinding(final ChooseUserSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and the description
    // string names the field in that message.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // Debouncing here comes on top of the ClickFilter check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseUserSearchActivity target = this.target;
    // A second unbind fails at once, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops the click path's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
