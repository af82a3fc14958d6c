/*
 * Shows the stored user's profile screen and routes its rows to logout, a contact call, password
 * change and about. onCreateView inflates the layout, binds the views and fills the title, avatar,
 * name and company from preferences. Calling the company goes from the confirm dialog to a
 * CALL_PHONE permission request and then to an ACTION_CALL intent. The call starts only after the
 * user confirms and the permission is granted. The unbinder saved in onCreateView is released in
 * onDestroy.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.about.AboutActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.changepwd.ChangePwdActivity;

import app.misc.MiscView;
import app.util2.ClickFilter;
import app.util2.ImageLoader;
import app.util2.SessionHelper;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import app.dialog.DialogUtils;
import app.config.ServerConfig;

public class MineFragment extends BaseFragment implements MiscView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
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
    public View rootView;
    /**
     * Assigned in onCreateView and released in onDestroy, which assumes onCreateView has run.
     */
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to happen before updateUserInfo, which writes into the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        setupActivity(activity);
        updateUserInfo();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_logout, R.id.rl_contact, R.id.rl_members, R.id.rl_modify_pwd, R.id.rl_settings, R.id.rl_about})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_logout:
                logout();
                break;
            case R.id.rl_contact: // 联系我们
                showContactDialog();
                break;
            case R.id.rl_modify_pwd: // 修改密码
                openActivity(activity, ChangePwdActivity.class);
                break;
            case R.id.rl_about: // 关于
                openActivity(activity, AboutActivity.class);
                break;
        }
    }

    @Override
    public void onFail(Object result) {
    }

    /**
     * Dials the number held in R.string.call_company, parsed as a URI. ACTION_CALL places the call
     * directly rather than opening the dialer, which is why CALL_PHONE is requested first.
     */
    public void callCompany() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse(getResources().getString(R.string.call_company));
        intent.setData(data);
        startActivity(intent);
    }

    public final void requestCallPermission() {
        // Only onGranted goes on to the call. A denial shows a toast, and the rationale and
        // never-ask cases do nothing.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                callCompany();
            }

            @Override
            public void onRationale(String... permission) {
            }

            @Override
            public void onDenied(String... permission) {
                ToastHelper.showTextToast(getActivity(), getString(R.string.permisson_phone));
            }

            @Override
            public void onNeverAsk(String... permission) {
            }
        });
    }

    public final void updateUserInfo() {
        tvTitle.setText(getString(R.string.mine_title));
        // The stored company logo path is appended to ServerConfig.iottpmUrl. If no path is
        // stored, the avatar load receives the bare base URL.
        String loginUserUrl = (String) SpHelper.getPreference(activity, "PREF_COMP_LOGO", "");
        ImageLoader.loadAvatar(activity, ivAvatar, ServerConfig.iottpmUrl + loginUserUrl);
        tvName.setText((String) SpHelper.getPreference(activity, "PREF_USER_NAME", ""));
        tvCompany.setText((String) SpHelper.getPreference(activity, "PREF_COMP_NAME", ""));
    }

    /**
     * The session is cleared first, and then the host activity is finished.
     */
    public void logout() {
        SessionHelper.logout();
        activity.finish();
    }

    /**
     * 联系我们弹窗
     */
    public final void showContactDialog() {
        // The cancel button only dismisses the dialog. The call button dismisses it and then
        // starts the permission request.
        DialogUtils.showConfirmDialog(activity,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.contact_warn),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.call),
                false,
                (dialog, which) -> {
                    dialog.dismiss();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    requestCallPermission();
                });
    }
}
