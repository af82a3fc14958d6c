/*
 * Shows one stock in/out record in two swipeable tabs: the record's resume info and its spare
 * parts. initData reads the record id, the in/out flag and an optional activity key, then builds
 * the two fragments and the pager adapter. onCreate then sets up the tab indicator and calls
 * loadDetail. The response from loadDetail arrives in onSuccess, which hands it to both fragments
 * along with the in/out label or flag.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.StockInoutDetailResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.fragment.DeviceInoutResumeDetailResumeInfoFragment;
import com.garrivel.smartmaintenance.mvp.deviceresume.fragment.DeviceInoutResumeDetailSparePartFragment;

import app.dialog.ColorNavigatorAdapter;
import app.presenter.StockInoutDetailApi;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DeviceInoutResumeDetailActivity extends BaseActivity implements StockInoutDetailApi.StockInoutDetailCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    public StockInoutDetailApi detailPresenter;

    public RepairDetailPagerAdapter pagerAdapter;

    /**
     * Kept as fields so onSuccess can push the loaded detail straight into each fragment.
     */
    public DeviceInoutResumeDetailResumeInfoFragment resumeInfoFragment;
    public DeviceInoutResumeDetailSparePartFragment sparePartFragment;

    public FragmentManager fragmentManager;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public String inoutId = "";
    // flag：in 入库，out 出库
    public String inoutFlag = "out";
    /**
     * Default display label; initData recomputes it from inoutFlag.
     */
    public String inoutLabel = "出库";

    public String[] tabTitles;
    /**
     * Filled by initData; initMagicIndicator's adapter reads it for the tab count and titles, so
     * it must be set before the navigator is used.
     */
    public List<String> tabTitleList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_inout_resume_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        initMagicIndicator();
        loadDetail();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        inoutId = intent.getStringExtra("INOUT_ID");
        inoutFlag = intent.getStringExtra("INOUT_FLAG");

        String activityKey = intent.getStringExtra("ACTIVITY_KEY");
        // Only the spare-part resume entry point passes this key, and for it the title is set to
        // the resume-detail text.
        if ("SPARE_PART_INOUT_RESUME".equals(activityKey)) {
            mTvTitle.setText(R.string.resume_detail);
        }

        inoutLabel = "in".equals(inoutFlag) ? "入库" : "出库";
        resumeInfoFragment = new DeviceInoutResumeDetailResumeInfoFragment();
        sparePartFragment = new DeviceInoutResumeDetailSparePartFragment();
        fragments.add(resumeInfoFragment);
        fragments.add(sparePartFragment);

        tabTitles = new String[]{getString(R.string.resume_detail), getString(R.string.parts_detail)};
        tabTitleList = Arrays.asList(tabTitles);

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, tabTitleList);
        // With two pages, a limit of 2 keeps both fragments in place while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    public final void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_F6770D),
                        ContextCompat.getColor(mContext, R.color.color_F6770D));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_333333));
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that tab; ViewPagerHelper.bind below
                        // keeps the indicator in step when the user swipes instead.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void initPresenter() {
        detailPresenter = new StockInoutDetailApi();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        //多次点击过滤
        if (ClickFilter.isFastClick()) return;

        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.change_resume_detail);
    }

    /**
     * 加载出入库详情
     */
    public final void loadDetail() {
        // The loading dialog shown here is dismissed in both onSuccess and onFailure.
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        // The record id from the intent is the only request parameter.
        params.put("inout_id", inoutId);
        detailPresenter.getStockInoutDetail(this, params, this);

    }
    @Override
    public <T> void onSuccess(T data) {
        LoadingDialog.dismissLoading();

        StockInoutDetailResponse response = (StockInoutDetailResponse) data;
        // Both fragments receive the same response: the info tab gets the display label, and the
        // parts tab gets the raw in/out flag.
        resumeInfoFragment.showDetail(response, inoutLabel);
        sparePartFragment.showParts(response, inoutFlag);
    }

    @Override
    public <T> void onFailure(T data) {
        LoadingDialog.dismissLoading();
        // On failure, the server message is shown only when a BaseBean is returned.
        if (null != data) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }
}
