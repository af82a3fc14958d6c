/*
 * Shows a paged list of inspection orders whose status is fixed to "4", and lets the user narrow
 * it by keyword, by sort order and by extra filters chosen on a separate screen. onCreate builds
 * the adapter first, then sets up pull-to-refresh, load-more and the search box, and finally calls
 * resetAndLoad for page one. Every query goes through requestList, which reads the filter fields
 * that onActivityResult, the search callbacks and the filter bar write. Replies come back to
 * onSuccess22 or onFailure24, which replace the list or append to it according to isRefreshing.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectHistoryAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectListSearchMoreActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.CodeMasterDetailApi;
import app.presenter.InspectListRequester;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * 文件名称:          InspectHistoryActivity.java
 *
 * 包名:             com.garrivel.smartmaintenance.mvp.inspecthistory
 *
 * Function说明:      查询巡检工单
 */
public class InspectHistoryActivity extends BaseActivity implements SearchView.OnQueryTextListener
        , InspectListRequester.ListCallback
        , OnItemClickListener {
    /**
     * The bound views below are assigned by InspectHistoryActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.sv_inspect_list)
    public SearchView svInspectList;
    @BindView(R.id.btn_search_more)
    public ImageButton btnSearchMore;
    @BindView(R.id.ll_search_more)
    public LinearLayout llSearchMore;

    @BindView(R.id.srl_inspect_orders)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_inspect_orders)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    /**
     * Inner text field of svInspectList; it stays null until initSearchView runs, and onPause uses
     * it.
     */
    public EditText searchEditText; //搜索编辑框
    public InspectHistoryAdapter adapter; //任务列表适配器
    public InspectListRequester presenter;
    /**
     * One-based page number: resetAndLoad sets it to 1 and loadNextPage adds 1 before each
     * next-page request.
     */
    public int pageIndex = 1; //页码
    /**
     * Set just before each request; true makes the next successful reply replace the list, false
     * makes it append.
     */
    public boolean isRefreshing = false; //下拉加载
    public String searchKey = ""; //搜索关键字
    /**
     * Starts as "desc"; once the filter bar changes it holds the selected value, or "" for the
     * "all" entry, and "" means requestList sends no order.
     */
    public String sortOrder = "desc"; //排序
    /**
     * Sent as sys_update_time in [start, end] form; both slots are null until the search-more
     * screen returns a result.
     */
    public String[] sysUpdateTimeRange = new String[2]; //更新时间区间
    public String startTime = "";
    public String endTime = "";
    public String planUserId = "";
    public String planUserName = "";
    public String inspectResult = ""; //巡检结果
    /**
     * Kept as lists so they can be sent back to the search-more screen to show the current choice.
     */
    public List<InspectProjectBean> inspectProjects = new ArrayList<>(); //巡检项目
    public List<InspectionDeviceListResponse.InspectDeviceBean> inspectDevices; //巡检设备
    /**
     * Derived from inspectProjects in onActivityResult; it is null when no project is chosen, and
     * requestList then leaves the field unset.
     */
    public String[] inspectProjectNames; //巡检项目名称
    public String[] deviceIds; //巡检设备ID

    public ArrayList<CodeMasterDetailBean> sortOptions = new ArrayList<>(); //排序列表
    public List<InspectDetailForList> inspectList = new ArrayList<>();
    public List<String> sortLabels = new ArrayList<>();
    /**
     * One entry per filter-bar column: sortOptions for the first column and null for the second,
     * which only opens the search-more screen.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_history;
    }

    @Override
    public void initData() {

        // An optional TITLE extra replaces the screen title text.
        if (getIntent().getStringExtra("TITLE") != null){
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        //排序数据初始化
        CodeMasterDetailBean bean1 = new CodeMasterDetailBean();
        bean1.setLabel(getResources().getString(R.string.order_generation_time_all));
        bean1.setValue(Keys.tempAll1Key);
        sortOptions.add(bean1);

        CodeMasterDetailBean bean2 = new CodeMasterDetailBean();
        bean2.setLabel(getResources().getString(R.string.order_generation_time_desc));
        bean2.setValue(Keys.descKey);
        sortOptions.add(bean2);

        CodeMasterDetailBean bean3 = new CodeMasterDetailBean();
        bean3.setLabel(getResources().getString(R.string.order_generation_time_asc));
        bean3.setValue(Keys.ascKey);
        sortOptions.add(bean3);
        filterOptions.add(sortOptions);

        filterOptions.add(null);

        sortLabels.add(getResources().getString(R.string.time_order));
        sortLabels.add(getResources().getString(R.string.search_more));

        sfv.setData(filterOptions, sortLabels, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
                // Passes the current extra filters so the search-more screen starts from them; its
                // result comes back under request code 2.
                Intent intent = new Intent(InspectHistoryActivity.this, InspectListSearchMoreActivity.class);
                intent.putExtra("START_TIME", startTime);
                intent.putExtra("END_TIME", endTime);
                intent.putExtra("PLAN_USER_ID", planUserId);
                intent.putExtra("PLAN_USER_NAME", planUserName);
                intent.putExtra("INSPECT_RESULT", inspectResult);
                intent.putExtra("INSPECT_PROJECT", (Serializable) inspectProjects);
                intent.putExtra("INSPECT_DEVICE", (Serializable) inspectDevices);
                intent.putExtra("PAGE_FLAG", "InspectHistoryActivity");
                startActivityForResult(intent, 2);
            }


            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> selection1, List<CodeMasterDetailBean> selection2, List<CodeMasterDetailBean> selection3, List<CodeMasterDetailBean> selection4) {
                // Only the first column's selection is used. For example, picking the ascending
                // entry sets sortOrder to Keys.ascKey and reloads from page 1, while picking "all"
                // or clearing it sets "" so the list is requested unsorted.
                if (selection1 != null && selection1.size() > 0 && !Keys.tempAll1Key.equals(selection1.get(0).getValue())) {
                    sortOrder = selection1.get(0).getValue();
                } else {
                    sortOrder = "";
                }
                resetAndLoad();
            }
        });

    }

    @Override
    public void initPresenter() {
        presenter = new InspectListRequester();
        CodeMasterDetailApi codeMasterDetailApi = new CodeMasterDetailApi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_history);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initRecyclerView creates the adapter that initLoadMore and resetAndLoad
        // use, so it must run first, and resetAndLoad sends the first request.
        super.onCreate(savedInstanceState);

        initStatusBar(this);
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initSearchView();
        resetAndLoad();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                if (resultCode == RESULT_OK) {
                    resetAndLoad();
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the returned Intent is read directly; every extra filter is
                    // replaced, so a value left out of the result becomes null.
                    startTime = data.getStringExtra("START_TIME");
                    endTime = data.getStringExtra("END_TIME");
                    // Mirrors the new times into the array that requestList sends.
                    sysUpdateTimeRange[0] = startTime;
                    sysUpdateTimeRange[1] = endTime;
                    planUserId = data.getStringExtra("PLAN_USER_ID");
                    planUserName = data.getStringExtra("PLAN_USER_NAME");
                    inspectResult = data.getStringExtra("INSPECT_RESULT");
                    inspectDevices =  (List<InspectionDeviceListResponse.InspectDeviceBean>) data.getSerializableExtra("INSPECT_DEVICE"); //巡检设备
                    inspectProjects = (List<InspectProjectBean>) data.getSerializableExtra("INSPECT_PROJECT"); //巡检项目

                    // Lists become arrays for the request; an empty or missing list becomes null
                    // so that the field is left out of the query.
                    if (inspectProjects != null && inspectProjects.size() > 0) {
                        inspectProjectNames = new String[inspectProjects.size()];
                        for (int i = 0; i < inspectProjects.size(); i++) {
                            inspectProjectNames[i] = inspectProjects.get(i).getInspect_project_name();
                        }
                    } else {
                        inspectProjectNames = null;
                    }
                    if (inspectDevices != null && inspectDevices.size() > 0) {
                        deviceIds = new String[inspectDevices.size()];
                        for (int i = 0; i < inspectDevices.size(); i++) {
                            deviceIds[i] = inspectDevices.get(i).getDevice_id();
                        }
                    } else {
                        deviceIds = null;
                    }

                    // Marks the "more" column as active when any text filter is non-empty or at
                    // least one device or project is chosen. For example, choosing just one device
                    // and nothing else still turns it on.
                    if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime) || !TextUtils.isEmpty(planUserId) || !TextUtils.isEmpty(planUserName) || !TextUtils.isEmpty(inspectResult)) {
                        sfv.setMoreViewSelected(true);
                    } else if ((inspectDevices !=null && inspectDevices.size() != 0) || (inspectProjects != null && inspectProjects.size() != 0)) {
                        sfv.setMoreViewSelected(true);
                    } else {
                        sfv.setMoreViewSelected(false);
                    }
                    resetAndLoad();
                }
                break;

            case 3:
                if (resultCode == RESULT_OK) {
                    // Forwards the order picked on the search screen straight to the detail
                    // screen.
                    InspectDetailForList inspectDetailForList = (InspectDetailForList) data.getSerializableExtra("INSPECT_DETAIL");
                    Intent intent = new Intent(context, InspectHistoryDetailActivity.class);
                    intent.putExtra("INSPECT_DETAIL", inspectDetailForList);
                    startActivity(intent);
                }
                break;
        }

    }

    public final void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new InspectHistoryAdapter(this, inspectList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public final void initLoadMore() {
        // The adapter's load-more callback drives paging; it does not fire on its own while the
        // first page does not fill the screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        //加载更多配置
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSearchView() {
        // Reaches into SearchView's own inner views by their appcompat ids to style them; input is
        // capped at 50 characters.
        searchEditText = svInspectList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(16);
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(50)};
        searchEditText.setFilters(filters);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps searchKey in step with the typed text, so a refresh or next page uses the
                // current text even before it is submitted.
                searchKey = s.toString();
            }
        });

        View searchPlate = svInspectList.findViewById(R.id.search_plate);
        searchPlate.setBackground(null);

        View submitArea = svInspectList.findViewById(R.id.submit_area);
        submitArea.setBackground(null);

        svInspectList.setQueryHint(getString(R.string.hint_inspect_num_plan_name));
        svInspectList.setOnQueryTextListener(this);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // Pull-to-refresh always restarts from page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            resetAndLoad();
        });
    }

    public final void loadNextPage() {
        pageIndex += 1;
        isRefreshing = false;
        requestList();
    }

    public final void resetAndLoad() {
        // Load-more is turned off while the first page is in flight so a scroll cannot start a
        // next-page request at the same time; both reply callbacks turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        isRefreshing = true;
        requestList();
    }


    public final void requestList() {
        // Builds the query only from the filter fields. An empty inspectResult is sent as an empty
        // array, the project and device arrays are sent only when non-null, and order plus
        // order_key are sent only when sortOrder is non-empty. The page size of 20 matches the
        // full-page check in onSuccess22.
        InspectListRequest requestBody = new InspectListRequest();
        InspectListRequest.SearchInfo searchInfo = new InspectListRequest.SearchInfo();
        searchInfo.setInspect_status(new String[]{"4"});
        searchInfo.setSearch_key(searchKey);
        searchInfo.setSys_update_time(sysUpdateTimeRange);
        searchInfo.setPlan_user_name(planUserName);
        if (TextUtils.isEmpty(inspectResult)) {
            searchInfo.setInspect_result(new String[0]);
        } else {
            searchInfo.setInspect_result(new String[]{inspectResult});
        }
        if (inspectProjectNames != null) {
            searchInfo.setInspect_project_name(inspectProjectNames);
        }

        if (deviceIds != null) {
            searchInfo.setDevice_id(deviceIds);
        }

        requestBody.setSearch_info(searchInfo);
        requestBody.setSize(20);
        requestBody.setPage(pageIndex);
        if (!TextUtils.isEmpty(sortOrder)) {
            requestBody.setOrder(sortOrder);
            requestBody.setOrder_key("sys_update_time");
        }
        presenter.requestList(this, requestBody, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus and hides the keyboard so it is not left open when the screen is covered.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public boolean onQueryTextSubmit(String queryText) {
        // Submitting starts a fresh search from page 1; returning false leaves SearchView's
        // default submit handling in place.
        if (queryText != null) {
            searchKey = queryText;
            resetAndLoad();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String queryText) {
        // Reacts only when the text becomes empty, such as after the clear button, reloading
        // without a keyword and hiding the keyboard; other edits wait for submit.
        if (queryText.equals("")) {
            searchKey = queryText;
            resetAndLoad();
            hideKeyboard(svInspectList);
        }

        return true;
    }

    @Override
    public <T> void onSuccess22(T response) {
        // Resets the spinner, load-more and empty view first, so the branches below only need to
        // show the empty state when it applies.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (response != null) {
            InspectListResponse inspectListResponse = (InspectListResponse) response;
            if (isRefreshing) {
                // A refresh with rows clears and replaces the list; a refresh with no rows shows
                // the empty view and returns before the load-more state is set.
                if (inspectListResponse.getDataList() != null && inspectListResponse.getDataList().size() > 0) {
                    inspectList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(inspectListResponse.getDataList());
                }
                else{
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                adapter.addData(inspectListResponse.getDataList());
            }

            // A short page means no more pages. For example, a page with 7 rows ends load-more,
            // while a full page of 20 lets the next scroll ask for page + 1.
            if (inspectListResponse.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null reply is treated like an empty result.
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onFailure24(T response) {
        // Stops the spinner and marks the load-more attempt as failed; the server message is shown
        // only when a reply body came back.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (response != null) {
            BaseBean baseBean = (BaseBean) response;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Quick repeat taps are ignored so the detail screen is not opened twice.
        if (ClickFilter.isFastClick()) return;
        InspectDetailForList inspectDetailForList = (InspectDetailForList) adapter.getItem(position);
        Intent intent = new Intent(context, InspectHistoryDetailActivity.class);
        intent.putExtra("INSPECT_DETAIL", inspectDetailForList);
        startActivity(intent);
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // The back button closes the screen; the search button opens the search screen under
        // request code 3, which onActivityResult handles.
        if (ClickFilter.isFastClick()) return;

        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;

            case R.id.ib_title_right:
                Intent intent = new Intent(this, InspectHistorySearchActivity.class);
                startActivityForResult(intent, 3);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
