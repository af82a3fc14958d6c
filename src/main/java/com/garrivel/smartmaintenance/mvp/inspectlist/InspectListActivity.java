/*
 * Shows a paged, filterable list of inspection orders and opens each tapped order on a screen
 * chosen by its status and creation mode. At start it requests per-type counts and the inspection
 * status codes. The status reply builds the status tabs and the status filter, then loads page 1
 * and starts the access-type lookup. Filter changes, tab taps, search submits, pull-down and each
 * return to the screen reset to page 1 through reloadFirstPage, and scrolling to the end calls
 * nextPage. Both paths end in loadInspectList, which packs the shared filter fields into one
 * request whose reply lands in onSuccess22 or onFailure24. The search-more screen and the QR
 * scanner write their picks back into those same fields through onActivityResult.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectListAdapter;
import com.garrivel.smartmaintenance.adapter.InspectStatusTabAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectTypeCountResponse;
import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.client.android.CaptureActivity;

import app.constant.Keys;
import app.presenter.CodeMasterDetailApi;
import app.presenter.InspectListRequester;
import app.config.RequestParamFactory;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own listener for row taps, the search box, list and type-count replies, and code
 * lookups, so every network reply comes back to a method of this class.
 */
public class InspectListActivity extends BaseActivity implements OnItemClickListener, SearchView.OnQueryTextListener,
        InspectListRequester.ListCallback, CodeMasterDetailApi.CodeMasterDetailCallback, InspectListRequester.TypeCountCallback {


    /**
     * Request codes that tell onActivityResult which started screen is answering; the QR scanner
     * uses the literal 4 instead of a named constant.
     */
    private static final int REQUEST_FILTER = 1;
    private static final int SEARCH_MORE = 2;
    private static final int SEARCH = 3;

    @BindView(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    ImageButton mIbTitleRight;
    @BindView(R.id.rv_inspect_orders)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.sv_inspect_list)
    SearchView svInspectList;
    @BindView(R.id.search_filterView)
    SearchFilterView sfv;
    @BindView(R.id.rv_inspect_status)
    RecyclerView rvInspectStatus;
    @BindView(R.id.srl_inspect_orders)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    ConstraintLayout layoutEmptyView;
    /**
     * Page number sent with each list request; nextPage raises it and reloadFirstPage puts it back
     * to 1.
     */
    private int page = 1;
    /**
     * Tells onSuccess22 whether a reply replaces the rows (true, page 1) or is appended to them
     * (false, later pages).
     */
    private boolean isRefresh = false;
    /**
     * Current keyword; it follows the search box on every edit but is only sent when a load runs.
     */
    private String searchKey = "";
    private InspectListAdapter listAdapter;
    private InspectListRequester inspectListModel;
    private CodeMasterDetailApi codeMasterModel;
    private String codeType;
    private ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
    /**
     * Status values sent as inspect_status; sized from statusList once the status codes arrive and
     * rewritten on each status-tab tap.
     */
    private String[] inspectStatusFilter; //传递到后台的状态
    private InspectStatusTabAdapter statusTabAdapter;
    private String deviceType = "";
    private String inspectType = ""; //检测类型
    private String order = "desc";
    private EditText searchEditText;
    /**
     * Two-slot array of start and end, sent as create_time; onActivityResult fills both slots from
     * the search-more result.
     */
    private String[] createTimeRange = new String[2]; // 生成时间范围
    private String startTime = "";
    private String endTime = "";
    private String planUserId = "";
    private String planUserName = "";
    private String inspectResult = "";
    /**
     * Holds "是" or "否" from the search-more screen, or empty when no miss-inspection filter
     * applies.
     */
    private String missInspectFilter = "";
    /**
     * Passed to the search-more screen as a Serializable list and replaced by what it returns, so
     * that screen reopens with the earlier picks.
     */
    private List<InspectProjectBean> selectedProjects = new ArrayList<>(); // 搜索更多--选中检测项目
    private List<InspectionDeviceListResponse.InspectDeviceBean> selectedDevices; //搜索更多--选中设备

    /**
     * Built from selectedProjects and selectedDevices for the request; null means loadInspectList
     * leaves that field out.
     */
    private String[] inspectProjectNames;
    private String[] deviceIds;

    // 搜索条件
    private ArrayList<CodeMasterDetailBean> typeCountOptions = new ArrayList<>(); // 检测类型
    /**
     * filterOptions and filterTitles are index-aligned: group 0 is sort order, group 1 the type
     * counts, and group 2 the "more" entry, which has no dropdown.
     */
    private ArrayList<CodeMasterDetailBean> orderOptions = new ArrayList<>(); //排序条件
    private List<String> filterTitles = new ArrayList<>();
    private List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    /**
     * Set from the "FROM" extra; the value "QUICK_INSPECT" sends the user straight to the scanner.
     */
    private String fromPage = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);
        // Shows the refresh spinner at once; onSuccess22 or onFailure24 turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        // setupRecyclerView creates listAdapter, so it must run before setupRefresh and before any
        // reloadFirstPage, because both call listAdapter.getLoadMoreModule().
        setupRecyclerView();
        setupSwipeRefresh();
        setupRefresh();
        setupSearchView();
        // Both requests start together; the status reply reloads the list once the status filter
        // is built.
        loadTypeCounts();
        loadInspectStatusCodes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and every time the screen comes back to the front, after any
        // onActivityResult. A search-more choice or a finished detail screen therefore shows up in
        // a fresh page-1 load without an explicit reload in those branches.
        reloadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes focus from the search field and hides the keyboard so it does not stay open over
        // the next screen.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public void initView() {
        boolean isOverDueInspection = (boolean) SpHelper.getPreference(this, "missedInspection", false);
        // An optional "TITLE" extra replaces the title text.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        if (getIntent().getStringExtra("FROM") != null) {
            fromPage = getIntent().getStringExtra("FROM");
        }
        // The quick-inspect entry asks for the camera and then opens the QR scanner; its result
        // arrives under request code 4.
        if ("QUICK_INSPECT".equals(fromPage)) {
            requestCameraPermission();
        }

        // 搜索条件-排序
        CodeMasterDetailBean orderAll = new CodeMasterDetailBean();
        // The "all" entry carries tempAll1Key, which the filter listener turns into an empty
        // order, so no order is sent.
        orderAll.setLabel(getResources().getString(R.string.order_generation_time_all));
        orderAll.setValue(Keys.tempAll1Key);
        orderOptions.add(orderAll);

        CodeMasterDetailBean orderDESC = new CodeMasterDetailBean();
        orderDESC.setLabel(getResources().getString(R.string.order_generation_time_desc));
        orderDESC.setValue(Keys.descKey);
        orderOptions.add(orderDESC);

        CodeMasterDetailBean orderASC = new CodeMasterDetailBean();
        orderASC.setLabel(getResources().getString(R.string.order_generation_time_asc));
        orderASC.setValue(Keys.ascKey);
        orderOptions.add(orderASC);

        // 搜索条件：排序、检测类型、更多（更多无下拉选项）
        filterOptions.add(orderOptions);
        // typeCountOptions is still empty here; onSuccess fills it and pushes it into group 1 once
        // the counts arrive.
        filterOptions.add(typeCountOptions);
        filterOptions.add(null);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.inspect_type_date));
        filterTitles.add(getResources().getString(R.string.search_more));

        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            // Only the first selected option of each group is read. Picking the ascending entry
            // sets order to ascKey, and picking "all" sets order to "", which loadInspectList then
            // leaves out. The type group works the same way into inspectType.
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> options1, List<CodeMasterDetailBean> options2, List<CodeMasterDetailBean> options3, List<CodeMasterDetailBean> accessConditions) {
                // 排序 选中参数
                if (options1 != null && options1.size() > 0 && !Keys.tempAll1Key.equals(options1.get(0).getValue())) {
                    order = options1.get(0).getValue();
                } else {
                    order = "";
                }
                // 检测类型 筛选参数
                if (options2 != null && options2.size() > 0 && !Keys.tempAll1Key.equals(options2.get(0).getValue())) {
                    inspectType = options2.get(0).getValue();
                } else {
                    inspectType = "";
                }
                // Any change in the sort or type dropdown restarts at page 1.
                reloadFirstPage();
            }

            @Override
            public void onItemClicked() {
                // Passes the current search-more values so that screen opens with them filled in;
                // it answers under SEARCH_MORE.
                Intent intent2 = new Intent(InspectListActivity.this, InspectListSearchMoreActivity.class);
                intent2.putExtra("START_TIME", startTime);
                intent2.putExtra("END_TIME", endTime);
                intent2.putExtra("PLAN_USER_ID", planUserId);
                intent2.putExtra("PLAN_USER_NAME", planUserName);
                intent2.putExtra("INSPECT_RESULT", inspectResult);
                intent2.putExtra("FILTER_MISS", missInspectFilter);
                intent2.putExtra("INSPECT_PROJECT", (Serializable) selectedProjects);
                intent2.putExtra("INSPECT_DEVICE", (Serializable) selectedDevices);
                intent2.putExtra("PAGE_FLAG", "InspectListActivity");
                startActivityForResult(intent2, SEARCH_MORE);
            }
        });
        // Sets the plan user to the stored user. planUserName is sent with every list request, so
        // the list starts filtered by that name, and the "more" tab is drawn as active to show
        // that a filter applies.
        planUserId = (String) SpHelper.getPreference(this, "PREF_USER_ID", "");
        planUserName = (String) SpHelper.getPreference(this, "PREF_USER_NAME", "");
        sfv.setMoreViewSelected(true);
    }

    @Override
    public void initData() {
        inspectListModel = new InspectListRequester();
        codeMasterModel = new CodeMasterDetailApi();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_list);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    /**
     * 分页加载
     */
    private void nextPage() {
        // Moves to the next page and marks the load as an append; called by the load-more listener
        // when the list is scrolled to its end.
        page++;
        isRefresh = false;
        loadInspectList();
    }

    /**
     * 重置加载第一页
     */
    private void reloadFirstPage() {
        // Turns off load-more while page 1 is fetched so a scroll can't start a next-page request
        // at the same time; onSuccess22 and onFailure24 turn it back on.
        listAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isRefresh = true;
        loadInspectList();
    }

    private void launchCaptureActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 4 is matched in onActivityResult; a cancelled scan closes this screen.
        startActivityForResult(intent, 4);
    }

    private void requestCameraPermission() {
        String[] permissions = new String[1];
        permissions[0] = Manifest.permission.CAMERA;
        // Asks for the camera only. If it is granted the scanner opens; if it is denied a toast is
        // shown and the list stays open without scanning.
        PermissionManager.getInstance().requestPermissions(this, permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                launchCaptureActivity();
            }

            @Override
            public void onShowRationale(String... permissions) {
            }

            @Override
            public void onDenied(String... permissions) {
                ToastHelper.showTextToast(InspectListActivity.this, getString(R.string.permisson_camera));
            }

            @Override
            public void onNeverAskAgain(String... permissions) {
            }
        });
    }

    /**
     * 加载检测列表数据
     */
    private void loadInspectList() {
        // Rebuilds the whole request from the current fields on every call, so any field changed
        // since the last load is picked up; only page carries over between pages.
        InspectListRequest request = new InspectListRequest();
        InspectListRequest.SearchInfo searchInfo = new InspectListRequest.SearchInfo();
        searchInfo.setSearch_key(searchKey);
        searchInfo.setInspect_status(inspectStatusFilter);
        if (TextUtils.isEmpty(deviceType)) {
            // An empty device type is sent as an empty array instead of being left out.
            searchInfo.setDevice_type(new String[0]); // 此处传递空
        } else {
            searchInfo.setDevice_type(new String[]{deviceType});  // 目前只传递单个，Array[1]
        }
        searchInfo.setCreate_time(createTimeRange);
        searchInfo.setPlan_user_name(planUserName);
        if (TextUtils.isEmpty(inspectResult)) {
            searchInfo.setInspect_result(new String[0]);
        } else {
            searchInfo.setInspect_result(new String[]{inspectResult});  // 目前只传递单个 Array[1]
        }
        // A non-empty choice becomes a one-element boolean array: "是" gives [true] and any other
        // text gives [false]. Empty text leaves the field unset.
        if (!TextUtils.isEmpty(missInspectFilter)) {
            if ("是".equals(missInspectFilter)) {
                searchInfo.setIs_miss_inspect(new boolean[]{true});
            } else {
                searchInfo.setIs_miss_inspect(new boolean[]{false});
            }
        } // 漏检下拉框 是、否
        if (inspectProjectNames != null) {
            searchInfo.setInspect_project_name(inspectProjectNames);
        }
        if (deviceIds != null) {
            searchInfo.setDevice_id(deviceIds);
        }
        if (!TextUtils.isEmpty(inspectType)) {
            searchInfo.setInspect_type(inspectType);
        }
        request.setSearch_info(searchInfo);
        // The page size of 20 must match the 20 that onSuccess22 checks to decide whether more
        // pages exist.
        request.setSize(20);
        request.setPage(page);
        if (!TextUtils.isEmpty(order)) {
            request.setOrder(order);
        }
        // Results are always sorted by create_time; order only picks the direction and is left out
        // when empty.
        request.setOrder_key("create_time");
        inspectListModel.requestList(this, request, this);
    }

    /**
     * 加载状态类型
     */
    private void loadInspectStatusCodes() {
        // codeType records which lookup is in flight, and onCodeMasterDetailSuccess reads it to
        // tell a status reply from an access-type reply, so only one lookup may be outstanding at
        // a time.
        codeType = "INSPECT_STATUS";
        HashMap<String, String> params = RequestParamFactory.getInstance().getInspectStatusParams();
        codeMasterModel.getCodeMasterDetail(this, params, this);
    }

    /*
     * 加载通道类型
     * */
    private void loadAccessTypeCodes() {
        // Started only from the status branch of onCodeMasterDetailSuccess after the status reply
        // is handled, so the two lookups never overlap and codeType matches the reply.
        codeType = "ACCESS_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().getAccessTypeParams();
        codeMasterModel.getCodeMasterDetail(this, params, this);
    }

    /**
     * 加载不同检测类型的个数
     */
    private void loadTypeCounts() {
        // The request carries none of the current filters; the reply lands in onSuccess.
        InspectListRequest request = new InspectListRequest();
        inspectListModel.requestTypeCount(this, request, this);
    }

    @Override
    public <T> void onCodeMasterDetailSuccess(String action, T data) {
        if (data == null) {
            // A null reply leaves the tabs and the filter unchanged, and neither the reload nor
            // the access-type lookup starts.
            return;
        }
        if ("INSPECT_STATUS".equals(codeType)) {
            ArrayList<CodeMasterDetailBean> detailBeen = (ArrayList<CodeMasterDetailBean>) data;
            // Puts an "all statuses" tab in front, selected from the start.
            WbStatusInfoBean allBean = new WbStatusInfoBean(getResources().getString(R.string.all_status), "ALL_STATUS", true, true);
            statusList.add(0, allBean);
            for (CodeMasterDetailBean detailBean : detailBeen) {
                // Server order matters: status "4" and every code listed after it are left out of
                // both the tabs and the filter.
                if ("4".equals(detailBean.getValue())) {
                    break;// 遇到状态4即停止，不显示其后的状态
                }
                WbStatusInfoBean statusInfoBean = new WbStatusInfoBean();
                statusInfoBean.setValue(detailBean.getValue());
                statusInfoBean.setLabel(detailBean.getLabel());
                statusInfoBean.setSelect(detailBean.isSelect());
                statusInfoBean.setShow(detailBean.isShow());
                statusList.add(statusInfoBean);
            }
            statusTabAdapter.setList(statusList);
            inspectStatusFilter = new String[statusList.size()];
            for (int i = 1; i < statusList.size(); i++) {
                inspectStatusFilter[i] = statusList.get(i).getValue();
            }
            // Loads the list with the status filter in place, then starts the access-type lookup,
            // which reuses codeType.
            reloadFirstPage();
            loadAccessTypeCodes();
        } else if ("ACCESS_TYPE".equals(codeType)) {
            ArrayList<CodeMasterDetailBean> detailBeen = (ArrayList<CodeMasterDetailBean>) data;
        }
    }

    @Override
    public <T> void onCodeMasterDetailFailure(T result) {

    }

    @Override
    public <T> void onFailure(T result) {
    }

    @Override
    public <T> void onSuccess(T result) {
        // Builds the type dropdown with counts in the labels. For example, day=5 and week=2 give
        // "日(5)" with value "1" and "周(2)" with value "2", and "其他" carries value "99". The values
        // are what loadInspectList sends as inspect_type.
        InspectTypeCountResponse bean = (InspectTypeCountResponse) result;
        if (bean != null) {
            CodeMasterDetailBean typeCount = new CodeMasterDetailBean();
            CodeMasterDetailBean typeCount1 = new CodeMasterDetailBean();
            CodeMasterDetailBean typeCount2 = new CodeMasterDetailBean();
            CodeMasterDetailBean typeCount3 = new CodeMasterDetailBean();
            CodeMasterDetailBean typeCount4 = new CodeMasterDetailBean();
            CodeMasterDetailBean typeCount5 = new CodeMasterDetailBean();

            typeCount.setLabel("全部类型");
            typeCount.setValue(Keys.tempAll1Key);
            typeCountOptions.add(typeCount);

            typeCount1.setLabel("日(" + bean.getDay() + ")");
            typeCount1.setValue("1");
            typeCountOptions.add(typeCount1);

            typeCount2.setLabel("周(" + bean.getWeek() + ")");
            typeCount2.setValue("2");
            typeCountOptions.add(typeCount2);

            typeCount3.setLabel("月(" + bean.getMonth() + ")");
            typeCount3.setValue("3");
            typeCountOptions.add(typeCount3);

            typeCount4.setLabel("年(" + bean.getYear() + ")");
            typeCount4.setValue("4");
            typeCountOptions.add(typeCount4);

            typeCount5.setLabel("其他(" + bean.getOther() + ")");
            typeCount5.setValue("99");
            typeCountOptions.add(typeCount5);
            // Group index 1 matches the position of typeCountOptions in filterOptions.
            sfv.updateGroup(typeCountOptions, 1);
        }
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // Drops taps that come too soon after the last one, so a double tap neither opens two
        // screens nor finishes twice.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                Intent intent = new Intent(InspectListActivity.this, InspectListSearchActivity.class);
                // The search screen returns one chosen order under SEARCH, which onActivityResult
                // opens through openInspectDetail.
                startActivityForResult(intent, SEARCH);
                break;
            default:
                break;
        }
    }

    /**
     * Backing list handed to InspectListAdapter; onSuccess22 clears it through this reference
     * before replacing the rows.
     */
    private List<InspectDetailForList> inspectList = new ArrayList<>();
    /**
     * 设置RecyclerView相关
     */
    private void setupRecyclerView() {
        // 布局管理器。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // 右侧滑动菜单
        SwipeMenuCreator menuCreator = (leftMenu, rightMenu, position) -> {
            // 类型1：调整、跳过两个菜单项；类型2：仅调整
            if (1 == position) {
                // The creator's third argument picks the menu: 1 gives adjust and skip, 2 gives
                // only adjust, and any other value gives no menu. The order in which items are
                // added is the index that menuBridge.getPosition() reports on click.
                SwipeMenuItem backItem = new SwipeMenuItem(InspectListActivity.this);
                backItem.setBackground(R.drawable.bg_swipe_item_yellow);
                backItem.setTextColor(Color.WHITE);
                backItem.setText(R.string.order_adjustment);
                backItem.setWidth(200);
                backItem.setHeight(-1);
                rightMenu.addMenuItem(backItem);

                SwipeMenuItem goOnItem = new SwipeMenuItem(InspectListActivity.this);
                goOnItem.setBackground(R.drawable.bg_swipe_item_blue);
                goOnItem.setTextColor(Color.WHITE);
                goOnItem.setText(R.string.jump_over);
                goOnItem.setWidth(200);
                goOnItem.setHeight(-1);
                rightMenu.addMenuItem(goOnItem);

            } else if (2 == position) {
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(InspectListActivity.this);
                swipeMenuItem.setBackground(R.drawable.bg_swipe_item_yellow);
                swipeMenuItem.setTextColor(Color.WHITE);
                swipeMenuItem.setText(R.string.order_adjustment);
                swipeMenuItem.setWidth(200);
                swipeMenuItem.setHeight(-1);
                rightMenu.addMenuItem(swipeMenuItem);
            }
        };
        // 设置列表右侧滑动菜单
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        // Index 0 opens adjustment and index 1 opens skip, each given the row's id and status; a
        // type-2 row only has index 0.
        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the menu before navigating so the row is not left swiped open on return.
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                Intent intent;
                // getAdapterPosition indexes the adapter's data, so this is the row that was
                // swiped.
                InspectDetailForList orderDetailForEA = listAdapter.getData().get(position);
                if (menuBridge.getPosition() == 0) {
                    intent = new Intent(InspectListActivity.this,InspectAdjustmentActivity.class);
                } else if (menuBridge.getPosition() == 1) {
                    intent = new Intent(InspectListActivity.this,InspectJumpOverActivity.class);
                } else {
                    return;
                }
                intent.putExtra("INSPECT_ID",orderDetailForEA.getInspect_id());
                intent.putExtra("INSPECT_STATUS",orderDetailForEA.getInspect_status());
                startActivity(intent);
            }
        };
        // 右侧滑动菜单点击事件
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        listAdapter = new InspectListAdapter(this, inspectList);
        mRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);

        // Status tabs are laid out four per row.
        rvInspectStatus.setLayoutManager(new GridLayoutManager(this, 4));
        statusTabAdapter = new InspectStatusTabAdapter(this);
        rvInspectStatus.setAdapter(statusTabAdapter);
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Makes the tapped tab the only selected one, then redraws all tabs.
                for (int i = 0; i < statusList.size(); i++) {
                    WbStatusInfoBean infoBean = statusList.get(i);
                    if (i == position) {
                        infoBean.setSelect(true);
                    } else {
                        infoBean.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();

                // 更新查询条件
                if (position == 0) {
                    // Tab 0 ("all") copies every listed status value to the front of the filter.
                    // Any other tab narrows the filter to that one value in slot 0 and sets the
                    // other slots to null. With tabs [all, "1", "2", "3"], tapping tab 2 gives
                    // ["2", null, null, null].
                    for (int i = 1; i < statusList.size(); i++) {
                        inspectStatusFilter[i - 1] = statusList.get(i).getValue();
                    }
                } else {
                    inspectStatusFilter[0] = statusList.get(position).getValue();
                    for (int i = 1; i < inspectStatusFilter.length; i++) {
                        inspectStatusFilter[i] = null;
                    }
                }
                reloadFirstPage();
            }
        });
    }

    /**
     * 设置上拉刷新相关。
     */
    private void setupRefresh() {
        // Scrolling to the end triggers nextPage. With setEnableLoadMoreIfNotFullPage(false), a
        // first page too short to fill the screen does not start one.
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> nextPage());
        listAdapter.getLoadMoreModule().setAutoLoadMore(true);
        listAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void setupSearchView() {
        // Finds SearchView's inner text field by the AppCompat id so it can be styled and its
        // edits watched.
        searchEditText = svInspectList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(16);
        // Caps the keyword at 50 characters.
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
                // Keeps searchKey in step with the text, but the list only reloads on submit or
                // when the box is cleared.
                searchKey = s.toString();
            }
        });
        // Removes the default backgrounds of the query and submit areas.
        svInspectList.findViewById(R.id.search_plate).setBackground(null);
        svInspectList.findViewById(R.id.submit_area).setBackground(null);
        svInspectList.setQueryHint(getString(R.string.hint_inspect_num_plan_name));
        svInspectList.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String keyword) {
        if (keyword != null) {
            // A submitted keyword replaces searchKey and restarts at page 1.
            searchKey = keyword;
            reloadFirstPage();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String continuousContent) {
        // Only clearing the box reloads (with no keyword) and hides the keyboard; other edits wait
        // for submit.
        if (continuousContent.equals("")) {
            searchKey = continuousContent;
            reloadFirstPage();
            hideKeyboard(svInspectList);
        }
        return true;
    }

    /**
     * 设置下拉刷新
     */
    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-down refresh restarts at page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
    }

    @Override
    public <T> void onFailure24(T result) {
        // Stop loading
        mSwipeRefreshLayout.setRefreshing(false);
        // Turns load-more back on after reloadFirstPage switched it off, and marks the attempt
        // failed while the rows already shown stay in place.
        listAdapter.getLoadMoreModule().setEnableLoadMore(true);
        listAdapter.getLoadMoreModule().loadMoreFail();
        // When the failure carries a body, its message is shown as a toast.
        if (result != null) {
            BaseBean response = (BaseBean) result;
            ToastHelper.showTextToast(mContext, response.message);
        }
    }

    @Override
    public <T> void onSuccess22(T result) {
        // Stop loading
        mSwipeRefreshLayout.setRefreshing(false);
        listAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Hides the empty view up front; the branches below show it again when nothing came back.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (result != null) {
            InspectListResponse response = (InspectListResponse) result;
            // On page 1, a non-empty reply replaces all rows, and an empty reply clears the list
            // and swaps it for the empty view. Later pages are appended.
            if (isRefresh) {
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    inspectList.clear();
                    listAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.setList(null);
                    listAdapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                listAdapter.setList(response.getDataList());
            } else {
                listAdapter.addData(response.getDataList());
            }

            // A short page ends paging. If page 3 returns 13 rows, loadMoreEnd is called and page
            // 4 is never asked for. Exactly 20 rows calls loadMoreComplete, and the next scroll
            // asks for page 4.
            if (response.getDataList().size() < 20) {//当返回的数据条数小于1页数量时，将滑动加载关闭
                listAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                listAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null reply is treated like an empty page 1, whichever page was asked for.
            listAdapter.setList(null);
            listAdapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Opens the tapped row through the same routing used for search results.
        InspectDetailForList item = (InspectDetailForList) adapter.getItem(position);
        openInspectDetail(item);
    }

    private void openInspectDetail(InspectDetailForList item) {
        // Status "1" opens the detail screen for a result; RESULT_OK from it reloads page 1.
        if ("1".equals(item.getInspect_status())) {
            Intent intent = new Intent(mContext, InspectListDetailActivity.class);
            intent.putExtra("INSPECT_ID", item.getInspect_id());
            intent.putExtra("INSPECT_STATUS", item.getInspect_status());
            intent.putExtra("CREATE_MODE", item.getCreate_mode());
            startActivityForResult(intent, REQUEST_FILTER);
        } else if ("2".equals(item.getInspect_status())) {
            // Status "2" with a refuse reason or an actual end time opens the admitted detail
            // view. Otherwise the create mode picks the by-project or by-device working list, and
            // any other mode opens nothing.
            if (!TextUtils.isEmpty(item.getRefuse_reason()) || !TextUtils.isEmpty(item.getActual_end_time())) {
                Intent intent = new Intent(mContext, InspectAdmittedListDetailActivity.class);
                intent.putExtra("INSPECT_ID", item.getInspect_id());
                intent.putExtra("INSPECT_STATUS", item.getInspect_status());
                intent.putExtra("SYS_UPDATE_TIME", item.getSys_update_time());
                intent.putExtra("CREATE_MODE", item.getCreate_mode());
                startActivity(intent);
                return;
            }
            Intent intent;
            if ("project".equals(item.getCreate_mode())) {
                intent = new Intent(mContext, ByProjectInspectDeviceListActivity.class);
            } else if ("device".equals(item.getCreate_mode())) {
                intent = new Intent(mContext, ByDeviceInspectProjectListActivity.class);
            } else {
                return;
            }
            intent.putExtra("INSPECT_ID", item.getInspect_id());
            intent.putExtra("INSPECT_STATUS", item.getInspect_status());
            intent.putExtra("SYS_UPDATE_TIME", item.getSys_update_time());
            startActivity(intent);
        } else if ("3".equals(item.getInspect_status())) {
            // Status "3" always opens the admitted detail view; "4" and any other status open
            // nothing.
            Intent intent = new Intent(mContext, InspectAdmittedListDetailActivity.class);
            intent.putExtra("INSPECT_ID", item.getInspect_id());
            intent.putExtra("INSPECT_STATUS", item.getInspect_status());
            intent.putExtra("SYS_UPDATE_TIME", item.getSys_update_time());
            intent.putExtra("CREATE_MODE", item.getCreate_mode());
            startActivity(intent);
        } else if ("4".equals(item.getInspect_status())) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from the status-1 detail screen reloads at once, and onResume reloads again
        // afterwards.
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            reloadFirstPage();
            return;
        }

        //搜索更多
        if (requestCode == SEARCH_MORE && resultCode == Activity.RESULT_OK) {
            // Copies every search-more value back into the shared filter fields; the reload comes
            // from onResume, which runs after this method.
            startTime = data.getStringExtra("START_TIME");
            endTime = data.getStringExtra("END_TIME");
            createTimeRange[0] = startTime;
            createTimeRange[1] = endTime;
            planUserId = data.getStringExtra("PLAN_USER_ID");
            planUserName = data.getStringExtra("PLAN_USER_NAME");
            inspectResult = data.getStringExtra("INSPECT_RESULT");
            missInspectFilter = data.getStringExtra("FILTER_MISS"); // 是/否
            selectedDevices = (List<InspectionDeviceListResponse.InspectDeviceBean>) data.getSerializableExtra("INSPECT_DEVICE");
            selectedProjects = (List<InspectProjectBean>) data.getSerializableExtra("INSPECT_PROJECT");
            // Turns the picked projects into names and the picked devices into ids. An empty or
            // missing pick sets the array to null, so that field is left out of the request.
            if (selectedProjects != null && selectedProjects.size() > 0) {
                inspectProjectNames = new String[selectedProjects.size()];
                for (int i = 0; i < selectedProjects.size(); i++) {
                    InspectProjectBean projectBean = selectedProjects.get(i);
                    inspectProjectNames[i] = projectBean.getInspect_project_name();
                }
            } else {
                inspectProjectNames = null;
            }
            if (selectedDevices != null && selectedDevices.size() > 0) {
                deviceIds = new String[selectedDevices.size()];
                for (int i = 0; i < selectedDevices.size(); i++) {
                    InspectionDeviceListResponse.InspectDeviceBean deviceBean = selectedDevices.get(i);
                    deviceIds[i] = deviceBean.getDevice_id();
                }
            } else {
                deviceIds = null;
            }
            // The "more" tab shows as active unless every search-more value is empty, so its look
            // follows whether any extra filter applies.
            if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && TextUtils.isEmpty(planUserId) && TextUtils.isEmpty(planUserName) && TextUtils.isEmpty(inspectResult) && TextUtils.isEmpty(missInspectFilter)
                    && (selectedDevices == null || selectedDevices.size() == 0) && (selectedProjects == null || selectedProjects.size() == 0)) {
                sfv.setMoreViewSelected(false);
            } else {
                sfv.setMoreViewSelected(true);
            }
        } else if (requestCode == SEARCH && resultCode == Activity.RESULT_OK) {
            // The search screen returns one order, which is routed like a tapped row.
            InspectDetailForList resultForList = (InspectDetailForList) data.getSerializableExtra("INSPECT");
            openInspectDetail(resultForList);
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String RST = "ResultQRCode";
            // The scanned text is first parsed as a JSON device record; if parsing throws, the raw
            // text becomes both the device id and the name. Scanning plain text such as ABC123
            // filters by device id ABC123.
            if (bundle.getString(RST) != null) {
                String QR_Info = bundle.getString(RST);
                InspectionDeviceListResponse.InspectDeviceBean deviceForJSON = new InspectionDeviceListResponse.InspectDeviceBean();
                // selectedDevices is replaced by the scanned device alone, so the search-more
                // screen shows it the next time it opens.
                selectedDevices = new ArrayList<>();
                try {
                    DeviceDetailBean deviceDetailBean = JSON.parseObject(QR_Info, DeviceDetailBean.class);
                    deviceForJSON.setDevice_name(deviceDetailBean.getDeviceId());
                    deviceForJSON.setDevice_id(deviceDetailBean.getDeviceId());
                    deviceIds = new String[1];
                    deviceIds[0] = deviceDetailBean.getDeviceId();
                } catch (Exception e) {
                    deviceForJSON.setDevice_name(QR_Info);
                    deviceForJSON.setDevice_id(QR_Info);
                    deviceIds = new String[1];
                    deviceIds[0] = QR_Info;
                }
                selectedDevices.add(deviceForJSON);
            }
            // Reloads at once with the scanned device filter, even when the scan returned no text.
            reloadFirstPage();
        } else if (requestCode == 4 && resultCode == Activity.RESULT_CANCELED) {
            // Cancelling the scan closes this screen as well.
            finish();
        }
    }
}
