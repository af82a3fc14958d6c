/*
 * Shows one submitted or refused inspection order in tabs and routes the title-bar and bottom-bar
 * actions. initData reads the order id, status, update time and create mode from the intent and
 * creates every fragment. onCreate then loads the detail through InspectDetailRequester, and
 * onSuccess20 replaces those four values with the server's and decides which fragments become
 * pages. Search, scan, skip and re-inspect start other screens. Their results return to
 * onActivityResult under request codes 1001 (scan), 1002 (search) and 1003 (skip), which feed the
 * device or project list fragment or close the screen.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDeviceInfoFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDeviceListFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectOrderDetailFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectProjectListFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectRefuseReasonFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectWorkloadFragment;
import com.google.zxing.client.android.CaptureActivity;

import app.dialog.ColorNavigatorAdapter;
import app.presenter.InspectDetailRequester;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;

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

/**
 * 巡检详情: an inspection order that has been submitted (status 3, or status 2 with an actual end
 * time) or refused back (status 2 with a refuse reason). Shows the order in tabs; a refused order
 * gets the refuse reason tab first and the bottom bar to skip it or to inspect it again.
 * Views are bound by InspectAdmittedListDetailActivity_ViewBinding.
 */
public class InspectAdmittedListDetailActivity extends BaseActivity implements InspectDetailRequester.InspectDetailView {

    public TextView mTvTitle;
    public ImageButton mIbBack;
    public TextView mTvAction;
    public ImageButton mIbSearch;
    public ImageButton mIbScan;
    public ViewPager mViewPager;
    public MagicIndicator magicIndicator;
    public LinearLayout llBottomButton;
    public Button btnJump;
    public ImageView moreIv;

    /**
     * Issues the detail request; its callbacks are onSuccess20 and onFailure21 on this activity.
     */
    public InspectDetailRequester presenter;
    /**
     * Null until onSuccess20 runs; the search screen receives the whole object.
     */
    public InspectDetailBean inspectDetail;
    /**
     * These four start as intent extras and are overwritten with the server's values after a
     * successful load, so later actions send what the server returned.
     */
    public String inspectId;
    public String inspectStatus;
    public String sysUpdateTime;
    /**
     * "device" or "project"; decides which list tab is shown, where search results go and which
     * screen re-inspection opens.
     */
    public String createMode;

