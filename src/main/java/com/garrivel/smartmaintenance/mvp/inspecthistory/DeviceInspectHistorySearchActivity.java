/*
 * Searches one device's finished inspection records by keyword, page by page. reloadFromFirstPage
 * and loadNextPage set page and refreshing, requestList builds the request from keyword, deviceId
 * and page, and the requester's callbacks either replace or append rows. A text watcher keeps
 * keyword equal to the typed text. A submitted query or a cleared box starts a reload. Nothing is
 * requested in onCreate, so the list stays empty until a submit, a cleared box or a
 * pull-to-refresh.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DeviceInspectHistoryAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.presenter.InspectListRequester;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 设备点检记录搜索界面
 */
public class DeviceInspectHistorySearchActivity extends BaseActivity implements OnItemClickListener, InspectListRequester.ListCallback, SearchView.OnQueryTextListener {
    //设备点检记录列表
    @BindView(R.id.rv_repair_records)
    public RecyclerView rvRepairRecords;
    //刷新
    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    // 空View
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    //搜索框
    @BindView(R.id.sv)
    public SearchView mSvDeviceList;
    //搜索文本框
    public EditText searchEditText;

    /**
     * 1-based page number, reset by reloadFromFirstPage and incremented by loadNextPage.
     */
    public int page = 1;
    /**
     * True for a first-page reload, which makes onSuccess22 replace the rows; false for an
     * appended page.
     */
    public boolean refreshing;
    /**
     * Sent as search_key. It is updated on every edit as well as on submit, so a pull-to-refresh
     * uses whatever text is in the box.
     */
    public String keyword = "";
    /**
     * Read from the launching intent and sent as the only device_id of each request.
     */
    public String deviceId;
    public DeviceInspectHistoryAdapter adapter;

    /**
     * The same list instance is shared with the adapter and cleared before refreshed results are
     * shown.
     */
    public List<InspectDetailForList> searchResults = new ArrayList<>();
    //点检信息请求器
    public InspectListRequester presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void initData() {
        if (getIntent().getStringExtra("INTENT_KEY_DEVICE_ID") != null)
            deviceId = getIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
    }

    @Override
    public void initPresenter() {
        presenter = new InspectListRequester();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(this);
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        initSearchView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchEditText is set in initSearchView, which onCreate calls, so it is available here.
        // Dropping focus and hiding the keyboard keeps the keyboard from staying open over the
        // next screen.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layoutManager);
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new DeviceInspectHistoryAdapter(this, searchResults);
        rvRepairRecords.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化SwipeRefresh
     */
    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadFromFirstPage);
    }

    /**
     * 初始化上拉加载更多
     */
    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage); //上拉加载更多
        adapter.getLoadMoreModule().setAutoLoadMore(true);  //自动加载更多
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);  //数据不满一屏时不自动加载更多
    }

    /**
     * 初始化SearchView
     */
    public final void initSearchView() {
        // search_src_text is the id of the text field inside the appcompat SearchView, so it can
        // be styled and watched directly.
        searchEditText = (EditText) mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        // 设置最大搜索限制位数为 50
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // Only afterTextChanged does anything: it copies the full text into keyword without
        // starting a request.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable string) {
                keyword = string.toString();
            }
        });
        //去掉背景
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);
        mSvDeviceList.setQueryHint(getString(R.string.hint_inspect_num_plan_name));
        // Query submit and text change go to onQueryTextSubmit and onQueryTextChange below.
        mSvDeviceList.setOnQueryTextListener(DeviceInspectHistorySearchActivity.this);
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        page++;
        refreshing = false;
        requestList();
    }

    /**
     * 加载第一页
     */
    public final void reloadFromFirstPage() {
        // The spinner starts and load-more is turned off until a callback turns it back on, so
        // scrolling cannot request a next page during the reload.
        mSwipeRefreshLayout.setRefreshing(true);
        adapter.getLoadMoreModule().setEnableLoadMore(false);//禁用上拉加载更多
        page = 1;
        refreshing = true;
        requestList();
    }

    /**
     * 请求列表数据
     */
    public final void requestList() {
        InspectListRequest request = new InspectListRequest();
        InspectListRequest.SearchInfo searchInfo = new InspectListRequest.SearchInfo();
        // Same fixed status value as the history screen. Unlike that screen, no result filter or
        // sort order is sent.
        searchInfo.setInspect_status(new String[]{"4"});//点检状态
        searchInfo.setSearch_key(keyword);
        // device_id is always sent, with deviceId as its only element.
        searchInfo.setDevice_id(new String[]{deviceId});
        request.setSearch_info(searchInfo);
        // Page size 20; onSuccess22 uses the same 20 to decide whether more pages exist.
        request.setSize(20);   //每页显示数
        request.setPage(page);  //第几页，根据上拉加载更多递增
        presenter.requestList(this, request, this);
    }

    /******************************************************************************************
     *                                   Override methods
     ******************************************************************************************/

    @Override
    public <T> void onSuccess22(T data) {
        // 完成刷新
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);//启用上拉加载更多
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            InspectListResponse response = (InspectListResponse) data;
            // 刷新时没有数据则显示空View
            if (!refreshing || (response.getDataList() != null && response.getDataList().size() > 0)) {
                if (refreshing) {
                    searchResults.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(response.getDataList());
                } else {
                    adapter.addData(response.getDataList());
                }
                // Fewer than 20 rows ends paging with loadMoreEnd. A full page of 20 calls
                // loadMoreComplete so the next scroll can load more.
                if (response.getDataList().size() < 20) {
                    adapter.getLoadMoreModule().loadMoreEnd();//数据全部加载完毕
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();//成功获取更多数据
                }
                return;
            }
        }
        // The adapter is emptied and the empty layout replaces the refresh container.
        adapter.setList((Collection<InspectDetailForList>) null);
        adapter.setEmptyView(R.layout.layout_empty_view);
        //显示空View
        layoutEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);

    }

    @Override
    public <T> void onFailure24(T data) {
        // On failure the rows already shown stay. Load-more is re-enabled and marked failed, and
        // the server message is shown when one comes back.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);//启用上拉加载更多
        adapter.getLoadMoreModule().loadMoreFail();//加载更多失败
        if (data != null) {
            BaseBean responseModel = (BaseBean) data;
            ToastHelper.showTextToast(context, responseModel.message);
        }
    }

    /**
     * 跳转到点检历史详情
     *
     * @param adapter  Adapter
     * @param view     View
     * @param position Item 位置
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The tapped row is passed whole as the INSPECT_DETAIL extra to the detail screen.
        InspectDetailForList inspectDetail = (InspectDetailForList) adapter.getItem(position);
        Intent intent = new Intent(context, InspectHistoryDetailActivity.class);
        intent.putExtra("INSPECT_DETAIL", inspectDetail);
        startActivity(intent);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submitted query replaces keyword and restarts from page 1. Returning false leaves
        // SearchView's default submit handling in place.
        if (query != null) {
            keyword = query;
            reloadFromFirstPage();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the box acts here: it reloads page 1 with an empty keyword and hides the
        // keyboard. Other edits wait for a submit. Returning true marks the change as handled.
        if (newText.equals("")) {
            keyword = newText;
            reloadFromFirstPage();
            hideKeyboard(mSvDeviceList);
        }
        return true;
    }

    /**
     * The cancel button only closes this screen, after the same fast-click check.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish(); //取消
                break;
        }
    }
}
