/*
 * Shows a paged list of finished inspection records for one device, with filters for time order
 * and inspection result. onCreate sets up the list, pull-to-refresh and load-more, then calls
 * loadFirstPage. Every load goes through requestList, which builds an InspectListRequest from the
 * shared fields page, order, inspectResult and deviceId and passes it to InspectListRequester. The
 * requester reports back through onSuccess22 or onFailure24. The refreshing flag, set by
 * loadFirstPage or loadNextPage, decides whether a response replaces the list or is appended to
 * it, and any filter change restarts from page one.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DeviceInspectHistoryAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.constant.Keys;
import app.presenter.InspectListRequester;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//设备点检历史界面
public class DeviceInspectHistoryActivity extends BaseActivity implements OnItemClickListener, InspectListRequester.ListCallback {

    //标题栏左侧按钮
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    //标题
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    //标题栏右侧按钮
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;

    /**
     * Pull-to-refresh container around the list; it is hidden while the empty view is shown and
     * made visible again on every successful response.
     */
    @BindView(R.id.srl_inspect_orders)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Receives its layout manager, spacing and adapter in initRecyclerView, so that method must
     * run before anything touches adapter.
     */
    @BindView(R.id.rv_inspect_orders)
    public SwipeMenuRecyclerView mRecyclerView;
    // 空View
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    //筛选控件
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;

    /**
     * Page number sent with each request, starting at 1. loadFirstPage resets it and loadNextPage
     * increments it, so after two scroll loads it is 3.
     */
    public int page = 1;
    /**
     * True while a first-page reload is pending, which makes onSuccess22 replace the list; false
     * while a next page is pending, which makes it append.
     */
    public boolean refreshing;
    /**
     * Sort direction sent with the request. An empty value makes requestList leave both order and
     * order key unset. "desc" applies until the user changes the time filter.
     */
    public String order = "desc";
    /**
     * An empty value makes requestList ask for both "OK" and "NG" results; otherwise only this one
     * value is sent.
     */
    public String inspectResult = "";
    /**
     * Taken from the launching intent only. When it is null, requestList sends no device filter.
     */
    public String deviceId;
    public DeviceInspectHistoryAdapter adapter;

    /**
     * The same list instance is handed to the adapter, and it is cleared before a refreshed page
     * is shown.
     */
    public List<InspectDetailForList> inspectList = new ArrayList<>();
    public InspectListRequester presenter;

    /**
     * The index order must match filterOptions: index 0 is time order and index 1 is inspection
     * result, the same order in which onSelectionChanged receives the selections.
     */
    public List<String> filterTitles = new ArrayList<>();    //筛选项标题（时间、点检结果）
    public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();  //时间筛选
    public ArrayList<CodeMasterDetailBean> resultOptions = new ArrayList<>();  //结果筛选
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();     //筛选项目

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_inspect_history;
    }

    @Override
    public void initData() {

        // The field is assigned only when the extra exists, so it stays null when the screen is
        // opened without a device id.
        if (getIntent().getStringExtra("INTENT_KEY_DEVICE_ID") != null)
            deviceId = getIntent().getStringExtra("INTENT_KEY_DEVICE_ID");

        // Time column: the first option carries Keys.tempAll1Key as its "all" value, and
        // onSelectionChanged turns that value into an empty order; the other two options carry
        // Keys.descKey and Keys.ascKey.
        CodeMasterDetailBean dBean = new CodeMasterDetailBean();
        dBean.setLabel(getResources().getString(R.string.order_generation_time_all));
        dBean.setValue(Keys.tempAll1Key);
        timeOptions.add(dBean);

        dBean = new CodeMasterDetailBean();
        dBean.setLabel(getResources().getString(R.string.inspect_done_time_desc));
        dBean.setValue(Keys.descKey);
        timeOptions.add(dBean);

        dBean = new CodeMasterDetailBean();
        dBean.setLabel(getResources().getString(R.string.inspect_done_time_asc));
        dBean.setValue(Keys.ascKey);
        timeOptions.add(dBean);

        filterOptions.add(timeOptions);

        // Result column: the same "all" marker first, then the OK and NG strings, each used as
        // both label and value. The selected value becomes the only inspect_result sent.
        CodeMasterDetailBean dBean3 = new CodeMasterDetailBean();
        dBean3.setLabel(getResources().getString(R.string.order_generation_time_all));
        dBean3.setValue(Keys.tempAll1Key);
        resultOptions.add(dBean3);

        dBean3 = new CodeMasterDetailBean();
        dBean3.setLabel(getResources().getString(R.string.ok));
        dBean3.setValue(getResources().getString(R.string.ok));
        resultOptions.add(dBean3);

        dBean3 = new CodeMasterDetailBean();
        dBean3.setLabel(getResources().getString(R.string.ng));
        dBean3.setValue(getResources().getString(R.string.ng));
        resultOptions.add(dBean3);

        filterOptions.add(resultOptions);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.inspect_result));

        // Hands the two option columns and their titles to the filter bar. Only onSelectionChanged
        // reacts; item clicks are ignored.
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener(){

            @Override
            public void onItemClicked() {

            }

            // list and list2 hold the selections of the time and result columns; list3 and list4
            // are unused here. For example, choosing the second time option sets order to
            // Keys.descKey, while choosing "all" or having no selection sets order to "", so the
            // sort is omitted.
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> list, List<CodeMasterDetailBean> list2,
                                           List<CodeMasterDetailBean> list3, List<CodeMasterDetailBean> list4) {
                if (list != null && list.size() > 0 && !Keys.tempAll1Key.equals(list.get(0).getValue())) {
                    order = list.get(0).getValue();
                } else {
                    order = "";
                }
                if (list2 != null && list2.size() > 0 && !Keys.tempAll1Key.equals(list2.get(0).getValue())) {
                    inspectResult = list2.get(0).getValue();
                } else {
                    inspectResult = "";
                }
                // A changed filter invalidates the pages already loaded, so loading starts again
                // from page 1.
                loadFirstPage();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new InspectListRequester();
    }

    /* ---------------------------点击事件---------------------------------*/
    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // ClickFilter drops taps that come too close together, which stops double-taps from
        // opening a screen twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left: // 标题栏左侧按钮
                finish();
                break;
            case R.id.ib_title_right:
                // The device id is passed along so the search screen stays limited to the same
                // device.
                Intent intent = new Intent(DeviceInspectHistoryActivity.this, DeviceInspectHistorySearchActivity.class);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                startActivity(intent);
                break;
        }
    }

    /*---------------------------------- 列表点击事件------------------------------*/
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The adapter's item at the tapped position is passed whole as the INSPECT_DETAIL extra to
        // the detail screen.
        InspectDetailForList inspectDetail = (InspectDetailForList) adapter.getItem(position);
        //点检历史详细
        Intent intent = new Intent(context, InspectHistoryDetailActivity.class);
        intent.putExtra("INSPECT_DETAIL", inspectDetail);
        startActivity(intent);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // 标题栏左侧按钮
        mIbTitleLeft.setVisibility(View.VISIBLE);
        // 标题
        mTvTitle.setText(R.string.inspect_history);
        // 标题栏右侧按钮
        mIbTitleRight.setVisibility(View.VISIBLE);
        // The right title button is turned into a search icon, and onViewClicked opens the search
        // screen from it.
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);

    }

    /******************************************************************************************
     *                                   Override methods
     ******************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must have bound the views and created the presenter, because the calls
        // below use both.
        super.onCreate(savedInstanceState);
        setStatusBar(this);
        // Order matters: initLoadMore and loadFirstPage both use the adapter that initRecyclerView
        // creates.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        // This screen loads at once, with the current filters and any device id.
        loadFirstPage();
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new DeviceInspectHistoryAdapter(this, inspectList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化SwipeRefresh
     */
    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // Pulling down reloads from page 1 through the same path as a filter change.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadFirstPage);
    }

    /**
     * 初始化上拉加载更多
     */
    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage); //上拉加载更多
        adapter.getLoadMoreModule().setAutoLoadMore(true);  //自动加载更多
        // A first page shorter than the screen does not trigger a next-page load by itself.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);  //数据不满一屏时不自动加载更多
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // Appends the next page: the page number goes up and refreshing is cleared, so onSuccess22
        // adds rows instead of replacing them.
        page++;
        refreshing = false;
        requestList();
    }

    /**
     * 加载第一页
     */
    public final void loadFirstPage() {
        mSwipeRefreshLayout.setRefreshing(true);
        // Load-more is turned off during a reload so scrolling cannot start a next-page request at
        // the same time. Both callbacks turn it back on.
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
        // The status filter is fixed to "4" for every request from this screen.
        searchInfo.setInspect_status(new String[]{"4"});//点检状态
        if (TextUtils.isEmpty(inspectResult))
            searchInfo.setInspect_result(new String[]{"OK", "NG"});//点检结果
        else
            searchInfo.setInspect_result(new String[]{inspectResult});//点检结果
        // The device filter is added only when an id arrived with the intent.
        if (deviceId != null)
            searchInfo.setDevice_id(new String[]{deviceId});
        request.setSearch_info(searchInfo);
        // Page size 20. onSuccess22 compares each result count against this same 20 to detect the
        // last page, so the two numbers must change together.
        request.setSize(20);   //每页显示数
        request.setPage(page);  //第几页，根据上拉加载更多递增
        if (!TextUtils.isEmpty(order)) {
            request.setOrder(order);
            // The sort key is set only together with an order, so an empty order sends neither
            // value.
            request.setOrder_key("sys_update_time");
        }
        // This activity is both the context and the callback, so the result comes back through
        // onSuccess22 or onFailure24.
        presenter.requestList(this, request, this);
    }

    /**
     * Stops the spinner, turns load-more back on and shows the list before looking at the data.
     * The empty view is shown only on the fall-through path below.
     */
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
                    // The shared backing list is cleared and the adapter notified before setList
                    // puts in the new page.
                    inspectList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(response.getDataList());
                } else {
                    adapter.addData(response.getDataList());
                }
                // A short page ends paging. For example, 13 rows calls loadMoreEnd and stops
                // further loads, while exactly 20 rows calls loadMoreComplete so scrolling can ask
                // for the next page.
                if (response.getDataList().size() < 20) {
                    adapter.getLoadMoreModule().loadMoreEnd();//数据全部加载完毕
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();//成功获取更多数据
                }
                return;
            }
        }
        // Reached on a null response or an empty refresh: the adapter is emptied and the screen's
        // own empty layout replaces the refresh container.
        adapter.setList((Collection<InspectDetailForList>) null);
        adapter.setEmptyView(R.layout.layout_empty_view);
        //显示空View
        layoutEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);

    }

    /**
     * Stops the spinner, re-enables load-more and marks the load as failed so its footer reflects
     * the failure. The rows already shown stay, and the server message is shown when a BaseBean
     * comes back.
     */
    @Override
    public <T> void onFailure24(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);//启用上拉加载更多
        adapter.getLoadMoreModule().loadMoreFail();//加载更多失败
        if (data != null) {
            BaseBean responseModel = (BaseBean) data;
            ToastHelper.showTextToast(context, responseModel.message);
        }
    }
}
