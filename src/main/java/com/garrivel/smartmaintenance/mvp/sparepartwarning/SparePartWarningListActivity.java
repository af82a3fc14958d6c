/*
 * Lists the spare parts in one warning category, paging 20 at a time, and opens a part's detail
 * screen on tap. The category arrives as the STOCK_DETAIL extra, and its warning type filters
 * every request. refreshData resets to page 1 and sets isRefreshing; loadNextPage, triggered by
 * the adapter's load-more module, increments page. Both paths end in requestData, which calls
 * SparePartLedgerApi with this activity as callback. onSuccess uses isRefreshing to either replace
 * or append rows. Both callbacks stop the spinner and re-enable load-more, which refreshData turns
 * off.
 */
package com.garrivel.smartmaintenance.mvp.sparepartwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.SparePartWarningListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.SparePartLedgerListResponse;
import com.garrivel.smartmaintenance.bean.SparePartWarningDetailResponse;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.garrivel.smartmaintenance.bean.request.SparePartWarningListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.SparePartsDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.SparePartLedgerApi;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description: -备件预警列表Activity
 */
public class SparePartWarningListActivity extends BaseActivity implements OnItemClickListener, SparePartLedgerApi.SparePartLedgerCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.rv_warning_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_warning_list)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public SparePartWarningListAdapter warningListAdapter;
    public SparePartLedgerApi sparePartWarningListPresenter;

    /**
     * Category row chosen on the summary screen. It sets the title, the warning_type filter, and
     * is handed to the adapter.
     */
    public SparePartWarningDetailResponse.StockBaseInfo stockInfo;
    /**
     * 1-based page number: refresh resets it to 1, and each load-more adds one before the request
     * goes out.
     */
    public int page = 1;
    /**
     * Read in onSuccess to decide between replacing and appending rows.
     */
    public boolean isRefreshing = false; // 标志位，表示是否为刷新操作
    /**
     * The backing list given to the adapter's constructor; a refresh with data clears it before
     * calling setList.
     */
    public List<SparePartsDetail> dataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_warning_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerActivity(this);
        initRecyclerView();
        initSwipeRefresh();
        // Needs the adapter, so it must run after initRecyclerView.
        initLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 rather than keeping earlier pages.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        stockInfo = (SparePartWarningDetailResponse.StockBaseInfo) getIntent().getSerializableExtra("STOCK_DETAIL");
        mTvTitle.setText(stockInfo.getTypeName());
    }

    @Override
    public void initPresenter() {
        sparePartWarningListPresenter = new SparePartLedgerApi();
    }

    @OnClick(R.id.ib_title_left)
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {// 点击过滤，防止重复点击
            return;
        }
        if (view.getId() == R.id.ib_title_left) {
            finish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        // The right title button is bound in the layout but kept hidden on this screen.
        mIbTitleRight.setVisibility(View.GONE);
    }


    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // 设置 RecyclerView 的布局管理器（例如线性布局）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        warningListAdapter = new SparePartWarningListAdapter(this, dataList, stockInfo);
        mRecyclerView.setAdapter(warningListAdapter);
        warningListAdapter.setOnItemClickListener(this);
    }

    /**
     * 条目点击事件
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {// 点击过滤，防止重复点击
            return;
        }
        // Opens the detail screen with a flag that marks the request as coming from the warning
        // list, plus the part's id.
        SparePartsDetail bean = (SparePartsDetail) baseQuickAdapter.getItem(position);
        Intent intent = new Intent(mContext, SparePartsDetailActivity.class);
        intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "spareWarning");
        intent.putExtra("partsID", bean.getSpare_parts_id());
        startActivity(intent);
    }


    /**
     * 加载更多
     */
    public final void initLoadMore() {
        warningListAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // Auto load-more requests the next page when the user scrolls near the end. With the next
        // setting off, it does not fire while the rows still fit on one screen.
        warningListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        warningListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    /**
     * 初始化SwipeRefreshLayout
     */
    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshData);
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        page++;
        isRefreshing = false; // 设置标志位为 false，表示非刷新操作
        requestData();
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {
        // Turns off load-more during a refresh so a next-page request cannot run at the same time
        // and get mixed into the reset list; both callbacks turn it back on.
        warningListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isRefreshing = true; // 设置标志位为 true，表示是刷新操作
        requestData();
    }

    public final void requestData() {
        SparePartWarningListRequest request = new SparePartWarningListRequest();
        SparePartWarningListRequest.SearchInfo searchInfo = new SparePartWarningListRequest.SearchInfo();
        // The type code set on the summary screen ("1", "2" or "3") becomes the server-side
        // filter.
        searchInfo.setWarning_type(stockInfo.getWarning_type());
        request.setSearch_info(searchInfo);
        // The page size must stay in line with the 20 in onSuccess, which uses a short page to
        // detect the end.
        request.setSize(20);
        request.setPage(page);
        sparePartWarningListPresenter.listSparePartLedgers(this, request, this);
    }

    @Override
    public <T> void onSuccess(T response) {
        mSwipeRefreshLayout.setRefreshing(false);
        warningListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (null != response) {
            SparePartLedgerListResponse responseData = (SparePartLedgerListResponse) response;
            if (isRefreshing) {
                // 处理刷新操作
                if (null != responseData.getDataList() && responseData.getDataList().size() > 0) {
                    dataList.clear();
                    warningListAdapter.notifyDataSetChanged();
                    warningListAdapter.setList(responseData.getDataList());
                } else {
                    // An empty refresh clears the list and shows the empty view. Returning here
                    // skips the end/complete step below.
                    warningListAdapter.setList((Collection) null);
                    warningListAdapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                }
            } else {
                // 处理加载更多操作
                warningListAdapter.addData(responseData.getDataList());
            }
            // A page with fewer than 20 rows is treated as the last one. For example, 12 rows on
            // page 3 calls loadMoreEnd and stops further loading, while a full 20 rows calls
            // loadMoreComplete and lets the next scroll request page 4.
            if (responseData.getDataList().size() < 20) {
                warningListAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                warningListAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null response clears the list in both refresh and load-more mode.
            warningListAdapter.setList((Collection) null);
            warningListAdapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void onFailure(T error) {
        mSwipeRefreshLayout.setRefreshing(false);
        warningListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the load-more as failed so the footer reports the failure instead of staying in a
        // loading state.
        warningListAdapter.getLoadMoreModule().loadMoreFail();
        // A null error gets no toast; otherwise it is treated as a BaseBean, and its message is
        // shown.
        if (null != error) {
            BaseBean baseBean = (BaseBean) error;
            ToastHelper.show(mContext, baseBean.message);
        }
    }
}
