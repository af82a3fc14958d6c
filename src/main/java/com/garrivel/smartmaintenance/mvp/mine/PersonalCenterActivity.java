/*
 * Shows the signed-in user's name, role and company logo from shared preferences, and links to
 * account security, password change, about, the profile screen and a phone contact dialog. A
 * SwitchCompat mirrors a server-side device notification flag. onCreate asks settingPresenter for
 * the current setting, onSuccess29 applies it to the switch, and every later user toggle sends an
 * update through noticePresenter. The suppressSwitchEvent flag keeps the programmatic setChecked
 * from being reported back as a user change. Logout sends a request through logoutPresenter and
 * clears the local session whether that request succeeds or fails.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.UpdateNoticeRequestBean;
import com.garrivel.smartmaintenance.bean.UpdateNoticeResponseBean;
import com.garrivel.smartmaintenance.mvp.about.AboutActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.changepwd.ChangePwdActivity;

import app.presenter.MapBaseRequester;
import app.presenter.UpdateNoticeApi;
import app.presenter.UpdateNoticeLoader;
import app.misc.MiscView;
import app.config.ServerConfig;
import app.util2.ImageLoader;
import app.util2.SessionHelper;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import app.dialog.DialogUtils;

import java.util.HashMap;

/**
 * 个人设置信息
 */
