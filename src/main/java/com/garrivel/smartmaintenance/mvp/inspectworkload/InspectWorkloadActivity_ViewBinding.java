/*
 * Binds InspectWorkloadActivity's eight annotated views to its layout. It routes taps on the back
 * button, the worker count and the two bottom buttons to the activity's single onViewClicked,
 * which tells them apart by view id. Each clickable view is also kept in a field of its own so
 * that unbind can remove the listener set on it.
 */
package com.garrivel.smartmaintenance.mvp.inspectworkload;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectWorkloadActivity_ViewBinding implements Unbinder {
  public InspectWorkloadActivity target;

  /**
   * Back button in the title bar; its taps end in onBackPressed.
   */
  public View titleLeftView;

  /**
   * Worker count label; its taps open the workload editor.
   */
  public View inspectWorkloadView;

  /**
   * Submit button; its taps call submitInspect.
   */
  public View colorButtonView;

  /**
   * Previous-step button; like the back button, its taps end in onBackPressed.
   */
  public View whiteButtonView;

  @UiThread
  public InspectWorkloadActivity_ViewBinding(final InspectWorkloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // Every listener here forwards the tapped view itself, so onViewClicked's switch on getId
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_inspect_workload, "field 'tvInspectWorkload' and method 'onViewClicked'");
    target.tvInspectWorkload = Utils.castView(view, R.id.tv_inspect_workload, "field 'tvInspectWorkload'", TextView.class);
    inspectWorkloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInspectWorkloadTime = Utils.findRequiredViewAsType(source, R.id.tv_inspect_workload_time, "field 'tvInspectWorkloadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'btnColor' and method 'onViewClicked'");
    target.btnColor = Utils.castView(view, R.id.btn_color, "field 'btnColor'", TextView.class);
    colorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_white, "field 'btnWhite' and method 'onViewClicked'");
    target.btnWhite = Utils.castView(view, R.id.btn_white, "field 'btnWhite'", TextView.class);
    whiteButtonView = view;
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
    InspectWorkloadActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before any other field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.tvStar = null;
    target.ivArrow = null;
    target.tvInspectWorkload = null;
    target.tvInspectWorkloadTime = null;
    target.btnColor = null;
    target.btnWhite = null;

    // Listeners are removed before the views are dropped, so later taps on these views no longer
    // call onViewClicked.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    inspectWorkloadView.setOnClickListener(null);
    inspectWorkloadView = null;
    colorButtonView.setOnClickListener(null);
    colorButtonView = null;
    whiteButtonView.setOnClickListener(null);
    whiteButtonView = null;
  }
}
