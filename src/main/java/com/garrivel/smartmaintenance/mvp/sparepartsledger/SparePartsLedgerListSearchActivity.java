/*
 * Shows a searchable, paged list of spare-part ledger entries and opens a detail screen for a
 * tapped entry. onCreate wires the list, pull-to-refresh, load-more and search box, and each of
 * these ends in refreshData or loadNextPage. Those two set pageNumber and the refreshing flag,
 * then requestList sends a page request with the current searchKeyword through the presenter. The
 * presenter answers through onSparePartLedgerListSuccess or onSparePartLedgerListFailure, which
 * read refreshing to decide whether to replace or append the list.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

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
import com.garrivel.smartmaintenance.adapter.SparePartLedgerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.SparePartLedgerListResponse;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.garrivel.smartmaintenance.bean.request.SparePartLedgerListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.SparePartLedgerListLoader;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Collection;

public class SparePartsLedgerListSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, OnItemClickListener, SparePartLedgerListLoader.SparePartLedgerListCallback {


    /**
     * 设备台账列表
     */
    @BindView(R.id.rv_device_list)
    public RecyclerView mRecyclerView;
    /**
     * 下拉刷新布局
     */
    @BindView(R.id.srl_device_list)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.sv)
    public SearchView mSvSparePartsLedger;
    /**
     * 适配器
     */
    public SparePartLedgerAdapter ledgerAdapter;

    /**
     * 搜索关键字
     */
    public String searchKeyword = "";

    /**
     * 当前页码
     */
    public int pageNumber = 1;

    /**
     * 是否刷新
     */
    public boolean refreshing = false;
    /**
     * 搜索控件
     */
    public EditText searchEditText;

    /**
     * Created in initPresenter; requestList passes this activity to it as both the context and the
     * result callback.
     */
    public SparePartLedgerListLoader presenter;




    @Override
    public void initPresenter() {
        presenter = new SparePartLedgerListLoader();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_parts_ledger_list_search;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews runs before the init steps because every one of them dereferences the bound
        // view fields.
        bindViews(this);

        // Must precede initLoadMore, which reads the ledgerAdapter created here.
        initRecyclerView();

        initSwipeRefresh();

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


    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {

        // Repeated taps in quick succession are dropped before finish is reached.
        if (ClickFilter.isFastClick()) return;

        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    public final void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        ledgerAdapter = new SparePartLedgerAdapter(this);
        mRecyclerView.setAdapter(ledgerAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0,30));

        // Item taps reach onItemClick below, which looks the entry up by adapter position.
        ledgerAdapter.setOnItemClickListener(this);
    }

    /**
     * 底部加载更多数据
     */
    public final void initLoadMore() {
        ledgerAdapter.getLoadMoreModule().setOnLoadMoreListener(
                () -> {
                    loadNextPage();
                }
        );
        // With auto load-more on, reaching the list end calls loadNextPage through the listener
        // set above.
        ledgerAdapter.getLoadMoreModule().setAutoLoadMore(true);

        ledgerAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    /**
     * 初始化搜索
     */
    public final void initSearchView() {

        // Looks up the SearchView's inner text field by the AppCompat id so its hint colour, size
        // and length can be set directly.
        searchEditText = mSvSparePartsLedger.findViewById(R.id.search_src_text);

        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));

        searchEditText.setTextSize(14);

        // Input is capped at 50 characters, which bounds the search_key sent with each request.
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

                // Keeps searchKeyword equal to the box text after every edit, so any later
                // request, next-page ones included, uses whatever is currently typed, submitted or
                // not.
                searchKeyword = s.toString();
            }
        });
        // Clears the SearchView's own backgrounds behind the text field and the submit button.
        mSvSparePartsLedger.findViewById(R.id.search_plate).setBackground(null);
        mSvSparePartsLedger.findViewById(R.id.submit_area).setBackground(null);

        mSvSparePartsLedger.setQueryHint(getString(R.string.search_hint_spare_part_id_name));

        mSvSparePartsLedger.setOnQueryTextListener(this);
    }

    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    refreshData();

                }
        );
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // Advances the page before the request; for example, after page 1 the next scroll to the
        // end asks for page 2, and refreshing=false makes the success callback append rather than
        // replace.
        pageNumber++;
        refreshing = false;
        requestList();
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {
        // Passes false to the load-more module before restarting at page 1 and passes true again
        // in both list callbacks, so it stays false while the first page is in flight.
        ledgerAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Restarting at page 1 with refreshing=true makes the success callback replace the whole
        // list.
        pageNumber = 1;
        refreshing = true;
        requestList();
    }

    /**
     * 请求列表数据
     */
    public final void requestList() {

        // A new request is built on each call from pageNumber and searchKeyword as they stand at
        // that moment.
        SparePartLedgerListRequest request = new SparePartLedgerListRequest();
        request.setPage(pageNumber);
        // Page size 20 must match the 20 used in onSparePartLedgerListSuccess to decide whether
        // more pages exist.
        request.setSize(20);
        SparePartLedgerListRequest.SearchInfo searchInfo = new SparePartLedgerListRequest.SearchInfo();
        searchInfo.setSearch_key(searchKeyword);
        request.setSearch_info(searchInfo);
        presenter.load(this, request, this);
    }

    @Override
    public <T> void onSparePartLedgerListSuccess(T rspData) {
        // Stops the pull-to-refresh spinner whatever the outcome, including when the refresh was
        // started from the search box.
        mSwipeRefreshLayout.setRefreshing(false);

        //加载完成
        ledgerAdapter.getLoadMoreModule().setEnableLoadMore(true);

        if (rspData != null) {
            SparePartLedgerListResponse response = (SparePartLedgerListResponse) rspData;
            // An empty first page clears the list and shows the empty view, then returns before
            // the page-size check below.
            if (refreshing) {
                if (response.getDataList() == null || response.getDataList().size() <= 0) {

                    ledgerAdapter.setList((Collection) null);
                    ledgerAdapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                }

                ledgerAdapter.setList(response.getDataList());
            } else {

                ledgerAdapter.addData(response.getDataList());
            }
            // With 20 rows per page, a full page of 20 keeps load-more armed for another page,
            // while a short page such as 7 rows marks the end, so no further page is requested.
            if (response.getDataList().size() < 20) {
                //加载完成
                ledgerAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                ledgerAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null response is treated the same as an empty list.
            ledgerAdapter.setList((Collection) null);
            ledgerAdapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void onSparePartLedgerListFailure(T error) {
        mSwipeRefreshLayout.setRefreshing(false);
        ledgerAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the pending load-more as failed.
        ledgerAdapter.getLoadMoreModule().loadMoreFail();

        if (error != null) {
            // The error is cast to BaseBean, and its message is shown to the user as a toast.
            BaseBean baseBean = (BaseBean) error;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting stores the query, shows the spinner itself (a programmatic refresh does not),
        // and reloads from page 1; returning false also lets the SearchView run its default submit
        // handling.
        if (query != null) {
            
            searchKeyword = query;
            mSwipeRefreshLayout.setRefreshing(true);
            refreshData();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the box triggers a reload, with an empty keyword; other edits just update
        // searchKeyword through the TextWatcher and wait for submit.
        if (newText.equals("")) {
            searchKeyword = newText;
            mSwipeRefreshLayout.setRefreshing(true);
            refreshData();
        }
        return true;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        if (ClickFilter.isFastClick()) return;


        // The position indexes the adapter's current data, whose entries are cast to
        // SparePartsDetail.
        SparePartsDetail deviceInfo = (SparePartsDetail) adapter.getData()
                .get(position);
        openDetail(deviceInfo.getSpare_parts_id());
    }

    public final void openDetail(String id) {
        Intent intent = new Intent(this, SparePartsDetailActivity.class);
        // Both extra keys are plain strings, so renaming either requires the same change on the
        // receiving side.
        intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "spareLedger");
        intent.putExtra("partsID", id);
        startActivity(intent);
    }

}
