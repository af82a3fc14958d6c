/*
 * Lets a user scan a mold code and a device code with the camera and submit the pair for a
 * condition inspection. Each scan button first requests camera permission, then starts
 * CaptureActivity with a request code, and onActivityResult uses that code to decide which text
 * view receives the decoded value. The submit button refuses to proceed until both text views hold
 * text, then hands a mold_id/device_id map to the BaseMapLoaderFour presenter, passing this
 * activity as its callback. On success, a two-button dialog either clears both values for another
 * scan or moves on to InspectListActivity and closes this screen.
 */
package com.garrivel.smartmaintenance.mvp.molddeviceinspect;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectListActivity;
import com.google.zxing.client.android.CaptureActivity;

import app.presenter.BaseMapLoaderFour;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import app.dialog.DialogUtils;

import java.util.HashMap;

/**
 * @Description: 模具设备点检
 */
public class MoldDeviceInspectActivity extends BaseActivity implements BaseMapLoaderFour.BaseMapLoaderFourCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.tv_device_value)
    public TextView tvDeviceValue;
    @BindView(R.id.tv_mold_value)
    public TextView tvMoldValue;

    /**
     * Created in initPresenter and used by onViewClicked once both codes are present.
     */
    public BaseMapLoaderFour presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mold_device_inspect;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {
        presenter = new BaseMapLoaderFour();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerActivity(this);
    }

    @OnClick({R.id.btn_handle, R.id.ib_device, R.id.ib_mold,R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Rapid repeat taps reported by ClickFilter are dropped for every button before any branch
        // runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_mold:
                // 1001 marks a mold scan and 1002 a device scan; the same code comes back in
                // onActivityResult and picks the field to fill.
                checkCameraPermission(1001);
                break;
            case R.id.ib_device:
                checkCameraPermission(1002);
                break;
            case R.id.btn_handle:
                // The mold code is checked before the device code, so with both empty only the
                // mold prompt appears.
                if (TextUtils.isEmpty(tvMoldValue.getText().toString())) {
                    ToastHelper.show(this, "请扫模具码");
                } else if (TextUtils.isEmpty(tvDeviceValue.getText().toString())) {
                    ToastHelper.show(this, "请扫设备码");
                } else {
                    // Values are read as displayed, so whatever the scanner returned is sent
                    // unchanged under the keys mold_id and device_id.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mold_id", tvMoldValue.getText().toString());
                    map.put("device_id", tvDeviceValue.getText().toString());
                    presenter.load(this, map, this);
                }

                break;
        }
    }

    /**
     * Only onAllGranted continues to the scanner, forwarding the request code unchanged. A plain
     * denial shows the camera-permission message, while onGranted and onDeniedPermanently do
     * nothing, so the tap then has no visible effect.
     */
    public final void checkCameraPermission(final int requetCode) {
        PermissionManager.getInstance().request(this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                openCaptureActivity(requetCode);
            }

            @Override
            public void onGranted(String... permission) {

            }

            @Override
            public void onDenied(String... permission) {
                ToastHelper.show(MoldDeviceInspectActivity.this, getString(R.string.permisson_camera));
            }

            @Override
            public void onDeniedPermanently(String... permission) {

            }
        });
    }

    /* 打开Camera */
    public final void openCaptureActivity(int requetCode) {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, requetCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan, leave both fields as they were.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String result = data.getExtras().getString("ResultQRCode");
            // A result without a ResultQRCode extra returns early and keeps the previous mold
            // value.
            if (data.getExtras().getString("ResultQRCode") == null) {
                return;
            }
            tvMoldValue.setText(data.getExtras().getString("ResultQRCode"));
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            if (data.getExtras().getString("ResultQRCode") == null) {
                return;
            }
            tvDeviceValue.setText(data.getExtras().getString("ResultQRCode"));
        }
    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.condition_inspect);
        mIbTitleRight.setVisibility(View.GONE);
    }

    /**
     * The success value is ignored; reaching this callback is enough to ask whether to keep
     * inspecting.
     */
    @Override
    public <T> void onBaseMapFourSuccess(T t) {
        showConfirmDialog();
    }

    /* 提示对话框（是否继续点检） */
    public final void showConfirmDialog(){
        // The first listener empties both fields, so the next pair must be scanned from scratch
        // before submit passes its empty checks. The second listener opens InspectListActivity
        // with a title extra and finishes this activity, so Back does not return here.
        DialogUtils.showTwoButtonDialog(mContext,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.condition_inspect_dialog),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> {
                    dialog.dismiss();
                    tvMoldValue.setText("");
                    tvDeviceValue.setText("");
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    Intent intentW = new Intent(this, InspectListActivity.class);
                    intentW.putExtra("TITLE","点检工单");
                    startActivity(intentW);
                    finish();
                });
    }

    @Override
    public <T> void onBaseMapFourFailure(T t) {
        // A null failure value shows nothing; otherwise it is treated as a BaseBean and its
        // message is shown as a toast.
        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.show(mContext, baseBean.message);
        }
    }
}
