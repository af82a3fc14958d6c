/*
 * Looks up each view of the activity by id, stores it in the activity's bound fields, and routes
 * clicks on the back button, title action, add-picture area and save button to onViewClicked. The
 * constructor fills the fields and listeners, and unbind clears both, so unbind can run only once
 * per binding.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectStandardEditableListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is what makes a second unbind call fail.
   */
  public InspectStandardEditableListActivity target;

  /**
   * This and the next three view references are kept only so unbind can detach their click
   * listeners.
   */
  public View viewIbTitleLeft;

  public View viewTvAction;

  public View viewRlAddPic;

  public View viewBtnSave;

  @UiThread
  public InspectStandardEditableListActivity_ViewBinding(final InspectStandardEditableListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout; the
    // lookup is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewIbTitleLeft = view;
    // Debounced listener that forwards to onViewClicked, which applies its own ClickFilter check
    // as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_action, "field 'mTvTitleRight'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInspectProject = Utils.findRequiredViewAsType(source, R.id.tv_inspect_project_txt, "field 'tvInspectProject'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.rvInspectDetail = Utils.findRequiredViewAsType(source, R.id.rv_inspect_detail, "field 'rvInspectDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_pic, "field 'rlAddPic' and method 'onViewClicked'");
    target.rlAddPic = Utils.castView(view, R.id.rl_add_pic, "field 'rlAddPic'", RelativeLayout.class);
    viewRlAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectStandardEditableListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.tvInspectProject = null;
    target.tvStar = null;
    target.rvInspectDetail = null;
    target.rlAddPic = null;
    target.rvPic = null;
    target.btnSave = null;
    target.tvAddPic = null;
    target.ivAddPic = null;

    // Listeners are detached so the views no longer call back into the released activity.
    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewRlAddPic.setOnClickListener(null);
    viewRlAddPic = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
