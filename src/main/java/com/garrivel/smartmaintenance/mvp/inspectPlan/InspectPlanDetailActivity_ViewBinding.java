/*
 * Connects InspectPlanDetailActivity to its layout by looking up five views by id into its fields.
 * The back button and the action text both pass clicks to onViewClicked through debouncing
 * listeners. Those two views are kept in fields so unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

import android.view.View;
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

public class InspectPlanDetailActivity_ViewBinding implements Unbinder {
    public InspectPlanDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    public View mIbBackView;
    public View mTvActionView;

    @UiThread
    public InspectPlanDetailActivity_ViewBinding(InspectPlanDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The lookup and the cast are separate steps so that the same view both fills mIbBack and
        // receives the listener. A missing id or a wrong type throws, naming the field and the
        // method.
        View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        mIbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
        target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
        mTvActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectPlanDetailActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIbBack = null;
        target.mTvAction = null;
        target.mViewPager = null;
        target.magicIndicator = null;

        // Clearing the listeners drops their hold on the activity, which they reach through the
        // captured target.
        mIbBackView.setOnClickListener(null);
        mIbBackView = null;
        mTvActionView.setOnClickListener(null);
        mTvActionView = null;
    }
}
