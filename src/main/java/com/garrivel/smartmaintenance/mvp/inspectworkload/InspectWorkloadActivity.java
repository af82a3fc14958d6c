/*
 * Second and last step of completing an inspection: it loads the inspection detail, shows its
 * worker count and summed time, lets the user edit them in InspectWorkloadEditActivity, and
 * submits everything. loadInspectDetail runs from onCreate, and its reply in onSuccess20 fills
 * inspectDetail, workloadList and inspectTime; the editor's result replaces the last two.
 * submitInspect builds an InspectSaveRequest from inspectDetail plus the edited workloadList. On
 * success it moves on to InspectWorkLoadResultActivity and finishes, while going back returns the
 * detail's sys_update_time with RESULT_OK.
 */
package com.garrivel.smartmaintenance.mvp.inspectworkload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectSaveResponse;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.garrivel.smartmaintenance.bean.request.InspectSaveRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectWorkLoadResultActivity;

import app.presenter.InspectDetailRequester;
import app.presenter.InspectSaveLoader;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class InspectWorkloadActivity extends BaseActivity implements InspectDetailRequester.InspectDetailView, InspectSaveLoader.InspectSaveCallback {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_star)
    public TextView tvStar;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_inspect_workload)
    public TextView tvInspectWorkload;
    @BindView(R.id.tv_inspect_workload_time)
    public TextView tvInspectWorkloadTime;
    @BindView(R.id.btn_color)
    public TextView btnColor;
    @BindView(R.id.btn_white)
    public TextView btnWhite;

    public InspectDetailRequester loadPresenter;
    public InspectSaveLoader savePresenter;
    public String inspectId;
    public String inspectStatus;
    /**
     * Set only by onSuccess20. onBackPressed and submitInspect both read it, so both rely on the
     * detail having loaded.
     */
    public InspectDetailBean inspectDetail;
    /**
     * The list sent on submit. It comes from the loaded detail and is replaced wholesale by the
     * editor's result.
     */
    public List<MaintenanceWorkloadBean> workloadList;
    public String inspectTime;//总点检工时


    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_workload;
    }

    @Override
    public void readIntentData() {
        Intent intent = getIntent();
        // Missing extras leave these fields null, and they are then put into the request
        // parameters as null.
        if (intent.getStringExtra("INSPECT_ID") != null) {
            inspectId = intent.getStringExtra("INSPECT_ID");
        }
        if (intent.getStringExtra("INSPECT_STATUS") != null) {
            inspectStatus = intent.getStringExtra("INSPECT_STATUS");
        }

    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_workload);
    }

    @Override
    public void initPresenters() {
        loadPresenter = new InspectDetailRequester();
        savePresenter = new InspectSaveLoader();
    }

    @Override
    public void initButtonTexts() {
        btnColor.setText("提交(2/2)");
        btnWhite.setText("上一步");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when onViewClicked opens the editor.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            workloadList = (List<MaintenanceWorkloadBean>) data.getSerializableExtra("INSPECT_WORKLOAD");
            // The total is taken from the editor as given; it is not summed again here.
            inspectTime = data.getStringExtra("INSPECT_TIME");
            tvInspectWorkload.setText(workloadList.size() + "人");
            tvInspectWorkloadTime.setText(DateUtils.minutesCeil(inspectTime));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The title-bar back button and the 上一步 button also end here, so every way back returns
        // RESULT_OK with the detail's current sys_update_time.
        intent.putExtra("SYS_UPDATE_TIME", inspectDetail.getSys_update_time());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // Needs loadPresenter and inspectId to be set before it runs. It shows a loading dialog
        // that only the presenter callbacks dismiss.
        loadInspectDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ib_title_left, R.id.btn_color, R.id.btn_white, R.id.tv_inspect_workload})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                onBackPressed();
                break;
            case R.id.btn_white:
                //上一步
                onBackPressed();
                break;
            case R.id.btn_color:
                //提交
                submitInspect();
                break;
            case R.id.tv_inspect_workload:
                //点检人员工时
                Intent eiwIntent = new Intent(mContext, InspectWorkloadEditActivity.class);
                // The editor receives the current list and total and is always allowed to modify
                // them, unlike in the fragment, where canModify decides.
                eiwIntent.putExtra("INSPECT_WORKLOAD_LIST", (Serializable) workloadList);
                eiwIntent.putExtra("INSPECT_WORKLOAD_INSPECT_TIME", inspectTime);
                eiwIntent.putExtra("INSPECT_WORKLOAD_CAN_MODIFIED", true);
                startActivityForResult(eiwIntent, 10001);
                break;
            default:
                break;
        }
    }

    public void loadInspectDetail() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> param = new HashMap<>();
        param.put("inspect_id", inspectId);
        param.put("inspect_status", inspectStatus);
        // is_next is always "1" on this screen.
        param.put("is_next", "1");
        // Passing this as the view means the reply arrives in onSuccess20 or onFailure21.
        loadPresenter.request(this, param, this);
    }

    /**
     * 提交点检完成・点击【提交】键
     */
    public final void submitInspect() {
        // Only the first worker's first time entry is checked: it must exist and have an end time.
        // Otherwise a toast asks for the workload and nothing is sent.
        if (workloadList == null || workloadList.size() == 0 || workloadList.get(0).getTime_list() == null || TextUtils.isEmpty(workloadList.get(0).getTime_list().get(0).getEnd_time())) {
            ToastHelper.showTextToast(mContext, "请填写点检工作量");
            return;
        }
        LoadingDialog.showLoading(this);
        InspectSaveRequest condition = new InspectSaveRequest();
        condition.setInspect_id(inspectDetail.getInspect_id());
        condition.setCreate_mode(inspectDetail.getCreate_mode());
        condition.setInspect_status(inspectDetail.getInspect_status());
        condition.setActual_start_time(inspectDetail.getActual_start_time());
        condition.setSys_update_time(inspectDetail.getSys_update_time());
        // The device id is left unset when the detail has no device.
        if (inspectDetail.getDevice() != null)
            condition.setDevice_id(inspectDetail.getDevice().getDevice_id());
        condition.setInspect_project(inspectDetail.getInspect_project());
        // The workload comes from workloadList, which holds the editor's latest result, not from
        // inspectDetail.
        condition.setInspect_workload(workloadList);
        savePresenter.load(this, condition, this);
    }

    @Override
    public <T> void onSuccess20(T data) {
        //InspectDetailRequester 回调
        LoadingDialog.dismissLoading();
        inspectDetail = (InspectDetailBean) data;
        // Id and status are taken from the reply, so a later submit and the result screen use the
        // server's values.
        inspectId = inspectDetail.getInspect_id();
        inspectStatus = inspectDetail.getInspect_status();

        if (inspectDetail.getInspect_workload() != null) {
            workloadList = inspectDetail.getInspect_workload();
            tvInspectWorkload.setText(workloadList.size() + "人");
        } else {
            tvInspectWorkload.setText("0人");
        }

        // Example: workers with maintenance_time lists ["20","40"] and ["15"] give 75, which is
        // stored as "75" and passed to DateUtils.minutesCeil. With no workers, the time label and
        // inspectTime stay as they were.
        if (workloadList != null && workloadList.size() > 0) {
            long inspectTime = 0;
            for (MaintenanceWorkloadBean workload : workloadList) {
                // Blank maintenance_time entries are skipped; a non-numeric entry makes
                // Long.valueOf throw.
                for (TimeInfoBean time : workload.getTime_list())
                    if (!TextUtils.isEmpty(time.getMaintenance_time())) {
                        inspectTime += Long.valueOf(time.getMaintenance_time());
                    }
            }
            // The qualified name is needed because the local long shadows the String field of the
            // same name.
            InspectWorkloadActivity.this.inspectTime = String.valueOf(inspectTime);
            tvInspectWorkloadTime.setText(DateUtils.minutesCeil(this.inspectTime));
        }

    }

    @Override
    public <T> void onFailure21(T data) {
        //InspectDetailRequester 回调
        LoadingDialog.dismissLoading();
        // A null failure payload only dismisses the dialog and shows no message.
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onInspectSaveSuccess(T data) {
        //InspectSaveLoader 回调
        LoadingDialog.dismissLoading();
        InspectSaveResponse result = (InspectSaveResponse) data;
        // Status and update time come from the save response, while inspectId and the create mode
        // are the values held before saving.
        startActivity(new Intent(this, InspectWorkLoadResultActivity.class)
                .putExtra("INSPECT_ID", inspectId)
                .putExtra("INSPECT_STATUS", result.getInspect_status())
                .putExtra("CREATE_MODE", inspectDetail.getCreate_mode())
                .putExtra("SYS_UPDATE_TIME", result.getSys_update_time())
        );
        // Finishing removes this step, so pressing back on the result screen does not return here.
        finish();
    }

    @Override
    public <T> void onInspectSaveFailure(T data) {
        //InspectSaveLoader 回调
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }
}
