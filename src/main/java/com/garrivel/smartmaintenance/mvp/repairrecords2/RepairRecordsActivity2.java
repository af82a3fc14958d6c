/*
 * Shows a paged, filterable list of repair records, with status tabs, a three-group filter bar,
 * pull-to-refresh, load-more and swipe menus for deleting or revoking a record. The status load
 * answers in showWbStatus, which builds repairStatusFilter and starts the first refreshList; every
 * refresh or next page goes through requestRepairList and comes back in showApproveList or onFail.
 * The fault types and the priority levels are fetched one after the other through the shared
 * currentRequestType field and then pushed into the filter view. Tapping or swiping a record
 * stores it in selectedRepair, which the dialogs and the later loader callbacks read. Screens
 * opened for a result reload the list when they return RESULT_OK.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairRecordsAdapter;
import com.garrivel.smartmaintenance.adapter.StatusTabAdapter_wrapContent;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.GetRepairMaintenanceCustomizeResponse;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.RepairRecordRequestBean;
import com.garrivel.smartmaintenance.bean.RepairRecordsBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.request.GetRepairMaintenanceCustomizeRequestBean;
import com.garrivel.smartmaintenance.mvp.addrepair2.AddRepairActivity2;
import com.garrivel.smartmaintenance.mvp.addrepair2.TempSaveToRepairActivity2;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail2.RepairDetailActivity2;
import com.garrivel.smartmaintenance.mvp.repairrecords.RepairRecordsSearchActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.BaseMapLoaderOne;
import app.presenter.BaseMapLoaderThree;
import app.presenter.MapResponseLoader;
import app.presenter.RepairMaintenanceCustomizeLoader;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.WbStatusPresenter;
import app.core.device.WbStatusRequest;
import app.core.device.WbStatusView;
import app.zenmelix.ApprovalPresenter;
import app.zenmelix.ApprovalModel;
import app.zenmelix.ApprovalView;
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
import java.util.HashMap;
import java.util.List;

/**
 * 视情维修记录
 */
