/*
 * Shows a title and a scrollable block of text, both read from the launching Intent's "title" and
 * "content" extras, with a back button that closes the screen. onCreate hands off to
 * BaseActivity's initActivity. initData and initTitleBar both write to bound views, so they depend
 * on binding having happened first.
 */
package com.garrivel.smartmaintenance.mvp.opensourcedetail;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;

public class OpenSourceDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_open_source_policy)
    public TextView mTvPolicy;

    public String title = "";

    public String content = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_source_detail;
    }

    @Override
    public void initData() {
        // The launching Intent must carry an extras bundle, because getExtras() returns null
        // otherwise and this call would throw. A missing key only yields null text.
        title = getIntent().getExtras().getString("title");
        content = getIntent().getExtras().getString("content");

        mTvTitle.setText(title);
        mTvPolicy.setText(content);
        // ScrollingMovementMethod lets the TextView scroll long content itself instead of clipping
        // it.
        mTvPolicy.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Taps that ClickFilter judges too soon after an earlier one are ignored, so a rapid
        // double tap reaches finish() at most once per accepted click.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            //退出
            case R.id.ib_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitleBar() {

        // Only the back button is set up here, because the title text is filled from the Intent in
        // initData.
        mIbBack.setVisibility(View.VISIBLE);
    }
}
