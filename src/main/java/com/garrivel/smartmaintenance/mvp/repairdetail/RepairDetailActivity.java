/*
 * Shows one repair order and lets the user act on it. onCreate reads the order id, update time and
 * entry point from the intent, then loadDetail fetches the detail map. onSuccess31 turns that map
 * into a RepairDetailBean and asks for the custom field definitions, and either showCustomize or
 * onFail then builds the tab pager and the action buttons. Pages are filled by bindPage from a
 * fragment lifecycle callback, so filling waits until both the page view and detailMap exist.
 * Approve, refuse and revoke each send the current updateTime and, on success, close the screen
 * with RESULT_OK.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.mvp.approve.ApproveRefuseActivity;
import com.garrivel.smartmaintenance.mvp.approve.CustomizeInfoFragment;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.confirm.RemarkActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail.fragment.ApproveHistoryDetailFragment;
import com.garrivel.smartmaintenance.mvp.repairdetail.fragment.DeviceBaseInfoFragment;
import com.garrivel.smartmaintenance.mvp.repairdetail.fragment.DeviceFaultFragment;
import com.garrivel.smartmaintenance.mvp.repairdetail.fragment.RepairRefuseReasonFragment;

import app.config.RequestParamFactory;
import app.config.ServerConfig;
import app.constant.Keys;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeView;
import app.dialog.ColorNavigatorAdapter;
import app.dialog.DialogUtils;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import app.presenter.JsonActionRequester;
import app.presenter.JsonSubmitRequester;
import app.presenter.MapResponseLoader;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.ArrayList;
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
 * 报修单详情：设备信息、故障信息、当前环节、拒绝原因、自定义字段。
 * 从待审批列表进入时可承认/拒绝（GO_TO_CUSTOMIZE 为 true 时打开自定义页录入），
 * 从审批历史进入且审批可撤回时可撤回审批。处理成功后返回 RESULT_OK。
 */