public class RepairRecordsActivity2 extends BaseActivity implements ApprovalView, WbStatusView,
        CodeMasterView,
        BaseMapLoaderThree.BaseMapLoaderThreeCallback, BaseMapLoaderOne.BaseMapLoaderOneCallback,
        MapResponseLoader.MapResponseCallback, RepairMaintenanceCustomizeLoader.RepairMaintenanceCustomizeCallback {
    /**
     * Title bar back button; onViewClicked finishes the screen when it is tapped.
     */
    @BindView(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Title bar right button; initTitleBar gives it the search icon and onViewClicked opens the
     * search screen from it.
     */
    @BindView(R.id.ib_title_right)
    ImageButton mIbTitleRight;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Record list that supports swipe menus; its adapter and menu handlers are set up in
     * initRecyclerView.
     */
    @BindView(R.id.rv_repair_records)
    SwipeMenuRecyclerView rvRepairRecords;
    /**
     * Container for the status tabs; showWbStatus makes it visible only when the screen is not in
     * temp-save mode.
     */
    @BindView(R.id.cl_repair_status)
    ConstraintLayout clRepairStatus;
    @BindView(R.id.rv_repair_status)
    RecyclerView rvRepairStatus;
    @BindView(R.id.ll_repair_records)
    LinearLayout llRepairRecords;
    /**
     * Shown in place of the refresh layout when a refresh returns no records.
     */
    @BindView(R.id.layout_empty_view)
    ConstraintLayout layoutEmptyView;
    /**
     * Filter bar with three groups: time order at index 0, fault type at index 1 and emergency
     * level at index 2.
     */
    @BindView(R.id.sfv)
    SearchFilterView sfv;

    private ApprovalPresenter repairRecordsPresenter;
    private WbStatusPresenter statusPresenter;
    private CodeMasterPresenter codeMasterPresenter;
    private BaseMapLoaderThree cancelPresenter;
    private BaseMapLoaderOne deletePresenter;
    private MapResponseLoader revokePresenter;
    private RepairMaintenanceCustomizeLoader customizeLoader;

    private RepairRecordsAdapter adapter;
    private StatusTabAdapter_wrapContent statusAdapter;
    private String intentKey;
    /**
     * 1-based page number sent with each list request; refreshList resets it to 1 and loadNextPage
     * increments it.
     */
    private int page = 1;
    /**
     * Tells showApproveList whether a reply replaces the list (true, page 1) or is appended to it
     * (false, load-more).
     */
    private boolean isRefresh = false;
    private String deviceName = "";
    private ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
    /**
     * Sort direction sent as the request's order; an empty value leaves order unset, and the
     * filter bar sets it empty for the "all" time option.
     */
    private String sortOrder = "desc";
    /**
     * Status values sent with each list request; showWbStatus sizes it to the number of real
     * statuses, and the tab click rewrites it in place without resizing.
     */
    private String[] repairStatusFilter;
    private String repairPriorFilter = "";
    /**
     * Fault type values sent with each list request; stays null until the filter bar reports its
     * first change.
     */
    private String[] faultTypeFilter;
    /**
     * Record last tapped or swiped; the dialogs, the request parameters and the edit-screen
     * navigation all read it.
     */
    private RepairDetailBean selectedRepair;
    /**
     * Raw record data from onSuccess31, passed on unchanged to the edit screens as
     * REPAIR_DETAIL_MAP.
     */
    private HashMap<String, Object> repairDetailMap;

    /**
     * Tells showCodeMasterDetail which of the two code-master requests a reply belongs to, because
     * both replies arrive through the same callback.
     */
    private String currentRequestType = "";
    /**
     * Fault type options; showCodeMasterDetail replaces this list, so the filter view gets the new
     * one through updateGroup.
     */
    private ArrayList<CodeMasterDetailBean> faultTypeList = new ArrayList<>();
    private ArrayList<CodeMasterDetailBean> emergencyLevelList = new ArrayList<>();
    /**
     * Fixed time-order options built in initIntentData: all, far-to-close (Keys.ascKey) and
     * close-to-far (Keys.descKey).
     */
    private ArrayList<CodeMasterDetailBean> timeOrderList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records;
    }

    @Override
    public void initTitleBar() {
        // Shows the back button and the search button, and uses the default records title;
        // initIntentData may later replace the title with the TITLE extra.
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.tv_repair_recode);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }
    /**
     * Backing list handed to the adapter; showApproveList clears it on a non-empty refresh before
     * the adapter's list is replaced.
     */
    private List<RepairDetailBean> repairList = new ArrayList<>();
    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        // A TITLE extra, when present, overrides the title set in initTitleBar.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        // Mode key that selects "my" records, temp-saved records or all records in
        // requestRepairList, showWbStatus and the adapter.
        intentKey = intent.getStringExtra("INTENT_TO_REPAIR_RECORDS_KEY");
        CodeMasterDetailBean option1 = new CodeMasterDetailBean();
        option1.setLabel(getResources().getString(R.string.order_generation_time_all));
        option1.setValue(Keys.tempAll1Key);
        timeOrderList.add(option1);
        CodeMasterDetailBean option2 = new CodeMasterDetailBean();
        option2.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        option2.setValue(Keys.ascKey);
        timeOrderList.add(option2);
        CodeMasterDetailBean option3 = new CodeMasterDetailBean();
        option3.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        option3.setValue(Keys.descKey);
        timeOrderList.add(option3);
        // 初始化filterOptions和filterTitles
        List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
        // Group order matters: showCodeMasterDetail updates groups 1 and 2 by index, so the lists
        // must stay in these positions.
        filterOptions.add(timeOrderList);
        filterOptions.add(faultTypeList);  // 第二个筛选项（内容将动态更新）
        filterOptions.add(emergencyLevelList);  // 第三个筛选项（内容将动态更新）

        List<String> filterTitles = new ArrayList<>();
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));
        // 将数据传入SearchFilterView
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> order,
                                           List<CodeMasterDetailBean> faultType,
                                           List<CodeMasterDetailBean> emergency,
                                           List<CodeMasterDetailBean> l4) {
                // 处理order时间排序
                if(order == null  || order.size() <= 0 || Keys.tempAll1Key.equals(order.get(0).getValue())){
                    sortOrder = "";
                }else{
                    sortOrder = order.get(0).getValue();
                }
                // 处理faultType故障类型
                if(faultType != null  && faultType.size() > 0 ){
                    // When the first selected fault type is not one of the four Keys.tempAll*Key
                    // values, only that single value is sent.
                    if(!Keys.tempAll1Key.equals(faultType.get(0).getValue()) && !Keys.tempAll2Key.equals(faultType.get(0).getValue())
                            && !Keys.tempAll3Key.equals(faultType.get(0).getValue()) && !Keys.tempAll4Key.equals(faultType.get(0).getValue())){
                        faultTypeFilter = new String[]{faultType.get(0).getValue()};
                    }else{
                        // When the first entry is an "all" option, the values after it are sent;
                        // for example [all, A, B] gives {"A","B"}, and [all] alone gives an empty
                        // array.
                        if(faultType.size() > 1){
                            faultTypeFilter = new String[faultType.size()-1];
                            for (int i = 1; i < faultType.size(); i++) {
                                faultTypeFilter[i-1] = faultType.get(i).getValue();
                            }
                        }else {
                            faultTypeFilter = new String[0];
                        }
                    }
                }else{
                    faultTypeFilter = new String[0];
                }
                // 处理emergency维修优先级
                if(emergency == null  || emergency.size() <= 0 || Keys.tempAll1Key.equals(emergency.get(0).getValue())
                || Keys.tempAll2Key.equals(emergency.get(0).getValue())
                || Keys.tempAll3Key.equals(emergency.get(0).getValue()) || Keys.tempAll4Key.equals(emergency.get(0).getValue())){
                    repairPriorFilter = "";
                }else{
                    repairPriorFilter = emergency.get(0).getValue();
                }
                // Any change in the filter shows the spinner and reloads from page 1 with the new
                // filters.
                mSwipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            @Override
            public void onItemClicked() {

            }
        });
    }

    @Override
    public void initMoreMenu() {

    }

    @Override
    public void initPresenters() {
        // One presenter or loader per request: list, statuses, code master, cancel, delete,
        // customize fields and the record lookup started by a tap.
        repairRecordsPresenter = new ApprovalPresenter(this,this,new ApprovalModel());
        statusPresenter = new WbStatusPresenter(this, this, new WbStatusRequest());
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        cancelPresenter = new BaseMapLoaderThree();
        deletePresenter = new BaseMapLoaderOne();
        customizeLoader = new RepairMaintenanceCustomizeLoader();
        revokePresenter = new MapResponseLoader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity(this);

        // initRecyclerView creates the adapter, so it has to run before initLoadMore, which uses
        // the adapter's load-more module.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        // The status reply in showWbStatus starts the first list load, so the list is fetched only
        // after repairStatusFilter has been built.
        loadStatusList();
        // Starts the chained filter loads; the priority request is sent only after the fault types
        // have arrived.
        loadFaultTypes();// 初始化第二个筛选项
    }

    private void initLoadMore() {
        // Reaching the end of the list asks for the next page; showApproveList then reports
        // complete or end.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, load-more does not start when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshList());
    }

    private void loadStatusList() {
        // Shows the spinner for the whole first load; showApproveList or onFail hides it.
        mSwipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> map = RequestParamFactory.getInstance().fromParams("repair");
        statusPresenter.loadWbStatus(map);
    }

    // 加载第二个筛选项（故障类型）
    private void loadFaultTypes() {
        // Set before the request so that showCodeMasterDetail sends the reply to the fault type
        // group.
        currentRequestType = "FAULT_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsE();
        codeMasterPresenter.loadCodeMaster(params);
    }

    // 加载第三个筛选项（紧急程度）
    private void loadRepairPriors() {
        // Sent only from showCodeMasterDetail after the fault types arrive, so currentRequestType
        // is never overwritten while the fault type request is still waiting.
        currentRequestType = "REPAIR_PRIOR";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsA();
        codeMasterPresenter.loadCodeMaster(params);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layoutManager);
        // Adds 30 of vertical spacing between record cards.
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new RepairRecordsAdapter(this, repairList);
        // The adapter is told the screen mode, taken from the intent in initIntentData.
        adapter.setRecordsType(intentKey);
        adapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
            // Ignores taps that come too quickly one after another, so one tap does not start two
            // requests or open two screens.
            if (ClickFilter.isFastClick()) {
                return;
            }
            selectedRepair = (RepairDetailBean)adapter.getItem(position);
            // Records with status "1" are not opened in the detail screen; instead their id and
            // update time are sent through revokePresenter.
            if ("1".equals(selectedRepair.getRepairStatus())) {
                HashMap<String, String> params = RequestParamFactory.getInstance()
                        .plainParamsX();
                params.put(Keys.repairIdKey, selectedRepair.getRepairID());
                params.put("update_time", selectedRepair.getUpdateTime());
                revokePresenter.load(this, params, this);
            } else {
                Intent intent = new Intent(this, RepairDetailActivity2.class);
                intent.putExtra("repairID", selectedRepair.getRepairID());
                intent.putExtra("repairStatus", selectedRepair.getRepairStatus());
                intent.putExtra("sys_update_time", selectedRepair.getUpdateTime());
                // Request code 1: onActivityResult reloads the list when the detail screen returns
                // RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The view type comes from the adapter: type 2 rows get a Delete item and type 1
                // rows get a Revoke item; any other type gets no swipe menu.
                switch (viewType) {
                    case 2:
                        SwipeMenuItem deleteItem = new SwipeMenuItem(RepairRecordsActivity2.this);
                        deleteItem.setBackground(R.drawable.bg_swipe_item_red);// 背景。
                        deleteItem.setTitleColor(Color.WHITE); // 文字颜色。
                        deleteItem.setTitle(R.string.delete); // 文字。
                        deleteItem.setWidth(150); // 宽度。
                        deleteItem.setTextSize(-1);
                        rightMenu.addMenuItem(deleteItem); // 在右侧添加一个菜单。
                        break;
                    case 1:
                        SwipeMenuItem revokeItem = new SwipeMenuItem(RepairRecordsActivity2.this);
                        revokeItem.setBackground(R.drawable.bg_swipe_item_red);// 背景。
                        revokeItem.setTitleColor(Color.WHITE); // 文字颜色。
                        revokeItem.setTitle(R.string.revoke); // 文字。
                        revokeItem.setWidth(150); // 宽度。
                        revokeItem.setTextSize(-1);
                        rightMenu.addMenuItem(revokeItem); // 在右侧添加一个菜单。
                        break;
                }
            }
        };
        rvRepairRecords.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the dialog opens; the position is then used to look up
                // the record in the adapter's current data.
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();

                selectedRepair = adapter.getData().get(position);
                String maintenanceConfig = (String) SpHelper.getPreference(RepairRecordsActivity2.this, "PREF_CONFIG_MAINTENANCE_SHARED", "");
                String userId = (String) SpHelper.getPreference(RepairRecordsActivity2.this, "PREF_USER_ID", "");
                // Status "1" leads to the delete dialog. Otherwise Java evaluates && before ||, so
                // revoke needs revoke_flag plus either config "1" or the current user as the
                // record's repair user; for example config "0", a matching user and flag true
                // allows it, while flag false always shows the no-permission toast.
                if ("1".equals(selectedRepair.getRepairStatus())) {
                    showDeleteDialog(selectedRepair);
                } else if ("1".equals(maintenanceConfig) && selectedRepair.isRevoke_flag() ||
                        selectedRepair.getRepairUserId().equals(userId) && selectedRepair.isRevoke_flag()) {
                    showCancelDialog(selectedRepair);
                } else {
                    ToastHelper.showTextToast(RepairRecordsActivity2.this, R.string.no_permission);
                }
            }
        };
        rvRepairRecords.setSwipeMenuItemClickListener(menuItemClickListener);
        rvRepairRecords.setAdapter(adapter);

        // Horizontal strip of status tabs; index 0 holds the "all" tab that showWbStatus inserts.
        LinearLayoutManager statusLayoutManager = new LinearLayoutManager(this);
        statusLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRepairStatus.setLayoutManager(statusLayoutManager);
        statusAdapter = new StatusTabAdapter_wrapContent(this);
        rvRepairStatus.setAdapter(statusAdapter);
        statusAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
            // Exactly one tab is marked selected, and the adapter then redraws every tab.
            for(int i = 0; i < statusList.size(); i++) {
                WbStatusInfoBean statusInfoBean = statusList.get(i);
                if(i == position) {
                    statusInfoBean.setSelect(true);
                } else {
                    statusInfoBean.setSelect(false);
                }
            }
            statusAdapter.notifyDataSetChanged();
            // The "all" tab copies every real status back into the filter; for example tabs [all,
            // 2, 3, 4] give {"2","3","4"}.
            if (position == 0) {
                for (int i = 1; i < statusList.size(); i++) {
                    repairStatusFilter[i - 1] = statusList.get(i).getValue();
                }
            } else {
                // A single tab puts its value first and nulls the other slots; for example tapping
                // "3" gives {"3", null, null}.
                repairStatusFilter[0] = statusList.get(position).getValue();
                for (int i = 1; i < repairStatusFilter.length; i++) {
                    repairStatusFilter[i] = null;
                }
            }
            mSwipeRefreshLayout.setRefreshing(true);
            refreshList();
        });
    }

    private void showDeleteDialog(RepairDetailBean selectedRepair) {
        // Non-cancelable confirm dialog; confirming sends the record's id and update time to
        // deletePresenter.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.delete_confirm),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> {
                    // 取消
                    dialog.dismiss();
                },
                (dialog, which) -> {
                    // 确认
                    dialog.dismiss();
                    // The loading dialog stays open until a success or failure callback dismisses
                    // it.
                    LoadingDialog.showLoading(RepairRecordsActivity2.this);
                    HashMap<String, String> params = RequestParamFactory.getInstance().emptyParams();
                    params.put(Keys.repairIdKey, selectedRepair.getRepairID());
                    params.put(Keys.updateTimeKey, selectedRepair.getUpdateTime());
                    deletePresenter.load(this, params, this);
                });
    }

    private void showCancelDialog(RepairDetailBean selectedRepair) {
        // Same confirm flow as the delete dialog, but it sends the request through cancelPresenter
        // with base parameters.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.cancel_confirm),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> {
                    // 取消
                    dialog.dismiss();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    // 确认
                    LoadingDialog.showLoading(RepairRecordsActivity2.this);
                    HashMap<String, String> params = RequestParamFactory.getInstance().baseParams();
                    params.put(Keys.repairIdKey, selectedRepair.getRepairID());
                    params.put(Keys.updateTimeKey, selectedRepair.getUpdateTime());
                    cancelPresenter.load(this, params, this);
                });
    }

    private void loadNextPage() {
        // The page is increased before the request, and isRefresh is cleared so that the reply is
        // appended.
        page++;
        isRefresh = false;
        requestRepairList();
    }

    private void refreshList() {
        // Load-more stays off while a refresh is running, so a page 2 request cannot mix with page
        // 1; showApproveList and onFail turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isRefresh = true;
        requestRepairList();
    }

    /**
     * Builds one request from the current filter fields, the screen mode and page; the page size
     * of 20 here is also the threshold used in showApproveList.
     */
    private void requestRepairList() {
        RepairRecordRequestBean requestBean = new RepairRecordRequestBean();
        RepairRecordRequestBean.RepairRecordSearchInfo requestInfo  = new RepairRecordRequestBean.RepairRecordSearchInfo();
        requestInfo.setRepairStatus(repairStatusFilter);
        requestInfo.setFaultType(faultTypeFilter);
        requestInfo.setRepairPrior(repairPriorFilter);
        requestInfo.setDeviceName(deviceName);

        // "My records" mode sends search type "my" together with the stored user id as the
        // operator; every other mode sends "all".
        if ("INTENT_TO_REPAIR_RECORDS_MINE".equals(intentKey)) {
            requestInfo.setSearchType("my");
            requestInfo.setOperator(SpHelper.getPreference(this, "PREF_USER_ID", "") + "");
        } else {
            requestInfo.setSearchType("all");
        }
        requestBean.setSearchInfo(requestInfo);
        requestBean.setSize(20);
        requestBean.setPage(page);
        if(!TextUtils.isEmpty(sortOrder)){
            requestBean.setOrder(sortOrder);
        }
        // Temp-save mode sorts by creation time instead of the default order key.
        if ("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(intentKey)) {
            requestBean.setOrder_key("sys_create_time");
        }
        repairRecordsPresenter.loadRepairRecords(requestBean);
    }

    /**
     * Handles every list reply; the reply is cast to RepairRecordsBean, and the spinner, loading
     * dialog and load-more flag are reset first.
     */
    @Override
    public <T> void showApproveList(T items) {
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (items != null) {
            RepairRecordsBean bean = (RepairRecordsBean) items;
            // On a refresh, an empty or null list clears the adapter and shows the empty layout;
            // the early return skips the page-size check.
            if (isRefresh) {
                if (bean.getRepairList() == null || bean.getRepairList().size() <= 0) {
                    adapter.setList((Collection<RepairDetailBean>) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    repairList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList((List<RepairDetailBean>) bean.getRepairList());
                }
            } else {
                adapter.addData((List<RepairDetailBean>) bean.getRepairList());
            }
            // With a page size of 20, a short page means the last page: 7 items call loadMoreEnd,
            // while 20 items call loadMoreComplete and allow the next page.
            if (bean.getRepairList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            adapter.setList((Collection<RepairDetailBean>) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onFail(T errorMsg) {
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the load-more as failed so that the user can retry; a failed refresh also turns
        // load-more back on.
        adapter.getLoadMoreModule().loadMoreFail();
        if (errorMsg != null) {
            // The error is cast to BaseBean and its message is shown as a toast.
            BaseBean bean = (BaseBean) errorMsg;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void showWbStatus(T items) {
        statusList = ((ArrayList<WbStatusInfoBean>) items);

        // Removes the first status whose value is "1"; the break leaves the for-each before the
        // next step, which avoids a ConcurrentModificationException.
        for(WbStatusInfoBean item : statusList) {
            if ("1".equals(item.getValue())) {
                statusList.remove(item);
                break;
            }
        }
        // Temp-save mode hides the tabs and fixes the filter to status "1", the value taken out of
        // the tab list just above.
        if("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(intentKey)) {
            // 临时保存，状态隐藏
            statusList = null;
            repairStatusFilter = new String[1];
            repairStatusFilter[0] = "1";
        } else{
            clRepairStatus.setVisibility(View.VISIBLE);
            // The filter is built before the "all" tab is inserted, so its length equals the
            // number of real statuses, the size the tab click expects.
            repairStatusFilter = new String[statusList.size()];
            for (int i = 0; i < statusList.size(); i++) {
                repairStatusFilter[i] = statusList.get(i).getValue();
            }
            WbStatusInfoBean info = new WbStatusInfoBean(getResources().getString(R.string.all_status), "ALL_STATUS", true, true);
            statusList.add(0, info);
            statusAdapter.setList(statusList);
        }
        // First list load, sent only now that repairStatusFilter exists.
        refreshList();
    }

    @Override
    public <T> void onRepairMaintenanceCustomizeSuccess(T dataT) {
        GetRepairMaintenanceCustomizeResponse response = (GetRepairMaintenanceCustomizeResponse) dataT;

        Intent intent;
        Bundle bundle;
        Integer tabType;
        // Chooses the next screen from two signals, customize fields present and a refusal reason
        // present: reason only gives TAB_TYPE 1, fields only gives 2, both give 3, and neither
        // opens AddRepairActivity2.
        if ((response != null && response.getCustomize().length > 0) || !TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
            if ((response == null || response.getCustomize().length <= 0) && !TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
                // 拒绝
                tabType = 1;
                intent = new Intent(this, TempSaveToRepairActivity2.class);
                bundle = new Bundle();
                bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
                bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
            } else if (response != null && response.getCustomize().length > 0 && TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
                tabType = 2;
                intent = new Intent(this, TempSaveToRepairActivity2.class);
                bundle = new Bundle();
                bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
                bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
            } else {
                // both
                tabType = 3;
                intent = new Intent(this, TempSaveToRepairActivity2.class);
                bundle = new Bundle();
                bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
                bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
            }
            bundle.putSerializable("TAB_TYPE", tabType);
            intent.putExtras(bundle);
        } else {
            // 都不是
            intent = new Intent(this, AddRepairActivity2.class);
            bundle = new Bundle();
            bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
            bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
            intent.putExtras(bundle);
        }
        intent.putExtra("INTENT_FROM", "RepairRecordsActivity");
        // Request code 2: onActivityResult reloads the list when the edit screen returns
        // RESULT_OK.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail screen (1) and the edit screens (2) reload the list from page 1 only on
        // RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshList();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            refreshList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public <T> void onRepairMaintenanceCustomizeFailure(T errorMsg) {

    }

    @Override
    public <T> void onSuccess31(T dataT) {
        // The reply is handled as a map, then round-tripped through JSON into a RepairDetailBean,
        // which replaces selectedRepair with the fuller record.
        repairDetailMap = (HashMap<String, Object>) dataT;

        selectedRepair = JSON.parseObject(JSON.toJSONString(repairDetailMap), RepairDetailBean.class);
        GetRepairMaintenanceCustomizeRequestBean request = new GetRepairMaintenanceCustomizeRequestBean();
        // Asks for the customize fields of the t_repair table; the answer decides which screen
        // onRepairMaintenanceCustomizeSuccess opens.
        request.setTable_name(new String[]{"t_repair"});
        customizeLoader.load(this, request, this);
    }

    @Override
    public <T> void onSuccess32(T dataT) {
        // A success reported here closes the loading dialog from the confirm dialog and reloads
        // page 1 to show the change.
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onFailure35(T errorMsg) {
        // Each of these failure callbacks closes the loading dialog and shows the BaseBean message
        // when there is one.
        LoadingDialog.dismissLoading();
        if (errorMsg != null) {
            BaseBean bean = (BaseBean) errorMsg;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onFailure33(T errorMsg) {
        LoadingDialog.dismissLoading();
        if (errorMsg != null) {
            BaseBean bean = (BaseBean) errorMsg;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onFailure34(T errorMsg) {
        LoadingDialog.dismissLoading();
        if (errorMsg != null) {
            BaseBean bean = (BaseBean) errorMsg;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // The fast-click filter also protects the title buttons from double taps.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                this.finish();
                break;
            case R.id.ib_title_right:
                Intent intent = new Intent(RepairRecordsActivity2.this, RepairRecordsSearchActivity.class);
                // The search screen gets the mode and the current tab list, which includes the
                // "all" tab outside temp-save mode.
                intent.putExtra("INTENT_TO_REPAIR_RECORDS_KEY", intentKey);
                intent.putExtra("TAB_LIST", statusList);
                startActivity(intent);
                break;
        }
    }

    @Override
    public <T> void onSuccess33(T dataT) {
        // Closes the loading dialog and reloads page 1 after a successful call.
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void showCodeMasterDetail(T items) {
        // The two code-master replies are told apart only by currentRequestType, which is why
        // loadRepairPriors is called from here and not in parallel.
        if ("FAULT_TYPE".equals(currentRequestType)) {
            // 加载第二个筛选项（故障类型）结束，开始加载第三个筛选项（紧急程度）
            faultTypeList = ((ArrayList<CodeMasterDetailBean>) items);
            // 将故障类型数据传入SearchFilterView
            CodeMasterUtil.addAllOption(faultTypeList);
            sfv.updateGroup(faultTypeList, 1);
            loadRepairPriors();
        } else if ("REPAIR_PRIOR".equals(currentRequestType)) {
            // 加载第三个筛选项（紧急程度）结束
            emergencyLevelList = ((ArrayList<CodeMasterDetailBean>) items);
            // 将紧急程度数据传入SearchFilterView
            CodeMasterUtil.addAllOption(emergencyLevelList);
            // Group 2 is the last group to fill, so no further request follows it.
            sfv.updateGroup(emergencyLevelList, 2);
        }
    }

}