    /**
     * Fragments are created once in initData and reused; onSuccess20 picks which of them become
     * pages.
     */
    public InspectOrderDetailFragment orderDetailFragment;
    public InspectDeviceInfoFragment deviceInfoFragment;
    public InspectProjectListFragment projectListFragment;
    public InspectDeviceListFragment deviceListFragment;
    public InspectWorkloadFragment workloadFragment;
    public InspectRefuseReasonFragment refuseReasonFragment;
    /**
     * fragments and titleList are filled in step, so page i uses fragments[i] and titleList[i].
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> titleList = new ArrayList<>();
    public RepairDetailPagerAdapter pagerAdapter;
    public FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_admitted_list_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // loadInspectDetail sends these values as its request parameters.
        inspectId = intent.getStringExtra("INSPECT_ID");
        inspectStatus = intent.getStringExtra("INSPECT_STATUS");
        sysUpdateTime = intent.getStringExtra("SYS_UPDATE_TIME");
        createMode = intent.getStringExtra("CREATE_MODE");
        fragmentManager = getSupportFragmentManager();
        orderDetailFragment = new InspectOrderDetailFragment();
        deviceInfoFragment = new InspectDeviceInfoFragment();
        projectListFragment = new InspectProjectListFragment();
        deviceListFragment = new InspectDeviceListFragment();
        workloadFragment = new InspectWorkloadFragment();
        refuseReasonFragment = new InspectRefuseReasonFragment();
        // A submitted order is read-only.
        workloadFragment.setCanModify(false);
    }

    @Override
    public void initPresenter() {
        presenter = new InspectDetailRequester();
    }

    @Override
    public void initTitleBar() {
        mTvTitle.setText(R.string.inspect_detail);
        mIbBack.setVisibility(View.VISIBLE);
        mIbSearch.setVisibility(View.VISIBLE);
        mIbSearch.setBackgroundResource(R.drawable.icon_search);
        mIbScan.setBackgroundResource(R.drawable.icon_scan);
        // The scan button stays hidden unless a load reports a project-mode order.
        mIbScan.setVisibility(View.GONE);
        btnJump.setText(R.string.jump_over);
        // The bottom bar stays hidden until a load shows that the order was refused.
        llBottomButton.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // Tabs are built only when the request succeeds; until then the pager has no adapter.
        loadInspectDetail();
    }

    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // Search needs the loaded detail.
                if (inspectDetail == null) return;
                intent = new Intent(this, SearchInspectDeviceAndProjectListActivity.class);
                intent.putExtra("INSPECT_DETAIL", inspectDetail);
                // The result is handled under 1002 according to createMode.
                startActivityForResult(intent, 1002);
                break;
            case R.id.ib_title_right2:
                openScanner();
                break;
            case R.id.btn_white:
                //跳过
                intent = new Intent(this, InspectJumpOverActivity.class);
                // The status is passed along; a RESULT_OK from the skip screen (1003) closes this
                // screen.
                intent.putExtra("INSPECT_ID", inspectId);
                intent.putExtra("INSPECT_STATUS", inspectStatus);
                startActivityForResult(intent, 1003);
                break;
            case R.id.more_iv:
                //驳回的工单重新点检
                if ("project".equals(createMode)) {
                    intent = new Intent(this, ByProjectInspectDeviceListActivity.class);
                } else if ("device".equals(createMode)) {
                    intent = new Intent(this, ByDeviceInspectProjectListActivity.class);
                } else {
                    return;
                }
                // A mode other than project or device has already returned above, so intent is set
                // here. This screen then finishes, leaving the re-inspection screen in its place.
                intent.putExtra("INSPECT_ID", inspectId);
                intent.putExtra("INSPECT_STATUS", inspectStatus);
                intent.putExtra("SYS_UPDATE_TIME", sysUpdateTime);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results of every request code are ignored, including the skip screen's.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1001 && data != null && data.getExtras() != null) {
            String deviceId = data.getExtras().getString("ResultQRCode");
            if (deviceId == null) return;
            try {
                // If the scanned text parses as a DeviceDetailBean, its device id replaces the raw
                // text.
                DeviceDetailBean deviceDetail = JSON.parseObject(deviceId, DeviceDetailBean.class);
                deviceId = deviceDetail.getDeviceId();
            } catch (Exception e) {
                // not JSON: the raw scan text is used as device id
            }
            // The scan button is only shown in project mode, where deviceListFragment is one of
            // the pages.
            deviceListFragment.searchDevices(deviceId);
        } else if (requestCode == 1002 && data != null) {
            // Device mode gets back matched projects, which are merged into the project tab;
            // otherwise the returned string goes to the device list tab.
            if ("device".equals(createMode)) {
                ArrayList lists = (ArrayList) data.getSerializableExtra("INSPECT_Search_Project");
                projectListFragment.mergeInspectItems(lists);
            } else {
                deviceListFragment.setUpdateTime(data.getStringExtra("INSPECT_Search_Device"));
            }
        } else if (requestCode == 1003) {
            // 跳过成功
            finish();
        }
    }

    public final void openScanner() {
        // Camera permission is requested on each scan. The scanner starts with request code 1001
        // only when every permission is granted. A denial shows a toast, and never-ask-again does
        // nothing.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                startActivityForResult(new Intent(InspectAdmittedListDetailActivity.this, CaptureActivity.class), 1001);
            }

            @Override
            public void onGranted(String... permission) {
            }

            @Override
            public void onDenied(String... permission) {
                ToastHelper.showTextToast(InspectAdmittedListDetailActivity.this, getString(R.string.permisson_camera));
            }

            @Override
            public void onNeverAskAgain(String... permission) {
            }
        });
    }

    public void loadInspectDetail() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("inspect_id", inspectId);
        params.put("inspect_status", inspectStatus);
        // sys_update_time is sent only when known, e.g. it is left out when the opener passed no
        // SYS_UPDATE_TIME extra.
        if (!TextUtils.isEmpty(sysUpdateTime)) {
            params.put("sys_update_time", sysUpdateTime);
        }
        // The activity acts as both context and callback view; the loading dialog shown above is
        // dismissed in either callback.
        presenter.request(this, params, this);
    }

    @Override
    public <T> void onSuccess20(T data) {
        LoadingDialog.dismissLoading();
        inspectDetail = (InspectDetailBean) data;
        inspectId = inspectDetail.getInspect_id();
        inspectStatus = inspectDetail.getInspect_status();
        createMode = inspectDetail.getCreate_mode();
        sysUpdateTime = inspectDetail.getSys_update_time();
        // Refused means status "2" plus a non-empty refuse reason. Status "2" without a reason
        // gets no refuse tab and no bottom bar.
        boolean refused = "2".equals(inspectStatus) && !TextUtils.isEmpty(inspectDetail.getRefuse_reason());

        // The lists are cleared so that a repeated success rebuilds the pages instead of appending
        // to them.
        fragments.clear();
        titleList.clear();
        // Resulting pages, e.g. a refused device-mode order: refuse reason, order detail, access
        // info, inspect detail, workload (five). An unrefused project-mode order: order detail,
        // inspect detail, workload (three). An unknown mode gets only order detail and workload.
        if (refused) {
            fragments.add(refuseReasonFragment);
            titleList.add(getString(R.string.refuse_reason));
        }
        fragments.add(orderDetailFragment);
        titleList.add(getString(R.string.order_detail));
        if ("device".equals(createMode)) {
            fragments.add(deviceInfoFragment);
            fragments.add(projectListFragment);
            titleList.addAll(Arrays.asList(getString(R.string.access_info), getString(R.string.inspect_detail)));
        } else if ("project".equals(createMode)) {
            fragments.add(deviceListFragment);
            titleList.add(getString(R.string.inspect_detail));
            mIbScan.setVisibility(View.VISIBLE);
        }
        fragments.add(workloadFragment);
        titleList.add(getString(R.string.inspect_workload));

        // Each fragment gets the detail as its argument and shows it once its view exists.
        Bundle bundle = new Bundle();
        // One Bundle instance is shared by every page.
        bundle.putSerializable("INSPECT_DETAIL", inspectDetail);
        for (Fragment fragment : fragments) {
            fragment.setArguments(bundle);
        }
        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, titleList);
        // The limit equals the page count, so every page's fragment is kept while the user swipes
        // between tabs.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(pagerAdapter);
        // Built after titleList is final, because its adapter reads that list for the count and
        // the titles.
        initMagicIndicator();
        mViewPager.setCurrentItem(0);
        // The bottom bar with skip and re-inspect shows only for refused orders.
        llBottomButton.setVisibility(refused ? View.VISIBLE : View.GONE);
    }

    @Override
    public <T> void onFailure21(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            // Shows the server's message; a null payload only closes the dialog.
            ToastHelper.showTextToast(mContext, ((BaseBean) data).message);
        }
    }

    public final void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_F6770D), ContextCompat.getColor(mContext, R.color.color_F6770D));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(14);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_333333));
                titleView.setText(titleList.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page; ViewPagerHelper.bind below makes the
                        // indicator follow swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
