/*
 * Connects AccountLogoutActivity's title and back-button fields to views under the given root, and
 * routes clicks on the back button and the logout row to onViewClicked through debounced
 * listeners. The constructor throws if a required view is missing. unbind undoes both steps and
 * may run only once.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class AccountLogoutActivity_ViewBinding implements Unbinder {
    public AccountLogoutActivity target;

    public View viewTitleLeft;
    public View viewAccountLogout;

    @UiThread
    public AccountLogoutActivity_ViewBinding(final AccountLogoutActivity target, View source) {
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
        // The logout row has no field on the activity; only its listener is set, and the view is
        // kept in viewAccountLogout so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.rl_account_logout, "method 'onViewClicked'");
        viewAccountLogout = view;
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
        AccountLogoutActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mIbBack = null;

        // Detaching the listeners drops the views' references to the activity.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewAccountLogout.setOnClickListener(null);
        viewAccountLogout = null;
    }
}
