/*
 * Shows a paged list of approval history records under a filter bar and opens a record's detail on
 * tap. onCreate builds the list, pull-to-refresh and load-more, then asks for fault type codes,
 * which in turn trigger the repair priority request, and loads page one. Filter choices are stored
 * in order, faultTypes and repairPrior, which requestApproveList reads on every request. pageNo
 * and isRefresh are shared between the two page loaders and the showApproveList callback, which
 * uses isRefresh to decide between replacing and appending rows. A detail screen that returns
 * RESULT_OK makes the list reload from page one.
 */
package com.garrivel.smartmaintenance.mvp.repairApproveHistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.garrivel.smartmaintenance.adapter.ApproveHistoryAdapter;
import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail2.RepairDetailActivity2;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.WbStatusView;
import app.zenmelix.ApprovalModel;
import app.zenmelix.ApprovalPresenter;
import app.zenmelix.ApprovalView;
import app.config.RequestParamFactory;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 审批任务历史界面
 */
public class RepairApproveHistoryActivity2 extends BaseActivity implements
        ApprovalView, WbStatusView, CodeMasterView {

    /**
     * View fields are filled by RepairApproveHistoryActivity2_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rv_repair_records)
    public RecyclerView rvRepairRecords;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;
    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public ApprovalPresenter presenter;
    /**
     * One-based page index sent with each request; loadFirstPage resets it to 1 and loadNextPage
     * increments it before requesting.
     */
    public int pageNo = 1;
    /**
     * True for a first-page load, so the response replaces the rows; false for load-more, so the
     * response is appended.
     */
    public boolean isRefresh = false;
    public ApproveHistoryAdapter adapter;
    /**
     * orderKey is sent on every request, while order is sent only when non-empty, so choosing
     * "all" for time order leaves the order field unset.
     */
    public String orderKey = "repair_time";
    public String order = "desc";
    /**
     * Empty means no priority filter; requestApproveList then sends an empty array.
     */
    public String repairPrior = "";
    /**
     * Stays null until the first filter change; requestApproveList passes it on as is.
     */
    public String[] faultTypes;
    public CodeMasterPresenter codePresenter;
    /**
     * Tags which code list request is in flight so showCodeMasterDetail knows which filter group
     * the answer belongs to.
     */
    public String pendingCodeType = "";
    public ArrayList<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> repairPriorOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> timeOrderOptions = new ArrayList<>();
    public List<ApproveListResponseBean.ApproveInfo> approveList = new ArrayList<>();
    /**
     * Group lists passed to the filter view; their index here is the group index later used by
     * updateGroup.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_approve_history;
    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initIntentData() {
        // The title comes only from the optional "TITLE" extra; without it the layout's text
        // stays.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        // Time order choices are "all", ascending and descending; the "all" entry carries
        // Keys.tempAll1Key, which onSelectionChanged turns into an empty order.
        CodeMasterDetailBean dataBean2 = new CodeMasterDetailBean();
        dataBean2.setLabel(getResources().getString(R.string.order_generation_time_all));
        dataBean2.setValue(Keys.tempAll1Key);
        timeOrderOptions.add(dataBean2);
        dataBean2 = new CodeMasterDetailBean();
        dataBean2.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        dataBean2.setValue(Keys.ascKey);
        timeOrderOptions.add(dataBean2);
        dataBean2 = new CodeMasterDetailBean();
        dataBean2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        dataBean2.setValue(Keys.descKey);
        timeOrderOptions.add(dataBean2);

        // Group 0 is time order, 1 fault type and 2 priority; showCodeMasterDetail depends on this
        // order when it calls updateGroup with 1 and 2.
        filterOptions.add(timeOrderOptions);
        filterOptions.add(faultTypeOptions);
        filterOptions.add(repairPriorOptions);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {

            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> requestType,
                                           List<CodeMasterDetailBean> faultTypes,
                                           List<CodeMasterDetailBean> repairPrior,
                                           List<CodeMasterDetailBean> status) {
                // Only the first selected time entry counts: the "all" key or no selection clears
                // order, any other value becomes order.
                if (requestType != null && requestType.size() > 0) {
                    if (Keys.tempAll1Key.equals(requestType.get(0).getValue())) {
                        order = "";
                    } else {
                        order = requestType.get(0).getValue();
                    }
                } else {
                    order = "";
                }
                // If the first selected fault type is one of the four "all" keys, the entries
                // after it become the filter, e.g. values all, X, Y give {X, Y}, and all alone
                // gives an empty array; otherwise only the first value is kept.
                if (faultTypes != null && faultTypes.size() > 0) {
                    if (Keys.tempAll1Key.equals(faultTypes.get(0).getValue()) ||
                            Keys.tempAll2Key.equals(faultTypes.get(0).getValue()) ||
                            Keys.tempAll3Key.equals(faultTypes.get(0).getValue()) ||
                            Keys.tempAll4Key.equals(faultTypes.get(0).getValue())) {
                        if (faultTypes.size() > 1) {
                            RepairApproveHistoryActivity2.this.faultTypes = new String[faultTypes.size() - 1];
                            for (int i = 1; i < faultTypes.size(); i++) {
                                RepairApproveHistoryActivity2.this.faultTypes[i - 1] = faultTypes.get(i).getValue();
                            }
                        } else {
                            RepairApproveHistoryActivity2.this.faultTypes = new String[0];
                        }
                    } else {
                        RepairApproveHistoryActivity2.this.faultTypes = new String[]{
                                faultTypes.get(0).getValue()
                        };
                    }
                } else {
                    RepairApproveHistoryActivity2.this.faultTypes = new String[0];
                }
                // Priority is single-valued: an "all" key or no selection clears it, otherwise the
                // first selected value is used.
                if (repairPrior != null && repairPrior.size() > 0) {
                    if (Keys.tempAll1Key.equals(repairPrior.get(0).getValue()) ||
                            Keys.tempAll2Key.equals(repairPrior.get(0).getValue()) ||
                            Keys.tempAll3Key.equals(repairPrior.get(0).getValue()) ||
                            Keys.tempAll4Key.equals(repairPrior.get(0).getValue())) {
                        RepairApproveHistoryActivity2.this.repairPrior = "";
                    } else {
                        RepairApproveHistoryActivity2.this.repairPrior = repairPrior.get(0).getValue();
                    }
                } else {
                    RepairApproveHistoryActivity2.this.repairPrior = "";
                }
                // Every filter change restarts from page one with the new criteria.
                loadFirstPage();
            }
        });
    }

    @Override
    public void initPresenters() {
        // Results come back to this activity through showApproveList, onFail and
        // showCodeMasterDetail.
        presenter = new ApprovalPresenter(this, this, new ApprovalModel());
        codePresenter = new CodeMasterPresenter(this, this,
                new CodeMasterDetailRequest());

    }

    @Override
    public void initMoreMenu() {

    }

    @Override
    public <T> void showWbStatus(T data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening the detail screen; only a RESULT_OK return
        // reloads the list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadFirstPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the steps below, which use the bound views; initRecyclerView must also
        // come before initLoadMore and loadFirstPage because both use the adapter it creates.
        initActivity((Activity) this);
        // Shows the spinner at once for the first page load started below.
        mSwipeRefreshLayout.setRefreshing(true);
        initRecyclerView();
        initRefresh();
        initLoadMore();
        // Starts the fault type request; its answer chains into the repair priority request.
        loadFaultTypes();
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public <T> void showApproveList(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Load-more was switched off by loadFirstPage and is turned back on here, and also in
        // onFail, whatever the result.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // A null answer clears the rows, shows the empty layout and hides the refresh layout.
        if (data == null) {
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            return;
        }
        ApproveListResponseBean responseBean = (ApproveListResponseBean) data;
        // On a first-page load a non-empty list replaces the rows; an empty or null list shows the
        // empty layout and returns before the load-more state is set.
        if (isRefresh) {
            if (responseBean.getDataList() != null && responseBean.getDataList().size() > 0) {
                approveList.clear();
                adapter.notifyDataSetChanged();
                adapter.setList(responseBean.getDataList());
            } else {
                adapter.setList((Collection) null);
                adapter.setEmptyView(R.layout.layout_empty_view);
                layoutEmptyView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            // A next-page answer is appended after the rows already shown.
            adapter.addData(responseBean.getDataList());
        }
        // 20 is the page size sent in requestApproveList, so a shorter page means the end: 7 rows
        // call loadMoreEnd, while 20 rows call loadMoreComplete and allow another page.
        if (responseBean.getDataList().size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();//暂无更多
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();//请求加载更多
        }
    }

    @Override
    public <T> void onFail(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the load-more request as failed; a toast shows the server message only when the
        // failure data is present, and it is read as a BaseBean.
        adapter.getLoadMoreModule().loadMoreFail();//数据加载失败
        if (data != null) {
            BaseBean bb = ((BaseBean) data);
            ToastHelper.showTextToast(mContext, bb.message);
        }
    }

    public final void loadFaultTypes() {
        // The tag is set before the request so the answer is routed to the fault type group.
        pendingCodeType = "FAULT_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsE();
        codePresenter.loadCodeMasterDetail(params);
    }

    public final void loadRepairPriors() {
        pendingCodeType = "REPAIR_PRIOR";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsA();
        codePresenter.loadCodeMasterDetail(params);
    }

    @Override
    public <T> void showCodeMasterDetail(T data) {
        // The fault type answer gets an "all" option, fills group 1 and only then starts the
        // priority request, so the two requests never overlap and the single tag stays correct.
        if ("FAULT_TYPE".equals(pendingCodeType)) {
            faultTypeOptions = (ArrayList<CodeMasterDetailBean>) data;
            CodeMasterUtil.addAllOption(faultTypeOptions);
            sfv.updateGroup(faultTypeOptions, 1);
            loadRepairPriors();
        } else if ("REPAIR_PRIOR".equals(pendingCodeType)) {
            // The priority answer gets an "all" option and fills group 2.
            repairPriorOptions = (ArrayList<CodeMasterDetailBean>) data;
            CodeMasterUtil.addAllOption(repairPriorOptions);
            sfv.updateGroup(repairPriorOptions, 2);
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 30);
        rvRepairRecords.addItemDecoration(itemDecoration);
        // The adapter starts out backed by approveList.
        adapter = new ApproveHistoryAdapter(this, approveList, "repair");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickFilter.isFastClick()){
                    return;
                }
                // Passes the record's id, maintenance status and update time, plus an
                // "INTENT_FROM" marker of "history", and opens the detail with request code 1,
                // which onActivityResult checks.
                ApproveListResponseBean.ApproveInfo approveInfo = (ApproveListResponseBean.ApproveInfo)
                        adapter.getItem(position);
                Intent intent = new Intent(RepairApproveHistoryActivity2.this, RepairDetailActivity2.class);
                intent.putExtra("repairID", approveInfo.getRepair_id());
                intent.putExtra("repairStatus", approveInfo.getMaintenance_status());
                intent.putExtra("sys_update_time", approveInfo.getSys_update_time());
                intent.putExtra("INTENT_FROM", "history");
                startActivityForResult(intent, 1);
            }
        });
        rvRepairRecords.setAdapter(adapter);
    }

    public final void initLoadMore() {
        // Scrolling to the end calls loadNextPage on its own, but not when the rows do not fill
        // the screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh reloads from page one.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadFirstPage);
    }

    public final void loadNextPage() {
        pageNo++;
        isRefresh = false;
        requestApproveList();
    }

    public final void loadFirstPage() {
        // Load-more is off while page one loads, so a next-page request cannot run at the same
        // time; the response callbacks turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        isRefresh = true;
        requestApproveList();
    }

    /**
     * 获取审批历史记录
     */
    public final void requestApproveList() {
        ApproveListRequestBean bean = new ApproveListRequestBean();
        ApproveListRequestBean.SearchInfo searchInfo = new ApproveListRequestBean.SearchInfo();
        // Fault types go out as stored, while the single priority is wrapped in a one-element
        // array, or sent as an empty array when unset.
        searchInfo.setFault_type(faultTypes);
        if (TextUtils.isEmpty(repairPrior)) {
            searchInfo.setRepair_prior(new String[0]);
        } else {
            searchInfo.setRepair_prior(new String[]{repairPrior});
        }
        bean.setSearch_info(searchInfo);
        // The page size must match the 20-row threshold in showApproveList that detects the last
        // page.
        bean.setSize(20);
        bean.setPage(pageNo);
        if (!TextUtils.isEmpty(order)) {
            bean.setOrder(order);
        }
        bean.setOrder_key(orderKey);
        presenter.loadApproveList(bean);
    }

}
