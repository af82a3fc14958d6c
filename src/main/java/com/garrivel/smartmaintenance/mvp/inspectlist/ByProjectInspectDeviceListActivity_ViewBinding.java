/*
 * Connects ByProjectInspectDeviceListActivity to its inflated layout. The constructor finds each
 * required view in source by id, stores it in the activity's fields, and attaches debounced click
 * listeners that all call the activity's single onViewClicked. Every clickable view is also kept
 * in a field here, so unbind can detach its listener later. unbind nulls the activity's view
 * fields, removes each listener and clears target. After that, a second call throws.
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

public class ByProjectInspectDeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public ByProjectInspectDeviceListActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners without looking them
   * up again.
   */
  public View ibTitleLeftView;

  public View ibTitleRightView;

  public View ibTitleRight2View;

  public View ibTitleRight3View;

  /**
   * btn_next_step has no field on the activity, so this reference is the only one the binding
   * keeps.
   */
  public View btnNextStepView;

  @UiThread
  public ByProjectInspectDeviceListActivity_ViewBinding(ByProjectInspectDeviceListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id. The quoted description names the field and
    // method in that error, so a layout missing any of these ids fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    ibTitleLeftView = view;
    // All five listeners forward to the same onViewClicked, so the activity must tell the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvTitleRight'", TextView.class);
    target.rvInspectStatus = Utils.findRequiredViewAsType(source, R.id.rv_inspect_status, "field 'rvInspectStatus'", RecyclerView.class);
    target.rvInspectList = Utils.findRequiredViewAsType(source, R.id.rv_inspect_list, "field 'rvInspectList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    ibTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right2, "field 'mIbTitleRight2' and method 'onViewClicked'");
    target.mIbTitleRight2 = Utils.castView(view, R.id.ib_title_right2, "field 'mIbTitleRight2'", ImageButton.class);
    ibTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right3, "field 'mIbTitleRight3' and method 'onViewClicked'");
    target.mIbTitleRight3 = Utils.castView(view, R.id.ib_title_right3, "field 'mIbTitleRight3'", ImageButton.class);
    ibTitleRight3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
    // btn_next_step is bound for its click only, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    btnNextStepView = view;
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
    ByProjectInspectDeviceListActivity target = this.target;
    // Detects a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.rvInspectStatus = null;
    target.rvInspectList = null;
    target.mIbTitleRight = null;
    target.mIbTitleRight2 = null;
    target.mIbTitleRight3 = null;
    target.sfv = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable after unbind.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    ibTitleRightView.setOnClickListener(null);
    ibTitleRightView = null;
    ibTitleRight2View.setOnClickListener(null);
    ibTitleRight2View = null;
    ibTitleRight3View.setOnClickListener(null);
    ibTitleRight3View = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
