/*
 * Shows one maintenance order for confirmation and lets the user mark it OK or NG. Loading is a
 * fixed chain: onCreate asks for the repair custom fields, then showCustomize asks for the
 * maintenance custom fields, then the order detail. Each request starts only after the previous
 * answer has arrived, and customizeType tells showCustomize which answer it received. When the
 * detail arrives, showDetailSuccess builds the tabs from the order status and refuse reason. It
 * also sorts the custom fields into fragments by tab and work-order type, and hands the raw detail
 * map to each fragment. OK is sent through BaseMapApi and NG through MapQueryApi, after either a
 * confirmation dialog or a remark returned by RemarkActivity, and the success callbacks close the
 * screen with RESULT_OK.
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
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.DeviceBaseInfoFragment;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.DeviceFaultFragment;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.MaintenanceInfoFragment;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.RefuseReasonFragment;

import app.config.RequestParamFactory;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.dialog.ColorNavigatorAdapter;
import app.dialog.DialogUtils;
import app.maintenance2.MaintenanceActions;
import app.maintenance2.MaintenancePresenter;
import app.maintenance2.MaintenanceRequesterImpl;
import app.maintenance2.MaintenanceView;
import app.presenter.BaseMapApi;
import app.presenter.MapQueryApi;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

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
 * Acts as the view or callback for the maintenance presenter, the custom-field presenter and both
 * submit APIs, so every network result comes back into this activity.
 */
public class ConfirmDetailActivity extends BaseActivity implements MaintenanceView, MapQueryApi.MapQueryCallback, BaseMapApi.BaseMapCallback, CustomizeView {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    public FragmentManager fragmentManager;
    /**
     * Rebuilt by setupTabs for each detail response, holding two to four tab names depending on
     * status and refuse reason.
     */
    public String[] tabNames;

    /**
     * Kept in step with titles: the adapter pairs fragments.get(i) with titles.get(i), so both
     * lists must be appended in the same order.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public RepairDetailPagerAdapter pagerAdapter;

    /**
     * Raw detail response, passed as-is to the fragments; detailBean is parsed from it.
     */
    public HashMap<String, Object> detailMap;
    /**
     * Set only in showDetailSuccess; the approve and refuse buttons read its remark flag.
     */
    public MaintenanceDetailBean detailBean;
    /**
     * When empty, isWbTypeIncluded accepts every custom field.
     */
    public String wbType = "";
    /**
     * Starts from the launching intent and is replaced by the server values in showDetailSuccess.
     */
    public String maintenanceId = "";
    public String status = "";
    /**
     * Sent as update_time with every OK or NG submission.
     */
    public String updateTime = "";
    /**
     * Filled only from RemarkActivity's result.
     */
    public String remark = "";

    public DeviceBaseInfoFragment baseInfoFragment;
    public DeviceFaultFragment faultFragment;
    public MaintenanceInfoFragment maintenanceInfoFragment;
    public RefuseReasonFragment refuseReasonFragment;
    public CustomizeInfoFragment customizeInfoFragment;

    public MaintenanceActions maintenanceActions;
    public CustomizeTrigger customizeTrigger;
    /**
     * Stored by showCustomize; distributeCustomizes and setupTabs read them after the detail
     * arrives.
     */
    public CustomizeResponseBean repairCustomizeResponse;
    public CustomizeResponseBean maintenanceCustomizeResponse;
    /**
     * Set just before each custom-field query, so the shared showCustomize callback knows which
     * response it is handling.
     */
    public String customizeType = "";
    public BaseMapApi baseMapApi;
    public MapQueryApi mapQueryApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Each extra is copied only when present, so any missing key leaves its field as the empty
        // string.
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

