/*
 * Shows read-only details of one inspection device passed in through the intent. readIntentExtras
 * takes the Serializable DEVICE_INFO extra. onCreate binds the views and then copies the device's
 * name, type, id, place and department into their text views. The back button closes the screen.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;

/**
 * 巡检设备信息页
 */
public class InspectDeviceInfoActivity extends BaseActivity {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_name_value)
    public TextView tvName;

    @BindView(R.id.tv_wb_type_value)
    public TextView tvWbType;

    @BindView(R.id.tv_access_code_value)
    public TextView tvCode;

    @BindView(R.id.tv_location_value)
    public TextView tvLocation;

    @BindView(R.id.tv_dept_value)
    public TextView tvDept;

    public InspectDeviceInfo deviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_device_info;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // Leaves deviceInfo null when the extra is missing.
        if (intent.getSerializableExtra("DEVICE_INFO") != null) {
            deviceInfo = (InspectDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        }
    }

    @Override
    public void initPresenters() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before fillDeviceInfo, which writes into the bound text views.
        bindViews(this);
        fillDeviceInfo();
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored.
        if (ClickFilter.isFastClick())
            return;

        int viewId = view.getId();
        if (viewId == R.id.ib_title_left) {
            finish();
        }
    }

    @Override
    public void initTitleBar() {
        mIbBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.access_info);
    }

    /**
     * Each value is written only when it is non-empty, so a null or empty value leaves the text
     * from the layout in place. For example, an empty department name leaves tvDept unchanged.
     */
    public void fillDeviceInfo() {
        if (!TextUtils.isEmpty(deviceInfo.getDevice_name())) {
            tvName.setText(deviceInfo.getDevice_name());
        }
        if (!TextUtils.isEmpty(deviceInfo.getDevice_type_name())) {
            tvWbType.setText(deviceInfo.getDevice_type_name());
        }
        if (!TextUtils.isEmpty(deviceInfo.getDevice_id())) {
            tvCode.setText(deviceInfo.getDevice_id());
        }
        if (!TextUtils.isEmpty(deviceInfo.getDevice_place())) {
            tvLocation.setText(deviceInfo.getDevice_place());
        }
        if (!TextUtils.isEmpty(deviceInfo.getDept_name())) {
            tvDept.setText(deviceInfo.getDept_name());
        }
    }
}
