/*
 * Wires ConfirmDetailActivity2's title, pager and indicator fields to views found in the layout.
 * It routes the back, refuse and approve buttons to onViewClicked through debouncing listeners.
 * The constructor binds everything at once, and unbind reverses it exactly once.
 */
package com.garrivel.smartmaintenance.mvp.confirm;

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

public class ConfirmDetailActivity2_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value here marks the bindings as released.
     */
    public ConfirmDetailActivity2 target;
    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    public View backButtonView;
    public View refuseButtonView;
    public View approveButtonView;

    @UiThread
    public ConfirmDetailActivity2_ViewBinding(ConfirmDetailActivity2 activity, View view) {
        this.target = activity;
        activity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        
        // One view serves both as the mIbBack field and as a click source, so it is found once and
        // cast for the field.
        View backButtonView = Utils.findRequiredView(view, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        activity.mIbBack = Utils.castView(backButtonView, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        this.backButtonView = backButtonView;
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        activity.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);

        this.refuseButtonView = Utils.findRequiredView(view, R.id.btn_refuse, "method 'onViewClicked'");
        this.refuseButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        this.approveButtonView = Utils.findRequiredView(view, R.id.btn_approve, "method 'onViewClicked'");
        this.approveButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDetailActivity2 activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mTvTitle = null;
            activity.mIbBack = null;
            activity.mViewPager = null;
            activity.magicIndicator = null;

            // Removing the listeners drops their references to the activity along with the cleared
            // fields.
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;

            this.refuseButtonView.setOnClickListener(null);
            this.refuseButtonView = null;

            this.approveButtonView.setOnClickListener(null);
            this.approveButtonView = null;
        }
    }
}
