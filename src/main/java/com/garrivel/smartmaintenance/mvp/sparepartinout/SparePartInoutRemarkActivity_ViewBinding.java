/*
 * Connects SparePartInoutRemarkActivity to its layout. The constructor fills the title, action,
 * back button and remark fields from the given root view and sends taps on the back and submit
 * buttons to onViewClicked. unbind clears those fields and both listeners, and a second call
 * throws.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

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

public class SparePartInoutRemarkActivity_ViewBinding implements Unbinder {

    public SparePartInoutRemarkActivity target;

    /**
     * backView and submitView are kept only so unbind can detach their listeners.
     */
    public View backView;
    public View submitView;

    @UiThread
    public SparePartInoutRemarkActivity_ViewBinding(final SparePartInoutRemarkActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        // The back button is both a field and a click target, so it is found once as a plain View
        // and then cast; castView throws if it is not an ImageButton.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable task runs on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // The submit button has no field on the activity; only this binding holds it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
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
        SparePartInoutRemarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here makes any later unbind fail the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvAction = null;
        target.mIbBack = null;
        target.etRemark = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
