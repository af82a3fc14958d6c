/*
 * Shows a paged, pull-to-refresh list of maintenance approval records with a three-group filter
 * bar for time order, fault type and priority. onCreate requests fault-type codes and the first
 * page at once. The fault-type response then triggers the priority-code request, and both code
 * lists are pushed into the filter view. Changing a filter rewrites order, faultTypes and
 * repairPrior, then reloads. Reaching the list end calls loadMore for the next page. The
 * refreshing flag tells showApproveList whether to replace or append, and codeType tells
 * showCodeMasterDetail which list a code response is. Tapping a record opens the detail screen for
 * a result, and a successful return reloads.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceApproveHistory;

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
import com.garrivel.smartmaintenance.mvp.approve.ApproveDetailActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.WbStatusView;
import app.maintenance.MaintenancePresenter;
import app.maintenance.MaintenanceRemoteImpl;
import app.maintenance.MaintenanceView;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MaintenanceApproveHistoryActivity extends BaseActivity implements MaintenanceView, WbStatusView, CodeMasterView {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_repair_records)
    public RecyclerView rvRepairRecords;
    @BindView(R.id.sfv)
    public SearchFilterView sfv;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    public MaintenancePresenter presenter;
    public CodeMasterPresenter filterPresenter;
    /**
     * One-based page index; each request asks for 20 rows of this page.
     */
    public int pageNo = 1;
    /**
     * True when the pending request is page 1 and should replace the list; false when it should
     * append.
     */
    public boolean refreshing = false;
    public ApproveHistoryAdapter adapter;
    /**
     * Fixed sort field; only the direction in order changes with the filter.
     */
    public String orderKey = "maintenance_end_time";    // Sort key
    public String order = "desc";               // Sort direction

    /**
     * Null until the first filter change, so the first requests send no fault-type array.
     */
    public String[] faultTypes;                 // Fault types to filter by
    public String repairPrior = "";             // Repair priority, default is ""

    /**
     * Names the code request in flight so showCodeMasterDetail can route its response.
     */
    public String codeType = "";
    /**
     * Replaced by the response list in showCodeMasterDetail; filterOptions still holds this
     * initial empty list, and the filter view gets the new one through updateGroup.
     */
    public ArrayList<CodeMasterDetailBean> faultTypeList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> repairPriorList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> timeOptionList = new ArrayList<>();

    public List<ApproveListResponseBean.ApproveInfo> approveList = new ArrayList<>();

    /**
     * Group order is 0 time, 1 fault type, 2 priority, matching filterTitles and the indexes
     * passed to updateGroup.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_approve_history;
    }

    @Override
    public void initView() {
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        // Three time options: all, oldest first and newest first. Their values are copied into
        // order, except that all becomes an empty order.
        CodeMasterDetailBean timeOption = new CodeMasterDetailBean();
        timeOption.setLabel(getResources().getString(R.string.order_generation_time_all));
        timeOption.setValue(Keys.tempAll1Key);
        timeOptionList.add(timeOption);

        timeOption = new CodeMasterDetailBean();
        timeOption.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeOption.setValue(Keys.ascKey);
        timeOptionList.add(timeOption);

        timeOption = new CodeMasterDetailBean();
        timeOption.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeOption.setValue(Keys.descKey);
        timeOptionList.add(timeOption);

        filterOptions.add(timeOptionList);
        filterOptions.add(faultTypeList);
        filterOptions.add(repairPriorList);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));

        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> timeOptionList, List<CodeMasterDetailBean> faultTypeList, List<CodeMasterDetailBean> repairPriorList, List<CodeMasterDetailBean> orderStateList) {
                // Only the first selected time option counts; the all marker or an empty selection
                // clears the sort direction.
                if (timeOptionList != null && timeOptionList.size() > 0 && !Keys.tempAll1Key.equals(timeOptionList.get(0).getValue())) {
                    order = timeOptionList.get(0).getValue();
                } else {
                    order = "";
                }

                // For example, [A] gives faultTypes [A]; [all, A, B] gives [A, B]; [all] alone or
                // no selection gives [].
                if (faultTypeList != null && faultTypeList.size() > 0) {
                    // A single concrete selection is used as is; an "all" entry is followed by the chosen values
                    if (!Keys.tempAll1Key.equals(faultTypeList.get(0).getValue())
                            && !Keys.tempAll2Key.equals(faultTypeList.get(0).getValue())
                            && !Keys.tempAll3Key.equals(faultTypeList.get(0).getValue())
                            && !Keys.tempAll4Key.equals(faultTypeList.get(0).getValue())) {
                        faultTypes = new String[]{faultTypeList.get(0).getValue()};
                    } else if (faultTypeList.size() > 1) {
                        faultTypes = new String[faultTypeList.size() - 1];
                        for (int i = 1; i < faultTypeList.size(); i++) {
                            faultTypes[i - 1] = faultTypeList.get(i).getValue();
                        }
                    } else {
                        faultTypes = new String[0];
                    }
                } else {
                    faultTypes = new String[0];
                }

                // Only the first priority is sent; any of the four all markers, or no selection,
                // means no priority filter.
                if (repairPriorList != null && repairPriorList.size() > 0 && !Keys.tempAll1Key.equals(repairPriorList.get(0).getValue())
                        && !Keys.tempAll2Key.equals(repairPriorList.get(0).getValue())
                        && !Keys.tempAll3Key.equals(repairPriorList.get(0).getValue())
                        && !Keys.tempAll4Key.equals(repairPriorList.get(0).getValue())) {
                    repairPrior = repairPriorList.get(0).getValue();
                } else {
                    repairPrior = "";
                }

                // Any filter change restarts from page 1; orderStateList is not used.
                reloadList();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new MaintenancePresenter(this, this,
                new MaintenanceRemoteImpl());
        filterPresenter = new CodeMasterPresenter(this, this,
                new CodeMasterDetailRequest());
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.ib_title_left) {
            finish();
        }
    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.maintenance_approve_history);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from an item tap; only a RESULT_OK return
        // reloads the list.
        if (RESULT_OK == resultCode) {
            if (1 == requestCode) {
                reloadList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity((Activity) this);
        // Shows the spinner at once, since the first page is requested below.
        mSwipeRefreshLayout.setRefreshing(true);
        // The adapter must exist before initLoadMore and reloadList touch its load-more module.
        initRecyclerView();
        initRefresh();
        initLoadMore();

        // The code and list requests are independent; the list does not wait for the filter
        // options.
        loadFaultTypes();
        reloadList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void loadFaultTypes() {
        // Set before the request so the response is routed to the fault-type branch.
        codeType = "FAULT_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsE();
        filterPresenter.loadCodeList(params);
    }

    public final void loadRepairPriors() {
        codeType = "REPAIR_PRIOR";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsA();
        filterPresenter.loadCodeList(params);
    }

    @Override
    public <T> void showCodeMasterDetail(T codeList) {
        if ("FAULT_TYPE".equals(codeType)) {
            // Unchecked cast: the presenter is assumed to return an ArrayList of code details for
            // this request.
            faultTypeList = (ArrayList<CodeMasterDetailBean>) codeList;

            CodeMasterUtil.addAllOption(faultTypeList);
            sfv.updateGroup(faultTypeList, 1);

            // Priorities are requested only after fault types arrive because codeType holds one
            // request at a time; two requests in flight would route the first response by the
            // second type.
            loadRepairPriors();
        } else if ("REPAIR_PRIOR".equals(codeType)) {
            repairPriorList = (ArrayList<CodeMasterDetailBean>) codeList;

            CodeMasterUtil.addAllOption(repairPriorList);
            sfv.updateGroup(repairPriorList, 2);
        }
    }

    /** 审批详情页（第二版的历史页打开第二版详情） */
    public Class<?> detailActivityClass() {
        // Unlike the other helpers this is not final, so a subclass can return another detail
        // screen.
        return ApproveDetailActivity.class;
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layoutManager);
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new ApproveHistoryAdapter(this, approveList, "maintenance");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickFilter.isFastClick())
                    return;
                ApproveListResponseBean.ApproveInfo approveInfo = (ApproveListResponseBean.ApproveInfo) adapter.getItem(position);
                // The extras carry the record's id as orderNo, its status and update time, and
                // INTENT_FROM history. Request code 1 is matched in onActivityResult.
                Intent intent = new Intent(activityContext, detailActivityClass());
                intent.putExtra("orderNo", approveInfo.getMaintenance_id());
                intent.putExtra("status", approveInfo.getMaintenance_status());
                intent.putExtra("sys_update_time", approveInfo.getSys_update_time());
                intent.putExtra("INTENT_FROM", "history");
                startActivityForResult(intent, 1);
            }
        });
        rvRepairRecords.setAdapter(adapter);
    }

    public final void initLoadMore() {
        // Scrolling near the end calls loadMore automatically.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // No load-more is triggered when a page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activityContext, R.color.dark_blue));
        // Pull-to-refresh goes back to page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadList);
    }

    public final void loadMore() {
        // The page is advanced before the request, and refreshing is cleared so the response is
        // appended.
        pageNo++;
        refreshing = false;
        requestList();
    }

    /**
     * Reload the list from the first page
     */
    public final void reloadList() {
        // Load-more is off while page 1 is pending, so scrolling cannot request a later page
        // meanwhile; showApproveList and onFail turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        refreshing = true;
        requestList();
    }

    public final void requestList() {
        ApproveListRequestBean listRequestBean = new ApproveListRequestBean();
        // The size of 20 must match the fewer-than-20 check in showApproveList that ends paging.
        listRequestBean.setSize(20);
        listRequestBean.setPage(pageNo);
        listRequestBean.setOrder(order);
        listRequestBean.setOrder_key(orderKey);
        ApproveListRequestBean.SearchInfo searchInfo = new ApproveListRequestBean.SearchInfo();
        searchInfo.setFault_type(faultTypes);
        // An empty array means no priority filter; otherwise the one chosen value is sent.
        if (TextUtils.isEmpty(repairPrior))
            searchInfo.setRepair_prior(new String[0]);
        else
            searchInfo.setRepair_prior(new String[]{repairPrior});

        listRequestBean.setSearch_info(searchInfo);

        presenter.requestApproveList(listRequestBean);
    }

    @Override
    public <T> void showHandle(T data) {

    }

    @Override
    public <T> void showApproveList(T data) {
        // Resets the spinner and the empty view before deciding what to show, so a previous empty
        // state is hidden.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            ApproveListResponseBean approveListResponseBean = (ApproveListResponseBean) data;
            if (refreshing) {
                if (approveListResponseBean.getDataList() != null && approveListResponseBean.getDataList().size() > 0) {
                    // The list is replaced only when page 1 has rows. An empty page 1 shows the
                    // empty layout and returns before the paging state below is set.
                    approveList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(approveListResponseBean.getDataList());
                } else {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                adapter.addData(approveListResponseBean.getDataList());
            }
            // A short page ends paging: 7 rows means loadMoreEnd, and a full 20 means
            // loadMoreComplete and waits for the next scroll.
            if (approveListResponseBean.getDataList().size() < 20) // Show there is no more data
            {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else // More data may follow
            {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null response is treated like an empty first page.
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void showWbStatus(T data) {

    }

    @Override
    public <T> void onFail(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Load-more is re-enabled and marked failed. The toast appears only when the failure
        // carries a BaseBean.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showToast(activityContext, baseBean.message);
        }
    }
}