public class PersonalCenterActivity extends BaseActivity implements MiscView, UpdateNoticeApi.UpdateNoticeCallback, UpdateNoticeLoader.UpdateNoticeCallback, MapBaseRequester.Callback2 {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.rl_logout)
    public RelativeLayout rlLogout;
    @BindView(R.id.rl_contact)
    public RelativeLayout rlContact;
    @BindView(R.id.switch_device_notification)
    public SwitchCompat switchDeviceNotification;

    /**
     * All three requesters are created in initPresenter and report back through this activity's
     * callback methods.
     */
    public UpdateNoticeLoader settingPresenter;
    public UpdateNoticeApi noticePresenter;
    public MapBaseRequester logoutPresenter;

    /**
     * Mirrors the switch's last checked state, including events that are suppressed, and selects
     * the toast text after an update succeeds.
     */
    public boolean notifyEnabled = false;
    /**
     * While true, the next checked-change event only updates notifyEnabled and resets this flag,
     * sending no request. It starts true and is set again by onSuccess29.
     */
    public boolean suppressSwitchEvent = true;
    public UpdateNoticeRequestBean noticeRequest;
    public String userId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity((Activity) this);
        noticeRequest = new UpdateNoticeRequestBean();
        // userId is the field that initView fills from the stored PREF_USER_ID.
        noticeRequest.setUser_id(userId);
        settingPresenter.load(this, noticeRequest, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initView() {
        userId = (String) SpHelper.getPreference(
                PersonalCenterActivity.this, "PREF_USER_ID", "");
        String name = (String) SpHelper.getPreference(PersonalCenterActivity.this, "PREF_USER_NAME", "");
        String compLogo = (String) SpHelper.getPreference(
                PersonalCenterActivity.this, "PREF_COMP_LOGO", "");
        // The line shown under the name is read from the PREF_USER_ROLE key, whatever the local
        // variable is called.
        String compName = (String) SpHelper.getPreference(
                PersonalCenterActivity.this, "PREF_USER_ROLE", "");
        // The avatar URL is the server base plus the stored logo path, so an empty path leaves
        // just the base URL.
        ImageLoader.loadAvatar(this, ivAvatar, ServerConfig.iottpmUrl + compLogo);
        tvName.setText(name);
        tvCompany.setText(compName);

        switchDeviceNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Recorded before the suppression check so that notifyEnabled matches the switch
                // even when no request is sent.
                notifyEnabled = isChecked;
                if (suppressSwitchEvent) {
                    suppressSwitchEvent = false;
                    return;
                }
                // A fresh request carries only the user id and the new flag, and it replaces the
                // request built in onCreate.
                noticeRequest = new UpdateNoticeRequestBean();
                noticeRequest.setUser_id(userId);
                noticeRequest.setIs_start_android_notify(notifyEnabled);
                noticePresenter.updateNotice(PersonalCenterActivity.this, noticeRequest, PersonalCenterActivity.this);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initPresenter() {
        settingPresenter = new UpdateNoticeLoader();
        noticePresenter = new UpdateNoticeApi();
        logoutPresenter = new MapBaseRequester();
    }

    @OnClick({R.id.ib_title_left, R.id.rl_logout, R.id.rl_contact, R.id.ib_title_right, R.id.rl_modify_pwd, R.id.rl_about, R.id.rl_header})
    public void onViewClicked(View view) {
        // Drops a click that follows the previous one too quickly, so one tap cannot open two
        // screens or send two logout requests.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.rl_logout:
                logout();
                break;
            case R.id.ib_title_right:
                // The settings icon set in initTitleBar opens the account security screen.
                Intent intent = new Intent(PersonalCenterActivity.this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_modify_pwd:
                Intent intent1 = new Intent(PersonalCenterActivity.this, ChangePwdActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_about:
                Intent intent2 = new Intent(PersonalCenterActivity.this, AboutActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_contact:
                showContactDialog();
                break;
            case R.id.rl_header:
                Intent intent3 = new Intent(PersonalCenterActivity.this, PersonalCenterSettingActivity.class);
                startActivity(intent3);
        }
    }

    @Override
    public void initTitleBar() {
        tvTitle.setText(getString(R.string.mine_title));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackground(getDrawable(R.drawable.ic_settings));
    }


    public void callCompany() {
        // ACTION_CALL dials without a dialer confirmation and needs the CALL_PHONE permission. In
        // this class it is reached only through onAllGranted in requestCallPermission. The number
        // is the call_company string resource parsed as a URI.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse(getResources().getString(R.string.call_company));
        intent.setData(data);
        startActivity(intent);
    }

    public final void requestCallPermission() {
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        // Only onAllGranted places the call. A partial grant or a never-ask-again answer does
        // nothing, and a denial shows a toast.
        PermissionManager.getInstance().request(this, permissions, new PermissionCallback() {
            @Override
            public void onGranted(String... grantedPermissions) {
            }

            @Override
            public void onDenied(String... deniedPermissions) {
                ToastHelper.showTextToast(PersonalCenterActivity.this, getString(R.string.permisson_phone));
            }

            @Override
            public void onAllGranted() {
                callCompany();
            }

            @Override
            public void onNeverAskAgain(String... permissions) {
            }
        });
    }

    public final void showContactDialog() {
        DialogUtils.showDialog(this,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.contact_warn),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.call),
                false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    // Closes the dialog first, then asks for CALL_PHONE; the call itself waits for
                    // the permission result.
                    dialog.dismiss();
                    requestCallPermission();
                });
    }

    @Override
    public <T> void onSuccess29(T object) {
        // The result is cast to UpdateNoticeResponseBean, and any other type throws
        // ClassCastException.
        UpdateNoticeResponseBean noticeResponseBean = (UpdateNoticeResponseBean) object;
        // checking the switch here fires the listener once; that first event must not send an update
        suppressSwitchEvent = noticeResponseBean.isIs_start_android_notify();
        // Example: with the switch unchecked, a server value of true makes setChecked fire one
        // event, which the true flag swallows and then resets. A server value of false fires no
        // event and leaves the flag false, so the next user toggle is sent.
        switchDeviceNotification.setChecked(noticeResponseBean.isIs_start_android_notify());
    }

    @Override
    public <T> void onFailure31(T object) {
        // The failure payload must be a BaseBean, and its message is shown unchanged.
        BaseBean baseBean = (BaseBean) object;
        ToastHelper.showTextToast(this, baseBean.message);
    }


    /* region 登出事件响应 */
    public final void clearLoginState() {
        // Clears only the login flag and the authorization token. The stored user id, name and
        // logo remain, unlike in PersonalCenterSettingActivity.clearUserPrefs.
        SpHelper.putPreference(this, "PREF_IS_LOGIN", false);
        SpHelper.putPreference(this, SpHelper.authorizationKey, "");
    }

    public void logout() {
        // The request body is an empty map, and the outcome arrives through onSuccess or
        // onFailure.
        logoutPresenter.request(this, new HashMap<>(), this);
    }

    @Override
    public <T> void onSuccess(T object) {
        // The order is to end the session, then reset the stored login state, then close this
        // screen.
        SessionHelper.logout();
        clearLoginState();
        finish();
    }

    @Override
    public <T> void onUpdateNoticeFailure(T object) {
        BaseBean baseBean = (BaseBean) object;
        ToastHelper.showTextToast(this, baseBean.message);
    }

    /**
     * A failed logout request still ends the session locally, the same way as a logout success.
     */
    @Override
    public <T> void onFailure(T object) {
        SessionHelper.logout();
        clearLoginState();
        finish();
    }

    @Override
    public <T> void onUpdateNoticeSuccess(T object) {
        // The text follows notifyEnabled, which is the switch state at the last toggle, not a
        // value taken from the response.
        ToastHelper.showTextToast(this, notifyEnabled ? "您将收到您关注的资产维保通知" : "取消订阅成功");
    }

    @Override
    public void onFail(Object emptyHint) {
    }

    /* endregion */
}
