/*
 * Shows a paged, pull-to-refresh list of repair records that can be narrowed by status tabs and by
 * a filter bar for time order, fault type and emergency level, and lets the user open, delete or
 * revoke a record. onCreate wires up the list, then requests the status list and the fault-type
 * codes; the status response builds the status filter and starts the first page load, and the
 * fault-type response chains into the priority-code request. Filter changes, pull-downs and
 * successful child screens all call refreshList, which restarts at page 1, while scrolling to the
 * end calls loadNextPage; both build their request in requestRepairRecords, and the result arrives
 * in showApproveList or onFail. Tapping a record whose status is "1" first fetches its detail map
 * and the customize settings for t_repair, then picks an edit screen; a record with any other
 * status opens the detail screen. The chosen record is held in repairDetail and repairDetailMap
 * between these asynchronous steps.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.garrivel.smartmaintenance.mvp.addrepair.AddRepairActivity;
import com.garrivel.smartmaintenance.mvp.addrepair.TempSaveToRepairActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail.RepairDetailActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.WbStatusPresenter;
import app.core.device.WbStatusRequest;
import app.core.device.WbStatusView;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;
import app.presenter.BaseMapLoaderOne;
import app.presenter.BaseMapLoaderThree;
import app.presenter.MapResponseLoader;
import app.presenter.RepairMaintenanceCustomizeLoader;
import app.zenmelix.ApprovalModel;
import app.zenmelix.ApprovalPresenter;
import app.zenmelix.ApprovalView;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the callback for three presenters and four loaders; each loader's load call gets this
 * activity both as its context and as its callback.
 */
