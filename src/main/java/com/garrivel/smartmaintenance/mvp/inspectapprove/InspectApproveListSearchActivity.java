/*
 * Shows a searchable, paged list of inspection orders awaiting approval, where each row can be
 * swiped to refuse or approve it. Search changes, pull-to-refresh, every resume and each
 * successful action go through refreshList, which resets to page 1 and sets isRefresh. The
 * load-more trigger goes through loadNextPage, which requests the next page. requestInspectList
 * sends searchKey and pageNum to InspectListApi, and onInspectListSuccess uses isRefresh to either
 * replace or append the adapter data. A refusal goes through ApproveRefuseActivity and returns
 * with request code 3, while an approval goes through a confirm dialog; both report back through
 * callbacks that dismiss the loading dialog and refresh.
 */
package com.garrivel.smartmaintenance.mvp.inspectapprove;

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
import com.garrivel.smartmaintenance.adapter.InspectApproveAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.approve.ApproveRefuseActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.InspectApproveApi;
import app.presenter.InspectApproveFetchApi;
import app.presenter.InspectListApi;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * ================================================
 * 功能描述: 点检待审批列表搜索页面
 * ================================================
 */
public class InspectApproveListSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, OnItemClickListener, InspectListApi.InspectListCallback, InspectApproveApi.InspectApproveCallback, InspectApproveFetchApi.InspectApproveFetchCallback {

