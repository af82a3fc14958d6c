/*
 * Fills the fragment's swipe-refresh layout and RecyclerView by id from the given view, and clears
 * both in unbind. A lookup throws an exception naming the field if the view is missing or has the
 * wrong type. The target is cleared before the fields, so a second unbind throws instead of
 * running again.
 */
package com.garrivel.smartmaintenance.mvp.selectmember;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.Utils;

/** 选择成员列表的视图绑定 */
public class SelectMemberFragment_ViewBinding implements Unbinder {
  public SelectMemberFragment target;

  @UiThread
  public SelectMemberFragment_ViewBinding(SelectMemberFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMemberFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
