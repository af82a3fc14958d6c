/*
 * Wires InspectWorkloadEditActivity's fields to its layout. The constructor finds each required
 * view by id and casts it into the matching public field. The back button, the title action and
 * the confirm button each get a debouncing listener that calls onViewClicked, which tells them
 * apart by view id. unbind clears the target's fields, detaches the three listeners and drops the
 * stored views, and it may run only once per binding.
 */
package com.garrivel.smartmaintenance.mvp.inspectworkload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 * Binds the title bar, workload list and confirm button of InspectWorkloadEditActivity.
 */
public class InspectWorkloadEditActivity_ViewBinding implements Unbinder {
  public InspectWorkloadEditActivity target;

  /**
   * The three clickable views are kept here because the target's own fields are nulled in unbind
   * before the listeners are removed.
   */
  public View view_ib_title_left;
  public View view_tv_action;
  public View view_btn_inspect_workload_confirm;

  @UiThread
  public InspectWorkloadEditActivity_ViewBinding(final InspectWorkloadEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the description string, so a view missing from the layout
    // fails with a message identifying which field could not be bound.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    view_ib_title_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    view_tv_action = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvInspectWorkload = Utils.findRequiredViewAsType(source, R.id.rv_inspect_workload, "field 'rvInspectWorkload'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_inspect_workload_confirm, "field 'btnInspectWorkloadConfirm' and method 'onViewClicked'");
    target.btnInspectWorkloadConfirm = Utils.castView(view, R.id.btn_inspect_workload_confirm, "field 'btnInspectWorkloadConfirm'", Button.class);
    view_btn_inspect_workload_confirm = view;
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
    InspectWorkloadEditActivity target = this.target;
    // A second call throws, since target is cleared on the first one; the target fields are then
    // nulled so the activity no longer holds views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIbBack = null;
    target.mTvAction = null;
    target.rvInspectWorkload = null;
    target.btnInspectWorkloadConfirm = null;

    view_ib_title_left.setOnClickListener(null);
    view_ib_title_left = null;
    view_tv_action.setOnClickListener(null);
    view_tv_action = null;
    view_btn_inspect_workload_confirm.setOnClickListener(null);
    view_btn_inspect_workload_confirm = null;
  }
}
