/*
 * Connects the activity's view fields and its click handler to the inflated layout. The
 * constructor finds each view by id in the source view and casts it into the matching field. For
 * the back icon, the title action, the add-picture area and the save button, it also installs a
 * listener that forwards to onViewClicked. unbind reverses this by clearing the fields and those
 * four listeners, and it may run only once per binding.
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

public class InspectStandardEditableActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public InspectStandardEditableActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  public View viewIbTitleLeft;

  public View viewTvAction;

  public View viewRlAddPic;

  public View viewBtnSave;

  @UiThread
  public InspectStandardEditableActivity_ViewBinding(final InspectStandardEditableActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewIbTitleLeft = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_action, "field 'mTvTitleRight'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectStandardEditableActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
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

    // Removing the listeners means these views no longer hold a reference to the activity through
    // them.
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
