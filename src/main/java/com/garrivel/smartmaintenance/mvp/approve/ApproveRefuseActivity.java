/*
 * Collects a written refusal reason and hands it back to the calling activity as the
 * "RefuseReason" extra with RESULT_OK. The bound views arrive through the view binding; initView
 * sets the title, shows the back button and hides the action text. onViewClicked handles both
 * buttons: back closes without a result, submit checks the text, sets the result and closes.
 */
package com.garrivel.smartmaintenance.mvp.approve;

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
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;
import app.util2.ToastHelper;

/**
 * Description: 填写拒绝原因
 */
public class ApproveRefuseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_action)
    public TextView mTvAction;

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;

    @BindView(R.id.et_refuse_reason)
    public EditText etRefuseReason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_approve_refuse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {

    }

    @Override
    public void initView() {
        // The action text is hidden here because this screen offers no action; only back and
        // submit respond to clicks.
        mTvTitle.setText(getString(R.string.refuse_reason));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ib_title_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        // When ClickFilter reports a fast click, the tap is dropped before any branch runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // TextUtils.isEmpty is true only for a zero-length string, so a reason made of
                // spaces passes and is returned as typed.
                if (TextUtils.isEmpty(etRefuseReason.getText().toString())) {
                    ToastHelper.showTextToast(this, "请填写拒绝原因");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("RefuseReason", etRefuseReason.getText().toString());
                // No break follows: a valid submit falls into the back branch and finishes right
                // after setting its result.
                setResult(RESULT_OK, intent);
                // falls through to finish()
            case R.id.ib_title_left:
                // Reached directly from back, setResult is never called, so the caller receives
                // Android's default RESULT_CANCELED and no extra.
                finish();
                break;
            default:
                break;
        }
    }
}
