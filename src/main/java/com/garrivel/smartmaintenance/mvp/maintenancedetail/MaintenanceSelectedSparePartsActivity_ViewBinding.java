/*
 * Finds each view of MaintenanceSelectedSparePartsActivity under the given root, stores it in the
 * activity's fields, and attaches a debounced click listener that forwards to onViewClicked on the
 * back, right-title, selected-parts and submit buttons. Views with a listener are also held here
 * so unbind can detach them. unbind clears the fields first and can run only once. Only the
 * two-argument constructor exists, so the caller supplies the root view.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail;

import android.view.View;
import android.widget.Button;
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

/**
 * Binds the views of MaintenanceSelectedSparePartsActivity (what ButterKnife's processor generates for its @BindView / @OnClick).
 */
public class MaintenanceSelectedSparePartsActivity_ViewBinding implements Unbinder {
  private MaintenanceSelectedSparePartsActivity target;

  private View viewIbTitleLeft;
  private View viewIbTitleRight;
  private View viewBtnSubmit;
  private View viewBtnSelectedParts;

  @UiThread
  public MaintenanceSelectedSparePartsActivity_ViewBinding(final MaintenanceSelectedSparePartsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: an absent id fails at bind time with the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewIbTitleLeft = view;
    // The debouncing wrapper suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    viewIbTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; this second right-title button gets no click listener here.
    target.mIbTitleRight2 = Utils.findRequiredViewAsType(source, R.id.ib_title_right2, "field 'mIbTitleRight2'", ImageButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A view of another class under this id fails the SearchFilterView cast at bind time.
    target.sfv = Utils.findRequiredViewAsType(source, R.id.sfv, "field 'sfv'", SearchFilterView.class);
    view = Utils.findRequiredView(source, R.id.btn_selected_parts, "field 'btnSelectedParts' and method 'onViewClicked'");
    target.btnSelectedParts = Utils.castView(view, R.id.btn_selected_parts, "field 'btnSelectedParts'", Button.class);
    viewBtnSelectedParts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit has a click handler but no field, so this private reference is the only handle unbind
    // has on it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceSelectedSparePartsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views backed by fields are nulled; the submit button has none.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.mIbTitleRight2 = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.sfv = null;
    target.btnSelectedParts = null;

    // Each detached listener drops its hold on the activity.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;

    viewIbTitleRight.setOnClickListener(null);
    viewIbTitleRight = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    viewBtnSelectedParts.setOnClickListener(null);
    viewBtnSelectedParts = null;
  }
}
