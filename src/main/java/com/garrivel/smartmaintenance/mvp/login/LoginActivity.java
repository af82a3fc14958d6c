/*
 * Drives the login screen: it restores saved organization, user and password fields, shows a
 * privacy policy dialog until the user agrees to it, and lets the user switch the server base URL
 * before sending credentials through a LoginStarter presenter. The base URL is held in the static
 * ServerConfig.iottpmUrl. It is loaded from the PREF_BASE_URL preference in onCreate and written
 * back whenever this screen changes it or a login succeeds. The SaaS link and selectServiceAddress
 * also clear ServiceFactory and reset RetrofitClientFactory. For updates, showResult compares the
 * version text of an UpdateApkBean with the installed version name, and on a difference offers a
 * dialog that leads to a storage permission request and then a download through downloadBinder.
 */
package com.garrivel.smartmaintenance.mvp.login;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.UpdateApkBean;
import com.garrivel.smartmaintenance.download.DownloadService;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.garrivel.smartmaintenance.view.PrivacyPolicyDialog;

import app.update.UpdateView;
import app.update.UpdatePresenter;
import app.update.UpdateRequesterImpl;
import app.login.LoginStarter;
import app.login.LoginView;
import app.login.LoginRequesterImpl;
import app.login.LoginPresenter;
import app.config.ServerConfig;
import app.network.client.RetrofitClientFactory;
import app.network.service.ServiceFactory;
import app.config.RequestParamFactory;
import app.util2.AppLogger;
import app.util2.AppUtil;
import app.util2.ClickFilter;
import app.util2.CompressInitializer;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import app.dialog.DialogUtils;

import java.util.HashMap;

/**
 * @desc 用户登录
 */

public class LoginActivity extends BaseActivity implements LoginView, UpdateView {

    @BindView(R.id.btn_login)
    public Button mBtnLogin;
    @BindView(R.id.et_login_pw)
    public EditText mEtPassword;
    @BindView(R.id.et_login_user)
    public EditText mEtUser;
    @BindView(R.id.et_login_organization)
    public EditText mEtOrganization;
    @BindView(R.id.tb_pw_controller)
    public ToggleButton mTbPwDisplayController;
    @BindView(R.id.tv_app_name)
    public TextView tvAppName;
    @BindView(R.id.tv_change_to_saas)
    public TextView tvChangeToSaas;
    @BindView(R.id.tv_change_service_address)
    public TextView tvChangeServiceAddress;

    /**
     * Receives the credential map built by performLogin through start.
     */
    public LoginStarter presenter;
    /**
     * Download address from the last UpdateApkBean whose version text differed from the installed
     * one; it stays empty until then, and downloadApk passes it to the binder.
     */
    public String apkUrl = "";
    /**
     * Set and cleared only by the ServiceConnection callbacks in the constructor; while it is
     * null, downloadApk shows a failure toast instead of downloading.
     */
    public DownloadService.DownloadBinder downloadBinder;
    /**
     * Mirrors PREF_READ_PRIVACY_POLICY as read in initViews; when it is true, showPrivacyPolicy
     * returns at once.
     */
    public boolean mIsPrivacyPolicyRead = false;


