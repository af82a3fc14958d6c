/*
 * Adjusts an inspection plan's assigned users and its start and end dates. onCreate loads the
 * current plan for the inspect id and status from the Intent. The loaded result fills userIds,
 * userNames and the two time strings, which the user chooser and the two date pickers then change.
 * Confirm sends those same fields through updatePresenter. The update callback then returns them,
 * together with the server's update time, as the activity result and finishes. The load reports
 * back through onSuccess21/onFailure22 (GetUpdateInspectPlanResponse); the update reports through
 * onSuccess/onFailure (InspectPlanResponse).
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.GetUpdateInspectPlanResponse;
import com.garrivel.smartmaintenance.bean.InspectPlanResponse;
import com.garrivel.smartmaintenance.bean.request.UpdateInspectPlanRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.presenter.InspectPlanApi;
import app.presenter.UpdateInspectPlanLoader;
import app.util2.DateUtils;
import app.util2.LoadingDialog;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

public class InspectAdjustmentActivity extends BaseActivity implements UpdateInspectPlanLoader.UpdateInspectPlanCallback, InspectPlanApi.InspectPlanCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.tv_plan_time_value)
    public TextView tvPlanTime;
    @BindView(R.id.tv_end_time_value)
    public TextView tvEndTime;
    @BindView(R.id.tv_plan_user_value)
    public TextView tvPlanUser;

    /**
     * These stay "" when the Intent lacks them, so the load parameters and the update request
     * never receive null from here.
     */
    public String inspectId = "";
    public String inspectStatus = "";

    public UpdateInspectPlanLoader queryPresenter;
    public InspectPlanApi updatePresenter;

    /**
     * userIds and userNames are parallel arrays. They are filled by the load or by the user
     * chooser, and either can be null until one of those succeeds.
     */
    public String[] userIds;
    public String[] userNames;
    /**
     * Hold the values from DateUtils.parseToMillis or from the load. An empty value means unset,
     * and showDatePicker then skips the ordering check against it.
     */
    public String planStartTime = "";
    public String planEndTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_adjustment;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("INSPECT_ID") != null) {
            inspectId = intent.getStringExtra("INSPECT_ID");
        }
        if (intent.getStringExtra("INSPECT_STATUS") != null) {
            inspectStatus = intent.getStringExtra("INSPECT_STATUS");
        }
    }

    @Override
    public void initPresenter() {
        queryPresenter = new UpdateInspectPlanLoader();
        updatePresenter = new InspectPlanApi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.order_adjustment);
        mIbTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        // Fetches the current plan as soon as the screen is created; a loading dialog stays up
        // until onSuccess21 or onFailure22.
        loadDetail();
    }

    @OnClick({R.id.ib_title_left, R.id.tv_plan_user_value, R.id.btn_confirm_update, R.id.tv_plan_time_value, R.id.tv_end_time_value})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_plan_user_value:
                Intent intent = new Intent(this, ChooseInspectPlanUserActivity.class);
                // Passes the current ids so the chooser can show them as chosen. The reply comes
                // back to onActivityResult under request code 1001.
                intent.putExtra("SELECTED_INSPECT_PLAN_USER", (Serializable) userIds);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_plan_time_value:
                //  计划时间
                showDatePicker("start");
                break;
            case R.id.tv_end_time_value:
                // 结束时间
                showDatePicker("end");
                break;
            case R.id.btn_confirm_update:
                // 提交
                LoadingDialog.showLoading(InspectAdjustmentActivity.this);
                UpdateInspectPlanRequest request = new UpdateInspectPlanRequest();
                request.setInspect_id(inspectId);
                request.setInspect_status(inspectStatus);
                request.setUser_id(userIds);
                request.setPlan_start_time(planStartTime);
                request.setPlan_end_time(planEndTime);
                updatePresenter.updateInspectPlan(InspectAdjustmentActivity.this, request, this);
                break;
        }
    }

    public final void loadDetail() {
        LoadingDialog.showLoading(InspectAdjustmentActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("inspect_id", inspectId);
        params.put("inspect_status", inspectStatus);
        queryPresenter.load(this, params, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed reply to request 1001 replaces the users. Ids and names arrive as two
        // separate arrays.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                userIds = (String[]) data.getSerializableExtra("SELECTED_INSPECT_PLAN_USER_ID");
                userNames = (String[]) data.getSerializableExtra("SELECTED_INSPECT_PLAN_USER_NAME");
                updateUserText();
            }
        }
    }

    /**
     * 显示日期选择框
     */
    public final void showDatePicker(final String type) {
        Calendar calendar = Calendar.getInstance();
        int year = 0;
        int month = 0;
        int day = 0;
        // Seeds the picker from the field being edited. The formatted time is split on "-": year
        // first, then month minus one because DatePickerDialog counts months from 0, then the day
        // up to the first space. An unset field falls back to today.
        String time = "start".equals(type) ? planStartTime : planEndTime;
        if (!TextUtils.isEmpty(time)) {
            String[] t = DateUtils.formatMillisAsMinute(time).split("-");
            year = Integer.parseInt(t[0]);
            month = Integer.parseInt(t[1]) - 1;
            day = Integer.parseInt(t[2].split(" ")[0]);
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // ++month turns the picker's zero-based month into a one-based one; picker month 0
                // becomes "-1-". The texts built below reuse the incremented value.
                String time = year + "-" + ++month + "-" + dayOfMonth;
                if ("start".equals(type)) {
                    // With no end date set there is nothing to compare against, so the start is
                    // accepted as picked.
                    if (TextUtils.isEmpty(planEndTime)) {
                        tvPlanTime.setText(year + "-" + (month) + "-" + dayOfMonth);
                        planStartTime = DateUtils.parseToMillis(tvPlanTime.getText().toString(), "yyyy-MM-dd");
                        return;
                    }
                    // The new start is accepted only when DateUtils.isOrdered approves it against
                    // the end date shown. Otherwise a toast appears and both the text and
                    // planStartTime stay unchanged.
                    if (DateUtils.isOrdered(time, tvEndTime.getText().toString(), "yyyy-MM-dd")) {
                        tvPlanTime.setText(year + "-" + (month) + "-" + dayOfMonth);
                        planStartTime = DateUtils.parseToMillis(tvPlanTime.getText().toString(), "yyyy-MM-dd");
                    } else {
                        ToastHelper.showTextToast(InspectAdjustmentActivity.this, "开始时间不能大于结束时间");
                    }
                } else if ("end".equals(type)) {
                    if (TextUtils.isEmpty(planStartTime)) {
                        tvEndTime.setText(year + "-" + (month) + "-" + dayOfMonth);
                        planEndTime = DateUtils.parseToMillis(tvEndTime.getText().toString(), "yyyy-MM-dd");
                        return;
                    }
                    // Mirrors the start case: the shown start text is compared against the new
                    // end.
                    if (DateUtils.isOrdered(tvPlanTime.getText().toString(), time, "yyyy-MM-dd")) {
                        tvEndTime.setText(year + "-" + (month) + "-" + dayOfMonth);
                        planEndTime = DateUtils.parseToMillis(tvEndTime.getText().toString(), "yyyy-MM-dd");
                    } else {
                        ToastHelper.showTextToast(InspectAdjustmentActivity.this, "结束时间需要大于开始时间");
                    }
                }
            }
        }, year, month, day).show();
    }


    public final void updateUserText() {
        // One name is shown as is. Three names show the first name followed by "等3人". Null or
        // empty shows nothing.
        if (null != userNames && userNames.length == 1) {
            tvPlanUser.setText(userNames[0]);
        } else if (null != userNames && userNames.length > 1) {
            tvPlanUser.setText(userNames[0] + "等" + userNames.length + "人");
        } else {
            tvPlanUser.setText("");
        }
    }

    @Override
    public <T> void onSuccess21(T result) {
        // 加载数据成功的回调
        LoadingDialog.dismissLoading();
        // Copies the loaded plan into the fields the pickers and confirm use. Empty times leave
        // their text views untouched.
        GetUpdateInspectPlanResponse response = ((GetUpdateInspectPlanResponse) result);
        this.userIds = response.getUser_id();
        this.userNames = response.getUser_name();
        this.planStartTime = response.getPlan_start_time();
        this.planEndTime = response.getPlan_end_time();
        if (!TextUtils.isEmpty(planStartTime)) {
            tvPlanTime.setText(DateUtils.formatMillisAsDay(planStartTime));
        }
        if (!TextUtils.isEmpty(planEndTime)) {
            tvEndTime.setText(DateUtils.formatMillisAsDay(planEndTime));
        }
        updateUserText();
    }

    @Override
    public <T> void onFailure22(T error) {
        LoadingDialog.dismissLoading();
        // The error is treated as a BaseBean and its message is toasted. A null error only closes
        // the dialog.
        if (error != null) {
            BaseBean errorCode = (BaseBean) error;
            ToastHelper.showTextToast(mContext, errorCode.message);
        }
    }

    @Override
    public <T> void onSuccess(T result) {
        // 更新成功
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(mContext, getString(R.string.adjustment_success));
        Intent intent = new Intent();
        // Returns the values that were submitted, plus the server's update time, so the caller can
        // refresh without reloading.
        intent.putExtra("USERID", userIds);
        intent.putExtra("USERNAME", userNames);
        intent.putExtra("STARTTIME", planStartTime);
        intent.putExtra("ENDTIME", planEndTime);
        intent.putExtra("SYS_UPDATE_TIME", ((InspectPlanResponse) result).getSys_update_time());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public <T> void onFailure(T error) {
        LoadingDialog.dismissLoading();
        if (error != null) {
            BaseBean errorCode = (BaseBean) error;
            ToastHelper.showTextToast(mContext, errorCode.message);
        }
    }
}
