/*
 * Lets the user switch do-not-disturb mode on or off and edit its time periods, loading the saved
 * settings when the screen opens and saving them back. onCreate calls loadDndMode, and onSuccess28
 * fills the switch, the period panel and timePeriods from the response. The confirm views act on
 * the switch state. When it is off, they save at once. When it is on, they validate each period
 * locally, ask checkPresenter about conflicts, and save only if the answer is the string "true".
 * The same timePeriods list object is handed to the adapter, the check request and the save
 * request.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.AddDndPeriodAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.GetDNDModeResponse;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.garrivel.smartmaintenance.bean.request.CheckDndTimesRequest;
import com.garrivel.smartmaintenance.bean.request.SaveDndModeRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.presenter.CheckDndTimesApi;
import app.presenter.DndModeRequester;
import app.presenter.DndModeSaveLoader;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the callback for all three presenters. Judging by what each method does, onSuccess28
 * takes the loaded settings, onSuccess takes the conflict-check answer and onSuccess27 takes the
 * save result. The three failure callbacks each dismiss the loading dialog and toast the BaseBean
 * message when one is given.
 */
public class DNDModeSettingActivity extends BaseActivity implements DndModeRequester.DndModeCallback, DndModeSaveLoader.DndModeSaveCallback, CheckDndTimesApi.CheckDndTimesCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.switch_dnd_mode)
    public SwitchCompat switchDndMode;
    @BindView(R.id.ll_dnd_time)
    public LinearLayoutCompat llDndTime;
    @BindView(R.id.rv_time_period)
    public RecyclerView rvTimePeriod;
    public AddDndPeriodAdapter periodAdapter;
    /**
     * Rows shown by periodAdapter. The list starts empty, is filled by onSuccess28, grows from the
     * add row and shrinks through the adapter's delete callback.
     */
    public List<TimeInfoBean> timePeriods = new ArrayList<>();
    public DndModeRequester loadPresenter;
    public DndModeSaveLoader savePresenter;
    public CheckDndTimesApi checkPresenter;
    /**
     * Mirrors the switch. It decides whether confirm runs validation and the conflict check, and
     * whether the save request carries periods. It stays false until the loaded settings arrive or
     * the user toggles the switch.
     */
    public boolean dndEnabled = false;

    @Override
    public void initPresenter() {
        loadPresenter = new DndModeRequester();
        savePresenter = new DndModeSaveLoader();
        checkPresenter = new CheckDndTimesApi();
    }

    @Override
    public void initTitle() {
        tvTitle.setText(R.string.dnd_period_setting);
        mIbBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dndmode_setting;
    }

    @Override
    public void initView() {
        // setChecked calls in onSuccess28 also pass through this listener whenever they change the
        // switch state, so dndEnabled and the panel stay in step either way.
        switchDndMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dndEnabled = isChecked;
            llDndTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // 初始化时间段
        periodAdapter = new AddDndPeriodAdapter(this, timePeriods);
        rvTimePeriod.setAdapter(periodAdapter);
        LinearLayoutManager linearLay = new LinearLayoutManager(this);
        linearLay.setOrientation(LinearLayoutManager.VERTICAL);
        rvTimePeriod.setLayoutManager(linearLay);
        // The adapter reports which bean to delete. The row is removed at the position the adapter
        // gives for that bean, and then the whole list is redrawn.
        periodAdapter.setDeleteListener(new AddDndPeriodAdapter.OnDeleteListener() {
            @Override
            public void onDelete(TimeInfoBean bean) {
                timePeriods.remove(periodAdapter.getItemPosition(bean));
                periodAdapter.notifyItemRemoved(periodAdapter.getItemPosition(bean));
                periodAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadDndMode calls loadPresenter, so it relies on initPresenter having assigned it by
        // this point.
        setupActivity(this);
        loadDndMode();
    }

    @OnClick({R.id.ib_title_left, R.id.rl_add_time_period, R.id.ll_confirm, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as too fast are ignored, so a double tap does not add two
        // periods or start the confirm flow twice.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.rl_add_time_period:
                // New periods always go at the end: with 2 periods the new one lands at position
                // 2, and the list scrolls to it.
                TimeInfoBean timeInfoBean = new TimeInfoBean();
                int position = timePeriods.size();
                timePeriods.add(position, timeInfoBean);
                periodAdapter.notifyItemInserted(position);
                rvTimePeriod.scrollToPosition(timePeriods.size() - 1);
                periodAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_confirm:
            case R.id.btn_confirm:
                // With the mode on, periods must pass both local validation and the server check.
                // With it off, the save goes out with no periods.
                if (dndEnabled) {
                    if (validatePeriods()) {
                        return; // 验证失败直接返回
                    }
                    submitCheckRequest();
                } else {
                    saveDndMode();
                }
                break;

        }
    }

    /**
     * Sends the whole period list for a conflict check; onSuccess receives the answer.
     */
    public final void submitCheckRequest() {
        CheckDndTimesRequest request = new CheckDndTimesRequest();
        request.setNotdisturb_times(timePeriods);
        checkPresenter.checkDndTimes(this, request, this);
    }

    /**
     * Reads the user id from preferences, falling back to an empty string. The loading dialog
     * stays up until a callback dismisses it.
     */
    public final void loadDndMode() {
        LoadingDialog.showLoading(this);
        String loginId = (String) SpHelper.getPreference(context, "PREF_USER_ID", "");
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("user_id", loginId);
        loadPresenter.request(this, userMap, this);
    }

    @Override
    public <T> void onSuccess28(T ext) {
        LoadingDialog.dismissLoading();
        GetDNDModeResponse dndModeResponse = (GetDNDModeResponse) ext;
        dndEnabled = dndModeResponse.is_start_notdisturb;
        if (dndModeResponse.is_start_notdisturb) {
            switchDndMode.setChecked(true);
            llDndTime.setVisibility(View.VISIBLE);
        } else {
            switchDndMode.setChecked(false);
            llDndTime.setVisibility(View.GONE);
        }
        // If the server has no periods, one default 8:30–17:30 period is offered. Otherwise the
        // returned periods are appended to timePeriods.
        List<TimeInfoBean> timeInfoBeans = dndModeResponse.getNotdisturb_times();
        if (timeInfoBeans.size() <= 0) {
            TimeInfoBean timeInfoBean = new TimeInfoBean();
            timeInfoBean.setStart_time("8:30");
            timeInfoBean.setEnd_time("17:30");
            timePeriods.add(timeInfoBean);
        } else {
            timePeriods.addAll(timeInfoBeans);
        }
        periodAdapter.notifyDataSetChanged();
    }

    @Override
    public <T> void onFailure(T ext) {
        LoadingDialog.dismissLoading();
        if (ext != null) {
            BaseBean errMsg = (BaseBean) ext;
            ToastHelper.showTextToast(context, errMsg.message);
        }
    }

    /**
     * Stops at the first period with an empty start, an empty end, or equal start and end, toasts
     * the reason and returns true. It returns false when every period passes, including when the
     * list is empty. Times are compared as plain strings, so "8:30" and "08:30" count as
     * different.
     */
    public final boolean validatePeriods() {
        for (TimeInfoBean bean : timePeriods) {
            if (TextUtils.isEmpty(bean.getStart_time())) {
                ToastHelper.showTextToast(this, "开始时间不能为空");
                return true; // 验证失败
            }
            if (TextUtils.isEmpty(bean.getEnd_time())) {
                ToastHelper.showTextToast(this, "结束时间不能为空");
                return true; // 验证失败
            }
            if (bean.getStart_time().equals(bean.getEnd_time())) {
                ToastHelper.showTextToast(this, "同一时间段内，开始时间和结束时间不能相同");
                return true; // 验证失败
            }
        }
        return false; // 验证通过
    }

    @Override
    public <T> void onSuccess(T ext) {
        // Only the exact string "true" allows the save. Any other answer, null included, is
        // reported as a conflict.
        String checkResult = (String) ext;
        if ("true".equals(checkResult)) { // 后台判定可以保存
            saveDndMode();
        } else {
            ToastHelper.showSuccessToast(this, "勿扰时段有冲突");
        }

    }

    /**
     * 保存勿扰模式提交
     */
    public final void saveDndMode() {
        LoadingDialog.showLoading(this);
        String userId = (String) SpHelper.getPreference(context, "PREF_USER_ID", "");
        SaveDndModeRequest request = new SaveDndModeRequest();
        request.setUser_id(userId);
        request.setIs_start_notdisturb(dndEnabled);
        // Periods are attached only when the mode is on, so turning it off saves just the flag.
        if (dndEnabled) {
            request.setNotdisturb_times(timePeriods);
        }
        savePresenter.load(this, request, this);
    }

    @Override
    public <T> void onSuccess27(T ext) {
        // After a successful save the screen closes, so opening it again reloads the settings from
        // the server.
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "保存成功");
        finish();
    }

    @Override
    public <T> void onFailure30(T ext) {
        LoadingDialog.dismissLoading();
        if (ext != null) {
            BaseBean errMsg = (BaseBean) ext;
            ToastHelper.showTextToast(context, errMsg.message);
        }
    }

    @Override
    public <T> void onFailure29(T ext) {
        LoadingDialog.dismissLoading();
        if (ext != null) {
            BaseBean errMsg = (BaseBean) ext;
            ToastHelper.showTextToast(context, errMsg.message);
        }
    }
}
