/*
 * Lets the user refine an inspection search beyond the basic filters and hands the chosen filters
 * back to the screen that opened it. The current filter values arrive as intent extras in initView
 * and are copied into the string and list fields, which act as the working state. Date picks,
 * picker-screen results from onActivityResult, and the refresh helpers update both those fields
 * and the matching text views. Confirm returns the fields through setResult, while reset returns
 * blank values for the keys it writes. The pageFlag extra decides which filter rows are shown.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;

import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InspectListSearchMoreActivity extends BaseActivity {

    @BindView(R.id.tv_time_txt)
    public TextView tvTimeTxt;
    @BindView(R.id.tv_start_time_value)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time_value)
    public TextView tvEndTime;
    @BindView(R.id.tv_plan_user_value)
    public TextView tvPlanUser;
    @BindView(R.id.tv_inspect_result)
    public TextView tvInspectResultTitle;
    @BindView(R.id.tv_inspect_result_value)
    public TextView tvInspectResult;
    @BindView(R.id.tv_miss)
    public TextView tvMiss;
    @BindView(R.id.tv_miss_value)
    public TextView tvMissValue;
    @BindView(R.id.rl_miss)
    public RelativeLayout rlMiss;
    @BindView(R.id.tv_inspect_project)
    public TextView tvInspectProjectTitle;
    @BindView(R.id.rl_inspect_project_key)
    public RelativeLayout rlInspectProjectTitle;
    @BindView(R.id.tv_inspect_project_value)
    public TextView tvInspectProject;
    @BindView(R.id.tv_device_id)
    public TextView tvDeviceId;
    @BindView(R.id.tv_access_id_value)
    public TextView tvAccessIdValue;
    @BindView(R.id.rl_device_id)
    public RelativeLayout rlDeviceId;
    @BindView(R.id.tv_plan_creat_type_title)
    public TextView tvPlanCreatType;
    @BindView(R.id.rl_plan_creat_type)
    public RelativeLayout rlPlanCreatType;
    @BindView(R.id.tv_plan_creat_type_value)
    public TextView tvPlanCreatTypeValue;
    @BindView(R.id.rl_inspect_result_key)
    public RelativeLayout rlInspectResult;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;

    /**
     * Two fixed options passed to the generic picker screen under the "CodeMaster" key, and filled
     * once in initView.
     */
    public List<CodeMasterDetailBean> inspectResultOptions = new ArrayList<>();

    public List<CodeMasterDetailBean> missOptions = new ArrayList<>();

    public List<CodeMasterDetailBean> planCreatTypeOptions = new ArrayList<>();

    /**
     * startTime and endTime hold epoch-millisecond strings produced by DateUtils.parseToMillis,
     * not display text. An empty string means no bound is set.
     */
    public String startTime = "";
    public String endTime = "";
    public String planUserId = "";
    public String planUserName = "";
    public String inspectResult = "";
    public String planCreatType = "";
    /**
     * Name of the calling screen, matched against literal screen names in initView to choose the
     * time-row caption and which rows are visible.
     */
    public String pageFlag = "";

    /**
     * Current project and device selections; refreshProjectText and refreshDeviceText turn these
     * into the comma-style text shown in their rows.
     */
    public List<InspectProjectBean> inspectProjects = new ArrayList<>();
    public List<InspectionDeviceListResponse.InspectDeviceBean> inspectDevices = new ArrayList<>();

    /**
     * Read from the "missedInspection" preference and only used to show or hide the
     * missed-inspection row; missFilter holds the chosen option value.
     */
    public boolean isMissFilterEnabled = false;
    public String missFilter = "";

    @Override
    public void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        initActivity(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_list_search_more;
    }

    @Override
    public void initView() {

        // getStringExtra can return null for a missing key, so every text check below uses
        // TextUtils.isEmpty, which treats null and "" the same.
        Intent intent = getIntent();
        startTime = intent.getStringExtra("START_TIME");
        endTime = intent.getStringExtra("END_TIME");
        planUserId = intent.getStringExtra("PLAN_USER_ID");
        planUserName = intent.getStringExtra("PLAN_USER_NAME");
        inspectResult = intent.getStringExtra("INSPECT_RESULT");
        missFilter = intent.getStringExtra("FILTER_MISS");
        planCreatType = intent.getStringExtra("INSPECT_CREAT_MODE");
        pageFlag = intent.getStringExtra("PAGE_FLAG");
        // Either list may be null if the extra is absent; the refresh helpers check for null
        // before reading size.
        inspectProjects = (List<InspectProjectBean>) intent.getSerializableExtra("INSPECT_PROJECT");
        inspectDevices = (List<InspectionDeviceListResponse.InspectDeviceBean>) intent.getSerializableExtra("INSPECT_DEVICE");

        // The default Boolean.FALSE keeps the unboxing cast from failing when the preference has
        // never been written.
        isMissFilterEnabled = (Boolean) SpHelper.getPreference(mContext, "missedInspection", Boolean.valueOf(false));
        if (isMissFilterEnabled) {
            tvMiss.setVisibility(View.VISIBLE);
            rlMiss.setVisibility(View.VISIBLE);
        } else {
            tvMiss.setVisibility(View.GONE);
            rlMiss.setVisibility(View.GONE);
        }

        // The incoming times are millisecond strings, so they are formatted to a day string for
        // display rather than shown raw.
        if (!TextUtils.isEmpty(startTime)) {
            tvStartTime.setText(DateUtils.formatMillisAsDay(startTime));
        }

        if (!TextUtils.isEmpty(endTime)) {
            tvEndTime.setText(DateUtils.formatMillisAsDay(endTime));
        }

        if (!TextUtils.isEmpty(planUserName)) {
            tvPlanUser.setText(planUserName);
        }

        if (!TextUtils.isEmpty(inspectResult)) {
            tvInspectResult.setText(inspectResult);
        }

        if (!TextUtils.isEmpty(missFilter)) {
            tvMissValue.setText(missFilter);
        }

        // The stored mode is a code, while the row shows a label: "device" shows the first
        // planCreatTypeOptions label, and any other non-empty code shows the second.
        // onActivityResult for request 1005 maps the label back to a code.
        if (!TextUtils.isEmpty(planCreatType)) {
            if (planCreatType.equals("device")) {
                tvPlanCreatTypeValue.setText("资产模式");
            } else {
                tvPlanCreatTypeValue.setText("项目模式");
            }
        }

        // Run after the extras are read so the project and device rows reflect the incoming
        // selections; each helper clears its row when the list is null or empty.
        refreshProjectText();
        refreshDeviceText();

        // Label and value are the same string for every option here, so the picker's selection can
        // be matched against either.
        CodeMasterDetailBean resultOk = new CodeMasterDetailBean();
        resultOk.setLabel("OK");
        resultOk.setValue("OK");
        inspectResultOptions.add(resultOk);
        CodeMasterDetailBean resultNg = new CodeMasterDetailBean();
        resultNg.setLabel("NG");
        resultNg.setValue("NG");
        inspectResultOptions.add(resultNg);

        CodeMasterDetailBean is = new CodeMasterDetailBean();
        is.setLabel("是");
        is.setValue("是");
        missOptions.add(is);
        CodeMasterDetailBean no = new CodeMasterDetailBean();
        no.setLabel("否");
        no.setValue("否");
        missOptions.add(no);

        // These option values are the display labels themselves, which is why request 1005
        // compares the returned value against the first label to decide between "device" and
        // "project".
        CodeMasterDetailBean asset = new CodeMasterDetailBean();
        asset.setLabel("资产模式");
        asset.setValue("资产模式");
        planCreatTypeOptions.add(asset);
        CodeMasterDetailBean project = new CodeMasterDetailBean();
        project.setLabel("项目模式");
        project.setValue("项目模式");
        planCreatTypeOptions.add(project);

        // Any pageFlag not listed leaves every row at its layout-defined visibility and the time
        // caption unchanged. The plan-list branch swaps the result and project rows for the
        // creation-type row.
        if ("InspectHistoryActivity".equals(pageFlag)) {
            tvTimeTxt.setText("点检完成时间区间");
            tvDeviceId.setVisibility(View.VISIBLE);
            rlDeviceId.setVisibility(View.VISIBLE);
        } else if ("InspectListActivity".equals(pageFlag)) {
            tvTimeTxt.setText("工单生成时间区间");
            tvDeviceId.setVisibility(View.VISIBLE);
            rlDeviceId.setVisibility(View.VISIBLE);
        } else if ("InspectPlanListActivity".equals(pageFlag)) {
            tvTimeTxt.setText("计划生成时间区间");
            tvPlanCreatType.setVisibility(View.VISIBLE);
            rlPlanCreatType.setVisibility(View.VISIBLE);
            tvInspectResultTitle.setVisibility(View.GONE);
            rlInspectResult.setVisibility(View.GONE);
            tvInspectProjectTitle.setVisibility(View.GONE);
            rlInspectProjectTitle.setVisibility(View.GONE);
        } else if ("InspectApproveListActivity".equals(pageFlag)) {
            tvDeviceId.setVisibility(View.VISIBLE);
            rlDeviceId.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitle() {
        // Only the left button is shown; its click is handled in onViewClicked and simply closes
        // the screen without setting a result.
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.search_more);
        mIbTitleRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_time_txt, R.id.tv_start_time_value, R.id.tv_end_time_value, R.id.tv_plan_user,
            R.id.tv_plan_user_value, R.id.tv_inspect_result_title, R.id.tv_inspect_result,
            R.id.btn_reset, R.id.btn_confirm, R.id.tv_inspect_result_value, R.id.tv_inspect_project_value,
            R.id.tv_miss, R.id.tv_miss_value, R.id.tv_access_id_value, R.id.tv_plan_creat_type_value, R.id.ib_title_left})
    public void onViewClicked(View v) {

        // A click inside the filter's fast-click window is dropped before any dialog or screen is
        // opened, so double taps do not launch two pickers.
        if (ClickFilter.isFastClick()) {
            return;
        }

        Intent intent;

        // Ids bound in the annotation that have no case here fall through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            // Returns every working field, including the unchanged ones, so the caller can replace
            // its whole filter set from this one intent.
            case R.id.btn_confirm:
                intent = new Intent();
                intent.putExtra("START_TIME", startTime);
                intent.putExtra("END_TIME", endTime);
                intent.putExtra("PLAN_USER_ID", planUserId);
                intent.putExtra("PLAN_USER_NAME", planUserName);
                intent.putExtra("INSPECT_RESULT", inspectResult);
                intent.putExtra("FILTER_MISS", missFilter);
                intent.putExtra("INSPECT_CREAT_MODE", planCreatType);
                // The casts select the Serializable overload of putExtra; the lists are read back
                // with getSerializableExtra under the same keys.
                intent.putExtra("INSPECT_PROJECT", (Serializable) inspectProjects);
                intent.putExtra("INSPECT_DEVICE", (Serializable) inspectDevices);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_start_time_value:
                showDatePicker("start");
                break;
            case R.id.tv_end_time_value:
                showDatePicker("end");
                break;
            case R.id.tv_plan_user_value:
                // Request codes tie each picker to its branch in onActivityResult: 1001 user, 1002
                // project, 1003 device, 1004 result, 1005 creation type, 1006 missed. The current
                // id is passed as "SELECT" so the picker can mark it.
                intent = new Intent(InspectListSearchMoreActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("SELECT", planUserId);
                intent.putExtra("FROM", "plan_user");
                intent.putExtra("TITLE", getResources().getString(R.string.choose_plan_user));
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_inspect_result_value:
                intent = new Intent(InspectListSearchMoreActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("CodeMaster", (Serializable) inspectResultOptions);
                intent.putExtra("SELECT", inspectResult);
                intent.putExtra("TITLE", getResources().getString(R.string.inspect_result));
                startActivityForResult(intent, 1004);
                break;
            case R.id.tv_miss_value:
                intent = new Intent(InspectListSearchMoreActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("CodeMaster", (Serializable) missOptions);
                intent.putExtra("SELECT", missFilter);
                intent.putExtra("TITLE", getResources().getString(R.string.is_miss_inspect));
                startActivityForResult(intent, 1006);
                break;
            // Clears the filters by returning blank values and empty lists under the same keys
            // that confirm uses, then closes without touching the fields.
            case R.id.btn_reset:
                intent = new Intent();
                intent.putExtra("START_TIME", "");
                intent.putExtra("END_TIME", "");
                intent.putExtra("PLAN_USER_ID", "");
                intent.putExtra("PLAN_USER_NAME", "");
                intent.putExtra("INSPECT_RESULT", "");
                intent.putExtra("INSPECT_CREAT_MODE", "");
                intent.putExtra("INSPECT_PROJECT", new ArrayList<>());
                intent.putExtra("INSPECT_DEVICE", new ArrayList<>());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // The current selection is sent so the chooser can start with it preselected, and the
            // full list comes back under "INSPECT_PROJECT".
            case R.id.tv_inspect_project_value:
                intent = new Intent(InspectListSearchMoreActivity.this, ChooseInspectProjectActivity.class);
                intent.putExtra("SELECTED_INSPECT_PROJECT", (Serializable) inspectProjects);
                startActivityForResult(intent, 1002);
                break;
            // The device chooser receives the current device list and replies under
            // "INSPECT_DEVICE", which request 1003 reads.
            case R.id.tv_access_id_value:
                intent = new Intent(InspectListSearchMoreActivity.this, ChooseInspectDeviceActivity.class);
                intent.putExtra("SELECTED_INSPECT_DEVICE", (Serializable) inspectDevices);
                startActivityForResult(intent, 1003);
                break;
            // Shares the generic picker with the result and missed rows, but uses its own request
            // code so the reply is mapped to a mode code.
            case R.id.tv_plan_creat_type_value:
                intent = new Intent(InspectListSearchMoreActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("CodeMaster", (Serializable) planCreatTypeOptions);
                // The row's label text is sent instead of planCreatType because the picker's
                // option values are labels, while planCreatType holds "device" or "project".
                intent.putExtra("SELECT", tvPlanCreatTypeValue.getText());
                intent.putExtra("TITLE", getResources().getString(R.string.order_generation_type));
                startActivityForResult(intent, 1005);
                break;
        }
    }

    /**
     * Opens a date dialog for the start bound or end bound, depending on type, starting on the
     * stored date or on today. A pick is accepted only if it keeps the start date no later than
     * the end date, as judged by DateUtils.isOrdered.
     */
    public final void showDatePicker(final String type) {
        final Calendar calendar = Calendar.getInstance();
        int year;
        int month;
        int day;
        // Any type other than "start" reads endTime here.
        String date = "start".equals(type) ? startTime : endTime;
        if (!TextUtils.isEmpty(date)) {
            // The formatted string is split on "-", so the third piece still carries the time
            // after a space, which is split off when reading the day.
            String[] time = DateUtils.formatMillisAsMinute(date).split("-");
            year = Integer.parseInt(time[0]);
            // DatePickerDialog months are zero-based: a month field of "7" becomes index 6, and
            // onDateSet adds the 1 back.
            month = Integer.parseInt(time[1]) - 1;
            day = Integer.parseInt(time[2].split(" ")[0]);
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Month and day are not zero-padded, so a month index of 2 with day 5 gives
                // "year-3-5". This same string is parsed with the "yyyy-MM-dd" pattern.
                String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                // When the other bound is empty there is nothing to order against, so the pick is
                // stored directly; otherwise it is compared with the other row's displayed text.
                if ("start".equals(type)) {
                    if (TextUtils.isEmpty(endTime)) {
                        tvStartTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        startTime = DateUtils.parseToMillis(tvStartTime.getText().toString(), "yyyy-MM-dd");
                    } else {
                        // The start candidate goes first and the shown end date second. If the
                        // check fails, neither the text nor startTime changes.
                        if (DateUtils.isOrdered(selectedDate, tvEndTime.getText().toString(), "yyyy-MM-dd")) {
                            tvStartTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            startTime = DateUtils.parseToMillis(tvStartTime.getText().toString(), "yyyy-MM-dd");
                        } else {
                            // A rejected pick only shows a toast, so the previous start value
                            // stays in effect.
                            ToastHelper.showTextToast(InspectListSearchMoreActivity.this, "开始时间不能大于结束时间");
                        }
                    }
                } else if ("end".equals(type)) {
                    // The end check below mirrors the start check with the arguments reversed, so
                    // the shown start text is the earlier date.
                    if (TextUtils.isEmpty(startTime)) {
                        tvEndTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        endTime = DateUtils.parseToMillis(tvEndTime.getText().toString(), "yyyy-MM-dd");
                    } else {
                        // The end value is stored only when isOrdered accepts the start text
                        // followed by the new date; otherwise endTime keeps its old value.
                        if (DateUtils.isOrdered(tvStartTime.getText().toString(), selectedDate, "yyyy-MM-dd")) {
                            tvEndTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            endTime = DateUtils.parseToMillis(tvEndTime.getText().toString(), "yyyy-MM-dd");
                        } else {
                            ToastHelper.showTextToast(InspectListSearchMoreActivity.this, "结束时间需要大于开始时间");
                        }
                    }
                }
            }
        }, year, month, day).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK, so a cancelled picker leaves the field and its row as
        // they were. The data intent is read without a null check in every branch.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // 接收回传过来的数据
            planUserName = data.getStringExtra("MaintenancePerson");
            planUserId = data.getStringExtra("MaintenanceUserId");
            tvPlanUser.setText(planUserName);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            // The chooser's list replaces the whole selection rather than merging with it, and
            // refreshProjectText redraws the row from that list.
            inspectProjects = (List<InspectProjectBean>) data.getSerializableExtra("INSPECT_PROJECT");
            refreshProjectText();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            inspectDevices = (List<InspectionDeviceListResponse.InspectDeviceBean>) data.getSerializableExtra("INSPECT_DEVICE");
            refreshDeviceText();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
            // A null bean is taken to mean the user cleared the choice, so both the row and the
            // field are reset to empty.
            CodeMasterDetailBean codeMasterBean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (codeMasterBean != null) {
                tvInspectResult.setText(codeMasterBean.getLabel());
                inspectResult = codeMasterBean.getValue();
            } else {
                tvInspectResult.setText("");
                inspectResult = "";
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1006) {
            CodeMasterDetailBean codeMasterBean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (codeMasterBean != null) {
                tvMissValue.setText(codeMasterBean.getLabel());
                missFilter = codeMasterBean.getValue();
            } else {
                tvMissValue.setText("");
                missFilter = "";
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1005) {
            CodeMasterDetailBean codeMasterBean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (codeMasterBean != null) {
                tvPlanCreatTypeValue.setText(codeMasterBean.getLabel());
                // Maps the picked label back to a code: the first option's label becomes "device",
                // and any other value becomes "project". This keeps the code format that initView
                // reads.
                planCreatType = "资产模式".equals(codeMasterBean.getValue()) ? "device" : "project";
            } else {
                tvPlanCreatTypeValue.setText("");
                planCreatType = "";
            }
        }
    }

    /**
     * Shows one project name as is. For several names it appends "、" after each and trims the last
     * character, so projects A and B give "A、B、" and then "A、B". A null or empty list clears the
     * row.
     */
    public final void refreshProjectText() {
        if (inspectProjects != null && inspectProjects.size() > 0) {
            String projectNames = "";
            if (inspectProjects.size() == 1) {
                projectNames = inspectProjects.get(0).getInspect_project_name();
            } else {
                for (InspectProjectBean bean : inspectProjects) {
                    projectNames = projectNames + bean.getInspect_project_name() + "、";
                }
                // The separator is one character long, so removing one character drops only the
                // trailing separator.
                projectNames = projectNames.substring(0, projectNames.length() - 1);
            }
            tvInspectProject.setText(projectNames);
        } else {
            tvInspectProject.setText("");
        }
    }

    /**
     * Uses the same joining as refreshProjectText but reads device names into the device row; a
     * single device skips the loop and trim.
     */
    public final void refreshDeviceText() {
        if (inspectDevices != null && inspectDevices.size() > 0) {
            String deviceNames = "";
            if (inspectDevices.size() == 1) {
                deviceNames = inspectDevices.get(0).getDevice_name();
            } else {
                for (InspectionDeviceListResponse.InspectDeviceBean bean : inspectDevices) {
                    deviceNames = deviceNames + bean.getDevice_name() + "、";
                }
                // Safe from a negative index because this branch runs only with two or more
                // devices, so the string ends with at least one separator.
                deviceNames = deviceNames.substring(0, deviceNames.length() - 1);
            }
            tvAccessIdValue.setText(deviceNames);
        } else {
            tvAccessIdValue.setText("");
        }
    }
}
