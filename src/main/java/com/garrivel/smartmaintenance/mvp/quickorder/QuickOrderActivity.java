/*
 * Creates a finished repair order for one device in a single step. The chosen device arrives in
 * the intent and sets deviceId and wbType. Three pages (device, fault, maintenance) sit in a
 * ViewPager with a tab indicator, and custom field definitions are requested once at start and
 * split between the device and fault pages in showCustomize. On submit, the fault page, the device
 * page's custom values and the maintenance page are validated in that order, merged into one map,
 * converted to JSON and sent through the order presenter. showOrder reports success and finishes
 * with RESULT_OK, while onFail shows a stock shortage or a server message.
 */
package com.garrivel.smartmaintenance.mvp.quickorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.quickorder.fragment.DeviceBaseInfoFragment;
import com.garrivel.smartmaintenance.mvp.quickorder.fragment.DeviceFaultFragment;
import com.garrivel.smartmaintenance.mvp.quickorder.fragment.MaintenanceInfoFragment;

import app.config.RequestParamFactory;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.dialog.ColorNavigatorAdapter;
import app.order.OrderModelImpl;
import app.order.OrderPresenter;
import app.order.OrderPresenterImpl;
import app.order.OrderView;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快速工单：为选中的设备直接建立一张已完成的维修单。
 * 页签为设备信息、故障信息、维修信息，提交走 fastCreateMaintenance。
 */
public class QuickOrderActivity extends BaseActivity implements OrderView, CustomizeView {

    public ImageButton mIbBack;
    public TextView mTvTitle;
    public MagicIndicator magicIndicator;
    public ViewPager mViewPager;
    public Button btnSubmit;

    public DeviceBaseInfoFragment baseInfoFragment;
    public DeviceFaultFragment faultFragment;
    public MaintenanceInfoFragment maintenanceInfoFragment;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public OrderPresenter orderPresenter;
    /**
     * Typed as CustomizeTrigger, so only trigger is called on it here; its replies arrive through
     * showCustomize.
     */
    public CustomizeTrigger customizePresenter;

    public DeviceDetailBean deviceDetail;
    /**
     * Both fields stay empty strings when no device was passed, and submit then sends them as
     * empty strings.
     */
    public String wbType = "";
    public String deviceId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIbBack = findViewById(R.id.ib_title_left);
        mTvTitle = findViewById(R.id.tv_title);
        magicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        btnSubmit = findViewById(R.id.btn_submit);

        mIbBack.setVisibility(View.VISIBLE);
        mIbBack.setOnClickListener(v -> finish());
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        btnSubmit.setOnClickListener(v -> {
            if (ClickFilter.isFastClick()) {
                return;
            }
            submit();
        });

        orderPresenter = new OrderPresenterImpl(this, this, new OrderModelImpl());
        customizePresenter = new CustomizePresenter(this, this, new CustomizeRequest());

        // May be null, and it is still handed to the device page below.
        deviceDetail = (DeviceDetailBean) getIntent().getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
        if (deviceDetail != null) {
            wbType = deviceDetail.getWbType();
            deviceId = deviceDetail.getDeviceId();
        }

        baseInfoFragment = new DeviceBaseInfoFragment();
        // 设备信息在页面建立时显示（setDeviceDetail 在视图建立前只保存数据）
        baseInfoFragment.setDeviceDetail(deviceDetail);
        faultFragment = new DeviceFaultFragment();
        // Fragments and titles are added in the same order, so index i of one matches index i of
        // the other in the pager and in the indicator.
        fragments.add(baseInfoFragment);
        fragments.add(faultFragment);
        // This is called after deviceId and wbType are read from the intent, because
        // createMaintenanceInfoFragment copies them into the page.
        fragments.add(createMaintenanceInfoFragment());
        titles.add(getString(R.string.access_info));
        titles.add(getString(R.string.fault_info));
        titles.add(getString(R.string.maintenance_info));

        RepairDetailPagerAdapter pagerAdapter = new RepairDetailPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPages(fragments, titles);
        // With a limit equal to the page count of three, no page is destroyed while swiping, so
        // submit can read input from all three pages.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(pagerAdapter);
        setupIndicator();

