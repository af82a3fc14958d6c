/*
 * Lets the user search inspection plans by name, page through the results and start or stop a plan
 * by swiping it. Every load goes through requestPlanList, which sends the current keyword and page
 * to the list loader. Its callback either replaces the rows (isRefresh true, page 1) or appends
 * the next page, and switches between the list and the empty layout. Swiping an item and
 * confirming sends a switch request that flips the plan's start flag, and a successful switch
 * reloads the list. The adapter is built in initRecyclerView, so that call must come before
 * initLoadMore and before any load.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectPlanListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectPlanListResponse;
import com.garrivel.smartmaintenance.bean.InspectPlanSwitchResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.bean.request.InspectListSwitchRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.InspectPlanListLoader;
import app.presenter.InspectPlanSwitchLoader;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own query listener, list and switch callback and item click listener, so every
 * loader result arrives back on this instance.
 */
public class InspectPlanSearchActivity extends BaseActivity implements
        SearchView.OnQueryTextListener, InspectPlanListLoader.InspectPlanListCallback,
        InspectPlanSwitchLoader.InspectPlanSwitchCallback, OnItemClickListener {
    @BindView(R.id.sv)
    public SearchView mSvDeviceList;
    @BindView(R.id.rv_repair_records)
    public SwipeMenuRecyclerView rvRepairRecords;
    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    /**
     * Created in initRecyclerView; every load result, swipe and tap reads its items from here.
     */
    public InspectPlanListAdapter adapter;
    public EditText searchEditText;
    /**
     * Page requested next: refreshList resets it to 1 and each loadNextPage adds one, so two
     * load-more calls after a refresh ask for page 3.
     */
    public int currentPage = 1;
    /**
     * Tells onSuccess16 whether the returned page replaces the rows (true) or is appended to them
     * (false).
     */
    public boolean isRefresh = false;
    /**
     * Sent as the plan-name filter and kept in step with the typed text by the TextWatcher, so a
     * pull-to-refresh or load-more uses whatever is in the box even if it was never submitted.
     */
    public String searchKeyword = "";
    /**
     * Backing list handed to the adapter at construction; starts empty.
     */
    public List<InspectDetailForList> planList = new ArrayList<>();
    public InspectPlanListLoader listPresenter;
    public InspectPlanSwitchLoader switchPresenter;

    /**
     * Plan whose swipe menu item was tapped last; the switch callback reads its start flag to word
     * the toast.
     */
    public InspectDetailForList selectedPlan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initPresenter() {
        listPresenter = new InspectPlanListLoader();
        switchPresenter = new InspectPlanSwitchLoader();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are handled alike: either one with RESULT_OK reloads from page 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshList();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            refreshList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);
        // Order matters: initRecyclerView creates the adapter that initLoadMore configures, and
        // initSearchView sets searchEditText, which onPause relies on.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        initSearchView();
    }

    @Override
    public void initTitle() {
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layoutManager);
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
        // Builds the right-hand menu per view type: type 0 gets a red stop item, type 1 a blue
        // start item, and any other type gets no menu item at all.
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem mDeleteItem;
            switch (viewType) {
                case 0:
                    mDeleteItem = new SwipeMenuItem(InspectPlanSearchActivity.this);
                    // 设置背景
                    mDeleteItem.setBackground(R.drawable.bg_swipe_item_red);
                    // 设置文字颜色
                    mDeleteItem.setTextColor(Color.WHITE);
                    //  设置文字
                    mDeleteItem.setText("停用");
                    mDeleteItem.setWidth(150);
                    mDeleteItem.setHeight(-1);
                    // 添加到右侧菜单
                    rightMenu.addMenuItem(mDeleteItem);
                    break;
                case 1:
                    mDeleteItem = new SwipeMenuItem(InspectPlanSearchActivity.this);
                    // 设置背景
                    mDeleteItem.setBackground(R.drawable.bg_swipe_item_blue);
                    // 设置文字颜色
                    mDeleteItem.setTextColor(Color.WHITE);
                    //  设置文字
                    mDeleteItem.setText("启用");
                    mDeleteItem.setWidth(150);
                    mDeleteItem.setHeight(-1);
                    // 添加到右侧菜单
                    rightMenu.addMenuItem(mDeleteItem);
                    break;
                default:
                    break;
            }

        };
        // 为RecyclerView添加右侧菜单
        rvRepairRecords.setSwipeMenuCreator(mSwipeMenuCreator);

        // 为RecyclerView添加右侧菜单点击监听器
        SwipeMenuItemClickListener mMenuItemClickListener =
                menuBridge -> {
                    menuBridge.closeMenu();
                    // The adapter position picks the plan from the adapter's current data; the
                    // confirm text asks to stop a started plan and to start a stopped one.
                    selectedPlan = adapter.getData().get(menuBridge.getAdapterPosition());
                    showSwitchConfirm(selectedPlan.isIs_start() ?
                            getResources().getString(R.string.dialog_stop_plan) :
                            getResources().getString(R.string.dialog_start_plan), selectedPlan);

                };
        rvRepairRecords.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // Item taps are routed to onItemClick on this activity.
        adapter = new InspectPlanListAdapter(this, planList);
        rvRepairRecords.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化上拉加载更多
     */
    public final void initLoadMore() {
        // With auto load on, reaching the end of the list fetches the next page; a list too short
        // to fill the screen does not trigger it.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSearchView() {
        // Reaches the SearchView's inner text field through its framework id to style it and cap
        // input at 50 characters.
        searchEditText = mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only records the text; nothing loads until a submit, a cleared box, a
                // pull-to-refresh or a load-more.
                searchKeyword = editable.toString();
            }

        });
        //去掉下划线
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);
        mSvDeviceList.setQueryHint(getString(R.string.inspect_project_name));
        mSvDeviceList.setOnQueryTextListener(this);
    }

    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // Pulling down restarts from page 1 with the current keyword.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    /**
     * 下拉刷新
     */
    public final void refreshList() {
        // Load-more is switched off while page 1 is fetched so a scroll can't ask for page 2
        // mid-refresh; both list callbacks switch it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        currentPage = 1;
        isRefresh = true;
        requestPlanList();
    }

    /**
     * 加载下一页数据
     */
    public final void loadNextPage() {
        currentPage++;
        // isRefresh false makes onSuccess16 append this page to the rows already shown.
        isRefresh = false;
        requestPlanList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the foreground, including right after
        // onCreate, so the list reflects changes made while it was hidden.
        refreshList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        //清除焦点并隐藏键盘
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKeyword = query;
            refreshList();
        }
        return false;

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a cleared box triggers a reload, here with an empty keyword, and it also hides the
        // keyboard; other edits wait for submit.
        if (newText.equals("")) {
            searchKeyword = newText;
            refreshList();
            hideKeyboard(mSvDeviceList);
        }
        return true;
    }

    /**
     * 重新加载巡检计划列表
     */
    public final void requestPlanList() {
        // Asks for page currentPage of 20 plans filtered by searchKeyword; the same size of 20 is
        // the threshold onSuccess16 uses to detect the last page.
        InspectListRequest request = new InspectListRequest();
        InspectListRequest.SearchInfo searchInfo = new InspectListRequest.SearchInfo();
        searchInfo.setInspect_plan_name(searchKeyword);
        request.setSearch_info(searchInfo);
        request.setSize(20);
        request.setPage(currentPage);
        listPresenter.load(this, request, this);
    }

    /**
     * Resets the spinner and the empty layout first, then replaces or appends rows. An empty or
     * missing list on refresh shows the empty layout, hides the list and returns before any
     * load-more state is set.
     */
    @Override
    public <T> void onSuccess16(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            InspectPlanListResponse response = (InspectPlanListResponse) data;
            if (isRefresh) {
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    // The old rows are dropped before the new page is set.
                    planList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(
                            response.getDataList());
                } else {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                adapter.addData(
                        response.getDataList());
            }
            // Fewer than 20 rows means no further page. With 45 plans, pages of 20 and 20 call
            // loadMoreComplete and the 5-row third page calls loadMoreEnd. With exactly 40, a
            // third, empty request is needed to end.
            if (response.getDataList().size() < 20) {
                // 列表已全部加载
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null result clears the rows and shows the empty layout, for a refresh and a
            // load-more alike.
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the spinner and marks the load-more footer as failed; when a response body came back,
     * its server message is shown as a toast.
     */
    @Override
    public <T> void onFailure17(T data) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (data != null) {
            BaseBean response = (BaseBean) data;
            ToastHelper.showTextToast(context, response.message);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            // 防止快速点击屏蔽
            return;
        }
        // Only the cancel button is bound to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    public final void showSwitchConfirm(String msg, InspectDetailForList detailForList) {
        // Cancel only dismisses the dialog. Confirm builds a switch request for the given plan
        // with its start flag inverted and its sys_update_time, then sends it through the switch
        // loader with this activity as callback.
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.tips),
                msg,
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    InspectListSwitchRequest request = new InspectListSwitchRequest();
                    request.setInspect_plan_id(detailForList.getInspect_plan_id());
                    request.setIs_start(!detailForList.isIs_start());
                    request.setSys_update_time(detailForList.getSys_update_time());
                    switchPresenter.load(this, request, this);
                });
    }

    /**
     * Opens the plan detail screen with the plan id and its update time as extras; fast repeat
     * taps are dropped.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            // 防止快速点击屏蔽
            return;
        }
        InspectDetailForList printerSetting = (InspectDetailForList) adapter.getItem(position);
        Intent intent = new Intent(context, InspectPlanDetailActivity.class);
        intent.putExtra("INSPECT_PLAN_ID", printerSetting.getInspect_plan_id());
        intent.putExtra("SYS_UPDATE_TIME", printerSetting.getSys_update_time());
        startActivity(intent);
    }

    @Override
    public <T> void onInspectPlanSwitchSuccess(T data) {
        // selectedPlan still holds the state from before the switch, so a plan that was started
        // reports a successful stop. Only a success reloads the list. A rejected stop reports
        // failure, and a rejected start says the plan has expired and must be corrected on a
        // computer.
        if (data != null) {
            InspectPlanSwitchResponse response = (InspectPlanSwitchResponse) data;
            if (response.isSuccess()) {
                ToastHelper.showTextToast(this,
                        selectedPlan.isIs_start() ? "停用成功" : "启用成功");
                refreshList();
            } else ToastHelper.showTextToast(this, selectedPlan.isIs_start() ? "停用失败" :
                    "计划已过期，请到电脑端修正");
        }
    }

    @Override
    public <T> void onInspectPlanSwitchFailure(T data) {
        if (data != null) {
            BaseBean response = (BaseBean) data;
            ToastHelper.showTextToast(context, response.message);
        }
    }
}
