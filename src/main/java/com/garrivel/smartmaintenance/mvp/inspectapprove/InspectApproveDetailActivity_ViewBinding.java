/*
 * Connects the detail screen's layout to InspectApproveDetailActivity: the constructor looks up
 * each view in source, stores six of them in the activity's fields, and points taps on five
 * clickable views to onViewClicked. ButterKnife's Utils lookup throws if a required view is
 * missing or has the wrong type. The clickable views are also kept here so unbind can remove their
 * listeners. unbind clears the activity's fields and these listeners, and it works only once.
 */
package com.garrivel.smartmaintenance.mvp.inspectapprove;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InspectApproveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public InspectApproveDetailActivity target;

    public View viewIbTitleLeft;

    public View viewIbTitleRight;

    public View viewIbTitleRight2;

    /**
     * The approve and refuse buttons have no field on the activity, so these references exist only
     * so unbind can detach their listeners.
     */
    public View viewBtnRefuse;

    public View viewBtnApprove;

    @UiThread
    public InspectApproveDetailActivity_ViewBinding(final InspectApproveDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        viewIbTitleLeft = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the current one's
        // re-enable post has run, in addition to the ClickFilter check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbSearch' and method 'onViewClicked'");
        target.mIbSearch = Utils.castView(view, R.id.ib_title_right, "field 'mIbSearch'", ImageButton.class);
        viewIbTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_title_right2, "field 'mIbScan' and method 'onViewClicked'");
        target.mIbScan = Utils.castView(view, R.id.ib_title_right2, "field 'mIbScan'", ImageButton.class);
        viewIbTitleRight2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
        viewBtnRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_approve, "method 'onViewClicked'");
        viewBtnApprove = view;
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
        InspectApproveDetailActivity target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIbBack = null;
        target.mIbSearch = null;
        target.mIbScan = null;
        target.mViewPager = null;
        target.magicIndicator = null;

        // Removing each listener drops the anonymous listener that captures the activity, so the
        // views no longer refer to it.
        viewIbTitleLeft.setOnClickListener(null);
        viewIbTitleLeft = null;
        viewIbTitleRight.setOnClickListener(null);
        viewIbTitleRight = null;
        viewIbTitleRight2.setOnClickListener(null);
        viewIbTitleRight2 = null;
        viewBtnRefuse.setOnClickListener(null);
        viewBtnRefuse = null;
        viewBtnApprove.setOnClickListener(null);
        viewBtnApprove = null;
    }
}