        // 报修自定义栏位（设备信息、故障信息页签）
        customizePresenter.trigger(RequestParamFactory.getInstance().repairTableParams());
    }

    /**
     * 维修信息页；第二版用故障原因推荐的版本
     */
    public Fragment createMaintenanceInfoFragment() {
        // Stores the page in maintenanceInfoFragment, which setWbType, setDeviceId, setFaultType
        // and collectMaintenanceParams all read. Those methods therefore need this to have run in
        // onCreate.
        maintenanceInfoFragment = new MaintenanceInfoFragment();
        maintenanceInfoFragment.setWbType(wbType);
        maintenanceInfoFragment.setDeviceId(deviceId);
        return maintenanceInfoFragment;
    }

    /**
     * 扫码换设备后按资产编码和类别重新取设备详情
     */
    public void requestDeviceDetail(String deviceId, String wbType) {
        // showDevice or onFail closes the dialog. The new detail updates only the device page and
        // does not change this activity's deviceId or wbType; setDeviceId and setWbType do that.
        LoadingDialog.showLoading(this);
        orderPresenter.loadDevice(RequestParamFactory.getInstance().codeAndNameParams(deviceId, wbType));
    }

    public void setWbType(String wbType) {
        this.wbType = wbType;
        // The value is kept in two places: the activity field goes into the submitted params, and
        // the page keeps its own copy.
        maintenanceInfoFragment.setWbType(wbType);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        maintenanceInfoFragment.setDeviceId(deviceId);
    }

    /**
     * 故障类型变化时告知维修信息页（经验推荐按故障类型查询）
     */
    public void setFaultType(String faultType) {
        // Written straight to the page's field; nothing here triggers a refresh.
        maintenanceInfoFragment.faultType = faultType;
    }

    @Override
    public <T> void showCustomize(T data) {
        CustomizeResponseBean response = (CustomizeResponseBean) data;
        // A null response or a null list leaves both pages unchanged.
        if (response == null || response.getCustomize() == null) {
            return;
        }
        List<CustomizeResponseBean.Customize> baseInfo = new ArrayList<>();
        List<CustomizeResponseBean.Customize> faultInfo = new ArrayList<>();
        // Only the tabs "baseInfo" and "faultInfo" are kept. For example, tabs baseInfo, faultInfo
        // and repairInfo give one entry to each list, and the repairInfo entry is dropped.
        for (CustomizeResponseBean.Customize customize : response.getCustomize()) {
            if ("baseInfo".equals(customize.getTab())) {
                baseInfo.add(customize);
            } else if ("faultInfo".equals(customize.getTab())) {
                faultInfo.add(customize);
            }
        }
        // 视图未建立时只保存，onCreateView 中显示
        if (baseInfoFragment.llBaseInfo != null) {
            baseInfoFragment.setCustomizes(baseInfo);
        } else {
            baseInfoFragment.customizes = baseInfo;
        }
        // The fault page gets its list directly, without the view check the device page gets.
        faultFragment.setCustomizes(faultInfo);
    }

    @Override
    public <T> void showDevice(T result) {
        LoadingDialog.dismissLoading();
        DeviceDetailBean bean = (DeviceDetailBean) result;
        if (bean != null) {
            // A null result only closes the dialog.
            baseInfoFragment.setDeviceDetail(bean);
        }
    }

    /**
     * 维修信息页的提交参数；校验不通过时返回false
     */
    public boolean collectMaintenanceParams(HashMap<String, Object> params) {
        MaintenanceInfoFragment fragment = maintenanceInfoFragment;
        // Start time is checked before end time, so when both are empty only the start time
        // message appears.
        if (TextUtils.isEmpty(fragment.getStartTime())) {
            ToastHelper.showTextToast(this, "开始时间不能为空");
            return false;
        }
        if (TextUtils.isEmpty(fragment.getEndTime())) {
            ToastHelper.showTextToast(this, "结束时间不能为空");
            return false;
        }
        HashMap<String, Object> customizeValues = fragment.validateCustomize();
        // A null result fails only when the page has custom fields loaded. Without them, null just
        // means there is nothing to add.
        if (fragment.customizeResponse != null && customizeValues == null) {
            return false;
        }
        params.put("start_time", fragment.getStartTime());
        params.put("end_time", fragment.getEndTime());
        params.put("stop_time", fragment.getStopTime());
        params.put("fault_reason", fragment.getFaultReason());
        params.put("fault_solution", fragment.getFaultSolution());
        params.put("maintenance_workload", fragment.getWorkloadList());
        params.put("maintenance_time", fragment.getMaintenanceTime());
        // Parts, pictures and files are added only when present, so otherwise their keys are
        // absent rather than null.
        if (fragment.isSparePartsNeeded()) {
            params.put("parts", fragment.getSelectedSpareParts());
        }
        ImageReqParamBean[] pictures = fragment.getPictureUploadParams();
        if (pictures != null) {
            params.put("img_repair_list", pictures);
        }
        ImageReqParamBean[] files = fragment.getFileUploadParams();
        if (files != null) {
            params.put("file_list", files);
        }
        if (customizeValues != null) {
            // Added last, so a custom value whose key matches one of the standard keys above
            // replaces it.
            params.putAll(customizeValues);
        }
        return true;
    }

    public final void submit() {
        // Checks run in order: the fault page first, then the device custom values, then the
        // maintenance page. The first failure stops the submission.
        if (!faultFragment.validate()) {
            return;
        }
        HashMap<String, Object> baseValues = baseInfoFragment.validateValues();
        // A null baseValues blocks submission only when the device page has custom fields. With
        // none, it is simply skipped below.
        if (baseInfoFragment.customizes != null && !baseInfoFragment.customizes.isEmpty() && baseValues == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("wb_type", wbType);
        // Later puts win on duplicate keys: fault values can replace device_id or wb_type,
        // maintenance values come next, and device custom values go in last.
        params.putAll(faultFragment.collectParams());
        if (!collectMaintenanceParams(params)) {
            return;
        }
        if (baseValues != null) {
            params.putAll(baseValues);
        }
        LoadingDialog.showLoading(this);
        // The map is round-tripped through a JSON string, so nested lists and bean arrays become
        // fastjson objects before submitOrder.
        JSONObject json = JSON.parseObject(JSON.toJSONString(params));
        orderPresenter.submitOrder(json);
    }

    @Override
    public <T> void showOrder(T order) {
        LoadingDialog.dismissLoading();
        ToastHelper.showSuccessToast(this, getString(R.string.submit_success));
        // RESULT_OK without data tells the caller only that an order was created.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 提交失败：服务器返回库存不足清单或错误信息
     */
    @Override
    public <T> void onFail(T obj) {
        LoadingDialog.dismissLoading();
        // Any List result is treated as a stock shortage, and its entries are not shown. Results
        // of other types only close the dialog.
        if (obj instanceof List) {
            ToastHelper.showTextToast(this, getString(R.string.tip_stock_shortage2));
        } else if (obj instanceof BaseBean) {
            ToastHelper.showTextToast(this, ((BaseBean) obj).message);
        }
    }

    public final void setupIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titles, so the tab count always matches the pages given to the pager.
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
                // Tapping a title moves the pager, and ViewPagerHelper.bind below moves the
                // indicator when the pager is swiped.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
