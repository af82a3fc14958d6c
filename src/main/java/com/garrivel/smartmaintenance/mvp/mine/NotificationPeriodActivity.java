/*
 * Lets the user pick a daily notification window as two "HH:mm" strings and keeps them in shared
 * preferences under SpHelper.notificationPeriodStartKey and SpHelper.notificationPeriodEndKey.
 * initData fills the two text views from the stored values, with defaults of 08:30 and 17:30.
 * Tapping a time opens a 24-hour TimePickerDialog, and the chosen time is written only into the
 * matching text view. Nothing is saved until the title-bar back button is pressed. That button
 * checks the order of the two shown times, then either stores both and finishes, or shows a toast
 * and keeps the screen open.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.SpHelper;
import app.util2.ToastHelper;

/**
 * 通知时间段设置
 */
public class NotificationPeriodActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;

    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_period;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // These defaults match the fallbacks in isValidTimeRange and in the save branch, so a
        // first visit both shows and saves 08:30 to 17:30.
        String start = (String) SpHelper.getPreference(mContext, SpHelper.notificationPeriodStartKey, "08:30");
        String end = (String) SpHelper.getPreference(mContext, SpHelper.notificationPeriodEndKey, "17:30");
        tvStartTime.setText(start);
        tvEndTime.setText(end);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.ib_title_left, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        // Returns early on a rapid repeat click, so a double tap cannot open two pickers or save
        // twice.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                // Validation runs on the displayed text, not on the stored values, so picker
                // choices not yet saved are what get checked and then written.
                if (isValidTimeRange(tvStartTime.getText().toString(), tvEndTime.getText().toString())) {
                    // save
                    if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                        SpHelper.putPreference(this, SpHelper.notificationPeriodStartKey, "08:30");
                    } else {
                        SpHelper.putPreference(this, SpHelper.notificationPeriodStartKey, tvStartTime.getText().toString());
                    }

                    // As with the start time, empty text falls back to the same default
                    // isValidTimeRange uses, so the stored pair is exactly the pair that was
                    // validated.
                    if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        SpHelper.putPreference(this, SpHelper.notificationPeriodEndKey, "17:30");
                    } else {
                        SpHelper.putPreference(this, SpHelper.notificationPeriodEndKey, tvEndTime.getText().toString());
                    }


                    finish();
                } else {
                    // When the check fails nothing is written and the screen stays open, so the
                    // user can adjust either time and press back again.
                    ToastHelper.showTextToast(mContext, R.string.end_time_big_start_time);
                }

                break;
            case R.id.tv_start_time:
                showStartTimePicker();
                break;
            case R.id.tv_end_time:
                showEndTimePicker();
                break;
        }
    }

    /**
     * 有效时间范围判断.
     * <p>
     * Empty values fall back to 08:30 and 17:30.
     */
    public final boolean isValidTimeRange(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime)) {
            startTime = "08:30";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = "17:30";
        }
        // The result comes from DateUtils.isOrdered with the pattern HH:mm, so both strings are
        // expected in that form, which onTimeSet always produces.
        return DateUtils.isOrdered(startTime, endTime, "HH:mm");
    }

    @Override
    public void initTitleBar() {
        tvTitle.setText(R.string.notification_period_setting);
        mIbBack.setVisibility(View.VISIBLE);
    }

    public final void showStartTimePicker() {
        // The picker opens at the stored start time, not the text view's current value, so a time
        // picked but not yet saved is not the starting position when the picker is reopened. The
        // stored string must contain a colon: "08:30" splits into hour 8 and minute 30, while a
        // value without one throws on index 1.
        String startTime = (String) SpHelper.getPreference(mContext, SpHelper.notificationPeriodStartKey, "08:30");
        int hourOfDay = Integer.parseInt(startTime.split(":")[0]);
        int minute = Integer.parseInt(startTime.split(":")[1]);

        // The final constructor argument true selects 24-hour mode, so hourOfDay arrives in the
        // range 0 to 23.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = String.valueOf(hourOfDay);
                String m = String.valueOf(minute);
                // Pads single digits so the text keeps the HH:mm form that isValidTimeRange
                // parses; for example, hour 9 and minute 5 become "09:05".
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (m.length() == 1) {
                    m = "0" + m;
                }
                tvStartTime.setText(hour + ":" + m);
            }
        }, hourOfDay, minute, true);
        timePickerDialog.show();
    }

    public final void showEndTimePicker() {
        // Works like showStartTimePicker but reads the stored end time, with a default of 17:30,
        // and its listener writes only tvEndTime.
        String endTime = (String) SpHelper.getPreference(mContext, SpHelper.notificationPeriodEndKey, "17:30");
        int hourOfDay = Integer.parseInt(endTime.split(":")[0]);
        int minute = Integer.parseInt(endTime.split(":")[1]);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = String.valueOf(hourOfDay);
                String m = String.valueOf(minute);
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (m.length() == 1) {
                    m = "0" + m;
                }
                tvEndTime.setText(hour + ":" + m);
            }
        }, hourOfDay, minute, true);
        timePickerDialog.show();
    }
}
