/*
 * Shows an account screen whose one action signs the user out after a confirmation. Tapping the
 * logout row opens a confirm dialog. OK sends a request through MiscLoader with an empty parameter
 * map and this activity as its callback. When onDone arrives, logout ends the session, overwrites
 * the stored login preferences and closes the screen. initPresenter creates the loader, so it must
 * run before the dialog's OK handler.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.misc.ActionCallback;
import app.misc.MiscLoader;
import app.util2.ClickFilter;
import app.util2.SessionHelper;
import app.util2.SpHelper;
import app.dialog.DialogUtils2;

import java.util.HashMap;

/**
 * 账号退出界面
 */
public class AccountLogoutActivity extends BaseActivity implements ActionCallback {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;

    /**
     * Sends the logout request; created in initPresenter.
     */
    public MiscLoader presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_logout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {
        presenter = new MiscLoader();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity(this);
    }

    @OnClick({R.id.ib_title_left, R.id.rl_account_logout})
    public void onViewClicked(View view) {
        // Taps that come too quickly after a previous one are ignored.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.rl_account_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.account_and_security);
        mIbBack.setVisibility(View.VISIBLE);

    }

    /**
     * Each key is overwritten, not removed: the login flag becomes false, strings become empty and
     * the navigation count goes back to 5, so later reads see these values and not the getters'
     * defaults.
     */
    public final void clearUserPrefs() {
        SpHelper.putPreference(this, "PREF_IS_LOGIN", false);
        SpHelper.putPreference(this, SpHelper.authorizationKey, "");
        SpHelper.putPreference(this, SpHelper.navigationCountKey, 5);
        SpHelper.putPreference(this, SpHelper.navigationPrivilegeKey, "");
        SpHelper.putPreference(this, SpHelper.recentUseKey, "");
        SpHelper.putPreference(this, SpHelper.usualUseKey, "");
        SpHelper.putPreference(this, "PREF_USER_ID", "");
        SpHelper.putPreference(this, "PREF_USER_NAME", "");
        SpHelper.putPreference(this, "PREF_USER_DEPARTMENT_ID", "");
        SpHelper.putPreference(this, "PREF_COMP_ID", "");
        SpHelper.putPreference(this, "PREF_COMP_NAME", "");
        SpHelper.putPreference(this, "PREF_COMP_LOGO", "");
        SpHelper.putPreference(this, "PREF_PASSWORD", "");
    }

    /**
     * The session is ended before the preferences are reset. finish closes only this activity.
     */
    public void logout() {
        SessionHelper.logout();
        clearUserPrefs();
        finish();
    }

    public final void showLogoutDialog() {
        // Cancel only dismisses the dialog; the request is sent from the OK handler alone.
        DialogUtils2.showConfirmDialog(this,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.clear_tip),
                getResources().getString(R.string.clear_tip2),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.smart_button_ok),
                false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    // The map is empty, so this screen adds no parameters to the request.
                    HashMap<String, String> map = new HashMap<>();
                    presenter.load(AccountLogoutActivity.this, map, AccountLogoutActivity.this);
                });
    }

    /**
     * MiscLoader calls this once the request completes; it is the only path here that reaches
     * logout.
     */
    @Override
    public void onDone() {
        logout();
    }
}
