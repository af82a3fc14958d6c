/*
 * Shows a device's maintenance history as a paged, filterable list and opens a detail screen for a
 * tapped record. A three-group filter view covers time order, repair type and fault type, and each
 * change rewrites order, repairType and faultTypes and restarts from page 1. The options for the
 * last two groups come from two chained code-master calls, ordered by filterStep, and these run on
 * every resume together with a fresh page-1 load. requestData sends the device id, the filters and
 * the page with size 20. onSuccess keeps two parallel lists: typed rows in the adapter and raw
 * maps in detailMapList, both indexed by list position.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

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

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DeviceMaintenanceResumeAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.DeviceMaintenanceResumeDetail;
import com.garrivel.smartmaintenance.bean.DeviceMaintenanceResumeResponse;
import com.garrivel.smartmaintenance.bean.request.DeviceMaintenanceResumeRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.DeviceMaintenanceResumeApi;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.config.RequestParamFactory;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class DeviceMaintenanceResumeActivity extends BaseActivity
        implements OnItemClickListener, CodeMasterView, DeviceMaintenanceResumeApi.DeviceMaintenanceResumeCallback
{

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sfv)
    public SearchFilterView sfv;
    @BindView(R.id.rv_maintenance_resume)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_maintenance_resume)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    public DeviceMaintenanceResumeApi presenter;
    public DeviceMaintenanceResumeAdapter adapter;
    /**
     * Shared by both code-master requests; filterStep tells its callback which request has
     * answered.
     */
    public CodeMasterPresenter filterPresenter;

    /**
     * 1-based page sent with each request; refreshData resets it and loadNextPage increments it.
     */
    public int page = 1;

    //判定是否为一次新的查询（分页加载不是新的查询）
    public boolean isNewQuery = false;

    //设备Id
    public String deviceId = "";

    //检修类型
    public String maintenanceType = "";

    //检修记录参数
    public String maintenanceId = "";

    //排序
    public String order = "desc";

    //筛选参数
    public String repairType = "";
    /**
     * Fault type values sent as the fault_type filter. It is null until the filter view first
     * reports a selection, and after that an array that may be empty.
     */
    public String[] faultTypes;

    //筛选步骤
    public String filterStep = "";

    /**
     * 筛选条件数据
     */
    public ArrayList<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>();//故障类型
    /**
     * showCodeMasterDetail replaces these lists wholesale, so filterOptionGroups keeps the lists
     * that existed when initData ran. The new lists reach the view only through sfv.updateGroup.
     */
    public ArrayList<CodeMasterDetailBean> repairTypeOptions = new ArrayList<>();//检修方式
    public ArrayList<CodeMasterDetailBean> timeOrderOptions = new ArrayList<>();//排序

    /**
     * Backing list handed to the adapter in initRecyclerView.
     */
    public List<DeviceMaintenanceResumeDetail> resumeList = new ArrayList<>();
    /**
     * Raw maps of the loaded rows, kept in the same order as the adapter rows so that onItemClick
     * can take the map at the tapped position.
     */
    public List<HashMap> detailMapList = new ArrayList<>();

    /**
     * 筛选条件data
     */
    public List<List<CodeMasterDetailBean>> filterOptionGroups = new ArrayList<>();
    /**
     * Titles in the same order as filterOptionGroups.
     */
    public List<String> filterTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_maintenance_resume;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both extras are null when absent.
        deviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        maintenanceType = intent.getStringExtra("INTENT_KEY_MAINTENANCE_TYPE");

        //添加时间排序, 标题名称严格按照顺序添加，新加全部选择子项
        CodeMasterDetailBean timeOrderAll = new CodeMasterDetailBean();
        timeOrderAll.setLabel(getResources().getString(R.string.order_generation_time_all));
        // The first time-order entry carries Keys.tempAll1Key, which onSelectionChanged treats as
        // "no order".
        timeOrderAll.setValue(Keys.tempAll1Key);
        timeOrderOptions.add(timeOrderAll);

        CodeMasterDetailBean timeOrder1 = new CodeMasterDetailBean();
        timeOrder1.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeOrder1.setValue(Keys.ascKey);
        timeOrderOptions.add(timeOrder1);

        CodeMasterDetailBean timeOrder2 = new CodeMasterDetailBean();
        timeOrder2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeOrder2.setValue(Keys.descKey);
        timeOrderOptions.add(timeOrder2);

        // The order of these groups fixes their indexes: 0 is time order, 1 is repair type and 2
        // is fault type. showCodeMasterDetail updates groups 1 and 2 by these indexes.
        filterOptionGroups.add(timeOrderOptions);
        filterOptionGroups.add(repairTypeOptions);
        filterOptionGroups.add(faultTypeOptions);

        //添加时间排序, 标题名称严格按照顺序添加
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.repair_type));
        filterTitles.add(getResources().getString(R.string.fault_type));
        sfv.setData(filterOptionGroups, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> timeOrderResults, List<CodeMasterDetailBean> repairTypeResults,
                                           List<CodeMasterDetailBean> deviceStatusResults, List<CodeMasterDetailBean> testResults) {
                // Only the first selected time order counts. The second or third entry sets order
                // to Keys.ascKey or Keys.descKey; the all entry sets it to empty, and requestData
                // then leaves the order unset.
                if(timeOrderResults != null && timeOrderResults.size() > 0 && !Keys.tempAll1Key.equals(timeOrderResults.get(0).getValue())) {
                    order = timeOrderResults.get(0).getValue();
                } else {
                    order = "";
                }

                // Only the first selected repair type is used. If that first value is any of the
                // four all-keys, there is no repair-type filter.
                if (repairTypeResults != null && repairTypeResults.size() > 0
                        && !Keys.tempAll1Key.equals(repairTypeResults.get(0).getValue()) && !Keys.tempAll2Key.equals(repairTypeResults.get(0).getValue())
                        && !Keys.tempAll3Key.equals(repairTypeResults.get(0).getValue()) && !Keys.tempAll4Key.equals(repairTypeResults.get(0).getValue())) {
                    repairType = repairTypeResults.get(0).getValue();
                } else {
                    repairType = "";
                }

                // The third list fills faultTypes. A real first value is sent alone; an all-key
                // first value means the remaining values are sent. Example: [all, A, B] gives {A,
                // B}, [A, B] gives {A}, and [all] or no selection gives an empty array.
                if(deviceStatusResults != null && deviceStatusResults.size() > 0) {
                    if (!Keys.tempAll1Key.equals(deviceStatusResults.get(0).getValue()) && !Keys.tempAll2Key.equals(deviceStatusResults.get(0).getValue()) && !Keys.tempAll3Key.equals(deviceStatusResults.get(0).getValue()) && !Keys.tempAll4Key.equals(deviceStatusResults.get(0).getValue())) {
                        faultTypes = new String[]{deviceStatusResults.get(0).getValue()};
                    } else {
                        if (deviceStatusResults.size() > 1) {
                            faultTypes = new String[deviceStatusResults.size() - 1];
                            for (int i = 1; i < deviceStatusResults.size(); i++) {
                                faultTypes[i - 1] = deviceStatusResults.get(i).getValue();
                            }
                        } else {
                            faultTypes = new String[]{};
                        }
                    }
                } else {
                    faultTypes = new String[]{};
                }

                // Every selection change restarts the list from page 1 with the new filters.
                refreshData();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new DeviceMaintenanceResumeApi();
        // This activity is passed as the code-master view, and showCodeMasterDetail receives the
        // fetched options.
        filterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());

    }

    @Override
    public void initView() {
    }


    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.maintenance_resume);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    @Override
    public <T> void onSuccess(T t) {
        // Stops the spinner, turns load-more back on after refreshData switched it off, and shows
        // the list before checking for an empty result.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if (t != null) {
            HashMap tMap = (HashMap) t;
            // The raw map is serialized back to JSON with fastjson and parsed into the typed
            // response, so one payload yields both typed rows and raw maps.
            DeviceMaintenanceResumeResponse response = JSON.parseObject(JSON.toJSONString(tMap), DeviceMaintenanceResumeResponse.class);

            //存在设备检修详情数组
            if (tMap.get("dataList") != null) {
                // The raw maps come from the same dataList entry as the typed rows. A new query
                // replaces detailMapList and a page load appends to it, so its positions line up
                // with the adapter rows.
                List<HashMap> pageMaps = JSON.parseArray(JSON.toJSONString(tMap.get("dataList")), HashMap.class);
                // 分页加载时追加，保持与列表位置一致
                if (isNewQuery) {
                    detailMapList = pageMaps;
                } else {
                    detailMapList.addAll(pageMaps);
                }
            }
            // A new query with no rows shows the empty layout and returns before loadMoreEnd or
            // loadMoreComplete is called.
            if (isNewQuery) {
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    resumeList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(response.getDataList());
                } else {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                adapter.addData(response.getDataList());
            }
            // 20 matches the size in requestData. Example: 20 rows mean the next scroll fetches
            // the next page; 7 rows give loadMoreEnd.
            if (response.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null response is handled like an empty new query.
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onFailure(T t) {
        // Stops the spinner, turns load-more back on and marks the load failed; page is not rolled
        // back. The payload is expected to be a BaseBean, whose message is shown as a toast.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();

        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onFail(T t) {
        // onFail handles a failure the same way as onFailure.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();

        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        DeviceMaintenanceResumeDetail item = (DeviceMaintenanceResumeDetail)adapter.getItem(position);
        // Relies on detailMapList having the same order and length as the adapter's rows, since
        // position indexes both.
        HashMap detailMap = detailMapList.get(position);

        Intent intent = new Intent(mContext, DeviceMaintenanceResumeDetailActivity.class);
        // Passes the typed record, its raw map and the maintenance type under "wb_type". Request
        // code 1 lets onActivityResult reload when the detail screen returns RESULT_OK.
        intent.putExtra("RESUME_DETAIL", item);
        intent.putExtra("RESUME_DETAIL_MAP", detailMap);
        intent.putExtra("wb_type", maintenanceType);
        startActivityForResult(intent, 1);
    }


    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // Opens the maintenance search screen for the same device and maintenance type.
                Intent intent = new Intent(DeviceMaintenanceResumeActivity.this, DeviceMaintenanceResumeSearchActivity.class);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                intent.putExtra("INTENT_KEY_MAINTENANCE_TYPE", maintenanceType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);

        // initRecyclerView must run before initLoadMore, which configures the adapter it creates.
        // The first data load is left to onResume.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so the filter options and page 1 are fetched
        // again whenever the screen returns to the front.
        fetchFilterOptions();
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the screen opened with request code 1 triggers a reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The adapter is built on resumeList.
        adapter = new DeviceMaintenanceResumeAdapter(this, resumeList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化下拉刷新
     */
    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // A pull restarts the list from page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshData());
    }

    /**
     * 获取查询条件的可选项
     */
    public final void fetchFilterOptions() {
        // Starts the option chain at the fault-type step. showCodeMasterDetail then moves
        // filterStep to the repair-type step and sends the second request, so the two requests
        // always run in this order.
        filterStep = Keys.faultTypeKey;
        HashMap<String, String> paramE = RequestParamFactory.getInstance().groupParamsE();
        filterPresenter.trigger(paramE);

    }

    /**
     * 查询条件的可选项回调
     */
    @Override
    public <T> void showCodeMasterDetail(T data) {
        // The data is cast to a list of CodeMasterDetailBean and passed through
        // CodeMasterUtil.addAllOption before it goes to filter group 2.
        if (Keys.faultTypeKey.equals(filterStep)) {
            faultTypeOptions = (ArrayList<CodeMasterDetailBean>) data;
            CodeMasterUtil.addAllOption(faultTypeOptions);

            sfv.updateGroup(faultTypeOptions, 2);

            // The step must change before the trigger so that the next callback is handled as
            // repair types.
            filterStep = Keys.repairTypeKey;
            HashMap<String, String> paramR = RequestParamFactory.getInstance().groupParamsZ();
            filterPresenter.trigger(paramR);
        } else if (Keys.repairTypeKey.equals(filterStep)) {
            repairTypeOptions = (ArrayList<CodeMasterDetailBean>) data;
            CodeMasterUtil.addAllOption(repairTypeOptions);

            // The repair-type step ends the chain; filterStep stays at the repair-type key until
            // the next fetchFilterOptions.
            sfv.updateGroup(repairTypeOptions, 1);
        }
    }

    /**
     * 初始化加载更多
     */
    public final void initLoadMore() {
        // Auto load-more calls loadNextPage at the end of the list. A first page that does not
        // fill the screen does not trigger it.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        page++;
        isNewQuery = false;
        requestData();
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {
        // Load-more is switched off while page 1 is re-fetched, so no page load can run at the
        // same time; onSuccess and the failure callbacks switch it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isNewQuery = true;
        requestData();
    }

    /**
     * 请求数据
     */
    public final void requestData() {
        DeviceMaintenanceResumeRequest deviceMaintenanceResumeRequest = new DeviceMaintenanceResumeRequest();
        DeviceMaintenanceResumeRequest.DeviceMaintenanceResumeSearchInfo deviceMaintenanceResumeSearchInfo = new DeviceMaintenanceResumeRequest.DeviceMaintenanceResumeSearchInfo();
        deviceMaintenanceResumeSearchInfo.setDevice_id(deviceId);
        // faultTypes is passed as it is, so it is null before the first filter selection.
        deviceMaintenanceResumeSearchInfo.setFault_type(faultTypes);
        deviceMaintenanceResumeSearchInfo.setRepair_type(repairType);
        deviceMaintenanceResumeSearchInfo.setMaintenance_id(maintenanceId);
        deviceMaintenanceResumeRequest.setSearch_info(deviceMaintenanceResumeSearchInfo);
        deviceMaintenanceResumeRequest.setSize(20);
        deviceMaintenanceResumeRequest.setPage(page);
        // An empty order, from the all entry, leaves the order field unset, while the sort key is
        // always fault_time.
        if (!TextUtils.isEmpty(order)) {
            deviceMaintenanceResumeRequest.setOrder(order);
        }
        deviceMaintenanceResumeRequest.setOrder_key("fault_time");
        presenter.resumeDeviceMaintenance(this, deviceMaintenanceResumeRequest, this);
    }

}
