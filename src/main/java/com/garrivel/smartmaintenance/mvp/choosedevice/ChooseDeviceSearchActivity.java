/*
 * Lets the user pick a device by searching on a keyword and scrolling through paged results. The
 * chosen device is returned to the caller as an activity result. Submitting a query, clearing the
 * field or pulling to refresh all lead to reloadFirstPage, which goes through requestData to
 * presenter.searchQuick. Results are handled in showQuickChoices and failures in onFail. page,
 * searchKey and isNewSearch are shared between these paths: isNewSearch decides whether a result
 * replaces the list or is appended to it. Loading further pages in 20-row steps ends when a page
 * arrives short.
 */
package com.garrivel.smartmaintenance.mvp.choosedevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.garrivel.smartmaintenance.adapter.ChooseDeviceAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.QuickChooseDeviceBean;
import com.garrivel.smartmaintenance.bean.request.QuickSearchRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.search.SearchModelImpl;
import app.search.SearchPresenter;
import app.search.SearchPresenterImpl;
import app.search.SearchView2;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Collection;

/**
 * 选择设备查询界面
 */

public class ChooseDeviceSearchActivity extends BaseActivity implements SearchView2, SearchView.OnQueryTextListener,
    OnItemClickListener, ChooseDeviceAdapter.DeviceClickListener {

    @BindView(R.id.sv)
    public SearchView sv;
    //列表相关
    @BindView(R.id.rv_device_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_device_list)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    //搜索相关
    public String searchKey = "";
    /**
     * Pages are 1-based. reloadFirstPage resets this to 1 and loadNextPage increments it before
     * each request.
     */
    public int page = 1;
    /**
     * true makes showQuickChoices replace the list, and false makes it append.
     */
    public boolean isNewSearch = false;
    public ChooseDeviceAdapter adapter;

    //搜索框
    public EditText searchTextView;

    //网络请求使用
    public SearchPresenter presenter;

    /**
     * dataFrom and inspectId are read from the launching intent in initData and are sent only when
     * both are non-empty.
     */
    public String dataFrom;
    public String inspectId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_device_search;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        dataFrom = intent.getStringExtra("DATAFROM");
        inspectId = intent.getStringExtra("INSPECTID");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // setupRecyclerView must run before setupLoadMore because it creates the adapter that
        // setupLoadMore configures. setupRefresh's lambda uses searchTextView, which is safe only
        // because the lambda runs after setupSearchView has assigned it.
        setupRecyclerView();
        setupRefresh();
        setupLoadMore();
        setupSearchView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenterImpl(this, this, new SearchModelImpl());
    }


    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as too fast are dropped, so a double tap cannot finish
        // twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
                default:
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public <T> void showQuickChoices(T t) {
        // Load-more is turned back on here because reloadFirstPage disables it while the first
        // page loads.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (t != null) {
            QuickChooseDeviceBean chooseDeviceBean = (QuickChooseDeviceBean) t;
            if (chooseDeviceBean.getDataList() != null) {
                // For example, a new search that returns 20 rows replaces the list and leaves
                // load-more ready. One that returns 0 rows clears the list, shows the empty view
                // and returns before any load-more state is set.
                if (isNewSearch) {
                    if (chooseDeviceBean.getDataList() != null && chooseDeviceBean.getDataList().size() > 0) {
                        adapter.setList(chooseDeviceBean.getDataList());

                    } else {
                        // The cast selects the Collection-typed setList for the null argument.
                        adapter.setList((Collection) null);
                        adapter.setEmptyView(R.layout.layout_empty_view);
                        return;
                    }
                } else {
                    // An appended page with an empty list still reaches the size check below and
                    // ends loading, because 0 is less than 20.
                    adapter.addData(chooseDeviceBean.getDataList());
                }

                // 20 matches the page size sent in requestData. With 7 rows, for example,
                // loadMoreEnd stops further paging, while exactly 20 rows calls loadMoreComplete,
                // so the next scroll to the end calls loadNextPage.
                if (chooseDeviceBean.getDataList().size() < 20) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } else {
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }


    @Override
    public <T> void onFail(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // loadMoreFail lets the adapter's load-more footer report the failure. The toast appears
        // only when t is non-null, and t must then be a BaseBean.
        adapter.getLoadMoreModule().loadMoreFail();
        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(context, baseBean.message);
        }

    }

    /**
     * Hands the device to the caller under BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE with RESULT_OK,
     * then closes the screen.
     */
    public void returnChosenDevice(DeviceDetailBean device) {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE", device);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // position indexes into the adapter's current data, which holds DeviceDetailBean rows.
        DeviceDetailBean detailBean = (DeviceDetailBean) adapter.getData().get(position);
        returnChosenDevice(detailBean);
    }

    @Override
    public <T> void showDevices(T t) {
        // The loading dialog is dismissed before returning, on both the success path here and the
        // error path below.
        LoadingDialog.dismissLoading();
        DeviceDetailBean detailBean = (DeviceDetailBean) t;
        returnChosenDevice(detailBean);
    }

    @Override
    public <T> void showDeviceError(T t) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(this, getString(R.string.toast_can_not_find_device));
    }


    public final void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ChooseDeviceAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // 列表条目点击事件
        adapter.setOnItemClickListener(this);
        adapter.setDeviceClickListener(this);
    }

    // 加载更多设置
    public final void setupLoadMore() {
        // Scrolling to the end of the list calls loadNextPage.
        // setEnableLoadMoreIfNotFullPage(false) keeps a first page that does not fill the screen
        // from triggering a load.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void setupSearchView() {
        // search_src_text is the SearchView's inner text field, which is restyled directly here.
        searchTextView = (EditText) sv.findViewById(R.id.search_src_text);
        searchTextView.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchTextView.setTextSize(14);
        //文本的最大长度
        searchTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchKey follows every edit, so a later loadNextPage sends whatever text is
                // currently in the field, even if it was never submitted.
                searchKey = s.toString();
            }
        });
        // Removing these backgrounds hides the SearchView's built-in underline panels.
        sv.findViewById(R.id.search_plate).setBackground(null);
        sv.findViewById(R.id.submit_area).setBackground(null);
        sv.setQueryHint(getString(R.string.search_hint_device_name_and_device_id));
        sv.setOnQueryTextListener(this);
    }

    public final void setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // setText runs the watcher above synchronously, so searchKey is already empty when
            // reloadFirstPage requests the unfiltered first page.
            searchTextView.setText("");
            reloadFirstPage();
        });
    }

    //网络请求数据
    public final void requestData() {
        QuickSearchRequestBean bean = new QuickSearchRequestBean();
        QuickSearchRequestBean.QuickSearchSearchInfo searchInfo = new QuickSearchRequestBean.QuickSearchSearchInfo();

        searchInfo.setSearchKey(searchKey);
        // The filter on data origin and order is added only when both values are present.
        // Otherwise the search runs on the keyword alone.
        if(!TextUtils.isEmpty(dataFrom)&&!TextUtils.isEmpty(inspectId)){
            searchInfo.setDataFrom(dataFrom);
            searchInfo.setDataOrderId(inspectId);
        }
        bean.setSearchInfo(searchInfo);

        bean.setSize(20);
        bean.setPage(page);

        presenter.searchQuick(bean);
    }

    /**
     * isNewSearch is cleared first so that the result is appended to the list and does not replace
     * it.
     */
    public final void loadNextPage() {
        isNewSearch = false;
        page++;
        requestData();
    }

    /**
     * 重设数据，重新加载
     */
    public final void reloadFirstPage() {
        // Load-more is disabled so a scroll during the reload cannot request page 2 of the
        // previous search. showQuickChoices and onFail turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isNewSearch = true;
        requestData();

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKey = query;
            mSwipeRefreshLayout.setRefreshing(true);
            reloadFirstPage();
        }
        // Returning false lets the SearchView carry out its default submit action as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the field triggers a reload, which shows the full list again. Other
        // keystrokes just update searchKey through the watcher.
        if (newText.equals("")) {
            searchKey = newText;
            mSwipeRefreshLayout.setRefreshing(true);
            reloadFirstPage();
            hideKeyboard(sv);
        }
        return true;
    }


}
