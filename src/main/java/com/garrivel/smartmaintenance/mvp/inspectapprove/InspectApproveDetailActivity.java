/*
 * Shows one inspection work order as swipeable tabs and lets the user approve or refuse it.
 * initData reads the order id, status, create mode and update time from the launching intent and
 * picks the tab fragments by create mode. onCreate then requests the detail, and onSuccess
 * replaces those four fields with the server's values and hands the bean to the tab fragments.
 * Search, QR scan and refuse each start another screen for a result under their own request code,
 * and onActivityResult sends what comes back to the matching fragment or to the refuse request.
 * Approve and refuse both send the id and status last stored in the fields.
 */
package com.garrivel.smartmaintenance.mvp.inspectapprove;

import android.Manifest;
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
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.mvp.approve.ApproveRefuseActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.SearchInspectDeviceAndProjectListActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDeviceInfoFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDeviceListFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectOrderDetailFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectProjectListFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectWorkloadFragment;
import com.google.zxing.client.android.CaptureActivity;

import app.presenter.InspectApproveApi;
import app.presenter.InspectApproveFetchApi;
import app.presenter.InspectDetailApi;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;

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
 * Serves as the callback for all three presenters: onSuccess and onFailure answer the detail
 * request, and the approve and refuse pairs answer the two decision requests. Every one of the six
 * callbacks first dismisses the loading dialog shown before its request.
 */
public class InspectApproveDetailActivity extends BaseActivity implements InspectDetailApi.InspectDetailCallback, InspectApproveApi.InspectApproveCallback, InspectApproveFetchApi.InspectApproveFetchCallback {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbSearch;
    @BindView(R.id.ib_title_right2)
    public ImageButton mIbScan;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    /**
     * Stays null until onSuccess stores the server's detail, so a search tapped before the load
     * finishes passes null to the search screen.
     */
    public InspectDetailBean inspectDetail;
    /**
     * initData always creates orderDetailFragment and workloadFragment. deviceInfoFragment and
     * projectListFragment exist only when createMode is "device", and deviceListFragment only when
     * it is "project", so each stays null in the other mode.
     */
    public InspectOrderDetailFragment orderDetailFragment; //工单详情
    public InspectDeviceInfoFragment deviceInfoFragment;//设备信息
    public InspectProjectListFragment projectListFragment;//设备巡检列表
    public InspectWorkloadFragment workloadFragment;//巡检工况
    //巡检计划分组
    public InspectDeviceListFragment deviceListFragment;
    /**
     * fragments and titles are filled in the same order, so index i in each refers to the same
     * tab.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] titles;
    public List<String> titleList;
    public RepairDetailPagerAdapter pagerAdapter;
    public FragmentManager fragmentManager;
    public String inspectId;//工单Id
    public String inspectStatus;//工单状态
    public String sysUpdateTime;//工单更新时间
    /**
     * Holds "device" or "project", which chooses the tab set. It is first set from the intent and
     * later replaced by the server's value in onSuccess.
     */
    public String createMode;//根据不同状态显示不同的Detail信息

