/*
 * Links the search activity's fields to their views: it looks up the search view, content frame
 * and cancel text by id and casts each to its type. It routes cancel clicks to onViewClicked
 * through a debouncing listener. unbind clears the fields and the listener, and it may run only
 * once.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SearchInspectDeviceAndProjectListActivity_ViewBinding implements Unbinder {
  private SearchInspectDeviceAndProjectListActivity target;

  private View viewTvCancel;

  @UiThread
  public SearchInspectDeviceAndProjectListActivity_ViewBinding(
      final SearchInspectDeviceAndProjectListActivity target, View source) {
    this.target = target;

    View view;
    target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // The cancel view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInspectDeviceAndProjectListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvDeviceList = null;
    target.content = null;
    target.cancelTv = null;

    // Removing the listener stops the cleared view from calling back into the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
