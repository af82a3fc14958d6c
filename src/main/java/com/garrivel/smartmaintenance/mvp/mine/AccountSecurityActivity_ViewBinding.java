/*
 * Connects AccountSecurityActivity's title, back button, DND row and DND label fields to views
 * under the given root, and routes clicks on the back button and the three setting rows to
 * onViewClicked through debounced listeners. Rows without fields are still kept so their listeners
 * can be removed. unbind nulls the fields, detaches every listener and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    public AccountSecurityActivity target;

    public View viewTitleLeft;
    /**
     * These are kept only so unbind can clear their click listeners.
     */
    public View viewDndModeSetting;
    public View viewAccountSecurity;
    public View viewNotificationConfig;

    @UiThread
    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The DND row is bound to a field so the activity can change its visibility, and it also
        // gets a click listener.
        view = Utils.findRequiredView(source, R.id.rl_dnd_mode_setting, "field 'rlDndModeSetting' and method 'onViewClicked'");
        target.rlDndModeSetting = Utils.castView(view, R.id.rl_dnd_mode_setting, "field 'rlDndModeSetting'", RelativeLayout.class);
        viewDndModeSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The label is only displayed, so it gets a field and no listener.
        target.tvDndMode = Utils.findRequiredViewAsType(source, R.id.tv_dnd_mode, "field 'tvDndMode'", TextView.class);
        // The account and notification rows have no activity field, only a click route.
        view = Utils.findRequiredView(source, R.id.rl_account_security, "method 'onViewClicked'");
        viewAccountSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notification_config, "method 'onViewClicked'");
        viewNotificationConfig = view;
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
        AccountSecurityActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mIbBack = null;
        target.rlDndModeSetting = null;
        target.tvDndMode = null;

        // Each kept view loses its listener so it no longer references the activity.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewDndModeSetting.setOnClickListener(null);
        viewDndModeSetting = null;
        viewAccountSecurity.setOnClickListener(null);
        viewAccountSecurity = null;
        viewNotificationConfig.setOnClickListener(null);
        viewNotificationConfig = null;
    }
}
