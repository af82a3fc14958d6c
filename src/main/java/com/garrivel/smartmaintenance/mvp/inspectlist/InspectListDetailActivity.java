/*
 * Shows one inspection order in three tabbed fragments and lets the user adjust, skip, start, or
 * mark it as not possible. initData reads the intent extras and a stored flag, builds the
 * fragments and pager, and scans the user's privileges. onCreate then builds the tab indicator and
 * requests the order detail. The detail callback stores the response in inspectDetail, refreshes
 * the order identity, sets up the bottom buttons and fills the fragments according to createMode.
 * Clicks either open adjust or skip screens under request codes 1001 and 1002, or call the start
 * or miss APIs. Their callbacks dismiss the loading dialog and then toast a message or finish the
 * screen.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.StartInspectResponse;
import com.garrivel.smartmaintenance.bean.request.StartInspectRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectBaseInfoFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDetailInfoFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDeviceInfoFragment;

import app.constant.Keys;
import app.dialog.ColorNavigatorAdapter;
import app.presenter.InspectDetailRequester;
import app.presenter.MapActionRequester;
import app.presenter.StartInspectApi;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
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

/**
 * Implements three callback interfaces, so each request passes this activity as both its context
 * and its result listener.
 */
public class InspectListDetailActivity extends BaseActivity
        implements InspectDetailRequester.InspectDetailView, StartInspectApi.StartInspectCallback,
        MapActionRequester.MapActionCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.btn_white)
    public Button btnJump;
    @BindView(R.id.btn_color)
    public Button btnConfirm;

    /**
     * Stays null until onSuccess20 runs; the start click and the adjust result both read it.
     */
    public InspectDetailBean inspectDetail;
    public InspectDetailRequester detailPresenter;
    public StartInspectApi startInspectPresenter;
    /**
     * inspectId and inspectStatus come first from the intent and are then overwritten by the
     * server's values in onSuccess20.
     */
    public String inspectId;
    public String inspectStatus;
    public String progressType;
    public FragmentManager fragmentManager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public InspectBaseInfoFragment baseInfoFragment;
    public InspectDeviceInfoFragment deviceInfoFragment;
    public InspectDetailInfoFragment detailInfoFragment;
    /**
     * Read from preferences in initData; updateBottomButtons changes the buttons only when this
     * flag is true.
     */
    public boolean missedInspection = false;
    /**
     * Only "device" and "project" are acted on; they choose how the fragments are filled and which
     * screen the start action opens.
     */
    public String createMode;
    public String[] tabTitles;
    public List<String> tabTitleList;
    public RepairDetailPagerAdapter pagerAdapter;
    public MapActionRequester missInspectPresenter;
    /**
     * Set in initData when the user has the noPower privilege under inspectList; it decides
     * whether a missed order gets the "no power" button.
     */
    public boolean hasNoPowerPrivilege = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_list_detail;
    }

    @Override
    public void initData() {
        // The stored value defaults to false when the key was never saved.
        missedInspection = (boolean) SpHelper.getPreference(this, "missedInspection", false);
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is copied only when present, so a missing extra leaves its field null.
            // requestInspectDetail then sends null for that key.
            if (intent.getStringExtra("INSPECT_ID") != null) {
                inspectId = intent.getStringExtra("INSPECT_ID");
            }
            if (intent.getStringExtra("INSPECT_STATUS") != null) {
                inspectStatus = intent.getStringExtra("INSPECT_STATUS");
            }
            if (intent.getStringExtra("CREATE_MODE") != null) {
                createMode = intent.getStringExtra("CREATE_MODE");
            }
            if (intent.getStringExtra("PROGRESS_TYPE") != null) {
                progressType = intent.getStringExtra("PROGRESS_TYPE");
            }

        }
        // The fragments are added in the same order as tabTitles: index 0 is base info, 1 is
        // device, 2 is detail. The pager and the indicator depend on this order matching.
        baseInfoFragment = new InspectBaseInfoFragment();
        deviceInfoFragment = new InspectDeviceInfoFragment();

        detailInfoFragment = new InspectDetailInfoFragment();
        // Tells the detail fragment which screen hosts it.
        detailInfoFragment.setInspectFrom("InspectListDetailActivity");
        fragments.add(baseInfoFragment);
        fragments.add(deviceInfoFragment);
        fragments.add(detailInfoFragment);

        tabTitles = new String[]{
                getString(R.string.base_info),
                getString(R.string.device_record_info),
                getString(R.string.inspect_detail)
        };
        tabTitleList = Arrays.asList(tabTitles);
        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, tabTitleList);
        // A limit of 3, the tab count, keeps every page created. This lets onSuccess20 push data
        // into fragments that are not on screen.
        mViewPager.setOffscreenPageLimit(tabTitleList.size());
        mViewPager.setAdapter(pagerAdapter);

        // Only top-level entries whose path is "inspectList" are searched. Any child with path
        // "noPower" sets the flag. A null or empty array, or missing children, leaves the flag
        // false.
        PrivilegeInfo[] privileges = Keys.privileges;
        if (privileges != null && privileges.length > 0) {
            for (PrivilegeInfo privilege : privileges) {
                if ("inspectList".equals(privilege.getPrivilegePath())) {
                    if (privilege.getChildren() != null && privilege.getChildren().length > 0) {
                        PrivilegeInfo[] children = privilege.getChildren();
                        for (PrivilegeInfo child : children) {
                            if ("noPower".equals(child.getPrivilegePath())) {
                                hasNoPowerPrivilege = true;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        // All three presenters must exist before onCreate calls requestInspectDetail and before
        // any button click.
        detailPresenter = new InspectDetailRequester();
        startInspectPresenter = new StartInspectApi();
        missInspectPresenter = new MapActionRequester();
    }

    @Override
    public void initView() {
        // Assigned here and later passed to the pager adapter in initData.
        fragmentManager = getSupportFragmentManager();
        btnJump.setText(R.string.jump_over);
        btnJump.setBackground(getDrawable(R.drawable.bg_btn_white_grey_line));
        btnConfirm.setText(R.string.start_inspect);
        btnConfirm.setBackground(getDrawable(R.drawable.bg_btn_yellow));
    }


    /**
     * One handler serves four views and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_white, R.id.btn_color, R.id.tv_action, R.id.ib_title_left})
    public void onViewClicked(View view) {
        // A second throttle on top of the binding's debounce; clicks inside ClickFilter's window
        // are ignored.
        if (ClickFilter.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // Request code 1001 is handled in onActivityResult, which copies the adjusted plan
            // back into inspectDetail.
            case R.id.tv_action:
                intent = new Intent(this, InspectAdjustmentActivity.class);
                intent.putExtra("INSPECT_ID", inspectId);
                intent.putExtra("INSPECT_STATUS", inspectStatus);
                startActivityForResult(intent, 1001);
                break;
            // Request code 1002: if the skip screen returns RESULT_OK, this screen finishes too.
            case R.id.btn_white: //暂不巡检
                intent = new Intent(this, InspectJumpOverActivity.class);
                intent.putExtra("INSPECT_ID", inspectId);
                intent.putExtra("INSPECT_STATUS", inspectStatus);
                startActivityForResult(intent, 1002);
                break;
            case R.id.btn_color: // 开始巡检 或者无法巡检
                // The branch depends on the button's current label, which updateBottomButtons sets
                // to either no_power or start_inspect. Both places must use the same string
                // resource for the comparison to match.
                String btnText = btnConfirm.getText().toString();
                boolean isCannotStart = getString(R.string.no_power).equals(btnText);
                // The loading dialog is shown before either request. Every success and failure
                // callback dismisses it.
                LoadingDialog.showLoading(this);
                if (isCannotStart) {
                    HashMap<String, String> missParam = new HashMap<>();
                    missParam.put("inspect_id", inspectId);
                    // The reason sent is the same no_power string that updateBottomButtons
                    // compares against getMiss_reason. After a successful report, reopening the
                    // order therefore shows start_inspect again.
                    missParam.put("miss_reason", getString(R.string.no_power));
                    missInspectPresenter.request(this, missParam, this);
                } else {
                    StartInspectRequestBean requestBean = new StartInspectRequestBean();
                    requestBean.setInspect_id(inspectId);
                    requestBean.setInspect_status(inspectStatus);
                    // Sends back the server's miss flag from the last detail response.
                    requestBean.setIs_miss_inspect(inspectDetail.isIs_miss_inspect());
                    startInspectPresenter.startInspect(this, requestBean, this);
                }
                break;
            case R.id.ib_title_left:
                // Returns RESULT_OK on back so the caller can tell the screen was left normally.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null array or a non-empty time replaces the stored value. The base info tab
        // is then refreshed from this local copy without a new request.
        if (resultCode == RESULT_OK && requestCode == 1001) {//调整巡检
            String[] userIdArray = data.getStringArrayExtra("USERID");
            String[] userNameArray = data.getStringArrayExtra("USERNAME");
            String startTime = data.getStringExtra("STARTTIME");
            String endTime = data.getStringExtra("ENDTIME");
            if (userIdArray != null) {
                inspectDetail.setPlan_user_id(userIdArray);
            }
            if (userNameArray != null) {
                inspectDetail.setPlan_user_name(userNameArray);
            }
            if (!TextUtils.isEmpty(startTime)) {
                inspectDetail.setPlan_start_time(startTime);
            }
            if (!TextUtils.isEmpty(endTime)) {
                inspectDetail.setPlan_end_time(endTime);
            }
            if (baseInfoFragment != null) {
                baseInfoFragment.updateData(inspectDetail);
            }
        }
        // A skipped order needs no more detail, so this screen closes as well.
        if (resultCode == RESULT_OK && requestCode == 1002) { // 暂不巡检
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(this);
        // Reads tabTitleList, so it relies on the list built in initData; the tab count is 3.
        initMagicIndicator();
        // Opens on the base info tab, index 0.
        mViewPager.setCurrentItem(0);
        requestInspectDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initTitle() {
        mTvTitle.setText(getString(R.string.order_detail));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setText(R.string.order_adjustment);
        mTvAction.setVisibility(View.VISIBLE);
    }

    /**
     * Casts the generic result to the detail bean and replaces id, status and createMode with the
     * server's values. With "device", the device tab shows one device and the detail tab shows
     * projects. With "project", the device tab gets a device list and the detail tab gets
     * standards. Any other mode fills only the base info tab.
     */
    @Override
    public <T> void onSuccess20(T t) {
        LoadingDialog.dismissLoading();
        inspectDetail = (InspectDetailBean) t;
        inspectId = inspectDetail.getInspect_id();
        inspectStatus = inspectDetail.getInspect_status();
        createMode = inspectDetail.getCreate_mode();
        // Must run after inspectDetail is assigned, because it reads the miss flag and reason from
        // it.
        updateBottomButtons();
        baseInfoFragment.showBaseInfo(inspectDetail);
        if ("device".equals(createMode)) {
            deviceInfoFragment.showDeviceInfo(inspectDetail);
            detailInfoFragment.bindProjects(inspectDetail);
        } else if ("project".equals(createMode)) {
            deviceInfoFragment.bindDeviceList(inspectDetail);
            detailInfoFragment.bindStandards(inspectDetail);
        }

    }

    /**
     * A null result only dismisses the dialog; otherwise the BaseBean message is shown as a toast.
     */
    @Override
    public <T> void onFailure21(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    /**
     * The next screen is chosen by createMode. For any other mode the method returns without
     * navigating, and this screen stays open. The status and update time passed on come from the
     * start response, not from the stored detail.
     */
    @Override
    public <T> void onStartInspectSuccess(T t) {
        LoadingDialog.dismissLoading();
        StartInspectResponse response = (StartInspectResponse) t;
        Intent intent = null;
        if ("device".equals(createMode)) {
            intent = new Intent(mContext, ByDeviceInspectProjectListActivity.class);
        } else if ("project".equals(createMode)) {
            intent = new Intent(mContext, ByProjectInspectDeviceListActivity.class);
        } else {
            return;
        }
        intent.putExtra("INSPECT_ID", inspectId); // 巡检单id
        intent.putExtra("INSPECT_STATUS", response.getInspect_status()); // 巡检单状态
        intent.putExtra("SYS_UPDATE_TIME", response.getSys_update_time());
        startActivity(intent);
        // Finishing removes the detail screen, so back from the inspection screen skips it.
        finish();
    }

    @Override
    public <T> void onStartInspectFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    /**
     * A successful miss report closes the screen after the toast.
     */
    @Override
    public <T> void onMissInspectSuccess(T t) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(mContext, "设置成功");
        finish();
    }

    @Override
    public <T> void onMissInspectFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    /**
     * inspect_id and inspect_status are always put, even when null. progress_type is added only
     * when non-empty.
     */
    public void requestInspectDetail() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> param = new HashMap<>();
        param.put("inspect_id", inspectId);
        param.put("inspect_status", inspectStatus);
        if (!TextUtils.isEmpty(progressType)) {
            param.put("progress_type", progressType);
        }
        detailPresenter.request(this, param, this);
    }

    /**
     * The indicator gets one title per tab. Tapping a title moves the pager. ViewPagerHelper.bind
     * keeps the indicator in step with page swipes.
     */
    public final void initMagicIndicator() {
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
                indicator.setLineWidth(100f);
                indicator.setRoundRadius(5f);
                indicator.setColors(
                        ContextCompat.getColor(mContext, R.color.color_F6770D),
                        ContextCompat.getColor(mContext, R.color.color_F6770D)
                );
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(15f);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_333333));
                // index is the same position as the fragment in the pager, because both come from
                // lists built in the same order.
                titleView.setText(tabTitleList.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final so the click listener can capture it.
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
     * Does nothing unless both the stored flag and the server's miss flag are true; in that case
     * the buttons keep the labels set in initView. Three cases remain. If the miss reason is
     * no_power, adjust and both buttons are shown with start_inspect. Otherwise, with the
     * privilege, adjust is hidden and the label becomes no_power. Without the privilege, only the
     * skip button is shown.
     */
    public final void updateBottomButtons() {
        if (missedInspection && inspectDetail.isIs_miss_inspect()) { // 巡检单遗漏
            ViewGroup.LayoutParams layoutParams = btnJump.getLayoutParams();
            ViewGroup.MarginLayoutParams params = null;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
                // Changes the button's existing params object in place. params stays null when the
                // layout params are not margin params.
                params.rightMargin = 36;
            }
            if (inspectDetail.isIs_miss_inspect()) { // 巡检单遗漏
                if (!TextUtils.isEmpty(inspectDetail.getMiss_reason()) && getString(R.string.no_power).equals(inspectDetail.getMiss_reason())) {
                    // 原因是无法巡检 能编辑 能开始巡检
                    mTvAction.setVisibility(View.VISIBLE);
                    btnJump.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText(R.string.start_inspect);
                } else {
                    if (hasNoPowerPrivilege) {// 有权限,可以设置为无法巡检
                        mTvAction.setVisibility(View.GONE);
                        btnJump.setVisibility(View.VISIBLE);
                        btnConfirm.setVisibility(View.VISIBLE);
                        btnConfirm.setText(R.string.no_power);
                    } else {
                        mTvAction.setVisibility(View.GONE);
                        btnJump.setVisibility(View.VISIBLE);
                        // setLayoutParams asks for a new layout, so the 36 px right margin set
                        // above takes effect in this case.
                        btnJump.setLayoutParams(params);
                        btnConfirm.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