    public LoginActivity() {
        // the connection is created but never bound
        new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                downloadBinder = (DownloadService.DownloadBinder) iBinder;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                downloadBinder = null;
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListeners() {}

    @Override
    public void initViews() {
        // The stored flag defaults to false, so on a first run the policy dialog is shown.
        mIsPrivacyPolicyRead = (boolean) SpHelper.getPreference(this, "PREF_READ_PRIVACY_POLICY", false);
        showPrivacyPolicy();
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(this, this, new LoginRequesterImpl());
        new UpdatePresenter(this, this, new UpdateRequesterImpl());
    }

    @Override
    public void initData() {
        // A base URL containing either "tpm" or "cube" gets the " SaaS版" title suffix and hides
        // the switch-to-SaaS link; any other URL shows the plain title and the link.
        if (ServerConfig.iottpmUrl.contains("tpm") || ServerConfig.iottpmUrl.contains("cube")) {
            tvAppName.setText(getString(R.string.app_name) + " SaaS版");
            tvChangeToSaas.setVisibility(View.INVISIBLE);
        } else {
            tvAppName.setText(getString(R.string.app_name));
            tvChangeToSaas.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when onViewClicked starts ChangeServerAddressPortActivity.
        // On RESULT_OK the account type is recomputed from the current URL with the same
        // "tpm"/"cube" test as initData, and the title is refreshed.
        if (requestCode == 1001 && resultCode == RESULT_OK) { // 切换服务器地址
            SpHelper.account = (ServerConfig.iottpmUrl.contains("tpm") || ServerConfig.iottpmUrl.contains("cube")) ? "SaaS" : "Other";
            // Runs after SpHelper.account is updated, in the same order as the SaaS link handler.
            CompressInitializer.init(this);
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved value the default depends on the API level: above 24 it is iottpmAltUrl,
        // otherwise tpmUrl, so level 24 itself gets tpmUrl.
        ServerConfig.iottpmUrl = (String) SpHelper.getPreference(LoginActivity.this, "PREF_BASE_URL", LocalApplication.getApiLevel() > 24 ? ServerConfig.iottpmAltUrl : ServerConfig.tpmUrl);
        applyWindowStyle(this);
        setupPasswordToggle();
        ((Boolean) SpHelper.getPreference(this, "PREF_READ_PRIVACY_POLICY", false)).booleanValue();
        // Each field defaults to an empty string, so validateInput still blocks login until all
        // three are filled in.
        restoreSavedCredentials();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalApplication.onActivityResumed();
    }

    @OnClick({R.id.btn_login, R.id.tv_change_to_saas, R.id.tv_change_service_address})
    public void onViewClicked(View v) {
        // Drops rapid repeat clicks before any branch runs, on top of the debouncing listeners
        // that the binding class installs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:
                // The order matters: selectServiceAddress may swap the base URL and reset the
                // network clients based on the typed organization, so it must run before
                // performLogin builds and sends the request.
                if (validateInput()) {
                    selectServiceAddress(); // 切换服务器地址
                    performLogin();
                }
                break;
            case R.id.tv_change_service_address: // 切换服务器地址IP和PORT
                Intent intent = new Intent(this, ChangeServerAddressPortActivity.class);
                // The result comes back to onActivityResult under the same code, 1001.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_change_to_saas:
                // Switches to the backup URL and saves it, then discards the cached services and
                // the Retrofit client so that later requests are built against the new address;
                // initData then updates the title.
                SpHelper.account = "SaaS";
                CompressInitializer.init(this);
                ServerConfig.iottpmUrl = ServerConfig.iottpmBackupUrl;
                SpHelper.putPreference(LoginActivity.this, "PREF_BASE_URL", ServerConfig.iottpmUrl);
                ServiceFactory.clear();
                RetrofitClientFactory.reset();
                initData();
                break;
        }
    }

    /**
     * Checks organization, then user, then password, and shows a toast only for the first empty
     * field. For example, with the organization filled in and the user empty, the user-name prompt
     * appears and the password is never checked.
     */
    public final boolean validateInput() {
        String errorMsg;
        if (TextUtils.isEmpty(mEtOrganization.getText().toString())) {
            errorMsg = getString(R.string.toast_input_organization_id);
        } else if (TextUtils.isEmpty(mEtUser.getText().toString())) {
            errorMsg = getString(R.string.toast_input_user_name);
        } else if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            errorMsg = getString(R.string.toast_input_password);
        } else {
            return true;
        }
        ToastHelper.showTextToast(this, errorMsg);
        return false;
    }

    public final void requestStoragePermission() {
        // 权限申请
        String writeStorage = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Only a grant starts the download; a denial shows the SD permission toast instead.
        PermissionManager.getInstance().requestPermissions(this, new String[]{writeStorage}, new PermissionCallback() {
            @Override
            public void onGranted() {
                downloadApk(); // 开始下载
            }
            @Override
            public void onShowRationale(String... permissions) {
            }
            @Override
            public void onDenied(String... permissions) {
                ToastHelper.showTextToast(LoginActivity.this, getString(R.string.permisson_sd)); // 拒绝
            }
            @Override
            public void onNeverAskAgain(String... permissions) {
                Log.d("TAG", "onPermissionGranted: " + permissions.length);
                if (permissions.length != 1)
                    ToastHelper.showTextToast(LoginActivity.this, "已拒绝权限设置，请重新操作"); // 拒绝
            }
        });
    }


    public final void downloadApk() {
        if (downloadBinder != null) {
            downloadBinder.downloadApk(apkUrl);
        } else ToastHelper.showTextToast(this, "下载失败");
    }

    @Override
    public void showLoading() {
        // Disables the login button while loading is reported, so it cannot be pressed again;
        // hideLoading enables it again.
        mBtnLogin.setEnabled(false); // 登录按钮置灰不可点击
    }

    @Override
    public void hideLoading() {
        mBtnLogin.setEnabled(true);
    }

    @Override
    public void onFail(Object o) {
        // Closes the loading dialog that performLogin opened. A null argument shows no message,
        // and a non-null one is cast to BaseBean, so any other type throws ClassCastException.
        LoadingDialog.dismissLoading();
        if (o != null) {
            BaseBean bean = (BaseBean) o;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void showResult(T t) {
        // A null bean or null info does nothing. The trimmed info is compared with the installed
        // version name, so text with surrounding spaces still counts as equal and nothing happens.
        // Otherwise the url is kept in apkUrl, and the dialog appears only if that url is
        // non-empty.
        UpdateApkBean apkBean = (UpdateApkBean) t;
        if (apkBean != null && apkBean.getInfo() != null) {
            AppLogger.log("download: versionname Local=" + AppUtil.getVersionName(LoginActivity.this));
            AppLogger.log("download: versionname Bean=" + apkBean.getInfo());
            if (apkBean.getInfo().trim().equals(AppUtil.getVersionName(LoginActivity.this))) {

            } else {
                apkUrl = apkBean.getUrl();
                AppLogger.log("url", apkUrl);
                if (apkUrl != null && apkUrl.length() > 0) showUpdateDialog();
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        LoadingDialog.dismissLoading();
        // Saves the URL used for this successful login so the next onCreate restores it, then
        // opens MainActivity.
        SpHelper.putPreference(LoginActivity.this, "PREF_BASE_URL", ServerConfig.iottpmUrl);
        openActivity(LoginActivity.this, MainActivity.class);
    }

    public final void showUpdateDialog() {
        // Both buttons close the dialog and set LocalApplication.updatePrompted; only the confirm
        // button goes on to the permission request and the download.
        DialogUtils.showConfirmDialog(mContext, getResources().getString(R.string.tips),
                getResources().getString(R.string.updateapk_content),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.updateapk_btn), false,
                (v, root) -> {
                    v.dismiss();
                    LocalApplication.updatePrompted = true;
                },
                (v, root) -> {
                    v.dismiss();
                    LocalApplication.updatePrompted = true;
                    requestStoragePermission();
                });
    }


    public final void performLogin() {
        // The loading dialog shown here is closed by onLoginSuccess or onFail.
        LoadingDialog.showLoading(LoginActivity.this);
        // The credentials go to tripleKeyParams in user, password, organization order.
        HashMap<String, String> params = RequestParamFactory.getInstance().tripleKeyParams(
                mEtUser.getText().toString(),
                mEtPassword.getText().toString(),
                mEtOrganization.getText().toString());
        presenter.start(params);
    }

    public final void setupPasswordToggle() {
        // The password starts masked; the toggle switches between the plain-text
        // HideReturnsTransformationMethod and the masking PasswordTransformationMethod.
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mTbPwDisplayController.setOnCheckedChangeListener((compoundButton, isChecked) ->
                mEtPassword.setTransformationMethod(isChecked ?
                        HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance()));
    }

    public final void selectServiceAddress() {
        // Exact, case-sensitive organization IDs select a dedicated server: KSY, ME or LINE pick
        // partnerUrl, and YONGOO picks localUrl. Any other value returns without touching the
        // current URL, so "ksy" in lowercase keeps the current server.
        if ("KSY".equals(mEtOrganization.getText().toString()) || "ME".equals(mEtOrganization.getText().toString()) || "LINE".equals(mEtOrganization.getText().toString())) {
            ServerConfig.iottpmUrl = ServerConfig.partnerUrl;
        } else if ("YONGOO".equals(mEtOrganization.getText().toString())) {
            ServerConfig.iottpmUrl = ServerConfig.localUrl;
        } else return;
        // For a matched ID the new URL is saved, the cached services and the Retrofit client are
        // reset, and both server-switch links are hidden.
        ServerConfig.useDefaultServer = false;
        SpHelper.putPreference(LoginActivity.this, "PREF_BASE_URL", ServerConfig.iottpmUrl);
        ServiceFactory.clear();
        RetrofitClientFactory.reset();
        tvChangeToSaas.setVisibility(View.GONE);
        tvChangeServiceAddress.setVisibility(View.GONE);
    }

    public final void restoreSavedCredentials() {
        mEtOrganization.setText((String) SpHelper.getPreference(LoginActivity.this, "PREF_COMP_ID", ""));
        mEtUser.setText((String) SpHelper.getPreference(LoginActivity.this, "PREF_USER_ID", ""));
        mEtPassword.setText((String) SpHelper.getPreference(LoginActivity.this, "PREF_PASSWORD", ""));
    }

    public final void showPrivacyPolicy() {
        // Once the user has agreed, no dialog is shown.
        if (mIsPrivacyPolicyRead) return;
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog();
        // Not cancelable, so the user has to choose; disagreeing finishes the activity.
        privacyPolicyDialog.setCancelable(false);
        privacyPolicyDialog.show(getSupportFragmentManager(), "showPrivacyPolicyDialog");
        privacyPolicyDialog.setCallback(new PrivacyPolicyDialog.PolicyCallback() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onAgree() {
                // After the flag is stored, the application's init is run on the application
                // instance.
                SpHelper.putPreference(LoginActivity.this, "PREF_READ_PRIVACY_POLICY", true);
                ((Boolean) SpHelper.getPreference(LoginActivity.this, "PREF_READ_PRIVACY_POLICY", false)).booleanValue();
                LocalApplication.getInstance().init(LocalApplication.getInstance());
            }
        });
    }
}
