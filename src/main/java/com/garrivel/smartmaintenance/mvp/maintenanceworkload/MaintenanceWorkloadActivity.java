/*
 * Lets a user split a maintenance job across several people, each with one or more time periods,
 * and return the edited list to the caller. initData unpacks the list, the total minutes, the time
 * bounds and the edit flag from the launching intent. initRecyclerView gives the same workloadList
 * object to AddMaintenancePersonAdapter, so rows edited there and rows appended here share one
 * list. Picking a person starts MaintenancePersonListActivity with request code 11, and
 * onActivityResult writes the choice into the row stored in selectedPosition. Confirm checks every
 * row, then returns the list and the summed minutes with RESULT_OK; when canModify is false,
 * confirm only closes the screen.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceworkload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.AddMaintenancePersonAdapter;
import com.garrivel.smartmaintenance.adapter.AddMaintenanceTimePeriodAdapter;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceWorkloadActivity extends BaseActivity implements AddMaintenanceTimePeriodAdapter.TimePeriodChangeListener {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.rv_maintenance_workload)
    public RecyclerView rvMaintenanceWorkload;
    @BindView(R.id.btn_maintenance_workload_confirm)
    public Button btnMaintenanceWorkloadConfirm;

    public AddMaintenancePersonAdapter personAdapter;
    /**
     * Rows shown by personAdapter; each holds a person's id and name plus its time_list of
     * periods.
     */
    public ArrayList<MaintenanceWorkloadBean> workloadList = new ArrayList<>();

    /**
     * Total minutes as a decimal string; onTimePeriodChanged recomputes it, and confirm returns it
     * under "MAINTENANCE_TIME".
     */
    public String maintenanceTime = "0";
    public String startTime = "";
    public String endTime = "";
    public String maintenanceId = "";
    public boolean canModify = false;
    /**
     * Row whose person is being picked: onPersonSelected sets it and onActivityResult reads it, so
     * one field serves only one pending pick at a time.
     */
    public int selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_workload;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // When the flag is absent the screen is read-only.
        canModify = intent.getBooleanExtra("MAINTENANCE_WORKLOAD_CAN_MODIFIED", false);
        // Without a list extra, every field keeps its default: an empty list, a total of "0",
        // empty bounds and an empty id.
        if (intent.getSerializableExtra("MAINTENANCE_WORKLOAD_LIST") != null) {
            workloadList = (ArrayList<MaintenanceWorkloadBean>) intent.getSerializableExtra("MAINTENANCE_WORKLOAD_LIST");
            maintenanceTime = intent.getStringExtra("MAINTENANCE_WORKLOAD_MAINTENANCE_TIME");
            endTime = intent.getStringExtra("MAINTENANCE_WORKLOAD_END_TIME");
            // The lower bound is the start of the first person's first period, so a passed list
            // needs at least one person with at least one period, or get(0) throws.
            startTime = workloadList.get(0).getTime_list().get(0).getStart_time();

            if (intent.getStringExtra("MAINTENANCE_WORKLOAD_MAINTENANCE_ID") != null) {
                maintenanceId = intent.getStringExtra("MAINTENANCE_WORKLOAD_MAINTENANCE_ID");
            }
        }

        // getStringExtra returns null when the extra is absent; isEmpty treats null as empty, so
        // the button then keeps its layout text.
        if (!TextUtils.isEmpty(maintenanceTime)) {
            btnMaintenanceWorkloadConfirm.setText(String.format(getString(R.string.confirm_maintenance_time), DateUtils.minutesCeil(maintenanceTime)));
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the row unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 11 is the request code used in onPersonSelected; with RESULT_OK the picker is
                // expected to return a non-null data intent holding both extras.
                case 11:
                    workloadList.get(selectedPosition).setMaintenance_user_id(data.getStringExtra("MaintenanceUserId"));
                    workloadList.get(selectedPosition).setMaintenance_user_name(data.getStringExtra("MaintenancePerson"));
                    personAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.maintenance_workload);
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setText(R.string.add_maintenance_person);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity(this);
        initRecyclerView();
    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.btn_maintenance_workload_confirm})
    public void onViewClicked(View view) {
        // Taps that come too quickly after a previous one are ignored.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;

            case R.id.btn_maintenance_workload_confirm:
                // In read-only mode confirm closes the screen without setting a result.
                if (!canModify) {
                    finish();
                    return;
                }

                // First pass: every row needs a person, and every period needs a start, an end and
                // a duration. The first gap found shows a toast and returns nothing.
                for (MaintenanceWorkloadBean maintenanceWorkloadBean : workloadList) {
                    if (TextUtils.isEmpty(maintenanceWorkloadBean.getMaintenance_user_id())) {
                        ToastHelper.showTextToast(MaintenanceWorkloadActivity.this, "内容未填写完成");
                        return;
                    }
                    for (TimeInfoBean timeInfoBean : maintenanceWorkloadBean.getTime_list()) {
                        if (TextUtils.isEmpty(timeInfoBean.getStart_time())
                                || TextUtils.isEmpty(timeInfoBean.getEnd_time())
                                || TextUtils.isEmpty(timeInfoBean.getMaintenance_time())) {
                            ToastHelper.showTextToast(MaintenanceWorkloadActivity.this, "内容未填写完成");
                            return;
                        }
                    }
                }

                // The overlap check runs only after all fields are filled, so DateUtils.hasOverlap
                // sees complete periods. It checks each person's own list only, so two different
                // people may have the same period.
                for (MaintenanceWorkloadBean maintenanceWorkloadBean : workloadList) {
                    if (DateUtils.hasOverlap(maintenanceWorkloadBean.getTime_list())) {
                        ToastHelper.showTextToast(MaintenanceWorkloadActivity.this, maintenanceWorkloadBean.getMaintenance_user_name() + "的时间区间重复");
                        return;
                    }
                }

                Intent intent = new Intent();
                // The caller gets back the same list object the adapter edited, with all person
                // and period changes.
                intent.putExtra("MAINTENANCE_WORKLOAD", workloadList);
                intent.putExtra("MAINTENANCE_TIME", maintenanceTime);

                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.tv_action:
                // Adding people is allowed only when the screen is editable.
                if (!canModify) return;
                addWorkload();
                break;
        }
    }

    /**
     * Appends a row with one empty period so the adapter has a period to edit. position equals
     * size, so add(position, ...) appends: with 2 rows the new one goes to index 2, and the list
     * scrolls there.
     */
    public final void addWorkload() {
        int position = workloadList.size();
        MaintenanceWorkloadBean newMaintenanceWorkloadBean = new MaintenanceWorkloadBean();
        List<TimeInfoBean> timeInfoList = new ArrayList<>();
        timeInfoList.add(new TimeInfoBean());
        newMaintenanceWorkloadBean.setTime_list(timeInfoList);
        workloadList.add(position, newMaintenanceWorkloadBean);
        personAdapter.notifyItemInserted(position);
        rvMaintenanceWorkload.scrollToPosition(workloadList.size() - 1);
        personAdapter.notifyDataSetChanged();
    }

    public final void initRecyclerView() {
        // Reads canModify, startTime, endTime and maintenanceId, so those must be set before this
        // runs. The lower and upper limits give the adapter the allowed range for periods.
        personAdapter = new AddMaintenancePersonAdapter(this, workloadList);
        rvMaintenanceWorkload.setAdapter(personAdapter);
        personAdapter.setEditable(canModify);
        personAdapter.setLowerLimit(startTime);
        personAdapter.setUpperLimit(endTime);
        personAdapter.setMaintenanceId(maintenanceId);
        personAdapter.setPersonListener(new AddMaintenancePersonAdapter.PersonSelectListener() {
            @Override
            public void onPersonSelected(int position) {
                selectedPosition = position;

                // Collects every assigned user id, including the current row's own, so the picker
                // can exclude people already used. "SELECT" separately passes the current row's
                // id.
                ArrayList<String> exceptList = new ArrayList<>();
                for (MaintenanceWorkloadBean maintenanceWorkloadBean : workloadList) {
                    if (!TextUtils.isEmpty(maintenanceWorkloadBean.getMaintenance_user_id()))
                        exceptList.add(maintenanceWorkloadBean.getMaintenance_user_id());
                }

                Intent intent = new Intent(MaintenanceWorkloadActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("FROM", "maintenanceworkload");
                intent.putExtra("TITLE", getResources().getString(R.string.please_choose_maintenance_person));
                intent.putExtra("SELECT", workloadList.get(selectedPosition).getMaintenance_user_id());
                intent.putExtra("CAN_NOT_SELECT", exceptList);
                startActivityForResult(intent, 11);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMaintenanceWorkload.setLayoutManager(layoutManager);
    }

    @Override
    public void onTimePeriodChanged() {
        // Total maintenance time over every person's time periods
        long sum = 0;
        // Blank durations are skipped, and a non-numeric one makes Long.valueOf throw
        // NumberFormatException. Example: periods "30", "45" and "" give sum 75, so
        // maintenanceTime becomes "75".
        for (MaintenanceWorkloadBean maintenanceWorkloadBean : workloadList) {
            for (TimeInfoBean timeInfoBean : maintenanceWorkloadBean.getTime_list()) {
                if (!TextUtils.isEmpty(timeInfoBean.getMaintenance_time())) {
                    sum += Long.valueOf(timeInfoBean.getMaintenance_time());
                }
            }
        }
        String totalTime = String.valueOf(sum);
        maintenanceTime = totalTime;
        btnMaintenanceWorkloadConfirm.setText(String.format(getString(R.string.confirm_maintenance_time), DateUtils.minutesCeil(totalTime)));
    }
}
