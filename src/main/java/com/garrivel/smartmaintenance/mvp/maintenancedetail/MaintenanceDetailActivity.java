/*
 * Shows one maintenance order and lets an allowed user start, continue, temporarily save or finish
 * it, or switch its handling status. Loading runs as a chain through one shared callback:
 * customizeTrigger answers showCustomize for two queries in turn, told apart by customizeType, and
 * the second answer starts the detail request through maintenanceActions. showDetailSuccess
 * refreshes the state fields from the server, filters the custom fields by work type into the
 * pages, rebuilds the tabs and indicator, and sets the buttons. Each action goes through
 * maintenanceActions, and its success callback either reloads the detail, which reruns that whole
 * rebuild, or finishes with RESULT_OK.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.mvp.approve.CustomizeInfoFragment;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.dispatch.ChooseMaintenancePersonActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.DeviceBaseInfoFragment;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.DeviceFaultFragment;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.MaintenanceInfoFragment;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.RefuseReasonFragment;
import com.garrivel.smartmaintenance.mvp.maintenanceorder.MaintenanceOrderSwitchStatusActivity;

import app.config.RequestParamFactory;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.dialog.ColorNavigatorAdapter;
import app.maintenance2.MaintenanceActions;
import app.maintenance2.MaintenancePresenter;
import app.maintenance2.MaintenanceRequesterImpl;
import app.maintenance2.MaintenanceView;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 维修工单详情与执行。加载顺序同确认详情：报修自定义栏位 → 维修自定义栏位 → 工单详情 → 页签。
 * 按状态提供操作：3 待维修 → 开始维修；4-x 暂停中 → 继续维修；4 维修中 → 暂存、完成维修、切换处理状态。
 * 只有本人的工单（或共享维修设置为"1"）可操作。
 */
public class MaintenanceDetailActivity extends BaseActivity implements MaintenanceView, CustomizeView {

    /**
     * Public so a subclass's binding can fill them during super.onCreate; later methods use every
     * one without null checks, so each id must exist in the layout.
     */
    public TextView mTvTitle;
    public ImageButton mIbBack;
    public TextView mTvAction;
    public ImageButton mIbTitleRight;
    public ViewPager mViewPager;
    public MagicIndicator magicIndicator;
    public Button btnHandle;
    public Button btnTempSave;
    public LinearLayout llBtn;

    /**
     * Rebuilt together by setupTabs on every detail load; the indicator adapter reads titles by
     * index, so the two lists must keep the same length and order.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public DeviceBaseInfoFragment baseInfoFragment;
    public DeviceFaultFragment faultFragment;
    public MaintenanceInfoFragment maintenanceInfoFragment;
    public RefuseReasonFragment refuseReasonFragment;
    public CustomizeInfoFragment customizeInfoFragment;

    /**
     * Both presenters report back through this activity's MaintenanceView and CustomizeView
     * methods.
     */
    public MaintenanceActions maintenanceActions;
    public CustomizeTrigger customizeTrigger;
    public CustomizeResponseBean repairCustomizeResponse;
    public CustomizeResponseBean maintenanceCustomizeResponse;
    /**
     * Names the custom-field query in flight; showCustomize routes the response by it and leaves a
     * response unused while it holds any other value, such as the initial empty string.
     */
    public String customizeType = "";

