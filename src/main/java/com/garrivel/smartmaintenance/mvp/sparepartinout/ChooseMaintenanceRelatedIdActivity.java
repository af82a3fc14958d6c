/*
 * Shows a paged, filterable list of maintenance orders and returns the id of the order the user
 * taps to the activity that started it. On create, the status codes are requested; when they
 * arrive they fill the status tabs and load page 1. Each resume reloads the fault types into the
 * filter panel and reloads page 1. The status tab, time order and fault type choices are kept in
 * fields that requestOrderList reads each time it builds a request. onSuccess34 then replaces or
 * appends rows, depending on the refresh flag set by refreshFirstPage or loadNextPage.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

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
import com.garrivel.smartmaintenance.adapter.ChooseMaintenanceRelatedIdAdapter;
import com.garrivel.smartmaintenance.adapter.StatusTabAdapter_wrapContent;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.GetReferenceNumberResponse;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.request.GetReferenceNumberRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.config.RequestParamFactory;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.WbStatusPresenter;
import app.core.device.WbStatusRequest;
import app.core.device.WbStatusView;
import app.maintenance.MaintenancePresenter;
import app.maintenance.MaintenanceRemoteImpl;
import app.maintenance.MaintenanceView;
import app.presenter.BaseMapSubmitApi;
import app.presenter.ReferenceNumberLoader;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * This one object is the callback target for several presenters and loaders, so responses to
 * different requests arrive in separately named methods.
 */
