/*
 * Wires RemarkActivity's views and clicks. The constructor looks up each required view in source
 * and stores it in the activity's fields. It routes taps on the back and submit buttons to
 * onViewClicked through debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.confirm;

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

public class RemarkActivity_ViewBinding implements Unbinder {
    public RemarkActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners. The submit button has no
     * field on the activity, so btnSubmitView is the only reference to it here.
     */
    public View ibTitleLeftView;

    public View btnSubmitView;

    @UiThread
    public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        // One lookup serves both the mIbBack field and the click binding. The description names
        // both, so a missing view reports everything that needed it.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        ibTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRemarkType = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemarkType'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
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
        RemarkActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views after unbinding.
        target.mTvTitle = null;
        target.mTvAction = null;
        target.mIbBack = null;
        target.tvRemarkType = null;
        target.etRemark = null;

        ibTitleLeftView.setOnClickListener(null);
        ibTitleLeftView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
