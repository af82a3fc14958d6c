/*
 * Shows a paged list of the in- or out-stock records for one spare part, and lets the user filter
 * it by time order and by warehouse. onCreate sets up the list, pull-to-refresh and load-more, and
 * requests the warehouse options. onResume, every filter change and each pull-to-refresh call
 * reloadFirstPage, while scrolling to the end calls loadNextPage. Both go through requestData,
 * which builds one request from the current filter fields and pageNo. The loader answers in
 * onSparePartDetailInoutSuccess or onSparePartDetailInoutFailure, which use isRefresh to replace
 * or append rows and decide whether more pages remain. Tapping a row opens the detail screen with
 * that row and the in/out type.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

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
import com.garrivel.smartmaintenance.adapter.SparePartDetailInoutResumeAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.SparePartDetailInoutDetail;
import com.garrivel.smartmaintenance.bean.SparePartDetailInoutResponse;
import com.garrivel.smartmaintenance.bean.request.SparePartDetailInoutRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.CodeMasterDetailAltApi;
import app.presenter.CodeMasterDetailRequester;
import app.presenter.SparePartDetailInoutLoader;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the item-click listener and as the callback for all three requesters, so every network
 * answer arrives through the methods below.
 */
public class SparePartDetailInoutResumeActivity extends BaseActivity implements OnItemClickListener, CodeMasterDetailRequester.Callback, SparePartDetailInoutLoader.Callback, CodeMasterDetailAltApi.Callback {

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
     * Runs the paged record query; requestData is its only caller.
     */
    public SparePartDetailInoutLoader sparePartPresenter;
    /**
     * Fetches the warehouse options; the result arrives in onSuccess26.
     */
    public CodeMasterDetailRequester warehousePresenter;
    public CodeMasterDetailAltApi typePresenter;
    /**
     * Holds the details list and the in/out type; the success callback fills it through setList
     * and addData.
     */
    public SparePartDetailInoutResumeAdapter resumeAdapter;

    /**
     * Starts at 1. loadNextPage increments it before requesting, and reloadFirstPage resets it to
     * 1.
     */
    public int pageNo = 1; // 开始页
    /**
     * Tells onSparePartDetailInoutSuccess whether the response replaces the list (true) or is appended to it (false).
     */
    public boolean isRefresh = false; // 是否下拉刷新

