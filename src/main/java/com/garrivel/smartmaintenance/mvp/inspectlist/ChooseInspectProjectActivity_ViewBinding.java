/*
 * Connects ChooseInspectProjectActivity's @BindView fields and its @OnClick handler to the views
 * in a given layout. The constructor looks up each required view, stores it in the activity and
 * attaches a debounced click listener that forwards to onViewClicked for the back, submit, search
 * and reset views. unbind undoes this: it clears the activity's view fields and detaches those
 * listeners, and it may run only once.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class ChooseInspectProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to the activity in the constructor and set back to null by unbind; a second unbind call
   * finds null here and throws.
   */
  public ChooseInspectProjectActivity target;

  /**
   * Each view that has a click listener is kept so that unbind can detach its listener later.
   */
  public View ibTitleLeftView;

  public View btnSubmitView;

  public View ibTitleRightView;

  public View btnResetView;

  /**
   * Must be called on the UI thread. Each required lookup fails with an exception naming the field
   * if the layout lacks that id or holds a view of another type.
   */
  @UiThread
  public ChooseInspectProjectActivity_ViewBinding(ChooseInspectProjectActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive too soon after one it has
    // just handled, then forwards the click to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_maintenance_person, "field 'mSearchView'", SearchView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_inspect_project, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inspect_project, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search icon and the reset button are connected the same way as back and submit, all
    // going to the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIibTitleRight' and method 'onViewClicked'");
    target.mIibTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIibTitleRight'", ImageButton.class);
    ibTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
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
    ChooseInspectProjectActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.mIbBack = null;
    target.mSearchView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.layoutEmptyView = null;
    target.btnSubmit = null;
    target.mIibTitleRight = null;
    target.btnReset = null;

    // Detaching the listeners stops the views from holding a reference to this binding, and
    // through it to the activity, after unbind.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ibTitleRightView.setOnClickListener(null);
    ibTitleRightView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
