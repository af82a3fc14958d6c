/*
 * Shows the unordered repair list, fetched page by page through UnorderedPresenter, with
 * pull-to-refresh, load-more at the list end and a search button. refreshList resets page to 1 and
 * requestList sends the current page. Results come back through showUnordered or onFail, which
 * replace or extend the shared unorderedList and tell the adapter's load-more module whether more
 * pages exist. Tapping a row or the search button starts another screen with request code 1, and
 * any return with that code reloads page 1. Subclasses change only which search and detail classes
 * are opened.
 */
package com.garrivel.smartmaintenance.mvp.unorderedlist;

import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.UnorderedAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.UnorderedInfo;
import com.garrivel.smartmaintenance.bean.UnorderedListBean;
import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;

import app.util2.ClickFilter;
import app.util2.ToastHelper;

import unordered.UnorderedModel;
import unordered.UnorderedPresenter;
import unordered.UnorderedView;

import java.util.ArrayList;

/**
 * 待接单列表：下拉刷新、上拉加载，点击进入故障详情接单（FLAG = UNORDERED）。
 */
public class UnorderedListActivity extends BaseActivity implements UnorderedView, OnItemClickListener {

    /**
     * Looked up with findViewById in onCreate rather than by annotation binding.
     */
    public ImageButton mIbBack;
    public TextView mTvTitle;
    public ImageButton mIbSearch;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRvUnordered;
    public ConstraintLayout layoutEmptyView;

    public UnorderedAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and extended in place and then followed
     * by notifyDataSetChanged.
     */
    public ArrayList<UnorderedInfo> unorderedList = new ArrayList<>();
    public UnorderedPresenter presenter;

    /**
     * 每页条数，少于此数即为最后一页
     */
    public static final int PAGE_SIZE = 20;
    /**
     * One-based page sent to the server; refresh sets it to 1 and load-more increments it before
     * requesting.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unordered_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIbBack = findViewById(R.id.ib_title_left);
        mTvTitle = findViewById(R.id.tv_title);
        mIbSearch = findViewById(R.id.ib_title_right);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRvUnordered = findViewById(R.id.rv_unordered);
        layoutEmptyView = findViewById(R.id.layout_empty_view);

        // A caller-supplied TITLE extra overrides the default title.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        } else {
            mTvTitle.setText(R.string.unordered_list_title);
        }
        mIbBack.setVisibility(View.VISIBLE);
        mIbBack.setOnClickListener(v -> finish());
        mIbSearch.setVisibility(View.VISIBLE);
        mIbSearch.setOnClickListener(v -> {
            if (ClickFilter.isFastClick()) {
                return;
            }
            // Request code 1 makes onActivityResult reload the list when the search screen
            // returns.
            startActivityForResult(new Intent(this, getSearchActivity()), 1);
        });

        presenter = new UnorderedPresenter(this, this, new UnorderedModel());
        adapter = new UnorderedAdapter(this, unorderedList);
        adapter.setOnItemClickListener(this);
        // Load-more asks for the next page, and showUnordered then appends because page is above
        // 1.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            requestList();
        });
        mRvUnordered.setLayoutManager(new LinearLayoutManager(this));
        mRvUnordered.addItemDecoration(new SpaceItemDecoration(0, 30));
        mRvUnordered.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshList);
        // Shows the spinner for the first load, which onCreate starts directly rather than through
        // a swipe.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshList();
    }

    /**
     * 第二版列表打开第二版搜索与详情
     */
    public Class<?> getSearchActivity() {
        return UnorderedListSearchActivity.class;
    }

    public Class<?> getDetailActivity() {
        return UnorderedDetailActivity.class;
    }

    public final void refreshList() {
        page = 1;
        requestList();
    }

    public final void requestList() {
        UnorderedRequestBean requestBean = new UnorderedRequestBean();
        requestBean.setPage(page);
        requestBean.setSize(PAGE_SIZE);
        requestBean.setOrder("desc");
        requestBean.setOrder_key("repair_time");
        // An empty SearchInfo applies no filter, unlike the search screen, which sets a device
        // name.
        requestBean.setSearch_info(new UnorderedRequestBean.SearchInfo());
        presenter.loadUnordered(requestBean);
    }

    @Override
    public <T> void showUnordered(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        UnorderedListBean listBean = (UnorderedListBean) t;
        // A null body or list leaves the current rows and the load-more state untouched; only the
        // spinner is stopped.
        if (listBean == null || listBean.getDataList() == null) {
            return;
        }
        // Page 1 replaces the rows, and later pages append.
        if (page == 1) {
            unorderedList.clear();
        }
        unorderedList.addAll(listBean.getDataList());
        adapter.notifyDataSetChanged();
        boolean empty = unorderedList.isEmpty();
        // An empty result hides the whole refresh layout and shows the empty view instead.
        layoutEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        // A short page marks the end. With PAGE_SIZE 20, a page of 13 rows calls loadMoreEnd,
        // while a full page of 20 calls loadMoreComplete, so scrolling to the bottom requests the
        // next page.
        if (listBean.getDataList().size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public <T> void onFail(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Marks load-more as failed so the adapter no longer shows it as loading.
        adapter.getLoadMoreModule().loadMoreFail();
        if (t instanceof BaseBean) {
            ToastHelper.showTextToast(this, ((BaseBean) t).message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // position indexes unorderedList directly, since it holds the same rows the adapter shows.
        UnorderedInfo info = unorderedList.get(position);
        Intent intent = new Intent(this, getDetailActivity());
        intent.putExtra("maintenanceID", info.getMaintenanceId());
        intent.putExtra("sys_update_time", info.getSysUpdateTime());
        intent.putExtra("FLAG", "UNORDERED");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 接单或搜索页返回后重新加载
        if (requestCode == 1) {
            // Reloads from page 1 whatever the result code, so backing out of the detail or search
            // screen also refreshes.
            refreshList();
        }
    }
}
