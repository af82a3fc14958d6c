/*
 * Shows a searchable, paged list of maintenance orders and lets the user open, revoke or change
 * the status of an order. On start it first asks for the list of status options; the status values
 * it returns become the filter for every list request, together with the typed keyword and a "my"
 * or "all" scope taken from the intent. Each request asks for 20 orders; the shared page and
 * isRefresh fields decide whether showApproveList replaces the list or appends to it. Status
 * switching runs as a chain of screens through onActivityResult with request codes 2 and 3, and
 * both depend on selectedOrder being set by the swipe menu. Each successful change, revoke or
 * returning edit reloads the list from page 1.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.MaintenanceOrdersAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.MaintenanceOrdersBean;
import com.garrivel.smartmaintenance.bean.MaintenanceRecordRequestBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.dispatch.ChooseMaintenancePersonActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.MaintenanceDetailActivity;
import com.garrivel.smartmaintenance.mvp.unorderedlist.UnorderedListActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.BaseMapSubmitApi;
import app.maintenance.MaintenancePresenter;
import app.maintenance.MaintenanceRemoteImpl;
import app.maintenance.MaintenanceView;
import app.core.device.WbStatusPresenter;
import app.core.device.WbStatusRequest;
import app.core.device.WbStatusView;
import app.config.RequestParamFactory;
import app.util2.ClickFilter;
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

public class MaintenanceOrdersSearchActivity extends BaseActivity implements OnItemClickListener, MaintenanceView, SearchView.OnQueryTextListener, WbStatusView, BaseMapSubmitApi.BaseMapSubmitCallback {

    @BindView(R.id.mRecyclerView)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.mSvMaintenanceRecord)
    public SearchView mSvMaintenanceRecord;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layoutEmptyView)
    public ConstraintLayout layoutEmptyView;

    /**
     * Page index sent with each list request, starting at 1. refreshData resets it to 1 and
     * loadMore adds 1 before requesting, so two scroll loads after a refresh ask for page 3.
     */
    public int page = 1;
    /**
     * Tells showApproveList whether to replace the list (true) or append to it (false).
     * refreshData and loadMore set it just before each request.
     */
    public boolean isRefresh = false;
    /**
     * Sent as the device name filter. The text watcher updates it on every edit, and a submit or a
     * cleared query sets it again.
     */
    public String searchKeyword = "";
    public EditText searchEditText;

    public MaintenanceOrdersAdapter orderAdapter;
    public List<MaintenanceDetailBean> orderList = new ArrayList<>();
    /**
     * Filled in showWbStatus, where an "all status" entry is inserted at index 0. It is set to
     * null for the temp-save list type.
     */
    public ArrayList<WbStatusInfoBean> statusInfoList = new ArrayList<>();
    /**
     * Null until showWbStatus runs. requestMaintenanceOrders sends it as the status filter and
     * updateEmptyView reads its first element, so both need the status response to have arrived.
     */
    public List<String> statusValues;
    public WbStatusPresenter listPresenter;
    /**
     * Order picked from the swipe menu for a status switch. onActivityResult with codes 2 and 3
     * reads its id, device id and update time, so it must be set before those screens return.
     */
    public MaintenanceDetailBean selectedOrder;
    public BaseMapSubmitApi dataPresenter;
    public MaintenancePresenter handlePresenter;

    /**
     * From the intent. "INTENT_TO_MAINTENANCE_ORDERS_MINE" limits the list to the current user and
     * can show the receive button, and "INTENT_TO_REPAIR_RECORDS_TEMP_SAVE" forces status "1". Any
     * other value, null included, lists all orders using the statuses from the server.
     */
    public String listType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_orders_search;
    }

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        listType = intent.getStringExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY");
    }

    @Override
    public void initPresenters() {
        // handlePresenter loads the list and sends status changes and reassignments, listPresenter
        // loads the status options, and dataPresenter submits revokes. Their results come back
        // through this activity's view callbacks.
        handlePresenter = new MaintenancePresenter(this, this, new MaintenanceRemoteImpl());
        listPresenter = new WbStatusPresenter(this, this, new WbStatusRequest());
        dataPresenter = new BaseMapSubmitApi();
    }

    @Override
    public void initEmptyHook() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupRecyclerView must run before setupLoadMore, which reads orderAdapter. loadData runs
        // last so every view is ready when its callback arrives.
        super.onCreate(savedInstanceState);
        setupStatusBar(this);
        setupRecyclerView();
        setupSwipeRefresh();
        setupLoadMore();
        setupSearchView();
        loadData();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // The spinner stays on until showWbStatus stops it. Only the status options are requested
        // here; the list request follows from showWbStatus or from a later refresh or search.
        mSwipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> params = RequestParamFactory.getInstance().fromParams("maintenance");
        listPresenter.requestStatusInfo(params);
    }


    /**
     * Called only when showApproveList shows the empty layout, and it needs a non-empty
     * statusValues. The receive button is shown when the first status is "3" and the list is
     * "mine". For "3" on other list types its visibility is left as it is, and any other first
     * status hides it.
     */
    public final void updateEmptyView() {
        // 是否显示接单按钮
        Button btnReceiveOri = layoutEmptyView.findViewById(R.id.btn_receive_order);

        String status = statusValues.get(0);
        if ("3".equals(status)) {
            if ("INTENT_TO_MAINTENANCE_ORDERS_MINE".equals(listType)) {
                btnReceiveOri.setVisibility(View.VISIBLE);
                btnReceiveOri.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MaintenanceOrdersSearchActivity.this, UnorderedListActivity.class);
                        startActivity(intent);
                    }
                });
            }
        } else {
            btnReceiveOri.setVisibility(View.GONE);
        }
    }

    /**
     * 设置recyclerView
     */
    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // 滑动设置
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // The adapter's view type picks the menu: 0 adds nothing, 1 adds a red revoke item
                // 150 wide, and 2 adds a blue status switch item 200 wide. Other types get no
                // items.
                switch (viewType) {
                    case 0:
                        break;
                    case 1:
                        swipeRightMenu.addMenuItem(new SwipeMenuItem(MaintenanceOrdersSearchActivity.this)
                                .setBackground(R.drawable.bg_swipe_item_red)
                                .setTextColor(Color.WHITE)
                                .setTitle(R.string.revoke)
                                .setWidth(150) // 宽度
                                .setIconColor(Color.WHITE));
                        break;
                    case 2:
                        swipeRightMenu.addMenuItem(new SwipeMenuItem(MaintenanceOrdersSearchActivity.this)
                                .setBackground(R.drawable.bg_swipe_item_blue)
                                .setTextColor(Color.WHITE)
                                .setTitle(R.string.status_switch)
                                .setWidth(200) // 宽度
                                .setIconColor(Color.WHITE));
                        break;
                }
            }
        };
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 菜单点击事件
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed first so the row does not stay open behind the dialog, screen
                // or toast that follows.
                menuBridge.closeMenu();

                // The position indexes the adapter's data. The shared config and the user id are
                // read from preferences on every tap, so a change to them applies without
                // reopening the screen.
                MaintenanceDetailBean orderBean = (MaintenanceDetailBean) orderAdapter.getData().get(menuBridge.getPosition());
                String configString = (String) SpHelper.getPreference(MaintenanceOrdersSearchActivity.this, "PREF_CONFIG_MAINTENANCE_SHARED", "");
                String userId = (String) SpHelper.getPreference(MaintenanceOrdersSearchActivity.this, "PREF_USER_ID", "");
                // 检查权限，在本人或者为工单负责人的时候显示改变维修状态
                if ("4".equals(orderBean.getMaintenanceStatus())) {
                    if ("1".equals(configString)) {
                        selectedOrder = orderBean;
                        ArrayList<MaintenanceHandleStatusBean> maintenanceHandleStatusBeans = new ArrayList<>();
                        Collections.addAll(maintenanceHandleStatusBeans, selectedOrder.getHandle());
                        Intent intent = new Intent(MaintenanceOrdersSearchActivity.this, MaintenanceOrderSwitchStatusActivity.class);
                        intent.putExtra("SWITCH_STATUS", maintenanceHandleStatusBeans);
                        startActivityForResult(intent, 2);

                        return;
                    } else {
                        if (orderBean.getMaintenanceUserId().equals(userId)) {
                            selectedOrder = orderBean;
                            ArrayList<MaintenanceHandleStatusBean> maintenanceHandleStatusBeans = new ArrayList<>();
                            Collections.addAll(maintenanceHandleStatusBeans, selectedOrder.getHandle());
                            Intent intent = new Intent(MaintenanceOrdersSearchActivity.this, MaintenanceOrderSwitchStatusActivity.class);
                            intent.putExtra("SWITCH_STATUS", maintenanceHandleStatusBeans);
                            startActivityForResult(intent, 2);

                            return;
                        }
                    }
                } else {
                    // Revoke needs the order's revoke flag plus either the shared config "1" or
                    // the current user being the maintenance user, and it is refused for a status
                    // "3" order that has an appointed user. Example: status "2", appointed "u9",
                    // flag true, config "1" gives the dialog; status "3" with the same values gets
                    // the no-permission toast.
                    if ((TextUtils.isEmpty(orderBean.getAppointUserId()) || !"3".equals(orderBean.getMaintenanceStatus()))
                            && ("1".equals(configString) && orderBean.isRevoke_flag()
                            || orderBean.getMaintenanceUserId().equals(userId) && orderBean.isRevoke_flag())) {
                        showRevokeDialog(orderBean);

                        return;
                    }
                }
                // Reached by every path that neither opens the switch screen nor shows the revoke
                // dialog.
                ToastHelper.showTextToast(MaintenanceOrdersSearchActivity.this, R.string.no_permission);
            }
        };
        // 设置item的点击事件
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // The adapter is built on orderList, which showApproveList clears before setting new data
        // on a refresh.
        orderAdapter = new MaintenanceOrdersAdapter(MaintenanceOrdersSearchActivity.this, orderList);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(MaintenanceOrdersSearchActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Fast repeat taps are dropped so the detail screen is not opened twice.
        if (ClickFilter.isFastClick()) {
            return;
        }

        MaintenanceDetailBean bean = (MaintenanceDetailBean) adapter.getItem(position);
        Object userName = SpHelper.getPreference(this, "PREF_USER_NAME", "");
        // The order can be edited only when its repair user name equals the stored user name.
        boolean editable = bean.getRepairUserName().equals(userName);
        Intent intent = new Intent(context, MaintenanceDetailActivity.class);
        intent.putExtra("isEditable", editable); // 传入标记，是否可编辑
        intent.putExtra("orderNo", bean.getMaintenanceId());
        intent.putExtra("status", bean.getMaintenanceStatus());
        intent.putExtra("sys_update_time", bean.getSysUpdateTime());
        intent.putExtra("maintenanceHandle", bean.getHandle());
        intent.putExtra("INTENT_KEY_DEVICE_ID", bean.getDeviceId());
        // Request code 1: when the detail screen returns RESULT_OK, the list reloads from page 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 上拉加载更多
     */
    public final void setupLoadMore() {
        // More pages load automatically when the end of the list is reached. With the
        // not-full-page option off, a first page that does not fill the screen does not trigger
        // further loads.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the detail screen, 2 from the status switch screen and 3 from the
        // person chooser. Results other than RESULT_OK are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshData();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            MaintenanceHandleStatusBean handleStatusBean = (MaintenanceHandleStatusBean) data.getSerializableExtra("SWITCH_STATUS");
            // "handOver" sends no status; instead it opens the person chooser for the order's
            // device, which returns under code 3.
            if ("handOver".equals(handleStatusBean.getHandleStatus())) {
                Intent intent = new Intent(this, ChooseMaintenancePersonActivity.class);
                intent.putExtra("FROM", "maintenance");
                intent.putExtra("DEVICE_ID", selectedOrder.getDeviceId());
                startActivityForResult(intent, 3);
            } else {
                HashMap<String, String> params = RequestParamFactory.getInstance().maintenanceStatusParams(selectedOrder.getMaintenanceId(), handleStatusBean.getHandleStatus(), selectedOrder.getSysUpdateTime());
                // An optional reason from HANDLE_REASON is sent as shift_reason, using that bean's
                // handleStatus field.
                if (data.getSerializableExtra("HANDLE_REASON") != null) {
                    params.put("shift_reason", ((MaintenanceHandleStatusBean) data.getSerializableExtra("HANDLE_REASON")).getHandleStatus());
                }
                handlePresenter.requestHandle(params);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // When a user was chosen, the order is reassigned to them along with its id and update
            // time. "no_designated_person" sends status "0" instead.
            if (!"no_designated_person".equals(data.getStringExtra("MaintenanceUserId"))) {
                HashMap<String, String> params = new HashMap<>();
                params.put("maintenance_id", selectedOrder.getMaintenanceId());
                params.put("sys_update_time", selectedOrder.getSysUpdateTime());
                params.put("maintenance_user_id", data.getStringExtra("MaintenanceUserId"));
                handlePresenter.requestOrders(params);
            } else {
                HashMap<String, String> params = RequestParamFactory.getInstance().maintenanceStatusParams(selectedOrder.getMaintenanceId(), "0", selectedOrder.getSysUpdateTime());
                handlePresenter.requestHandle(params);
            }
        }
    }

    /**
     * 获取搜索EditText
     */
    public final void setupSearchView() {
        // This is the SearchView's internal text field. Input is capped at 50 characters.
        searchEditText = mSvMaintenanceRecord.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        /*
         * 监听文本改变事件
         */
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // This keeps the keyword current but sends no request; only a submit or clearing
                // the field reloads.
                searchKeyword = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        /*
         * 去除searchView的白色背景，分界线等
         */
        View plate = mSvMaintenanceRecord.findViewById(R.id.search_plate);
        // Removes the default backgrounds of the query plate and the submit area.
        plate.setBackground(null);
        View submitArea = mSvMaintenanceRecord.findViewById(R.id.submit_area);
        submitArea.setBackground(null);
        mSvMaintenanceRecord.setQueryHint(getString(com.garrivel.smartmaintenance.R.string.hint_access_name));
        mSvMaintenanceRecord.setOnQueryTextListener(this);
    }

    /**
     * 下拉刷新数据
     */
    public final void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // Pull-to-refresh reloads page 1 with the current keyword and statuses.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshData);
    }

    /**
     * 停止EditText从SearchView中获取的焦点，或提前隐藏键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public void onDetachView() {
    }

    /**
     * 请求维保单列表
     */
    public final void requestMaintenanceOrders() {
        MaintenanceRecordRequestBean recordRequest = new MaintenanceRecordRequestBean();
        MaintenanceRecordRequestBean.MaintenanceRecordSearchInfo searchInfo = new MaintenanceRecordRequestBean.MaintenanceRecordSearchInfo();
        searchInfo.setDeviceName(searchKeyword);
        searchInfo.setStatus(statusValues);
        if ("INTENT_TO_MAINTENANCE_ORDERS_MINE".equals(listType)) {
            searchInfo.setSearchType("my");
            // The user id preference is concatenated with "" so it is sent as text.
            searchInfo.setOperator(SpHelper.getPreference(this, "PREF_USER_ID", "") + "");
        } else {
            searchInfo.setSearchType("all");
        }
        recordRequest.setSearchInfo(searchInfo);
        // The size 20 matches the less-than-20 test in showApproveList that detects the last page.
        recordRequest.setSize(20);
        recordRequest.setPage(page);
        handlePresenter.requestRecords(recordRequest);
    }

    @Override
    public <T> void onSuccess(T data) {
        // Closes the loading dialog opened in showRevokeDialog, then reloads so the revoked
        // order's new state is shown.
        LoadingDialog.dismissLoading();
        refreshData();
    }

    @Override
    public <T> void onFailure(T data) {
        LoadingDialog.dismissLoading();
        // A non-null result is read as a BaseBean and its message is toasted; null shows nothing.
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public <T> void onFail(T data) {
        // List request failed. Load-more, which refreshData disabled, is enabled again and marked
        // failed so the user can retry from the list footer.
        mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        orderAdapter.getLoadMoreModule().loadMoreFail();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public <T> void showApproveList(T data) {
        // Stops the spinner, enables load-more again and shows the list by default before checking
        // the data.
        mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            MaintenanceOrdersBean maintenanceRecordBean = (MaintenanceOrdersBean) data;
            // 刷新时没有数据则显示空布局
            if (!isRefresh || (maintenanceRecordBean.getMaintenanceOrders() != null && maintenanceRecordBean.getMaintenanceOrders().size() > 0)) {
                if (isRefresh) {
                    orderList.clear();
                    // The backing list is cleared and the adapter notified before setList, so old
                    // rows do not remain.
                    orderAdapter.notifyDataSetChanged();
                    orderAdapter.setList(maintenanceRecordBean.getMaintenanceOrders());
                } else {
                    orderAdapter.addData(maintenanceRecordBean.getMaintenanceOrders());
                }
                // Fewer than 20 orders marks the last page. Example: 20 orders lets scrolling
                // request the next page, while 7 ends load-more.
                if (maintenanceRecordBean.getMaintenanceOrders().size() < 20) {
                    // 完成加载
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // 加载更多
                    orderAdapter.getLoadMoreModule().loadMoreComplete();
                }
                return;
            }
        }
        // Empties the adapter and swaps the list container for the empty layout.
        orderAdapter.setList((Collection) null);
        orderAdapter.setEmptyView(R.layout.layout_empty_view);

        layoutEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        updateEmptyView();
    }

    @Override
    public <T> void showHandle(T data) {
        // A status switch, reassignment or status reset succeeded, so a toast is shown and the
        // list reloads.
        ToastHelper.showTextToast(this, "修理状态切换成功");
        refreshData();
    }

    /**
     * 加载更多数据
     */
    public final void loadMore() {
        // Asks for the next page; isRefresh false makes the results append.
        page = page + 1;
        isRefresh = false;
        requestMaintenanceOrders();
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {
        // Load-more is off during a refresh so a scroll cannot request another page while page 1
        // loads. showApproveList or onFail turns it back on.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isRefresh = true;
        requestMaintenanceOrders();
    }

    /**
     * 查询关键字改变
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the field acts here: it reloads with an empty keyword and hides the
        // keyboard. Returning true marks the change as handled.
        if (newText.equals("")) {
            searchKeyword = newText;
            refreshData();
            hideKeyboard(mSvMaintenanceRecord);
        }
        return true;
    }

    /**
     * 查询关键字提交
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView's default submit handling in place after the
        // reload starts.
        if (query != null) {
            searchKeyword = query;
            refreshData();
        }
        return false;
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The cancel button closes the screen.
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public <T> void showWbStatus(T data) {
        statusInfoList = (ArrayList<WbStatusInfoBean>) data;
        // For temp-save, the server statuses are dropped and only status "1" is filtered. Unlike
        // the general path, this branch loads page 1 at once.
        if ("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(listType)) {
            statusInfoList = null;
            statusValues = new ArrayList<>();
            statusValues.add("1");// 状态暂存是特例
            refreshData();
            return;
        }

        statusValues = new ArrayList<>();
        // Copies each server status value in order; the first is the one updateEmptyView checks.
        for (int i = 0; i < statusInfoList.size(); i++) {
            statusValues.add(statusInfoList.get(i).getValue());
        }

        // The "all status" entry is added only after statusValues is built, so ALL_STATUS is never
        // sent as a filter.
        WbStatusInfoBean order = new WbStatusInfoBean(getResources().getString(R.string.all_status), "ALL_STATUS", true, true);
        statusInfoList.add(0, order);

        // The general path only stops the spinner and sends no list request, so the list waits for
        // a pull-to-refresh or a search.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public final void showRevokeDialog(MaintenanceDetailBean orderBean) {
        // The cancel button only closes the dialog; the revoke button submits the revoke.
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.cancel_dialog_title),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.revoke),
                false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    // The loading dialog is closed in onSuccess or onFailure.
                    LoadingDialog.showLoading(MaintenanceOrdersSearchActivity.this);
                    HashMap<String, String> maintainParams = RequestParamFactory.getInstance().baseParams();
                    // Sends the order's id and its update time as loaded in the list.
                    maintainParams.put(Keys.maintenanceIdKey, orderBean.getMaintenanceId());
                    maintainParams.put(Keys.sysUpdateTimeKey, orderBean.getSysUpdateTime());
                    dataPresenter.submitBaseMap(MaintenanceOrdersSearchActivity.this, maintainParams, MaintenanceOrdersSearchActivity.this);
                });
    }
}
