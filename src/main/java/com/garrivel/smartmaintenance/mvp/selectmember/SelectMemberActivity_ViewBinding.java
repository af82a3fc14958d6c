/*
 * Connects the select-member screen's views to fields of a SelectMemberActivity, sends clicks on
 * the back button and the action text to its onViewClicked, and undoes all of this in unbind. The
 * constructor finds each view by id in the source view. A lookup fails with an exception naming
 * the field if the view is missing or has the wrong type. The two clickable views are also kept
 * here so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.garrivel.smartmaintenance.mvp.selectmember;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** 选择成员界面的视图绑定 */
public class SelectMemberActivity_ViewBinding implements Unbinder {
  public SelectMemberActivity target;

  /**
   * Kept alongside target.mIbBack so that unbind can still reach this view's listener after the
   * activity field has been set to null.
   */
  public View ibTitleLeftView;

  public View tvActionView;

  @UiThread
  public SelectMemberActivity_ViewBinding(SelectMemberActivity target, View source) {
    this.target = target;

    target.mSvMember = Utils.findRequiredViewAsType(source, R.id.sv_member, "field 'mSvMember'", SearchView.class);
    target.rvSearchResult =
        Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.edit_progress_bar =
        Utils.findRequiredViewAsType(source, R.id.edit_progress_bar, "field 'edit_progress_bar'", ProgressBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is found once and then cast, so the same instance fills mIbBack and gets the click
    // listener; the description string covers both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // Both clickable views call the same onViewClicked and pass the clicked view, so the
            // activity must tell them apart by that view.
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    tvActionView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.mRlGroupContainer =
        Utils.findRequiredViewAsType(source, R.id.rl_group_container, "field 'mRlGroupContainer'", RelativeLayout.class);
    target.mFmMemberContainer =
        Utils.findRequiredViewAsType(source, R.id.fl_member_container, "field 'mFmMemberContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before anything else means a second unbind hits
    // the exception above instead of touching the views again.
    SelectMemberActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSvMember = null;
    target.rvSearchResult = null;
    target.edit_progress_bar = null;
    target.mTvTitle = null;
    target.mIbBack = null;
    target.mTvAction = null;
    target.mRlGroupContainer = null;
    target.mFmMemberContainer = null;

    // Listeners are removed through the views stored in this class, because the matching activity
    // fields were set to null just above.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
