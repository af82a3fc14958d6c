/*
 * Binds the change-password layout to ChangePwdActivity. The constructor fills ten view fields.
 * The back button, submit button and three eye icons also get a listener that forwards to
 * onViewClicked, and those five views are kept in this class. unbind clears the activity fields,
 * removes the five listeners and nulls target, so it can succeed only once.
 */
package com.garrivel.smartmaintenance.mvp.changepwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as already cleared.
     */
    public ChangePwdActivity target;

    /**
     * These five fields are kept only so unbind can detach the listeners after the activity's own
     * fields are nulled.
     */
    public View viewIbTitleLeft;
    public View viewBtnSubmit;
    public View viewIvSecretOld;
    public View viewIvSecretConfirm;
    public View viewIvSecretNew;

    @UiThread
    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Required lookup: a missing id throws with a message naming both the field and the
        // handler method.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        viewIbTitleLeft = view;
        // All five listeners call the same onViewClicked, which switches on the view id.
        // DebouncingOnClickListener filters repeat clicks on top of the ClickFilter check in the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three EditTexts and the scroll view get fields only; the touch listener on the
        // old-password field is set by the activity itself in initData.
        target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
        target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
        target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The scroll view is bound between the click views, but the order of these lookups does
        // not matter because each one is independent.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_secret_old, "field 'ivSecretOld' and method 'onViewClicked'");
        target.ivSecretOld = Utils.castView(view, R.id.iv_secret_old, "field 'ivSecretOld'", ImageView.class);
        viewIvSecretOld = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_secret_new, "field 'ivSecretNew' and method 'onViewClicked'");
        target.ivSecretNew = Utils.castView(view, R.id.iv_secret_new, "field 'ivSecretNew'", ImageView.class);
        viewIvSecretNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_secret_confirm, "field 'ivSecretConfirm' and method 'onViewClicked'");
        target.ivSecretConfirm = Utils.castView(view, R.id.iv_secret_confirm, "field 'ivSecretConfirm'", ImageView.class);
        viewIvSecretConfirm = view;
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
        ChangePwdActivity target = this.target;
        // A second call finds target null and throws rather than touching cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, using the local copy, so the binding counts as spent even if a later step
        // fails.
        this.target = null;

        target.mTvTitle = null;
        target.mIbBack = null;
        target.mEtOldPassword = null;
        target.mEtNewPassword = null;
        target.mEtConfirmPassword = null;
        target.btnSubmit = null;
        target.scrollView = null;
        target.ivSecretOld = null;
        target.ivSecretNew = null;
        target.ivSecretConfirm = null;

        // Listeners are removed through the stored views because the matching activity fields were
        // nulled just above.
        viewIbTitleLeft.setOnClickListener(null);
        viewIbTitleLeft = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewIvSecretOld.setOnClickListener(null);
        viewIvSecretOld = null;
        viewIvSecretNew.setOnClickListener(null);
        viewIvSecretNew = null;
        viewIvSecretConfirm.setOnClickListener(null);
        viewIvSecretConfirm = null;
    }
}
