/*
 * Shows a paged list of inspection orders awaiting approval, lets the user filter and search it,
 * and lets them approve or refuse each order from a swipe menu. The filter state (sort order,
 * search key, and the results of the more-criteria screen) is kept in fields that requestList
 * packs into one InspectListRequest. reloadList resets to page 1 and loadNextPage moves forward
 * one page; the refreshing flag tells onInspectListSuccess whether to replace the rows or append
 * to them. Approve and refuse go through their own presenters, reload the list on success, and
 * toast the server message on failure. Child screens report back through onActivityResult, keyed
 * by request codes 1 to 4.
 */
package com.garrivel.smartmaintenance.mvp.inspectapprove;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.garrivel.smartmaintenance.adapter.InspectApproveAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.approve.ApproveRefuseActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectListSearchMoreActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.EmptyApi;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the callback for all three presenters, so their results come back to the methods below.
 */
public class InspectApproveListActivity extends BaseActivity implements InspectApproveApi.InspectApproveCallback,
        InspectListApi.InspectListCallback, InspectApproveFetchApi.InspectApproveFetchCallback, SearchView.OnQueryTextListener {

    @BindView(R.id.ib_title_left)
    ImageButton mIbBack;

    @BindView(R.id.ib_title_right)
    ImageButton mIbTitleRight;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_action)
    TextView mTvAction;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_approve)
    SwipeMenuRecyclerView mRvApprove;

    @BindView(R.id.rl_selected)
    RelativeLayout rlSelected;

    @BindView(R.id.layout_empty_view)
    ConstraintLayout layoutEmptyView;

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    @BindView(R.id.search_filterView)
    SearchFilterView sfv;

    private InspectListApi listPresenter;
    private InspectApproveApi approvePresenter;
    /**
     * Sends the refusal request; its results arrive in onInspectRefuseSuccess and
     * onInspectRefuseFailure.
     */
    private InspectApproveFetchApi refusePresenter;
    private InspectApproveAdapter adapter;
    /**
     * Initial backing list handed to the adapter; later pages reach the adapter through setList
     * and addData.
     */
    private ArrayList<InspectDetailForList> inspectList = new ArrayList<>();
    /**
     * One-based page index; reloadList resets it to 1 and loadNextPage increments it.
     */
    private int pageNo = 1;
    /**
     * True while the pending request is a page-1 reload, so the success handler replaces the rows
     * instead of appending.
     */
    private boolean refreshing;
    private String searchKey = "";
    /**
     * Set when the refuse swipe item is tapped and read back when the reason screen returns with
     * request code 1, because the returned intent carries only the reason.
     */
    private InspectDetailForList selectedInspect;
    private ArrayList<CodeMasterDetailBean> codeMasterList = new ArrayList<>();
    /**
     * Sent as the request's order only when non-empty; choosing the first sort option clears it to
     * "".
     */
    private String sortOrder = "desc";
    private String startTime = "", endTime = "";
    /**
     * Two-element [start, end] range, filled from the more-criteria result and sent as
     * sys_update_time.
     */
    private String[] sysUpdateTime = new String[2];
    private String planUserId = "", planUserName = "", inspectResult = "";
    private List<InspectProjectBean> inspectProjects = new ArrayList<>();
    private List<InspectionDeviceListResponse.InspectDeviceBean> inspectDevices = new ArrayList<>();
    /**
     * Derived from inspectProjects and inspectDevices; null when nothing is chosen, so requestList
     * leaves those request fields unset.
     */
    private String[] projectNames, deviceIds;
    private List<String> filterTitles = new ArrayList<>();
    /**
     * Kept parallel to filterTitles: index 0 holds the sort options, and index 1 is null because
     * the "more" entry opens a separate screen.
     */
    private List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_approve_list;
    }

    @Override
    public void initToolbar() {
        mTvTitle.setText(getString(R.string.inspect_list_approve));
        mIbBack.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    @Override
    public void initFilterView() {

        // An optional TITLE extra overrides the default title set in initToolbar.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        // Three sort options; the first (value Keys.OrderSortKeys3) stands for no explicit order.
        CodeMasterDetailBean codeMasterBean = new CodeMasterDetailBean();
        codeMasterBean.setLabel(getResources().getString(R.string.order_generation_time_all));
        codeMasterBean.setValue(Keys.OrderSortKeys3);
        codeMasterList.add(codeMasterBean);

        codeMasterBean = new CodeMasterDetailBean();
        codeMasterBean.setLabel(getResources().getString(R.string.inspect_done_time_desc));
        codeMasterBean.setValue(Keys.OrderSortKeys2);
        codeMasterList.add(codeMasterBean);

        codeMasterBean = new CodeMasterDetailBean();
        codeMasterBean.setLabel(getResources().getString(R.string.inspect_done_time_asc));
        codeMasterBean.setValue(Keys.OrderSortKeys);
        codeMasterList.add(codeMasterBean);

        filterOptions.add(codeMasterList);
        filterOptions.add(null);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.search_more));
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
                // The current criteria are passed along so the more-criteria screen opens
                // prefilled; its result returns with request code 2.
                Intent intent = new Intent(InspectApproveListActivity.this, InspectListSearchMoreActivity.class);
                intent.putExtra("START_TIME", startTime);
                intent.putExtra("END_TIME", endTime);
                intent.putExtra("PLAN_USER_ID", planUserId);
                intent.putExtra("PLAN_USER_NAME", planUserName);
                intent.putExtra("INSPECT_RESULT", inspectResult);
                intent.putExtra("INSPECT_PROJECT", (Serializable) inspectProjects);
                intent.putExtra("INSPECT_DEVICE", (Serializable) inspectDevices);
                intent.putExtra("PAGE_FLAG", "InspectApproveListActivity");
                startActivityForResult(intent, 2);
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> group1, List<CodeMasterDetailBean> group2
                    , List<CodeMasterDetailBean> group3, List<CodeMasterDetailBean> group4) {
                // For example, picking the option valued Keys.OrderSortKeys2 stores that value,
                // while picking the first option or having no selection clears sortOrder so that
                // requestList omits the order.
                if (group1 != null && group1.size() > 0 && !Keys.OrderSortKeys3.equals(group1.get(0).getValue())) {
                    sortOrder = group1.get(0).getValue();
                } else {
                    sortOrder = "";
                }
                reloadList();
            }
        });
    }

    @Override
    public void initPresenters() {
        listPresenter = new InspectListApi();
        approvePresenter = new InspectApproveApi();
        refusePresenter = new InspectApproveFetchApi();
        new EmptyApi();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 means the refuse-reason screen returned.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // A blank reason sends nothing and leaves the list as it is.
            if (!TextUtils.isEmpty(data.getStringExtra("RefuseReason"))) {
                LoadingDialog.showLoading(this);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("refuse_reason", data.getStringExtra("RefuseReason"));
                // Status and id come from selectedInspect, which was captured when the swipe item
                // was tapped.
                params.put("inspect_status", selectedInspect.getInspect_status());
                params.put("inspect_id", selectedInspect.getInspect_id());
                refusePresenter.fetchInspectApprove(this, params, this);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //更多检索条件
            startTime = data.getStringExtra("START_TIME");
            endTime = data.getStringExtra("END_TIME");
            // Copied into the range array so that requestList sends both ends of the time filter.
            sysUpdateTime[0] = startTime;
            sysUpdateTime[1] = endTime;
            planUserId = data.getStringExtra("PLAN_USER_ID");
            planUserName = data.getStringExtra("PLAN_USER_NAME");
            inspectResult = data.getStringExtra("INSPECT_RESULT");

            // Rebuilds the name array from the returned list; for example, two chosen projects
            // give a two-element projectNames, and an empty or null list gives null.
            inspectProjects = (List<InspectProjectBean>) data.getSerializableExtra("INSPECT_PROJECT");
            if (inspectProjects != null && inspectProjects.size() > 0) {
                projectNames = new String[inspectProjects.size()];
                for (int k = 0; k < inspectProjects.size(); k++) {
                    projectNames[k] = inspectProjects.get(k).getInspect_project_name();
                }
            } else {
                projectNames = null;
            }
            // Device ids are derived the same way as the project names.
            inspectDevices = (List<InspectionDeviceListResponse.InspectDeviceBean>) data.
                    getSerializableExtra("INSPECT_DEVICE");
            if (inspectDevices != null && inspectDevices.size() > 0) {
                deviceIds = new String[inspectDevices.size()];
                for (int k = 0; k < inspectDevices.size(); k++) {
                    deviceIds[k] = inspectDevices.get(k).getDevice_id();
                }
            } else {
                deviceIds = null;
            }

            //是否已经选择了筛选条件
            if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && TextUtils.isEmpty(planUserId)
                    && TextUtils.isEmpty(planUserName) && TextUtils.isEmpty(inspectResult)) {
                // Reached only when every text criterion is empty: the "more" button stays
                // highlighted if any device or project is still chosen, and is cleared only when
                // there are no criteria at all.
                if (inspectDevices == null || inspectDevices.size() == 0) {
                    if (inspectProjects == null || inspectProjects.size() == 0) {
                        sfv.setMoreViewSelected(false);
                    } else {
                        sfv.setMoreViewSelected(true);
                    }
                } else {
                    sfv.setMoreViewSelected(true);
                }
            } else {
                sfv.setMoreViewSelected(true);
            }
            // The new filters apply from page 1.
            reloadList();

        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // Request code 3 means the detail screen returned; reload so that orders it changed
            // appear.
            reloadList();
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Request code 4 means the search screen returned a chosen inspection, which opens
            // straight into its detail screen.
            InspectDetailForList detailForList = (InspectDetailForList) data.
                    getSerializableExtra("INSPECT");
            startDetailActivity(detailForList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);
        // The spinner shows at once and is stopped by the first list success or failure.
        mSwipeRefreshLayout.setRefreshing(true);

        // The adapter is created here, so this must run before initLoadMore, which uses its
        // load-more module.
        initRecyclerView();

        initFilterView();

        initSwipeRefresh();

        initLoadMore();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the text reloads; typed keywords wait for submit, so clearing brings back
        // the unfiltered list.
        if (newText.equals("")) {
            searchKey = newText;
            reloadList();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKey = query;
            reloadList();
        }
        // Returning false leaves the SearchView to run its default submit handling.
        return false;
    }

    @Override
    public <T> void onInspectListSuccess(T data) {
        // The empty layout is hidden and the list shown again on every success, undoing an earlier
        // empty result.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            InspectListResponse response = (InspectListResponse) data;
            // On a reload, load-more is re-enabled here after reloadList disabled it, and the
            // pull-to-refresh spinner stops.
            if (refreshing) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (refreshing) {
                // An empty first page clears the adapter, shows the empty layout and returns
                // before any load-more bookkeeping.
                if (response != null && response.getDataList() != null && response.getDataList().size() == 0) {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    adapter.setList(response.getDataList());
                }
            } else {
                // A next-page response is appended after the rows already shown.
                adapter.addData(response.getDataList());
            }

            // The page size is 20, matching request.setSize(20). A short page, say 13 rows, is the
            // last, and loadMoreEnd stops further loads; a full page of 20 calls loadMoreComplete,
            // so scrolling to the end asks for pageNo + 1.
            if (response.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
                if (pageNo > 1) {

                } else {

                }
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public <T> void onInspectListFailure(T data) {
        // Stops both the spinner and the loading dialog, whichever of them started the request.
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean bean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onInspectApproveSuccess(T data) {
        LoadingDialog.dismissLoading();
        // Reloads so that the approved order's new state is fetched from the server.
        reloadList();
    }

    @Override
    public <T> void onInspectApproveFailure(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean bean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    /**
     * Passes the fields that identify the order; the detail screen returns with request code 3,
     * which reloads the list.
     */
    private void startDetailActivity(InspectDetailForList item) {
        Intent intent = new Intent(this, InspectApproveDetailActivity.class);
        intent.putExtra("INSPECT_ID", item.getInspect_id());
        intent.putExtra("INSPECT_STATUS", item.getInspect_status());
        intent.putExtra("CREATE_MODE", item.getCreate_mode());
        intent.putExtra("SYS_UPDATE_TIME", item.getSys_update_time());
        startActivityForResult(intent, 3);
    }

    private void showApproveDialog(InspectDetailForList item) {
        // Only the confirm button sends the approval; cancel just closes the dialog.
        DialogUtils.showConfirmDialog(mContext, getResources().getString(R.string.remind),
                "确定承认此点检工单吗？", getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm), false,
                (dialog, which) -> {
                    dialog.dismiss();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    // The loading dialog is dismissed in onInspectApproveSuccess or
                    // onInspectApproveFailure.
                    LoadingDialog.showLoading(this);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("inspect_id", item.getInspect_id());
                    params.put("inspect_status", item.getInspect_status());
                    approvePresenter.getInspectApprove(this, params, this);
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvApprove.setLayoutManager(layoutManager);
        mRvApprove.addItemDecoration(new SpaceItemDecoration(0, 30));

        // Each row gets two right-side items, and their order of addition sets their positions:
        // refuse is 0 and approve is 1.
        SwipeMenuCreator mMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(InspectApproveListActivity.this);
                deleteItem.setBackground(R.drawable.bg_swipe_item_red);
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setText(R.string.refuse);
                deleteItem.setWidth(200);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);

                SwipeMenuItem approveItem = new SwipeMenuItem(InspectApproveListActivity.this);
                approveItem.setBackground(R.drawable.bg_swipe_item_blue);
                approveItem.setTextColor(Color.WHITE);
                approveItem.setText(R.string.approve);
                approveItem.setWidth(200);
                approveItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(approveItem);
            }
        };

        mRvApprove.setSwipeMenuCreator(mMenuCreator);

        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed first so the row slides back before the next screen or dialog
                // appears.
                menuBridge.closeMenu();
                // The adapter position indexes adapter.getData(), the rows currently shown, not
                // the initial inspectList.
                int directionPosition = menuBridge.getAdapterPosition();
                InspectDetailForList item = adapter.getData().get(directionPosition);
                // Position 0 (refuse) stores the item and opens the reason screen with request
                // code 1; position 1 (approve) asks for confirmation.
                if (menuBridge.getPosition() == 0) {
                    selectedInspect = item;
                    Intent intent = new Intent(InspectApproveListActivity.this, ApproveRefuseActivity.class);
                    startActivityForResult(intent, 1);
                } else if (menuBridge.getPosition() == 1) {
                    showApproveDialog(item);
                }
            }
        };
        mRvApprove.setSwipeMenuItemClickListener(menuItemClickListener);

        adapter = new InspectApproveAdapter(mContext, inspectList);
        mRvApprove.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The outer adapter field is named explicitly because the listener parameter
                // shadows it.
                InspectDetailForList item = InspectApproveListActivity.this.adapter.getItem(position);
                startDetailActivity(item);
            }
        });
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh restarts from page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadList());
    }

    public void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // No next page is fetched while the first page does not fill the screen; otherwise,
        // scrolling near the end loads the next page automatically.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Builds the request from the current filter fields and page, and sends it to the list
     * presenter.
     */
    private void requestList() {
        InspectListRequest request = new InspectListRequest();
        InspectListRequest.SearchInfo searchInfo = new InspectListRequest.SearchInfo();
        searchInfo.setSearch_key(searchKey);
        searchInfo.setSys_update_time(sysUpdateTime);
        searchInfo.setPlan_user_name(planUserName);
        // An empty inspect result is sent as an empty array and a chosen one as a one-element
        // array.
        if (TextUtils.isEmpty(inspectResult)) {
            searchInfo.setInspect_result(new String[]{});
        } else {
            searchInfo.setInspect_result(new String[]{inspectResult});
        }
        if (projectNames != null) {
            searchInfo.setInspect_project_name(projectNames);
        }
        if (deviceIds != null) {
            searchInfo.setDevice_id(deviceIds);
        }
        request.setSearch_info(searchInfo);
        // This size must match the threshold of 20 in onInspectListSuccess, which detects the last
        // page.
        request.setSize(20);
        request.setPage(pageNo);
        if (!TextUtils.isEmpty(sortOrder))
            request.setOrder(sortOrder);
        // The order key is always create_time; only the direction depends on sortOrder.
        request.setOrder_key("create_time");
        listPresenter.listInspects(this, request, this);
    }

    private void reloadList() {
        // Load-more is switched off so that no next-page load starts while page 1 is pending;
        // onInspectListSuccess turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        refreshing = true;
        pageNo = 1;
        requestList();
    }

    /**
     * For example, after page 1 has loaded, this asks for page 2 and its rows are appended.
     */
    private void loadNextPage() {
        refreshing = false;
        pageNo++;
        requestList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, including after any child
        // screen closes.
        reloadList();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // Opens the search screen; a chosen result returns with request code 4.
                Intent intent = new Intent(this, InspectApproveListSearchActivity.class);
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    public <T> void onInspectRefuseSuccess(T data) {
        LoadingDialog.dismissLoading();
        // Reloads so that the refused order's new state is fetched from the server.
        reloadList();
    }

    @Override
    public <T> void onInspectRefuseFailure(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean bean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }
}
