/*
 * Shows the stored user name and role as read-only profile details, with a back button. It also
 * performs the full local logout. When the ActionCallback reports completion through onDone, it
 * ends the session with SessionHelper, resets the login, navigation, recentUseKey, usualUseKey and
 * user profile preferences, and closes the screen. onFail is a no-op, so a failed action leaves
 * everything in place.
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
import app.misc.MiscView;
import app.util2.ClickFilter;
import app.util2.SessionHelper;
import app.util2.SpHelper;

/**
 * 个人资料设置
 */
public class PersonalCenterSettingActivity extends BaseActivity implements MiscView, ActionCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * Bound to the type_tv view, which shows the stored PREF_USER_ROLE value.
     */
    @BindView(R.id.type_tv)
    public TextView tvCompany;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center_setting;
    }

    @Override
    public void initView() {
        String name = (String) SpHelper.getPreference(PersonalCenterSettingActivity.this, "PREF_USER_NAME", "");
        String compName = (String) SpHelper.getPreference(PersonalCenterSettingActivity.this, "PREF_USER_ROLE", "");
        tvName.setText(name);
        tvCompany.setText(compName);
    }

    @Override
    public void initData() {
        new MiscLoader();
    }

    @Override
    public void initPresenter() {
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    @Override
    public void initTitleBar() {
        tvTitle.setText(getString(R.string.mine_setting));
        mIbBack.setVisibility(View.VISIBLE);
    }


    /* region 登出事件响应 */

    public final void clearUserPrefs() {
        SpHelper.putPreference(this, "PREF_IS_LOGIN", false);
        SpHelper.putPreference(this, SpHelper.authorizationKey, "");
        // The navigation count is reset to 5 rather than cleared, while every other key here is
        // set to false or an empty string.
        SpHelper.putPreference(this, SpHelper.navigationCountKey, 5);
        SpHelper.putPreference(this, SpHelper.navigationPrivilegeKey, "");
        SpHelper.putPreference(this, SpHelper.recentUseKey, "");
        SpHelper.putPreference(this, SpHelper.usualUseKey, "");

        // Also clears the user id, name, department, company and password entries, which is more
        // than PersonalCenterActivity.clearLoginState removes.
        SpHelper.putPreference(this, "PREF_USER_ID", "");
        SpHelper.putPreference(this, "PREF_USER_NAME", "");
        SpHelper.putPreference(this, "PREF_USER_DEPARTMENT_ID", "");
        SpHelper.putPreference(this, "PREF_COMP_ID", "");
        SpHelper.putPreference(this, "PREF_COMP_NAME", "");
        SpHelper.putPreference(this, "PREF_COMP_LOGO", "");
        SpHelper.putPreference(this, "PREF_PASSWORD", "");
    }

    public void logout() {
        // Ends the session before wiping the stored preferences, and only then finishes this
        // screen.
        SessionHelper.logout();
        clearUserPrefs();
        finish();
    }

    @Override
    public void onDone() {
        logout();
    }

    @Override
    public void onFail(Object object) {
    }

    /* endregion */
}
