/*
 * Settings screen that links to account logout, do-not-disturb (DND) setup and notification setup,
 * and shows the current DND state. initListener shows the DND row only when the cached privilege
 * tree in Keys.privileges has a "setting" entry with a "dndMode" child. Each onResume asks
 * DndModeRequester for the stored user's DND state, and onSuccess28 writes an on or off label into
 * tvDndMode. Because of this, returning from DNDModeSettingActivity shows the new state.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.GetDNDModeResponse;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.constant.Keys;
import app.presenter.DndModeRequester;
import app.util2.ClickFilter;
import app.util2.SpHelper;

import java.util.HashMap;

/**
 * 安全设置（帐号管理）界面
 */
public class AccountSecurityActivity extends BaseActivity implements DndModeRequester.DndModeView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.rl_dnd_mode_setting)
    public RelativeLayout rlDndModeSetting;
    @BindView(R.id.tv_dnd_mode)
    public TextView tvDndMode;

    public DndModeRequester presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {
        presenter = new DndModeRequester();
    }

    @Override
    public void initListener() {
        PrivilegeInfo[] privilegeInfoArray = Keys.privileges;
        // With null or empty privileges the row keeps its layout visibility; this code only ever
        // makes the row visible and never hides it.
        if (privilegeInfoArray != null && privilegeInfoArray.length > 0) {
            for (PrivilegeInfo privilegeInfo : privilegeInfoArray) {
                if ("setting".equals(privilegeInfo.getPrivilegePath())) {
                    // Only children of the "setting" entry are checked, so a top-level "dndMode"
                    // entry has no effect.
                    if (privilegeInfo.getChildren() != null && privilegeInfo.getChildren().length > 0) {
                        PrivilegeInfo[] privilegeChildren = privilegeInfo.getChildren();
                        for (PrivilegeInfo children : privilegeChildren) {
                            if ("dndMode".equals(children.getPrivilegePath())) {
                                rlDndModeSetting.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is reloaded on every resume, not only at creation, so changes made on the
        // screens opened below appear on return.
        loadDndMode();
    }

    @OnClick({R.id.ib_title_left, R.id.rl_account_security, R.id.rl_dnd_mode_setting, R.id.rl_notification_config})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.rl_account_security:
                intent = new Intent(AccountSecurityActivity.this, AccountLogoutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_dnd_mode_setting:
                intent = new Intent(AccountSecurityActivity.this, DNDModeSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_notification_config:
                intent = new Intent(AccountSecurityActivity.this, NotificationConfigActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.menu_settings);
        mIbBack.setVisibility(View.VISIBLE);
    }

    public final void loadDndMode() {
        // The user id comes from preferences and is "" when none is stored; the request then
        // carries an empty user_id.
        String userId = (String) SpHelper.getPreference(mContext, "PREF_USER_ID", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);

        presenter.request(AccountSecurityActivity.this, params, AccountSecurityActivity.this);
    }


    @Override
    public <T> void onSuccess28(T bean) {
        // The requester must deliver a GetDNDModeResponse here, or the cast throws
        // ClassCastException.
        GetDNDModeResponse response = (GetDNDModeResponse) bean;
        // One of two fixed labels is shown, chosen only by is_start_notdisturb.
        if (response.is_start_notdisturb) {
            tvDndMode.setText("已开启");
        } else {
            tvDndMode.setText("已关闭");
        }
    }

    /**
     * On failure the label keeps whatever text it had before.
     */
    @Override
    public <T> void onFailure30(T o) {

    }
}
