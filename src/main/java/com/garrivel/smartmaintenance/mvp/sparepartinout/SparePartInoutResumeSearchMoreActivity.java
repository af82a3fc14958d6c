/*
 * A filter screen for spare-part in/out records. It is opened with the current filters in intent
 * extras, lets the user pick a date range, an operator and an in/out type, and finishes with
 * RESULT_OK and the same four extras. On creation two presenters request dictionary lists; their
 * callbacks store the lists and turn any preselected value into its label. Operator and type are
 * picked in MaintenancePersonListActivity under request codes 1 and 2, and onActivityResult writes
 * the picks back into the fields. Reset falls through into confirm, so both end the screen with a
 * result.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;

import app.config.RequestParamFactory;
import app.presenter.CodeMasterDetailAltApi;
import app.presenter.CodeMasterDetailApi;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 备件出入库记录查询
 */
public class SparePartInoutResumeSearchMoreActivity extends BaseActivity implements CodeMasterDetailApi.CodeMasterDetailCallback
        , CodeMasterDetailAltApi.CodeMasterDetailAltCallback {

    @butterknife.BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;

    @butterknife.BindView(R.id.tv_title)
    public TextView mTvTitle;

    @butterknife.BindView(R.id.tv_inout_type_key)
    public TextView tvInoutTypeKey;

    @butterknife.BindView(R.id.tv_start_time_value)
    public TextView tvStartTime;
    @butterknife.BindView(R.id.tv_end_time_value)
    public TextView tvEndTime;
    @butterknife.BindView(R.id.tv_operate_person_value)
    public TextView tvOperatePerson;
    @butterknife.BindView(R.id.tv_inout_type_value)
    public TextView tvInoutType;

    /**
     * Both times hold whatever DateUtils.parseToSecondsWithPattern returns for the picked day. The
     * end time is set to 23:59:59 of its day, so the whole last day falls inside the range.
     */
    public String startTime;
    public String endTime;
    public String operatePersonId;
    /**
     * Its first character selects which dictionary entries count as types in
     * onCodeMasterDetailSuccess, so it must be non-empty by the time that callback runs.
     */
    public String inoutType; // in/out
    /**
     * Dictionary code of the chosen type, returned as SEARCH_MORE_INOUT_TYPE; an empty string
     * means no type filter.
     */
    public String inoutTypeValue;

    // 出入库类型
    public List<CodeMasterDetailBean> inoutTypeList;
    // 操作人
    public List<CodeMasterDetailBean> operatePersonList;

    /**
     * Both presenters must exist before onCreate calls the load methods; initPresenter creates
     * them.
     */
    public CodeMasterDetailApi codeMasterPresenter;
    public CodeMasterDetailAltApi operatePersonPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_inout_resume_search_more;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Reads the same four keys that confirm writes back, so reopening the screen restores the
        // previous filters.
        inoutType = intent.getStringExtra("INOUT_TYPE");
        startTime = intent.getStringExtra("SEARCH_MORE_START_TIME");
        endTime = intent.getStringExtra("SEARCH_MORE_END_TIME");
        operatePersonId = intent.getStringExtra("SEARCH_MORE_OPERATE_PERSON");
        inoutTypeValue = intent.getStringExtra("SEARCH_MORE_INOUT_TYPE");

        // Any value other than exactly "in", including null, shows the "out" wording.
        if ("in".equals(inoutType))
            tvInoutTypeKey.setText(String.format(getString(R.string.inout_type), getString(R.string.in)));
        else
            tvInoutTypeKey.setText(String.format(getString(R.string.inout_type), getString(R.string.out)));
        // Only the dates are shown here. The operator and type labels need the dictionary lists
        // and are filled in by the success callbacks.
        if (!TextUtils.isEmpty(startTime))
            tvStartTime.setText(DateUtils.formatDay(startTime));
        if (!TextUtils.isEmpty(endTime))
            tvEndTime.setText(DateUtils.formatDay(endTime));
    }

    @Override
    public void initPresenter() {
        codeMasterPresenter = new CodeMasterDetailApi();
        operatePersonPresenter = new CodeMasterDetailAltApi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.search_more);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // Both requests are asynchronous; until each returns, its list stays null and the matching
        // label stays blank.
        loadCodeMasters();
        loadOperatePersons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the operator picker. An empty user id in the result clears both the id and its
        // label.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1)) {
            if (TextUtils.isEmpty(data.getStringExtra("MaintenanceUserId"))) {
                operatePersonId = "";
                tvOperatePerson.setText("");
            } else {
                operatePersonId = data.getStringExtra("MaintenanceUserId");
                String name = data.getStringExtra("MaintenancePerson");
                tvOperatePerson.setText(name);
            }
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == 2)) {
            // Code 2 is the type picker. A missing CodeMaster bean clears the type filter.
            CodeMasterDetailBean codeBean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (codeBean == null) {
                tvInoutType.setText("");
                inoutTypeValue = "";
            } else {
                tvInoutType.setText(codeBean.getLabel());
                inoutTypeValue = codeBean.getValue();
            }
        }
    }


    @OnClick({R.id.ib_title_left, R.id.tv_start_time_value, R.id.tv_end_time_value, R.id.tv_operate_person_value, R.id.tv_inout_type_value
            , R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // 过滤快速点击
        if (ClickFilter.isFastClick()) return;

        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_start_time_value:
                showDatePicker("start");
                break;
            case R.id.tv_end_time_value:
                showDatePicker("end");
                break;
            case R.id.tv_operate_person_value:
                // Passes the operator list fetched in onSuccess and the current id, so the picker
                // can mark the selection; "plan_user" is sent as the FROM extra.
                intent = new Intent(SparePartInoutResumeSearchMoreActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("CodeMaster", (Serializable) operatePersonList);
                intent.putExtra("SELECT", operatePersonId);
                intent.putExtra("FROM", "plan_user");
                intent.putExtra("TITLE", getResources().getString(R.string.operate_user));
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_inout_type_value:
                // Reuses the same picker for types, titled with the in/out key label and without a
                // FROM extra.
                intent = new Intent(SparePartInoutResumeSearchMoreActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("CodeMaster", (Serializable) inoutTypeList);
                intent.putExtra("SELECT", inoutTypeValue);
                intent.putExtra("TITLE", tvInoutTypeKey.getText().toString());
                startActivityForResult(intent, 2);
                break;
            // No break: after the fields are emptied, control falls into confirm, so reset returns
            // empty filters and closes the screen instead of only clearing the form.
            case R.id.btn_reset:
                startTime = "";
                endTime = "";
                operatePersonId = "";
                inoutTypeValue = "";
            case R.id.btn_confirm:
                // The caller receives the stored codes and times, not the label texts.
                intent = new Intent();
                intent.putExtra("SEARCH_MORE_START_TIME", startTime);
                intent.putExtra("SEARCH_MORE_END_TIME", endTime);
                intent.putExtra("SEARCH_MORE_OPERATE_PERSON", operatePersonId);
                intent.putExtra("SEARCH_MORE_INOUT_TYPE", inoutTypeValue);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void loadCodeMasters() {
        // 获取出入库类型
        HashMap<String, String> codeCodes = RequestParamFactory.getInstance().groupParamsD();
        codeMasterPresenter.getCodeMasterDetail(this, codeCodes, this);
    }


    private void loadOperatePersons() {
        // 获取操作人
        operatePersonPresenter.getCodeMasterDetailAlt(this, new HashMap<>(), this);
    }

    /**
     * 选择日期
     */
    private void showDatePicker(final String type) {
        Calendar calendar = Calendar.getInstance();
        int year, month, date;
        String time;
        if ("start".equals(type))
            time = startTime;
        else
            time = endTime;
        // A stored time is reformatted with DateUtils.formatMinute and split on "-" and then " ":
        // the first field is the year, the second minus one is the month (the dialog counts months
        // from zero), and the third, up to the space, is the day. With no stored time the dialog
        // opens on today.
        if (!TextUtils.isEmpty(time)) {
            String formatDate = DateUtils.formatMinute(time);
            year = Integer.parseInt(formatDate.split("-")[0]);
            month = Integer.parseInt(formatDate.split("-")[1]) - 1;
            date = Integer.parseInt(formatDate.split("-")[2].split(" ")[0]);
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            date = calendar.get(Calendar.DATE);
        }

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if ("start".equals(type)) {
                    // A start date is accepted when no end is set, or when isOrdered accepts it
                    // against the end label. Labels are not zero-padded: month index 2 and day 5
                    // give "year-3-5".
                    if (TextUtils.isEmpty(endTime)) {
                        // 如果结束时间为空,则更新开始时间
                        tvStartTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        // The stored value is parsed back from the label just written, so label
                        // and field describe the same day.
                        startTime = DateUtils.parseToSecondsWithPattern(tvStartTime.getText().toString(), "yyyy-MM-dd");
                    } else if (DateUtils.isOrdered(year + "-" + (month + 1) + "-" + dayOfMonth, tvEndTime.getText().toString(), "yyyy-MM-dd")) {
                        // 如果结束时间长于开始时间,则更新开始时间
                        tvStartTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        startTime = DateUtils.parseToSecondsWithPattern(tvStartTime.getText().toString(), "yyyy-MM-dd");
                    } else {
                        // 开始时间不能大于结束时间
                        ToastHelper.showTextToast(SparePartInoutResumeSearchMoreActivity.this, "开始时间不能大于结束时间");
                    }
                } else if ("end".equals(type)) {
                    // Mirrors the start branch, with the order check reversed. A rejected pick
                    // leaves both the field and the label unchanged.
                    if (TextUtils.isEmpty(startTime)) {
                        // 如果开始时间为空,则更新结束时间
                        tvEndTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        // Appending " 23:59:59" makes the end bound cover the whole chosen day.
                        endTime = DateUtils.parseToSecondsWithPattern(tvEndTime.getText().toString() + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                    } else if (DateUtils.isOrdered(tvStartTime.getText().toString(), year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd")) {
                        // 如果开始时间短于结束时间,则更新结束时间
                        tvEndTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        endTime = DateUtils.parseToSecondsWithPattern(tvEndTime.getText().toString() + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                    } else {
                        // 结束时间需要大于开始时间
                        ToastHelper.showTextToast(SparePartInoutResumeSearchMoreActivity.this, "结束时间需要大于开始时间");
                    }
                }
            }
        }, year, month, date);
        dialog.show();
    }

    /**
     * Keeps only entries whose value starts with the same character as inoutType. For example,
     * "in" keeps values beginning with 'i' and "out" keeps those beginning with 'o'.
     */
    @Override
    public <T> void onCodeMasterDetailSuccess(String flag, T data) {
        // 获取出入库类型字典数据回调
        List<CodeMasterDetailBean> list = (ArrayList<CodeMasterDetailBean>) data;
        inoutTypeList = new ArrayList<>();
        for (CodeMasterDetailBean bean : list) {
            if (inoutType.substring(0, 1).equals(bean.getValue().substring(0, 1)))
                inoutTypeList.add(bean);
        }
        // If several entries share the preselected value, the last match sets the label.
        if (!TextUtils.isEmpty(inoutTypeValue)) {
            for (CodeMasterDetailBean bean : inoutTypeList) {
                if (inoutTypeValue.equals(bean.getValue()))
                    tvInoutType.setText(bean.getLabel());
            }
        }
    }

    @Override
    public <T> void onSuccess(String flag, T data) {
        // 获取备件出入库操作人字典数据回调
        operatePersonList = (ArrayList<CodeMasterDetailBean>) data;
        if (!TextUtils.isEmpty(operatePersonId)) {
            for (CodeMasterDetailBean bean : operatePersonList) {
                if (operatePersonId.equals(bean.getValue()))
                    tvOperatePerson.setText(bean.getLabel());
            }
        }
    }

    /**
     * Failures are ignored: the list stays null and the label stays blank, while the stored ids
     * are still returned on confirm.
     */
    @Override
    public <T> void onFailure(T data) {

    }

    @Override
    public <T> void onCodeMasterDetailFailure(T data) {

    }
}
