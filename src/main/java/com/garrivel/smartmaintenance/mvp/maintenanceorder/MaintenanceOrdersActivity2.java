/*
 * Shows a paged, filterable list of maintenance orders, with status tabs across the top and a
 * search filter for time order, fault type and emergency level. onCreate builds the list,
 * pull-to-refresh and load-more, then requests the status configuration; its callback showWbStatus
 * fills statusCodes and the tabs and reloads the list. onResume reloads the list and requests
 * fault types, whose callback chains into the repair-priority request, with pendingCodeType
 * telling the shared callback which reply arrived. Filter changes, tab taps and results from child
 * screens all go through refreshOrders, which resets page and isRefresh; showApproveList reads
 * these to replace or append rows. Swipe menu items either open a status-switch screen (request
 * code 2) or confirm a revoke submitted through handlePresenter.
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
import com.garrivel.smartmaintenance.adapter.MaintenanceOrdersAdapter2;
import com.garrivel.smartmaintenance.adapter.StatusTabAdapter_wrapContent;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.MaintenanceOrdersBean;
import com.garrivel.smartmaintenance.bean.MaintenanceRecordRequestBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.MaintenanceDetailActivity2;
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
import app.util2.LoadingDialog;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.util2.CodeMasterUtil;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is the callback target for every presenter it creates, so list, handle,
 * status-configuration, code-master and revoke replies all land in the methods at the end of this
 * class.
 */
