/*
 * Shows the device cards of one inspection in two tabs, unfinished and finished, and lets the user
 * filter, search, scan or tap a card to open its editing screen. initData reads the inspection id,
 * status and update time from the launching intent and wires the filter view. onCreate builds both
 * lists and asks CodeMasterPresenter for the device-type options. Each filter change, search
 * submit, tab change and onResume calls refreshDeviceCards, which builds a card-list request from
 * the shared fields deviceTypes, inspectResult, searchKey and isFinish. The same requester also
 * runs the next-step check, and checkingPending decides whether the next onSuccess19 reply fills
 * the list or decides whether to save and move on.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectDeviceCardListAdapter;
import com.garrivel.smartmaintenance.adapter.InspectStatusTabAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.bean.InspectGetDeviceCardInfoResponse;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.request.InspectGetDeviceCardListRequest;
import com.garrivel.smartmaintenance.bean.request.InspectSaveNextRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectworkload.InspectWorkloadActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.CaptureActivity;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.event.CloseEvent;
import app.presenter.InspectCardInfoRequester;
import app.presenter.InspectCardListRequester;
import app.presenter.InspectSaveNextLoader;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import app.filterpopup.InspectMenuPopup;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for search text, code-master replies, card taps, card-list replies and
 * save-next replies, so every one of these callbacks lands on this instance and works on its
 * fields.
 */
public class ByProjectInspectDeviceListActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        CodeMasterView, OnItemClickListener, InspectCardListRequester.CardListCallback,
        InspectSaveNextLoader.InspectSaveNextCallback {

    @BindView(R.id.rv_inspect_list)
    RecyclerView rvInspectList;

    @BindView(R.id.rv_inspect_status)
    RecyclerView rvInspectStatus;

    private InspectDeviceCardListAdapter deviceCardAdapter;

    private InspectStatusTabAdapter statusTabAdapter;

    /**
     * Holds the two status tabs built in initData; the tab click listener flips their selected
     * flags, and it reads position 0 as unfinished.
     */
    private ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
    /**
     * Cards currently shown; each display reply clears it and refills it.
     */
    private ArrayList<InspectDeviceInfo> deviceList = new ArrayList<>();

    @BindView(R.id.search_filterView)
    SearchFilterView sfv;
    private CodeMasterPresenter presenter;
    private InspectCardListRequester cardListRequester;

    @BindView(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    ImageButton mIbTitleRight;

    @BindView(R.id.ib_title_right2)
    ImageButton mIbTitleRight2;

    @BindView(R.id.ib_title_right3)
    ImageButton mIbTitleRight3;

    @BindView(R.id.tv_action)
    TextView mTvTitleRight;

    /**
     * Device-type filter options; they start empty and are replaced by the list that arrives in
     * showCodeMasterDetail.
     */
    private ArrayList<CodeMasterDetailBean> typeOptions = new ArrayList<>();
    /**
     * Result filter options: OK and NG, plus whatever CodeMasterUtil.addAllOption adds in
     * initData.
     */
    private ArrayList<CodeMasterDetailBean> resultOptions = new ArrayList<>();

    /**
     * Kept in step with filterOptions: index 0 is the device-type group and index 1 the result
     * group, so both lists must keep the same order.
     */
    private List<String> filterTitles = new ArrayList<>();
    private List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();

    /**
     * Null means the request carries no device-type restriction; otherwise it holds the chosen
     * type values.
     */
    private String[] deviceTypes;
    /**
     * Search text sent with every refresh; as assigned in this class it is never null.
     */
    private String searchKey = "";
    private InspectCardInfoRequester cardInfoRequester;
    private InspectSaveNextLoader saveNextLoader;

    /**
     * Empty until initData copies intent extras that are present; inspectResult is also empty
     * whenever the result filter is unset or on an all-key.
     */
    private String inspectId = "", inspectStatus = "", inspectResult = "", sysUpdateTime = "";
    /**
     * False while the first status tab is selected; sent as is_finish on refresh and passed to the
     * search screen.
     */
    private boolean isFinish = false;
    /**
     * Set by checkPendingItems and cleared by the next card-list reply or failure, so that one
     * reply is used as the next-step check instead of being shown.
     */
    private boolean checkingPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_by_project_inspect_device_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // An extra is copied only when present, so a missing one leaves its field as an empty
        // string rather than null.
        if (intent.getStringExtra("INSPECT_ID") != null) {
            inspectId = intent.getStringExtra("INSPECT_ID");
        }

        if (intent.getStringExtra("INSPECT_STATUS") != null) {
            inspectStatus = intent.getStringExtra("INSPECT_STATUS");
        }

        if (intent.getStringExtra("SYS_UPDATE_TIME") != null) {
            sysUpdateTime = intent.getStringExtra("SYS_UPDATE_TIME");
        }

        // OK and NG use the same text for label and value; the value is what is sent as
        // inspect_result.
        CodeMasterDetailBean ok = new CodeMasterDetailBean();
        ok.setLabel("OK");
        ok.setValue("OK");
        resultOptions.add(ok);

        CodeMasterDetailBean ng = new CodeMasterDetailBean();
        ng.setLabel("NG");
        ng.setValue("NG");
        resultOptions.add(ng);

        // Tab order matters: the click listener treats position 0 as unfinished and every other
        // position as finished.
        WbStatusInfoBean bean1 = new WbStatusInfoBean("待点检", "0", true, true);
        statusList.add(bean1);
        WbStatusInfoBean bean2 = new WbStatusInfoBean("已完成", "1", true, false);
        statusList.add(bean2);

        // typeOptions is added while still empty; the device types reach group 0 later through
        // sfv.updateGroup.
        filterOptions.add(typeOptions);
        CodeMasterUtil.addAllOption(resultOptions);
        filterOptions.add(resultOptions);
        filterTitles.add(getResources().getString(R.string.access_type));
        filterTitles.add(getResources().getString(R.string.inspect_result));

        // Each filter change rebuilds both filter fields from the current selections, then reloads
        // the cards.
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> option1,
                                           List<CodeMasterDetailBean> option2,
                                           List<CodeMasterDetailBean> option3, List<CodeMasterDetailBean> option4) {


                // If the first selected type is one of the four all-keys in Keys, the other
                // selections become the type list. For example, [all, A, B] gives [A, B] and [all]
                // alone gives null. If the first selection is not an all-key, as in [A, B], only A
                // is sent.
                if (null != option1 && option1.size() > 0) {
                    if (Keys.tempAll1Key.equals(option1.get(0).getValue()) || Keys.tempAll2Key.equals(option1.get(0).getValue())
                            || Keys.tempAll3Key.equals(option1.get(0).getValue()) || Keys.tempAll4Key.equals(option1.get(0).getValue())) { //获取选择的是全部
                        if (option1.size() > 1) {
                            deviceTypes = new String[option1.size() - 1];
                            for (int i = 1; i < option1.size(); i++) {
                                deviceTypes[i - 1] = option1.get(i).getValue();
                            }
                        } else {
                            deviceTypes = null;
                        }
                    } else {
                        deviceTypes = new String[]{option1.get(0).getValue()};
                    }
                } else {
                    deviceTypes = null;
                }

                // Only the first result option is read; an empty selection or tempAll1Key clears
                // the result filter to an empty string.
                if (option2 != null && option2.size() > 0 && !Keys.tempAll1Key.equals(option2.get(0).getValue())) {
                    inspectResult = option2.get(0).getValue();
                } else {
                    inspectResult = "";
                }

                refreshDeviceCards();

            }

            @Override
            public void onItemClicked() {

            }
        });

    }

    @Override
    public void initPresenter() {
        // All four requesters are created here and used by later queries; their callbacks come
        // back to this activity.
        presenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        cardListRequester = new InspectCardListRequester();
        cardInfoRequester = new InspectCardInfoRequester();
        saveNextLoader = new InspectSaveNextLoader();
    }

    @Override
    public void initListener() {

    }

    /**
     * Handles RESULT_OK by request code: 1001 is the scanner, 1 the device card screen, 2 the
     * workload screen, 3 the search screen and 5 the order adjustment screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data.getExtras().getString("ResultQRCode") != null) {
                String result = data.getExtras().getString("ResultQRCode");
                // If the scanned text parses as device JSON, only its device id is kept; if
                // parsing throws, the raw text is used as the id.
                try {
                    DeviceDetailBean deviceDetailBean = JSON.parseObject(result, DeviceDetailBean.class);
                    result = deviceDetailBean.getDeviceId();

                } catch (Exception e) {
                    //非JSON内容时直接使用扫码原文
                }
                // Looks up the card for this inspection and id; the card opens only if a non-null
                // reply comes back.
                queryDeviceCard(result);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1) {

            // Code 1 skips the update only when the extra is null, so an empty string still
            // overwrites sysUpdateTime, while codes 2 and 5 also skip it when empty.
            if (data.getStringExtra("SYS_UPDATE_TIME") == null) {
                return;
            } else {
                sysUpdateTime = data.getStringExtra("SYS_UPDATE_TIME");
            }


        } else if (resultCode == RESULT_OK && requestCode == 2) {   //提交
            if (TextUtils.isEmpty(data.getStringExtra("SYS_UPDATE_TIME"))) {
                return;
            } else {
                sysUpdateTime = data.getStringExtra("SYS_UPDATE_TIME");
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The search screen returns the chosen device, which is opened the same way as a
            // tapped card.
            InspectDeviceInfo deviceInfo = (InspectDeviceInfo) data.getSerializableExtra("DeviceInfo");
            openDeviceCard(deviceInfo);
        } else if (resultCode == RESULT_OK && requestCode == 5) {   //调整顺序
            if (TextUtils.isEmpty(data.getStringExtra("SYS_UPDATE_TIME"))) {
                return;
            } else {
                sysUpdateTime = data.getStringExtra("SYS_UPDATE_TIME");
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity((Activity) this);
        // Registered here and unregistered in onDestroy, so a CloseEvent posted while this screen
        // exists finishes it.
        EventBus.getDefault().register(this);

        // The adapters must exist before any card-list reply or the onResume refresh reaches them.
        initRecyclerViews();
        loadCodeMasterOptions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent msg) {
        finish();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the query reloads with no search key; typing non-empty text waits for submit.
        if (TextUtils.isEmpty(newText)) {
            searchKey = "";
            refreshDeviceCards();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null query becomes an empty string, so the request never carries null.
        searchKey = null == query ? "" : query;
        refreshDeviceCards();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in child screens show once the user comes back.
        refreshDeviceCards();
    }


    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.ib_title_right2, R.id.ib_title_right3, R.id.btn_next_step})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any button is handled.
        if (ClickFilter.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.ib_title_left: //左上角返回
                finish();
                break;
            case R.id.ib_title_right: //右上1
                // Both menu entries use their localized text as the value too; showOrderMenu
                // compares with the order-detail string to choose the screen.
                List<CodeMasterDetailBean> dates = new ArrayList<>();
                CodeMasterDetailBean orderDetail = new CodeMasterDetailBean();
                orderDetail.setLabel(getResources().getString(R.string.order_detail));
                orderDetail.setValue(getResources().getString(R.string.order_detail));
                CodeMasterDetailBean orderAdjustment = new CodeMasterDetailBean();
                orderAdjustment.setLabel(getResources().getString(R.string.order_adjustment));
                orderAdjustment.setValue(getResources().getString(R.string.order_adjustment));
                dates.add(orderDetail);
                dates.add(orderAdjustment);
                showOrderMenu(dates);
                break;
            case R.id.ib_title_right2: //右上2  搜索
                // Started with code 3; on OK the returned device is opened.
                Intent intent = new Intent(this, ByInspectSearchActivity.class);
                intent.putExtra("INSPECT_ID", inspectId);
                intent.putExtra("INSPECT_STAUS", inspectStatus);
                intent.putExtra("CREATEMODE", "project");
                intent.putExtra("ISFINISH", isFinish);
                startActivityForResult(intent, 3);
                break;
            case R.id.ib_title_right3: //跳到扫码界面
                openScanner();
                break;

            // Next step first asks the server for unfinished cards; saving happens only in
            // onSuccess19, and only when that list is empty or null.
            case R.id.btn_next_step: //下一步 跳转
                //检查未完成 并提交
                checkPendingItems();

                break;
            default:
                break;
        }
    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_list);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.ic_more_title);

        mIbTitleRight2.setVisibility(View.VISIBLE);
        mIbTitleRight2.setBackgroundResource(R.drawable.icon_search);

        mIbTitleRight3.setVisibility(View.VISIBLE);
        mIbTitleRight3.setBackgroundResource(R.drawable.icon_scan);
    }

    private void openScanner() {
        // Asks for camera permission first; the scanner opens with code 1001 only when it is
        // granted, and a denial shows a toast.
        PermissionManager.getInstance().request(this,
                new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ByProjectInspectDeviceListActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, 1001);
                    }

                    @Override
                    public void onRationale(String... permissions) {

                    }

                    @Override
                    public void onDenied(String... permission) {
                        ToastHelper.showTextToast(ByProjectInspectDeviceListActivity.this, getString(R.string.permisson_camera));
                    }

                    @Override
                    public void onNeverAsk(String... permissions) {

                    }
                });
    }

    private void loadCodeMasterOptions() {
        // The reply arrives in showCodeMasterDetail on success or in onFail, which does nothing.
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsX();
        presenter.queryCodeMaster(params);
    }

    @Override
    public <T> void showCodeMasterDetail(T data) {
        // The reply list replaces typeOptions, is passed to CodeMasterUtil.addAllOption, and
        // becomes filter group 0.
        ArrayList<CodeMasterDetailBean> optionList = (ArrayList<CodeMasterDetailBean>) data;
        typeOptions = optionList;
        CodeMasterUtil.addAllOption(optionList);
        sfv.updateGroup(optionList, 0);
    }

    @Override
    public <T> void onFail(T t) {

    }

    private void openDeviceCard(InspectDeviceInfo deviceInfo) {
        // Always opens the card as editable with request code 1; that result only updates
        // sysUpdateTime, and the list reloads in onResume.
        Intent intent = new Intent(mContext, InspectStandardEditableActivity.class);
        intent.putExtra("INSPECT_ID", inspectId);
        intent.putExtra("INSPECT_STATUS", inspectStatus);
        intent.putExtra("DEVICE_ID", deviceInfo.getDevice_id());
        intent.putExtra("CAN_MODIFY", true);
        intent.putExtra("PAGE_FLAG", "ByProjectInspectDeviceListActivity");
        startActivityForResult(intent, 1);
    }

    private void queryDeviceCard(String deviceID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("inspect_id", inspectId);
        params.put("device_id", deviceID);
        // onSuccess23 opens the card only for a non-null response; onFailure25 shows the server
        // message when one is given.
        cardInfoRequester.request(this, params, new InspectCardInfoRequester.InspectDeviceCardView() {
            @Override
            public <T> void onSuccess23(T t) {
                InspectGetDeviceCardInfoResponse response = (InspectGetDeviceCardInfoResponse) t;
                if (null != response) {
                    InspectDeviceInfo deviceInfo = response.getDevice();
                    openDeviceCard(deviceInfo);
                }

            }

            @Override
            public <T> void onFailure25(T t) {
                if (null != t) {
                    BaseBean baseBean = (BaseBean) t;
                    ToastHelper.showTextToast(mContext, baseBean.message);
                }
            }
        });
    }

    /**
     * 检查待点检项目
     */
    private void checkPendingItems() {
        // Unlike refreshDeviceCards, this sets only the inspection id and is_finish false, leaving
        // the type, result and search fields unset.
        checkingPending = true;
        InspectGetDeviceCardListRequest request = new InspectGetDeviceCardListRequest();
        request.setInspect_id(inspectId);
        request.setIs_finish(false);
        cardListRequester.requestCardList(this, request, this);
    }

    /**
     * 初始化
     */
    private void initRecyclerViews() {
        //设备点检列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Cards appear in a vertical list backed by deviceList, with SpaceItemDecoration(0, 30)
        // between items; taps go to this activity's onItemClick.
        rvInspectList.setLayoutManager(manager);
        deviceCardAdapter = new InspectDeviceCardListAdapter(this, deviceList);
        rvInspectList.setAdapter(deviceCardAdapter);
        rvInspectList.addItemDecoration(new SpaceItemDecoration(0, 30));
        deviceCardAdapter.setOnItemClickListener(this);

        //设备点检状态
        rvInspectStatus.setLayoutManager(new GridLayoutManager(this, 2));
        statusTabAdapter = new InspectStatusTabAdapter(this);
        rvInspectStatus.setAdapter(statusTabAdapter);
        statusTabAdapter.setList(statusList);
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks only the tapped tab as selected, then redraws the grid.
                for (int i = 0; i < statusList.size(); i++) {
                    WbStatusInfoBean bean = statusList.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();

                // Position 0 loads unfinished cards in normal mode; any other position loads
                // finished cards and turns on the adapter's select mode.
                if (position == 0) { //查询未完成
                    isFinish = false;
                    deviceCardAdapter.setSelectMode(false);
                } else {
                    isFinish = true;
                    deviceCardAdapter.setSelectMode(true);
                }

                refreshDeviceCards();
            }
        });

        statusTabAdapter.setList(statusList);
    }

    /**
     * 刷新数据
     */
    private void refreshDeviceCards() {
        // Reads the current filter fields, so callers set those first and then call this; the
        // reply arrives in onSuccess19 or onFailure20.
        InspectGetDeviceCardListRequest request = new InspectGetDeviceCardListRequest();
        request.setDevice_type(deviceTypes);
        request.setInspect_result(inspectResult);
        request.setInspect_id(inspectId);
        request.setIs_finish(isFinish);
        request.setSearch_key(searchKey);
        cardListRequester.requestCardList(this, request, this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The tapped adapter item is opened by its device id.
        InspectDeviceInfo deviceInfo = (InspectDeviceInfo) adapter.getItem(position);
        openDeviceCard(deviceInfo);
    }

    private void showOrderMenu(List<CodeMasterDetailBean> dateList) {
        InspectMenuPopup.InspectMenuBuilder builder = new InspectMenuPopup.InspectMenuBuilder(this);
        builder.setOutsideTouchable(false);
        builder.setItems(dateList);
        builder.setCallback(new InspectMenuPopup.InspectMenuCallback() {
            @Override
            public void onSelected(CodeMasterDetailBean bean) {
                if (bean != null) {
                    // Order detail opens without waiting for a result; the other entry opens the
                    // adjustment screen with code 5, whose result may carry a new update time.
                    if (bean.getValue().equals(getResources().getString(R.string.order_detail))) {
                        Intent intent = new Intent(ByProjectInspectDeviceListActivity.this, InspectOrderDetailActivity.class);
                        intent.putExtra("INSPECT_ID", inspectId);
                        intent.putExtra("INSPECT_STATUS", inspectStatus);
                        intent.putExtra("SYS_UPDATE_TIME", sysUpdateTime);
                        intent.putExtra("PAGE_FLAG", "ByProjectInspectDeviceListActivity");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ByProjectInspectDeviceListActivity.this, InspectAdjustmentActivity.class);
                        intent.putExtra("INSPECT_ID", inspectId);
                        intent.putExtra("INSPECT_STATUS", inspectStatus);
                        startActivityForResult(intent, 5);
                    }
                }
            }
        });
        // The menu is anchored below the first right-hand title button.
        builder.build().showBelow(mIbTitleRight);
    }

    /**
     * 点检完成
     */
    private void saveAndNext() {
        // Both save callbacks dismiss this loading dialog.
        LoadingDialog.showLoading(this);
        InspectSaveNextRequest request = new InspectSaveNextRequest();
        request.setInspect_id(inspectId);
        request.setInspect_status(inspectStatus);
        // Sends the latest update time, taken from the intent or from a child screen's result.
        request.setSys_update_time(sysUpdateTime);
        // Uses the same "project" mode as the CREATEMODE extra given to the search screen.
        request.setCreate_mode("project");
        saveNextLoader.load(this, request, this);
    }

    @Override
    public <T> void onInspectSaveNextSuccess(T data) {
        LoadingDialog.dismissLoading();
        Intent intent = new Intent(mContext, InspectWorkloadActivity.class);
        intent.putExtra("INSPECT_ID", inspectId);
        intent.putExtra("INSPECT_STATUS", inspectStatus);
        // Started with code 2; its result only updates sysUpdateTime.
        startActivityForResult(intent, 2);
    }

    @Override
    public <T> void onInspectSaveNextFailure(T data) {
        LoadingDialog.dismissLoading();
        if (null != data) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onSuccess19(T data) {
        // Unchecked cast: the requester is expected to pass a list of cards or null.
        ArrayList<InspectDeviceInfo> list = (ArrayList<InspectDeviceInfo>) data;

        // A pending check uses up this reply: any unfinished card stops the next step with a
        // toast, and an empty or null list goes on to saveAndNext.
        if (checkingPending) {
            checkingPending = false;
            //未完成点检
            if (list != null && list.size() > 0) {
                ToastHelper.showTextToast(mContext, "未完成全部点检");
                return;
            }
            //保存当前设备标准点检
            saveAndNext();
            return;
        }

        // Display path: a non-empty list replaces the shown cards; a null or empty list clears
        // them and shows the empty layout.
        if (null != list && list.size() > 0) {
            deviceList.clear();
            deviceList.addAll(list);
            deviceCardAdapter.setList(deviceList);
        } else {
            deviceList.clear();
            deviceCardAdapter.setList((Collection<InspectDeviceInfo>) null);
            deviceCardAdapter.setEmptyView(R.layout.layout_empty_view);
        }

    }

    @Override
    public <T> void onFailure20(T paramy) {
        // Clearing the flag here stops a failed check from treating the next normal refresh reply
        // as a check result.
        checkingPending = false;
        if (null != paramy) {
            BaseBean baseBean = (BaseBean) paramy;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }
}
