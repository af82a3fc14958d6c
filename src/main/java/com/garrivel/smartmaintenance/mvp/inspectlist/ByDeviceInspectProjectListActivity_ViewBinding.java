/*
 * Generated ButterKnife binder that looks up the device-inspection project list screen's title
 * buttons, title texts, two recycler lists and search filter view in the inflated layout and
 * stores them in the activity's fields. It also routes clicks on three title buttons and the
 * next-step button to the activity's onViewClicked. The constructor must run once per inflated
 * layout before the activity touches those fields, and unbind reverses every assignment and
 * listener it made.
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
import com.garrivel.smartmaintenance.view.SearchFilterView;

public class ByDeviceInspectProjectListActivity_ViewBinding implements Unbinder {
  public ByDeviceInspectProjectListActivity target;

  /**
   * Each clicked view is also held here, separately from the activity field, so unbind can detach
   * its listener even though the next-step button has no activity field at all.
   */
  public View viewIbTitleLeft;

  public View viewIbTitleRight;

  public View viewIbTitleRight2;

  public View viewBtnNextStep;

  @UiThread
  public ByDeviceInspectProjectListActivity_ViewBinding(
      final ByDeviceInspectProjectListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted description only
    // feeds that error message, naming which field and method needed the view.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewIbTitleLeft = view;
    // The debouncing listener drops a second click that arrives before the first one's dispatch
    // has finished, and every bound button funnels into the same onViewClicked, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvTitleRight'", TextView.class);
    target.rvInspectStatus = Utils.findRequiredViewAsType(source, R.id.rv_inspect_status, "field 'rvInspectStatus'", RecyclerView.class);
    target.rvInspectList = Utils.findRequiredViewAsType(source, R.id.rv_inspect_list, "field 'rvInspectList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    viewIbTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right2, "field 'mIbTitleRight2' and method 'onViewClicked'");
    target.mIbTitleRight2 = Utils.castView(view, R.id.ib_title_right2, "field 'mIbTitleRight2'", ImageButton.class);
    viewIbTitleRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
    // This button is bound for its click only, so the activity gets no field for it and only the
    // local view reference keeps it reachable for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ByDeviceInspectProjectListActivity target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.rvInspectStatus = null;
    target.rvInspectList = null;
    target.mIbTitleRight = null;
    target.mIbTitleRight2 = null;
    target.sfv = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners, which
    // capture the activity, no longer hold it through the views.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewIbTitleRight.setOnClickListener(null);
    viewIbTitleRight = null;
    viewIbTitleRight2.setOnClickListener(null);
    viewIbTitleRight2 = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
  }
}