    /**
     * Null until the first showDetailSuccess; hasRefuseReason and canOperate dereference
     * detailBean and are called only from that callback's chain.
     */
    public HashMap<String, Object> detailMap;
    public MaintenanceDetailBean detailBean;
    /**
     * Seeded from intent extras and replaced from each loaded detail; every request sends
     * maintenanceId and updateTime as they stand at that moment.
     */
    public String maintenanceId = "";
    public String status = "";
    public String updateTime = "";
    public String wbType = "";
    /**
     * 暂存时为true，完成维修时为false
     */
    public boolean tempSaving = false;
    /**
     * Remembers the handOver or maintenanceTranfer choice from request 2 so the person chosen in
     * request 3 can be sent with it.
     */
    public String handleType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 第二版由 ButterKnife 绑定，第一版在此查找
        if (mViewPager == null) {
            mTvTitle = findViewById(R.id.tv_title);
            mIbBack = findViewById(R.id.ib_title_left);
            mTvAction = findViewById(R.id.tv_action);
            mIbTitleRight = findViewById(R.id.ib_title_right);
            mViewPager = findViewById(R.id.view_pager);
            magicIndicator = findViewById(R.id.magic_indicator);
            btnHandle = findViewById(R.id.btn_handle);
            btnTempSave = findViewById(R.id.btn_temp_save);
            llBtn = findViewById(R.id.ll_btn);
            // One listener serves all five views; onViewClicked dispatches on the view id.
            View.OnClickListener listener = this::onViewClicked;
            mIbBack.setOnClickListener(listener);
            mTvAction.setOnClickListener(listener);
            mIbTitleRight.setOnClickListener(listener);
            btnHandle.setOnClickListener(listener);
            btnTempSave.setOnClickListener(listener);
        }
        // Each extra is optional; a missing one keeps its empty default, which the first detail
        // request then sends as is.
        Intent intent = getIntent();
        if (intent.getStringExtra("orderNo") != null) {
            maintenanceId = intent.getStringExtra("orderNo");
        }
        if (intent.getStringExtra("status") != null) {
            status = intent.getStringExtra("status");
        }
        if (intent.getStringExtra("sys_update_time") != null) {
            updateTime = intent.getStringExtra("sys_update_time");
        }
        mTvTitle.setText(R.string.maintenance_orders_detail);
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
        mIbTitleRight.setVisibility(View.GONE);
        // The action bar stays hidden until setupButtons decides from the loaded status.
        llBtn.setVisibility(View.GONE);

