/*
 * A search screen that loads a paged list of devices of a single maintenance type and opens a
 * device's details when a row is tapped. The type's display text comes in through the intent and
 * is mapped to a type code through Keys.wbTypes. The code and the current search text are sent to
 * a presenter page by page. The presenter calls back showDeviceList or onFail, which either
 * replace or extend the adapter's data. searchKey, page and isNewSearch are the shared state that
 * connects the triggers (submit, clear, pull-to-refresh, scroll-to-end) to how each result is
 * applied.
 */
package com.garrivel.smartmaintenance.mvp.devicelist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DeviceListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.DeviceListBean;
import com.garrivel.smartmaintenance.bean.DeviceListRequestBean;
import com.garrivel.smartmaintenance.bean.SearchInfoBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.devicedetail.DeviceDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.constant.Keys;
import devicelist.DeviceListListener;
import devicelist.DeviceListModel;
import devicelist.DeviceListPresenter;
import devicelist.DeviceListView;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.Collection;

/**
 * @description: 设备搜索页面
 */
public class DeviceListSearchActivity extends BaseActivity
        implements DeviceListView, SearchView.OnQueryTextListener, OnItemClickListener {

    @BindView(R.id.sv)
    public SearchView mSvDeviceList;

    @BindView(R.id.rv_device_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.srl_device_list)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The SearchView's internal text field, found by the AppCompat id in initSearchView so that it
     * can be styled and given a length limit.
     */
    public EditText searchEditText;

    /**
     * Kept in step with every keystroke by the TextWatcher, so refresh and load-more use whatever
     * is typed even if it was never submitted.
     */
    public String searchKey = "";

    /**
     * 1-based page number sent with every request; reset to 1 by refreshData and incremented by
     * loadMore.
     */
    public int page = 1;

    public DeviceListListener presenter;

    public String wbType;

    public String maintenanceTypeText;

    public DeviceListAdapter adapter;

    /**
     * Decides how showDeviceList applies a result: true replaces the list, false appends to it.
     */
    public boolean isNewSearch = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list_search;
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {
        maintenanceTypeText = getIntent().getStringExtra("INTENT_KEY_MAINTENANCE_TYPE_TXT");
        // 根据巡更类型中文获取巡更类型代码
        for (WbTypeInfo wbTypeInfo : Keys.wbTypes) {
            // There is no break, so if several type names contain the text, the last matching
            // entry wins; if none match, wbType stays null and is sent as null.
            if (wbTypeInfo.getTypeName().contains(maintenanceTypeText)) {
                wbType = wbTypeInfo.getWbType();
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DeviceListPresenter(this, this, new DeviceListModel());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(this);
        // initRecyclerView must run before initLoadMore, because it creates the adapter whose
        // load-more module is configured there.
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initSearchView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Only the cancel view is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the maintenance type text, so maintenanceTypeText must already be
        // set when this runs.
        adapter = new DeviceListAdapter(this, maintenanceTypeText);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter.setOnItemClickListener(this);
    }

    /**
     * 上拉加载更多监听
     */
    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, a first page too short to fill the screen does not trigger an automatic
        // request for page 2.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSearchView() {
        searchEditText = (EditText) mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14f);
        // Caps typed search text at 50 characters.
        searchEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                searchKey = s.toString();
            }
        });
        // Clearing these backgrounds removes the SearchView's default underline around the query
        // and submit areas.
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);
        mSvDeviceList.setQueryHint(String.format(getString(R.string.search_device_hint_splice), maintenanceTypeText));
        mSvDeviceList.setOnQueryTextListener(this);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshData());
    }

    public final void requestData() {
        DeviceListRequestBean deviceListRequestBean = new DeviceListRequestBean();
        deviceListRequestBean.setPage(page);
        // The page size of 20 must match the < 20 check in showDeviceList, which decides when
        // there are no more pages.
        deviceListRequestBean.setSize(20);
        deviceListRequestBean.setSearchKey(searchKey);
        SearchInfoBean searchInfoBean = new SearchInfoBean();
        searchInfoBean.setSearchKey(searchKey);
        searchInfoBean.setWbType(wbType);
        deviceListRequestBean.setSearchInfo(searchInfoBean);
        presenter.loadDeviceList(deviceListRequestBean);
    }

    public final void loadMore() {
        // Page is incremented before the request. For example, after page 1 has loaded, scrolling
        // to the end asks for page 2 and appends the rows.
        page++;
        isNewSearch = false;
        requestData();
    }

    public final void refreshData() {
        // Load-more is switched off while a refresh is in flight, so scrolling cannot start a page
        // request alongside the page-1 request; showDeviceList and onFail switch it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isNewSearch = true;
        requestData();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKey = query;
            refreshData();
        }
        // Returning false leaves the SearchView's own submit handling in place after the refresh.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the box reloads at once, with an empty key, and hides the keyboard; other
        // edits only update searchKey through the TextWatcher until the user submits.
        if (newText.equals("")) {
            searchKey = newText;
            refreshData();
            hideKeyboard(mSvDeviceList);
        }
        return true;
    }

    @Override
    public <T> void showDeviceList(T deviceListBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (deviceListBean != null) {
            DeviceListBean deviceList = (DeviceListBean) deviceListBean;
            // An empty new search clears the list, shows the empty layout and returns before the
            // load-more state is updated.
            if (isNewSearch) {
                if (deviceList.getDataList() == null || deviceList.getDataList().size() <= 0) {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                } else {
                    adapter.setList(deviceList.getDataList());
                }

            } else {
                adapter.addData(deviceList.getDataList());
            }
            // A short page marks the end. For example, 12 rows on page 3 calls loadMoreEnd and
            // stops further requests. A full page of 20 calls loadMoreComplete, so the next scroll
            // asks for page 4 even if it turns out empty.
            if (deviceList.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
                int currentPage = page;

            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null result is treated like an empty one and shows the empty layout.
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void onFail(T error) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Puts the load-more footer into its failed state. Page is not rolled back, so a failed
        // loadMore leaves page already advanced.
        adapter.getLoadMoreModule().loadMoreFail();
        if (error != null) {
            // Errors are expected to be BaseBean instances, and their message is shown as a toast.
            BaseBean baseError = (BaseBean) error;
            ToastHelper.show(mContext, baseError.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The tapped row's data is cast to DeviceDetailBean. Its id is passed on together with the
        // screen's type code, not a type taken from the row.
        openDeviceDetail(((DeviceDetailBean) adapter.getData().get(position)).getDeviceId(), wbType);
    }

    /**
     * 打开设备详情
     *
     * @param deviceId 设备id
     * @param wbType 点检类型码
     */
    public final void openDeviceDetail(String deviceId, String wbType) {
        Intent intent = new Intent(this, DeviceDetailActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_MAINTENANCE_TYPE", wbType);
        startActivity(intent);
    }
}
