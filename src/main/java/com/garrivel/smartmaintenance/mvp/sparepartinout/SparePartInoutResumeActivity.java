/*
 * Lists spare-part stock in/out history records page by page, filtered by time order, warehouse
 * and extra criteria chosen on a separate screen. The filter state lives in the activity's string
 * fields. Every path that changes it ends in reloadFirstPage or loadMore, which set page and
 * isReload before loadData builds one request from all fields. The StockInoutResumeApi callback
 * then replaces the list when isReload is true or appends to it otherwise, and sets the load-more
 * state from the page size of 20. Warehouse options arrive separately through onSuccess26 and are
 * pushed into the filter bar on every resume.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.SparePartInoutResumeAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.StockInoutResumeResponse;
import com.garrivel.smartmaintenance.bean.request.StockInOutHistoryRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceInoutResumeDetailActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.CodeMasterDetailRequester;
import app.presenter.StockInoutResumeApi;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 备件出入库履历
 *
 */
public class SparePartInoutResumeActivity extends BaseActivity implements OnItemClickListener, CodeMasterDetailRequester.WarehouseCallback, StockInoutResumeApi.StockInoutResumeCallback {
    /**
     * Sends list requests; their results come back to this activity's onSuccess or onFailure.
     */
    public StockInoutResumeApi inoutPresenter;
    /**
     * Fetches the warehouse options, which are delivered to onSuccess26.
     */
    public CodeMasterDetailRequester masterDataPresenter;
    public SparePartInoutResumeAdapter adapter;
    /**
     * 1-based page number sent with each request; reset to 1 on reload and incremented before each
     * load-more request.
     */
    public int page = 1;
    /**
     * Tells onSuccess whether the response replaces the list (true) or is appended to it (false);
     * set just before each request is sent.
     */
    public boolean isReload = false;
    /**
     * In/out flag from the launching intent, sent as inout_flag and passed on to the search,
     * search-more and detail screens.
     */
    public String inoutType = "";
    /**
     * Not changed by this screen, so every request sends it as an empty string.
     */
    public String inoutId = "";
    public String warehouseId = "";
    /**
     * Starts as "desc", so requests sent before any time-order choice carry that order; choosing
     * the "all" entry sets it empty, and loadData then leaves the order unset.
     */
    public String order = "desc";
    /**
     * These four are set only from the search-more result in onActivityResult; an empty value
     * means that criterion is not applied.
     */
    public String startTime = "";
    public String endTime = "";
    public String operatePerson = "";
    public String searchInoutType = "";
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.rv_maintenance_resume)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_maintenance_resume)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;
    /**
     * Starts empty; onSuccess26 replaces it with the fetched options.
     */
    public ArrayList<CodeMasterDetailBean> warehouses = new ArrayList<>();
    /**
     * Built once in initData with three fixed entries: all, oldest first, newest first.
     */
    public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();
    public List<StockInoutResumeResponse.StockInoutResumeInfo> resumeList = new ArrayList<>();
    /**
     * One option list per filter-bar group; the third entry is null because the "more" group has
     * no option list of its own.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_inout_resume;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The title is set only when the extra is present; otherwise the layout's own title stays.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        // getStringExtra returns null when the extra is absent, so inoutType can be null rather
        // than empty.
        inoutType = intent.getStringExtra("INOUT_TYPE");
        //时间排序数据
        CodeMasterDetailBean all = new CodeMasterDetailBean();
        all.setLabel(getResources().getString(R.string.order_generation_time_all));
        all.setValue(Keys.tempAll1Key);
        timeOptions.add(all);

        CodeMasterDetailBean order1 = new CodeMasterDetailBean();
        order1.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        order1.setValue(Keys.ascKey);
        timeOptions.add(order1);

        CodeMasterDetailBean order2 = new CodeMasterDetailBean();
        order2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        order2.setValue(Keys.descKey);
        timeOptions.add(order2);

        // Group positions matter: 0 is time order, 1 is warehouses (onSuccess26 updates index
        // 1), 2 is the "more" entry. filterTitles must stay in the same order.
        filterOptions.add(timeOptions);
        filterOptions.add(warehouses);
        //更多筛选项
        filterOptions.add(null);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
        filterTitles.add(getResources().getString(R.string.search_more));

        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> firstGroup, List<CodeMasterDetailBean> secondGroup, List<CodeMasterDetailBean> thirdGroup, List<CodeMasterDetailBean> fourthGroup) {
                if (firstGroup != null && firstGroup.size() > 0 && !Keys.tempAll1Key.equals(firstGroup.get(0).getValue())) {
                    order = firstGroup.get(0).getValue();
                } else {
                    order = "";
                }
                // Any of the four tempAll keys counts as "no warehouse", so whichever all-entry
                // the warehouse list carries clears the filter.
                if (secondGroup != null && secondGroup.size() > 0 && !Keys.tempAll1Key.equals(secondGroup.get(0).getValue())
                        && !Keys.tempAll2Key.equals(secondGroup.get(0).getValue()) && !Keys.tempAll3Key.equals(secondGroup.get(0).getValue())
                        && !Keys.tempAll4Key.equals(secondGroup.get(0).getValue())) {
                    warehouseId = secondGroup.get(0).getValue();
                } else {
                    warehouseId = "";
                }
                reloadFirstPage();
            }

            @Override
            public void onItemClicked() {
                Intent intent1 = new Intent(SparePartInoutResumeActivity.this, SparePartInoutResumeSearchMoreActivity.class);
                intent1.putExtra("INOUT_TYPE", inoutType);
                intent1.putExtra("SEARCH_MORE_START_TIME", startTime);
                intent1.putExtra("SEARCH_MORE_END_TIME", endTime);
                intent1.putExtra("SEARCH_MORE_OPERATE_PERSON", operatePerson);
                intent1.putExtra("SEARCH_MORE_INOUT_TYPE", searchInoutType);
                startActivityForResult(intent1, 1001);
            }
        });
    }

    @Override
    public void initPresenter() {
        inoutPresenter = new StockInoutResumeApi();
        masterDataPresenter = new CodeMasterDetailRequester();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            startTime = data.getStringExtra("SEARCH_MORE_START_TIME");
            endTime = data.getStringExtra("SEARCH_MORE_END_TIME");
            operatePerson = data.getStringExtra("SEARCH_MORE_OPERATE_PERSON");
            searchInoutType = data.getStringExtra("SEARCH_MORE_INOUT_TYPE");
            if (TextUtils.isEmpty(startTime)
                    && TextUtils.isEmpty(endTime)
                    && TextUtils.isEmpty(operatePerson)
                    && TextUtils.isEmpty(searchInoutType)) {
                sfv.setMoreViewSelected(false);
            } else {
                sfv.setMoreViewSelected(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity((Activity) this);
        // The spinner shows until the first onSuccess or onFailure stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        // The adapter must exist before initLoadMore configures its load-more module and before
        // any callback touches it.
        initRecyclerView();
        initRefresh();
        initLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs on first show and on every return, so warehouse options are fetched again and page
        // 1 is reloaded each time, including after the search-more screen returns.
        super.onResume();
        loadFilterOptions();
        reloadFirstPage();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // Ignores a tap when isFastClick reports it too soon after the previous one, so a double
        // tap does not open two screens.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // Opens the number search screen with the same in/out flag; no result comes back
                // from it.
                Intent intent = new Intent(this, SparePartInoutResumeSearchActivity.class);
                intent.putExtra("INOUT_TYPE", inoutType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public final void loadFilterOptions() {
        // Sends an empty parameter map; the options arrive in onSuccess26.
        masterDataPresenter.request(this, new HashMap<>(), this);
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The adapter receives resumeList, which onSuccess clears on reload, and the in/out flag.
        adapter = new SparePartInoutResumeAdapter(this, resumeList, inoutType);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public final void initLoadMore() {
        // Auto load-more calls loadMore when the list reaches its end; with not-full-page loading
        // off, a first page shorter than the screen does not trigger page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull to refresh starts over at page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadFirstPage());
    }

    public final void loadMore() {
        // Example: after a reload page is 1, the first scroll to the end requests page 2 and the
        // next one page 3.
        page++;
        isReload = false;
        loadData();
    }

    public final void reloadFirstPage() {
        // Load-more stays off while page 1 is loading, so a scroll cannot send a next-page request
        // in between; onSuccess and onFailure turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isReload = true;
        loadData();
    }

    public final void loadData() {
        // All filter fields are read here, at send time, so any change made before this call is
        // included.
        StockInOutHistoryRequest inoutHistoryRequest = new StockInOutHistoryRequest();
        StockInOutHistoryRequest.SearchInfo searchInfo = new StockInOutHistoryRequest.SearchInfo();
        searchInfo.setInout_flag(inoutType);
        searchInfo.setWarehouse_id(warehouseId);
        searchInfo.setInout_id(inoutId);
        searchInfo.setStart_time(startTime);
        searchInfo.setEnd_time(endTime);
        searchInfo.setUser_id(operatePerson);
        searchInfo.setInout_type(searchInoutType);
        inoutHistoryRequest.setSearch_info(searchInfo);
        // Page size 20; onSuccess compares the returned row count with the same 20 to decide
        // whether more pages exist.
        inoutHistoryRequest.setSize(20);
        inoutHistoryRequest.setPage(page);
        // An empty order means "all" was picked, and the order is then left out of the request.
        if (!TextUtils.isEmpty(order)) {
            inoutHistoryRequest.setOrder(order);
        }
        inoutPresenter.submitStockInoutResume(this, inoutHistoryRequest, this);
    }

    @Override
    public <T> void onFailure28(T data) {

    }

    @Override
    public <T> void onFailure(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onSuccess(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            StockInoutResumeResponse stockInoutResumeResponse = (StockInoutResumeResponse) data;
            if (isReload) {
                if (stockInoutResumeResponse.getDataList() == null || stockInoutResumeResponse.getDataList().size() <= 0) {
                    adapter.setList((Collection<? extends StockInoutResumeResponse.StockInoutResumeInfo>) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                } else {
                    resumeList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(stockInoutResumeResponse.getDataList());
                }
            } else {
                adapter.addData(stockInoutResumeResponse.getDataList());
            }
            // Example: 20 rows means another page may exist, so load-more stays active; 7 rows
            // means this was the last page, so load-more ends.
            if (stockInoutResumeResponse.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null response clears the list and shows the empty view in either mode.
            adapter.setList((Collection<? extends StockInoutResumeResponse.StockInoutResumeInfo>) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The detail screen gets the row's inout id, this list's in/out flag and a key naming this
        // list as the caller.
        StockInoutResumeResponse.StockInoutResumeInfo info = (StockInoutResumeResponse.StockInoutResumeInfo) baseQuickAdapter.getItem(i);
        Intent intent = new Intent(mContext, DeviceInoutResumeDetailActivity.class);
        intent.putExtra("INOUT_ID", info.getInout_id());
        intent.putExtra("INOUT_FLAG", inoutType);
        intent.putExtra("ACTIVITY_KEY", "SPARE_PART_INOUT_RESUME");
        startActivity(intent);
    }

    @Override
    public <T> void onSuccess26(T data) {
        // Casts the result to a list, passes it through CodeMasterUtil.addAllOption and places it
        // in filter group 1, the warehouse group.
        warehouses = (ArrayList<CodeMasterDetailBean>) data;
        CodeMasterUtil.addAllOption(warehouses);
        sfv.updateGroup(warehouses, 1);
    }
}
