/*
 * Connects NotificationConfigActivity's views: tvTitle and mIbBack are looked up and assigned to
 * the activity. The back button and the three setting rows get debouncing listeners that all
 * forward to the one onViewClicked, which tells them apart by id. The four clickable views are
 * held in view1 through view4 so unbind can detach their listeners. unbind clears target first,
 * nulls both fields and all four views, and throws IllegalStateException if called again.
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

public class NotificationConfigActivity_ViewBinding implements Unbinder {
    public NotificationConfigActivity target;
    public View view1;
    public View view2;
    public View view3;
    public View view4;

    @UiThread
    public NotificationConfigActivity_ViewBinding(NotificationConfigActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view1 = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view1, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        // doClick receives the tapped view and passes it unchanged, so the activity's id switch
        // picks the action.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The three rows are bound for clicks only, with no activity field, so each description
        // names just the method; view2 is the duration row, view3 the interval row and view4 the
        // period row.
        view2 = Utils.findRequiredView(source, R.id.rl_duration_setting, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.rl_interval_setting, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.rl_period_setting, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationConfigActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mIbBack = null;

        view1.setOnClickListener(null);
        this.view1 = null;

        view2.setOnClickListener(null);
        this.view2 = null;

        view3.setOnClickListener(null);
        this.view3 = null;

        view4.setOnClickListener(null);
        this.view4 = null;
    }
}
