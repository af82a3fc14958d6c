/*
 * Binds the activity's annotated view fields and its click handler. The constructor finds each
 * required view in source by id, casts it to the field's type and stores it on target. Five views,
 * the back button, expand toggle, value field and both navigation buttons, also get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those five are kept in fields so that
 * unbind can remove the listeners. unbind may run once; it nulls the target's fields and these
 * references.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class StandardDetailEditableActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  public StandardDetailEditableActivity target;

  /**
   * This field and the four view fields below are held only so that unbind can detach the click
   * listeners set in the constructor.
   */
  public View ibTitleLeftView;

  public View tvExpandView;

  public View etStandardValueView;

  public View btnLastItemView;

  public View btnNextItemView;

  @UiThread
  public StandardDetailEditableActivity_ViewBinding(final StandardDetailEditableActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    // The ButterKnife listener debounces clicks before forwarding them to onViewClicked, where
    // ClickFilter applies its own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvStandardName = Utils.findRequiredViewAsType(source, R.id.tv_inspect_standard_name, "field 'tvStandardName'", TextView.class);
    target.tvStandardDetail = Utils.findRequiredViewAsType(source, R.id.tv_standard_detail, "field 'tvStandardDetail'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    tvExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    // The value field gets this click listener in addition to the touch listener set in
    // initListeners; onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.et_standard_value, "field 'etStandardValue' and method 'onViewClicked'");
    target.etStandardValue = Utils.castView(view, R.id.et_standard_value, "field 'etStandardValue'", EditText.class);
    etStandardValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStandardRemark = Utils.findRequiredViewAsType(source, R.id.et_standard_remark, "field 'etStandardRemark'", EditText.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_white, "field 'btnLastItem' and method 'onViewClicked'");
    target.btnLastItem = Utils.castView(view, R.id.btn_white, "field 'btnLastItem'", Button.class);
    btnLastItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'btnNextItem' and method 'onViewClicked'");
    target.btnNextItem = Utils.castView(view, R.id.btn_color, "field 'btnNextItem'", Button.class);
    btnNextItemView = view;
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
    StandardDetailEditableActivity target = this.target;
    // target is nulled before any field is cleared, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvTitle = null;
    target.tvStandardName = null;
    target.tvStandardDetail = null;
    target.rvPic = null;
    target.tvExpand = null;
    target.llPic = null;
    target.llDetail = null;
    target.tvStar = null;
    target.tvRange = null;
    target.etStandardValue = null;
    target.etStandardRemark = null;
    target.llBottomButton = null;
    target.btnLastItem = null;
    target.btnNextItem = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
    etStandardValueView.setOnClickListener(null);
    etStandardValueView = null;
    btnLastItemView.setOnClickListener(null);
    btnLastItemView = null;
    btnNextItemView.setOnClickListener(null);
    btnNextItemView = null;
  }
}
