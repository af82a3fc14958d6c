/*
 * Binds the views of the inspection detail screen to the activity's fields and sends clicks on
 * five of them to one handler. The constructor looks up each view by id in source, casts it to the
 * field's type and assigns it. For each clickable view it also keeps the view in a field of this
 * binding, so unbind can later detach the listener. unbind reverses both steps and can succeed
 * only once per binding.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 巡检详情页ViewBinding
 */
public class InspectAdmittedListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which marks this binding as
   * cleared.
   */
  public InspectAdmittedListDetailActivity target;

  /**
   * Views that carry a click listener, kept here so unbind can remove each listener; the same
   * objects are also stored in the activity's typed fields.
   */
  public View ibTitleLeftView;
  public View ibTitleRightView;
  public View ibTitleRight2View;
  public View btnWhiteView;
  public View moreIvView;

  @UiThread
  public InspectAdmittedListDetailActivity_ViewBinding(InspectAdmittedListDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is not in source,
    // so the layout must contain every id used here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
        "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click listener, and the description names both uses
    // so a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.ib_title_left,
        "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view,
        R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    ibTitleLeftView = view;
    // All five listeners call the same onViewClicked, so the activity tells the views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action,
        "field 'mTvAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right,
        "field 'mIbSearch' and method 'onViewClicked'");
    target.mIbSearch = Utils.castView(view,
        R.id.ib_title_right, "field 'mIbSearch'", ImageButton.class);
    ibTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_title_right2,
        "field 'mIbScan' and method 'onViewClicked'");
    target.mIbScan = Utils.castView(view,
        R.id.ib_title_right2, "field 'mIbScan'", ImageButton.class);
    ibTitleRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager,
        "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator,
        "field 'magicIndicator'", MagicIndicator.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button,
            "field 'llBottomButton'", LinearLayout.class);
    // The btn_white view is stored in the field btnJump; the id and the field name differ, so
    // search by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.btn_white,
            "field 'btnJump' and method 'onViewClicked'");
    target.btnJump = Utils.castView(view,
            R.id.btn_white, "field 'btnJump'", Button.class);
    btnWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv,
            "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = Utils.castView(view,
            R.id.more_iv, "field 'moreIv'", ImageView.class);
    moreIvView = view;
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
    // Copies target to a local before nulling the field, so the views can still be cleared after
    // the binding is marked cleared.
    InspectAdmittedListDetailActivity target = this.target;
    // A second call throws here instead of touching fields and views that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mIbBack = null;
    target.mTvAction = null;
    target.mIbSearch = null;
    target.mIbScan = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    target.llBottomButton = null;
    target.btnJump = null;
    target.moreIv = null;

    // Removing each listener drops the view's reference to an anonymous listener that holds
    // target.
    ibTitleLeftView.setOnClickListener(null);
    ibTitleLeftView = null;
    ibTitleRightView.setOnClickListener(null);
    ibTitleRightView = null;
    ibTitleRight2View.setOnClickListener(null);
    ibTitleRight2View = null;
    btnWhiteView.setOnClickListener(null);
    btnWhiteView = null;
    moreIvView.setOnClickListener(null);
    moreIvView = null;
  }
}
