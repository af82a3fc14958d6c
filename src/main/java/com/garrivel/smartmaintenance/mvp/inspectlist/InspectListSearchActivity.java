/*
 * Searches inspection plans by keyword and shows the results as a paged list whose rows have swipe
 * menus. onCreate builds the list, pull-to-refresh, load-more and search box in that order.
 * onResume, pull-to-refresh, a submitted or cleared query and an OK result from the detail screen
 * all call refreshList, which restarts at page 1; scrolling to the end calls loadNextPage instead.
 * Both go through requestInspectList, and the requester answers through onSuccess22 or
 * onFailure24, which either replace the rows, append them or show the empty view. Tapping a row
 * opens a screen chosen by its inspect status and create mode.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.InspectListRequester;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 巡检计划搜索
 */
public class InspectListSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        OnItemClickListener, InspectListRequester.ListCallback {

    @BindView(R.id.sv)
    public SearchView mSvDeviceList;
    @BindView(R.id.rv_repair_records)
    public SwipeMenuRecyclerView rvRepairRecords;
    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    public InspectListAdapter adapter;

    /**
     * 1-based page sent with each request; refreshList sets it back to 1 and loadNextPage
     * increments it before requesting.
     */
    public int pageNumber = 1; //当前页码
    /**
     * True for a page-1 reload, so onSuccess22 replaces the rows and shows the empty view when
     * nothing comes back; false for load-more, so rows are appended.
     */
    public boolean isNewSearch = false; //是否新的搜索，会替换原列表
    //搜索关键字
    public String searchKey = "";

    /**
     * Backing list handed to the adapter; a new search clears it before the new page is set.
     */
    public List<InspectDetailForList> inspectList = new ArrayList<>();

    public EditText searchEditText;

    public InspectListRequester presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void initTitleBar() {
    }

