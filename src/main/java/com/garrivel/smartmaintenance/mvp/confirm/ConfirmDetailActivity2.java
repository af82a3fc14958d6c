/*
 * Shows a maintenance order's details in tabbed pages and lets the user confirm the order as OK or
 * NG. Loading is a fixed chain. onCreate requests the repair customize config, and showCustomize
 * stores it and requests the maintenance customize config. loadMaintenanceCustomize then fetches
 * the order detail, and showDetailSuccess builds the tabs and fills the fragments. The shared
 * customizeType field tells showCustomize which config request just answered, so the two requests
 * run one after the other. A decision goes through a remark screen or a dialog, and both paths end
 * in the approve or reject API.
 */
package com.garrivel.smartmaintenance.mvp.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.mvp.approve.CustomizeInfoFragment;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment.DeviceBaseInfoFragment2;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment.DeviceFaultFragment2;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment.MaintenanceInfoFragment2;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment.RefuseReasonFragment2;

import app.presenter.BaseMapApi;
import app.presenter.MapQueryApi;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.config.RequestParamFactory;
import app.maintenance2.MaintenanceActions;
import app.maintenance2.MaintenancePresenter;
import app.maintenance2.MaintenanceRequesterImpl;
import app.maintenance2.MaintenanceView;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.dialog.ColorNavigatorAdapter;
import app.dialog.DialogUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Acts as the view for the maintenance detail, customize config, approve and reject callbacks. The
 * pager is built from the detail response, not at creation.
 */