public class RepairRecordsActivity extends BaseActivity implements
        ApprovalView,
        WbStatusView,
        CodeMasterView,
        BaseMapLoaderThree.BaseMapLoaderThreeCallback,
        BaseMapLoaderOne.BaseMapLoaderOneCallback,
        MapResponseLoader.MapResponseCallback,
        RepairMaintenanceCustomizeLoader.RepairMaintenanceCustomizeCallback {
    //维修记录-检索控件
    @BindView(R.id.sfv)
    SearchFilterView sfv;
    //维修记录-列表
    @BindView(R.id.rv_repair_records)
    SwipeMenuRecyclerView rvRepairRecords;
    /**
     * Its spinner is also driven from code: it is switched on before filter, status-tab and status
     * loads and switched off in showApproveList and onFail. The whole layout is hidden whenever
     * the empty layout is shown.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    ImageButton mIbTitleRight;
    /**
     * Shown in place of the refresh layout when a refresh returns no records or a null result.
     */
    @BindView(R.id.layoutEmptyView)
    ConstraintLayout layoutEmptyView;
    @BindView(R.id.ll_repair_records)
    LinearLayout llRepairRecords;
    @BindView(R.id.rv_repair_status)
    RecyclerView rvRepairStatus;
    /**
     * Stays hidden for the temp-save entry, because showWbStatus only makes it visible in the
     * other entries.
     */
    @BindView(R.id.cl_repair_status)
    ConstraintLayout clRepairStatus;

    /**
     * One-based page index sent as the request's page; refreshList resets it to 1 and loadNextPage
     * raises it before asking for the next page.
     */
    private int pageNumber = 1;
    private ApprovalPresenter repairRecordsPresenter;
    private RepairRecordsAdapter repairRecordsAdapter;
    /**
     * True for page-1 requests so showApproveList replaces the list, false for next-page requests
     * so it appends to it.
     */
    private boolean isRefreshing = false;
    /**
     * Sent as the device-name search term; this class only ever holds it empty.
     */
    private String deviceName = "";
    /**
     * Tab data for the status bar: the server statuses minus value "1", with an ALL_STATUS tab put
     * in front at index 0.
     */
    private ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
    /**
     * Order sent with each request. It starts as desc; the filter bar replaces it with the chosen
     * time-order value, or with empty for the all option, and an empty value means no order is
     * sent.
     */
    private String sortOrder = "desc";
    private String priorityFilter = "";
    /**
     * Stays null until the filter bar first reports a selection, so the first requests carry a
     * null fault type.
     */
    private String[] faultTypeFilter;
    /**
     * Built in showWbStatus with one slot for each real status. Tab clicks then rewrite it in
     * place and never resize it.
     */
    private String[] repairStatusFilter;
    /**
     * Tells showCodeMasterDetail which code request is outstanding. This works because the
     * fault-type and priority requests are sent one after the other, never at the same time.
     */
    private String currentCodeType = "";
    private ArrayList<CodeMasterDetailBean> faultTypeList = new ArrayList<>();
    private ArrayList<CodeMasterDetailBean> priorityList = new ArrayList<>();
    private ArrayList<CodeMasterDetailBean> timeOrderList = new ArrayList<>();
    /**
     * Entry mode from the launching intent: the MINE value limits the search to the current user,
     * TEMP_SAVE lists only status "1" with no tabs, and other values list everything.
     */
    private String entryType = "";
    /**
     * The order of the groups added here fixes their indexes: time order is 0, fault type is 1 and
     * priority is 2, and updateGroup relies on these.
     */
    private List<List<CodeMasterDetailBean>> filterOptions=new ArrayList<>();
    private List<String> filterTitles = new ArrayList<>();
    private CodeMasterPresenter codeMasterPresenter;
    private StatusTabAdapter_wrapContent statusTabAdapter;
    private WbStatusPresenter repairDetailPresenter;
    private List<RepairDetailBean> repairList = new ArrayList<>();
    private RepairDetailBean repairDetail;
    /**
     * Raw detail map of the last temp-saved record that was fetched; it goes to the edit screens
     * together with repairDetail.
     */
    private HashMap<String, Object> repairDetailMap;
    private BaseMapLoaderThree cancelRepairPresenter;
    private BaseMapLoaderOne deleteRepairPresenter;
    private RepairMaintenanceCustomizeLoader customizePresenter;
    private MapResponseLoader revokeRepairPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_records;
    }

    /**
     * Reads the title and entry mode from the intent, then loads the filter bar with a fixed
     * time-order group and two code groups that are still empty and get filled later.
     */
    @Override
    protected void initFilterData() {
        Intent intent = getIntent();
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        entryType = intent.getStringExtra("INTENT_TO_REPAIR_RECORDS_KEY");

        // The three time-order choices are all, ascending and descending; choosing all clears
        // sortOrder, so no order is sent.
        CodeMasterDetailBean timeOrderAll= new CodeMasterDetailBean();//生成时间全部选项
        timeOrderAll.setLabel(getResources().getString(R.string.order_generation_time_all));
        timeOrderAll.setValue(Keys.tempAll1Key);
        timeOrderList.add(timeOrderAll);

        CodeMasterDetailBean timeOrderFarToClose= new CodeMasterDetailBean();//时间由远及近
        timeOrderFarToClose.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeOrderFarToClose.setValue(Keys.ascKey);
        timeOrderList.add(timeOrderFarToClose);

        CodeMasterDetailBean timeOrderCloseToFar= new CodeMasterDetailBean();//时间由近及远
        timeOrderCloseToFar.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeOrderCloseToFar.setValue(Keys.descKey);
        timeOrderList.add(timeOrderCloseToFar);

        // Adding the groups in this order makes them line up with the titles added below.
        filterOptions.add(timeOrderList);
        filterOptions.add(faultTypeList);
        filterOptions.add(priorityList);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));

        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {

            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> timeList, List<CodeMasterDetailBean> faultFirst, List<CodeMasterDetailBean> repairPriority, List<CodeMasterDetailBean> repairSecond) {
                // Only the first selected time entry counts; the all entry, or no selection,
                // clears the order.
                if (timeList != null && timeList.size() > 0 && !Keys.tempAll1Key.equals(timeList.get(0).getValue())) {
                    sortOrder = timeList.get(0).getValue();
                } else {
                    sortOrder = "";
                }

                //故障类型
                if (faultFirst != null && faultFirst.size() > 0) {
                    if (Keys.tempAll1Key.equals(faultFirst.get(0).getValue()) || Keys.tempAll2Key.equals(faultFirst.get(0).getValue()) ||
                            Keys.tempAll3Key.equals(faultFirst.get(0).getValue()) || Keys.tempAll4Key.equals(faultFirst.get(0).getValue())) {
                        if (faultFirst.size() > 1) {
                            faultTypeFilter = new String[faultFirst.size() - 1];
                            for (int i = 1; i < faultFirst.size(); ++i) {
                                faultTypeFilter[i - 1] = faultFirst.get(i).getValue();
                            }
                        } else {
                            faultTypeFilter = new String[0];
                        }

                    } else {
                        faultTypeFilter = new String[]{faultFirst.get(0).getValue()};
                    }
                } else {
                    faultTypeFilter = new String[0];
                }

                // Priority is a single value. An "all" key or an empty selection sends an empty
                // priority.
                if (repairPriority != null && repairPriority.size() > 0 && !Keys.tempAll1Key.equals(repairPriority.get(0).getValue()) &&
                        !Keys.tempAll2Key.equals(repairPriority.get(0).getValue()) && !Keys.tempAll3Key.equals(repairPriority.get(0).getValue()) && !Keys.tempAll4Key.equals(repairPriority.get(0).getValue())) {
                    priorityFilter = repairPriority.get(0).getValue();
                } else {
                    priorityFilter = "";
                }
                // The spinner is turned on here by hand, because refreshList is also used as the
                // pull-to-refresh listener, where the layout shows its own spinner.
                mSwipeRefreshLayout.setRefreshing(true);
                refreshList();
            }
        });
    }

    @Override
    protected void createPresenters() {
        repairRecordsPresenter = new ApprovalPresenter(this, this, new ApprovalModel());
        repairDetailPresenter = new WbStatusPresenter(this, this, new WbStatusRequest());
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        cancelRepairPresenter = new BaseMapLoaderThree();
        deleteRepairPresenter = new BaseMapLoaderOne();
        customizePresenter = new RepairMaintenanceCustomizeLoader();
        revokeRepairPresenter = new MapResponseLoader();
    }

    /**
     * Handles a page result. On a refresh it replaces the list, or shows the empty layout if
     * nothing came back; on a next page it appends. It then tells the load-more module whether
     * more pages may follow.
     */
    @Override
    public <T> void showApproveList(T result) {
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        // Load-more was switched off by refreshList while page 1 was loading, so it is switched
        // back on here before the list is updated.
        repairRecordsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (result != null) {
            RepairRecordsBean response = (RepairRecordsBean) result;
            if (isRefreshing) {
                if (response.getRepairList() != null && response.getRepairList().size() > 0) {
                    repairList.clear();
                    repairRecordsAdapter.notifyDataSetChanged();
                    repairRecordsAdapter.setList(response.getRepairList());
                } else {
                    // The early return skips the loadMoreEnd/loadMoreComplete step below, because
                    // the empty layout now replaces the list.
                    repairRecordsAdapter.setList((Collection) null);
                    repairRecordsAdapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                repairRecordsAdapter.addData(response.getRepairList());
            }
            // The threshold matches the page size of 20 set in requestRepairRecords. For example,
            // 20 rows means another page may exist, while 13 rows ends paging.
            if (response.getRepairList().size() < 20) {
                repairRecordsAdapter.getLoadMoreModule().loadMoreEnd();
                if (pageNumber == 1) {
                }
            } else {
                repairRecordsAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            repairRecordsAdapter.setList((Collection) null);
            repairRecordsAdapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the spinner and the loading dialog, marks the load-more attempt as failed so the
     * footer can offer a retry, and shows the server message when there is a response.
     */
    @Override
    public <T> void onFail(T result) {
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        repairRecordsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        repairRecordsAdapter.getLoadMoreModule().loadMoreFail();
        if (result != null) {
            BaseBean response = (BaseBean) result;
            ToastHelper.showTextToast(context, response.message);
        }
    }

    @Override
    protected void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.tv_repair_recode);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    /**
     * ClickFilter drops rapid repeated taps. The search screen gets the entry mode and the status
     * tabs, and the tabs are null in the temp-save entry.
     */
    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left: {
                finish();
                break;
            }
            case R.id.ib_title_right: {
                Intent intent = new Intent(RepairRecordsActivity.this, RepairRecordsSearchActivity.class);
                intent.putExtra("INTENT_TO_REPAIR_RECORDS_KEY", entryType);
                intent.putExtra("TAB_LIST", statusList);
                startActivity(intent);
            }
            default:
                break;
        }
    }

    /**
     * initRecyclerViews must run before setupPaging, because setupPaging uses the adapter it
     * creates. The first page is not requested here; showWbStatus requests it once the statuses
     * arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        initRecyclerViews();
        setupRefresh();
        setupPaging();
        loadRepairStatuses();
        loadFaultTypes();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // A pull-down calls refreshList directly, so it keeps the current filters and restarts at
        // page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    /**
     * Using the load-more module of BaseQuickAdapter, the next page loads automatically as the
     * list end comes into view, but not when the first page is too short to fill the screen.
     */
    private void setupPaging() {
        repairRecordsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        repairRecordsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        repairRecordsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadNextPage() {
        pageNumber += 1;
        isRefreshing = false;
        requestRepairRecords();
    }

    /**
     * Load-more is switched off while page 1 is loading, so a next-page request cannot overlap the
     * refresh. showApproveList and onFail switch it back on.
     */
    private void refreshList() {
        repairRecordsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNumber = 1;
        isRefreshing = true;
        requestRepairRecords();
    }


    /**
     * Builds one page request from the current filter fields. Every page request, whether a
     * refresh or the next page, goes through here.
     */
    private void requestRepairRecords() {
        RepairRecordRequestBean bodyJson = new RepairRecordRequestBean();
        RepairRecordRequestBean.RepairRecordSearchInfo searchInfo = new RepairRecordRequestBean.RepairRecordSearchInfo();
        searchInfo.setRepairStatus(repairStatusFilter);
        searchInfo.setFaultType(faultTypeFilter);
        searchInfo.setRepairPrior(priorityFilter);
        searchInfo.setDeviceName(deviceName);

        // My-records mode sends the search type "my" and the saved user id as the operator; every
        // other mode searches all records.
        if ("INTENT_TO_REPAIR_RECORDS_MINE".equals(entryType)) {
            searchInfo.setSearchType("my");
            searchInfo.setOperator(SpHelper.getPreference(this, "PREF_USER_ID", "") + "");
        } else {
            searchInfo.setSearchType("all");
        }
        bodyJson.setSearchInfo(searchInfo);
        // The page size must stay equal to the 20-row threshold in showApproveList, or paging will
        // stop too early or run too long.
        bodyJson.setSize(20);
        bodyJson.setPage(pageNumber);
        if (!TextUtils.isEmpty(sortOrder)) {
            bodyJson.setOrder(sortOrder);
        }

        // Temp-saved records are sorted by their creation time. The order direction, if one is
        // set, is still taken from sortOrder.
        if ("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(entryType)) {
            bodyJson.setOrder_key("sys_create_time");
        }

        repairRecordsPresenter.loadRepairRecords(bodyJson);
    }

    private void loadRepairStatuses() {
        // The spinner turned on here stays on through showWbStatus until the first page arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> requestParamMap = RequestParamFactory.getInstance().fromParams("repair");
        repairDetailPresenter.loadWbStatus(requestParamMap);
    }

    /**
     * Starts a chain of two code requests: once the fault-type response arrives,
     * showCodeMasterDetail sends the priority request.
     */
    private void loadFaultTypes() {
        currentCodeType = "FAULT_TYPE";
        HashMap<String, String> requestParamMap = RequestParamFactory.getInstance().faultTypeParams();
        codeMasterPresenter.loadCodeMaster(requestParamMap);
    }

    /**
     * Sends each code list to its filter group with an "all" option added, using the group indexes
     * fixed in initFilterData. The fault-type branch then starts the priority request.
     */
    @Override
    public <T> void showCodeMasterDetail(T result) {
        if ("FAULT_TYPE".equals(currentCodeType)) {
            faultTypeList = (ArrayList<CodeMasterDetailBean>) result;
            sfv.updateGroup(CodeMasterUtil.addAllOption(faultTypeList), 1);
            loadPriorities();
        } else if ("REPAIR_PRIOR".equals(currentCodeType)) {
            priorityList = (ArrayList<CodeMasterDetailBean>) result;
            sfv.updateGroup(CodeMasterUtil.addAllOption(priorityList), 2);
        }
    }

    @Override
    public <T> void showWbStatus(T result) {
        statusList = (ArrayList<WbStatusInfoBean>) result;
        // Removes the first tab with value "1" and stops at once; the break is needed because
        // removing from the list while the for-each loop goes on would throw a
        // ConcurrentModificationException.
        for (WbStatusInfoBean statusListBean : statusList) {
            if ("1".equals(statusListBean.getValue())) {
                statusList.remove(statusListBean);
                break;
            }
        }

        // The temp-save entry always lists status "1" only and keeps the tab bar hidden with no
        // tab data.
        if ("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(entryType)) {
            statusList = null;
            repairStatusFilter = new String[]{"1"};
        } else {
            clRepairStatus.setVisibility(View.VISIBLE);
            // The filter starts out covering every remaining status. For example, server statuses
            // 1, 2 and 3 give the filter [2, 3] and the tabs [ALL, 2, 3], with ALL selected.
            repairStatusFilter = new String[statusList.size()];
            for (int index = 0; index < statusList.size(); ++index) {
                repairStatusFilter[index] = statusList.get(index).getValue();
            }

            WbStatusInfoBean allStatus = new WbStatusInfoBean(getResources().getString(R.string.all_status), "ALL_STATUS", true, true);
            statusList.add(0, allStatus);
            statusTabAdapter.setList(statusList);
        }
        // The first page request is made here, after repairStatusFilter exists, so the first query
        // is already limited by status.
        refreshList();
    }

    private void loadPriorities() {
        currentCodeType = "REPAIR_PRIOR";
        HashMap<String, String> requestParamMap = RequestParamFactory.getInstance().repairPriorParams();
        codeMasterPresenter.loadCodeMaster(requestParamMap);
    }

    /**
     * Sets up the vertical records list with its tap and swipe-menu handling, and the horizontal
     * status tab bar.
     */
    private void initRecyclerViews() {
        //维修记录列表适配器初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layoutManager);
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
        repairRecordsAdapter = new RepairRecordsAdapter(this, repairList);
        // This reads entryType as it is at this point, so the entry mode must already be taken
        // from the intent before this runs.
        repairRecordsAdapter.setRecordsType(entryType);
        repairRecordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickFilter.isFastClick()) return;
                repairDetail = (RepairDetailBean) adapter.getItem(position);

                // A tap on a status-"1" record fetches its full detail first; the result arrives
                // as a map in onSuccess31, which then leads to an edit screen.
                if ("1".equals(repairDetail.getRepairStatus())) {
                    HashMap<String, String> requestParamMap = RequestParamFactory.getInstance().repairDetailParams();
                    requestParamMap.put(Keys.repairIdKey, repairDetail.getRepairID());
                    requestParamMap.put("update_time", repairDetail.getUpdateTime());
                    revokeRepairPresenter.load(RepairRecordsActivity.this, requestParamMap, RepairRecordsActivity.this);
                } else {
                    Intent intent = new Intent(RepairRecordsActivity.this, RepairDetailActivity.class);
                    intent.putExtra("repairID", repairDetail.getRepairID());
                    intent.putExtra("repairStatus", repairDetail.getRepairStatus());
                    intent.putExtra("sys_update_time", repairDetail.getUpdateTime());
                    // Request code 1 makes onActivityResult refresh the list when the detail
                    // screen returns RESULT_OK.
                    startActivityForResult(intent, 1);
                }
            }
        });

        // The item view type picks the swipe action: type 1 gets a revoke button and type 2 gets a
        // delete button. Any other type gets no menu.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                switch (viewType) {
                    case 1: {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(RepairRecordsActivity.this);
                        deleteItem.setBackground(R.drawable.bg_swipe_item_red);
                        deleteItem.setTextColor(Color.WHITE);
                        deleteItem.setTitle(R.string.revoke);
                        deleteItem.setWidth(150);
                        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        rightMenu.addMenuItem(deleteItem);
                        break;
                    }
                    case 2: {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(RepairRecordsActivity.this);
                        deleteItem.setBackground(R.drawable.bg_swipe_item_red);
                        deleteItem.setTextColor(Color.WHITE);
                        deleteItem.setTitle(R.string.delete);
                        deleteItem.setWidth(150);
                        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        rightMenu.addMenuItem(deleteItem);
                    }
                    default:
                        break;
                }
            }
        };
        rvRepairRecords.setSwipeMenuCreator(swipeMenuCreator);

        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu();
                // The record is looked up from the adapter's current data at the swiped position,
                // so it reflects the list after any refresh.
                repairDetail = repairRecordsAdapter.getData().get(swipeMenuBridge.getAdapterPosition());
                String maintenanceSwitch = (String) SpHelper.getPreference(RepairRecordsActivity.this, "PREF_CONFIG_MAINTENANCE_SHARED", "");
                String userId = (String) SpHelper.getPreference(RepairRecordsActivity.this, "PREF_USER_ID", "");
                // Because && binds tighter than ||, revoke is offered only when the revoke flag is
                // set and either the shared-maintenance switch is "1" or the current user reported
                // the repair. For example, a switch of "0" and another user's record gives the
                // no-permission toast.
                if ("1".equals(repairDetail.getRepairStatus())) {
                    showDeleteDialog(repairDetail);
                } else if ("1".equals(maintenanceSwitch) &&repairDetail.isRevoke_flag()||repairDetail.getRepairUserId().equals(userId)&&repairDetail.isRevoke_flag()) {
                    showCancelDialog(repairDetail);
                } else {
                    ToastHelper.showTextToast(RepairRecordsActivity.this, R.string.no_permission);
                }
            }
        };
        rvRepairRecords.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        rvRepairRecords.setAdapter(repairRecordsAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvRepairStatus.setLayoutManager(linearLayoutManager);
        statusTabAdapter = new StatusTabAdapter_wrapContent(this);
        rvRepairStatus.setAdapter(statusTabAdapter);
        // Marks only the tapped tab as selected, then rewrites repairStatusFilter in place and
        // reloads page 1.
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < statusList.size(); i++) {
                    WbStatusInfoBean repairStatusInfoBean = statusList.get(i);
                    if (i == position) {
                        repairStatusInfoBean.setSelect(true);
                    } else {
                        repairStatusInfoBean.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();
                // ALL refills every slot. Any other tab puts its value in slot 0 and nulls the
                // rest, so with a two-slot filter, tapping the tab with value 3 gives [3, null].
                if (position == 0) {
                    for (int index = 1; index < statusList.size(); ++index) {
                        repairStatusFilter[index - 1] = statusList.get(index).getValue();
                    }
                } else {
                    repairStatusFilter[0] = statusList.get(position).getValue();
                    for (int i = 1; i < repairStatusFilter.length; i++) {
                        repairStatusFilter[i] = null;
                    }
                }
                mSwipeRefreshLayout.setRefreshing(true);
                refreshList();
            }
        });
    }

        public void onNoDataAction() {

    }

    /**
     * Chooses the edit screen from two facts: C, the customize list is non-empty, and R, the
     * record has a refuse reason. C only gives tab type 2, both give 3, R only gives 1, and
     * neither opens AddRepairActivity. A null response counts as C being false.
     */
    @Override
    public <T> void onRepairMaintenanceCustomizeSuccess(T result) {
        GetRepairMaintenanceCustomizeResponse response = (GetRepairMaintenanceCustomizeResponse) result;
        Intent intent;
        Bundle bundle;
        Integer type;
        if ((response != null && response.getCustomize().length > 0) || !TextUtils.isEmpty(repairDetail.getRefuse_reason())) {
            if ((response != null && response.getCustomize().length > 0) || TextUtils.isEmpty(repairDetail.getRefuse_reason())) {
                if (response != null && response.getCustomize().length > 0 && TextUtils.isEmpty(repairDetail.getRefuse_reason())) {
                    intent = new Intent(this, TempSaveToRepairActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", repairDetail);
                    bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
                    type = 2;
                } else {
                    intent = new Intent(this, TempSaveToRepairActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", repairDetail);
                    bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
                    type = 3;
                }
            } else {
                intent = new Intent(this, TempSaveToRepairActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", repairDetail);
                bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
                type = 1;
            }
            bundle.putSerializable("TAB_TYPE", type);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(this, AddRepairActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", repairDetail);
            bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
            intent.putExtras(bundle);
        }

        // Request code 2 makes onActivityResult refresh the list when the edit screen returns
        // RESULT_OK.
        intent.putExtra("INTENT_FROM", "RepairRecordsActivity");
        startActivityForResult(intent, 2);
    }

    @Override
    public <T> void onRepairMaintenanceCustomizeFailure(T result) {

    }

    /**
     * Reloads page 1 only when the detail screen (code 1) or an edit screen (code 2) reports
     * RESULT_OK, so leaving them unchanged keeps the current list and scroll position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshList();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            refreshList();
        }
    }

    /**
     * Closes the loading dialog opened by the confirm dialog and reloads page 1 so the change
     * shows in the list.
     */
    @Override
    public <T> void onSuccess32(T result) {
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onFailure34(T result) {
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean response = (BaseBean) result;
            ToastHelper.showTextToast(context, response.message);
        }
    }

    @Override
    public <T> void onSuccess33(T result) {
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onFailure33(T result) {
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean response = (BaseBean) result;
            ToastHelper.showTextToast(context, response.message);
        }
    }

    /**
     * Keeps the received map and a bean parsed from it through a JSON round trip, then asks for
     * the customize settings; onRepairMaintenanceCustomizeSuccess reads both fields.
     */
    @Override
    public <T> void onSuccess31(T result) {
        repairDetailMap = (HashMap<String, Object>) result;
        repairDetail = JSON.parseObject(JSON.toJSONString(repairDetailMap), RepairDetailBean.class);

        GetRepairMaintenanceCustomizeRequestBean customizeRequestBean = new GetRepairMaintenanceCustomizeRequestBean();
        // Customize settings are requested for the t_repair table only.
        String[] table_names = new String[]{"t_repair"};
        customizeRequestBean.setTable_name(table_names);
        customizePresenter.load(RepairRecordsActivity.this, customizeRequestBean, this);
    }

    @Override
    public <T> void onFailure35(T result) {
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean response = (BaseBean) result;
            ToastHelper.showTextToast(context, response.message);
        }
    }


    /**
     * On confirm, shows the loading dialog and sends the record id and update time, using the
     * empty base parameters, to the delete loader. Cancel only closes the dialog.
     */
    private void showDeleteDialog(RepairDetailBean repairDetail) {
        DialogUtils.showConfirmDialog(context, getResources().getString(R.string.tips),
                getResources().getString(R.string.delete_confirm),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm), false, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(this);
                    HashMap<String, String> requestMap = RequestParamFactory.getInstance().emptyParams();
                    requestMap.put(Keys.repairIdKey, repairDetail.getRepairID());
                    requestMap.put(Keys.updateTime, repairDetail.getUpdateTime());
                    deleteRepairPresenter.load(RepairRecordsActivity.this, requestMap, RepairRecordsActivity.this);
                });
    }

    /**
     * On confirm, shows the loading dialog and sends the record id and update time, using the
     * basic parameters, to the revoke loader. Cancel only closes the dialog.
     */
    private void showCancelDialog(RepairDetailBean repairDetail) {
        DialogUtils.showConfirmDialog(context, getResources().getString(R.string.tips),
                getResources().getString(R.string.cancel_confirm),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm), false, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(this);
                    HashMap<String, String> requestMap = RequestParamFactory.getInstance().basicParams();
                    requestMap.put(Keys.repairIdKey, repairDetail.getRepairID());
                    requestMap.put(Keys.updateTime, repairDetail.getUpdateTime());
                    cancelRepairPresenter.load(RepairRecordsActivity.this, requestMap, RepairRecordsActivity.this);
                });
    }
}
