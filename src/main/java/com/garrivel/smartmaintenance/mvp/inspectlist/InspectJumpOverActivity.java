/*
 * Collects a reason for skipping an inspection and submits it. The inspection id and status come
 * from intent extras and default to empty strings. The confirm button checks that a reason was
 * typed, shows a loading dialog and sends the id, status and reason as a map through the
 * requester. On success it shows a toast, sets RESULT_OK for the caller and closes. On failure it
 * shows the response message and stays open.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.presenter.InspectPlanRequester;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.HashMap;

/**
 * 巡检跳过页
 */
public class InspectJumpOverActivity extends BaseActivity implements InspectPlanRequester.Callback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;

    @BindView(R.id.et_jump_reason)
    public EditText etJumpReason;

    /**
     * Stays empty rather than null when the extra is absent, so these map values are never null.
     */
    public String inspectId = "";
    public String inspectStatus = "";
    public InspectPlanRequester presenter; // 巡检Presenter

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_jump_over;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.getStringExtra("INSPECT_ID") != null) {
            inspectId = intent.getStringExtra("INSPECT_ID");
        }
        if (intent.getStringExtra("INSPECT_STATUS") != null) {
            inspectStatus = intent.getStringExtra("INSPECT_STATUS");
        }
    }

    @Override
    public void initPresenters() {
        presenter = new InspectPlanRequester();
    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.jump_over);
        mIbTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
    }

    @OnClick({R.id.ib_title_left, R.id.btn_jump_confirm})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick())
            return;

        int viewId = view.getId();

        // The two checks are separate ifs, but a view has only one id, so at most one branch runs.
        if (viewId == R.id.ib_title_left) {
            finish();
        }

        if (viewId == R.id.btn_jump_confirm) {
            // 校验跳过原因字段
            if (TextUtils.isEmpty(etJumpReason.getText().toString())) {
                ToastHelper.showTextToast(InspectJumpOverActivity.this, getString(R.string.please_input_jump_reason));
                return;
            }
            LoadingDialog.showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("inspect_id", inspectId);
            map.put("inspect_status", inspectStatus);
            map.put("jumpover_reason", etJumpReason.getText().toString());
            // This activity is passed as the callback that onSuccess and onFailure belong to.
            presenter.request(this, map, this);
        }
    }

    @Override
    public <T> void onSuccess(T response) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(context, getString(R.string.jump_success));
        // RESULT_OK tells the calling screen that the skip was accepted.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public <T> void onFailure(T response) {
        LoadingDialog.dismissLoading();
        // A null response only hides the loading dialog with no message; any other response must
        // be a BaseBean, or the cast fails.
        if (response != null) {
            BaseBean baseBean = (BaseBean) response;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }
}
