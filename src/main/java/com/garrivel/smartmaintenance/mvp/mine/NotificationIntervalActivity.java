/*
 * Lets the user edit the notification interval, shown in seconds and stored in milliseconds under
 * SpHelper.notificationIntervalKey. initData converts the stored value for display, and
 * requestFocus asks for the soft keyboard with SHOW_IMPLICIT. The title back button saves and
 * finishes only when isValidInterval accepts the text, and otherwise shows the time-range toast
 * and stays open.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.util2.ToastHelper;

/**
 * 通知时间间隔
 */
public class NotificationIntervalActivity extends BaseActivity {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.et_interval)
    public EditText etInterval;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_interval;
    }

    @Override
    public void initData() {
        // The long default lets the cast unbox the Object from getPreference; 10000 ms displays as
        // 10, and integer division drops any remainder, e.g. 25500 displays as 25.
        long interval = (long) SpHelper.getPreference(mContext, SpHelper.notificationIntervalKey, 10000L);
        etInterval.setText(interval / 1000 + "");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void requestFocus() {
        InputMethodManager imm = (InputMethodManager) etInterval.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInterval, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                if (isValidInterval(etInterval.getText() + "")) {
                    // Empty input stores the 10000 ms default; otherwise seconds are multiplied by
                    // 1000, e.g. 60 becomes 60000.
                    SpHelper.putPreference(this, SpHelper.notificationIntervalKey, TextUtils.isEmpty(etInterval.getText().toString()) ? 10000L : (Long.valueOf(etInterval.getText().toString()) * 1000));
                    finish();
                } else {
                    ToastHelper.showTextToast(mContext, R.string.time_rang);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.notification_interval_setting);
        mIbBack.setVisibility(View.VISIBLE);
    }

    /**
     * 检验用户设置的值范围是否有效
     */
    public final boolean isValidInterval(String time) {
        // Empty text is checked as 10, matching the default stored for empty input; the accepted
        // range is 0 to 3600 seconds inclusive, e.g. 0 passes and 3601 fails.
        time = TextUtils.isEmpty(time) ? "10" : time;
        if (Long.valueOf(time) < 0) {
            return false;
        }
        if (Long.valueOf(time) > 3600) {
            return false;
        }
        return true;
    }
}
