/*
 * Searches unordered repair orders by device name. Nothing loads until a query is submitted; after
 * that, pages of results arrive through UnorderedPresenter and are shown with the same refresh,
 * load-more and empty-view handling as the plain list. The submitted text is kept in
 * searchKeyword, so refreshes and later pages repeat the same filter. Tapping a result opens the
 * detail screen with request code 1, and only a RESULT_OK return refreshes the results and passes
 * RESULT_OK back to the screen that opened this one.
 */
package com.garrivel.smartmaintenance.mvp.unorderedlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

import app.util2.ClickFilter;
import app.util2.ToastHelper;

import unordered.UnorderedModel;
import unordered.UnorderedPresenter;
import unordered.UnorderedView;

import java.util.ArrayList;

/**
 * 待接单搜索：按设备名称查询待接单，点击进入故障详情接单。
 */
public class UnorderedListSearchActivity extends BaseActivity implements UnorderedView, OnItemClickListener, SearchView.OnQueryTextListener {

    /**
     * The annotated fields are filled by bindViews in onCreate, so they are null before that call.
     */
    @BindView(R.id.rv_unordered)
    public SwipeMenuRecyclerView mRvUnordered;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sv)
    public SearchView mSvUnordered;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    public EditText searchEditText;
    public UnorderedAdapter adapter;
    public ArrayList<UnorderedInfo> unorderedList = new ArrayList<>();
    public UnorderedPresenter presenter;
    /**
     * Empty until the first submit; every request for any page sends this value as the device
     * name.
     */
    public String searchKeyword = "";
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unordered_list_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
        presenter = new UnorderedPresenter(this, this, new UnorderedModel());

        // Reaches the SearchView's inner text field through its appcompat id to shrink its text
        // and cap its length.
        searchEditText = mSvUnordered.findViewById(R.id.search_src_text);
        searchEditText.setTextSize(14);
        // Queries longer than 50 characters cannot be typed.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSvUnordered.setQueryHint(getString(R.string.hint_access_name));
        mSvUnordered.setOnQueryTextListener(this);

        adapter = new UnorderedAdapter(this, unorderedList);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            requestList();
        });
        mRvUnordered.setLayoutManager(new LinearLayoutManager(this));
        mRvUnordered.addItemDecoration(new SpaceItemDecoration(0, 30));
        mRvUnordered.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.dark_blue));
        // Unlike the plain list, there is no initial refresh here; a pull before any submit
        // requests with the empty keyword.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshList);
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
        UnorderedRequestBean.SearchInfo searchInfo = new UnorderedRequestBean.SearchInfo();
        searchInfo.setDevice_name(searchKeyword);
        requestBean.setPage(page);
        // Uses the plain list's page size, so the short-page end check in showUnordered matches
        // the request.
        requestBean.setSize(UnorderedListActivity.PAGE_SIZE);
        requestBean.setOrder("desc");
        requestBean.setOrder_key("repair_time");
        requestBean.setSearch_info(searchInfo);
        presenter.loadUnordered(requestBean);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submit starts again from page 1 with the new keyword and shows the spinner while it
        // loads.
        if (query != null) {
            searchKeyword = query;
            mSwipeRefreshLayout.setRefreshing(true);
            refreshList();
        }
        hideKeyboard(mSvUnordered);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does nothing here; a search runs only on submit.
        return true;
    }

    @Override
    public <T> void showUnordered(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        UnorderedListBean listBean = (UnorderedListBean) t;
        if (listBean == null || listBean.getDataList() == null) {
            return;
        }
        // Page 1 replaces earlier results, so rows for a new keyword never mix with old ones;
        // later pages append.
        if (page == 1) {
            unorderedList.clear();
        }
        unorderedList.addAll(listBean.getDataList());
        adapter.notifyDataSetChanged();
        boolean empty = unorderedList.isEmpty();
        layoutEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        // A page of fewer than 20 rows ends load-more, while a full page leaves the next page
        // available.
        if (listBean.getDataList().size() < UnorderedListActivity.PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public <T> void onFail(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Stops the load-more loading state, and shows the server's message when the failure
        // carries a BaseBean.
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
        // Only a RESULT_OK return refreshes, and the result is also forwarded to the screen that
        // opened this search.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            refreshList();
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }
}
