/*
 * Connects FaultReasonActivity's four view fields to the views under a root view, and sends the
 * back button's clicks to onViewClicked through a debouncing listener. unbind nulls those fields,
 * detaches that listener, and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.faultreason;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class FaultReasonActivity_ViewBinding implements Unbinder {
    public FaultReasonActivity target;

    public View ibTitleLeftView;

    @UiThread
    public FaultReasonActivity_ViewBinding(FaultReasonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is absent, and the message
        // names the field.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        ibTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The right title button is bound only as a field and gets no click handler, which matches
        // onViewClicked handling only the left button.
        target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        target.rvFaultReason = Utils.findRequiredViewAsType(source, R.id.rv_fault_reason, "field 'rvFaultReason'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaultReasonActivity target = this.target;
        if (target == null) {
            // A second unbind throws because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.rvFaultReason = null;

        ibTitleLeftView.setOnClickListener(null);
        ibTitleLeftView = null;
    }
}