public class RepairDetailActivity extends BaseActivity implements View.OnClickListener,
        MapResponseLoader.MapResponseCallback, CustomizeView,
        JsonActionRequester.ApproveCallback, JsonSubmitRequester.RefuseCallback {

    /**
     * Request codes for the refuse-reason and remark screens; onActivityResult tells their results
     * apart by these values.
     */
    private static final int REQUEST_REFUSE = 2;
    private static final int REQUEST_REMARK = 3;

    /**
     * updateTime starts as the intent's sys_update_time extra and is replaced by the loaded
     * detail's update time when that is non-empty. It is sent as sys_update_time with approve,
     * refuse and revoke. from picks the buttons in showButtons, which checks for "unApprove" and
     * "history".
     */
    public String repairId, repairStatus, updateTime, from;
    public boolean goToCustomize;

    /**
     * Raw detail map and its bean copy; both stay null until onSuccess31, and bindPage does
     * nothing while detailMap is null.
     */
    public HashMap<String, Object> detailMap;
    public RepairDetailBean detail;
    public CustomizeResponseBean customizeResponse;

    public DeviceBaseInfoFragment baseInfoFragment = new DeviceBaseInfoFragment();
    /**
     * Set from createFaultFragment in onCreate rather than here, so a subclass can supply its own
     * page; setFaultCustomizes and bindFault cast it back to that type.
     */
    public Fragment faultFragment;
    public ApproveHistoryDetailFragment approveStepFragment = new ApproveHistoryDetailFragment();
    public RepairRefuseReasonFragment refuseReasonFragment = new RepairRefuseReasonFragment();
    public CustomizeInfoFragment customizeInfoFragment = new CustomizeInfoFragment();

    /**
     * Parallel lists: the page at each index has its title at the same index. setupViewPager
     * rebuilds both, and the tab navigator reads tabTitles each time it asks for a count or a
     * title.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    public TextView mTvTitle;
    public ViewPager mViewPager;
    public MagicIndicator magicIndicator;
    public View llBtn, btnApprove, btnRefuse, btnRevoke;

    /**
     * Request helpers for the detail load, approval and refusal; each reports back through this
     * activity's callback methods.
     */
    public MapResponseLoader detailLoader = new MapResponseLoader();
    public JsonActionRequester approveRequester = new JsonActionRequester();
    public JsonSubmitRequester refuseRequester = new JsonSubmitRequester();

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        repairId = getIntent().getStringExtra("repairID");
        repairStatus = getIntent().getStringExtra("repairStatus");
        updateTime = getIntent().getStringExtra("sys_update_time");
        from = getIntent().getStringExtra("INTENT_FROM");
        goToCustomize = getIntent().getBooleanExtra("GO_TO_CUSTOMIZE", false);
        // Must run before anything that touches faultFragment, since this is the only place the
        // field is set.
        faultFragment = createFaultFragment();

        mTvTitle = findViewById(R.id.tv_title);
        mViewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        llBtn = findViewById(R.id.ll_btn);
        btnApprove = findViewById(R.id.btn_approve);
        btnRefuse = findViewById(R.id.btn_refuse);
        btnRevoke = findViewById(R.id.btn_revoke);
        mTvTitle.setText(R.string.repair_detail);
        findViewById(R.id.ib_title_left).setVisibility(View.VISIBLE);
        findViewById(R.id.ib_title_left).setOnClickListener(this);
        btnApprove.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnRevoke.setOnClickListener(this);

        // Each page is filled as soon as its view exists, whichever comes first: the view or the
        // data.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Registering with false means only fragments added directly to the activity's
            // fragment manager trigger this, not their child fragments.
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                bindPage(f);
            }
        }, false);
        // Passes the GO_TO_CUSTOMIZE flag to the custom page before any data arrives.
        customizeInfoFragment.setTabActive(goToCustomize);
        loadDetail();
    }

    /** 故障信息页 */
    public Fragment createFaultFragment() {
        // Subclasses override this together with setFaultCustomizes and bindFault, which cast the
        // result to this same type.
        return new DeviceFaultFragment();
    }

    /**
     * Receives the faultInfo custom fields picked out in showCustomize.
     */
    public void setFaultCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        ((DeviceFaultFragment) faultFragment).setCustomizes(customizes);
    }

    /**
     * Called from bindPage once the fault page view exists and detailMap is loaded.
     */
    public void bindFault(HashMap<String, Object> map) {
        ((DeviceFaultFragment) faultFragment).bindRepairDetail(map);
    }

    public final void loadDetail() {
        // The loading dialog shown here stays up through the custom-field request that onSuccess31
        // starts; only onFailure33, showCustomize or onFail dismisses it.
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = RequestParamFactory.getInstance().repairDetailParams();
        params.put(Keys.repairIdKey, repairId);
        params.put("update_time", updateTime);
        detailLoader.load(this, params, this);
    }

    @Override
    public <T> void onSuccess31(T t) {
        // The map is kept as is for the pages and also converted to RepairDetailBean by writing it
        // to JSON and parsing it back.
        detailMap = (HashMap<String, Object>) t;
        detail = JSON.parseObject(JSON.toJSONString(detailMap), RepairDetailBean.class);
        // An empty update time in the detail keeps the value taken from the intent.
        if (!TextUtils.isEmpty(detail.getUpdateTime())) {
            updateTime = detail.getUpdateTime();
        }
        // The pager is not built yet; it waits for this request to answer in showCustomize or
        // onFail.
        new CustomizePresenter(this, this, new CustomizeRequest())
                .trigger(RequestParamFactory.getInstance().repairTableParams());
    }

    @Override
    public <T> void onFailure33(T t) {
        // A failed detail load leaves the screen without tabs or buttons; only the server message,
        // if any, is shown.
        LoadingDialog.dismissLoading();
        showMessage(t);
    }

    @Override
    public <T> void showCustomize(T t) {
        LoadingDialog.dismissLoading();
        customizeResponse = (CustomizeResponseBean) t;
        // Splits the definitions by tab. Fields for "faultInfo" go to the fault page and
        // "baseInfo" to the base page. Fields of any other tab, or whose work type does not match
        // this order, are dropped. Example: three fields tagged faultInfo, baseInfo and some other
        // tab give one field on each of the first two pages.
        List<CustomizeResponseBean.Customize> faultList = new ArrayList<>();
        List<CustomizeResponseBean.Customize> baseList = new ArrayList<>();
        if (customizeResponse != null && customizeResponse.getCustomize() != null) {
            for (CustomizeResponseBean.Customize customize : customizeResponse.getCustomize()) {
                if (!isWbTypeAllowed(customize.getWb_type())) continue;
                if ("faultInfo".equals(customize.getTab())) {
                    faultList.add(customize);
                } else if ("baseInfo".equals(customize.getTab())) {
                    baseList.add(customize);
                }
            }
        }
        baseInfoFragment.setCustomizeList(baseList);
        setFaultCustomizes(faultList);
        setupViewPager();
        showButtons();
    }

    @Override
    public <T> void onFail(T t) {
        // 自定义字段取不到时仍显示详情
        LoadingDialog.dismissLoading();
        // customizeResponse is still null here, so setupViewPager leaves out the custom tab.
        setupViewPager();
        showButtons();
    }

    public final boolean isWbTypeAllowed(String[] wbTypes) {
        // Returns true when the order has no work type or the field lists none; otherwise the
        // order's type must equal one listed type exactly. Example: order type A with field types
        // [B, A] passes, while [B] drops the field. Relies on detail, which onSuccess31 sets
        // before the custom request starts.
        if (TextUtils.isEmpty(detail.getWbType()) || wbTypes == null || wbTypes.length == 0) return true;
        for (String type : wbTypes) {
            if (detail.getWbType().equals(type)) return true;
        }
        return false;
    }

    public final void setupViewPager() {
        // Clearing first keeps repeated calls from adding pages twice. Page order is fixed: base
        // info and fault info, then the current step only with approve info, the refuse reason
        // only when it is non-empty, and the custom tab only when the response lists tabs.
        fragments.clear();
        tabTitles.clear();
        fragments.add(baseInfoFragment);
        tabTitles.add(getString(R.string.base_info));
        fragments.add(faultFragment);
        tabTitles.add(getString(R.string.fault_info));
        if (detail.getApprove_info() != null) {
            fragments.add(approveStepFragment);
            tabTitles.add(getString(R.string.current_step));
        }
        if (!TextUtils.isEmpty(detail.getRefuse_reason())) {
            fragments.add(refuseReasonFragment);
            tabTitles.add(getString(R.string.refuse_reason));
        }
        if (customizeResponse != null && customizeResponse.getTabs() != null && customizeResponse.getTabs().length > 0) {
            fragments.add(customizeInfoFragment);
            tabTitles.add(getString(R.string.custom_tab));
        }
        RepairDetailPagerAdapter pagerAdapter = new RepairDetailPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPages(fragments, tabTitles);
        // A limit equal to the page count keeps every page's fragment alive, so each page gets its
        // view, and with it its bindPage call, and keeps it while the user swipes.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        setupMagicIndicator();
        // Example: with approve info, no refuse reason and custom tabs there are four pages, so
        // the custom page is index 3. Without custom tabs no jump happens.
        if (goToCustomize && fragments.contains(customizeInfoFragment)) {
            mViewPager.setCurrentItem(fragments.indexOf(customizeInfoFragment));
        }
    }

    /** Fills one page; does nothing until both the page's view and the detail exist. */
    public void bindPage(Fragment f) {
        // f is matched by identity against the held page instances, so only those exact fragments
        // are filled.
        if (detailMap == null || f.getView() == null) return;
        if (f == baseInfoFragment) {
            baseInfoFragment.setDeviceInfo(detailMap);
        } else if (f == faultFragment) {
            bindFault(detailMap);
        } else if (f == approveStepFragment && detail.getApprove_info() != null) {
            approveStepFragment.setStatusInfo(detail.getRepairStatusName(),
                    detail.getApprove_info().getNew_status_name(), detail.getApprove_info().getApprove_time());
        } else if (f == refuseReasonFragment) {
            refuseReasonFragment.showRefuseReason(detail);
        } else if (f == customizeInfoFragment) {
            customizeInfoFragment.setRepairData(detailMap);
        }
    }

    public final void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(14);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_666666));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_333333));
                titleView.setText(tabTitles.get(index));
                // Tapping a title selects the matching page; ViewPagerHelper.bind below keeps the
                // indicator in step when the page changes by swiping.
                titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    public final void showButtons() {
        // "unApprove" shows approve and refuse, and "history" shows revoke only when the order's
        // revoke flag is set. Any other entry point hides all three buttons and the button bar.
        boolean canApprove = "unApprove".equals(from);
        boolean canRevoke = "history".equals(from) && detail.isApprove_revoke_flag();
        btnApprove.setVisibility(canApprove ? View.VISIBLE : View.GONE);
        btnRefuse.setVisibility(canApprove ? View.VISIBLE : View.GONE);
        btnRevoke.setVisibility(canRevoke ? View.VISIBLE : View.GONE);
        llBtn.setVisibility(canApprove || canRevoke ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps are dropped before any button logic runs.
        if (ClickFilter.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.ib_title_left) {
            finish();
        } else if (id == R.id.btn_refuse) {
            startActivityForResult(new Intent(this, ApproveRefuseActivity.class), REQUEST_REFUSE);
        } else if (id == R.id.btn_approve) {
            // A null result from validateForm stops approval here, before any dialog or remark
            // screen.
            if (customizeInfoFragment.validateForm() == null) return;
            // When a remark is required, the approval is sent later from onActivityResult with the
            // entered remark. Otherwise it is sent after the confirm dialog with a null remark.
            if (detail.isIs_start_check_remark()) {
                Intent intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("REMARK_TYPE", "REPAIR_APPROVE");
                startActivityForResult(intent, REQUEST_REMARK);
            } else {
                DialogUtils.showConfirmDialog(this, getString(R.string.remind), "确定承认此报修单吗？",
                        getString(R.string.cancel), getString(R.string.confirm), false,
                        (dialog, which) -> dialog.dismiss(),
                        (dialog, which) -> {
                            dialog.dismiss();
                            submitApprove(null);
                        });
            }
        } else if (id == R.id.btn_revoke) {
            DialogUtils.showConfirmDialog(this, getString(R.string.remind), "确定撤回此审批吗？",
                    getString(R.string.cancel), getString(R.string.confirm), false,
                    (dialog, which) -> dialog.dismiss(),
                    (dialog, which) -> {
                        dialog.dismiss();
                        revokeApprove();
                    });
        }
    }

    public final void submitApprove(String remark) {
        LoadingDialog.showLoading(this);
        // Starts from a copy of the custom page's values, so adding the fixed keys does not change
        // that page's map. The fixed keys overwrite any custom value with the same name. The map
        // goes through a JSON string to become the JSONObject the requester takes.
        HashMap<String, Object> map = new HashMap<>(customizeInfoFragment.customizeValues);
        map.put("repair_id", repairId);
        map.put("sys_update_time", updateTime);
        map.put("approved_remarks", remark);
        approveRequester.request(this, JSON.parseObject(JSON.toJSONString(map)), this);
    }

    public final void revokeApprove() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = RequestParamFactory.getInstance().repairDetailParams();
        params.put(Keys.repairIdKey, repairId);
        params.put("sys_update_time", updateTime);
        // Revoke uses the detail parameter set plus id and update time. It routes its outcome to
        // onSuccess7 and onFailure8, so it shares their finish and error handling. The response is
        // parsed as BaseBean, which is what showMessage reads.
        ResponseParser.create().request(this, params, ServiceFactory.getService(this).revokeApprove(params), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onSuccess7(result);
            }

            @Override
            public void onError(Object error) {
                onFailure8(error);
            }
        }, ServerConfig.debugMode, BaseBean.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        // A refusal is sent only when a non-empty reason came back.
        if (requestCode == REQUEST_REFUSE && !TextUtils.isEmpty(data.getStringExtra("RefuseReason"))) {
            LoadingDialog.showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("refuse_reason", data.getStringExtra("RefuseReason"));
            map.put("repair_id", repairId);
            map.put("sys_update_time", updateTime);
            JSONObject json = JSON.parseObject(JSON.toJSONString(map));
            refuseRequester.request(this, json, this);
        } else if (requestCode == REQUEST_REMARK) {
            // The remark is passed through as returned; a missing extra gives null.
            submitApprove(data.getStringExtra("REMARK"));
        }
    }

    @Override
    public <T> void onSuccess7(T t) {
        finishWithSuccess(t);
    }

    @Override
    public <T> void onFailure8(T t) {
        LoadingDialog.dismissLoading();
        showMessage(t);
    }

    @Override
    public <T> void onSuccess6(T t) {
        finishWithSuccess(t);
    }

    @Override
    public <T> void onFailure7(T t) {
        LoadingDialog.dismissLoading();
        showMessage(t);
    }

    public final void finishWithSuccess(Object t) {
        // Shows the server message, then closes with RESULT_OK so the opener receives it.
        LoadingDialog.dismissLoading();
        showMessage(t);
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void showMessage(Object t) {
        // Only a BaseBean with a non-empty message is shown; any other result is ignored silently.
        if (t instanceof BaseBean && !TextUtils.isEmpty(((BaseBean) t).message)) {
            ToastHelper.showTextToast(this, ((BaseBean) t).message);
        }
    }
}