    public InspectDetailApi detailPresenter;
    public InspectApproveApi approvePresenter;
    public InspectApproveFetchApi refusePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_approve_detail;
    }

    @Override
    public void initData() {
        // Each extra overwrites its field only when present, so a missing extra leaves that field
        // null.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("INSPECT_ID") != null) {
                inspectId = intent.getStringExtra("INSPECT_ID");
            }
            if (intent.getStringExtra("INSPECT_STATUS") != null) {
                inspectStatus = intent.getStringExtra("INSPECT_STATUS");
            }
            if (intent.getStringExtra("CREATE_MODE") != null) {
                createMode = intent.getStringExtra("CREATE_MODE");
            }
            if (intent.getStringExtra("SYS_UPDATE_TIME") != null) {
                sysUpdateTime = intent.getStringExtra("SYS_UPDATE_TIME");
            }
            if (intent.getStringExtra("PROGRESS_TYPE") != null) {
                intent.getStringExtra("PROGRESS_TYPE");
            }
        }

        //工单详情
        orderDetailFragment = new InspectOrderDetailFragment();
        //巡检工况
        workloadFragment = new InspectWorkloadFragment();

        // Device mode builds four tabs: order detail, device info, inspect items and workload.
        // Project mode builds three and also shows the scan button, because scan results are only
        // routed to deviceListFragment.
        if ("device".equals(createMode)) {    //按设备生成巡检单
            //巡检计划
            projectListFragment = new InspectProjectListFragment();
            //设备信息
            deviceInfoFragment = new InspectDeviceInfoFragment();
            fragments.add(orderDetailFragment);
            fragments.add(deviceInfoFragment);
            fragments.add(projectListFragment);
            fragments.add(workloadFragment);
            titles = new String[]{getString(R.string.order_detail), getString(R.string.access_info), getString(R.string.inspect_detail), getString(R.string.inspect_workload)};
        } else if ("project".equals(createMode)) {    //按巡检计划生成巡检单
            mIbScan.setVisibility(View.VISIBLE);
            //巡检计划分组
            deviceListFragment = new InspectDeviceListFragment();
            fragments.add(orderDetailFragment);
            fragments.add(deviceListFragment);
            fragments.add(workloadFragment);
            titles = new String[]{getString(R.string.order_detail), getString(R.string.inspect_detail), getString(R.string.inspect_workload)};
        }
        // titleList feeds both the pager adapter and the indicator adapter's count and titles, so
        // the two always show the same number of tabs.
        titleList = Arrays.asList(titles);
        // fragmentManager is set in initFragmentManager, so that method must already have run.
        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, titleList);
        // Setting the limit to the tab count keeps every page attached. With 4 tabs the limit is
        // 4, which covers the at most 3 pages on either side of the current one.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(pagerAdapter);

        initMagicIndicator();
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initPresenters() {
        detailPresenter = new InspectDetailApi();
        approvePresenter = new InspectApproveApi();
        refusePresenter = new InspectApproveFetchApi();
    }

    @Override
    public void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the QR scanner started from openScanner.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String deviceId = "";
            // The scan text may be a JSON DeviceDetailBean, in which case its device id is used.
            // If parsing throws, the raw text stays as the id passed to searchDevices.
            if (data.getExtras().getString("ResultQRCode") != null) {
                deviceId = data.getExtras().getString("ResultQRCode");
                try {
                    DeviceDetailBean deviceDetail = JSON.parseObject(deviceId, DeviceDetailBean.class);
                    deviceId = deviceDetail.getDeviceId();
                } catch (Exception e) {
                    // not JSON: the raw scan text is used as device id
                }
                deviceListFragment.searchDevices(deviceId);
            }
            //设备/巡检分组项搜索
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            if ("device".equals(createMode)) {
                //模糊搜索显示
                ArrayList lists = (ArrayList) data.getExtras().getSerializable("INSPECT_Search_Project");
                projectListFragment.mergeInspectItems(lists);
            } else {
                String deviceName = data.getExtras().getString("INSPECT_Search_Device");
                deviceListFragment.setUpdateTime(deviceName);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1003) {   //拒绝理由
            // Request 1003 comes back from ApproveRefuseActivity. An empty or missing reason sends
            // nothing and shows no loading dialog.
            if (!TextUtils.isEmpty(data.getStringExtra("RefuseReason"))) {
                LoadingDialog.showLoading(this);
                HashMap<String, String> params = new HashMap<>();
                params.put("refuse_reason", data.getStringExtra("RefuseReason"));
                // Status and id are the current field values, which onSuccess has replaced with
                // the server's values if the detail has loaded.
                params.put("inspect_status", inspectStatus);
                params.put("inspect_id", inspectId);
                refusePresenter.refuseInspect(this, params, this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadInspectDetail reads inspectId and inspectStatus, so they must be set before this
        // point.
        registerActivity(this);
        initMagicIndicator();
        mViewPager.setCurrentItem(0);
        loadInspectDetail();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.ib_title_right2, R.id.btn_approve, R.id.btn_refuse})
    public void onViewClicked(View view) {
        // 防止快速点击
        if (ClickFilter.isFastClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                // Back returns RESULT_OK, the same result the approve and refuse successes return
                // before finishing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ib_title_right:
                intent = new Intent(this, SearchInspectDeviceAndProjectListActivity.class);
                // The current detail goes to the search screen, and its answer comes back through
                // onActivityResult as request 1002.
                intent.putExtra("INSPECT_DETAIL", inspectDetail);
                startActivityForResult(intent, 1002);
                break;
            case R.id.ib_title_right2:
                openScanner();
                break;
            case R.id.btn_approve:
                //确定承认
                showApproveDialog();
                break;
            case R.id.btn_refuse:
                //拒绝理由
                intent = new Intent(this, ApproveRefuseActivity.class);
                startActivityForResult(intent, 1003);
                break;
        }
    }

    @Override
    public void initTitleBar() {
        mTvTitle.setText(getString(R.string.inspect_list));
        mIbBack.setVisibility(View.VISIBLE);
        // Search is always visible. The scan button gets its icon here, but initData shows it only
        // in project mode.
        mIbSearch.setVisibility(View.VISIBLE);
        mIbSearch.setBackgroundResource(R.drawable.icon_search);
        mIbScan.setBackgroundResource(R.drawable.icon_scan);
    }

    public final void openScanner() {
        // Only onAllGranted opens the scanner under request 1001. A denial shows a
        // camera-permission toast, while a partial grant or a "never ask again" answer does
        // nothing.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(InspectApproveDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onGranted(String... permission) {

            }

            @Override
            public void onDenied(String... permission) {
                ToastHelper.showTextToast(InspectApproveDetailActivity.this, getString(R.string.permisson_camera));
            }

            @Override
            public void onNeverAskAgain(String... permission) {

            }
        });
    }

    //加载工单详情接口
    public void loadInspectDetail() {
        // The loading dialog shown here is dismissed by onSuccess or onFailure.
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("inspect_id", inspectId);
        params.put("inspect_status", inspectStatus);
        // sys_update_time is sent only when non-empty, so a missing or empty value leaves the key
        // out of the request.
        if (!TextUtils.isEmpty(sysUpdateTime)) {
            params.put("sys_update_time", sysUpdateTime);
        }
        detailPresenter.getInspectDetail(this, params, this);
    }

    @Override
    public <T> void onSuccess(T t) {
        LoadingDialog.dismissLoading();
        // The fields are refreshed from the response so that later approve, refuse and search use
        // the server's id, status and mode.
        inspectDetail = (InspectDetailBean) t;
        inspectId = inspectDetail.getInspect_id();
        inspectStatus = inspectDetail.getInspect_status();
        createMode = inspectDetail.getCreate_mode();
        sysUpdateTime = inspectDetail.getSys_update_time();
        orderDetailFragment.showDetail(inspectDetail);
        if ("device".equals(createMode)) {
            deviceInfoFragment.showDeviceInfo(inspectDetail);
            projectListFragment.bindInspectDetail(inspectDetail);
        } else if ("project".equals(createMode)) {
            deviceListFragment.setInspectDetail(inspectDetail);
        } else {
            // With a mode that is neither value, only the order detail tab receives the data and
            // the workload tab is left unbound.
            return;
        }
        workloadFragment.bindDetail(inspectDetail);
    }

    @Override
    public <T> void onInspectApproveSuccess(T t) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(this, "操作成功");
        // RESULT_OK tells the caller a decision was made, and finish closes the detail screen.
        // Refuse success below does the same.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onInspectRefuseSuccess(T t) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(this, "操作成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public <T> void onFailure(T t) {
        LoadingDialog.dismissLoading();
        // A null result only dismisses the dialog. Otherwise the result is cast to BaseBean and
        // its message is shown as a toast, as in the two other failure callbacks.
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onInspectApproveFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onInspectRefuseFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    public final void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count comes from titleList, so initData must have filled it before the
                // navigator is bound.
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                // Both gradient colours are the same resource, so the underline is one solid
                // colour.
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_F6770D), ContextCompat.getColor(mContext, R.color.color_F6770D));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_333333));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page. ViewPagerHelper.bind below keeps the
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

    public final void showApproveDialog() {
        DialogUtils.showConfirmDialog(mContext, getResources()
                        .getString(R.string.remind),
                "确定承认此点检工单吗？",
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm), false,
                ((dialog, which) -> dialog.dismiss()), (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(InspectApproveDetailActivity.this);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("inspect_id", inspectId);
                    params.put("inspect_status", inspectStatus);
                    // Inside the lambda, this is the activity, so it acts as both the context and
                    // the approve callback.
                    approvePresenter.approveInspect(this, params, this);
                }
        );
    }
}