    /**
     * Read from the intent in initData. It picks the title, is sent with every request and is
     * passed to the adapter and the detail screen.
     */
    public String inoutType = ""; //"in" "out"
    public String partsId = ""; // 备件 id
    /**
     * Set only from the operator picker result in onActivityResult; an empty value means no
     * operator filter.
     */
    public String userId = ""; // 操作人员 id
    /**
     * Empty means all warehouses; the filter listener sets it.
     */
    public String warehouseId = ""; // 仓库 id
    /**
     * Starts as "desc". When the user picks the all entry it becomes "", and requestData then
     * omits the order field entirely.
     */
    public String order = "desc"; // 排序
    /**
     * Replaced as a whole in onSuccess26, which pushes the new list into the filter view with
     * updateGroup.
     */
    public ArrayList<CodeMasterDetailBean> warehouseOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();
    /**
     * The same list instance is given to the adapter when it is built, and a refresh clears it.
     */
    public List<SparePartDetailInoutDetail> details = new ArrayList<>();
    /**
     * Group order matters: group 0 is time order and group 1 is warehouses. onSuccess26
     * replaces group 1 by that index.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_detail_inout_resume;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If an extra is absent, getStringExtra returns null. For INOUT_TYPE that means neither
        // title branch matches, and null goes on to the adapter and the requests.
        partsId = intent.getStringExtra("partsID");
        inoutType = intent.getStringExtra("INOUT_TYPE");

        if ("in".equals(inoutType)) {
            mTvTitle.setText(String.format(getString(R.string.resume_), getString(R.string.in)));
        } else if ("out".equals(inoutType)) {
            mTvTitle.setText(String.format(getString(R.string.resume_), getString(R.string.out)));
        }

        // Builds the three time-order choices in display order: all, oldest first (ascKey) and
        // newest first (descKey).
        CodeMasterDetailBean temp;
        CodeMasterDetailBean codeMasterDetailBean = new CodeMasterDetailBean();
        codeMasterDetailBean.setLabel(getResources().getString(R.string.order_generation_time_all));
        codeMasterDetailBean.setValue(Keys.tempAll1Key);
        timeOptions.add(codeMasterDetailBean);
        temp = new CodeMasterDetailBean();
        temp.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        temp.setValue(Keys.ascKey);
        timeOptions.add(temp);
        temp = new CodeMasterDetailBean();
        temp.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        temp.setValue(Keys.descKey);
        timeOptions.add(temp);

        filterOptions.add(timeOptions);
        filterOptions.add(warehouseOptions);
        // Titles are added in the same order as the option groups so that each tab matches its
        // group.
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));

        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> tabModel, List<CodeMasterDetailBean> componentSelectModel, List<CodeMasterDetailBean> stateSelectModel, List<CodeMasterDetailBean> moreSelectModel) {
                // Only the first selected time option counts. The all entry, or no selection,
                // clears order.
                if (tabModel != null && tabModel.size() > 0 && !Keys.tempAll1Key.equals(tabModel.get(0).getValue())) {
                    order = tabModel.get(0).getValue();
                } else {
                    order = "";
                }
                // Any of the four all-keys counts as no warehouse filter, as does an empty
                // selection.
                if (componentSelectModel != null && componentSelectModel.size() > 0 && !Keys.tempAll1Key.equals(componentSelectModel.get(0).getValue())
                        && !Keys.tempAll2Key.equals(componentSelectModel.get(0).getValue())
                        && !Keys.tempAll3Key.equals(componentSelectModel.get(0).getValue())
                        && !Keys.tempAll4Key.equals(componentSelectModel.get(0).getValue())) {
                    warehouseId = componentSelectModel.get(0).getValue();
                } else {
                    warehouseId = "";
                }
                // Every filter change restarts from page 1 so that old pages are not mixed with
                // new results.
                reloadFirstPage();
            }

            @Override
            public void onItemClicked() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the operator picker. The new userId is not requested here; onResume
        // runs after this callback and its reloadFirstPage picks it up.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (TextUtils.isEmpty(data.getStringExtra("MaintenanceUserId"))) {
                        userId = "";
                        sfv.setMoreItemText(false, getResources().getString(R.string.operate_user));
                    } else {

                        userId = data.getStringExtra("MaintenanceUserId");
                        String userName = data.getStringExtra("MaintenancePerson");
                        sfv.setMoreItemText(true, userName);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void initPresenter() {
        // loadWarehouseList, loadTypeList and requestData use these objects, so they must exist
        // before any of those run.
        sparePartPresenter = new SparePartDetailInoutLoader();
        warehousePresenter = new CodeMasterDetailRequester();
        typePresenter = new CodeMasterDetailAltApi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.change_resume);
        mIbTitleRight.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps below use the bound views and the fields set in initData, so they run after
        // setupActivity.
        setupActivity(this);
        initRecyclerView();
        initSwipeRefresh();
        // Must follow initRecyclerView, because it configures the load-more module of
        // resumeAdapter.
        initLoadMore();
        loadWarehouseList();
        loadTypeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // A second tap within the ClickFilter window is ignored.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends an empty parameter map; this activity is the callback, so the options land in
     * onSuccess26.
     */
    public final void loadWarehouseList() {
        HashMap<String, String> datas = new HashMap<>();
        warehousePresenter.request(this, datas, this);
    }

    public final void loadTypeList() {
        HashMap<String, String> datas = new HashMap<>();

        typePresenter.getCodeMasterDetailAlt(this, datas, this);
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        resumeAdapter = new SparePartDetailInoutResumeAdapter(this, details, inoutType);
        mRecyclerView.setAdapter(resumeAdapter);
        resumeAdapter.setOnItemClickListener(this);
    }

    /**
     * Auto-load requests the next page when the list is scrolled to its end. Disabling load-more
     * when the first page does not fill the screen stops a short list from triggering page 2 on
     * its own.
     */
    public final void initLoadMore() {
        // 加载更多设置
        resumeAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        resumeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        resumeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh takes the same path as a filter change or onResume.
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
    }

    public final void loadNextPage() {
        // Advances the page before requesting; isRefresh false makes the success callback append.
        pageNo++;
        isRefresh = false;
        requestData();
    }

