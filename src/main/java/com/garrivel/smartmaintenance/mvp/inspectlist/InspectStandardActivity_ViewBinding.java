/*
 * Connects InspectStandardActivity's fields to the views of its layout. The constructor looks up
 * each required view by id and stores it in the matching public field, and it routes clicks on the
 * back button to onViewClicked. unbind reverses all of this.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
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
 * Binds the title bar, project label and standard list of InspectStandardActivity.
 */
public class InspectStandardActivity_ViewBinding implements Unbinder {
  public InspectStandardActivity target;

  public View view_ib_title_left;

  @UiThread
  public InspectStandardActivity_ViewBinding(final InspectStandardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    // Kept so unbind can still remove the listener after the target's fields have been cleared.
    view_ib_title_left = view;
    // Because the listener debounces, a rapid second tap may be dropped before onViewClicked
    // applies its own ClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    InspectStandardActivity target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.tvInspectProject = null;
    target.rvInspectStandard = null;

    view_ib_title_left.setOnClickListener(null);
    view_ib_title_left = null;
  }
}