public class MaintenanceOrdersActivity2 extends BaseActivity implements OnItemClickListener, MaintenanceView, WbStatusView, CodeMasterView, BaseMapSubmitApi.BaseMapSubmitCallback {

    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.sfv)
    public SearchFilterView sfv;
    @BindView(R.id.rv_maintenance_status)
    public RecyclerView rvMaintenanceStatus;
    @BindView(R.id.mRecyclerView)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Wraps the orders list and is created in initRecyclerView; refreshOrders and initLoadMore
     * touch its load-more module, so it must exist before either runs.
     */
    public MaintenanceOrdersAdapter2 ordersAdapter;
    public MaintenancePresenter maintenancePresenter;
    public WbStatusPresenter configPresenter;
    /**
     * One-based page index sent with a page size of 20; refreshOrders resets it to 1 and
     * loadNextPage increments it.
     */
    public int page = 1;
    /**
     * Read by showApproveList: true means the reply replaces the list (page 1), false means it is
     * appended (later pages).
     */
    public boolean isRefresh = false;
    /**
     * Tab entries; after showWbStatus index 0 is the inserted "all status" entry, so a tab
     * position is also its index here. It is set to null for the temp-save intent type, where no
     * tabs are shown.
     */
    public ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
    public StatusTabAdapter_wrapContent statusTabAdapter;
    /**
     * Status values sent as the list filter; null until showWbStatus first assigns it, after which
     * tab clicks clear and refill the same list.
     */
    public List<String> statusCodes;
    /**
     * Taken from the launch intent; "INTENT_TO_MAINTENANCE_ORDERS_ALL" searches all orders and any
     * other value searches "my" orders. It also selects the temp-save status set and whether the
     * empty-view button shows.
     */
    public String intentType;

    //列表筛选所需的id
    public String repairPrior = "";
    /**
     * Starts as "desc"; the filter callback sets it to the chosen time-order value, or to "" for
     * the all option, in which case requestOrders does not set an order at all.
     */
    public String order = "desc";
    /**
     * Set just before each code-master request so showCodeMasterDetail can tell a fault-type reply
     * from a repair-priority reply; the two requests run one after the other, fault types first.
     */
    public String pendingCodeType = "";
    public CodeMasterPresenter codeMasterPresenter;
    /**
     * The lists placed in filterLists by initData are these initial empty instances;
     * showCodeMasterDetail assigns new lists to these fields and passes them to sfv through
     * updateGroup.
     */
    public ArrayList<CodeMasterDetailBean> faultTypeList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> repairPriorList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> timeOrderList = new ArrayList<>();
    public List<MaintenanceDetailBean> orders = new ArrayList<>();

    /**
     * Fault-type values sent with the list request; null until the filter callback first runs, and
     * an empty array when nothing, or only the all option, is chosen.
     */
    public String[] faultTypes;
    /**
     * Group order is fixed by initData: 0 time order, 1 fault type, 2 emergency level; the
     * updateGroup indexes in showCodeMasterDetail depend on this order.
     */
    public List<List<CodeMasterDetailBean>> filterLists = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();
    public BaseMapSubmitApi handlePresenter;
    public String switchStatus; // 要切换到的状态
    /**
     * The order whose swipe item opened the switch-status screen; onActivityResult reads its id
     * and update time for request code 2, so it is assigned before that screen starts.
     */
    public MaintenanceDetailBean selectedOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_orders;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A non-null TITLE extra replaces the title text.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        intentType = intent.getStringExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY");

        // Builds the three time-order options: all, far-to-close (ascending) and close-to-far
        // (descending). The all option carries Keys.tempAll1Key, which the filter callback turns
        // into an empty order.
        CodeMasterDetailBean codeMasterDetailBean3 = new CodeMasterDetailBean();
        codeMasterDetailBean3.setLabel(getResources().getString(R.string.order_generation_time_all));
        codeMasterDetailBean3.setValue(Keys.tempAll1Key);
        timeOrderList.add(codeMasterDetailBean3);
        CodeMasterDetailBean codeMasterDetailBean = new CodeMasterDetailBean();
        codeMasterDetailBean.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        codeMasterDetailBean.setValue(Keys.ascKey);
        timeOrderList.add(codeMasterDetailBean);
        CodeMasterDetailBean codeMasterDetailBean2 = new CodeMasterDetailBean();
        codeMasterDetailBean2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        codeMasterDetailBean2.setValue(Keys.descKey);
        timeOrderList.add(codeMasterDetailBean2);

        // Add order fixes the group index of each list and must match filterTitles below.
        filterLists.add(timeOrderList);
        filterLists.add(faultTypeList);
        filterLists.add(repairPriorList);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));

        sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> timeOrders, List<CodeMasterDetailBean> selectedFaultTypes, List<CodeMasterDetailBean> repairPriors, List<CodeMasterDetailBean> deviceTypes) {

                // Uses only the first selected time entry; for example choosing the ascending
                // option sets order to Keys.ascKey, while the all option gives "".
                if (timeOrders != null && timeOrders.size() > 0 && !Keys.tempAll1Key.equals(timeOrders.get(0).getValue())) {
                    order = timeOrders.get(0).getValue();
                } else {
                    order = "";
                }

                // If the first fault-type entry is any of the four all keys, entries from index 1
                // on are sent: [all, A, B] gives {A, B} and [all] alone gives an empty array.
                // Otherwise only the first entry is kept, so [A, B] gives {A}; a null or empty
                // selection gives an empty array.
                if (selectedFaultTypes != null && selectedFaultTypes.size() > 0 && (Keys.tempAll1Key.equals(selectedFaultTypes.get(0).getValue()) || Keys.tempAll2Key.equals(selectedFaultTypes.get(0).getValue()) || Keys.tempAll3Key.equals(selectedFaultTypes.get(0).getValue()) || Keys.tempAll4Key.equals(selectedFaultTypes.get(0).getValue()))) {
                    if (selectedFaultTypes.size() > 1) {
                        faultTypes = new String[selectedFaultTypes.size() - 1];
                        for (int i = 1; i < selectedFaultTypes.size(); i++) {
                            faultTypes[i - 1] = selectedFaultTypes.get(i).getValue();
                        }
                    } else {
                        faultTypes = new String[0];
                    }
                } else if (selectedFaultTypes != null && selectedFaultTypes.size() > 0 && !(Keys.tempAll1Key.equals(selectedFaultTypes.get(0).getValue()) || Keys.tempAll2Key.equals(selectedFaultTypes.get(0).getValue()) || Keys.tempAll3Key.equals(selectedFaultTypes.get(0).getValue()) || Keys.tempAll4Key.equals(selectedFaultTypes.get(0).getValue()))) {
                    faultTypes = new String[] { selectedFaultTypes.get(0).getValue() };
                } else {
                    faultTypes = new String[0];
                }

                // Emergency level is a single value: the first entry, unless it is one of the four
                // all keys, in which case "" is sent.
                if (repairPriors != null && repairPriors.size() > 0 && !Keys.tempAll1Key.equals(repairPriors.get(0).getValue())
                        && !Keys.tempAll2Key.equals(repairPriors.get(0).getValue()) && !Keys.tempAll3Key.equals(repairPriors.get(0).getValue()) && !Keys.tempAll4Key.equals(repairPriors.get(0).getValue())) {
                    repairPrior = repairPriors.get(0).getValue();
                } else {
                    repairPrior = "";
                }

                // Shows the spinner and reloads from page 1 with the new filter values.
                mSwipeRefreshLayout.setRefreshing(true);
                refreshOrders();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Each presenter reports back through the matching view interface this class implements;
        // handlePresenter is given its callback at submit time in confirmRevoke.
        maintenancePresenter = new MaintenancePresenter(this, this, new MaintenanceRemoteImpl());
        configPresenter = new WbStatusPresenter(this, this, new WbStatusRequest());
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        handlePresenter = new BaseMapSubmitApi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initRecyclerView creates ordersAdapter, which initLoadMore then
        // configures, and requestConfig comes last so its callback finds the adapters ready.
        initActivity((Activity) this);
        initRecyclerView();
        initRefresh();
        initLoadMore();
        requestConfig();
    }

    @Override
    public void onResume() {
        // Also runs right after onCreate on first start, so a list request can go out before
        // showWbStatus has set statusCodes; showWbStatus reloads again once it has. Fault types
        // are re-requested on every resume, which chains into the repair-priority request.
        super.onResume();
        mSwipeRefreshLayout.setRefreshing(true);
        requestFaultTypes();
        refreshOrders();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen; a successful return reloads page 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshOrders();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            switchStatus = ((MaintenanceHandleStatusBean)data.getSerializableExtra("SWITCH_STATUS")).getHandleStatus();
            MaintenanceHandleStatusBean reasonBean = null;
            if (data.getSerializableExtra("HANDLE_REASON") != null) {
                reasonBean = (MaintenanceHandleStatusBean) data.getSerializableExtra("HANDLE_REASON");
            }
            HashMap<String, String> parmas = RequestParamFactory.getInstance().maintenanceStatusParams(selectedOrder.getMaintenanceId(), switchStatus, selectedOrder.getSysUpdateTime());
            if (reasonBean != null) {
                parmas.put("shift_reason", reasonBean.getHandleStatus());
            }
            maintenancePresenter.requestHandle(parmas);
        }
    }

    @OnClick({ R.id.ib_title_left, R.id.ib_title_right })
    public void onViewClicked(View view) {
        // Drops taps that come too fast after the previous one.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // The search screen gets the same intent type, so it searches the same scope (all
                // or mine).
                Intent intent = new Intent(MaintenanceOrdersActivity2.this, MaintenanceOrdersSearchActivity2.class);
                intent.putExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY", intentType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initTitleBar() {
        //标题栏设置
        mIbTitleLeft.setVisibility(View.VISIBLE);
        // Default title; initData replaces it when a TITLE extra is present.
        mTvTitle.setText(R.string.maintenance_orders);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    /**
     * 请求状态配置
     */
    public final void requestConfig() {
        mSwipeRefreshLayout.setRefreshing(true);
        // Asks for the "maintenance" status configuration; the reply arrives in showWbStatus.
        HashMap<String, String> parmas = RequestParamFactory.getInstance().fromParams("maintenance");
        configPresenter.requestWbStatus(parmas);
    }

    /**
     * 刷新列表数据
     */
    public final void refreshOrders() {
        // Load-more is switched off while page 1 is in flight so a scroll cannot ask for page 2 at
        // the same time; showApproveList and onFail switch it back on.
        ordersAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isRefresh = true;
        requestOrders();
    }

    /**
     * 列表数据请求
     */
    public final void requestOrders() {
        // Scope of the search: "all" only for the all-orders intent type, "my" for every other
        // value, including null.
        String searchType = "";
        if ("INTENT_TO_MAINTENANCE_ORDERS_ALL".equals(intentType)) {
            searchType = "all";
        } else {
            searchType = "my";
        }

        // Builds the request from the current filter fields; the page size of 20 matches the
        // threshold showApproveList uses to decide whether more pages exist. Results are always
        // keyed on fault_time, with the direction set only when order is non-empty.
        MaintenanceRecordRequestBean requestBean = new MaintenanceRecordRequestBean();
        MaintenanceRecordRequestBean.MaintenanceRecordSearchInfo searchInfo = new MaintenanceRecordRequestBean.MaintenanceRecordSearchInfo();
        searchInfo.setStatus(statusCodes);
        searchInfo.setFaultType(faultTypes);
        searchInfo.setRepairPrior(repairPrior);
        searchInfo.setSearchType(searchType);
        requestBean.setSearchInfo(searchInfo);
        requestBean.setSize(20);
        requestBean.setPage(page);
        if (!TextUtils.isEmpty(order)) {
            requestBean.setOrder(order);
        }
        requestBean.setOrder_key("fault_time");
        maintenancePresenter.requestRecords(requestBean);
    }


    //==============================================================================================
    // 按钮点击

    /**
     * 撤回维修单确认
     */
    public final void confirmRevoke(MaintenanceDetailBean maintenanceBean) {
        // The first button only closes the dialog; the second one, Revoke, submits. The outcome
        // arrives in onSuccess or onFailure, both of which dismiss the loading dialog shown here.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.cancel_dialog_title),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.revoke),
                false,
                (dialogInterface, i) -> dialogInterface.dismiss(),
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    LoadingDialog.showLoading(this);
                    // The revoke submission carries the order id and its sysUpdateTime from the
                    // tapped row.
                    HashMap<String, String> parmas = RequestParamFactory.getInstance().baseParams();
                    parmas.put(Keys.maintenanceIdKey, maintenanceBean.getMaintenanceId());
                    parmas.put(Keys.sysUpdateTimeKey, maintenanceBean.getSysUpdateTime());
                    handlePresenter.submitBaseMap(this, parmas, this);
                });
    }

    /**
     * RecyclerView Item 点击事件
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Ignores a tap that comes too soon after the previous one.
        if (ClickFilter.isFastClick()) return;

        //跳转维修工单详情
        MaintenanceDetailBean bean = (MaintenanceDetailBean) adapter.getItem(position);
        // The detail screen is editable only when the order's repair user name equals the stored
        // PREF_USER_NAME value.
        boolean isEditable = false;
        if (bean.getRepairUserName().equals(SpHelper.getPreference(this, "PREF_USER_NAME", ""))) {
            isEditable = true;
        }

        // Started with request code 1, so a RESULT_OK return makes onActivityResult reload the
        // list.
        Intent intent = new Intent(mContext, MaintenanceDetailActivity2.class);
        intent.putExtra("isEditable", isEditable);
        intent.putExtra("orderNo", bean.getMaintenanceId());
        intent.putExtra("status", bean.getMaintenanceStatus());
        intent.putExtra("sys_update_time", bean.getSysUpdateTime());
        intent.putExtra("maintenanceHandle", bean.getHandle());
        intent.putExtra("INTENT_KEY_DEVICE_ID", bean.getDeviceId());
        startActivityForResult(intent, 1);
    }

    /**
     * 列表加载下一页
     */
    public final void loadNextPage() {
        // Clearing isRefresh makes showApproveList append the next page instead of replacing the
        // list.
        page++;
        isRefresh = false;
        requestOrders();
    }

    /**
     * 设置EmptyView button
     */
    public final void updateEmptyButton() {
        //设置 button
        Button btn = (Button) layoutEmptyView.findViewById(R.id.btn_receive_order);
        // Hidden when no status is set or the first status code is not "3". When it is "3" but the
        // intent type is not MINE, visibility is left as it was. Only "3" with MINE shows the
        // button, which opens UnorderedListActivity.
        if (statusCodes == null || statusCodes.size() <= 0 || !"3".equals(statusCodes.get(0))) {
            btn.setVisibility(View.GONE);
        } else if (!"INTENT_TO_MAINTENANCE_ORDERS_MINE".equals(intentType)) {
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MaintenanceOrdersActivity2.this, UnorderedListActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    //==============================================================================================
    // 内部初始化方法

    /**
     * 初始化 RecyclerView
     */
    public final void initRecyclerView() {
        //使用系统提供的LayoutManager，可以选择线性布局/Grid布局/瀑布流布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds spacing between order cards through SpaceItemDecoration(0, 30).
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        //设置侧滑menu
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
            switch (position) {
                case 1:
                    //右侧滑出的菜单 取消单
                    SwipeMenuItem mRevokeItem = new SwipeMenuItem(this);
                    mRevokeItem
                            .setBackground(R.drawable.bg_swipe_item_red) // 设置背景
                            .setTextColor(Color.WHITE) // 设置字体颜色
                            .setText(R.string.revoke) // 设置标题
                            .setWidth(150) // 设置宽度
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);    // 设置高度
                    rightMenu.addMenuItem(mRevokeItem);
                    break;
                case 2:
                    //右侧滑出的菜单 更换状态
                    SwipeMenuItem mChangeStatusItem = new SwipeMenuItem(this);
                    mChangeStatusItem
                            .setBackground(R.drawable.bg_swipe_item_blue) // 设置背景
                            .setTextColor(Color.WHITE) // 设置字体颜色
                            .setText(R.string.status_switch) // 设置标题
                            .setWidth(200) // 设置宽度
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);    // 设置高度
                    rightMenu.addMenuItem(mChangeStatusItem);
                    break;
            }
        };
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        //注册侧滑全局点击事件
        SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
            // Closes the open menu before handling the action; the row is then read from the
            // adapter's data at the bridge's adapter position.
            menuBridge.closeMenu(); // 关闭被点击的菜单。
            MaintenanceDetailBean bean = ordersAdapter.getData().get(menuBridge.getAdapterPosition());

            // isPrincipal equal to "1" grants rights over every order; otherwise the order's
            // maintenance user id must match the stored PREF_USER_ID.
            String isPrincipal = (String) SpHelper.getPreference(this, "PREF_CONFIG_MAINTENANCE_SHARED", "");
            String userId = (String) SpHelper.getPreference(this, "PREF_USER_ID", "");

            // Status "4" allows a status switch: both permitted branches copy the order's handle
            // options into a list and open the switch screen with request code 2.
            if ("4".equals(bean.getMaintenanceStatus())) {
                if("1".equals(isPrincipal)) {
                    selectedOrder = bean;
                    List<MaintenanceHandleStatusBean> orders = new ArrayList<>();
                    Collections.addAll(orders, selectedOrder.getHandle());
                    Intent intent = new Intent(this, MaintenanceOrderSwitchStatusActivity.class);
                    intent.putExtra("SWITCH_STATUS", (Serializable) orders);
                    startActivityForResult(intent, 2);

                } else if (bean.getMaintenanceUserId().equals(userId)) {
                    selectedOrder = bean;
                    List<MaintenanceHandleStatusBean> orders = new ArrayList<>();
                    Collections.addAll(orders, selectedOrder.getHandle());
                    Intent intent = new Intent(this, MaintenanceOrderSwitchStatusActivity.class);
                    intent.putExtra("SWITCH_STATUS", (Serializable) orders);
                    startActivityForResult(intent, 2);

                } else {
                    ToastHelper.showTextToast(this, R.string.no_permission);
                }

            } else if ((TextUtils.isEmpty(bean.getAppointUserId()) || !"3".equals(bean.getMaintenanceStatus()))
                    && ("1".equals(isPrincipal) && bean.isRevoke_flag()
                    || bean.getMaintenanceUserId().equals(userId) && bean.isRevoke_flag())) {
                confirmRevoke(bean);

            } else {
                ToastHelper.showTextToast(this, R.string.no_permission);
            }
        };
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // The adapter is built on the orders field, so clearing orders in showApproveList empties
        // the adapter's data too.
        ordersAdapter = new MaintenanceOrdersAdapter2(this, orders);
        mRecyclerView.setAdapter(ordersAdapter);
        ordersAdapter.setOnItemClickListener(this);

        // 设置状态横向recyclerView
        LinearLayoutManager layoutManager4statusRV = new LinearLayoutManager(this);
        // Status tabs scroll horizontally.
        layoutManager4statusRV.setOrientation(RecyclerView.HORIZONTAL);
        rvMaintenanceStatus.setLayoutManager(layoutManager4statusRV);

        statusTabAdapter = new StatusTabAdapter_wrapContent(this);
        rvMaintenanceStatus.setAdapter(statusTabAdapter);
        /*
         * item的点击监听
         */
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks the tapped tab as the only selected one, then redraws the tabs.
                for (int i = 0; i < statusList.size(); i++) {
                    WbStatusInfoBean bean = statusList.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();

                // Rebuilds statusCodes in place: tab 0 stands for every status, so all values from
                // index 1 on are sent. For example tabs [All, 2, 3, 4] give [2, 3, 4] for a tap on
                // tab 0 and [3] for a tap on tab 2.
                statusCodes.clear();
                if (position == 0) { //选择全部时，查询除「所有状态」以外的所有状态
                    for (int i = 1; i < statusList.size(); i++) {
                        statusCodes.add(statusList.get(i).getValue());
                    }
                } else {
                    statusCodes.add(statusList.get(position).getValue());
                }
                mSwipeRefreshLayout.setRefreshing(true);
                refreshOrders();
            }
        });
    }

    /**
     * 初始化 loadMore
     */
    public final void initLoadMore() {
        // Scrolling near the end calls loadNextPage; no automatic load happens while the first
        // page does not fill the screen.
        ordersAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        ordersAdapter.getLoadMoreModule().setAutoLoadMore(true);
        ordersAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 初始化 Refresh
     */
    public final void initRefresh() {
        //设置刷新时的颜色
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        //刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshOrders);
    }


    //==============================================================================================
    // 各类接口实现的回调方法


    /**
     * 列表请求失败
     */
    @Override
    public <T> void onFail(T t) {
        // Stops the spinner, re-enables load-more and marks the load as failed so the next page
        // can be retried; the server message is shown when the reply is present.
        mSwipeRefreshLayout.setRefreshing(false);
        ordersAdapter.getLoadMoreModule().setEnableLoadMore(true);
        ordersAdapter.getLoadMoreModule().loadMoreFail();
        if (t != null) {
            BaseBean temp = (BaseBean) t;
            ToastHelper.showTextToast(mContext, temp.message);
        }
    }

    /**
     * 列表请求成功
     */
    @Override
    public <T> void showApproveList(T t) {
        // Each reply first shows the list and hides the empty layout; only the empty cases below
        // switch back to the empty layout.
        mSwipeRefreshLayout.setRefreshing(false);
        ordersAdapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (t != null) {
            MaintenanceOrdersBean temp = (MaintenanceOrdersBean) t;
            // On a refresh with rows the old rows are cleared and replaced; a refresh with no rows
            // shows the empty layout, updates its button and returns before the end-of-list check.
            if (isRefresh) {
                if (temp.getMaintenanceOrders() != null && temp.getMaintenanceOrders().size() > 0) {
                    orders.clear();
                    ordersAdapter.notifyDataSetChanged();
                    ordersAdapter.setList(temp.getMaintenanceOrders());
                } else {
                    ordersAdapter.setList((Collection) null);
                    ordersAdapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    updateEmptyButton();
                    return;
                }
            } else {
                ordersAdapter.addData(temp.getMaintenanceOrders());
            }

            //设置是否已经全部加载完毕
            if (temp.getMaintenanceOrders().size() < 20) {
                ordersAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                ordersAdapter.getLoadMoreModule().loadMoreComplete();
            }
            return;
        }
        // A null reply is treated like an empty first page.
        ordersAdapter.setList((Collection) null);
        ordersAdapter.setEmptyView(R.layout.layout_empty_view);
        layoutEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        updateEmptyButton();
    }

    /**
     * 状态切换成功
     */
    @Override
    public <T> void showHandle(T t) {
        // A successful status switch reloads page 1 so the row shows its new status.
        ToastHelper.showTextToast(this, "修理状态切换成功");
        refreshOrders();
    }

    /**
     * 撤回提交成功
     */
    @Override
    public <T> void onSuccess(T t) {
        // Revoke succeeded: closes the loading dialog and reloads page 1.
        LoadingDialog.dismissLoading();
        refreshOrders();
    }

    /**
     * 撤回提交失败
     */
    @Override
    public <T> void onFailure(T t) {
        // Revoke failed: closes the loading dialog and shows the server message when present.
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean temp = (BaseBean) t;
            ToastHelper.showTextToast(mContext, temp.message);
        }
    }


    /**
     * 状态列表回调
     */
    @Override
    public <T> void showWbStatus(T t) {
        statusList = (ArrayList<WbStatusInfoBean>) t;
        // Temp-save records use the fixed status "1" and show no tabs.
        if ("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(intentType)) {
            statusList = null;
            statusCodes = new ArrayList<>();
            statusCodes.add("1");
        } else {
            // The codes are copied before the "all status" entry is inserted, so "ALL_STATUS"
            // itself is never sent.
            statusCodes = new ArrayList<>();
            for (int i = 0; i < statusList.size(); i++) {
                statusCodes.add(statusList.get(i).getValue());
            }

            // Prepends the "all status" tab at index 0, which makes tab positions line up with the
            // rule in the tab click listener.
            WbStatusInfoBean bean = new WbStatusInfoBean(getResources().getString(R.string.all_status), "ALL_STATUS", true, true);
            statusList.add(0, bean);

            statusTabAdapter.setList(statusList);
        }
        // Loads page 1 now that statusCodes is set.
        refreshOrders();
    }

    @Override
    public <T> void showCodeMasterDetail(T t) {
        // Fault types: adds the all option through CodeMasterUtil, fills filter group 1, then
        // requests repair priorities, so priorities are always fetched after fault types. Repair
        // priorities fill group 2; any other pending type is ignored.
        if ("FAULT_TYPE".equals(pendingCodeType)) {
            ArrayList<CodeMasterDetailBean> temp = (ArrayList<CodeMasterDetailBean>) t;
            faultTypeList = temp;
            CodeMasterUtil.addAllOption(temp);
            sfv.updateGroup(temp, 1);
            requestRepairPriors();
        } else if ("REPAIR_PRIOR".equals(pendingCodeType)) {
            ArrayList<CodeMasterDetailBean> temp = (ArrayList<CodeMasterDetailBean>) t;
            repairPriorList = temp;
            CodeMasterUtil.addAllOption(temp);
            sfv.updateGroup(temp, 2);
        }
    }

    /**
     * 请求故障类型
     */
    public final void requestFaultTypes() {
        // Marks the pending reply type before the request so the callback routes it to the
        // fault-type group.
        pendingCodeType = "FAULT_TYPE";
        HashMap<String, String> temp = RequestParamFactory.getInstance().faultTypeParams();
        codeMasterPresenter.requestCodeMaster(temp);
    }

    /**
     * 请求优先级 紧急状态
     */
    public final void requestRepairPriors() {
        // Called only from showCodeMasterDetail once fault types have arrived; the reply fills the
        // emergency-level group.
        pendingCodeType = "REPAIR_PRIOR";
        HashMap<String, String> temp = RequestParamFactory.getInstance().repairPriorParams();
        codeMasterPresenter.requestCodeMaster(temp);
    }
}