    public final void reloadFirstPage() {
        // Turns load-more off while page 1 is loading, so that a scroll cannot request another
        // page at the same time; both result callbacks turn it back on.
        resumeAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        isRefresh = true;
        requestData();
    }

    public final void requestData() {
        SparePartDetailInoutRequest mRequest = new SparePartDetailInoutRequest();
        SparePartDetailInoutRequest.SearchInfo mSearchInfo = new SparePartDetailInoutRequest.SearchInfo();

        // Every request carries all current filters. An empty warehouseId or userId is sent as is.
        mSearchInfo.setSpare_parts_id(partsId);
        mSearchInfo.setWarehouse_id(warehouseId);
        mSearchInfo.setInout_type(inoutType);
        mSearchInfo.setUser_id(userId);
        mRequest.setSearch_info(mSearchInfo);

        // The page size of 20 must match the threshold in onSparePartDetailInoutSuccess. For example, 45 rows arrive
        // as pages of 20, 20 and 5, and the page of 5 ends paging.
        mRequest.setSize(20);
        mRequest.setPage(pageNo);

        // An empty order is left unset, so the "all" time choice sends no sort order.
        if (!TextUtils.isEmpty(order)) {
            mRequest.setOrder(order);
        }
        sparePartPresenter.load(this, mRequest, this);
    }

    @Override
    public <T> void onSuccess26(T object) {
        // Adds an all entry to the server list and replaces filter group 1 in the view.
        warehouseOptions = (ArrayList<CodeMasterDetailBean>) object;
        CodeMasterUtil.addAllOption(warehouseOptions);
        sfv.updateGroup(warehouseOptions, 1);
    }

    @Override
    public <T> void onFailure28(T object) {

    }

    @Override
    public <T> void onFailure(T object) {

    }

    @Override
    public <T> void onSuccess(String s, T object) {
        ArrayList<CodeMasterDetailBean> typeOptions = (ArrayList<CodeMasterDetailBean>) object;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) return;
        Intent intent = new Intent(mContext, SparePartDetailInoutResumeDetailActivity.class);
        // The row is passed as a Serializable extra; the detail screen reads it back with
        // getSerializableExtra.
        intent.putExtra("RESUME_DETAIL", (SparePartDetailInoutDetail) baseQuickAdapter.getItem(position));
        intent.putExtra("INOUT_TYPE", inoutType);
        startActivity(intent);
    }

    @Override
    public <T> void onSparePartDetailInoutSuccess(T object) {

        // Stops the spinner and re-enables load-more on every success, whether this was a refresh
        // or an append.
        mSwipeRefreshLayout.setRefreshing(false);
        resumeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if (object != null) {
            SparePartDetailInoutResponse bean = (SparePartDetailInoutResponse) object;

            if (isRefresh) {
                // A refresh with no rows clears the adapter, shows the empty view and returns
                // before the page-end check.
                if (bean.getDataList() == null || bean.getDataList().size() <= 0) {
                    // 实际返回的是服务器空数据
                    Collection<SparePartDetailInoutDetail> d = null;
                    resumeAdapter.setList(d);
                    resumeAdapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                } else {
                    // Old rows are dropped before the new first page is set.
                    details.clear();
                    resumeAdapter.notifyDataSetChanged();
                    resumeAdapter.setList(bean.getDataList());
                }
            } else {
                resumeAdapter.addData(bean.getDataList());
            }

            // A full page keeps paging open. For example, a refresh returning exactly 20 rows
            // leaves load-more on; if the next page returns 0 rows, 0 < 20 ends it.
            if (bean.getDataList().size() < 20) {
                resumeAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                resumeAdapter.getLoadMoreModule().loadMoreComplete();
            }

        } else {
            // A null response is treated like an empty first page.
            Collection<SparePartDetailInoutDetail> d = null;
            resumeAdapter.setList(d);
            resumeAdapter.setEmptyView(R.layout.layout_empty_view);
        }


    }

    @Override
    public <T> void onSparePartDetailInoutFailure(T object) {

        mSwipeRefreshLayout.setRefreshing(false);

        resumeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the load-more row as failed, so the user can retry the same request.
        resumeAdapter.getLoadMoreModule().loadMoreFail();

        if (object != null) {
            BaseBean bean = (BaseBean) object;
            // Shows the server message from the failure bean, if one was supplied.
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }
}