        baseInfoFragment = new DeviceBaseInfoFragment();
        faultFragment = new DeviceFaultFragment();
        maintenanceInfoFragment = new MaintenanceInfoFragment();
        refuseReasonFragment = new RefuseReasonFragment();
        customizeInfoFragment = new CustomizeInfoFragment();
        maintenanceInfoFragment.onSelectionChanged("Confirm");
    }

    @Override
    public void initPresenter() {
        // Both presenters report back through this activity's view methods, such as
        // showDetailSuccess, showCustomize and onFailure.
        maintenanceActions = new MaintenancePresenter(context, this, new MaintenanceRequesterImpl());
        customizeTrigger = new CustomizePresenter(this, this, new CustomizeRequest());
        baseMapApi = new BaseMapApi();
        mapQueryApi = new MapQueryApi();
    }

    @Override
    public void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the OK path and goes to BaseMapApi; code 3 is the NG path and goes to
        // MapQueryApi. Both add the typed remark as approved_remarks, which the dialog path in
        // confirmAction leaves out.
        if (resultCode == RESULT_OK && requestCode == 1) {
            remark = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("maintenance_id", maintenanceId);
            params.put("update_time", updateTime);
            params.put("approved_remarks", remark);
            baseMapApi.getBaseMap(this, params, this);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            remark = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("maintenance_id", maintenanceId);
            params.put("update_time", updateTime);
            params.put("approved_remarks", remark);
            mapQueryApi.queryMap(this, params, this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything touches mViewPager or the title views.
        bindViews(this);
        mViewPager.setCurrentItem(0);
        // Starts the load chain; the detail is only requested after both custom-field responses
        // have arrived.
        loadRepairCustomize();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ib_title_left, R.id.btn_approve, R.id.btn_refuse})
    public void onViewClicked(View view) {
        // Ignores taps that come too quickly after the previous one, so a double tap cannot submit
        // twice.
        if (ClickFilter.isFastClick()) {
            return;
        }

        Intent intent;
        switch (view.getId()){
            case R.id.ib_title_left:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_approve:
                // When the order requires a remark, RemarkActivity collects it and
                // onActivityResult submits; otherwise a yes/no dialog submits with no remark.
                if (detailBean.isIs_start_check_remark()) {
                    intent = new Intent(context, RemarkActivity.class);
                    intent.putExtra("REMARK_TYPE", "CONFIRM_OK");
                    startActivityForResult(intent, 1);
                } else {
                    confirmAction("OK", "维修单确定OK吗？");
                }
                break;
            case R.id.btn_refuse:
                if (detailBean.isIs_start_check_remark()) {
                    intent = new Intent(context, RemarkActivity.class);
                    intent.putExtra("REMARK_TYPE", "CONFIRM_NG");
                    startActivityForResult(intent, 3);
                } else {
                    confirmAction("NG", "维修单确定NG吗？");
                }
                break;
        }
    }

    @Override
    public void initViews() {
        mTvTitle.setText(getString(R.string.maintenance_orders_detail));
        mIbBack.setVisibility(View.VISIBLE);
    }

    /**
     * 加载维修信息的自定义栏位
     */
    public final void loadRepairCustomize() {
        // customizeType must be assigned before query, because showCustomize branches on it.
        customizeType = "REPAIR_CUSTOMIZE";
        HashMap<String, String> params = RequestParamFactory.getInstance().repairTableParams();
        customizeTrigger.query(params);
    }

    /**
     * 加载维护信息的自定义栏位
     */
    public final void loadMaintenanceCustomize() {
        customizeType = "MAINTENANCE_CUSTOMIZE";
        HashMap<String, String> params = RequestParamFactory.getInstance().maintenanceTableParams();
        customizeTrigger.query(params);
    }

    public void loadMaintenanceDetail() {
        HashMap<String, String> params = RequestParamFactory.getInstance().primaryParams(maintenanceId);
        // Adds the update time to the primary-key parameters built for this order.
        params.put("sys_update_time", updateTime);
        maintenanceActions.getMaintenanceDetail(params);
    }

    @Override
    public <T> void showSubmitSuccess(T result) {
    }

    @Override
    public <T> void showDetailSuccess(T result) {
        detailMap = (HashMap<String, Object>) result;
        // Round-trips the map through JSON to get a typed bean while keeping the raw map for the
        // fragments.
        detailBean = JSON.parseObject(JSON.toJSONString(detailMap), MaintenanceDetailBean.class);

        // Overwrites the intent values so later submissions send the server's current update time.
        updateTime = detailBean.getSysUpdateTime();
        maintenanceId = detailBean.getMaintenanceId();
        wbType = detailBean.getWbType();
        status = detailBean.getMaintenanceStatus();
        // setupTabs reads maintenanceCustomizeResponse, which the load chain has already stored.
        setupTabs(status);

        distributeCustomizes();

        baseInfoFragment.bindDetail(detailMap);
        faultFragment.showDetail(detailMap);
        customizeInfoFragment.setMaintenanceData(detailMap);

        // Status "3" gets no maintenance-info tab in setupTabs, so that fragment is not fed.
        if (!"3".equals(detailBean.getMaintenanceStatus())) {
            maintenanceInfoFragment.loadMaintenanceDetail(detailMap);
        }
        // Uses the same test as setupTabs, so the refuse reason is filled only when its tab
        // exists.
        if (!TextUtils.isEmpty(detailBean.getRefuse_reason())
                && !"6".equals(status)
                && !"7".equals(status)) {
            refuseReasonFragment.showRefuseReason(detailBean);
        }
    }

    @Override
    public <T> void showUpdateResult(T result) {
    }

    @Override
    public <T> void showEndOfflineSuccess(T result) {
    }

    /**
     * This is a MapQueryApi/BaseMapApi callback. It and onMapQuerySuccess both end the screen with
     * RESULT_OK after a submit.
     */
    @Override
    public <T> void onSuccess(T result) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void showEndSuccess(T result) {
    }

    @Override
    public <T> void onFailure(T result) {
        // On a presenter or submit failure, shows the server message and keeps the screen open so
        // the user can retry.
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean response = (BaseBean) result;
            ToastHelper.showTextToast(context, response.message);
        }
    }

    // 保存自定义栏位并继续加载
    @Override
    public <T> void showCustomize(T data) {
        // Repair fields come first and trigger the maintenance query; maintenance fields come
        // second and trigger the detail query. Any other value of customizeType ends the chain.
        if ("REPAIR_CUSTOMIZE".equals(customizeType)) {
            repairCustomizeResponse = (CustomizeResponseBean) data;
            loadMaintenanceCustomize();
        } else if ("MAINTENANCE_CUSTOMIZE".equals(customizeType)) {
            maintenanceCustomizeResponse = (CustomizeResponseBean) data;
            loadMaintenanceDetail();
        }
    }

    @Override
    public <T> void showQuerySuccess(T result) {
    }

    @Override
    public <T> void onMapQuerySuccess(T result) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Unlike onFailure and onMapQueryFailure, this closes the screen even on failure, still with
     * RESULT_OK, so the caller reloads.
     */
    @Override
    public <T> void onFail(T result) {
        // Because the screen finishes with RESULT_OK even here, the caller treats a failed submit
        // like a finished one.
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean response = (BaseBean) result;
            ToastHelper.showTextToast(context, response.message);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onMapQueryFailure(T result) {
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean response = (BaseBean) result;
            ToastHelper.showTextToast(context, response.message);
        }
    }

    /**
     * Sorts custom fields by their tab and keeps only those matching this order's wbType. For
     * example, with wbType "B", a faultInfo field marked {"A"} is dropped, while one marked
     * {"A","B"} goes to the fault fragment. Repair fields on tabs other than faultInfo or
     * baseInfo, and maintenance fields on tabs other than repairInfo, are discarded.
     */
    public final void distributeCustomizes() {
        if (repairCustomizeResponse != null && repairCustomizeResponse.getCustomize() != null &&
                repairCustomizeResponse.getCustomize().length > 0) {
            List<CustomizeResponseBean.Customize> faultInfo = new ArrayList<>();
            List<CustomizeResponseBean.Customize> baseInfo = new ArrayList<>();
            for (CustomizeResponseBean.Customize customize : repairCustomizeResponse.getCustomize()) {
                if (isWbTypeIncluded(customize.getWb_type())) {
                    if ("faultInfo".equals(customize.getTab())) {
                        faultInfo.add(customize);
                    }else if ("baseInfo".equals(customize.getTab())) {
                        baseInfo.add(customize);
                    }
                }
            }
            faultFragment.setCustomizes(faultInfo);
            baseInfoFragment.setCustomizes(baseInfo);
        }

        // maintenanceCustomizeResponse is used directly, relying on showCustomize having stored it
        // before the detail request was made.
        if (maintenanceCustomizeResponse.getCustomize() != null && maintenanceCustomizeResponse.getCustomize().length > 0) {
            List<CustomizeResponseBean.Customize> repairInfo = new ArrayList<>();
            for (CustomizeResponseBean.Customize customize : maintenanceCustomizeResponse.getCustomize()) {
                if (isWbTypeIncluded(customize.getWb_type())) {
                    if ("repairInfo".equals(customize.getTab())) {
                        repairInfo.add(customize);
                    }
                }
            }
            maintenanceInfoFragment.setCustomizeList(repairInfo);
        }
    }

    /**
     * 工单类型包含在需要显示的范围内
     */
    public final boolean isWbTypeIncluded(String[] array) {
        // An empty wbType, a null list or an empty list all mean no restriction. For example,
        // wbType "A" with {"A","C"} gives true, with {"C"} gives false, and with null gives true.
        if (TextUtils.isEmpty(wbType)){
            return true;
        }else {
            if (array != null && array.length > 0) {
                for (String item : array) {
                    if (wbType.equals(item)){
                        return true;
                    }
                }
                return false;
            }else {
                return true;
            }
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm shows the loading dialog and sends the order id
     * and update time, routing NG to MapQueryApi and OK to BaseMapApi.
     */
    public final void confirmAction(String action, String show_message) {
        DialogUtils.showDialog(context, getResources().getString(R.string.remind),
                show_message, getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false, (dialog, which) -> {
                    dialog.dismiss();
                }, (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(this);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("maintenance_id", maintenanceId);
                    map.put("update_time", updateTime);

                    if ("NG".equals(action)) {
                        mapQueryApi.queryMap(this, map, this);
                    } else if ("OK".equals(action)) {
                        baseMapApi.getBaseMap(this, map, this);
                    }
                });
    }

    /**
     * 设置标签
     */
    public final void setupTabs(String maintenanceStatus) {
        // fragments is cleared here, but titles is only appended to, so the title list grows with
        // every detail response.
        fragments.clear();
        // For example, status "1" with a refuse reason gives refuse, maintenance, access and fault
        // tabs. Status "6" or "7" drops the refuse tab, and status "3" leaves only access and
        // fault.
        if (!"3".equals(maintenanceStatus)) {
            if (!TextUtils.isEmpty(detailBean.getRefuse_reason())
                    && !"6".equals(maintenanceStatus)
                    && !"7".equals(maintenanceStatus)) {
                tabNames = new String[]{getString(R.string.refuse_reason), getString(R.string.maintenance_info),
                        getString(R.string.access_info), getString(R.string.fault_info)};
                fragments.add(refuseReasonFragment);
            } else {
                tabNames = new String[]{getString(R.string.maintenance_info),
                        getString(R.string.access_info), getString(R.string.fault_info)};
            }
            fragments.add(maintenanceInfoFragment);
        } else {
            tabNames = new String[]{getString(R.string.access_info), getString(R.string.fault_info)};
        }
        fragments.add(baseInfoFragment);
        fragments.add(faultFragment);

        titles.addAll(Arrays.asList(tabNames));

        // The custom tab is added only when the maintenance custom-field response lists tabs, and
        // it is appended last to both lists.
        if (maintenanceCustomizeResponse.getTabs() != null && maintenanceCustomizeResponse.getTabs().length > 0) {
            titles.add(getString(R.string.custom_tab));
            fragments.add(customizeInfoFragment);
        }

        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, titles);
        // Keeps every page alive once it is built, so swiping does not destroy the fragments that
        // showDetailSuccess has filled.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(pagerAdapter);

        // With more than four titles, the indicator scrolls; with four or fewer, adjust mode makes
        // the titles share the width evenly.
        if (titles.size() > 4) {
            setupIndicator(false);
        } else {
            setupIndicator(true);
        }
    }

    /**
     * 设置Tab指示器
     */
    public final void setupIndicator(boolean isAdjustMode) {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // The navigator reads titles when the adapter asks for its count and views, so setupTabs
        // must finish the titles list before calling this.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(isAdjustMode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                // Uses the same colour for both ends, so the indicator line is one solid colour.
                indicator.setColors(ContextCompat.getColor(ConfirmDetailActivity.this.context, R.color.color_F6770D),
                        ContextCompat.getColor(ConfirmDetailActivity.this.context, R.color.color_F6770D));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ConfirmDetailActivity.this.context, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ConfirmDetailActivity.this.context, R.color.color_333333));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager, and the indicator follows through
                        // ViewPagerHelper.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events, so swiping the pager
        // moves the highlighted title.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
