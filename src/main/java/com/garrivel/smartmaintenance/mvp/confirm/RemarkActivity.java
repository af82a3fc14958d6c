/*
 * Collects a free-text remark for a confirm or approve action and returns it to the launching
 * screen. The caller passes a REMARK_TYPE extra, and initData turns it into a section label. On
 * submit, the same type picks the confirmation prompt. Only when the user accepts that dialog does
 * the activity set RESULT_OK with the typed text under "REMARK" and finish.
 */
package com.garrivel.smartmaintenance.mvp.confirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;
import app.dialog.DialogUtils;

public class RemarkActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_remark)
    public TextView tvRemarkType;
    @BindView(R.id.et_remark)
    public EditText etRemark;

    /**
     * Starts as an empty string rather than null, so the equals checks below are safe when no type
     * was passed. An empty or unknown type matches none of them.
     */
    public String remarkType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.input_remark));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("REMARK_TYPE") != null) {
            remarkType = intent.getStringExtra("REMARK_TYPE");
        }
        // OK and NG confirmations share one label, and the four approve variants share another.
        // Any other type keeps the text the layout gives tv_remark.
        if ("CONFIRM_OK".equals(remarkType) || "CONFIRM_NG".equals(remarkType)) {
            tvRemarkType.setText(getString(R.string.confirm_remark));
        } else if ("REPAIR_APPROVE".equals(remarkType) || "REPAIR_APPROVE_ALL".equals(remarkType)
                || "MAINTENANCE_APPROVE".equals(remarkType) || "MAINTENANCE_APPROVE_ALL".equals(remarkType)) {
            tvRemarkType.setText(getString(R.string.approve_remark));
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);

    }

    @OnClick({R.id.ib_title_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Drops a tap that ClickFilter judges too close to the previous one, so a double tap
        // cannot open two dialogs.
        if (ClickFilter.isFastClick()) return;
        String msg = "";
        switch (view.getId()) {
            case R.id.ib_title_left:
                // Finishes without setResult, so the caller gets the default canceled result and
                // no remark.
                finish();
                break;
            case R.id.btn_submit: {
                if ("CONFIRM_OK".equals(remarkType)) {
                    msg = "维修单确定OK吗？";
                } else if ("CONFIRM_NG".equals(remarkType)) {
                    msg = "维修单确定NG吗？";
                } else if ("REPAIR_APPROVE".equals(remarkType)) {
                    msg = "确定承认此报修单吗？";
                } else if ("REPAIR_APPROVE_ALL".equals(remarkType)) {
                    msg = "确定批量承认报修单吗？";
                } else if ("MAINTENANCE_APPROVE".equals(remarkType)) {
                    msg = "确定承认此维修单吗？";
                } else if ("MAINTENANCE_APPROVE_ALL".equals(remarkType)) {
                    msg = "确定批量承认维修单吗？";
                } else {
                    // An unknown remark type leaves the screen open, with no dialog and no result.
                    return;
                }

                showConfirmDialog(msg);

                break;
            }
            default:
                break;
        }
    }

    public final void showConfirmDialog(String msg) {
        DialogUtils.showDialog(context, getResources().getString(R.string.remind),
                msg,
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> {
                    // Cancel only closes the dialog and leaves the typed remark in place for
                    // another try.
                    dialog.dismiss();
                },
                (dialog, which) -> {
                    // The remark is read when the user confirms, not when the dialog opens, and it
                    // may be empty.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("REMARK", etRemark.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                });
    }
}