    @BindView(R.id.sv)
    public SearchView mSvDeviceList;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.rv_repair_records)
    public SwipeMenuRecyclerView rvRepairRecords;

    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * One-based page number sent to the server; refreshList resets it to 1 and loadNextPage raises
     * it by one.
     */
    public int pageNum = 1;
    /**
     * Set true by refreshList and false by loadNextPage; onInspectListSuccess reads it when the
     * response arrives to choose between replacing and appending rows.
     */
    public boolean isRefresh = false;
    /**
     * Kept current by the text watcher on every keystroke, so any refresh (resume, pull-down) uses
     * whatever is typed, even if it was never submitted.
     */
    public String searchKey = "";
    public InspectApproveAdapter adapter;
    public List<InspectDetailForList> inspectList = new ArrayList<>();
    public EditText searchEditText;
    public InspectListApi listPresenter;
    public InspectApproveApi approvePresenter;
    public InspectApproveFetchApi refusePresenter;
    /**
     * Row picked for refusal, held across the trip to ApproveRefuseActivity so the request-code-3
     * result knows which order's id and status to send.
     */
    public InspectDetailForList selectedInspect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void onBeforeInit() {
    }

    @Override
    public void initPresenters() {
        listPresenter = new InspectListApi();
        approvePresenter = new InspectApproveApi();
        refusePresenter = new InspectApproveFetchApi();
    }

    @Override
    public void onAfterInit() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 only reload on success; code 3 carries a refusal reason back from
        // ApproveRefuseActivity.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshList();
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            refreshList();

        } else if (resultCode == RESULT_OK && requestCode == 3) {
            String refuseReason = data.getStringExtra("RefuseReason");
            // An empty or missing reason sends nothing and leaves the list as it is.
            if (!TextUtils.isEmpty(refuseReason)) {
                LoadingDialog.showLoading(this);
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("refuse_reason", data.getStringExtra("RefuseReason"));
                paramsMap.put("inspect_status", selectedInspect.getInspect_status());
                paramsMap.put("inspect_id", selectedInspect.getInspect_id());
                // The answer arrives in onInspectRefuseSuccess or onInspectRefuseFailure, both of
                // which dismiss the loading dialog shown above.
                refusePresenter.refuseInspect(this, paramsMap, this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
        // Order matters: initRecyclerView creates the adapter that initLoadMore and refreshList
        // use, so it must run first.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        initSearchView();
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        // Focus is dropped along with the keyboard so the search field doesn't reopen the keyboard
        // on return.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onQueryTextChange(String key) {
        // Only clearing the text reloads the list, restoring the unfiltered results; other edits
        // just update searchKey through the watcher and wait for a submit.
        if (key.equals("")) {
            searchKey = key;
            refreshList();
            // 隐藏键盘
            hideKeyboard(mSvDeviceList);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String key) {
        if (key != null) {
            searchKey = key;
            refreshList();
        }
        // Returning false leaves SearchView free to perform its default submit action.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load also happens here, because onCreate sets up views without requesting
        // data; later resumes pick up changes made on the detail page.
        refreshList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored so the screen isn't finished twice.
        if (ClickFilter.isFastClick()) return;
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void onDestroyView() {

    }

    /**
     * 初始化列表的显示
     */
    public final void initRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layout);
        // 添加item间的分割线
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));

        // 当添加菜单的时候，就需要添加菜单的创建器。
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

            // Every row gets the same two right-hand items, refuse at index 0 and approve at index
            // 1; the click listener below depends on this order.
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // MATCH_PARENT 自适应高度，保持和Item一样高
                SwipeMenuItem refuseOk = new SwipeMenuItem(InspectApproveListSearchActivity.this);
                refuseOk.setBackground(R.drawable.bg_swipe_item_red);
                refuseOk.setTextColor(Color.WHITE);
                refuseOk.setText(R.string.refuse);
                // A fixed width of 200 for each button, with the height matched to the row.
                refuseOk.setWidth(200);
                refuseOk.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(refuseOk);

                SwipeMenuItem approveOk = new SwipeMenuItem(InspectApproveListSearchActivity.this);
                approveOk.setBackground(R.drawable.bg_swipe_item_blue);
                approveOk.setTextColor(Color.WHITE);
                approveOk.setText(R.string.approve);
                approveOk.setWidth(200);
                approveOk.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(approveOk);
            }
        };
        rvRepairRecords.setSwipeMenuCreator(mSwipeMenuCreator);

        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 先关闭菜单。
                menuBridge.closeMenu();

                // 当前item的position。
                int addressPosition = menuBridge.getAdapterPosition();

                // The adapter position indexes the adapter's current data, which is what refresh
                // and load-more keep up to date.
                InspectDetailForList inspect = adapter.getData().get(addressPosition);

                // getPosition is the index of the tapped button within the menu, in the order the
                // items were added.
                if (menuBridge.getPosition() == 0) {// 驳回
                    // Stored before launching because only the reason comes back in the result
                    // Intent.
                    selectedInspect = inspect;
                    Intent intent = new Intent(InspectApproveListSearchActivity.this, ApproveRefuseActivity.class);
                    startActivityForResult(intent, 3);

                } else if (menuBridge.getPosition() == 1) {// 承认
                    showApproveDialog(inspect);
                }
            }
        };
        rvRepairRecords.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // The adapter starts from the shared inspectList; later pages are added through setList
        // and addData.
        adapter = new InspectApproveAdapter(mContext, inspectList);
        rvRepairRecords.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 初始化加载更多
     */
    public final void initLoadMore() {
        // With auto load-more on, loadNextPage fires as the user nears the end of the list; it
        // stays off when page 1 doesn't fill the screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 初始化搜索框
     */
    public final void initSearchView() {
        // search_src_text is the SearchView's inner EditText, reached directly so its hint color,
        // size and filters can be changed.
        searchEditText = mSvDeviceList.findViewById(R.id.search_src_text);
        // 修改搜索框文字大小
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        // 限制输入长度
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};
        // Input is capped at 50 characters, which also bounds the search_key sent to the server.
        searchEditText.setFilters(filters);
        // 记录输入的搜索关键字
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This keeps searchKey in step with the field so that any later refresh searches
                // for the visible text.
                searchKey = s.toString();
            }
        });
        // 修改搜索框下划线
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);
        // 提示信息
        mSvDeviceList.setQueryHint(getString(R.string.search_hint_plan_name_inspect_id));
        // 监听输入文字改变
        mSvDeviceList.setOnQueryTextListener(this);
    }

    /**
     * 初始化下拉刷新
     */
    public final void initSwipeRefresh() {
        // 刷新预设置
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    /**
     * 请求下一页数据
     */
    public final void loadNextPage() {
        // Moves to the following page, for example from 1 to 2, before the request is built.
        pageNum = ++pageNum;
        isRefresh = false;
        requestInspectList();
    }

    /**
     * 刷新点检列表
     */
    public final void refreshList() {
        // Load-more is turned off while page 1 is requested so a next-page request can't overlap
        // the refresh; a successful refresh turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNum = 1;
        isRefresh = true;
        requestInspectList();
    }

    /**
     * 请求点检列表
     */
    public final void requestInspectList() {
        InspectListRequest paramsObj = new InspectListRequest();
        InspectListRequest.SearchInfo searchInfoObj = new InspectListRequest.SearchInfo();
        searchInfoObj.setSearch_key(searchKey);
        paramsObj.setSearch_info(searchInfoObj);
        // The page size of 20 must match the 20 used in onInspectListSuccess to detect the last
        // page.
        paramsObj.setSize(20);
        paramsObj.setPage(pageNum);
        listPresenter.getInspectList(this, paramsObj, this);
    }

    @Override
    public <T> void onInspectListSuccess(T result) {
        // The empty layout is hidden first and shown again only when a refresh comes back with no
        // rows.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        InspectListResponse response = (InspectListResponse) result;
        if (response != null) {
            // Only a refresh owns the pull-down spinner and the load-more switch turned off in
            // refreshList.
            if (isRefresh) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (isRefresh) {
                // An empty first page clears the adapter, shows the empty layout in place of the
                // list and returns before any load-more state is set.
                if (response.getDataList() != null && response.getDataList().size() == 0) {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    adapter.setList(response.getDataList());
                }
            } else {
                // Later pages are appended after the rows already shown.
                adapter.addData(response.getDataList());
            }

            // A short page marks the end. For example, if page 3 returns 7 rows, loadMoreEnd stops
            // further loading; a full 20 calls loadMoreComplete so that one more page can be
            // requested.
            if (response.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
                if (pageNum == 1) {
                }
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public <T> void onInspectListFailure(T result) {
        // Failure stops both the spinner and the loading dialog; a null result ends here without a
        // message.
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        if (result == null) {
            return;
        }
        // A non-null failure result is read as a BaseBean, and its message is shown as a toast.
        BaseBean baseBean = (BaseBean) result;
        ToastHelper.showTextToast(mContext, baseBean.message);
    }

    @Override
    public <T> void onInspectRefuseSuccess(T result) {
        LoadingDialog.dismissLoading();
        // Reloading from page 1 drops the refused order from the pending list.
        refreshList();
    }

    @Override
    public <T> void onInspectRefuseFailure(T result) {
        LoadingDialog.dismissLoading();
        if (result == null) {
            return;
        }
        BaseBean baseBean = (BaseBean) result;
        ToastHelper.showTextToast(mContext, baseBean.message);
    }

    @Override
    public <T> void onInspectApproveSuccess(T result) {
        LoadingDialog.dismissLoading();
        // Reloading from page 1 drops the approved order from the pending list.
        refreshList();
    }

    @Override
    public <T> void onInspectApproveFailure(T result) {
        LoadingDialog.dismissLoading();
        if (result == null) {
            return;
        }
        BaseBean baseBean = (BaseBean) result;
        ToastHelper.showTextToast(mContext, baseBean.message);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) return;
        // The adapter handed to the listener is used to look up the tapped row's item.
        InspectDetailForList inspect = (InspectDetailForList) adapter.getItem(position);
        openDetail(inspect);
    }

    /**
     * 打开点检单详情
     *
     * @param inspect 点检单
     */
    public final void openDetail(InspectDetailForList inspect) {
        // The detail page receives the order's id, status, create mode and update time; it is
        // started without a request code, so the onResume refresh picks up any change made there.
        Intent intent = new Intent(InspectApproveListSearchActivity.this, InspectApproveDetailActivity.class);
        intent.putExtra("INSPECT_ID", inspect.getInspect_id());
        intent.putExtra("INSPECT_STATUS", inspect.getInspect_status());
        intent.putExtra("CREATE_MODE", inspect.getCreate_mode());
        intent.putExtra("SYS_UPDATE_TIME", inspect.getSys_update_time());
        startActivity(intent);
    }

    /**
     * 展示承认确认框，提示用户操作。
     *
     * @param inspect 点检单对象
     */
    public final void showApproveDialog(InspectDetailForList inspect) {
        // The cancel button only closes the dialog; the confirm button closes it, shows the
        // loading dialog and sends the approval.
        DialogUtils.showConfirmDialog(mContext, getResources().getString(R.string.remind), "确定承认此点检工单吗？", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {

            dialog.dismiss();
            LoadingDialog.showLoading(InspectApproveListSearchActivity.this);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("inspect_id", inspect.getInspect_id());
            paramsMap.put("inspect_status", inspect.getInspect_status());
            // Inside the lambda, this still refers to the activity, which serves both as the
            // context and as the InspectApproveCallback.
            approvePresenter.approveInspect(this, paramsMap, this);
        });
    }
}
