/*
 * Shows a device's stock in/out records as a paged, pull-to-refresh list that can be filtered by
 * time order, warehouse and operator. initData reads the device id and builds the filter groups.
 * The SearchFilterView callback stores order and warehouseId and then calls refresh. refresh and
 * loadMore set page and isRefresh before calling requestResumeList, which sends the current filter
 * fields with a page size of 20. onSuccess uses isRefresh to decide whether to replace or append
 * rows. The warehouse group is filled later by onSuccess26, and the operator comes back from a
 * picker screen through onActivityResult with request code 11.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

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
import com.garrivel.smartmaintenance.adapter.DeviceInoutResumeAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.DeviceInoutResumeResponse;
import com.garrivel.smartmaintenance.bean.request.DeviceInoutResumeRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.constant.Keys;
import app.presenter.CodeMasterDetailRequester;
import app.presenter.DeviceInoutResumeApi;
import app.presenter.OperatorLoader;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is passed as the callback object to the list and warehouse requests, so their
 * results arrive in onSuccess/onFailure and onSuccess26/onFailure28.
 */
public class DeviceInoutResumeActivity extends BaseActivity implements OnItemClickListener, CodeMasterDetailRequester.WarehouseCallback,
        DeviceInoutResumeApi.DeviceInoutResumeCallback, OperatorLoader.OperatorCallback {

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
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;

    public DeviceInoutResumeAdapter adapter;
    public DeviceInoutResumeApi inoutPresenter;
    public CodeMasterDetailRequester warehousePresenter;

    /**
     * One-based page number: refresh resets it to 1 and loadMore increments it before sending, so
     * the first loadMore asks for page 2.
     */
    public int page = 1;
    /**
     * Read by onSuccess to choose between replacing the whole list (true) and appending the new
     * page (false).
     */
    public boolean isRefresh = false;

    public String deviceId = "";
    public String inoutId = "";
    /**
     * Starts as "desc"; the filter callback overwrites it with the chosen option's value, or ""
     * for the all option, in which case requestResumeList leaves the request order unset.
     */
    public String order = "desc";
    /**
     * Empty when no specific warehouse is selected; the value is sent in the search info either
     * way.
     */
    public String warehouseId = "";
    /**
     * Set only by the person picker result in onActivityResult, and handed back to the picker as
     * the SELECT extra when it is opened again.
     */
    public String userId = "";
    public ArrayList<CodeMasterDetailBean> timeOrderOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> warehouseOptions = new ArrayList<>();
    /**
     * Same list instance the adapter is built with in initRecyclerView; onSuccess clears it when a
     * refresh returns rows.
     */
    public List<DeviceInoutResumeResponse.DeviceInoutResumeInfo> resumeList = new ArrayList<>();
    /**
     * One inner list per filter group, by index; the operator slot holds null, and the operator is
     * chosen through onItemClicked, which opens a separate screen.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_inout_resume;
    }

    @Override
    public void initData() {
        Intent i = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is what
        // requestResumeList then sends as the device id.
        deviceId = i.getStringExtra("INTENT_KEY_DEVICE_ID");

        // The first time option carries Keys.tempAll1Key, which the selection callback turns into
        // an empty order, meaning no ordering is requested.
        CodeMasterDetailBean orderAllBean = new CodeMasterDetailBean();
        orderAllBean.setLabel(getResources().getString(R.string.order_generation_time_all));
        orderAllBean.setValue(Keys.tempAll1Key);
        timeOrderOptions.add(orderAllBean);
        CodeMasterDetailBean orderFarBean = new CodeMasterDetailBean();
        orderFarBean.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        orderFarBean.setValue(Keys.ascKey);
        timeOrderOptions.add(orderFarBean);
        CodeMasterDetailBean orderCloseBean = new CodeMasterDetailBean();
        orderCloseBean.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        orderCloseBean.setValue(Keys.descKey);
        timeOrderOptions.add(orderCloseBean);
        // Group order is fixed: 0 time order, 1 warehouse, 2 operator. filterTitles must be added
        // in the same order, and onSuccess26 relies on the warehouse group sitting at index
        // 1.
        filterOptions.add(timeOrderOptions);
        filterOptions.add(warehouseOptions);
        filterOptions.add(null);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
        filterTitles.add(getResources().getString(R.string.operate_user));
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> orderSelection, List<CodeMasterDetailBean> warehouseSelection,
                                           List<CodeMasterDetailBean> userSelection, List<CodeMasterDetailBean> otherSelection) {
                // Only the first selected item counts; choosing the all option, or selecting
                // nothing, clears order.
                if (null != orderSelection && orderSelection.size() > 0 && !Keys.tempAll1Key.equals(orderSelection.get(0).getValue())) {
                    order = orderSelection.get(0).getValue();
                } else {
                    order = "";
                }
                // Any of the four tempAll keys counts as "all warehouses" and clears warehouseId;
                // any other first value is used as the warehouse id.
                if (null != warehouseSelection && warehouseSelection.size() > 0 && !Keys.tempAll1Key.equals(warehouseSelection.get(0).getValue())
                        && !Keys.tempAll2Key.equals(warehouseSelection.get(0).getValue()) && !Keys.tempAll3Key.equals(warehouseSelection.get(0).getValue())
                        && !Keys.tempAll4Key.equals(warehouseSelection.get(0).getValue())) {
                    warehouseId = warehouseSelection.get(0).getValue();
                } else {
                    warehouseId = "";
                }
                // Every filter change reloads from page 1 with the new values.
                refresh();
            }

            @Override
            public void onItemClicked() {
                // Request code 11 sends the picker's result to the operator branch of
                // onActivityResult.
                Intent intent = new Intent(DeviceInoutResumeActivity.this, MaintenancePersonListActivity.class);
                intent.putExtra("FROM", "inoutresume");
                intent.putExtra("TITLE", getResources().getString(R.string.operate_user));
                intent.putExtra("SELECT", userId);
                startActivityForResult(intent, 11);
            }
        });
    }

    @Override
    public void initPresenter() {
        inoutPresenter = new DeviceInoutResumeApi();
        warehousePresenter = new CodeMasterDetailRequester();
        new OperatorLoader();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or results that are not RESULT_OK, leave userId
        // unchanged; nothing here reloads the list, and the new userId takes effect because
        // onResume, which runs after this callback when returning, calls refresh.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 详情页返回时不做处理
        } else if (resultCode == RESULT_OK && requestCode == 11) {
            // 人员选择回调
            if (TextUtils.isEmpty(data.getStringExtra("MaintenanceUserId"))) {
                // An empty or missing id clears the operator filter and puts the default operator
                // label back on the filter item.
                userId = "";
                sfv.setMoreItemText(false, getResources().getString(R.string.operate_user));
            } else {
                userId = data.getStringExtra("MaintenanceUserId");
                String operatorName = data.getStringExtra("MaintenancePerson");
                sfv.setMoreItemText(true, operatorName);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        // initRecyclerView must run before initLoadMore, because initLoadMore uses the adapter
        // that initRecyclerView creates.
        initRecyclerView();
        initRefresh();
        initLoadMore();
        // Warehouse options are requested once per creation; the list arrives in onSuccess26.
        loadWarehouses();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from the detail, search or operator screens
        // always refetches with the current filters.
        refresh();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        //多次点击过滤
        if (ClickFilter.isFastClick()) return;

        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                Intent intent = new Intent(this, DeviceInoutResumeSearchActivity.class);
                // The search screen receives the same device id, so its search stays limited to
                // this device.
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.change_resume);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    public final void loadWarehouses() {
        // Sent with an empty parameter map; this activity receives the result in onSuccess26, and
        // a failure lands in the empty onFailure28.
        warehousePresenter.request(this, new HashMap<>(), this);
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 30);
        mRecyclerView.addItemDecoration(decoration);

        adapter = new DeviceInoutResumeAdapter(this, resumeList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public final void initLoadMore() {
        // Load-more fires automatically when the list scrolls to its end, and calls loadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this set to false, load-more does not start when the first page is too short to
        // fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    public final void loadMore() {
        page++;
        isRefresh = false;
        requestResumeList();
    }

    public final void refresh() {
        // Load-more is switched off while page 1 is loading, so a load-more request cannot run
        // alongside the refresh; onSuccess and onFailure switch it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isRefresh = true;
        requestResumeList();
    }

    public final void requestResumeList() {
        DeviceInoutResumeRequest request = new DeviceInoutResumeRequest();
        DeviceInoutResumeRequest.DeviceInoutResumeSearchInfo searchInfo = new
                DeviceInoutResumeRequest.DeviceInoutResumeSearchInfo();
        searchInfo.setDevice_id(deviceId);
        searchInfo.setWarehouse_id(warehouseId);
        searchInfo.setInout_id(inoutId);
        searchInfo.setUser_id(userId);
        request.setSearch_info(searchInfo);
        // Page size 20 must match the threshold in onSuccess that detects the last page.
        request.setSize(20);
        request.setPage(page);
        // With order empty, no order field is set and the server's default ordering applies.
        if (!TextUtils.isEmpty(order)) {
            request.setOrder(order);
        }
        // The sort key is always inout_time; order only supplies the direction.
        request.setOrder_key("inout_time");
        inoutPresenter.listDeviceInoutResume(this, request, this);
    }

    @Override
    public <T> void onSuccess26(T data) {
        ArrayList<CodeMasterDetailBean> warehouses = (ArrayList<CodeMasterDetailBean>) data;
        // This replaces the field's reference, so filterOptions index 1 still holds the old empty
        // list; updateGroup pushes the new list into the view at group index 1.
        warehouseOptions = warehouses;
        // The all option is added before the list reaches the view, so the user can clear the
        // warehouse filter again.
        CodeMasterUtil.addAllOption(warehouseOptions);
        sfv.updateGroup(warehouseOptions, 1);
    }

    @Override
    public <T> void onFailure28(T data) {

    }

    @Override
    public <T> void onSuccess(T data) {
        // Stops the refresh spinner and switches load-more back on whatever the outcome, then
        // shows the list before deciding whether it is empty.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if (null != data) {
            DeviceInoutResumeResponse response = (DeviceInoutResumeResponse) data;
            if (isRefresh) {
                // A refresh that returns rows replaces the whole list; a refresh with no rows
                // shows the empty layout and returns early, skipping the end-of-data handling
                // below.
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    resumeList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(response.getDataList());
                } else {
                    adapter.setList((Collection<DeviceInoutResumeResponse.DeviceInoutResumeInfo>) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                // For load-more, the new page is appended after the rows already shown.
                adapter.addData(response.getDataList());
            }

            // A page shorter than 20 rows is treated as the last page: for example, 7 rows calls
            // loadMoreEnd so no further page is requested, while exactly 20 calls loadMoreComplete
            // and allows another load-more.
            if (response.getDataList().size() < 20) {
                // 结束加载
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null response clears the list and shows the empty layout, even when it answers a
            // load-more request.
            adapter.setList((Collection<DeviceInoutResumeResponse.DeviceInoutResumeInfo>) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onOperatorSuccess(T data) {

    }

    @Override
    public <T> void onOperatorFailure(T data) {

    }

    @Override
    public <T> void onFailure(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the load-more as failed; the server message from the BaseBean is then shown in a
        // toast when one is present.
        adapter.getLoadMoreModule().loadMoreFail();
        if (null != data) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) return;

        // The row is taken from the adapter at the clicked position, and its inout id is sent to
        // the detail screen with the flag fixed to "out"; request code 1 matches the branch that
        // onActivityResult ignores.
        DeviceInoutResumeResponse.DeviceInoutResumeInfo inoutInfo = (DeviceInoutResumeResponse.DeviceInoutResumeInfo) adapter.getItem(position);
        Intent i = new Intent(mContext, DeviceInoutResumeDetailActivity.class);
        i.putExtra("INOUT_ID", inoutInfo.getInout_id());
        i.putExtra("INOUT_FLAG", "out");
        startActivityForResult(i, 1);
    }
}
