/*
 * Wires AboutActivity's layout to its fields and click handler. The constructor looks up the
 * title, back button and version views in the given root and stores them on the activity. It
 * attaches a debouncing listener that forwards clicks to onViewClicked on the back button and on
 * the four rows. Each clickable view is also kept here so unbind can detach its listener and drop
 * every reference, after which the binding can't be used again.
 */
package com.garrivel.smartmaintenance.mvp.about;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public View viewBackButton;

    public View viewHomePage;

    public View viewVersion;

    public View viewPolicy;

    public View viewOpenSource;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredView variants throw if an id is missing from the layout, so a layout
        // without any of these views fails as soon as the binding is constructed.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        // The back button is both a field on the activity and a click target, so its view is also
        // kept here for unbind.
        viewBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_policy, "method 'onViewClicked'");
        viewPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_open_source, "method 'onViewClicked'");
        viewOpenSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_page, "method 'onViewClicked'");
        viewHomePage = view;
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
        AboutActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIbBack = null;
        target.mTvVersion = null;


        // Listeners are removed so the views no longer hold the anonymous listeners, which refer
        // to the activity.
        viewBackButton.setOnClickListener(null);
        viewBackButton = null;

        viewPolicy.setOnClickListener(null);
        viewPolicy = null;

        viewOpenSource.setOnClickListener(null);
        viewOpenSource = null;

        viewVersion.setOnClickListener(null);
        viewVersion = null;

        viewHomePage.setOnClickListener(null);
        viewHomePage = null;
    }
}
