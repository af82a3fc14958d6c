/*
 * Looks up six views of UnorderedDetailActivity2 by id in the given source view, stores them in
 * the activity's fields, and routes clicks on three of them to the activity's onViewClicked. The
 * three clickable views are also kept here so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run once only, and both the constructor and unbind are
 * meant for the main thread.
 */
package com.garrivel.smartmaintenance.mvp.unordereddetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
 * Binds the views of UnorderedDetailActivity2 (what ButterKnife's processor generates for its @BindView / @OnClick).
 */
public class UnorderedDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it already
   * ran.
   */
  private UnorderedDetailActivity2 target;

  /**
   * Kept only so unbind can remove the click listener, since the activity's own field is nulled
   * separately.
   */
  private View viewIbTitleLeft;
  private View viewBtnReceive;
  private View viewTvAction;

  @UiThread
  public UnorderedDetailActivity2_ViewBinding(final UnorderedDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, with a message naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
    viewIbTitleLeft = view;
    // Every debounced click goes to the same activity method with the clicked view as argument, so
    // that method has to tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn_receive, "field 'btn'", Button.class);
    viewBtnReceive = view;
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
    UnorderedDetailActivity2 target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvAction = null;
    target.mTvTitle = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.btn = null;

    viewIbTitleLeft.setOnClickListener(null);
    viewIbTitleLeft = null;

    viewBtnReceive.setOnClickListener(null);
    viewBtnReceive = null;

    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
