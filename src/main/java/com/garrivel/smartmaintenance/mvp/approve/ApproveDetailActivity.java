/*
 * Turns the confirm-detail screen into an approval screen whose bottom buttons depend on the
 * INTENT_FROM extra. From unApprove the buttons approve or refuse, from history the second button
 * revokes, and for any other value both are hidden. Approving validates the custom fields, then
 * either asks for a remark or shows a confirm dialog, and posts the custom values with the id,
 * update time and remark. Refusing collects a reason from ApproveRefuseActivity; revoking posts
 * the id and update time. Every request ends in finishWithSuccess or showFailure.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.mvp.confirm.ConfirmDetailActivity;
import com.garrivel.smartmaintenance.mvp.confirm.RemarkActivity;

import app.dialog.DialogUtils;
import app.presenter.BaseMapFetchApi;
import app.presenter.JsonQueryApi;
import app.presenter.JsonSubmitApi;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.HashMap;

/**
 * 维修单审批详情：与维修单确认详情同样的页签，底部按钮改为承认/驳回；从审批历史进入时，审批人可撤销自己的审批（maintenanceApprove/revoke）。
 * 自定义页在 GO_TO_CUSTOMIZE 时可录入，其值随承认一起提交。处理成功后返回 RESULT_OK。
 */
public class ApproveDetailActivity extends ConfirmDetailActivity implements JsonSubmitApi.JsonSubmitCallback, JsonQueryApi.JsonQueryCallback {

    private static final int REQUEST_APPROVE_REMARK = 11;
    private static final int REQUEST_REFUSE_REASON = 12;

    public String from;
    public JsonSubmitApi approveApi = new JsonSubmitApi();
    public JsonQueryApi refuseApi = new JsonQueryApi();
    public BaseMapFetchApi revokeApi = new BaseMapFetchApi();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set while the parent's setup runs.
        from = getIntent().getStringExtra("INTENT_FROM");
        super.onCreate(savedInstanceState);
        // The custom tab is editable only when the caller sets GO_TO_CUSTOMIZE; it defaults to
        // false.
        customizeInfoFragment.setTabActive(getIntent().getBooleanExtra("GO_TO_CUSTOMIZE", false));
        mTvTitle.setText(R.string.maintenance_approve_detail);
        ((Button) findViewById(R.id.btn_approve)).setText(R.string.approve);
        ((Button) findViewById(R.id.btn_refuse)).setText("history".equals(from) ? R.string.revoke : R.string.refuse);
        // Buttons stay visible only for unApprove. For history, the refuse button is hidden here
        // and shown again in showDetailSuccess when revoking is allowed.
        if (!"unApprove".equals(from)) {
            findViewById(R.id.btn_approve).setVisibility(View.GONE);
            findViewById(R.id.btn_refuse).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_approve) {
            // Ignored until detailBean has loaded, since the remark check below reads from it.
            if (ClickFilter.isFastClick() || detailBean == null) return;
            // A null from validateForm stops the approval before any dialog or remark screen
            // opens.
            if (customizeInfoFragment.validateForm() == null) return;
            // When the order requires a remark, the remark screen's result reaches submitApprove
            // through onActivityResult; otherwise an empty remark is sent after the dialog is
            // confirmed.
            if (detailBean.isIs_start_check_remark()) {
                Intent intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("REMARK_TYPE", "MAINTENANCE_APPROVE");
                startActivityForResult(intent, REQUEST_APPROVE_REMARK);
            } else {
                DialogUtils.showConfirmDialog(this, getString(R.string.remind), "确定承认此维修单吗？",
                        getString(R.string.cancel), getString(R.string.confirm), false,
                        (dialog, which) -> dialog.dismiss(),
                        (dialog, which) -> {
                            dialog.dismiss();
                            submitApprove("");
                        });
            }
        } else if (view.getId() == R.id.btn_refuse && "history".equals(from)) {
            // This branch must come before the plain refuse branch because both match btn_refuse;
            // from history the button means revoke.
            if (ClickFilter.isFastClick()) return;
            DialogUtils.showConfirmDialog(this, getString(R.string.remind), "确定撤回此审批吗？",
                    getString(R.string.cancel), getString(R.string.confirm), false,
                    (dialog, which) -> dialog.dismiss(),
                    (dialog, which) -> {
                        dialog.dismiss();
                        revokeApprove();
                    });
        } else if (view.getId() == R.id.btn_refuse) {
            if (ClickFilter.isFastClick()) return;
            startActivityForResult(new Intent(this, ApproveRefuseActivity.class), REQUEST_REFUSE_REASON);
        } else {
            super.onViewClicked(view);
        }
    }

    public final void submitApprove(String remark) {
        LoadingDialog.showLoading(this);
        // Copies the custom values so the request keys added below do not end up in the fragment's
        // own map.
        HashMap<String, Object> map = new HashMap<>(customizeInfoFragment.customizeValues);
        map.put("maintenance_id", maintenanceId);
        map.put("sys_update_time", updateTime);
        map.put("approved_remarks", remark);
        approveApi.submitJson(this, JSON.parseObject(JSON.toJSONString(map)), this);
    }

    /** From the history the approver may revoke his approval while the order stands where it put it. */
    @Override
    public <T> void showDetailSuccess(T result) {
        super.showDetailSuccess(result);
        if ("history".equals(from)) {
            // Runs after the parent has handled the result, so the loaded revoke flag decides
            // whether revoke is offered.
            findViewById(R.id.btn_refuse).setVisibility(detailBean.isApprove_revoke_flag() ? View.VISIBLE : View.GONE);
        }
    }

    public final void revokeApprove() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("maintenance_id", maintenanceId);
        map.put("sys_update_time", updateTime);
        revokeApi.fetchBaseMap(this, map, new BaseMapFetchApi.BaseMapFetchCallback() {
            @Override
            public <T> void onSuccess(T obj) {
                finishWithSuccess();
            }

            @Override
            public <T> void onFailure(T obj) {
                showFailure(obj);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent sees every result first; cancelled screens and results without data stop
        // here.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_APPROVE_REMARK) {
            submitApprove(data.getStringExtra("REMARK"));
        } else if (requestCode == REQUEST_REFUSE_REASON && !TextUtils.isEmpty(data.getStringExtra("RefuseReason"))) {
            LoadingDialog.showLoading(this);
            HashMap<String, Object> map = new HashMap<>();
            map.put("refuse_reason", data.getStringExtra("RefuseReason"));
            map.put("maintenance_id", maintenanceId);
            map.put("sys_update_time", updateTime);
            refuseApi.queryJson(this, JSON.parseObject(JSON.toJSONString(map)), this);
        }
    }

    @Override
    public <T> void onJsonSubmitSuccess(T obj) {
        finishWithSuccess();
    }

    @Override
    public <T> void onJsonSubmitFailure(T obj) {
        showFailure(obj);
    }

    @Override
    public <T> void onJsonQuerySuccess(T obj) {
        finishWithSuccess();
    }

    @Override
    public <T> void onJsonQueryFailure(T obj) {
        showFailure(obj);
    }

    /**
     * Shared ending of approve, refuse and revoke: it dismisses the loader, shows a success toast,
     * returns RESULT_OK and closes the screen.
     */
    public final void finishWithSuccess() {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        setResult(RESULT_OK);
        finish();
    }

    public final void showFailure(Object obj) {
        LoadingDialog.dismissLoading();
        // Failures that are not a BaseBean only dismiss the loader and show no message.
        if (obj instanceof BaseBean) {
            ToastHelper.showTextToast(context, ((BaseBean) obj).message);
        }
    }
}
