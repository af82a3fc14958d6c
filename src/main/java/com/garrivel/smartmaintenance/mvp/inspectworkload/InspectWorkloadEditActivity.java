/*
 * Edits the inspection workload: a list of MaintenanceWorkloadBean entries, each an inspector with
 * a list of TimeInfoBean periods. initData copies the incoming list and total time from the
 * intent, and initRecyclerView then hands workloadList and the first period's start to
 * AddInspectPersonAdapter. Tapping a row's person opens MaintenancePersonListActivity with request
 * code 11, and the answer is written into the row remembered in selectedPosition. Period edits
 * call onTimePeriodChanged, which recomputes the total shown on the confirm button. Confirm checks
 * every entry for completeness, then each inspector's periods for overlap, and only then returns
 * the list.
 */
package com.garrivel.smartmaintenance.mvp.inspectworkload;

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
import com.garrivel.smartmaintenance.adapter.AddInspectPersonAdapter;
import com.garrivel.smartmaintenance.adapter.AddInspectTimePeriodAdapter;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;

import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 点检工时编辑: one entry per inspector, each with one or more time periods. Opened from
 * InspectWorkloadActivity and InspectWorkloadFragment; on confirm the list goes back under
 * "INSPECT_WORKLOAD" and the total seconds under "INSPECT_TIME".
 */
