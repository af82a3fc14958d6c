/*
 * Shows one inspection plan across three tabs and lets the user start or stop it. initData reads
 * the plan id and update time from the intent, creates three fragments and pages them in a
 * ViewPager. onCreate then builds the tab strip and calls requestDetail. The detail callback
 * stores the response and pushes it into each fragment. That stored response later picks the
 * confirm message, fills the switch request and chooses the result toast.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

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
import com.garrivel.smartmaintenance.bean.InspectPlanDetailResponse;
import com.garrivel.smartmaintenance.bean.InspectPlanSwitchResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListSwitchRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectPlan.fragment.InspectPlanBaseInfoFragment;
import com.garrivel.smartmaintenance.mvp.inspectPlan.fragment.InspectPlanDeviceInfoFragment;
import com.garrivel.smartmaintenance.mvp.inspectPlan.fragment.InspectPlanInspectInfoFragment;

import app.presenter.InspectPlanDetailLoader;
import app.presenter.InspectPlanSwitchLoader;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.dialog.ColorNavigatorAdapter;
import app.dialog.DialogUtils;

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

public class InspectPlanDetailActivity extends BaseActivity implements InspectPlanDetailLoader.InspectPlanDetailCallback,
        InspectPlanSwitchLoader.InspectPlanSwitchCallback {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    /**
     * tabTitles and titleList hold the same three strings in tab order; titleList also drives the
     * tab strip's count and labels.
     */
    public String[] tabTitles;
    public List<String> titleList;
    public RepairDetailPagerAdapter pagerAdapter;
    public InspectPlanBaseInfoFragment baseInfoFragment;
    public InspectPlanDeviceInfoFragment deviceInfoFragment;
    public InspectPlanInspectInfoFragment inspectInfoFragment;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * planId and sysUpdateTime start from the intent extras and are replaced with the server's
     * values on each successful detail load.
     */
    public String planId;
    public String sysUpdateTime;
    public FragmentManager fragmentManager;
    /**
     * Stays null until the first detail success; the switch branch of onViewClicked and
     * requestSwitch both read it.
     */
    public InspectPlanDetailResponse detailResponse;

    // presenter
    public InspectPlanDetailLoader detailPresenter;
    public InspectPlanSwitchLoader switchPresenter;

    public InspectPlanDetailActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_plan_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves its field null, and requestDetail then sends null under that
            // key.
            if (intent.getStringExtra("INSPECT_PLAN_ID") != null) {
                planId = intent.getStringExtra("INSPECT_PLAN_ID");
            }
            if (intent.getStringExtra("SYS_UPDATE_TIME") != null) {
                sysUpdateTime = intent.getStringExtra("SYS_UPDATE_TIME");
            }
        }

        baseInfoFragment = new InspectPlanBaseInfoFragment();
        deviceInfoFragment = new InspectPlanDeviceInfoFragment();
        inspectInfoFragment = new InspectPlanInspectInfoFragment();
        fragments.add(baseInfoFragment);
        fragments.add(deviceInfoFragment);
        fragments.add(inspectInfoFragment);

        // The pager adapter takes fragmentManager, which only initFragmentManager assigns. Pages
        // and titles are paired by index, so fragments and titleList must keep the same length and
        // order.
        tabTitles = new String[]{getString(R.string.device_record_info),
                getString(R.string.access_info), getString(R.string.inspect_info)};
        titleList = Arrays.asList(tabTitles);

        // init pager adapter
        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, titleList);

        // A limit of 3 with three pages keeps every page's view attached, rather than destroying
        // tabs more than one step away.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initPresenters() {
        detailPresenter = new InspectPlanDetailLoader();
        switchPresenter = new InspectPlanSwitchLoader();
    }

    @Override
    public void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar(InspectPlanDetailActivity.this);

        // initMagicIndicator reads titleList and the bound views, so initData and view binding
        // must be done by the time super.onCreate returns.
        initMagicIndicator();
        mViewPager.setCurrentItem(0);

        // The loading dialog it shows is dismissed by either detail callback.
        requestDetail();
    }

    @OnClick
    public void onViewClicked(View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ib_title_left:
                // The back button reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.tv_action: // 点检计划状态切换
                String message;
                // A running plan gets the stop prompt and any other plan the start prompt. This
                // needs detailResponse, which is set only once the detail has loaded.
                if (detailResponse.isIs_start()) {
                    message = getResources().getString(R.string.dialog_stop_plan);
                } else {
                    message = getResources().getString(R.string.dialog_start_plan);
                }

                showConfirmDialog(message);
                break;

            default:
                break;
        }
    }

    @Override
    public void initViews() {
        mTvTitle.setText(getString(R.string.inspect_plan));

        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setText(R.string.status_switch);
        mTvAction.setVisibility(View.VISIBLE);
    }

    @Override
    public <T> void onInspectPlanDetailSuccess(T data) {
        LoadingDialog.dismissLoading();

        // Keeps the response for switch handling and adopts its id and update time, so later
        // requests carry the server's values.
        detailResponse = (InspectPlanDetailResponse) data;
        planId = detailResponse.getInspect_plan_id();
        sysUpdateTime = detailResponse.getSys_update_time();

        // The base and device tabs both receive the full response through showDetail, while the
        // inspect tab gets it through showPlanProjects.
        baseInfoFragment.showDetail(detailResponse);
        deviceInfoFragment.showDetail(detailResponse);
        inspectInfoFragment.showPlanProjects(detailResponse);
    }

    @Override
    public <T> void onInspectPlanDetailFailure(T object) {
        LoadingDialog.dismissLoading();

        // A null failure object only dismisses the dialog; otherwise the server message is
        // toasted.
        if (object != null) {
            BaseBean bean = (BaseBean) object;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onInspectPlanSwitchSuccess(T data) {
        LoadingDialog.dismissLoading();

        InspectPlanSwitchResponse bean = (InspectPlanSwitchResponse) data;
        // detailResponse still holds the state from before the switch. If is_start is true, a stop
        // was requested: success shows stop succeeded and failure shows stop failed. If is_start
        // is false, success shows start succeeded, and failure shows that the plan has expired and
        // must be corrected on the computer.
        ToastHelper.showTextToast(InspectPlanDetailActivity.this,
                bean.isSuccess() ? (detailResponse.isIs_start() ? "停用成功" : "启用成功") : (detailResponse.isIs_start() ?
                        "停用失败" : "计划已过期，请到电脑端修正"));

        // The screen closes after every switch success callback, whether or not the response
        // reported success.
        finish();
    }

    @Override
    public <T> void onInspectPlanSwitchFailure(T object) {
        LoadingDialog.dismissLoading();

        if (object != null) {
            BaseBean bean = (BaseBean) object;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    /**
     * The tab strip uses adjust mode and an indicator 100 wide with radius 5 in color_F6770D, and
     * it is tied to mViewPager at the end.
     */
    public final void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titleList, which holds three entries here.
                return getTitles(InspectPlanDetailActivity.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                indicator.setLineWidth(100.0f);
                indicator.setRoundRadius(5.0f);
                indicator.setColors(ContextCompat.getColor(InspectPlanDetailActivity.this.mContext, R.color.color_F6770D),
                        ContextCompat.getColor(InspectPlanDetailActivity.this.mContext, R.color.color_F6770D));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(InspectPlanDetailActivity.this.mContext, R.color.color_666666));
                titleView.setSelectedColor(ContextCompat.getColor(InspectPlanDetailActivity.this.mContext, R.color.color_333333));
                titleView.setText((CharSequence) getTitles(InspectPlanDetailActivity.this).get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below carries
                        // pager scrolls back to the strip.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Static accessor for titleList, used by the anonymous navigator adapter. It returns a raw
     * List, so callers cast the elements.
     */
    public static List getTitles(InspectPlanDetailActivity activity) {
        return activity.titleList;
    }

    public void requestDetail() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        // The plan is requested by id together with the last known update time.
        params.put("inspect_plan_id", planId);
        params.put("sys_update_time", sysUpdateTime);

        detailPresenter.load(this, params, this);
    }

    public final void requestSwitch() {
        LoadingDialog.showLoading(this);
        InspectListSwitchRequest request = new InspectListSwitchRequest();
        request.setInspect_plan_id(detailResponse.getInspect_plan_id());
        // Requests the opposite of the current state. For example, a running plan with is_start
        // true is sent is_start false, along with the update time from the loaded detail.
        request.setIs_start(!detailResponse.isIs_start());
        request.setSys_update_time(detailResponse.getSys_update_time());

        switchPresenter.load(this, request, this);
    }

    /**
     * Cancel only dismisses the dialog. Confirm calls requestSwitch, whose outcome arrives through
     * the switch callbacks.
     */
    public final void showConfirmDialog(String tips) {
        DialogUtils.showDialog(mContext, getResources().getString(R.string.tips),
                tips, getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    requestSwitch();
                });
    }
}
