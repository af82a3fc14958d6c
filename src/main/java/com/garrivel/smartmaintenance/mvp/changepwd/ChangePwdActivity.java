/*
 * Lets the user change the account password. Each of the three password fields has an eye icon
 * that switches it between masked and plain text, tracked by one boolean per field. Submitting
 * runs local checks, then shows a loading dialog and sends the old and new passwords with default
 * parameters through RequestPresenter. The presenter answers through showResult, which clears the
 * saved password and closes the screen, or through onFail, which shows the returned message.
 * Touching the old-password field scrolls the form to the bottom after a delay.
 */
package com.garrivel.smartmaintenance.mvp.changepwd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.request.RequestModelImpl;
import app.request.RequestPresenter;
import app.request.RequestPresenterImpl;
import app.request.RequestView;
import app.util2.AppUtil;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.SessionHelper;
import app.util2.ToastHelper;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity implements RequestView {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.et_old_password)
    public EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    public EditText mEtNewPassword;
    @BindView(R.id.et_confirm_password)
    public EditText mEtConfirmPassword;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.iv_secret_old)
    public ImageView ivSecretOld;
    @BindView(R.id.iv_secret_new)
    public ImageView ivSecretNew;
    @BindView(R.id.iv_secret_confirm)
    public ImageView ivSecretConfirm;

    /**
     * Created in initPresenter with this activity as its RequestView, so request outcomes come
     * back to showResult or onFail.
     */
    public RequestPresenter presenter;

    // true while the matching field is masked
    public boolean newPwdVisible = true;
    public boolean oldPwdVisible = true;
    public boolean confirmPwdVisible = true;

    /**
     * Asks the input method to show the keyboard for view; SHOW_IMPLICIT makes it a non-forced
     * request.
     */
    public static void showKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void scrollAfterTouch(final ChangePwdActivity activity) {
        activity.scrollToBottom();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initPresenter() {
        presenter = new RequestPresenterImpl(context, this, new RequestModelImpl());
    }

    @Override
    public void initData() {
        // Only the new and confirm icons are set here; the old-password icon keeps whatever the
        // layout gives it. This needs the views to be bound before initData runs.
        ivSecretNew.setImageResource(R.drawable.ic_secret_hint);
        ivSecretConfirm.setImageResource(R.drawable.ic_secret_hint);
        mEtOldPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement work while the delayed scroll is scheduled.
                scrollAfterTouch(ChangePwdActivity.this);
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(this);
    }

    @OnClick({
            R.id.ib_title_left, R.id.iv_secret_old, R.id.iv_secret_new,
            R.id.iv_secret_confirm, R.id.btn_submit
    })
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as too fast are ignored for every view, including back and
        // submit.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.iv_secret_old:
                // A masked field switches to HideReturnsTransformationMethod and the show icon; a
                // visible one goes back to PasswordTransformationMethod and the hint icon. Each
                // tap flips the flag: masked, then plain, then masked again.
                if (oldPwdVisible) {
                    ivSecretOld.setImageResource(R.drawable.ic_secret_show);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    mEtOldPassword.setTransformationMethod(method);
                    oldPwdVisible = false;
                } else {
                    ivSecretOld.setImageResource(R.drawable.ic_secret_hint);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    mEtOldPassword.setTransformationMethod(method);
                    oldPwdVisible = true;
                }
                break;
            case R.id.iv_secret_new:
                if (newPwdVisible) {
                    ivSecretNew.setImageResource(R.drawable.ic_secret_show);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    mEtNewPassword.setTransformationMethod(method);
                    newPwdVisible = false;
                } else {
                    ivSecretNew.setImageResource(R.drawable.ic_secret_hint);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    mEtNewPassword.setTransformationMethod(method);
                    newPwdVisible = true;
                }
                break;
            case R.id.iv_secret_confirm:
                if (confirmPwdVisible) {
                    ivSecretConfirm.setImageResource(R.drawable.ic_secret_show);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    mEtConfirmPassword.setTransformationMethod(method);
                    confirmPwdVisible = false;
                } else {
                    ivSecretConfirm.setImageResource(R.drawable.ic_secret_hint);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    mEtConfirmPassword.setTransformationMethod(method);
                    confirmPwdVisible = true;
                }
                break;
            case R.id.btn_submit:
                // The keyboard is hidden before validation, whatever the validation result.
                hideKeyboard(mEtConfirmPassword);
                submitChange();
                break;
            default:
                break;
        }
    }

    @Override
    public void initListeners() {
        mTvTitle.setText(getString(R.string.change_pwd_title));
        mIbBack.setVisibility(View.VISIBLE);
    }

    @Override
    public <T> void onFail(T result) {
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean baseBean = (BaseBean) result;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public <T> void showResult(T result) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(context, getString(R.string.change_pwd_success));
        // The saved password is cleared only on success, just before the screen closes.
        SessionHelper.clearSavedPassword(true);
        finish();
    }

    public final void scrollToBottom() {
        // Runs after a 300 ms delay and scrolls to y equal to the view's own height. ScrollView
        // clamps the value, so a height of 1200 with a maximum scroll of 400 ends at 400.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 300);
    }

    /**
     * The checks run in order and stop at the first failure. New and confirm must match, new must
     * differ from old, new must be 6 to 18 characters inclusive, and then AppUtil.isValidPassword
     * must accept it. For example, "ab1" in both new fields passes the first two checks but fails
     * on length 3. With all three fields empty, new equals old and the same-password message
     * shows.
     */
    public final void submitChange() {
        String oldPwd = mEtOldPassword.getText().toString();
        String newPwd = mEtNewPassword.getText().toString();
        String confirmPwd = mEtConfirmPassword.getText().toString();

        if (!newPwd.equals(confirmPwd)) {
            ToastHelper.showTextToast(context, R.string.new_password_not_same);
            mEtConfirmPassword.requestFocus();
        } else if (newPwd.equals(oldPwd)) {
            ToastHelper.showTextToast(context, R.string.old_new_password_same);
        } else {
            // Both bounds are inclusive: lengths 6 and 18 pass, 5 and 19 fail.
            if (newPwd.length() < 6 || newPwd.length() > 18) {
                ToastHelper.showTextToast(context, R.string.pwd_length_limit);
                mEtNewPassword.requestFocus();
            } else if (!AppUtil.isValidPassword(newPwd)) {
                ToastHelper.showTextToast(context, "必须同时包含数字、字母（大小写）、特殊字符");
                mEtNewPassword.requestFocus();
            } else {
                // Dismissed in showResult or onFail.
                LoadingDialog.showLoading(this);
                // The old and new passwords are added under Keys.oldPwdKey and Keys.newPwdKey to
                // the map returned by defaultParams.
                HashMap<String, String> map = RequestParamFactory.getInstance().defaultParams();
                map.put(Keys.oldPwdKey, oldPwd);
                map.put(Keys.newPwdKey, newPwd);
                presenter.request(map);
            }
        }
    }
}
