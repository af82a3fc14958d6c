/*
 * A swipeable viewer for an array of image URLs that opens at a given index. initData reads the
 * URLs and the start index under the same keys PictureActivity writes. setupViewPager then feeds
 * the URLs to a PhoneImageAdapter and moves the ViewPager to that index. setupViewPager reads
 * imageUrls, currentIndex and mViewPager, so it stays after initActivity in onCreate.
 */
package com.garrivel.smartmaintenance.mvp.picture;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.PhoneImageAdapter;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

public class ShowPictureDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.view_pager_photo)
    public ViewPager mViewPager;

    public String[] imageUrls;

    public PhoneImageAdapter adapter;
    public int currentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_picture_detail;
    }

    @Override
    public void initData() {
        // getStringArrayExtra returns null when the extra is absent, and that null is passed
        // straight to the adapter.
        imageUrls = getIntent().getStringArrayExtra("INTENT_TO_PICTURE_PARAM_KEY");
        // The index defaults to 0, the first image, when the caller passes none.
        currentIndex = getIntent().getIntExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 0);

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
        setupViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ib_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initTitleBar() {
        mTvTitle.setText(R.string.tv_look_picture);
        mIbTitleLeft.setVisibility(View.VISIBLE);
    }

    public final void setupViewPager() {

        adapter = new PhoneImageAdapter(imageUrls, this);
        mViewPager.setAdapter(adapter);
        // setCurrentItem must follow setAdapter, since ViewPager ignores the call without an
        // adapter. It clamps out-of-range values, so index 5 with three images shows the last
        // image.
        mViewPager.setCurrentItem(currentIndex);
    }


}
