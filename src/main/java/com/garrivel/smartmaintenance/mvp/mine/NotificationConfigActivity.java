/*
 * Settings hub for notifications. The title back button and three rows all route through
 * onViewClicked, which either closes the screen or opens the period, duration or interval screen
 * with an explicit Intent. A tap is dropped while ClickFilter.isFastClick reports true. initData,
 * initListener and requestFocus are left empty because the screen loads no data and has no input
 * field.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;

/**
 * 通知配置设置
 */
public class NotificationConfigActivity extends BaseActivity {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_config;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void requestFocus() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
    }

    @OnClick({R.id.ib_title_left, R.id.rl_period_setting, R.id.rl_duration_setting, R.id.rl_interval_setting})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Each bound row id maps to one destination activity, and an unmatched id falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.rl_period_setting:
                // This screen is not finished, so returning from a settings screen lands back
                // here.
                startActivity(new Intent(this, NotificationPeriodActivity.class));
                break;
            case R.id.rl_duration_setting:
                startActivity(new Intent(this, NotificationDurationActivity.class));
                break;
            case R.id.rl_interval_setting:
                startActivity(new Intent(this, NotificationIntervalActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.notification_config);
        mIbBack.setVisibility(View.VISIBLE);
    }
}
