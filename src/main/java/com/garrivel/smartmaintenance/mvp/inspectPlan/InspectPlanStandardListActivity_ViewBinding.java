/*
 * Links InspectPlanStandardListActivity's four view fields to views found under a root view and
 * routes back-button clicks to onViewClicked. unbind reverses this and throws
 * IllegalStateException on a second call.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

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

public class InspectPlanStandardListActivity_ViewBinding implements Unbinder {
  public InspectPlanStandardListActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  public View viewTitleLeft;
  @UiThread
  public InspectPlanStandardListActivity_ViewBinding(InspectPlanStandardListActivity target, View source) {
    this.target = target;

    View view;
    // Throws through Utils when the layout lacks ib_title_left; the message names both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewTitleLeft = view;
    // This debouncing listener filters rapid taps on top of the ClickFilter check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvInspectProject = Utils.findRequiredViewAsType(source, R.id.tv_inspect_project_txt, "field 'tvInspectProject'", TextView.class);
    target.rvInspectStandard = Utils.findRequiredViewAsType(source, R.id.rv_inspect_standard, "field 'rvInspectStandard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectPlanStandardListActivity target = this.target;
    // target is cleared next, so a second unbind always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.tvInspectProject = null;
    target.rvInspectStandard = null;

    // Detaches the listener so the back button no longer refers back to the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