public class InspectWorkloadEditActivity extends BaseActivity implements AddInspectTimePeriodAdapter.TimePeriodListener {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.rv_inspect_workload)
    public RecyclerView rvInspectWorkload;
    @BindView(R.id.btn_inspect_workload_confirm)
    public Button btnInspectWorkloadConfirm;

    public AddInspectPersonAdapter personAdapter;
    /**
     * Replaced in initData by a copy of the intent's list before the adapter is built with it;
     * addWorkload and the person result then change this same list.
     */
    public ArrayList<MaintenanceWorkloadBean> workloadList = new ArrayList<>();
    /**
     * Total of all periods' inspect_time as a decimal string. It stays "0" when no list is passed,
     * and it becomes null if a list arrives without "INSPECT_WORKLOAD_INSPECT_TIME"; the isEmpty
     * check before formatting covers that case.
     */
    public String inspectTime = "0";
    public String startTime = "";
    /**
     * False unless the caller sets "INSPECT_WORKLOAD_CAN_MODIFIED"; when false, adding is ignored
     * and confirm only closes the screen.
     */
    public boolean canModify = false;
    /**
     * Set in onPersonClick and read when the person result arrives, so only one pending pick is
     * tracked at a time.
     */
    public int selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_workload_edit;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        canModify = intent.getBooleanExtra("INSPECT_WORKLOAD_CAN_MODIFIED", false);
        if (intent.getSerializableExtra("INSPECT_WORKLOAD_LIST") != null) {
            workloadList = new ArrayList<>((List<MaintenanceWorkloadBean>) intent.getSerializableExtra("INSPECT_WORKLOAD_LIST"));
            inspectTime = intent.getStringExtra("INSPECT_WORKLOAD_INSPECT_TIME");
            // Both the outer list and the first entry's periods may be empty, so each is checked
            // before the start time is read; startTime otherwise stays "".
            if (workloadList.size() > 0 && workloadList.get(0).getTime_list() != null
                    && workloadList.get(0).getTime_list().size() > 0) {
                startTime = workloadList.get(0).getTime_list().get(0).getStart_time();
            }
        }
        if (!TextUtils.isEmpty(inspectTime)) {
            // This touches btnInspectWorkloadConfirm, so the views must already be bound when
            // initData runs.
            btnInspectWorkloadConfirm.setText(String.format(getString(R.string.confirm_maintenance_time), DateUtils.minutesCeil(inspectTime)));
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.inspect_workload);
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setText(R.string.add_inspect_person);
        mTvAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity(this);
        initRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null intent leaves the row unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 11 && data != null) {
            workloadList.get(selectedPosition).setInspect_user_id(data.getStringExtra("MaintenanceUserId"));
            workloadList.get(selectedPosition).setInspect_user_name(data.getStringExtra("MaintenancePerson"));
            personAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.btn_inspect_workload_confirm})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_action:
                // Adding is ignored on a read-only screen, in line with the adapter being built
                // with setEditable(canModify).
                if (!canModify) return;
                addWorkload();
                break;
            case R.id.btn_inspect_workload_confirm:
                // Read-only: confirm only closes, the caller keeps its values.
                if (!canModify) {
                    finish();
                    return;
                }
                // Completeness pass: each entry needs an inspector id and a time list, and each
                // period needs a start, an end and an inspect_time. The first gap found stops the
                // confirm with a toast. An empty time list, or an empty workloadList, passes this
                // check.
                for (MaintenanceWorkloadBean workload : workloadList) {
                    if (TextUtils.isEmpty(workload.getInspect_user_id()) || workload.getTime_list() == null) {
                        ToastHelper.showTextToast(this, "内容未填写完成");
                        return;
                    }
                    for (TimeInfoBean time : workload.getTime_list()) {
                        if (TextUtils.isEmpty(time.getStart_time()) || TextUtils.isEmpty(time.getEnd_time())
                                || TextUtils.isEmpty(time.getInspect_time())) {
                            ToastHelper.showTextToast(this, "内容未填写完成");
                            return;
                        }
                    }
                }
                // Runs only after every period is complete. It compares periods within one
                // inspector only, so two inspectors may share a time span.
                for (MaintenanceWorkloadBean workload : workloadList) {
                    if (DateUtils.hasOverlap(workload.getTime_list())) {
                        ToastHelper.showTextToast(this, workload.getInspect_user_name() + "的时间区间重复");
                        return;
                    }
                }
                Intent intent = new Intent();
                // The whole edited list and the current total go back to the caller together.
                intent.putExtra("INSPECT_WORKLOAD", workloadList);
                intent.putExtra("INSPECT_TIME", inspectTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Appends an inspector with one empty period.
     */
    public final void addWorkload() {
        MaintenanceWorkloadBean workload = new MaintenanceWorkloadBean();
        List<TimeInfoBean> timeList = new ArrayList<>();
        timeList.add(new TimeInfoBean());
        workload.setTime_list(timeList);
        workloadList.add(workload);
        // Notifying only the new position and then scrolling there shows the added row without
        // rebinding the others.
        personAdapter.notifyItemInserted(workloadList.size() - 1);
        rvInspectWorkload.scrollToPosition(workloadList.size() - 1);
    }

    public final void initRecyclerView() {
        personAdapter = new AddInspectPersonAdapter(this, workloadList);
        personAdapter.setEditable(canModify);
        personAdapter.setMinTime(startTime);
        personAdapter.setPositionListener(new AddInspectPersonAdapter.PersonClickListener() {
            @Override
            public void onPersonClick(int position) {
                selectedPosition = position;
                // Collects every inspector id already chosen, including the id of the row being
                // edited, which is also sent as "SELECT".
                ArrayList<String> exceptList = new ArrayList<>();
                for (MaintenanceWorkloadBean workload : workloadList) {
                    if (!TextUtils.isEmpty(workload.getInspect_user_id()))
                        exceptList.add(workload.getInspect_user_id());
                }
                Intent intent = new Intent(InspectWorkloadEditActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("FROM", "plan_user");
                intent.putExtra("TITLE", getResources().getString(R.string.choose_plan_user));
                intent.putExtra("SELECT", workloadList.get(position).getInspect_user_id());
                intent.putExtra("CAN_NOT_SELECT", exceptList);
                startActivityForResult(intent, 11);
            }
        });
        rvInspectWorkload.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvInspectWorkload.setAdapter(personAdapter);
    }

    @Override
    public void onTimePeriodChanged() {
        // Sums inspect_time over all periods of all inspectors, skipping null lists and empty
        // values. For example, one inspector with "1800" and "600" and another with "900" gives
        // 3300, which is stored as "3300" and shown through DateUtils.minutesCeil.
        long sum = 0;
        for (MaintenanceWorkloadBean workload : workloadList) {
            if (workload.getTime_list() == null) continue;
            for (TimeInfoBean time : workload.getTime_list()) {
                if (!TextUtils.isEmpty(time.getInspect_time())) {
                    sum += Long.valueOf(time.getInspect_time());
                }
            }
        }
        inspectTime = String.valueOf(sum);
        btnInspectWorkloadConfirm.setText(String.format(getString(R.string.confirm_maintenance_time), DateUtils.minutesCeil(inspectTime)));
    }
}
