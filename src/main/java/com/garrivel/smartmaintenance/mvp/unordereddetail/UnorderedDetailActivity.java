/*
 * Shows one maintenance order as tabbed detail pages and runs either the dispatch flow or the
 * fault-report flow, chosen by the FLAG extra ("DISPATCH" or "UNORDERED"). onCreate calls
 * loadDetail, which asks CustomizePresenter for the customizable-form layout. showCustomize stores
 * that layout and then requests the order detail. The detail callbacks (onSuccess, onSuccess38)
 * parse it into detailBean, build the pager tabs, and hand the data and the filtered forms to the
 * fragments. The action buttons then send follow-up requests that use the maintenanceId and
 * sysUpdateTime refreshed from each response, and the success callbacks close the screen with
 * RESULT_OK.
 */
package com.garrivel.smartmaintenance.mvp.unordereddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.garrivel.smartmaintenance.bean.MaintenanceResponseBean;
import com.garrivel.smartmaintenance.bean.UnorderedDetailBean;
import com.garrivel.smartmaintenance.mvp.approve.CustomizeInfoFragment;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.dispatch.ChooseMaintenancePersonActivity;
import com.garrivel.smartmaintenance.mvp.unordereddetail.fragment.DeviceBaseInfoFragment;
import com.garrivel.smartmaintenance.mvp.unordereddetail.fragment.DeviceFaultFragment;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.dialog.ColorNavigatorAdapter;
import app.dialog.DialogUtils;
import app.presenter.MaintenanceMapRequester;
import app.presenter.MapQueryRequester;
import app.presenter.MapResponseLoaderTwo;
import app.presenter.MapResultRequester;
import app.presenter.MapSubmitRequester;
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
 * 故障代报修
 */
