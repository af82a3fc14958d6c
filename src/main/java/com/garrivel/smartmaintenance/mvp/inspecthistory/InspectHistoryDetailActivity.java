/*
 * Shows a past inspection work order as a set of swipeable tabs. initData reads the list item
 * passed in the intent and creates the fragments, and loadInspectDetail asks the requester for the
 * full order. onSuccess20 then picks the tabs from the create mode and from whether a skip reason
 * is present, builds the pager and indicator, and hands the detail to each fragment. The title-bar
 * search button (request code 3) and the camera QR scan (request code 1001) return through
 * onActivityResult, which passes the result to the device list or project list fragment held in
 * the fields.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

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

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDeviceInfoFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDeviceListFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectJumpOReasonFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectOrderDetailFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectProjectListFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectWorkloadFragment;
import com.google.zxing.client.android.CaptureActivity;

import app.presenter.InspectDetailRequester;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;

import app.dialog.ColorNavigatorAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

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

/**************************************************
 * describe: 历史巡检工单
 *************************************************/
public class InspectHistoryDetailActivity extends BaseActivity implements InspectDetailRequester.InspectDetailView {


    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.ib_title_right2)
    public ImageButton mIbScan;

    /**
     * Set only in onSuccess20, in the same order as fragments, so title i labels fragments.get(i).
     */
    public String[] tabTitles;
    public List<String> tabTitleList;
    public RepairDetailPagerAdapter pagerAdapter;
    /**
     * Pages are appended in onSuccess20 and handed to the pager adapter together with
     * tabTitleList.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentManager fragmentManager;

    /**
     * Each fragment is created once in initData, and the same instance is both placed in the pager
     * and called directly with data.
     */
    public InspectDeviceInfoFragment deviceInfoFragment;
    public InspectOrderDetailFragment orderDetailFragment;
    public InspectDeviceListFragment deviceListFragment;
    public InspectProjectListFragment projectListFragment;
    public InspectWorkloadFragment workloadFragment;
    public InspectJumpOReasonFragment jumpReasonFragment;

    public InspectDetailRequester presenter;

    /**
     * Filled first from the intent extra and then replaced by the values in the loaded detail;
     * loadInspectDetail sends both as request parameters.
     */
    public String inspectId;
    public String inspectStatus;
    /**
     * Compared against "device" and "project" to choose the tab layout and which fragments receive
     * the detail.
     */
    public String createMode;
    /**
     * A non-empty value puts the skip-reason tab first.
     */
    public String jumpoverReason;
    /**
     * Null until the request succeeds; the search button ignores taps while it is null.
     */
    public InspectDetailBean inspectDetail;


    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_history_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra is optional; without it the id and status stay null and are still put into the
        // request map, since HashMap accepts null values.
        if (null != intent.getSerializableExtra("INSPECT_DETAIL")) {
            InspectDetailForList inspectDetail = (InspectDetailForList) intent.getSerializableExtra("INSPECT_DETAIL");
            inspectId = inspectDetail.getInspect_id();
            inspectStatus = inspectDetail.getInspect_status();
            createMode = inspectDetail.getCreate_mode();
        }

        orderDetailFragment = new InspectOrderDetailFragment();
        deviceInfoFragment = new InspectDeviceInfoFragment();
        deviceListFragment = new InspectDeviceListFragment();
        projectListFragment = new InspectProjectListFragment();
        workloadFragment = new InspectWorkloadFragment();
        jumpReasonFragment = new InspectJumpOReasonFragment();

        // The workload page is display-only on this screen.
        workloadFragment.setCanModify(false);
    }

    @Override
    public void initPresenter() {
        presenter = new InspectDetailRequester();
    }

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // A scan that returns no text is ignored.
            if (data.getExtras().getString("ResultQRCode") == null) return;
            String qrCode = data.getExtras().getString("ResultQRCode");
            //设备二维码转换
            try {
                // Scanned text that parses as a device JSON object is replaced by its device id.
                // Any exception, such as a non-JSON scan or a parse that yields no object, leaves
                // qrCode as the raw text.
                DeviceDetailBean deviceDetail = com.alibaba.fastjson.JSON.parseObject(qrCode, DeviceDetailBean.class);
                qrCode = deviceDetail.getDeviceId();
            } catch (Exception e) {
                // not a device QR code: search with the raw text
            }
            deviceListFragment.searchDevices(qrCode);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            InspectDeviceInfo basicInfo = (InspectDeviceInfo) data.getSerializableExtra("DeviceInfo");
            InspectProjectBean inspectInfo = (InspectProjectBean) data.getSerializableExtra("ProjectInfo");
            if (basicInfo != null) {
                deviceListFragment.openDeviceInspect(basicInfo);
            } else if (inspectInfo != null) {
                projectListFragment.openStandardEditor(inspectInfo);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // This runs after setupActivity and relies on inspectId, inspectStatus and presenter
        // already being set.
        loadInspectDetail();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.ib_title_right2})
    public void onViewClicked(View view) {
        // Repeat taps that arrive too quickly are dropped before any action runs.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right2:
                scanQrCode();
                break;
            case R.id.ib_title_right:
                if (inspectDetail == null) return;
                Intent intent = new Intent(InspectHistoryDetailActivity.this, InspectHistoryDetailSearchActivity.class);
                intent.putExtra("INSPECT_DETAIL", inspectDetail);
                // The search screen receives both the loaded detail and the create mode.
                intent.putExtra("CREATEMODE", createMode);
                startActivityForResult(intent, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_list);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbScan.setVisibility(View.VISIBLE);

        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
        mIbScan.setBackgroundResource(R.drawable.icon_scan);
    }

    /**
     * Asks for the camera permission. Only onAllGranted opens the scanner, with request code 1001
     * to match onActivityResult. A denial shows a toast, and the other two callbacks do nothing.
     */
    public final void scanQrCode() {
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(InspectHistoryDetailActivity.this,
                        CaptureActivity.class);
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onGranted(String... grantedPermissions) {
            }

            @Override
            public void onDenied(String... deniedPermissions) {
                ToastHelper.showTextToast(InspectHistoryDetailActivity.this, getString(R.string.permisson_camera));
            }

            @Override
            public void onPermanentlyDenied(String... deniedPermissions) {
            }
        });
    }

    public void loadInspectDetail() {
        // The dialog stays up until onSuccess20 or onFailure21 dismisses it.
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("inspect_id", inspectId);
        params.put("inspect_status", inspectStatus);
        presenter.request(this, params, this);
    }


    /**
     * Must run after tabTitleList is set, because getCount and getTitleView both read it.
     */
    public final void initTabIndicator() {

        magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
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

                // The same color is passed twice, so the indicator keeps one color.
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_F6770D),
                        ContextCompat.getColor(mContext, R.color.color_F6770D));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);
                clipPagerTitleView.setTextSize(14);
                clipPagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                clipPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_333333));
                clipPagerTitleView.setText(tabTitleList.get(index));
                // Tapping a title moves the pager. ViewPagerHelper.bind below keeps the indicator
                // in step when the user swipes instead.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public <T> void onSuccess20(T data) {
        LoadingDialog.dismissLoading();
        // The cast assumes the requester delivers an InspectDetailBean. The ids and mode are
        // refreshed from the server copy.
        inspectDetail = (InspectDetailBean) data;
        inspectId = inspectDetail.getInspect_id();
        inspectStatus = inspectDetail.getInspect_status();
        createMode = inspectDetail.getCreate_mode();
        jumpoverReason = inspectDetail.getJumpover_reason();
        // Four layouts are possible. Without a skip reason, a device order gets 4 tabs (detail,
        // device info, project list, workload) and a project order gets 3 (detail, device list,
        // workload). With a reason, a reason tab is put first: device orders then drop workload,
        // giving 4 tabs, and project orders keep it, giving 4 tabs.
        if (TextUtils.isEmpty(jumpoverReason)) {
            if ("device".equals(createMode)) {
                // 按照设备添加的工单
                fragments.add(orderDetailFragment);
                fragments.add(deviceInfoFragment);
                fragments.add(projectListFragment);
                fragments.add(workloadFragment);
                tabTitles = new String[]{getString(R.string.order_detail), getString(R.string.access_info),
                        getString(R.string.inspect_detail), getString(R.string.inspect_workload)};
                // Device orders hide the scan button; only project orders search their device list
                // by QR code.
                mIbScan.setVisibility(View.GONE);
            } else if ("project".equals(createMode)) {
                // 按照项目添加的工单
                fragments.add(orderDetailFragment);
                fragments.add(deviceListFragment);
                fragments.add(workloadFragment);
                tabTitles = new String[]{getString(R.string.order_detail),
                        getString(R.string.inspect_detail),getString(R.string.inspect_workload)};
            }
        } else {
            // 跳过 理由添加引导
            if ("device".equals(createMode)) {
                // 按照设备添加的跳过工单
                fragments.add(jumpReasonFragment);
                fragments.add(orderDetailFragment);
                fragments.add(deviceInfoFragment);
                fragments.add(projectListFragment);
                tabTitles = new String[]{getString(R.string.jump_reason),
                        getString(R.string.order_detail), getString(R.string.access_info),
                        getString(R.string.inspect_detail)
                };
                mIbScan.setVisibility(View.GONE);
            } else if ("project".equals(createMode)) {
                // 按照项目添加的跳过工单
                fragments.add(jumpReasonFragment);
                fragments.add(orderDetailFragment);
                fragments.add(deviceListFragment);
                fragments.add(workloadFragment);
                tabTitles = new String[]{getString(R.string.jump_reason),
                        getString(R.string.order_detail),
                        getString(R.string.inspect_detail),getString(R.string.inspect_workload)};
            }
        }
        tabTitleList = Arrays.asList(tabTitles);
        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, tabTitleList);
        // The limit equals the tab count, so with 4 tabs every page stays alive and the fragments
        // called below are never torn down by swiping.
        mViewPager.setOffscreenPageLimit(tabTitleList.size());
        mViewPager.setAdapter(pagerAdapter);
        initTabIndicator();
        // The pager opens on the first tab, which is the skip reason when one exists.
        mViewPager.setCurrentItem(0);

        // The detail is pushed after the adapter is set. In device mode workloadFragment is bound
        // even when the skipped layout leaves it out of the pager.
        if ("device".equals(createMode)) {
            orderDetailFragment.showDetail(inspectDetail);
            deviceInfoFragment.showDeviceInfo(inspectDetail);
            projectListFragment.bindInspectDetail(inspectDetail);
            workloadFragment.bindDetail(inspectDetail);
        } else if ("project".equals(createMode)) {
            orderDetailFragment.showDetail(inspectDetail);
            deviceListFragment.setInspectDetail(inspectDetail);
            workloadFragment.bindDetail(inspectDetail);
        }
        if (!TextUtils.isEmpty(jumpoverReason)) {
            jumpReasonFragment.showJumpReason(inspectDetail);
        }
    }

    @Override
    public <T> void onFailure21(T dataJson) {
        LoadingDialog.dismissLoading();
        // A null payload only closes the dialog; otherwise the server message is shown.
        if (dataJson != null) {
            BaseBean baseBean = (BaseBean) dataJson;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

}
