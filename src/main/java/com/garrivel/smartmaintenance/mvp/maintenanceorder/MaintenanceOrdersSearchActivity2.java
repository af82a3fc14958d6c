/*
 * Searches maintenance orders by device-name keyword and shows them in a swipe-menu list, 20 per
 * page, with pull-to-refresh and load-more. onCreate sets up the views and then asks
 * handlePresenter for the status options. showWbStatus turns those options into statusCodes, which
 * every order request sends. A search, a refresh or a returning screen calls reloadOrders, which
 * resets to page 1. Load-more calls loadNextPage, which requests the following page. loadOrders
 * sends the request, and showApproveList replaces or appends rows depending on isRefreshing. Swipe
 * actions either open the status-switch screen, which comes back as request 2, or confirm a revoke
 * that configPresenter submits.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.garrivel.smartmaintenance.adapter.MaintenanceOrdersAdapter2;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.MaintenanceOrdersBean;
import com.garrivel.smartmaintenance.bean.MaintenanceRecordRequestBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.MaintenanceDetailActivity2;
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
import app.util2.LoadingDialog;
import app.util2.ClickFilter;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for both presenters and as the submit callback, so every network result comes
 * back through the callback methods below, on this shared state.
 */
@SuppressWarnings({"unchecked", "unused", "rawtypes"})
public class MaintenanceOrdersSearchActivity2 extends BaseActivity implements
        OnItemClickListener, MaintenanceView, SearchView.OnQueryTextListener, WbStatusView, BaseMapSubmitApi.BaseMapSubmitCallback {

    @BindView(R.id.sv)
    public SearchView mSvMaintenanceRecord;
    @BindView(R.id.rv_maintenance_orders)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.srl_maintenance_orders)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    public MaintenanceOrdersAdapter2 adapter;

    // 1-based page index sent with each request; reloadOrders sets it to 1 and loadNextPage
    // increments it.
    public int pageNo = 1;
    public MaintenancePresenter orderPresenter;
    public BaseMapSubmitApi configPresenter;
    // Tells showApproveList whether a response replaces the list (true, page 1) or is appended
    // (false, later pages).
    public boolean isRefreshing = false;
    // Device-name filter. The TextWatcher keeps it equal to the box text, and query submit or
    // clear sets it again.
    public String keyword = "";
    // Null when the extra is absent; then neither list-type check matches, so the search type is
    // "all" and the status options are used.
    public String listType;

    // Status options from the server with an "all" entry inserted at index 0; set to null for the
    // temp-save list type.
    public ArrayList<WbStatusInfoBean> statusInfos = new ArrayList<>();
    public String switchedStatus;
    // Status values sent with every order request. Stays null until showWbStatus runs, and
    // updateReceiveButton reads its first element.
    public List<String> statusCodes;
    public WbStatusPresenter handlePresenter;
    // Backing list handed to the adapter, so clearing it in showApproveList empties the rows.
    public List<MaintenanceDetailBean> orders = new ArrayList<>();

    // Order whose swipe "switch" action started request 2. onActivityResult reads it back to build
    // the status request.
    public MaintenanceDetailBean selectedOrder;

    public EditText searchEditText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_orders_search;
    }

    @Override
    public void readIntentExtras() {
        listType = getIntent().getStringExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY");
    }

    @Override
    public void initPresenters() {
        // Both presenters get this activity as their view; order lists arrive in showApproveList,
        // switch results in showHandle, errors in onFail, and status options in showWbStatus.
        orderPresenter = new MaintenancePresenter(this, this, new MaintenanceRemoteImpl());
        handlePresenter = new WbStatusPresenter(this, this, new WbStatusRequest());
        configPresenter = new BaseMapSubmitApi();
    }

    @Override
    public void onBindPresenters() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the detail screen and only needs a reload; request 2 is the status-switch
        // screen opened from the swipe menu.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            reloadOrders();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The chosen status arrives under SWITCH_STATUS; an optional reason arrives under
            // HANDLE_REASON, and the reason text is taken from its handleStatus field.
            MaintenanceHandleStatusBean statusBean = (MaintenanceHandleStatusBean) data.getSerializableExtra("SWITCH_STATUS");
            switchedStatus = statusBean.getHandleStatus();
            MaintenanceHandleStatusBean reasonBean = null;
            if (data.getSerializableExtra("HANDLE_REASON") != null) {
                reasonBean = (MaintenanceHandleStatusBean) data.getSerializableExtra("HANDLE_REASON");
            }
            // Built from selectedOrder, so the swipe handler must have set it before launching
            // request 2; the update time goes along with the id.
            HashMap<String, String> paramsMap = RequestParamFactory.getInstance().maintenanceStatusParams(selectedOrder.getMaintenanceId(), switchedStatus, selectedOrder.getSysUpdateTime());
            if (reasonBean != null) {
                paramsMap.put("shift_reason", reasonBean.getHandleStatus());
            }
            // On success showHandle shows a toast and reloads the list.
            orderPresenter.requestHandle(paramsMap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initLoadMore uses the adapter created in initRecyclerView, and
        // loadMaintenanceConfig turns on the refresh spinner, so it runs after the views are
        // ready.
        initActivity((Activity) this);
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initSearchView();
        loadMaintenanceConfig();
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchEditText is looked up in initSearchView, which runs during onCreate.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Only clearing the box triggers a reload here, which restores the unfiltered list;
        // ordinary typing does not search, though the TextWatcher still updates keyword.
        if (query.equals("")) {
            keyword = query;
            reloadOrders();
            hideKeyboard(mSvMaintenanceRecord);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            keyword = query;
            reloadOrders();
        }
        // Returning false lets the SearchView carry out its default submit action after the reload
        // starts.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUnbindPresenters() {

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        // ClickFilter drops rapid repeated taps.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        MaintenanceDetailBean orderBean = (MaintenanceDetailBean) adapter.getItem(position);
        // The detail screen is editable only when the order's repair user name equals the stored
        // user name; the default "" applies when no name is stored.
        boolean isEditable = orderBean.getRepairUserName().equals(
                SpHelper.getPreference(MaintenanceOrdersSearchActivity2.this, "PREF_USER_NAME", "")
        );
        Intent intent = new Intent(context, MaintenanceDetailActivity2.class);
        intent.putExtra("isEditable", isEditable);
        intent.putExtra("orderNo", orderBean.getMaintenanceId());
        intent.putExtra("status", orderBean.getMaintenanceStatus());
        intent.putExtra("sys_update_time", orderBean.getSysUpdateTime());
        intent.putExtra("maintenanceHandle", orderBean.getHandle());
        intent.putExtra("INTENT_KEY_DEVICE_ID", orderBean.getDeviceId());
        // Request 1: a RESULT_OK return reloads the list in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public <T> void showApproveList(T approveTasksBean) {
        // Stops the spinner and re-enables the load-more that reloadOrders turned off.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        MaintenanceOrdersBean bean = (MaintenanceOrdersBean) approveTasksBean;
        // a refresh that brings no orders shows the empty view
        if (bean != null && !(isRefreshing
                && (bean.getMaintenanceOrders() == null || bean.getMaintenanceOrders().size() <= 0))) {
            // Reached for any non-null bean except a refresh with no orders, so a later page with
            // an empty list is appended rather than showing the empty view.
            if (isRefreshing) {
                orders.clear();
                adapter.notifyDataSetChanged();
                adapter.setList(bean.getMaintenanceOrders());
            } else {
                adapter.addData(bean.getMaintenanceOrders());
            }
            // Page size is 20, the same as in loadOrders. For example, 13 rows means the last
            // page, so loadMoreEnd stops further loads; 20 rows calls loadMoreComplete and allows
            // the next page.
            if (bean.getMaintenanceOrders().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // Also reached when the response bean is null, even while paging.
            adapter.setList(null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            // Decides whether the empty view offers the receive button, based on the first status
            // code.
            updateReceiveButton();
        }
    }

    @Override
    public <T> void showHandle(T approveHandleBean) {
        // Confirms the switch, then reloads page 1 so the row shows its new status.
        ToastHelper.showTextToast(this, "修理状态切换成功");
        reloadOrders();
    }

    @Override
    public <T> void onFail(T baseBean) {
        // Resets the spinner and marks the load-more footer as failed; a message is shown only
        // when a BaseBean comes back.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (baseBean != null) {
            ToastHelper.showTextToast(context, ((BaseBean) baseBean).message);
        }
    }

    @Override
    public <T> void onSuccess(T response) {
        // Closes the loading dialog that showCancelDialog opened before submitting, then reloads
        // so the revoked order updates.
        LoadingDialog.dismissLoading();
        reloadOrders();
    }

    @Override
    public <T> void onFailure(T baseBean) {
        LoadingDialog.dismissLoading();
        if (baseBean != null) {
            ToastHelper.showTextToast(context, ((BaseBean) baseBean).message);
        }
    }

    @Override
    public <T> void showWbStatus(T wbClueConfigBean) {
        // The status-config response is a list of WbStatusInfoBean entries.
        ArrayList<WbStatusInfoBean> wbStatusInfoBeanArrayList = (ArrayList<WbStatusInfoBean>) wbClueConfigBean;
        statusInfos = wbStatusInfoBeanArrayList;
        // The temp-save list queries only status "1", keeps no status options, and loads orders
        // straight away.
        if ("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(listType)) {
            statusInfos = null;
            statusCodes = new ArrayList<>();
            statusCodes.add("1");
            reloadOrders();
        } else {
            statusCodes = new ArrayList<>();
            // Every returned status value goes into statusCodes, so the default search covers all
            // statuses.
            for (int i = 0; i < statusInfos.size(); i++) {
                WbStatusInfoBean wbStatusInfoBean = statusInfos.get(i);
                statusCodes.add(wbStatusInfoBean.getValue());
            }
            // The "all" entry is inserted after statusCodes is built, so ALL_STATUS is never sent
            // as a status code.
            WbStatusInfoBean wbStatusInfo = new WbStatusInfoBean(getResources().getString(R.string.all_status),
                    "ALL_STATUS", true, true);
            statusInfos.add(0, wbStatusInfo);
            // Stops the spinner started in loadMaintenanceConfig. No orders are fetched here; the
            // list fills on a search, clear or pull-to-refresh.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public final void loadOrders() {
        // Builds the request from keyword, statusCodes, listType and pageNo; the result arrives in
        // showApproveList or onFail.
        MaintenanceRecordRequestBean requestBean = new MaintenanceRecordRequestBean();
        MaintenanceRecordRequestBean.MaintenanceRecordSearchInfo searchInfo = new MaintenanceRecordRequestBean.MaintenanceRecordSearchInfo();
        searchInfo.setDeviceName(keyword);
        searchInfo.setStatus(statusCodes);
        if ("INTENT_TO_MAINTENANCE_ORDERS_MINE".equals(listType)) {
            searchInfo.setSearchType("my");
            // A "my" search adds the stored user id as operator; concatenating "" turns the stored
            // value into a String.
            searchInfo.setOperator(SpHelper.getPreference(this, "PREF_USER_ID", "") + "");
        } else {
            searchInfo.setSearchType("all");
        }
        requestBean.setSearchInfo(searchInfo);
        // Page size 20 is the threshold showApproveList uses to detect the last page.
        requestBean.setSize(20);
        requestBean.setPage(pageNo);
        orderPresenter.requestRecords(requestBean);
    }

    public final void loadMaintenanceConfig() {
        // The spinner stays on until showWbStatus or a later order response turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> paramsMap = RequestParamFactory.getInstance().fromParams("maintenance");
        handlePresenter.requestStatus(paramsMap);
    }

    public final void updateReceiveButton() {
        Button button = layoutEmptyView.findViewById(R.id.btn_receive_order);
        // With a first status code other than "3" the button is hidden. With "3" it is shown and
        // opens the unordered list only for the "mine" list type; otherwise its visibility is left
        // unchanged.
        if (!"3".equals(statusCodes.get(0))) {
            button.setVisibility(View.GONE);
            return;
        }
        if ("INTENT_TO_MAINTENANCE_ORDERS_MINE".equals(listType)) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MaintenanceOrdersSearchActivity2.this, UnorderedListActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem item;
                int itemWidth;
                // The row's view type picks its right-hand menu: 1 gives a red revoke item 150
                // wide, 2 a blue status-switch item 200 wide, and any other type gets no menu.
                switch (viewType) {
                    case 1:
                        itemWidth = 150;
                        item = new SwipeMenuItem(MaintenanceOrdersSearchActivity2.this);
                        item.setBackground(R.drawable.bg_swipe_item_red);
                        // -1 as a color int is opaque white; the height of -1 has the same value
                        // as MATCH_PARENT.
                        item.setTextColor(-1);
                        item.setText(R.string.revoke);
                        break;
                    case 2:
                        itemWidth = 200;
                        item = new SwipeMenuItem(MaintenanceOrdersSearchActivity2.this);
                        item.setBackground(R.drawable.bg_swipe_item_blue);
                        item.setTextColor(-1);
                        item.setText(R.string.status_switch);
                        break;
                    default:
                        return;
                }
                item.setWidth(itemWidth);
                item.setHeight(-1);
                rightMenu.addMenuItem(item);
            }
        };
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed first, so the row does not stay swiped open whichever branch
                // follows.
                menuBridge.closeMenu();
                MaintenanceDetailBean bean = (MaintenanceDetailBean) adapter.getData().get(menuBridge.getAdapterPosition());
                String mMaintenanceShared = (String) SpHelper.getPreference(MaintenanceOrdersSearchActivity2.this, "PREF_CONFIG_MAINTENANCE_SHARED", "");
                String userId = (String) SpHelper.getPreference(MaintenanceOrdersSearchActivity2.this, "PREF_USER_ID", "");
                // Status "4" allows a status switch when the shared setting is "1" or the order's
                // maintenance user is the current user; otherwise control falls through to the
                // no-permission toast.
                if ("4".equals(bean.getMaintenanceStatus())) {
                    if ("1".equals(mMaintenanceShared) || bean.getMaintenanceUserId().equals(userId)) {
                        selectedOrder = bean;
                        ArrayList<MaintenanceHandleStatusBean> switchStatusList = new ArrayList<>();
                        Collections.addAll(switchStatusList, selectedOrder.getHandle());
                        Intent intent = new Intent(MaintenanceOrdersSearchActivity2.this, MaintenanceOrderSwitchStatusActivity.class);
                        intent.putExtra("SWITCH_STATUS", switchStatusList);
                        startActivityForResult(intent, 2);
                        return;
                    }
                } else if ((TextUtils.isEmpty(bean.getAppointUserId()) || !"3".equals(bean.getMaintenanceStatus()))
                        && (("1".equals(mMaintenanceShared) && bean.isRevoke_flag())
                        || (bean.getMaintenanceUserId().equals(userId) && bean.isRevoke_flag()))) {
                    showCancelDialog(bean);
                    return;
                }
                // Reached by every case that did not return above.
                ToastHelper.showTextToast(MaintenanceOrdersSearchActivity2.this, R.string.no_permission);
            }
        };
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // The adapter wraps the orders list that showApproveList clears on refresh.
        adapter = new MaintenanceOrdersAdapter2(this, orders);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    public final void initLoadMore() {
        // Auto load-more near the end of the list requests the next page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSearchView() {
        searchEditText = mSvMaintenanceRecord.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        // Caps the search text at 50 characters.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword follows every edit, so refresh and paging use the current text even
                // before it is submitted.
                keyword = s.toString();
            }
        });
        // Clears the backgrounds of the SearchView's inner plate and submit area.
        mSvMaintenanceRecord.findViewById(R.id.search_plate).setBackground(null);
        mSvMaintenanceRecord.findViewById(R.id.submit_area).setBackground(null);
        mSvMaintenanceRecord.setQueryHint(getString(R.string.hint_access_name));
        mSvMaintenanceRecord.setOnQueryTextListener(this);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // Pull-to-refresh behaves like a new search from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadOrders());
    }

    public final void loadNextPage() {
        pageNo++;
        // Clearing the flag makes showApproveList append this page.
        isRefreshing = false;
        loadOrders();
    }

    public final void reloadOrders() {
        // Load-more stays off while page 1 is requested; showApproveList or onFail turns it back
        // on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        isRefreshing = true;
        loadOrders();
    }

    public final void showCancelDialog(final MaintenanceDetailBean orderBean) {
        // Cancel only dismisses the dialog. Revoke shows the loading dialog and submits the order
        // id and update time through configPresenter, with the result going to onSuccess or
        // onFailure.
        DialogUtils.showConfirmDialog(
                context,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.cancel_dialog_title),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.revoke),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        LoadingDialog.showLoading(MaintenanceOrdersSearchActivity2.this);
                        // The base parameters are extended with the order id and its update time.
                        HashMap<String, String> paramsMap = RequestParamFactory.getInstance().baseParams();
                        paramsMap.put(Keys.maintenanceIdKey, orderBean.getMaintenanceId());
                        paramsMap.put(Keys.sysUpdateTimeKey, orderBean.getSysUpdateTime());
                        configPresenter.submitBaseMap(MaintenanceOrdersSearchActivity2.this, paramsMap,
                                MaintenanceOrdersSearchActivity2.this);
                    }
                }
        );
    }
}
