/*
 * Shows a paged, pull-to-refresh list of maintenance orders, filtered by a row of status tabs and
 * a three-group filter view (time order, fault type, priority), and lets the user open, revoke or
 * change the handling status of an order. On create it builds the list views and asks for the
 * status tabs. On each resume it asks for fault types, whose answer chains into a priority
 * request, and reloads page one. Filter and tab handlers write shared fields (statusValues,
 * faultTypes, repairPriority, sortOrder) that requestOrders reads to build every 20-item page
 * request, and showApproveList applies the answer. Swipe actions and child screens come back
 * through onActivityResult with request codes 1 to 3, which lead to presenter or submit calls
 * whose success reloads the list.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.MaintenanceOrdersAdapter;
import com.garrivel.smartmaintenance.adapter.StatusTabAdapter_wrapContent;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.MaintenanceOrdersBean;
import com.garrivel.smartmaintenance.bean.MaintenanceRecordRequestBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.dispatch.ChooseMaintenancePersonActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.MaintenanceDetailActivity;
import com.garrivel.smartmaintenance.mvp.unorderedlist.UnorderedListActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.BaseMapSubmitApi;
import app.maintenance.MaintenancePresenter;
import app.maintenance.MaintenanceRemoteImpl;
import app.maintenance.MaintenanceView;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.WbStatusPresenter;
import app.core.device.WbStatusRequest;
import app.core.device.WbStatusView;
import app.config.RequestParamFactory;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the item-click listener and four result callbacks, so the presenters, the submit API
 * and the order list all report back to this one activity.
 */