    @Override
    public void initPresenter() {
        presenter = new InspectListRequester();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init calls below use the @BindView fields, so they must come after binding;
        // initRecyclerView must also run before initRefreshListener, because it creates the
        // adapter that the load-more setup uses.
        initBinding(this);

        //列表
        initRecyclerView();
        //下拉刷新
        initSwipeRefresh();
        //加载更多
        initRefreshListener();
        //搜索框
        initSearchView();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes to the front, including the first show after
        // onCreate and each return from a screen opened from this list.
        refreshList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus and closes the keyboard so it is not left open over the next screen.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layoutManager);
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The third argument selects the right-hand menu: 1 adds adjustment then jump-over, 2 adds
        // only adjustment, and any other value adds nothing. The item order matters because the
        // click listener maps menu index 0 to adjustment and 1 to jump-over.
        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
            switch (position) {
                case 1:
                    SwipeMenuItem adjustmentItem = new SwipeMenuItem(InspectListSearchActivity.this);
                    adjustmentItem.setBackground(R.drawable.bg_swipe_item_yellow);
                    adjustmentItem.setTextColor(Color.WHITE);
                    adjustmentItem.setText(R.string.order_adjustment);
                    adjustmentItem.setWidth(200);
                    adjustmentItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(adjustmentItem);
                    SwipeMenuItem jumpOverItem = new SwipeMenuItem(InspectListSearchActivity.this);
                    jumpOverItem.setBackground(R.drawable.bg_swipe_item_blue);
                    jumpOverItem.setTextColor(Color.WHITE);
                    jumpOverItem.setText(R.string.jump_over);
                    jumpOverItem.setWidth(200);
                    jumpOverItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(jumpOverItem);
                    break;
                case 2:
                    SwipeMenuItem adjustmentItem1 = new SwipeMenuItem(InspectListSearchActivity.this);
                    adjustmentItem1.setBackground(R.drawable.bg_swipe_item_yellow);
                    adjustmentItem1.setTextColor(Color.WHITE);
                    adjustmentItem1.setText(R.string.order_adjustment);
                    adjustmentItem1.setWidth(200);
                    adjustmentItem1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(adjustmentItem1);
                    break;
            }
        };
        rvRepairRecords.setSwipeMenuCreator(swipeMenuCreator);
        // Closes the menu, finds the row by its adapter position, then picks the screen by menu
        // index: 0 opens InspectAdjustmentActivity, 1 opens InspectJumpOverActivity, and any other
        // index returns without starting anything. Both screens receive the row's INSPECT_ID and
        // INSPECT_STATUS.
        SwipeMenuItemClickListener itemClickListener = menuBridge -> {
            menuBridge.closeMenu();
            int position = menuBridge.getAdapterPosition();
            InspectDetailForList inspectDetail = adapter.getData().get(position);
            Intent intent;
            switch (menuBridge.getPosition()) {
                case 0:
                    intent = new Intent(InspectListSearchActivity.this, InspectAdjustmentActivity.class);
                    break;
                case 1:
                    intent = new Intent(InspectListSearchActivity.this, InspectJumpOverActivity.class);
                    break;
                default:
                    return;
            }
            intent.putExtra("INSPECT_ID", inspectDetail.getInspect_id());
            intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
            InspectListSearchActivity.this.startActivity(intent);
        };
        rvRepairRecords.setSwipeMenuItemClickListener(itemClickListener);
        // The adapter is built on inspectList itself, so clearing that list empties the adapter's
        // data.
        adapter = new InspectListAdapter(this, inspectList);
        rvRepairRecords.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化加载更多
     */
    public final void initRefreshListener() {
        // Loads the next page automatically when the list end is reached; the third setting keeps
        // a first page that does not fill the screen from starting a load.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 初始化搜索框
     */
    public final void initSearchView() {
        // Gets the SearchView's inner text field so the hint colour, text size, 50-character limit
        // and text watcher can be applied to it directly.
        searchEditText = mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchKey = editable.toString();
            }
        });
        // Removes the default backgrounds of the query plate and submit area, which removes the
        // SearchView's underline.
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);
        //设置提示
        mSvDeviceList.setQueryHint(getString(R.string.inspect_project_name));
        mSvDeviceList.setOnQueryTextListener(this);
    }

    /**
     * 初始化下拉刷新
     */
    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            //下拉刷新,状态重置
            refreshList();
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKey = query;
            refreshList();
        }
        // Returning false keeps the SearchView's own submit handling in addition to the reload.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a change to empty text, such as pressing clear or deleting everything, reloads the
        // unfiltered list and hides the keyboard. Other edits just update searchKey through the
        // watcher and send no request.
        if (newText.equals("")) {
            searchKey = newText;
            refreshList();
            hideKeyboard(mSvDeviceList);
        }
        return true;
    }

    /**
     * Stops the spinner and turns load-more back on, since refreshList switched it off. A non-null
     * response is used when it is a next page or a new search with rows: a new search clears the
     * list and sets the rows, while a next page appends them. A null response, or a new search
     * with no rows, falls through to the empty view.
     */
    @Override
    public <T> void onSuccess22(T t) {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (t != null) {
            InspectListResponse response = (InspectListResponse) t;
            //新的搜索没有数据时显示空视图
            if (!isNewSearch || (response.getDataList() != null && response.getDataList().size() > 0)) {
                if (isNewSearch) {//有数据
                    inspectList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(response.getDataList());
                } else {
                    adapter.addData(response.getDataList());
                }

                // 20 is the page size set in requestInspectList. For example, a refresh that
                // returns 20 rows allows another page, and a next page that returns 7 rows is
                // appended and marks the end so no further load is made.
                if (response.getDataList().size() < 20) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                return;
            }
        }
        // Clears all rows and swaps the list area for the empty layout.
        adapter.setList((Collection<InspectDetailForList>) null);
        adapter.setEmptyView(R.layout.layout_empty_view);
        layoutEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Stops the spinner and marks load-more as failed, so it shows its retry state, then shows the
     * server message when a response body came back.
     */
    @Override
    public <T> void onFailure24(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (t != null) {
            BaseBean baseBean = (BaseBean)t;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        // Load-more is off while page 1 reloads, so a next-page request cannot run alongside it;
        // both callbacks turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNumber = 1;
        isNewSearch = true;
        requestInspectList();
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        pageNumber++;
        isNewSearch = false;
        requestInspectList();
    }

    /**
     * Sends searchKey, page size 20 and pageNumber; this activity is passed both as the context
     * and as the callback that receives onSuccess22 or onFailure24.
     */
    public final void requestInspectList() {
        InspectListRequest request = new InspectListRequest();
        InspectListRequest.SearchInfo searchInfo = new InspectListRequest.SearchInfo();
        searchInfo.setSearch_key(searchKey);
        request.setSearch_info(searchInfo);
        request.setSize(20);
        request.setPage(pageNumber);
        presenter.requestList(this, request, this);
    }

    @Override
    public void initListeners() {
    }

    /**
     * 打开计划详情
     */
    public final void openInspectDetail(InspectDetailForList inspectDetail) {
        // Status "1" opens the plan detail for a result with request code 1, so an OK result
        // reloads the list. Status "2" opens a device or project list by create mode when both
        // refuse reason and actual end time are empty, and the admitted detail otherwise. Status
        // "3" always opens the admitted detail. Status "4" and any other value open nothing.
        if ("1".equals(inspectDetail.getInspect_status())) {
            Intent intent = new Intent(context, InspectListDetailActivity.class);
            intent.putExtra("INSPECT_ID", inspectDetail.getInspect_id());
            intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
            intent.putExtra("CREATE_MODE", inspectDetail.getCreate_mode());
            startActivityForResult(intent, 1);
        } else if ("2".equals(inspectDetail.getInspect_status())) {
            Intent intent;
            if (TextUtils.isEmpty(inspectDetail.getRefuse_reason()) && TextUtils.isEmpty(inspectDetail.getActual_end_time())){
                if ("project".equals(inspectDetail.getCreate_mode())) {
                    intent = new Intent(context, ByProjectInspectDeviceListActivity.class);
                } else if ("device".equals(inspectDetail.getCreate_mode())){
                    intent = new Intent(context, ByDeviceInspectProjectListActivity.class);
                } else {
                    // A status-"2" row whose create mode is neither "project" nor "device" opens
                    // nothing.
                    return;
                }
                intent.putExtra("INSPECT_ID", inspectDetail.getInspect_id());
                intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
                intent.putExtra("SYS_UPDATE_TIME", inspectDetail.getSys_update_time());
            } else {
                intent = new Intent(context, InspectAdmittedListDetailActivity.class);
                intent.putExtra("INSPECT_ID", inspectDetail.getInspect_id());
                intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
                intent.putExtra("SYS_UPDATE_TIME", inspectDetail.getSys_update_time());
                intent.putExtra("CREATE_MODE", inspectDetail.getCreate_mode());
            }
            startActivity(intent);
        } else if ("3".equals(inspectDetail.getInspect_status())) {
            Intent intent = new Intent(context, InspectAdmittedListDetailActivity.class);
            intent.putExtra("INSPECT_ID", inspectDetail.getInspect_id());
            intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
            intent.putExtra("SYS_UPDATE_TIME", inspectDetail.getSys_update_time());
            intent.putExtra("CREATE_MODE", inspectDetail.getCreate_mode());
            startActivity(intent);
        } else if ("4".equals(inspectDetail.getInspect_status())) {
            // 状态4不跳转
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) return;
        // The adapter passed in is the list's InspectListAdapter, so its item is cast to
        // InspectDetailForList.
        InspectDetailForList inspectDetail = (InspectDetailForList) adapter.getItem(position);
        openInspectDetail(inspectDetail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the status-"1" detail is started with request code 1; the other screens are started
        // without a result.
        if (requestCode == 1 && resultCode == RESULT_OK){
            refreshList();
        }
    }

    @Override
    public void readMissedInspectionFlag() {
        ((Boolean) SpHelper.getPreference(this, "missedInspection", false)).booleanValue();
    }
}
