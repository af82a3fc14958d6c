/*
 * Looks up the activity's views by id, assigns each to its field with the field's type, and sends
 * clicks on the three title buttons to onViewClicked. unbind undoes both and may run only once; a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;

public class SparePartsLedgerListActivity_ViewBinding implements Unbinder {
  private SparePartsLedgerListActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been set to null.
   */
  private View ibTitleLeftView;

  private View ibTitleRightView;

  private View ibTitleRight2View;

  @UiThread
  public SparePartsLedgerListActivity_ViewBinding(SparePartsLedgerListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the message names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    ibTitleLeftView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has handled. All
    // three buttons forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    ibTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right2, "field 'mIbTitleRight2' and method 'onViewClicked'");
    target.mIbTitleRight2 = Utils.castView(view, R.id.ib_title_right2, "field 'mIbTitleRight2'", ImageButton.class);
    ibTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SparePartsLedgerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind fail the check above.
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.mIbTitleRight2 = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.sfv = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and those
    // listeners reference the activity.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    ibTitleRightView.setOnClickListener(null);
    ibTitleRightView = null;
    ibTitleRight2View.setOnClickListener(null);
    ibTitleRight2View = null;
  }
}
