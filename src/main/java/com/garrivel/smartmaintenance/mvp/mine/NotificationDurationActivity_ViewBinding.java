/*
 * Connects NotificationDurationActivity's title, back button and duration field. Only the back
 * button gets a debouncing listener, which forwards to onViewClicked and is kept in view1 so
 * unbind can detach it. unbind runs once: it clears target, nulls the three fields and the
 * listener, and throws IllegalStateException on a repeat call.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class NotificationDurationActivity_ViewBinding implements Unbinder {
    public NotificationDurationActivity target;
    public View view1;

    @UiThread
    public NotificationDurationActivity_ViewBinding(NotificationDurationActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The edit text is bound as a field only; the activity reads its text when the back button
        // is tapped.
        target.etDuration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'etDuration'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationDurationActivity target = this.target;
        // Guards against a second unbind, since target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mIbBack = null;
        target.etDuration = null;

        view1.setOnClickListener(null);
        this.view1 = null;

    }
}