public class UnorderedDetailActivity extends BaseActivity implements MapResponseLoaderTwo.MapResponseLoaderTwoCallback,
        MaintenanceMapRequester.ReceiveCallback,
        MapSubmitRequester.AssignView,
        MapResultRequester.MapResultCallback,
         MapQueryRequester.RevokeCallback,
        CustomizeView{

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.btn_receive)
    public Button btn;

    public DeviceBaseInfoFragment baseInfoFragment;
    public DeviceFaultFragment faultInfoFragment;
    public CustomizeInfoFragment customizeInfoFragment;
    public MapResponseLoaderTwo unorderedPresenter;
    public MapResultRequester dispatchPresenter;
    public MapSubmitRequester dispatchAssignPresenter;
    public MaintenanceMapRequester receivePresenter;
    public MapQueryRequester revokePresenter;

    public FragmentManager fragmentManager;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList();
    public String[] tabTitleArray;

    /**
     * Static accessor that the navigator adapter in setupIndicator uses to read the live tabTitles
     * list, so the tab count always matches the last setupViewPager call.
     */
    public static List getTabTitles(UnorderedDetailActivity activity) {
        return activity.tabTitles;
    }

    public RepairDetailPagerAdapter pagerAdapter;

    /**
     * Starts from the intent extra and is overwritten by every detail response, so later requests
     * carry the server's id.
     */
    public String maintenanceId = "";
    /**
     * Filled only from the ChooseMaintenancePersonActivity result and sent by
     * submitDispatchAssign.
     */
    public String maintenanceUserId = "";
    /**
     * Sent with every request and replaced after each detail or take-order response, so each call
     * carries the latest value the screen received.
     */
    public String sysUpdateTime = "";
    /*
    DISPATCH 派单详情
    UNORDERED 故障待报修
     */
    public String flag = "";
    /**
     * Typed view of detailData; it stays null until a detail callback runs, and receiveUnordered,
     * submitDispatchAssign and the revoke dialog read device and order fields from it.
     */
    public UnorderedDetailBean detailBean;
    public HashMap<String, Object> detailData;

    /**
     * Set from the detail response and compared by isWbTypeSupported to decide which custom forms
     * are shown.
     */
    public String wbType = "";//业务类型
    /**
     * Set in showCustomize before any detail request is made, and setupViewPager dereferences it,
     * so it must arrive before the detail does.
     */
    public CustomizeResponseBean customizeResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unordered_detail;
    }

    @Override
    public void initData() {
        // The extra keys differ in case ("maintenanceID" here, "maintenanceId" for
        // ReceiveOrderSuccessActivity); the value is read exactly as sent.
        maintenanceId = getIntent().getStringExtra("maintenanceID");
        sysUpdateTime = getIntent().getStringExtra("sys_update_time");
        flag = getIntent().getStringExtra("FLAG");
        // Any flag other than the two known values leaves the default button text, makes the
        // button do nothing, and means no detail is ever requested.
        if("DISPATCH".equals(flag)) {
            btn.setText(R.string.dispatch);
        } else if ("UNORDERED".equals(flag)) {
            btn.setText(R.string.fault_detail_apply);
        }
        baseInfoFragment = new DeviceBaseInfoFragment();
        faultInfoFragment = new DeviceFaultFragment();
        customizeInfoFragment=new CustomizeInfoFragment();
    }

    public CustomizeTrigger detailPresenter;
    @Override
    public void initPresenter() {
        // Takes this activity as both the context and the CustomizeView, so its result comes back
        // through showCustomize.
        detailPresenter = new CustomizePresenter(this,this,new CustomizeRequest());
        unorderedPresenter = new MapResponseLoaderTwo();
        dispatchPresenter = new MapResultRequester();
        receivePresenter = new MaintenanceMapRequester();
        dispatchAssignPresenter = new MapSubmitRequester();
        revokePresenter = new MapQueryRequester();
    }



    @Override
    public void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }





    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView(this);
        // At this point tabTitles is empty and the navigator has zero tabs; setupViewPager calls
        // this again once the titles are known.
        setupIndicator();
        // Only the form-layout request starts here; the detail request is chained from
        // showCustomize.
        loadDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.ib_title_left, R.id.btn_receive, R.id.tv_action})
    public void onViewClicked(View view) {

        // Drops rapid repeat taps so a double tap cannot send the same request twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.ib_title_left:
                // Returns RESULT_OK even on plain back navigation, so the caller gets the same
                // result code whether or not anything changed.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_action:
                showRevokeDialog();
                break;
            case R.id.btn_receive:
                if ("DISPATCH".equals(flag)) {
                    // Request code 1 is not checked in onActivityResult, which treats any OK
                    // result carrying a MaintenanceUserId as the chosen maintenance person.
                    Intent intent = new Intent(UnorderedDetailActivity.this, ChooseMaintenancePersonActivity.class);
                    startActivityForResult(intent, 1);
                } else if ("UNORDERED".equals(flag)) {
                    receiveUnordered();
                }
                break;
        }
    }

    @Override
    public void initTitle() {
        mTvTitle.setText(getString(R.string.fault_detail_title));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
    }


    //故障待报修流程
    public final void receiveUnordered() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> requestParam = RequestParamFactory.getInstance().plainParams();
        requestParam.put(Keys.maintenanceIdKey, maintenanceId);
        requestParam.put(Keys.sysUpdateTimeKey, sysUpdateTime);
        // Needs detailBean from a detail callback; the device id comes from the parsed response,
        // not from the intent.
        requestParam.put("device_id", detailBean.getDevice_id());
        receivePresenter.request(this, requestParam, this);
    }

    @Override
    public <T> void onSuccess14(T response) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(context, getString(R.string.dispatch_success));
        // Success closes the screen with RESULT_OK so the caller can refresh its list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onSuccess13(T response) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(context, getString(R.string.dispatch_revoke_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onFailure14(T response) {
        LoadingDialog.dismissLoading();
        // A failure with a null response only hides the loading dialog and shows no message.
        if (response != null) {
            BaseBean bean = (BaseBean) response;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void onFailure15(T response) {
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean bean = (BaseBean) response;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    /**
     * Shared by the detail flow: the untyped map is kept for the fragments, and a JSON round trip
     * turns it into detailBean for the typed getters.
     */
    @Override
    public <T> void onSuccess(T response) {
        LoadingDialog.dismissLoading();
        detailData = (HashMap<String, Object>) response;
        detailBean = JSON.parseObject(JSON.toJSONString(detailData), UnorderedDetailBean.class);

        // The revoke action appears only for dispatch orders that already have an appointed user;
        // initTitle hides it beforehand.
        if ("DISPATCH".equals(flag) && !TextUtils.isEmpty(detailBean.getAppoint_user_id())) {
            mTvAction.setVisibility(View.VISIBLE);
            mTvAction.setText(R.string.revoke);
        }

        // Refreshes the id and timestamp before the pager is built, so every later action uses the
        // server's values.
        maintenanceId = detailBean.getMaintenance_id();
        sysUpdateTime = detailBean.getSys_update_time();
        wbType = detailBean.getWb_type();
        // setupViewPager must run before distributeCustomizeTabs and bindData, because it decides
        // whether the custom tab exists; the fragments then receive their forms and data.
        setupViewPager();
        //显示动态表单
        distributeCustomizeTabs();

        baseInfoFragment.bindData(detailData);
        faultInfoFragment.bindData(detailData);
        customizeInfoFragment.setMaintenanceData(detailData);
    }


    @Override
    public <T> void onFailure(T response) {
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean bean = (BaseBean) response;
            ToastHelper.showTextToast(context, bean.message);
        }
        // Unlike onFail, onFailure14/15 and onFailure38, this handler also closes the screen after
        // showing the message.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onFailure39(T response) {
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean bean = (BaseBean) response;
            ToastHelper.showTextToast(context, bean.message);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onSuccess37(T response) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(context, getString(R.string.take_order_success));
        MaintenanceResponseBean responseBean = (MaintenanceResponseBean) response;
        // The timestamp from the take-order response, not the one from the detail, is forwarded to
        // the success screen.
        sysUpdateTime = responseBean.getSys_update_time();
        Intent intent = new Intent(this, ReceiveOrderSuccessActivity.class);
        intent.putExtra("maintenanceId", maintenanceId);
        intent.putExtra("sys_update_time", sysUpdateTime);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onFail(T response) {
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean bean = (BaseBean) response;
            ToastHelper.showTextToast(context, bean.message);
        }
    }


    @Override
    public <T> void onFailure38(T response) {
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean bean = (BaseBean) response;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void onSuccess38(T response) {
        LoadingDialog.dismissLoading();
        // Same handling as onSuccess, except that the revoke action is never shown from this path.
        detailData = (HashMap<String, Object>) response;
        detailBean = JSON.parseObject(JSON.toJSONString(detailData), UnorderedDetailBean.class);
        maintenanceId = detailBean.getMaintenance_id();
        sysUpdateTime = detailBean.getSys_update_time();
        wbType = detailBean.getWb_type();
        setupViewPager();
        //显示动态表单
        distributeCustomizeTabs();
        baseInfoFragment.bindData(detailData);
        faultInfoFragment.bindData(detailData);
        customizeInfoFragment.setMaintenanceData(detailData);
    }

    @Override
    public <T> void showCustomize(T response) {
        // The layout is stored first because the detail callbacks read it; the flag then picks
        // which detail request is sent.
        customizeResponse = (CustomizeResponseBean) response;
        //加载详情
        if ("DISPATCH".equals(flag)) {
            submitDispatch();
        } else if ("UNORDERED".equals(flag)) {
            submitUnordered();//故障待报修
        }
    }

    public final void loadDetail() {
        // The request carries only the factory's repair-table parameters; the order id is not
        // needed for the form layout.
        HashMap<String, String> requestParam = RequestParamFactory.getInstance().repairTableParams();
        detailPresenter.trigger(requestParam);
    }


    //故障待报修流程
    public final void submitUnordered() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> requestParam = RequestParamFactory.getInstance().plainParamsV();
        requestParam.put(Keys.maintenanceIdKey, maintenanceId);
        requestParam.put("sys_update_time", sysUpdateTime);
        // The results arrive through the MapResponseLoaderTwoCallback methods this activity
        // implements.
        unorderedPresenter.load(this, requestParam, this);
    }

    public final void submitDispatch() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put(Keys.maintenanceIdKey, maintenanceId);
        requestParam.put("sys_update_time", sysUpdateTime);
        // Unlike the other requests, this one starts from an empty map, so it carries only the
        // order id and timestamp.
        dispatchPresenter.request(this, requestParam, this);
    }

    public final void submitDispatchAssign() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> requestParam = RequestParamFactory.getInstance().plainParams();
        requestParam.put(Keys.maintenanceIdKey, maintenanceId);
        requestParam.put(Keys.sysUpdateTimeKey, sysUpdateTime);
        requestParam.put("maintenance_user_id", maintenanceUserId);
        requestParam.put("device_id", detailBean.getDevice_id());
        // Sends the person picked in ChooseMaintenancePersonActivity together with the current
        // order version and device.
        dispatchAssignPresenter.request(this, requestParam, this);
    }

    //设置页面
    public final void setupViewPager() {

        // Clearing first makes a repeated detail response rebuild the tabs instead of appending
        // duplicates.
        fragments.clear();
        tabTitles.clear();

        fragments.add(baseInfoFragment);
        fragments.add(faultInfoFragment);

        tabTitleArray = new String[] {
                getString(R.string.device_record_info),
                getString(R.string.fault_info),
        };
        tabTitles.addAll(Arrays.asList(tabTitleArray));

        //若返回的customizeResponse有Tabs
        if(customizeResponse.getTabs()!=null&&customizeResponse.getTabs().length>0){
            // The third tab is added only when the layout defines tabs, for example two pages when
            // getTabs() is empty and three when it has entries; the custom fragment still receives
            // data either way.
            tabTitles.add(getString(R.string.custom_tab));
            fragments.add(customizeInfoFragment);
        }

        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, tabTitles);
        // With a limit equal to the tab count, every page stays in memory while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setAdapter(pagerAdapter);

        // Rebuilds the navigator so its count matches the new tabTitles.
        setupIndicator();
    }

    public final void setupIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read on every call, so the tab count depends on which tabTitles existed when the
                // navigator was last built.
                return getTabTitles(UnorderedDetailActivity.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                // The indicator is configured with mode 2, a 100-pixel line width, a radius of 5
                // and the same color at both ends.
                indicator.setMode(2);
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(UnorderedDetailActivity.this.context, R.color.color_F6770D)
                        , ContextCompat.getColor(UnorderedDetailActivity.this.context, R.color.color_F6770D));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(UnorderedDetailActivity.this.context, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(UnorderedDetailActivity.this.context, R.color.color_333333));
                simplePagerTitleView.setText((CharSequence) getTabTitles(UnorderedDetailActivity.this).get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind keeps the
                        // indicator in step when the user swipes instead.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    //选择检修人员后的结果返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves maintenanceUserId unchanged and sends nothing.
        if (resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("MaintenanceUserId"))) {
                maintenanceUserId = data.getStringExtra("MaintenanceUserId");
                submitDispatchAssign();
            }
        }
    }

    public final void showRevokeDialog() {
        // The dialog cannot be dismissed by tapping outside it (cancelable false); only the
        // confirm button sends the revoke request.
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.remind),
                "确认撤销此派单吗？",
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialogInterface, i) -> dialogInterface.dismiss(),
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    LoadingDialog.showLoading(UnorderedDetailActivity.this);
                    HashMap<String, String> requestParams = new HashMap<>();
                    // Takes the id and timestamp directly from detailBean rather than the activity
                    // fields, so it needs a loaded detail.
                    requestParams.put("maintenance_id", detailBean.getMaintenance_id());
                    requestParams.put("sys_update_time", detailBean.getSys_update_time());
                    revokePresenter.request(UnorderedDetailActivity.this, requestParams, UnorderedDetailActivity.this);
                });
    }

    public final boolean isWbTypeSupported(String[] wbTypes) {
        // An order without a business type accepts every form.
        if (TextUtils.isEmpty(wbType)) {
            return true;
        }
        // A form with no type list applies to all types.
        if(wbTypes == null || wbTypes.length <= 0){
            return true;
        }
        // Exact match only: with wbType "A", a list of ["A","B"] returns true and ["B"] returns
        // false.
        for (String supportType : wbTypes) {
            if (wbType.equals(supportType)) {
                return true;
            }
        }
        return false;
    }

    public final void distributeCustomizeTabs() {
        //判断据要展示哪些动态表单
        if(customizeResponse == null || customizeResponse.getCustomize() == null || customizeResponse.getCustomize().length <= 0){
            // With no forms, the fragments keep whatever lists they already held and no new list
            // is assigned.
            return;
        }
        // Each form either is skipped by the type filter or goes to one fragment according to its
        // tab value; forms whose tab is neither "faultInfo" nor "baseInfo" are dropped.
        List<CustomizeResponseBean.Customize> faultInfoList = new ArrayList<>();
        List<CustomizeResponseBean.Customize>  baseInfoList = new ArrayList<>();
        for (CustomizeResponseBean.Customize customize : customizeResponse.getCustomize()) {
            //先符合当前业务类型
            if (!isWbTypeSupported(customize.getWb_type())) {
                continue;//该表单不展示
            }

            if ("faultInfo".equals(customize.getTab())) {
                faultInfoList.add(customize);
            } else if ("baseInfo".equals(customize.getTab())) {
                baseInfoList.add(customize);
            }

        }
        // Both lists are assigned even when empty, so a later response replaces any earlier forms.
        faultInfoFragment.setCustomizeList(faultInfoList);
        baseInfoFragment.setCustomizes(baseInfoList);
    }


}
