/*
 * Lets the user type a remark for a spare part stock in or out and returns it to the caller. The
 * title bar shows the remark title and the back button and hides the action text. Submit returns
 * the trimmed text under REMARK with RESULT_OK, while back only closes the screen.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.app.Activity;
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

/**
 * desc   : 备件出入库备注
 */
public class SparePartInoutRemarkActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.et_remark)
    public EditText etRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_inout_remark;
    }

    /**
     * No presenter is created because this screen sends no requests.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.remark_info));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
    }

    @OnClick({R.id.ib_title_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // 提交按钮
            case R.id.btn_submit:
                Intent intent = new Intent();
                // The text is trimmed, so a remark of only spaces comes back as an empty string.
                intent.putExtra("REMARK", etRemark.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
            // Submit has no break and falls through to finish here. Back alone finishes without
            // setResult, so the caller gets RESULT_CANCELED and no data.
            case R.id.ib_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