public class MaintenanceOrdersActivity extends BaseActivity implements OnItemClickListener, MaintenanceView, WbStatusView, CodeMasterView, BaseMapSubmitApi.BaseMapSubmitCallback {
    @BindView(R.id.swipeRefreshLayout) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view) public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.rv_maintenance_status) public RecyclerView rvMaintenanceStatus;
    @BindView(R.id.ib_title_left) public ImageButton mIbTitleLeft;
    @BindView(R.id.tvTitle) public TextView mTvTitle;
    @BindView(R.id.ib_title_right) public ImageButton mIbTitleRight;
    @BindView(R.id.sfv) public SearchFilterView sfv;
    @BindView(R.id.layout_empty_view) public ConstraintLayout layoutEmptyView;

    /**
     * Sent through fromParams when loading the status tabs.
     */
    private static final String BUSINESS_TYPE = "maintenance";
    /**
     * Stored in currentFilterType before a code master request, so showCodeMasterDetail knows
     * which filter group the shared callback answers.
     */
    private static final String FILTER_TYPE_FAULT = "FAULT_TYPE";
    private static final String FILTER_TYPE_PRIORITY = "REPAIR_PRIOR";

    /**
     * One-based page index; refreshData resets it to 1 and loadMore increments it before each
     * request.
     */
    public int pageNumber = 1;
    /**
     * True for a page-one reload, which replaces the list in showApproveList; false for load-more,
     * which appends to it.
     */
    public boolean isRefresh = false;
    public MaintenanceOrdersAdapter orderAdapter;

    public ArrayList<WbStatusInfoBean> statusInfoList = new ArrayList<>();
    /**
     * Status codes sent with every order request; it stays null until showWbStatus builds it, and
     * tab clicks rebuild it.
     */
    public List<String> statusValues;
    public StatusTabAdapter_wrapContent statusTabAdapter;
    /**
     * Stays null until the first filter change, then holds the chosen fault type values, possibly
     * as an empty array.
     */
    public String[] faultTypes;
    /**
     * Empty when no single priority is chosen or when the choice is one of the all keys.
     */
    public String repairPriority = "";
    public String listType;
    /**
     * Starts as "desc"; an empty value makes requestOrders leave the order unset.
     */
    public String sortOrder = "desc";
    public String currentFilterType = "";
    public ArrayList<CodeMasterDetailBean> faultOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> priorityOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();

    public MaintenancePresenter maintenancePresenter;
    public WbStatusPresenter wbStatusPresenter;
    public CodeMasterPresenter codeMasterPresenter;
    /**
     * Order picked from the swipe menu; onActivityResult reads its id, device id and update time
     * when codes 2 and 3 come back.
     */
    public MaintenanceDetailBean selectedOrder;
    public BaseMapSubmitApi submitApi;

    public List<MaintenanceDetailBean> orderList = new ArrayList<>();
    /**
     * Group order is time, fault, priority, so fault options are group 1 and priority options
     * group 2 in updateGroup.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();
    /**
     * Remembers which transfer kind was picked before the person picker opens, so the code 3
     * result can send the same handle_status.
     */
    public String handleType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_orders;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A TITLE extra, when present, replaces the screen title.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        // listType later picks the search scope, the temp-save status rule and whether the empty
        // view offers the receive-order button.
        listType = intent.getStringExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY");

        // The time group is built locally with three fixed options; choosing the tempAll1Key entry
        // later clears the sort order.
        CodeMasterDetailBean timeAll = new CodeMasterDetailBean();
        timeAll.setLabel(getResources().getString(R.string.order_generation_time_all));
        timeAll.setValue(Keys.tempAll1Key);
        timeOptions.add(timeAll);

        CodeMasterDetailBean timeAsc = new CodeMasterDetailBean();
        timeAsc.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeAsc.setValue(Keys.ascKey);
        timeOptions.add(timeAsc);

        CodeMasterDetailBean timeDesc = new CodeMasterDetailBean();
        timeDesc.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeDesc.setValue(Keys.descKey);
        timeOptions.add(timeDesc);

        // These adds must stay in the same order as the titles below, because the filter view
        // matches groups to titles by position.
        filterOptions.add(timeOptions);
        filterOptions.add(faultOptions);
        filterOptions.add(priorityOptions);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {}

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> timeOrderList, List<CodeMasterDetailBean> faultTypeList, List<CodeMasterDetailBean> emergencyList, List<CodeMasterDetailBean> statusList) {
                // Only the first selected time entry counts; picking the ascKey option, for
                // example, sets sortOrder to Keys.ascKey, while the all entry or no selection sets
                // it to empty.
                if (timeOrderList != null && timeOrderList.size() > 0 && !Keys.tempAll1Key.equals(timeOrderList.get(0).getValue())) {
                    sortOrder = timeOrderList.get(0).getValue();
                } else {
                    sortOrder = "";
                }
                if (faultTypeList != null && faultTypeList.size() > 0) {
                    // When the first selected fault entry is one of the four all keys, the
                    // remaining entries are sent: a selection of [all, A, B] gives faultTypes [A,
                    // B], and [all] alone gives a zero-length array.
                    if (Keys.tempAll1Key.equals(faultTypeList.get(0).getValue()) || Keys.tempAll2Key.equals(faultTypeList.get(0).getValue()) || Keys.tempAll3Key.equals(faultTypeList.get(0).getValue()) || Keys.tempAll4Key.equals(faultTypeList.get(0).getValue())) {
                        if (faultTypeList.size() > 1) {
                            faultTypes = new String[faultTypeList.size() - 1];
                            for (int i = 1; i < faultTypeList.size(); i++) {
                                faultTypes[i - 1] = faultTypeList.get(i).getValue();
                            }
                        } else {
                            faultTypes = new String[faultTypeList.size() - 1];
                        }
                    } else {
                        // A first entry that is not an all key sends only that single value, even
                        // if more entries were selected.
                        faultTypes = new String[1];
                        faultTypes[0] = faultTypeList.get(0).getValue();
                    }
                } else {
                    // A null or empty selection also sends a zero-length array.
                    faultTypes = new String[0];
                }
                // Priority is a single value taken from the first selected entry, cleared to empty
                // when that entry is any of the four all keys.
                if (emergencyList != null && emergencyList.size() > 0 && !Keys.tempAll1Key.equals(emergencyList.get(0).getValue()) && !Keys.tempAll2Key.equals(emergencyList.get(0).getValue()) && !Keys.tempAll3Key.equals(emergencyList.get(0).getValue()) && !Keys.tempAll4Key.equals(emergencyList.get(0).getValue())) {
                    repairPriority = emergencyList.get(0).getValue();
                } else {
                    repairPriority = "";
                }
                // Shows the spinner first, since refreshData itself does not.
                mSwipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });
    }

    @Override
    public void initPresenters() {
        // Each presenter gets this activity both as the context and as the view that receives its
        // results.
        maintenancePresenter = new MaintenancePresenter(this, this, new MaintenanceRemoteImpl());
        wbStatusPresenter = new WbStatusPresenter(this, this, new WbStatusRequest());
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        submitApi = new BaseMapSubmitApi();
    }

    @Override
    public void initViews() {}

    // Request codes: 1 = order detail, 2 = status switch, 3 = maintenance person choice
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The data intent is read only on RESULT_OK branches.
        super.onActivityResult(requestCode, resultCode, data);
        HashMap<String, String> params;
        Intent manualIntent;
        // Code 1 is the detail screen; any confirmed change there reloads page one.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshData();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Code 2 comes from the status switch screen with the chosen handle status.
            MaintenanceHandleStatusBean maintenanceHandleStatusBean = (MaintenanceHandleStatusBean) data.getSerializableExtra("SWITCH_STATUS");

            // handOver and maintenanceTranfer both need a person first, so they store handleType
            // and open the person picker with code 3 rather than submitting now.
            if ("handOver".equals(maintenanceHandleStatusBean.getHandleStatus())) {
                handleType = "handOver";
                manualIntent = new Intent(this, ChooseMaintenancePersonActivity.class);
                manualIntent.putExtra("FROM", "maintenance");
                manualIntent.putExtra("DEVICE_ID", selectedOrder.getDeviceId());
                startActivityForResult(manualIntent, 3);
                return;
            }
            if ("maintenanceTranfer".equals(maintenanceHandleStatusBean.getHandleStatus())) {
                handleType = "maintenanceTranfer";
                manualIntent = new Intent(this, ChooseMaintenancePersonActivity.class);
                manualIntent.putExtra("FROM", "maintenance");
                manualIntent.putExtra("DEVICE_ID", selectedOrder.getDeviceId());
                startActivityForResult(manualIntent, 3);
                return;
            }
            // Any other status is submitted at once with the order id and its update time from
            // selectedOrder.
            params = RequestParamFactory.getInstance().maintenanceStatusParams(selectedOrder.getMaintenanceId(), maintenanceHandleStatusBean.getHandleStatus(), selectedOrder.getSysUpdateTime());
            // An optional reason, sent back as a second handle status bean, is added under
            // shift_reason.
            if (data.getSerializableExtra("HANDLE_REASON") != null) {
                params.put("shift_reason", ((MaintenanceHandleStatusBean) data.getSerializableExtra("HANDLE_REASON")).getHandleStatus());
            }
            maintenancePresenter.switchHandleStatus(params);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // Code 3 returns the chosen maintenance user id from the person picker.
            String maintenanceUserId = data.getStringExtra("MaintenanceUserId");

            // The no_designated_person choice sends handle status "0" through switchHandleStatus
            // instead of assigning a user.
            if ("no_designated_person".equals(maintenanceUserId)) {
                params = RequestParamFactory.getInstance().maintenanceStatusParams(selectedOrder.getMaintenanceId(), "0", selectedOrder.getSysUpdateTime());
                maintenancePresenter.switchHandleStatus(params);
                return;
            }
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("maintenance_id", selectedOrder.getMaintenanceId());
            paramMap.put("sys_update_time", selectedOrder.getSysUpdateTime());
            paramMap.put("maintenance_user_id", data.getStringExtra("MaintenanceUserId"));
            // handle_status is copied from handleType; if handleType is neither transfer kind, the
            // key is left out of the request.
            if ("handOver".equals(handleType)) {
                paramMap.put("handle_status", "handOver");
            } else if ("maintenanceTranfer".equals(handleType)) {
                paramMap.put("handle_status", "maintenanceTranfer");
            }
            maintenancePresenter.assignMaintenanceUser(paramMap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);

        // setupRecyclerView must run first, because it creates orderAdapter, which the
        // swipe-refresh and load-more setup and the later refreshData all use.
        setupRecyclerView();
        setupSwipeRefresh();
        setupLoadMore();
        // The status tabs answer in showWbStatus, which then loads the first page.
        loadStatusInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the fault and priority filter options and page one.
        mSwipeRefreshLayout.setRefreshing(true);
        loadFaultTypes();
        refreshData();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View v) {
        // ClickFilter drops taps that come too soon after the previous one.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // The search screen gets the same listType, so it searches the same list scope.
                Intent intent = new Intent(this, MaintenanceOrdersSearchActivity.class);
                intent.putExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY", listType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.maintenance_orders);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    public final void loadStatusInfo() {
        // Shows the spinner while the status tabs load; showApproveList or onFail hides it.
        mSwipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> params = RequestParamFactory.getInstance().fromParams(BUSINESS_TYPE);
        wbStatusPresenter.requestWbStatus(params);
    }

    public final void loadFaultTypes() {
        // Set before the request so showCodeMasterDetail routes the answer to the fault group.
        currentFilterType = FILTER_TYPE_FAULT;
        // Priorities are only requested after the fault answer arrives, so at most one code master
        // request is in flight and currentFilterType is not overwritten early.
        HashMap<String, String> paramsE = RequestParamFactory.getInstance().groupParamsE();
        codeMasterPresenter.requestCodeMaster(paramsE);
    }

    public final void loadRepairPriorities() {
        currentFilterType = FILTER_TYPE_PRIORITY;
        HashMap<String, String> paramsA = RequestParamFactory.getInstance().groupParamsA();
        codeMasterPresenter.requestCodeMaster(paramsA);
    }

    @Override
    public <T> void showCodeMasterDetail(T result) {
        // A fault answer gets an all option added, is pushed into filter group 1, and then starts
        // the priority request.
        if (FILTER_TYPE_FAULT.equals(currentFilterType)) {
            faultOptions = (ArrayList<CodeMasterDetailBean>) result;
            CodeMasterUtil.addAllOption(faultOptions);
            sfv.updateGroup(faultOptions, 1);
            loadRepairPriorities();
        } else if (FILTER_TYPE_PRIORITY.equals(currentFilterType)) {
            // A priority answer is pushed into group 2 and ends the chain.
            priorityOptions = (ArrayList<CodeMasterDetailBean>) result;
            CodeMasterUtil.addAllOption(priorityOptions);
            sfv.updateGroup(priorityOptions, 2);
        }
    }

    @Override
    public <T> void showWbStatus(T result) {
        // The result is cast to a list of status beans; this cast is unchecked.
        statusInfoList = (ArrayList<WbStatusInfoBean>) result;

        // The temp-save list shows no status tabs and always asks for status "1".
        if ("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(listType)) {
            statusInfoList = null;
            statusValues = new ArrayList<>();
            statusValues.add("1");
        } else {
            // Values are collected before the all status tab is added, so the first request covers
            // every returned status: statuses [1, 2, 3] give statusValues [1, 2, 3] and tabs [all,
            // 1, 2, 3].
            statusValues = new ArrayList<>();
            for (int i = 0; i < statusInfoList.size(); i++) {
                statusValues.add(statusInfoList.get(i).getValue());
            }
            WbStatusInfoBean allStatus = new WbStatusInfoBean(getResources().getString(R.string.all_status), "ALL_STATUS", true, true);
            statusInfoList.add(0, allStatus);
            statusTabAdapter.setList(statusInfoList);
        }
        // The order list is first loaded here, once the status filter is known.
        refreshData();
    }

    @Override
    public <T> void showApproveList(T result) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Load-more is switched back on here after refreshData turned it off for page one.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        // A refresh without any orders falls through to the empty view
        boolean hasData = false;
        if (result != null) {
            MaintenanceOrdersBean maintenanceOrdersBean = (MaintenanceOrdersBean) result;

            // A reload with orders replaces the list; a reload with a null or empty list leaves
            // hasData false and falls to the empty view.
            if (isRefresh) {
                if (maintenanceOrdersBean.getMaintenanceOrders() != null && maintenanceOrdersBean.getMaintenanceOrders().size() > 0) {
                    hasData = true;
                    orderList.clear();
                    orderAdapter.notifyDataSetChanged();
                    orderAdapter.setList(maintenanceOrdersBean.getMaintenanceOrders());
                }
            } else {
                // A load-more page is appended whatever its size.
                hasData = true;
                orderAdapter.addData(maintenanceOrdersBean.getMaintenanceOrders());
            }
            if (hasData) {
                // 20 matches the page size in requestOrders: a page of 20 lets the next page load,
                // while a page of 7 marks the end of the list.
                if (maintenanceOrdersBean.getMaintenanceOrders().size() < 20) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    orderAdapter.getLoadMoreModule().loadMoreComplete();
                }
                return;
            }
        }
        // Empty state: clears the adapter, swaps the list for the empty layout and sets up its
        // button.
        orderAdapter.setList((Collection) null);
        orderAdapter.setEmptyView(R.layout.layout_empty_view);
        layoutEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        updateEmptyView();
    }

    public final void refreshData() {
        // Load-more is off while page one loads, so a scroll can't ask for page 2 with stale
        // filters.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNumber = 1;
        isRefresh = true;
        requestOrders();
    }

    public final void loadMore() {
        // The next page uses the current filter fields, so it continues the list shown.
        pageNumber++;
        isRefresh = false;
        requestOrders();
    }

    public final void requestOrders() {
        // Only the ALL list type searches every order; every other list type searches the user's
        // own.
        String searchType = "my";
        if ("INTENT_TO_MAINTENANCE_ORDERS_ALL".equals(listType)) {
            searchType = "all";
        }

        MaintenanceRecordRequestBean maintenanceRecordRequestBean = new MaintenanceRecordRequestBean();
        MaintenanceRecordRequestBean.MaintenanceRecordSearchInfo searchInfo = new MaintenanceRecordRequestBean.MaintenanceRecordSearchInfo();
        searchInfo.setStatus(statusValues);
        searchInfo.setFaultType(faultTypes);
        searchInfo.setRepairPrior(repairPriority);
        searchInfo.setSearchType(searchType);
        maintenanceRecordRequestBean.setSearchInfo(searchInfo);
        // Pages are 20 orders; showApproveList relies on this size to detect the last page.
        maintenanceRecordRequestBean.setSize(20);
        maintenanceRecordRequestBean.setPage(pageNumber);

        // The order is sent only when sortOrder is not empty, while the order key is always
        // fault_time.
        if (!TextUtils.isEmpty(sortOrder)) {
            maintenanceRecordRequestBean.setOrder(sortOrder);
        }
        maintenanceRecordRequestBean.setOrder_key("fault_time");
        maintenancePresenter.requestMaintenanceOrders(maintenanceRecordRequestBean);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        MaintenanceDetailBean orderBean = (MaintenanceDetailBean) adapter.getItem(position);
        // The detail screen is editable only when the order's repair user name equals the user
        // name saved in preferences.
        boolean isEditable = orderBean.getRepairUserName().equals(SpHelper.getPreference(this, "PREF_USER_NAME", ""));
        Intent intent = new Intent(mContext, MaintenanceDetailActivity.class);

        intent.putExtra("isEditable", isEditable);
        intent.putExtra("orderNo", orderBean.getMaintenanceId());
        intent.putExtra("status", orderBean.getMaintenanceStatus());
        intent.putExtra("sys_update_time", orderBean.getSysUpdateTime());
        intent.putExtra("maintenanceHandle", orderBean.getHandle());
        intent.putExtra("INTENT_KEY_DEVICE_ID", orderBean.getDeviceId());
        // Code 1 lets a change made in the detail screen reload the list on return.
        startActivityForResult(intent, 1);
    }

    @Override
    public <T> void onFail(T t) {
        // Failure stops the spinner and marks load-more as failed but enabled, so scrolling can
        // retry the page.
        mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        orderAdapter.getLoadMoreModule().loadMoreFail();
        if (t != null) {
            // The error text comes from the BaseBean message.
            ToastHelper.showTextToast(mContext, ((BaseBean) t).message);
        }
    }

    @Override
    public <T> void showHandle(T t) {
        // Called after a status switch or user assignment succeeds; the list is reloaded to show
        // the new status.
        ToastHelper.showTextToast(this, "修理状态切换成功");
        refreshData();
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds spacing between order rows.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        // Set SwipeMenuCreator
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                // View type 1 gets a red revoke item 150 wide, type 2 a blue status-switch item
                // 200 wide; any other type gets no menu.
                switch (viewType) {
                    case 1:
                        SwipeMenuItem revokeMenuItem = new SwipeMenuItem(MaintenanceOrdersActivity.this);
                        revokeMenuItem.setBackground(R.drawable.bg_swipe_item_red);
                        revokeMenuItem.setTextColor(Color.WHITE);
                        revokeMenuItem.setText(R.string.revoke);
                        revokeMenuItem.setWidth(150);
                        revokeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        rightMenu.addMenuItem(revokeMenuItem);
                        break;
                    case 2:
                        SwipeMenuItem statusSwitchItem = new SwipeMenuItem(MaintenanceOrdersActivity.this);
                        statusSwitchItem.setBackground(R.drawable.bg_swipe_item_blue);
                        statusSwitchItem.setTextColor(Color.WHITE);
                        statusSwitchItem.setText(R.string.status_switch);
                        statusSwitchItem.setWidth(200);
                        statusSwitchItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        rightMenu.addMenuItem(statusSwitchItem);
                        break;
                }
            }
        };
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        SwipeMenuItemClickListener mSwipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu closes first, then the order at the swiped position is read, along with
                // the shared maintenance config flag and the current user id from preferences.
                menuBridge.closeMenu();
                MaintenanceDetailBean orderBean = orderAdapter.getData().get(menuBridge.getAdapterPosition());
                String sysSettingInfo = (String) SpHelper.getPreference(MaintenanceOrdersActivity.this, "PREF_CONFIG_MAINTENANCE_SHARED", "");
                String userId = (String) SpHelper.getPreference(MaintenanceOrdersActivity.this, "PREF_USER_ID", "");

                // Status "4" orders can have their status switched when the config flag is "1" or
                // the current user is the order's maintenance user; otherwise the no-permission
                // toast is shown.
                if ("4".equals(orderBean.getMaintenanceStatus())) {
                    ArrayList<MaintenanceHandleStatusBean> handleItem;
                    Intent ipIntent;
                    if ("1".equals(sysSettingInfo)) {
                        // selectedOrder is kept for onActivityResult, and the order's handle
                        // options go to the switch screen with code 2.
                        selectedOrder = orderBean;
                        handleItem = new ArrayList<>();
                        Collections.addAll(handleItem, selectedOrder.getHandle());
                        ipIntent = new Intent(MaintenanceOrdersActivity.this, MaintenanceOrderSwitchStatusActivity.class);
                        ipIntent.putExtra("SWITCH_STATUS", handleItem);
                        startActivityForResult(ipIntent, 2);
                        return;
                    }
                    if (orderBean.getMaintenanceUserId().equals(userId)) {
                        selectedOrder = orderBean;
                        handleItem = new ArrayList<>();
                        Collections.addAll(handleItem, selectedOrder.getHandle());
                        ipIntent = new Intent(MaintenanceOrdersActivity.this, MaintenanceOrderSwitchStatusActivity.class);
                        ipIntent.putExtra("SWITCH_STATUS", handleItem);
                        startActivityForResult(ipIntent, 2);
                        return;
                    }
                } else if ((TextUtils.isEmpty(orderBean.getAppointUserId()) || !"3".equals(orderBean.getMaintenanceStatus())) && (("1".equals(sysSettingInfo) && orderBean.isRevoke_flag()) || (orderBean.getMaintenanceUserId().equals(userId) && orderBean.isRevoke_flag()))) {
                    showRevokeDialog(orderBean);
                    return;
                }
                // Reached by every path that did not open a screen or dialog.
                ToastHelper.showTextToast(MaintenanceOrdersActivity.this, R.string.no_permission);
            }
        };
        mRecyclerView.setSwipeMenuItemClickListener(mSwipeMenuItemClickListener);

        orderAdapter = new MaintenanceOrdersAdapter(this, orderList);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManagerTwo = new LinearLayoutManager(this);
        linearLayoutManagerTwo.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMaintenanceStatus.setLayoutManager(linearLayoutManagerTwo);
        statusTabAdapter = new StatusTabAdapter_wrapContent(this);
        rvMaintenanceStatus.setAdapter(statusTabAdapter);
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the tapped tab stays selected.
                for (int i = 0; i < statusInfoList.size(); i++) {
                    WbStatusInfoBean statusInfo = statusInfoList.get(i);
                    if (i == position) {
                        statusInfo.setSelect(true);
                    } else {
                        statusInfo.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();
                statusValues.clear();

                // Tab 0 is the all status tab, so it sends every status value from index 1 onward;
                // any other tab sends only its own value.
                if (position == 0) {
                    for (int i = 1; i < statusInfoList.size(); i++) {
                        statusValues.add(statusInfoList.get(i).getValue());
                    }
                } else {
                    statusValues.add(statusInfoList.get(position).getValue());
                }
                mSwipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });
    }

    public final void setupLoadMore() {
        // Scrolling to the end calls loadMore, but not when the first page does not fill the
        // screen.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh reloads page one.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshData());
    }

    public final void showRevokeDialog(final MaintenanceDetailBean orderBean) {
        // Cancel only closes the dialog; revoke shows a loading dialog and posts the order id and
        // update time through submitApi, which answers in onSuccess or onFailure.
        DialogUtils.showConfirmDialog(mContext, getResources().getString(R.string.tips), getResources().getString(R.string.cancel_dialog_title), getResources().getString(R.string.cancel), getResources().getString(R.string.revoke), false,
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                },
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    LoadingDialog.showLoading(MaintenanceOrdersActivity.this);
                    HashMap<String, String> params = RequestParamFactory.getInstance().baseParams();
                    params.put(Keys.maintenanceIdKey, orderBean.getMaintenanceId());
                    params.put(Keys.sysUpdateTimeKey, orderBean.getSysUpdateTime());
                    submitApi.submitBaseMap(MaintenanceOrdersActivity.this, params, MaintenanceOrdersActivity.this);
                });
    }

    @Override
    public <T> void onSuccess(T t) {
        // Both submit callbacks hide the loading dialog; success then reloads the list.
        LoadingDialog.dismissLoading();
        refreshData();
    }

    @Override
    public <T> void onFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            ToastHelper.showTextToast(mContext, ((BaseBean) t).message);
        }
    }

    public final void updateEmptyView() {
        // The button lives inside the empty layout, so it only matters while that layout is
        // visible.
        Button button = layoutEmptyView.findViewById(R.id.btn_receive_order);
        // The button is hidden unless the first requested status is "3"; with "3" it is shown and
        // opens the unordered list only for the MINE list type, and for other list types its
        // visibility is left unchanged.
        if (statusValues == null || statusValues.size() <= 0 || !"3".equals(statusValues.get(0))) {
            button.setVisibility(View.GONE);
        } else if ("INTENT_TO_MAINTENANCE_ORDERS_MINE".equals(listType)) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MaintenanceOrdersActivity.this, UnorderedListActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
