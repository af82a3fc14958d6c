/*
 * Binds the checkbox screen's views and clicks with ButterKnife. The constructor looks up each
 * view by id inside source and assigns it to the matching field of the target activity. It wires
 * the back, submit, right-title and reset views to target.onViewClicked. unbind undoes all of this
 * once: it nulls the activity's fields and detaches the four listeners. The constructor must run
 * before the activity touches any bound field, because initTitle and initAdapter dereference them.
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

import com.garrivel.smartmaintenance.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseStandDetailCheckboxActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public ChooseStandDetailCheckboxActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  public View viewIbTitleLeft;

  public View viewBtnSubmit;

  public View viewIbTitleRight;

  public View viewBtnReset;

  @UiThread
  public ChooseStandDetailCheckboxActivity_ViewBinding(final ChooseStandDetailCheckboxActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // class. The quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    // Lookup and cast are separate steps because the same view also receives a click listener
    // below.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewIbTitleLeft = view;
    // DebouncingOnClickListener drops a click that arrives right after another. onViewClicked then
    // applies ClickFilter as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_maintenance_person, "field 'mSearchView'", SearchView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_inspect_project, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inspect_project, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIibTitleRight' and method 'onViewClicked'");
    target.mIibTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIibTitleRight'", ImageButton.class);
    viewIbTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    viewBtnReset = view;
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
    ChooseStandDetailCheckboxActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets nothing in the activity keep referring to views after unbinding.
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

    // Detaching listeners stops taps on views that outlive the binding from reaching the activity.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIbTitleRight.setOnClickListener(null);
    viewIbTitleRight = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