public class ConfirmDetailActivity2 extends BaseActivity 
    implements MaintenanceView, BaseMapApi.BaseMapCallback, MapQueryApi.MapQueryCallback, CustomizeView {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    /**
     * Pages in pager order. setupTabs clears and refills this list so each position lines up with
     * the same position in tabNameList.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles that the indicator adapter reads through getTabNames. setupTabs appends the
     * current titles here.
     */
    public List<String> tabNameList = new ArrayList<>();

    public DeviceBaseInfoFragment2 baseInfoFragment;
    public DeviceFaultFragment2 faultInfoFragment;
    public MaintenanceInfoFragment2 maintenanceInfoFragment;
    public RefuseReasonFragment2 refuseReasonFragment;
    public CustomizeInfoFragment customizeInfoFragment;

    public RepairDetailPagerAdapter pagerAdapter;
    public String[] tabNames;
    public FragmentManager fragmentManager;

    public MaintenanceActions maintenanceCustomizePresenter;
    public CustomizeTrigger customizePresenter;
    public BaseMapApi approvePresenter;
    public MapQueryApi rejectPresenter;

    /**
     * Stays null until showDetailSuccess parses the response. The refuse and approve buttons read
     * it to decide whether a remark is required.
     */
    public MaintenanceDetailBean maintenanceDetail;
    public HashMap<String, Object> detailData;
    public CustomizeResponseBean repairCustomizeResponse;
    public CustomizeResponseBean maintenanceCustomizeResponse;

    /**
     * Remark returned by RemarkActivity, sent as approved_remarks in onActivityResult.
     */
    public String remark = "";
    /**
     * Set just before each config request to REPAIR_CUSTOMIZE or MAINTENANCE_CUSTOMIZE, so
     * showCustomize knows which response it received.
     */
    public String customizeType = "";
    public String wbType = "";
    /**
     * Order id and update time go into every approve and reject request. They are seeded from the
     * intent and later replaced by the detail response.
     */
    public String maintenanceId = "";
    public String status = "";
    public String updateTime = "";

    /**
     * Gives the navigator adapter the live title list for both its count and its labels.
     */
    public static List getTabNames(ConfirmDetailActivity2 activity) {
        return activity.tabNameList;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_detail2;
    }

    @Override
    public void initData() {
        // Each extra replaces its empty-string default only when present, so a missing extra
        // leaves "" rather than null.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("orderNo") != null) {
                maintenanceId = intent.getStringExtra("orderNo");
            }
            if (intent.getStringExtra("status") != null) {
                status = intent.getStringExtra("status");
            }
            if (intent.getStringExtra("sys_update_time") != null) {
                updateTime = intent.getStringExtra("sys_update_time");
            }
        }
        baseInfoFragment = new DeviceBaseInfoFragment2();
        faultInfoFragment = new DeviceFaultFragment2();
        maintenanceInfoFragment = new MaintenanceInfoFragment2();
        refuseReasonFragment = new RefuseReasonFragment2();
        customizeInfoFragment = new CustomizeInfoFragment();
        // Tells the maintenance-info fragment it is shown in the Confirm role.
        maintenanceInfoFragment.setRole("Confirm");
    }

    @Override
    public void initPresenters() {
        maintenanceCustomizePresenter = new MaintenancePresenter(mContext, this, new MaintenanceRequesterImpl());
        customizePresenter = new CustomizePresenter(this, this, new CustomizeRequest());
        approvePresenter = new BaseMapApi();
        rejectPresenter = new MapQueryApi();
    }

    @Override
    public void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        HashMap<String, String> params;

        if (resultCode == RESULT_OK && requestCode == 1) {
            remark = data.getStringExtra("REMARK");

            LoadingDialog.showLoading(this);
            params = new HashMap<>();
            params.put("maintenance_id", maintenanceId);
            params.put("update_time", updateTime);
            params.put("approved_remarks", remark);
            approvePresenter.getBaseMap(this, params, this);

        } else if (resultCode == RESULT_OK && requestCode == 3) {
        
            remark = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            params = new HashMap<>();
            params.put("maintenance_id", maintenanceId);
            params.put("update_time", updateTime);
            params.put("approved_remarks", remark);
            rejectPresenter.queryMap(this, params, this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
        mViewPager.setCurrentItem(0);
        requestRepairCustomize();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ib_title_left, R.id.btn_refuse, R.id.btn_approve})
    public void onViewClicked(View view) {
        // Drops taps that ClickFilter judges too close to the previous one, which keeps a double
        // tap from opening two remark screens or sending two decisions.
        if (ClickFilter.isFastClick()) return;

        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.btn_refuse:
                // When the order requires a remark, the NG decision waits for RemarkActivity and
                // finishes in onActivityResult under code 3. Otherwise a dialog confirms it
                // directly.
                if (maintenanceDetail.isIs_start_check_remark()) {
                    intent = new Intent(mContext, RemarkActivity.class);
                    intent.putExtra("REMARK_TYPE", "CONFIRM_NG");
                    startActivityForResult(intent, 3);
                } else {
                    showConfirmDialog("NG", "维修单确定NG吗？");
                }
                break;

            case R.id.btn_approve:
                // Same split for OK: a required remark routes through RemarkActivity under code 1,
                // and otherwise the dialog sends the approval.
                if (maintenanceDetail.isIs_start_check_remark()) {
                    intent = new Intent(mContext, RemarkActivity.class);
                    intent.putExtra("REMARK_TYPE", "CONFIRM_OK");
                    startActivityForResult(intent, 1);
                } else {
                    showConfirmDialog("OK", "维修单确定OK吗？");
                }
                break;
        }
    }

    @Override
    public void initTitle() {
        mTvTitle.setText(getString(R.string.maintenance_orders_detail));
        mIbBack.setVisibility(View.VISIBLE);
    }

    @Override
    public <T> void showDetailSuccess(T data) {
        detailData = (HashMap<String, Object>) data;
        // Converts the map to MaintenanceDetailBean by serializing it to JSON and parsing that
        // back.
        maintenanceDetail = JSON.parseObject(JSON.toJSONString(detailData), MaintenanceDetailBean.class);
        // The server's update time replaces the intent value, so later approve or reject requests
        // send the version just loaded.
        updateTime = maintenanceDetail.getSysUpdateTime();
        maintenanceId = maintenanceDetail.getMaintenanceId();
        wbType = maintenanceDetail.getWbType();
        status = maintenanceDetail.getMaintenanceStatus();
        // setupTabs and fillCustomizeData read maintenanceCustomizeResponse and wbType. Both are
        // set by this point: the config response came before the detail request, and wbType was
        // assigned just above.
        setupTabs(status);
        fillCustomizeData();

        baseInfoFragment.setDeviceData(detailData);
        faultInfoFragment.bindMaintenanceDetail(detailData);
        customizeInfoFragment.setMaintenanceData(detailData);

        // Status 3 orders get no maintenance-info page in setupTabs, so that fragment is not
        // loaded.
        if (!"3".equals(maintenanceDetail.getMaintenanceStatus())) {
            maintenanceInfoFragment.loadDetail(detailData);
        }

        // Uses the same test setupTabs applies to add the refuse-reason page: a non-empty reason
        // and a status other than 6 or 7.
        if (!TextUtils.isEmpty(maintenanceDetail.getRefuse_reason()) && 
            !"6".equals(status) && 
            !"7".equals(status)) {
            refuseReasonFragment.showRefuseReason(maintenanceDetail);
        }
    }

    /**
     * Builds pages and titles from the status. Status 3 gives access and fault info (2 tabs). Any
     * other status with a non-empty refuse reason, and not status 6 or 7, gives refuse reason,
     * maintenance, access and fault (4 tabs). Otherwise it gives maintenance, access and fault (3
     * tabs). A non-empty tabs array in the maintenance config then adds a custom page, so 4
     * becomes 5.
     */
    public final void setupTabs(String status) {
        fragments.clear();
        if ("3".equals(status)) {
            tabNames = new String[]{
                getString(R.string.access_info),
                getString(R.string.fault_info)
            };
        } else {
            if (!TextUtils.isEmpty(maintenanceDetail.getRefuse_reason()) &&
                !"6".equals(status) &&
                !"7".equals(status)) {
                fragments.add(refuseReasonFragment);
                tabNames = new String[]{
                    getString(R.string.refuse_reason),
                    getString(R.string.maintenance_info),
                    getString(R.string.access_info),
                    getString(R.string.fault_info)
                };
            } else {
                tabNames = new String[]{
                    getString(R.string.maintenance_info),
                    getString(R.string.access_info),
                    getString(R.string.fault_info)
                };
            }
            fragments.add(maintenanceInfoFragment);
        }
        // Base and fault info close every layout, matching the access_info and fault_info titles
        // that end each title array.
        fragments.add(baseInfoFragment);
        fragments.add(faultInfoFragment);

        List temp = Arrays.asList(tabNames);
        tabNameList.addAll(temp);
        // Requires maintenanceCustomizeResponse to be set. The load chain stores it before the
        // detail request is sent.
        if (maintenanceCustomizeResponse.getTabs() != null && maintenanceCustomizeResponse.getTabs().length > 0) {
            tabNameList.add(getString(R.string.custom_tab));
            fragments.add(customizeInfoFragment);
        }
        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, tabNameList);
        // The limit equals the page count, so no page is torn down and recreated while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(tabNameList.size());
        mViewPager.setAdapter(pagerAdapter);
        // More than four titles turn off adjust mode so the tabs scroll. With adjust mode on, they
        // share the width. For example, 5 tabs scroll, while 4 or fewer fill the strip.
        if (tabNameList.size() > 4) {
            initMagicIndicator(false);
        } else {
            initMagicIndicator(true);
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm shows the loading dialog and sends the id and
     * update time without a remark. Flag NG calls the reject API, and flag OK calls the approve
     * API.
     */
    public final void showConfirmDialog(final String flag, String content) {
        DialogUtils.showDialog(mContext, getResources().getString(R.string.remind), content,
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false,
                (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(this);
                    HashMap<String, String> queryParams = new HashMap<>();
                    queryParams.put("maintenance_id", maintenanceId);
                    queryParams.put("update_time", updateTime);
                    if ("NG".equals(flag)) {
                        rejectPresenter.queryMap(ConfirmDetailActivity2.this, queryParams, ConfirmDetailActivity2.this);
                    } else if ("OK".equals(flag)) {
                        approvePresenter.getBaseMap(ConfirmDetailActivity2.this, queryParams, ConfirmDetailActivity2.this);
                    }
        });
    }

    /**
     * Builds the tab strip over the current tabNameList. fill is passed to setAdjustMode to choose
     * fixed-width or scrolling tabs.
     */
    public final void initMagicIndicator(boolean fill) {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(fill);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getTabNames(ConfirmDetailActivity2.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(ConfirmDetailActivity2.this.mContext, R.color.color_F6770D), 
                    ContextCompat.getColor(ConfirmDetailActivity2.this.mContext, R.color.color_F6770D));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(ConfirmDetailActivity2.this.mContext, R.color.color_666666));
                titleView.setSelectedColor(ContextCompat.getColor(ConfirmDetailActivity2.this.mContext, R.color.color_333333));
                titleView.setText((CharSequence) getTabNames(ConfirmDetailActivity2.this).get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that title's page, since titles and
                        // pages share indexes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };

        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public <T> void showCustomize(T data) {
        if ("REPAIR_CUSTOMIZE".equals(customizeType)) {
            repairCustomizeResponse = (CustomizeResponseBean) data;
            requestMaintenanceCustomize();
        } else if ("MAINTENANCE_CUSTOMIZE".equals(customizeType)) {
            maintenanceCustomizeResponse = (CustomizeResponseBean) data;
            loadMaintenanceCustomize();
        }
    }

    /**
     * Splits repair config entries by tab: faultInfo entries go to the fault fragment and baseInfo
     * entries to the base fragment, and other entries are dropped. From the maintenance config,
     * only repairInfo entries are kept, for the maintenance fragment. Every entry first passes
     * through isWbTypeAllowed. When a config has no entries, its fragments are not given a list.
     */
    public final void fillCustomizeData() {
        if (repairCustomizeResponse != null && repairCustomizeResponse.getCustomize() != null && 
            repairCustomizeResponse.getCustomize().length > 0) {
            List<CustomizeResponseBean.Customize> faultInfoList = new ArrayList<>();
            List<CustomizeResponseBean.Customize> baseInfoList = new ArrayList<>();
            for (CustomizeResponseBean.Customize customize : repairCustomizeResponse.getCustomize()) {
                if (!isWbTypeAllowed(customize.getWb_type()))
                    continue;
                if ("faultInfo".equals(customize.getTab())) {
                    faultInfoList.add(customize);
                } else if ("baseInfo".equals(customize.getTab())) {
                    baseInfoList.add(customize);
                }
            }
            faultInfoFragment.setCustomizeList(faultInfoList);
            baseInfoFragment.setCustomizeList(baseInfoList);
        }

        if (maintenanceCustomizeResponse.getCustomize() != null && maintenanceCustomizeResponse.getCustomize().length > 0) {
            List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();
            for (CustomizeResponseBean.Customize customize : maintenanceCustomizeResponse.getCustomize()) {
                if (!isWbTypeAllowed(customize.getWb_type())) continue;
                if ("repairInfo".equals(customize.getTab())) {
                    customizes.add(customize);
                }
            }
            maintenanceInfoFragment.setCustomizes(customizes);
        }
    }

    /**
     * An entry applies when the order has no wbType, when the entry lists no types, or when its
     * list contains the order's type. For example, with wbType A, the list [B, C] is rejected,
     * while [A, B] or null is kept.
     */
    public final boolean isWbTypeAllowed(String[] wbTypes) {
        if (TextUtils.isEmpty(wbType)) return true;
        if (wbTypes != null && wbTypes.length > 0) {
            for (String allowedType : wbTypes) {
                if (wbType.equals(allowedType)) return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Callbacks of the maintenance view that this screen does not act on.
     */
    @Override
    public <T> void showQuerySuccess(T data) {}

    @Override
    public <T> void showSubmitSuccess(T data) {}

    @Override
    public <T> void showEndSuccess(T data) {}

    @Override
    public <T> void showEndOfflineSuccess(T data) {}

    @Override
    public <T> void showUpdateResult(T data) {}

    @Override
    public <T> void onFailure(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean mBaseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, mBaseBean.message);
        }
    }

    @Override
    public <T> void onMapQuerySuccess(T data) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onMapQueryFailure(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean mBaseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, mBaseBean.message);
        }
    }

    @Override
    public <T> void onFail(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean mBaseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, mBaseBean.message);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onSuccess(T data) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        setResult(RESULT_OK);
        finish();
    }

    public final void requestMaintenanceCustomize() {
        // customizeType is set before the request so showCustomize stores the answer as the
        // maintenance config and moves on to the detail request.
        customizeType = "MAINTENANCE_CUSTOMIZE";
        HashMap<String, String> params = RequestParamFactory.getInstance().maintenanceTableParams();
        customizePresenter.requestCustomize(params);
    }

    public final void requestRepairCustomize() {
        // First step of the load chain, called from onCreate.
        customizeType = "REPAIR_CUSTOMIZE";
        HashMap<String, String> params = RequestParamFactory.getInstance().repairTableParams();
        customizePresenter.requestCustomize(params);
    }

    public void loadMaintenanceCustomize() {
        // Fetches the order detail by id together with sys_update_time. The answer arrives in
        // showDetailSuccess.
        HashMap<String, String> params = RequestParamFactory.getInstance().primaryParams(maintenanceId);
        params.put("sys_update_time", updateTime);
        maintenanceCustomizePresenter.getMaintenanceDetail(params);
    }
}