public class ChooseMaintenanceRelatedIdActivity
        extends BaseActivity
        implements OnItemClickListener, MaintenanceView,
        WbStatusView, CodeMasterView, BaseMapSubmitApi.BaseMapSubmitCallback, ReferenceNumberLoader.ReferenceNumberCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.rv_maintenance_status)
    public RecyclerView rvMaintenanceStatus;
    @BindView(R.id.rv_maintenance_orders)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.srl_maintenance_orders)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;

    public ChooseMaintenanceRelatedIdAdapter orderAdapter;
    /**
     * Page number of the next request: reset to 1 by a refresh and raised by one for each
     * load-more.
     */
    public int page = 1;
    /**
     * Tells onSuccess34 whether the response replaces the list (true) or is appended to it
     * (false).
     */
    public boolean refresh = false;

    public StatusTabAdapter_wrapContent statusTabAdapter;
    public ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
    /**
     * Stays null until showWbStatus fills it.
     */
    public List<String> statusValues;
    /**
     * Fault type values sent with each order request. Null until the filter panel reports a
     * selection, and an empty array when the selection is the all entry alone or nothing.
     */
    public String[] faultTypes;
    /**
     * Sort direction sent with the request. It starts as desc, and an empty value means no
     * direction is sent.
     */
    public String order="desc";

    public WbStatusPresenter codeMasterPresenter;

    /**
     * The code presenter is shared by more than one request, so this tells showCodeMasterDetail which
     * request the response belongs to.
     */
    public String currentCodeType = "";

    public CodeMasterPresenter codeDetailPresenter;
    public ArrayList<CodeMasterDetailBean> faultTypeList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> timeOrderList = new ArrayList<>();

    /**
     * List handed to orderAdapter when it is created; it is cleared on a refresh before the new
     * page is set.
     */
    public List<GetReferenceNumberResponse.ReferenceNumber> orders = new ArrayList<>();
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    public ReferenceNumberLoader orderPresenter;

    /**
     * Copied from the INOUT_FLAG extra. The value in selects the in wording of the title; any
     * other value gives the out wording.
     */
    public String inoutFlag = "";
    /**
     * Copied from the INOUT_TYPE extra and sent as the search flag of every order request.
     */
    public String inoutType="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_maintenance_related_id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);

        // initRecyclerView must run before initLoadMore, because initLoadMore uses orderAdapter,
        // which initRecyclerView creates.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();

        //加载状态列表
        loadMaintenanceCodes();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner at once; onSuccess34, onFail and onFailure36 hide it again.
        mSwipeRefreshLayout.setRefreshing(true);
        // Fault types are fetched again on every resume, and their arrival in showCodeMasterDetail
        // also starts the repair priority request.
        loadFaultTypes();

        refreshFirstPage();
    }


    @Override
    public void initData() {
        // Each extra is copied only when present, so a missing extra leaves its field as an empty
        // string.
        if (getIntent().getStringExtra("INOUT_TYPE")!=null){
            inoutType = getIntent().getStringExtra("INOUT_TYPE");
        }
        if (getIntent().getStringExtra("INOUT_FLAG")!=null){
            inoutFlag = getIntent().getStringExtra("INOUT_FLAG");
        }
        // setupTitle reads inoutFlag, so it has to run after the extras are copied.
        setupTitle();
        CodeMasterDetailBean codeMasterDetailBean;
        codeMasterDetailBean = new CodeMasterDetailBean();
        // Fixed time-order options: an all entry, ascending and descending. The value of the
        // picked option becomes the order field.
        codeMasterDetailBean.setLabel(getResources().getString(R.string.order_generation_time_all));
        codeMasterDetailBean.setValue(Keys.tempAll1Key);
        timeOrderList.add(codeMasterDetailBean);
        codeMasterDetailBean = new CodeMasterDetailBean();
        codeMasterDetailBean.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        codeMasterDetailBean.setValue(Keys.ascKey);
        timeOrderList.add(codeMasterDetailBean);
        codeMasterDetailBean = new CodeMasterDetailBean();
        codeMasterDetailBean.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        codeMasterDetailBean.setValue(Keys.descKey);
        timeOrderList.add(codeMasterDetailBean);
        // Group order matters: time order is group 0 and fault type is group 1. showCodeMasterDetail
        // updates group 1.
        filterOptions.add(timeOrderList);
        filterOptions.add(faultTypeList);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> currentItems, List<CodeMasterDetailBean> standardItems,
                                           List<CodeMasterDetailBean> reimbursementItems, List<CodeMasterDetailBean> accidentItems) {
                // currentItems is read as the time-order pick. Its first value becomes order
                // unless it is the all key; the all key clears order so that no direction is sent.
                if (currentItems!=null&&currentItems.size()>0&&
                        !Keys.tempAll1Key.equals(currentItems.get(0).getValue())){
                    order = currentItems.get(0).getValue();
                }else {
                    order = "";
                }
                if (standardItems!=null&&standardItems.size()>0){
                    // standardItems is read as the fault-type pick. When its first entry is one of
                    // the all keys, the entries after it are the chosen types: [all, F1, F2] gives
                    // {F1, F2}, and [all] alone gives an empty array. Otherwise only the first
                    // value is used, so [F3] gives {F3}.
                    if (Keys.tempAll1Key.equals(standardItems.get(0).getValue())||Keys.tempAll2Key.equals(standardItems.get(0).getValue())||Keys.tempAll3Key.equals(standardItems.get(0).getValue())||
                            Keys.tempAll4Key.equals(standardItems.get(0).getValue())){
                        if (standardItems.size() > 1) {
                            faultTypes = new String[standardItems.size() - 1];
                            for (int i = 1; i < standardItems.size(); i++) {
                                faultTypes[i - 1] = standardItems.get(i).getValue();
                            }
                        }else {
                            faultTypes = new String[0];
                        }
                    }else {
                        faultTypes = new String[]{standardItems.get(0).getValue()};
                    }
                }else {
                    faultTypes = new String[0];
                }
                // Any change in the panel reloads from page 1 with the new filters.
                mSwipeRefreshLayout.setRefreshing(true);
                refreshFirstPage();

            }

            @Override
            public void onItemClicked() {

            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initPresenters() {
        new MaintenancePresenter(this, this, new MaintenanceRemoteImpl());
        codeMasterPresenter = new WbStatusPresenter(this, this, new WbStatusRequest());
        codeDetailPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        new BaseMapSubmitApi();
        orderPresenter = new ReferenceNumberLoader();
    }

    @Override
    public void setupTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        // The right button gets a search icon but stays hidden, and onViewClicked gives it no
        // action.
        mIbTitleRight.setVisibility(View.GONE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);

        if ("in".equals(inoutFlag)){
            mTvTitle.setText(String.format(getString(R.string.in_out_related_id),getString(R.string.in)));
        }else {
            mTvTitle.setText(String.format(getString(R.string.in_out_related_id),getString(R.string.out)));
        }
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // ClickFilter drops taps that come too quickly after an earlier one; this is on top of the
        // debouncing in the view binding.
        if (ClickFilter.isFastClick()) {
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning RESULT_OK triggers a reload; any other result is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // 返回成功后刷新列表
                refreshFirstPage();
            }
        }
    }


    /**
     * 加载维修状态列表
     */
    public final void loadMaintenanceCodes() {
        // The response arrives in showWbStatus, which then loads page 1.
        mSwipeRefreshLayout.setRefreshing(true);
        HashMap<String, String> queryMap = RequestParamFactory.getInstance().fromParams("maintenance");
        codeMasterPresenter.loadStatusList(queryMap);
    }

    public final void loadFaultTypes() {
        // Must be set before loadCodes, because showCodeMasterDetail treats the response as fault
        // types only while this value is FAULT_TYPE.
        currentCodeType = "FAULT_TYPE";
        HashMap<String, String> queryMap = RequestParamFactory.getInstance().faultTypeParams();
        codeDetailPresenter.loadCodes(queryMap);
    }

    public final void loadRepairPriorities() {
        // Switching currentCodeType away from FAULT_TYPE makes showCodeMasterDetail ignore this
        // response, so the two loads do not call each other in a loop.
        currentCodeType = "REPAIR_PRIOR";
        HashMap<String, String> queryMap = RequestParamFactory.getInstance().repairPriorParams();
        codeDetailPresenter.loadCodes(queryMap);
    }

    /**
     * 初始化单据列表和状态标签列表
     */
    public final void initRecyclerView() {
        LinearLayoutManager rvLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(rvLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        // The adapter is built around orders and reports taps to this activity's onItemClick.
        orderAdapter = new ChooseMaintenanceRelatedIdAdapter(this, orders);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this);


        LinearLayoutManager commonLayoutManager = new LinearLayoutManager(this);
        commonLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMaintenanceStatus.setLayoutManager(commonLayoutManager);
        statusTabAdapter = new StatusTabAdapter_wrapContent(this);
        rvMaintenanceStatus.setAdapter(statusTabAdapter);
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position 0 is the "all status" tab that showWbStatus inserts.
                for (int i = 0; i < statusList.size(); i++) {
                    WbStatusInfoBean beans = statusList.get(i);
                    if (i == position) {
                        beans.setSelect(true);
                    } else {
                        beans.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();
                // statusValues is emptied and rebuilt. The all tab at position 0 collects every
                // real status after it; any other tab adds only its own value, so tapping position
                // 2 sends just the value of statusList.get(2).
                statusValues.clear();
                if (position==0) {
                    for (int i = 1; i < statusList.size(); i++) {
                        statusValues.add(statusList.get(i).getValue());
                    }
                } else {
                    statusValues.add(statusList.get(position).getValue());
                }
                mSwipeRefreshLayout.setRefreshing(true);
                refreshFirstPage();
            }
        });
    }

    /**
     * 初始化BaseRecyclerViewAdapterHelper的上拉加载更多
     */
    public final void initLoadMore() {
        // Reaching the end of the list calls loadNextPage. Because of
        // setEnableLoadMoreIfNotFullPage(false), this does not fire when the first page does not
        // fill the screen.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 下拉刷新设置
     */
    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // A pull-down reloads page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshFirstPage());
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // The page number goes up before the request, and setting refresh to false makes
        // onSuccess34 append the rows.
        page++;
        refresh = false;
        requestOrderList();
    }


    /**
     * 刷新重置变量
     */
    public final void refreshFirstPage() {
        // Load-more is switched off while page 1 loads, so a scroll cannot request a later page at
        // the same time. onSuccess34, onFail and onFailure36 switch it back on.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        refresh = true;
        requestOrderList();
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The adapter item is cast to ReferenceNumber, the element type of the order list.
        GetReferenceNumberResponse.ReferenceNumber order = (GetReferenceNumberResponse.ReferenceNumber) adapter.getItem(position);
        Intent intent = new Intent();
        // The starting activity receives the maintenance id under RELATED_ID together with
        // RESULT_OK.
        intent.putExtra("RELATED_ID",order.getMaintenance_id());
        setResult(RESULT_OK,intent);
        finish();

    }
    /**
     * 请求维修单列表
     */
    public final void requestOrderList() {
        GetReferenceNumberRequest getReferenceNumberRequest = new GetReferenceNumberRequest();
        GetReferenceNumberRequest.SearchInfo searchInfo = new GetReferenceNumberRequest.SearchInfo();
        // The filters come from the fields set by the status tabs and the filter panel, passed as
        // they stand.
        searchInfo.setStatus(statusValues);
        searchInfo.setFault_type(faultTypes);
        searchInfo.setFlag(inoutType);
        getReferenceNumberRequest.setSearch_info(searchInfo);
        // The page size must match the 20 checked in onSuccess34 to detect the last page.
        getReferenceNumberRequest.setSize(20);
        getReferenceNumberRequest.setPage(page);
        // An empty order, set when the all time entry is picked, leaves the direction unset in the
        // request.
        if (!TextUtils.isEmpty(order)) {
            getReferenceNumberRequest.setOrder(order);
        }
        // The sort key is always fault_time; only the direction changes.
        getReferenceNumberRequest.setOrder_key("fault_time");
        // This activity is passed both as the context and as the callback for the response.
        orderPresenter.load(this,getReferenceNumberRequest,this);
    }


    @Override
    public <T> void showHandle(T model) {
        // After a status change, the list is reloaded from page 1.
        ToastHelper.showTextToast(this, "修理状态切换成功");
        refreshFirstPage();
    }

    @Override
    public <T> void onSuccess(T model) {
        // The loading dialog is closed before the reload starts.
        LoadingDialog.dismissLoading();
        refreshFirstPage();
    }

    @Override
    public <T> void onFailure(T model) {
        LoadingDialog.dismissLoading();
        // A failure with a body shows its message; a null model only closes the dialog.
        if (model != null) {
            BaseBean bean = (BaseBean) model;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void showApproveList(T model) {

    }

    @Override
    public <T> void showWbStatus(T model) {
        statusList = (ArrayList<WbStatusInfoBean>) model;
        // statusValues is filled before the all tab is inserted, so it starts with every real
        // status value, which is the same set the all tab selects.
        statusValues = new ArrayList<>();
        for (int i = 0; i < statusList.size(); i++) {
            statusValues.add(statusList.get(i).getValue());
        }
        WbStatusInfoBean allStatusBean = new WbStatusInfoBean(getResources().getString(R.string.all_status), "ALL_STATUS", true, true);
        // Inserting at index 0 is what makes position 0 the all tab in the tab click handler.
        statusList.add(0, allStatusBean);
        statusTabAdapter.setList(statusList);
        refreshFirstPage();

    }

    @Override
    public <T> void showCodeMasterDetail(T model) {
        // Responses that arrive while currentCodeType holds anything else, such as REPAIR_PRIOR,
        // are ignored.
        if ("FAULT_TYPE".equals(currentCodeType)) {
            faultTypeList = (ArrayList<CodeMasterDetailBean>) model;

            CodeMasterUtil.addAllOption(faultTypeList);
            // The adjusted list replaces group 1, the fault-type group, of the filter panel.
            sfv.updateGroup(faultTypeList,1);

            loadRepairPriorities();
        }
    }

    @Override
    public <T> void onFailure36(T model) {
        // Hides the spinner, re-enables load-more and marks the load as failed, then shows the
        // server message if there is one.
        mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        orderAdapter.getLoadMoreModule().loadMoreFail();

        if (model != null) {
            BaseBean bean = (BaseBean) model;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void onFail(T model) {
        // Same handling as onFailure36: the list's loading state is undone and any message is
        // shown.
        mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        orderAdapter.getLoadMoreModule().loadMoreFail();

        if (model != null) {
            BaseBean bean = (BaseBean) model;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void onSuccess34(T model) {
        mSwipeRefreshLayout.setRefreshing(false);
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // Both views are reset to the normal list state first; the empty-response branches below
        // switch them the other way.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);


        if (model != null) {
            GetReferenceNumberResponse response = (GetReferenceNumberResponse) model;
            if (refresh) { // 刷新列表
                // A refresh with no rows empties the adapter and swaps the list for the empty
                // layout. It returns before the load-more end or complete state is set.
                if (response.getDataList() == null || response.getDataList().size() <= 0) {
                    // 当列表无数据时显示无数据提示视图
                    orderAdapter.setList((Collection) null);
                    orderAdapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);

                    return;
                }

                // orders is cleared and the adapter notified before the new page replaces the
                // data.
                orders.clear();
                orderAdapter.notifyDataSetChanged(); // 清空列表
                orderAdapter.setList(response.getDataList());
            } else { // 加载下一页
                // Later pages are appended after the rows already shown.
                orderAdapter.addData(response.getDataList());
            }
            // 判断是否所有数据已经加载完毕
            if (response.getDataList().size() < 20) {
                // A page with fewer than 20 rows is the last one. With 45 orders, pages of 20, 20
                // and 5 arrive, and the third ends loading; a full page of 20 lets another
                // load-more run.
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // 当列表无数据时显示无数据提示视图
            orderAdapter.setList((Collection) null);
            // A null response is handled like an empty refresh: the adapter is cleared and the
            // empty layout is shown.
            orderAdapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);

        }
    }
}
