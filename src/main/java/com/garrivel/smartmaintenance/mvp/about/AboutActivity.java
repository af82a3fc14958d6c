/*
 * Shows app information and links, and runs a manual update check. Tapping the version row starts
 * and binds DownloadService, then asks UpdatePresenter for the latest release. showResult compares
 * the reported version with the installed one and, when they differ, offers an update dialog.
 * Confirming asks for write access to external storage, and only once it is granted does
 * downloadApk pass the package URL to the bound service. Binding is asynchronous, so
 * downloadBinder may still be null at that point; the user then sees a failure toast instead.
 */
package com.garrivel.smartmaintenance.mvp.about;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.UpdateApkBean;
import com.garrivel.smartmaintenance.download.DownloadService;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.opensource.OpenSourceActivity;
import com.garrivel.smartmaintenance.mvp.policy.PolicyActivity;
import com.garrivel.smartmaintenance.mvp.webview.WebActivity;

import app.config.RequestParamFactory;
import app.dialog.DialogUtils;
import app.update.UpdatePresenter;
import app.update.UpdateRequesterImpl;
import app.update.UpdateStarter;
import app.update.UpdateView;
import app.util2.AppLogger;
import app.util2.AppUtil;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;

import java.util.HashMap;

/**
 * @description: 提供关于APP的信息界面
 */
public class AboutActivity extends BaseActivity implements UpdateView {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    /**
     * Set by serviceConnection on connect and cleared on disconnect; it stays null until the bind
     * started by bindDownloadService completes.
     */
    public DownloadService.DownloadBinder downloadBinder;

    /**
     * Filled from the update response in showResult; it stays "" until a differing version with a
     * URL is reported.
     */
    public String apkUrl = "";

    /**
     * Results come back through this activity's UpdateView methods, showResult and onFail.
     */
    public UpdateStarter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {
        //MVP
        presenter = new UpdatePresenter(context, this, new UpdateRequesterImpl());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTvVersion.setText(getString(R.string.about_version_v) + getVersionName(context));
    }

    @Override
    public void initTitle() {
        mTvTitle.setText(getString(R.string.about));
        mIbBack.setVisibility(View.VISIBLE);
    }

    @OnClick({ R.id.rl_policy,R.id.rl_open_source, R.id.rl_version, R.id.rl_home_page, R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as too fast are ignored before any action runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.rl_policy:
                openActivity(context, PolicyActivity.class);
                break;
            case R.id.rl_open_source:
                openActivity(context, OpenSourceActivity.class);
                break;
            case R.id.rl_version:
                bindDownloadService();
                break;
            case R.id.rl_home_page:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "http://www.maker.example/");
                intent.putExtra("title", getString(R.string.about_home_page));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when this connection was never bound,
            // which happens if the version row was never tapped; the catch keeps onDestroy from
            // failing in that case.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;

        }
    };

    /**
     * Reads the installed version name from PackageManager and returns the "" default if the
     * package lookup throws.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onFail(Object failData) {

    }

    /**
     * Only a response with a non-null info is used. The info is trimmed and compared as a plain
     * string with AppUtil's version name, so "1.2.0 " against an installed "1.2.0" counts as
     * current, while "1.3.0" counts as an update.
     */
    @Override
    public <T> void showResult(T data) {
        UpdateApkBean bean = (UpdateApkBean) data;
        if (bean != null && bean.getInfo()!=null){
            AppLogger.log("download: versionname Local="+AppUtil.getVersionName(this));
            AppLogger.log("download: versionname Bean="+ bean.getInfo());

            if (!bean.getInfo().trim().equals(AppUtil.getVersionName(this))) {
                apkUrl = bean.getUrl();
                AppLogger.log("url",apkUrl);

                // A differing version with an empty or missing URL shows nothing at all.
                if (apkUrl != null && apkUrl.length() > 0) {
                    showUpdateDialog();
                }
            }else {
                ToastHelper.showTextToast(this,"当前已经是最新版本");
            }
        }

    }

    /**
     * The service is started as well as bound, so it keeps running after this activity unbinds.
     * The update query is sent right after bindService returns, without waiting for the
     * connection.
     */
    public final void bindDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        HashMap<String, String> map = RequestParamFactory.getInstance().plainParamsW();
        presenter.start(map);

    }

    public final void downloadApk() {
        // Null when the service has not connected yet, for example when the download is confirmed
        // before onServiceConnected ran.
        if (downloadBinder != null) {
            downloadBinder.downloadApk(apkUrl);
        } else {
            ToastHelper.showTextToast(this, "下载失败");
        }
    }

    public final void showUpdateDialog() {
        // Both listeners dismiss the dialog and set LocalApplication.updateDialogShown; only the
        // second one goes on to request storage permission.
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.updateapk_content),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.updateapk_btn),
                false,
                (dialog, i) -> {
                    dialog.dismiss();
                    LocalApplication.updateDialogShown = true;
                }
                , (dialog, i) -> {
                    dialog.dismiss();
                    requestStoragePermission();
                    LocalApplication.updateDialogShown = true;
                }
                );
    }

    public final void requestStoragePermission() {
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                startApkDownload(AboutActivity.this);
            }

            @Override
            public void onPartialGranted(String... granted) {
            }

            @Override
            public void onDenied(String... granted) {
                ToastHelper.showTextToast(AboutActivity.this,getString(R.string.permisson_sd));
            }

            // A toast is shown only when the permanently refused list does not hold exactly one
            // entry; with the single permission requested here, one entry produces only the log
            // line.
            @Override
            public void onNeverAskAgain(String... granted) {
                Log.d("TAG", "onPermissionGranted: "+granted.length);
                if(!(granted.length==1)){
                    ToastHelper.showTextToast(AboutActivity.this,"已拒绝权限设置，请重新操作");
                }

            }
        });
    }

    /**
     * Static helper that lets the permission callback start the download on the given activity.
     */
    public static void startApkDownload(AboutActivity activity) {
        activity.downloadApk();
    }
}
