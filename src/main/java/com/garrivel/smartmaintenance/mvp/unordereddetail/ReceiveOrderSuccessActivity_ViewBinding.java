/*
 * Connects ReceiveOrderSuccessActivity's layout views to its fields and its click handler, and
 * reverses that in unbind. The constructor resolves views from source and assigns the title,
 * back-button and action-text fields. Clicks on the back button, the go-to-maintenance button and
 * the back-to-list button all go to onViewClicked through debouncing listeners. The clickable
 * views are kept in fields so their listeners can be removed later; the action text is bound as a
 * field only.
 */
package com.garrivel.smartmaintenance.mvp.unordereddetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class ReceiveOrderSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so its being null marks bindings that were already released.
     */
    public ReceiveOrderSuccessActivity target;

    public View viewTitleLeft;

    public View viewGoToMaintenance;

    public View viewBackToList;

    @UiThread
    public ReceiveOrderSuccessActivity_ViewBinding(final ReceiveOrderSuccessActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text labels the field or method in the exception ButterKnife throws if this
        // id is absent or the view is not of the requested type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        // One lookup of the back button feeds both the mIbBack field and its click listener.
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_go_to_maintenance, "method 'onViewClicked'");
        viewGoToMaintenance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_to_list, "method 'onViewClicked'");
        viewBackToList = view;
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
        ReceiveOrderSuccessActivity target = this.target;
        if (target == null) {
            // Calling unbind a second time throws instead of clearing views again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's view references and each view's listener, so neither side keeps
        // hold of the other through this binding.
        target.mTvTitle = null;
        target.mIbBack = null;
        target.mTvAction = null;

        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewGoToMaintenance.setOnClickListener(null);
        viewGoToMaintenance = null;
        viewBackToList.setOnClickListener(null);
        viewBackToList = null;
    }
}
