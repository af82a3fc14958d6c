/*
 * Searches inspection records with status "4" by keyword and shows them in a paged list with
 * pull-to-refresh and load-more. reloadData and loadNextPage set pageNo and isRefreshing, then
 * requestInspectList sends them along with the shared searchKey. onSuccess22 reads isRefreshing to
 * decide whether to replace or append rows. Submitting or clearing the query, pulling down, or a
 * returning screen with RESULT_OK reloads from page 1, and reaching the list end fetches the next
 * page of 20. Tapping a record opens its history detail.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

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
import com.garrivel.smartmaintenance.adapter.InspectHistoryAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.InspectListRequester;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 巡检搜索页面
 */
public class InspectHistorySearchActivity extends BaseActivity implements
        SearchView.OnQueryTextListener,
        OnItemClickListener ,InspectListRequester.ListCallback{

    @BindView(R.id.sv)
    public SearchView mSvDeviceList;

    @BindView(R.id.rv_repair_records)
    public RecyclerView rvRepairRecords;

    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;



    // 当前页码
    public int pageNo = 1;
    // 是否正在刷新
    public boolean isRefreshing = false;
    // 搜索关键词
    public String searchKey = "";

    /**
     * Created in initRecyclerView, which must run before initLoadMore, initRefresh and any
     * response handler that touches the adapter.
     */
    public InspectHistoryAdapter adapter;
    public List<InspectDetailForList> inspectList = new ArrayList<>();
    public InspectListRequester inspectListPresenter;

    public EditText searchEditText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        inspectListPresenter = new InspectListRequester();
    }

    @Override
    public void initListener() {

    }

    /**
     * 返回成功时刷新页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 both restart from page 1 with the current searchKey.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            reloadData();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            reloadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView comes first because initLoadMore and the response handlers use the
        // adapter it creates.
        setupActivity(this);
        //设置RecyclerView
        initRecyclerView();
        //设置下拉刷新ListView
        initRefresh();
        //设置上滑加载更多
        initLoadMore();
        //设置SearchView
        initSearchView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        //快速点击过滤
        if (ClickFilter.isFastClick()) return;
        if (view.getId() == R.id.tv_cancel) { //取消按钮
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchEditText is assigned by initSearchView during onCreate, so it is set by the time
        // the screen pauses.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        //设置LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(linearLayoutManager);
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new InspectHistoryAdapter(this, inspectList);
        rvRepairRecords.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 加载更多
     */
    public final void initLoadMore() {
        // With auto load on, reaching the list end calls loadNextPage. Load-more is not offered
        // while the first page does not fill the screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 初始化SearchView
     */
    public final void initSearchView() {
        searchEditText = (EditText) mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search)); //设置提示文字颜色
        searchEditText.setTextSize(14);

        // Caps queries at 50 characters; the filter truncates longer pasted text.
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
                // Keeps searchKey equal to the box, so a pull-to-refresh or load-more uses the
                // typed text even if it was never submitted.
                searchKey = s.toString();
            }
        });


        // Clearing these backgrounds removes the SearchView's default drawing behind the query
        // field and the submit button.
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);

        mSvDeviceList.setQueryHint(getString(R.string.inspect_project_name));
        mSvDeviceList.setOnQueryTextListener(this);
    }

    /**
     * 下拉刷新
     */
    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pulling down restarts from page 1 with the current key.
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadData());
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) return;
            // The whole row record is passed as INSPECT_DETAIL to the history detail screen.
            InspectDetailForList item = (InspectDetailForList) adapter.getItem(position);
            Intent mIntent = new Intent(mContext, InspectHistoryDetailActivity.class);
            mIntent.putExtra("INSPECT_DETAIL", item);
            startActivity(mIntent);
    }

    /**
     * 关键词搜索
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        //当搜索框内容为空时，重新加载全部数据
        if (newText.equals("")) {
            // Only an emptied query triggers a reload here; other edits wait for a submit.
            searchKey = newText;
            reloadData();
            hideKeyboard(mSvDeviceList); //隐藏软键盘
        }
        return true;
    }

    /**
     * 点击软键盘上搜索按钮
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKey = query;
            reloadData();
        }
        // Returning false leaves SearchView's default submit handling in place after the reload
        // starts.
        return false;
    }


    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // Advancing before the request makes pageNo name the page being fetched; for example,
        // after page 1 the first load-more asks for page 2.
        pageNo++;
        // Marks the response as an append, so onSuccess22 adds rows instead of replacing
        // them.
        isRefreshing = false;
        requestInspectList();
    }

    /**
     * 数据刷新
     */
    public final void reloadData() {
        // Load-more is paused while page 1 is fetched, so a scroll cannot append to a list that is
        // about to be replaced. Both response callbacks turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        isRefreshing = true;
        requestInspectList();
    }

    public final void  requestInspectList(){
        InspectListRequest request = new InspectListRequest();
        InspectListRequest.SearchInfo searchInfo = new InspectListRequest.SearchInfo();
        // The status filter is fixed; only the keyword and the page change between requests.
        searchInfo.setInspect_status( new String[]{"4"});
        searchInfo.setSearch_key(searchKey);

        request.setSearch_info(searchInfo);
        // The page size 20 must match the end check in onSuccess22, which treats fewer
        // than 20 rows as the last page.
        request.setSize(20);
        request.setPage(pageNo);
        inspectListPresenter.requestList(this,request,this);
    }

    @Override
    public <T> void onSuccess22(T result) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Each response first hides the empty layout; the empty branches show it again.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (result != null) {
          InspectListResponse inspectListResponse = (InspectListResponse) result;
          // On a refresh, a non-empty page replaces all rows. An empty one clears the list, swaps
          // the list area for the empty layout and returns before the end-of-data check.
          if (isRefreshing) {
              if (inspectListResponse.getDataList() != null && inspectListResponse.getDataList().size() > 0) {
                  inspectList.clear();
                  adapter.notifyDataSetChanged();

                  //设置数据
                  adapter.setList(inspectListResponse.getDataList());
              } else {
                  adapter.setList((Collection) null);
                  //设置空页面
                  adapter.setEmptyView(R.layout.layout_empty_view);
                  layoutEmptyView.setVisibility(View.VISIBLE);
                  mSwipeRefreshLayout.setVisibility(View.GONE);
                  return;
              }
          } else {
              // Appending keeps earlier pages, whereas setList above replaces them.
              adapter.addData(inspectListResponse.getDataList());
          }

          //可能是最后一页，结束加载
          if (inspectListResponse.getDataList().size() < 20) {
              // A short page ends paging. For example, 20 rows give loadMoreComplete and allow
              // another page, while 7 rows give loadMoreEnd and stop further loads.
              adapter.getLoadMoreModule().loadMoreEnd();
          } else {
              adapter.getLoadMoreModule().loadMoreComplete();
          }
      } else {
          // A null result is treated like an empty refresh: the list is cleared and the empty
          // layout replaces the list area.
          adapter.setList((Collection) null);
          //设置空页面
          adapter.setEmptyView(R.layout.layout_empty_view);
          layoutEmptyView.setVisibility(View.VISIBLE);
          mSwipeRefreshLayout.setVisibility(View.GONE);
      }
    }

    @Override
    public <T> void onFailure24(T result) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the pending page as failed in the load-more footer.
        adapter.getLoadMoreModule().loadMoreFail();

        BaseBean baseBean = (BaseBean) result;
        // The toast appears only when a failure object is given.
        if (result != null) {
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }
}
