/*
 * Lets the user search one device's in/out records by a typed in/out number and shows the matches
 * as a paged list with pull-to-refresh and scroll-triggered loading. The device id comes from the
 * launching intent. The search text is kept in inoutId by a text watcher and by the query
 * listener. Every fetch goes through requestData, which sends deviceId, inoutId and the current
 * page with a page size of 20. refreshData resets to page 1 and marks the fetch as a new query,
 * while loadNextPage advances the page, and onSuccess and onFailure read isNewQuery to replace or
 * append rows and turn load-more back on. Nothing is requested when the screen opens; the first
 * fetch comes from a submit, from clearing the text or from a pull.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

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

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DeviceInoutResumeAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DeviceInoutResumeResponse;
import com.garrivel.smartmaintenance.bean.request.DeviceInoutResumeRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.DeviceInoutResumeApi;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeviceInoutResumeSearchActivity extends BaseActivity
        implements OnItemClickListener, SearchView.OnQueryTextListener, DeviceInoutResumeApi.DeviceInoutResumeCallback {

    @BindView(R.id.sv)
    public SearchView mSvMaintenanceResume;
    @BindView(R.id.rv_maintenance_resume)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_maintenance_resume)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    public DeviceInoutResumeApi presenter;
    public DeviceInoutResumeAdapter adapter;

    /**
     * 1-based page number sent with each request; refreshData resets it to 1 and loadNextPage
     * increments it before the request goes out.
     */
    public int page = 1;

    //判定是否为一次新的查询（分页加载不是新的查询）
    public boolean isNewQuery = false;

    public EditText searchEditText;

    //设备Id
    public String deviceId = "";
    /**
     * Search text sent as the in/out id filter; the text watcher updates it on every edit, so a
     * pull or a page load uses whatever is typed even before submit.
     */
    public String inoutId = "";

    /**
     * Backing list handed to the adapter in initRecyclerView.
     */
    public List<DeviceInoutResumeResponse.DeviceInoutResumeInfo> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_inout_resume_search;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        deviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
    }

    @Override
    public void initPresenter() {
        presenter = new DeviceInoutResumeApi();
    }

    @Override
    public void initView() {
    }


    @Override
    public void initTitleBar() {

    }

    @Override
    public <T> void onSuccess(T t) {
        // Runs for both new queries and page loads: it stops the spinner, turns load-more back on
        // after refreshData switched it off, and shows the list before deciding whether the empty
        // view is needed.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if (t != null) {
            // Throws ClassCastException if the API delivers any other type.
            DeviceInoutResumeResponse response = (DeviceInoutResumeResponse) t;
            if (isNewQuery) {
                // A new query with no rows clears the adapter, shows the empty layout and returns
                // early, so neither loadMoreEnd nor loadMoreComplete is called.
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    dataList.clear();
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
                // Page loads append to the rows already shown.
                adapter.addData(response.getDataList());
            }
            // 20 must match the size set in requestData, because a short page marks the end.
            // Example: 20 rows give loadMoreComplete, and the next scroll fetches page 2; 7 rows
            // give loadMoreEnd, and no further loads happen.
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
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Puts the adapter into its load-failed state. page is not rolled back here.
        adapter.getLoadMoreModule().loadMoreFail();

        if (t != null) {
            // The failure payload is expected to be a BaseBean, whose message is shown as a toast.
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Returns early when ClickFilter reports a repeat tap, so the detail screen is not opened
        // twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        DeviceInoutResumeResponse.DeviceInoutResumeInfo item = (DeviceInoutResumeResponse.DeviceInoutResumeInfo)adapter.getItem(position);

        Intent intent = new Intent(mContext, DeviceInoutResumeDetailActivity.class);
        // Identifies the tapped record by its in/out id and flags it as outgoing. Request code 1
        // is passed, but onActivityResult here only defers to the superclass.
        intent.putExtra("INOUT_ID", item.getInout_id());
        intent.putExtra("INOUT_FLAG", "out");//出
        startActivityForResult(intent, 1);
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);

        // initRecyclerView must run before initLoadMore, which configures the adapter it creates.
        // initSearchView sets searchEditText, which onPause uses.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        initSearchView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus and hides the keyboard so the keyboard does not stay open while the screen
        // is paused.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The adapter is built on dataList.
        adapter = new DeviceInoutResumeAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化下拉刷新
     */
    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // A pull re-runs the search from page 1 with the current inoutId.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
    }

    /**
     * 初始化SearchView
     */
    public final void initSearchView() {
        // Reaches the SearchView's inner text field to style it, to cap input at 50 characters and
        // to mirror edits into inoutId.
        searchEditText = mSvMaintenanceResume.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(50);
        searchEditText.setFilters(fArray);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                inoutId = editable.toString();
            }
        });

        // Clears the backgrounds of the SearchView's query plate and submit area.
        mSvMaintenanceResume.findViewById(R.id.search_plate).setBackground(null);
        mSvMaintenanceResume.findViewById(R.id.submit_area).setBackground(null);
        mSvMaintenanceResume.setQueryHint(getString(R.string.out_number));
        mSvMaintenanceResume.setOnQueryTextListener(this);
    }

    /**
     * 初始化加载更多
     */
    public final void initLoadMore() {
        // Auto load-more calls loadNextPage when the list scrolls to its end. With not-full-page
        // loading off, a first page that does not fill the screen does not trigger it.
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
        // Load-more is switched off while page 1 is re-fetched, so a scroll cannot start a page
        // load at the same time; onSuccess and onFailure switch it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isNewQuery = true;
        requestData();
    }

    /**
     * 请求数据
     */
    public final void requestData() {
        DeviceInoutResumeRequest request = new DeviceInoutResumeRequest();
        DeviceInoutResumeRequest.DeviceInoutResumeSearchInfo deviceInoutResumeSearchInfo = new DeviceInoutResumeRequest.DeviceInoutResumeSearchInfo();
        // deviceId and inoutId are read when the request is sent, so the latest typed text is
        // used.
        deviceInoutResumeSearchInfo.setDevice_id(deviceId);
        deviceInoutResumeSearchInfo.setInout_id(inoutId);
        request.setSearch_info(deviceInoutResumeSearchInfo);
        request.setSize(20);
        request.setPage(page);
        presenter.listDeviceInoutResume(this, request, this);
    }


    /**
     * 文本框内容变化时
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the text triggers a fetch: it re-runs the search with an empty in/out id
        // and hides the keyboard. Other edits only update inoutId through the watcher and wait for
        // a submit.
        if (newText.equals("")) {
            inoutId = newText;
            refreshData();
            hideKeyboard(mSvMaintenanceResume);
        }
        return true;
    }

    /**
     * 按下搜索按钮时
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView also carry out its default submit action.
        if (query != null) {
            inoutId = query;
            refreshData();
        }
        return false;
    }
}
