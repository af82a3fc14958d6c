/*
 * Searches a device's maintenance history by order number and shows the results as a paged,
 * pull-to-refresh list. The device id and work-order type come from the launching intent, and the
 * search text is held in maintenanceId. Every request is built from deviceId, maintenanceId and
 * pageIndex. refreshData and loadNextPage set pageIndex and isRefresh before calling requestData,
 * and onSuccess reads isRefresh to decide whether to replace or append the rows. Each page is kept
 * twice, as typed rows in the adapter and as raw maps in detailMaps, so a tapped row can pass both
 * to the detail screen.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DeviceMaintenanceResumeAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DeviceMaintenanceResumeDetail;
import com.garrivel.smartmaintenance.bean.DeviceMaintenanceResumeResponse;
import com.garrivel.smartmaintenance.bean.request.DeviceMaintenanceResumeRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.presenter.DeviceMaintenanceResumeApi;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 维修履历搜索页面
 */
public class DeviceMaintenanceResumeSearchActivity extends BaseActivity implements OnItemClickListener, SearchView.OnQueryTextListener, DeviceMaintenanceResumeApi.DeviceMaintenanceResumeCallback {
    @BindView(R.id.sv)
    public SearchView mSvMaintenanceResume;
    @BindView(R.id.rv_maintenance_resume)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_maintenance_resume)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    /**
     * The SearchView's inner text field, looked up in initSearchView. onPause uses it, so it must
     * be set before the first pause.
     */
    public EditText searchEditText;

    /**
     * 1-based page number sent to the server. refreshData resets it to 1 and loadNextPage
     * increments it.
     */
    public int pageIndex = 1;
    /**
     * True while the pending request reloads page 1 and false for a next-page load. onSuccess uses
     * it to replace or append the rows.
     */
    public boolean isRefresh = false;
    public String deviceId = "";
    public String maintenanceType = "";// 工单类型
    /**
     * Order-number filter sent with each request. It follows the search box on every edit, so a
     * next-page load uses whatever text is in the box at that moment, submitted or not.
     */
    public String maintenanceId = "";
    public DeviceMaintenanceResumeApi presenter;
    public DeviceMaintenanceResumeAdapter resumeAdapter;

    //设备履历实体列表
    public List<DeviceMaintenanceResumeDetail> resumeDetails = new ArrayList<>();
    /**
     * Raw response rows kept in the same order as the adapter list, so index i in onItemClick
     * finds the map for the tapped row.
     */
    public List<HashMap> detailMaps = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_maintenance_resume_search;
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, and that null is then sent in the
        // request.
        deviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        maintenanceType = intent.getStringExtra("INTENT_KEY_MAINTENANCE_TYPE");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        presenter = new DeviceMaintenanceResumeApi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onItemClick uses to open the detail screen. A RESULT_OK return
        // reloads the list from page 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView(this);
        // initRecyclerView must run before initLoadMore, which reads the adapter it creates.
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initSearchView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus and hiding the keyboard keeps the soft keyboard from staying open while
        // another screen is in front.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        resumeAdapter = new DeviceMaintenanceResumeAdapter(this, resumeDetails);
        mRecyclerView.setAdapter(resumeAdapter);
        resumeAdapter.setOnItemClickListener(this);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));

        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshData());
    }

    public final void initSearchView() {
        // search_src_text is the id of the appcompat SearchView's own EditText. The field is
        // reached directly so it can be styled and its text watched.
        searchEditText = mSvMaintenanceResume.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        // Caps the order-number input at 50 characters.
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
                // Every edit updates the filter, but no request is sent here. Requests come only
                // from submit, clearing the box, pull-to-refresh, paging or a return from the
                // detail screen.
                maintenanceId = s.toString();
            }
        });

        // Removes the SearchView's default backgrounds from the query area and the submit area.
        mSvMaintenanceResume.findViewById(R.id.search_plate).setBackground(null);
        mSvMaintenanceResume.findViewById(R.id.submit_area).setBackground(null);
        mSvMaintenanceResume.setQueryHint(getString(R.string.maintenance_order_num));
        mSvMaintenanceResume.setOnQueryTextListener(this);
    }

    public final void initLoadMore() {
        resumeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        resumeAdapter.getLoadMoreModule().setAutoLoadMore(true); // 自动加载更多
        resumeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false); // 第一页未充满屏幕时不自动加载
    }

    public final void loadNextPage() {
        pageIndex += 1;
        isRefresh = false;
        requestData();
    }

    public final void refreshData() {
        // Load-more is off while page 1 loads, so scrolling cannot start a next-page request that
        // mixes with the reload. Both callbacks turn it back on.
        resumeAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        isRefresh = true;
        requestData();
    }

    public final void requestData() {
        DeviceMaintenanceResumeRequest request = new DeviceMaintenanceResumeRequest();
        DeviceMaintenanceResumeRequest.DeviceMaintenanceResumeSearchInfo searchInfo
                = new DeviceMaintenanceResumeRequest.DeviceMaintenanceResumeSearchInfo();
        searchInfo.setDevice_id(deviceId);
        searchInfo.setMaintenance_id(maintenanceId);
        request.setSearch_info(searchInfo);
        // The page size of 20 must match the "< 20" check in onSuccess that decides whether more
        // pages exist.
        request.setSize(20);
        request.setPage(pageIndex);
        // The activity is both the context and the callback, so the result arrives in onSuccess or
        // onFailure.
        presenter.resumeDeviceMaintenance(this, request, this);
    }

    @Override
    public <T> void onSuccess(T data) {
        // Stops the spinner and re-enables the load-more that refreshData turned off. The list is
        // shown by default and hidden again below if there is nothing to show.
        mSwipeRefreshLayout.setRefreshing(false);
        resumeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            HashMap hashMap = (HashMap) data;
            // fastjson turns the untyped map into the typed response by writing it to JSON and
            // parsing it back.
            DeviceMaintenanceResumeResponse resumeResponse = JSON.parseObject(JSON.toJSONString(hashMap), DeviceMaintenanceResumeResponse.class);
            if (hashMap.get("dataList") != null) {
                // The same rows as raw maps, kept alongside the typed list for the detail screen.
                List<HashMap> pageMaps = JSON.parseArray(JSON.toJSONString(hashMap.get("dataList")), HashMap.class);
                // 加载更多时追加, 与列表位置保持一致
                if (isRefresh) {
                    detailMaps = pageMaps;
                } else {
                    detailMaps.addAll(pageMaps);
                }
            }
            if (isRefresh) {
                if (resumeResponse.getDataList() != null && resumeResponse.getDataList().size() > 0) {
                    resumeDetails.clear();
                    resumeAdapter.notifyDataSetChanged();
                    // setList replaces the adapter data with this first page.
                    resumeAdapter.setList(resumeResponse.getDataList());
                } else {
                    // An empty or missing first page shows the empty layout instead of the list.
                    // It returns before the paging state below is touched.
                    resumeAdapter.setList(null);
                    resumeAdapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                resumeAdapter.addData(resumeResponse.getDataList());
            }
            // For 45 matching records, pages 1 and 2 return 20 rows each and call
            // loadMoreComplete. Page 3 returns 5 rows and calls loadMoreEnd, so no fourth request
            // is made.
            if (resumeResponse.getDataList().size() < 20) {
                // 完成加载并标记数据已全部加载完毕
                resumeAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // 完成加载并等待下次触发
                resumeAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null payload is handled like an empty result.
            resumeAdapter.setList((List<DeviceMaintenanceResumeDetail>) null);
            resumeAdapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onFailure(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        resumeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the load-more footer as failed and keeps the rows already listed.
        resumeAdapter.getLoadMoreModule().loadMoreFail();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            // Shows the server message when the failure carries a BaseBean.
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            default:
                DeviceMaintenanceResumeDetail detail = (DeviceMaintenanceResumeDetail) baseQuickAdapter.getItem(i);
                // Uses the adapter's index. This relies on detailMaps staying aligned with the
                // adapter list.
                HashMap detailMap = detailMaps.get(i);
                Intent intent = new Intent(context, DeviceMaintenanceResumeDetailActivity.class);
                intent.putExtra("RESUME_DETAIL", detail);
                intent.putExtra("RESUME_DETAIL_MAP", detailMap);
                intent.putExtra("wb_type", maintenanceType);
                // Request code 1 lets onActivityResult reload the list when the detail screen
                // returns RESULT_OK.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            maintenanceId = query;
            refreshData();
        }
        // Returning false lets the SearchView also run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the box sends a request here: the list reloads without an order-number
        // filter and the keyboard hides. Other typing waits for a submit.
        if (newText.equals("")) {
            maintenanceId = newText;
            refreshData();
            hideKeyboard(mSvMaintenanceResume);
        }
        return true;
    }
}
