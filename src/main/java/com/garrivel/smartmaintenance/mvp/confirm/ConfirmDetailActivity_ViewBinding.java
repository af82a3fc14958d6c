/*
 * Binds ConfirmDetailActivity's title, back button, pager and indicator fields from the layout,
 * and sends back, refuse and approve clicks to its onViewClicked through debouncing listeners.
 * unbind clears the fields and listeners and can run only once.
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

public class ConfirmDetailActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. A null value means the bindings are already released.
     */
    public ConfirmDetailActivity target;

    /**
     * The click views are held so their listeners can be detached in unbind.
     */
    public View backButtonView;
    public View refuseButtonView;
    public View approveButtonView;

    @UiThread
    public ConfirmDetailActivity_ViewBinding(ConfirmDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The same view feeds both the mIbBack field and the back click listener.
        View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // view is reused for each button, and its current value is copied to the matching field
        // before the next lookup.
        view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
        refuseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_approve, "method 'onViewClicked'");
        approveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIbBack = null;
        target.mViewPager = null;
        target.magicIndicator = null;

        // Detaching listeners removes their captured references to the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        refuseButtonView.setOnClickListener(null);
        refuseButtonView = null;
        approveButtonView.setOnClickListener(null);
        approveButtonView = null;
    }
}