        // Both presenters must exist before loadRepairCustomize, which starts the load chain
        // through customizeTrigger.
        maintenanceActions = new MaintenancePresenter(this, this, new MaintenanceRequesterImpl());
        customizeTrigger = new CustomizePresenter(this, this, new CustomizeRequest());
        createFragments();
        loadRepairCustomize();
    }

    /**
     * 各页签的 Fragment；第二版换成 maintenancedetail2 的页签
     */
    public void createFragments() {
        baseInfoFragment = new DeviceBaseInfoFragment();
        faultFragment = new DeviceFaultFragment();
        maintenanceInfoFragment = new MaintenanceInfoFragment();
        maintenanceInfoFragment.onSelectionChanged("Maintenance");
        refuseReasonFragment = new RefuseReasonFragment();
        customizeInfoFragment = new CustomizeInfoFragment();
    }

    /**
     * setupTabs obtains pages only through these getters, so a subclass can supply other
     * fragments; the default bindDetail and setCustomizes still address the fields directly.
     */
    public Fragment getBaseInfoPage() {
        return baseInfoFragment;
    }

    public Fragment getFaultPage() {
        return faultFragment;
    }

    public Fragment getMaintenancePage() {
        return maintenanceInfoFragment;
    }

    public Fragment getRefuseReasonPage() {
        return refuseReasonFragment;
    }

    /**
     * 详情分发到各页签
     */
    public void bindDetail(HashMap<String, Object> detail, MaintenanceDetailBean bean) {
        baseInfoFragment.bindDetail(detail);
        faultFragment.showDetail(detail);
        // Status "3" has no maintenance-info tab, so that page is not given the detail.
        if (!"3".equals(bean.getMaintenanceStatus())) {
            maintenanceInfoFragment.loadMaintenanceDetail(detail);
        }
        // Relies on detailBean and status having been updated by showDetailSuccess just before.
        if (hasRefuseReason()) {
            refuseReasonFragment.showRefuseReason(bean);
        }
    }

    public void setCustomizes(List<CustomizeResponseBean.Customize> baseInfo, List<CustomizeResponseBean.Customize> faultInfo,
                              List<CustomizeResponseBean.Customize> repairInfo) {
        baseInfoFragment.setCustomizes(baseInfo);
        faultFragment.setCustomizes(faultInfo);
        maintenanceInfoFragment.setCustomizeList(repairInfo);
    }

    /**
     * 维修信息页的提交参数，校验失败为null
     */
    public HashMap<String, Object> collectMaintenanceParams(boolean isReserve) {
        return maintenanceInfoFragment.collectRequestParams(isReserve);
    }

    public final void loadRepairCustomize() {
        // Set before the query so showCustomize can tell which response has arrived.
        customizeType = "REPAIR_CUSTOMIZE";
        customizeTrigger.query(RequestParamFactory.getInstance().repairTableParams());
    }

    public final void loadMaintenanceCustomize() {
        customizeType = "MAINTENANCE_CUSTOMIZE";
        customizeTrigger.query(RequestParamFactory.getInstance().maintenanceTableParams());
    }

    public final void loadMaintenanceDetail() {
        // The dialog is closed again in showDetailSuccess or onFail.
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = RequestParamFactory.getInstance().primaryParams(maintenanceId);
        params.put("sys_update_time", updateTime);
        maintenanceActions.getMaintenanceDetail(params);
    }

    @Override
    public <T> void showCustomize(T data) {
        if ("REPAIR_CUSTOMIZE".equals(customizeType)) {
            repairCustomizeResponse = (CustomizeResponseBean) data;
            loadMaintenanceCustomize();
        } else if ("MAINTENANCE_CUSTOMIZE".equals(customizeType)) {
            maintenanceCustomizeResponse = (CustomizeResponseBean) data;
            loadMaintenanceDetail();
        }
    }

    @Override
    public <T> void showDetailSuccess(T data) {
        LoadingDialog.dismissLoading();
        detailMap = (HashMap<String, Object>) data;
        // The raw map is kept for the fragments and also turned into the typed bean by a JSON
        // round trip.
        detailBean = JSON.parseObject(JSON.toJSONString(detailMap), MaintenanceDetailBean.class);
        // Refreshed before distributeCustomizes, setupTabs and setupButtons run, since these read
        // wbType, status and detailBean.
        updateTime = detailBean.getSysUpdateTime();
        maintenanceId = detailBean.getMaintenanceId();
        wbType = detailBean.getWbType();
        status = detailBean.getMaintenanceStatus();
        distributeCustomizes();
        setupTabs();
        bindDetail(detailMap, detailBean);
        customizeInfoFragment.setMaintenanceData(detailMap);
        setupButtons();
    }

    public final boolean hasRefuseReason() {
        // E.g. a non-empty reason with status "4" gives true; the same reason with status "6" or
        // "7" gives false, as does an empty reason with any status.
        return !TextUtils.isEmpty(detailBean.getRefuse_reason()) && !"6".equals(status) && !"7".equals(status);
    }

    /**
     * 页签：拒绝原因（有时）、维修信息（状态3时无）、设备信息、故障信息、自定义（有时）
     */
    public final void setupTabs() {
        fragments.clear();
        titles.clear();
        // Status "3" keeps only the device, fault and optional custom tabs; e.g. status "4" with a
        // refuse reason and custom tabs gives five pages: refuse reason, maintenance, device,
        // fault, custom.
        if (!"3".equals(status)) {
            if (hasRefuseReason()) {
                fragments.add(getRefuseReasonPage());
                titles.add(getString(R.string.refuse_reason));
            }
            fragments.add(getMaintenancePage());
            titles.add(getString(R.string.maintenance_info));
        }
        fragments.add(getBaseInfoPage());
        titles.add(getString(R.string.access_info));
        fragments.add(getFaultPage());
        titles.add(getString(R.string.fault_info));
        // The custom tab appears only when the maintenance custom response lists at least one tab.
        if (maintenanceCustomizeResponse != null && maintenanceCustomizeResponse.getTabs() != null
                && maintenanceCustomizeResponse.getTabs().length > 0) {
            fragments.add(customizeInfoFragment);
            titles.add(getString(R.string.custom_tab));
        }
        RepairDetailPagerAdapter pagerAdapter = new RepairDetailPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPages(fragments, titles);
        // the new adapter goes in first: a reload (开始维修) may change the page count the old adapter shares
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page attached once created, including the
        // maintenance page that collectMaintenanceParams reads from.
        mViewPager.setOffscreenPageLimit(titles.size());
        // Up to four titles share the width in adjust mode; five or more scroll, as in the
        // five-page example above.
        setupIndicator(titles.size() <= 4);
    }

    /**
     * An empty wbType or an empty or null list includes the field; otherwise wbType must match an
     * entry, e.g. "B" against ["A","B"] is included, against ["A"] it is not.
     */
    public final boolean isWbTypeIncluded(String[] array) {
        if (TextUtils.isEmpty(wbType) || array == null || array.length == 0) {
            return true;
        }
        for (String item : array) {
            if (wbType.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public final void distributeCustomizes() {
        List<CustomizeResponseBean.Customize> baseInfo = new ArrayList<>();
        List<CustomizeResponseBean.Customize> faultInfo = new ArrayList<>();
        List<CustomizeResponseBean.Customize> repairInfo = new ArrayList<>();
        // Repair fields go to the fault or base page by tab name, and fields with any other tab
        // value are dropped; each list may end up empty but is never null.
        if (repairCustomizeResponse != null && repairCustomizeResponse.getCustomize() != null) {
            for (CustomizeResponseBean.Customize customize : repairCustomizeResponse.getCustomize()) {
                if (isWbTypeIncluded(customize.getWb_type())) {
                    if ("faultInfo".equals(customize.getTab())) {
                        faultInfo.add(customize);
                    } else if ("baseInfo".equals(customize.getTab())) {
                        baseInfo.add(customize);
                    }
                }
            }
        }
        if (maintenanceCustomizeResponse != null && maintenanceCustomizeResponse.getCustomize() != null) {
            for (CustomizeResponseBean.Customize customize : maintenanceCustomizeResponse.getCustomize()) {
                // From the maintenance response only repairInfo fields are kept, and they go to
                // the maintenance page.
                if (isWbTypeIncluded(customize.getWb_type()) && "repairInfo".equals(customize.getTab())) {
                    repairInfo.add(customize);
                }
            }
        }
        setCustomizes(baseInfo, faultInfo, repairInfo);
    }

    /**
     * 本人的工单，或共享维修设置为"1"时可操作
     */
    public final boolean canOperate() {
        // E.g. a shared setting of "1" lets any user act; otherwise the stored user id must equal
        // the order's maintenance user id, and a null assignee blocks everyone.
        String configMode = (String) SpHelper.getPreference(this, "PREF_CONFIG_MAINTENANCE_SHARED", "");
        String userId = (String) SpHelper.getPreference(this, "PREF_USER_ID", "");
        return "1".equals(configMode) || (detailBean.getMaintenanceUserId() != null && detailBean.getMaintenanceUserId().equals(userId));
    }

    public final void setupButtons() {
        // Everything is reset first because this runs after each reload, and a status change must
        // hide buttons the old status showed.
        llBtn.setVisibility(View.GONE);
        btnTempSave.setVisibility(View.GONE);
        mIbTitleRight.setVisibility(View.GONE);
        if (!canOperate()) {
            return;
        }
        if ("3".equals(status)) {
            llBtn.setVisibility(View.VISIBLE);
            btnHandle.setText(R.string.maintenance_start);
        } else if ("4".equals(status)) {
            llBtn.setVisibility(View.VISIBLE);
            btnTempSave.setVisibility(View.VISIBLE);
            btnHandle.setText(R.string.maintenance_end);
            // The switch-status icon shows only when the detail offers handle options to choose
            // from.
            if (detailBean.getHandle() != null && detailBean.getHandle().length > 0) {
                mIbTitleRight.setVisibility(View.VISIBLE);
            }
        } else if (status != null && status.startsWith("4-")) {
            llBtn.setVisibility(View.VISIBLE);
            btnHandle.setText(R.string.maintenance_continue);
        }
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before dispatch.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                // Back returns RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ib_title_right:
                ArrayList<MaintenanceHandleStatusBean> handleItems = new ArrayList<>();
                // The handle array is copied into an ArrayList so it can travel as one
                // serializable extra; the choice comes back as request 2.
                Collections.addAll(handleItems, detailBean.getHandle());
                Intent intent = new Intent(this, MaintenanceOrderSwitchStatusActivity.class);
                intent.putExtra("SWITCH_STATUS", handleItems);
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_temp_save:
                submitMaintenanceInfo(true);
                break;
            case R.id.btn_handle:
                // Ignored until a detail has loaded.
                if (detailBean == null) {
                    return;
                }
                HashMap<String, String> params = RequestParamFactory.getInstance().primaryParams(maintenanceId);
                params.put("sys_update_time", updateTime);
                // The same button starts, finishes or resumes depending on status; finishing goes
                // through the maintenance page's form, while the other two send only the id and
                // update time.
                if ("3".equals(status)) {
                    LoadingDialog.showLoading(this);
                    maintenanceActions.queryMaintenance(params);
                } else if ("4".equals(status)) {
                    submitMaintenanceInfo(false);
                } else if (status.startsWith("4-")) {
                    LoadingDialog.showLoading(this);
                    maintenanceActions.submitMaintenance(params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 暂存或完成维修：维修信息页的内容连同工单号、更新时间一起提交
     */
    public final void submitMaintenanceInfo(boolean isReserve) {
        HashMap<String, Object> params = collectMaintenanceParams(isReserve);
        // A null map means the maintenance page rejected its input, so nothing is sent and no
        // loading dialog appears.
        if (params == null) {
            return;
        }
        params.put("maintenance_id", maintenanceId);
        params.put("sys_update_time", updateTime);
        params.put("temporary_save", isReserve);
        // Remembered for showEndSuccess, which uses it to decide between staying and leaving.
        tempSaving = isReserve;
        LoadingDialog.showLoading(this);
        // The map becomes a JSONObject by serialising and reparsing it.
        maintenanceActions.endMaintenance(JSON.parseObject(JSON.toJSONString(params)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 2) {
            MaintenanceHandleStatusBean handle = (MaintenanceHandleStatusBean) data.getSerializableExtra("SWITCH_STATUS");
            if (handle == null) {
                return;
            }
            // 交接、转派需先选维修人员
            if ("handOver".equals(handle.getHandleStatus()) || "maintenanceTranfer".equals(handle.getHandleStatus())) {
                handleType = handle.getHandleStatus();
                Intent intent = new Intent(this, ChooseMaintenancePersonActivity.class);
                intent.putExtra("FROM", "maintenance");
                intent.putExtra("DEVICE_ID", detailBean.getDeviceId());
                startActivityForResult(intent, 3);
                return;
            }
            LoadingDialog.showLoading(this);
            // Any other chosen status is sent at once with the current update time.
            maintenanceActions.updateMaintenance(RequestParamFactory.getInstance().maintenanceStatusParams(maintenanceId, handle.getHandleStatus(), updateTime));
        } else if (requestCode == 3) {
            String maintenanceUserId = data.getStringExtra("MaintenanceUserId");
            HashMap<String, String> params;
            // The "no_designated_person" answer sends handle status "0" without a user; any other
            // answer sends the remembered handleType plus the chosen user id.
            if ("no_designated_person".equals(maintenanceUserId)) {
                params = RequestParamFactory.getInstance().maintenanceStatusParams(maintenanceId, "0", updateTime);
            } else {
                params = RequestParamFactory.getInstance().maintenanceStatusParams(maintenanceId, handleType, updateTime);
                params.put("maintenance_user_id", maintenanceUserId);
            }
            LoadingDialog.showLoading(this);
            maintenanceActions.updateMaintenance(params);
        }
    }

    /**
     * 开始维修成功：重新加载详情（进入状态4）
     */
    @Override
    public <T> void showQuerySuccess(T data) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        // Reloading rebuilds the tabs and buttons for the new status.
        loadMaintenanceDetail();
    }

    /**
     * 继续维修成功
     */
    @Override
    public <T> void showSubmitSuccess(T data) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        loadMaintenanceDetail();
    }

    /**
     * 暂存后留在本页并刷新；完成维修后返回列表
     */
    @Override
    public <T> void showEndSuccess(T data) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        // tempSaving was set by the submit that led here.
        if (tempSaving) {
            loadMaintenanceDetail();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public <T> void showEndOfflineSuccess(T data) {
        // Offline completion follows the same stay-or-leave rule as an online one.
        showEndSuccess(data);
    }

    /**
     * 处理状态切换后返回列表
     */
    @Override
    public <T> void showUpdateResult(T data) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, "操作成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onFail(T obj) {
        LoadingDialog.dismissLoading();
        // Only a BaseBean carries a message to show; other failure objects just close the dialog.
        if (obj instanceof BaseBean) {
            ToastHelper.showTextToast(this, ((BaseBean) obj).message);
        }
    }

    public final void setupIndicator(boolean isAdjustMode) {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(isAdjustMode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from titles, so the indicator follows whatever setupTabs last built.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(context, R.color.color_F6770D),
                        ContextCompat.getColor(context, R.color.color_F6770D));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_666666));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_333333));
                titleView.setText(titles.get(index));
                // Each title captures its own index, so tapping it moves the pager to that page.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager scrolls and page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
