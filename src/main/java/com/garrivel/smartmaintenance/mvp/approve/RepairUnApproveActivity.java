/*
 * Shows a paged, filterable list of repair orders awaiting approval and lets the user approve or
 * refuse each one by swiping, or approve several at once in a multi-select mode. Every filter
 * change and pull-to-refresh goes through refreshList, which restarts paging at page 1 and feeds
 * requestApproveList; the loader reports back through onSuccess8, which either replaces or appends
 * rows depending on the refreshing flag. Refuse reasons, remarks and detail edits are collected by
 * child screens started for result with codes 1 to 4, and onActivityResult sends the matching
 * request; the success callbacks reload the list. Fault type and priority options are fetched one
 * after the other through one shared presenter, told apart by pendingFilterType. A customize
 * lookup decides whether swipe actions must go through the repair detail screen and whether
 * multi-select is offered at all.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ApproveAdapter;
import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.request.ApproveAllRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.confirm.RemarkActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail.RepairDetailActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.ApproveAllRequester;
import app.presenter.ApproveListLoader;
import app.presenter.JsonActionRequester;
import app.presenter.JsonSubmitRequester;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.config.RequestParamFactory;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Every requester and both presenters are given this activity as their callback or view, so all
 * network results arrive in the onSuccess, onFailure and show methods below.
 */
public class RepairUnApproveActivity extends BaseActivity implements ApproveListLoader.Callback, JsonActionRequester.Callback, JsonSubmitRequester.Callback, ApproveAllRequester.Callback, CodeMasterView, CustomizeView {

    @BindView(R.id.ib_title_left)
    ImageButton mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Its tag, Select or Cancel, is the mode flag for the whole screen: Cancel means multi-select
     * is active, item taps toggle selection, and swiping is disabled.
     */
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRvRepairApprove;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sfv)
    SearchFilterView sfv;
    @BindView(R.id.rl_selected)
    RelativeLayout rlSelected;
    /**
     * The tag records what the next tap does: SELECT_ALL selects every loaded row,
     * CANCEL_SELECT_ALL clears the selection.
     */
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_approve_all)
    TextView tvApproveAll;
    /**
     * Shown in place of the swipe refresh layout when a refresh returns an empty page; onSuccess8
     * hides it again on the next result.
     */
    @BindView(R.id.layout_empty_view)
    ConstraintLayout layoutEmptyView;

    private ApproveAdapter approveAdapter;

    /**
     * Handed to the adapter when it is created; select-all copies rows from it, and its size
     * decides when the select-all label flips.
     */
    private ArrayList<ApproveListResponseBean.ApproveInfo> approveList = new ArrayList<>();

    /**
     * Rows picked in multi-select mode and the only source for batch approve requests; cleared by
     * refreshList, by mode changes and by onSuccess.
     */
    private ArrayList<ApproveListResponseBean.ApproveInfo> selectedList = new ArrayList<>();

    /**
     * Second filter column; the list object is swapped for the fetched options in
     * showCodeMasterDetail.
     */
    private ArrayList<CodeMasterDetailBean> faultTypeList = new ArrayList<>();

    /**
     * Third filter column, filled the same way once fault types have arrived.
     */
    private ArrayList<CodeMasterDetailBean> repairPriorList  = new ArrayList<>();

    /**
     * First filter column, built locally in initData with three fixed sort entries, so it needs no
     * request.
     */
    private ArrayList<CodeMasterDetailBean> orderList = new ArrayList<>();

    /**
     * Position in this list is the column index used by updateGroup (1 and 2) and by the column
     * lists passed to onSelectionChanged.
     */
    private List<List<CodeMasterDetailBean>> filterGroups = new ArrayList<>();

    private List<String> filterTitles = new ArrayList<>();

    /**
     * Repair ids of selected rows that require a remark; sent as remarks_ids with the batch
     * request after RemarkActivity returns with code 4.
     */
    private ArrayList<String> remarkIds = new ArrayList<>();

    private ApproveListLoader approveListLoader;

    private JsonActionRequester approveRequester;

    private JsonSubmitRequester refuseRequester;

    private ApproveAllRequester approveAllRequester;

    /**
     * Row of the last swipe action; read later by the refuse result (code 2) and by submitApprove,
     * so it must be set before either runs.
     */
    private ApproveListResponseBean.ApproveInfo currentApprove;

    /**
     * Tells showCodeMasterDetail which options a response belongs to, since fault types and
     * priorities share one presenter and one callback.
     */
    private String pendingFilterType = "";
    /**
     * Never changed here; only the direction in order follows the first filter column.
     */
    private String orderKey = "repair_time";
    private String order = "desc";
    /**
     * Stays null until the first selection change, so the first request carries a null fault type
     * list.
     */
    private String[] faultTypes;
    /**
     * Empty means no priority filter; requestApproveList then sends an empty array instead of a
     * one-element one.
     */
    private String repairPrior = "" ;
    /**
     * Reset to 1 by refreshList and incremented by loadMore before each next-page request.
     */
    private int pageNo = 1;   // 分页加载次数

    /**
     * Chooses in onSuccess8 between replacing the list (true) and appending a page (false).
     */
    private boolean refreshing = false;  // 是否正在刷新中
    /**
     * Remark text from RemarkActivity; submitApprove sends whatever it holds as approved_remarks.
     */
    private String approvedRemarks = "";
    /**
     * Set by showCustomize when any matched customize field is required; then swipe actions open
     * the detail screen instead of acting directly.
     */
    private boolean customizeRequired = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_un_approve;
    }

    @Override
    public void initData() {
        // A TITLE extra from the launching intent replaces the title text.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        // The entry with value OrderSortKeys3 is treated in onSelectionChanged as no sort choice
        // and falls back to desc.
        CodeMasterDetailBean order3 = new CodeMasterDetailBean();
        order3.setLabel(getResources().getString(R.string.order_generation_time_all));
        order3.setValue(Keys.OrderSortKeys3);
        orderList.add(order3);

        CodeMasterDetailBean order1 = new CodeMasterDetailBean();
        order1.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        order1.setValue(Keys.OrderSortKeys);
        orderList.add(order1);

        CodeMasterDetailBean order2 = new CodeMasterDetailBean();
        order2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        order2.setValue(Keys.OrderSortKeys2);
        orderList.add(order2);

        // The order of these adds fixes the column indices that updateGroup and onSelectionChanged
        // rely on.
        filterGroups.add(orderList);
        filterGroups.add(faultTypeList);
        filterGroups.add(repairPriorList);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));

        sfv.setData(filterGroups, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {

            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> column1Selected, List<CodeMasterDetailBean> column2Selected,
                                           List<CodeMasterDetailBean> column3Selected, List<CodeMasterDetailBean> column4Selected) {
                // Only the first selected item counts. If it carries OrderSortKeys3, order becomes
                // desc; otherwise its value is used as the order sent to the server.
                if (column1Selected != null && column1Selected.size() > 0 &&
                        ! (Keys.OrderSortKeys3.equals(column1Selected.get(0).getValue()))) {
                    order = column1Selected.get(0).getValue();
                } else {
                    order = "desc";
                }

                // If the first selected item is not one of the four sentinel keys, only that value
                // is sent: selecting A alone gives [A]. If it is a sentinel and more items follow,
                // the sentinel is dropped: a sentinel followed by A and B (size 3) gives an array
                // of length 2, [A, B]. A lone sentinel or no selection gives an empty array.
                if (column2Selected != null && column2Selected.size() > 0) {
                    if (!(Keys.OrderSortKeys3.equals(column2Selected.get(0).getValue()))  &&
                            !(Keys.OrderSortKeys4.equals(column2Selected.get(0).getValue())) &&
                            !(Keys.OrderSortKeys5.equals(column2Selected.get(0).getValue())) &&
                            !(Keys.OrderSortKeys6.equals(column2Selected.get(0).getValue()))) {
                        faultTypes = new String[]{column2Selected.get(0).getValue()};
                    } else if (column2Selected.size() > 1) {
                        faultTypes = new String[column2Selected.size() - 1];
                        for (int i = 1; i < column2Selected.size(); i++) {
                            faultTypes[i - 1] = column2Selected.get(i).getValue();
                        }
                    } else {
                        faultTypes = new String[0];
                    }
                } else {
                    faultTypes = new String[0];
                }

                // 紧急程度
                if (column3Selected != null && column3Selected.size() > 0 &&
                        !(Keys.OrderSortKeys3.equals(column3Selected.get(0).getValue())) &&
                        !(Keys.OrderSortKeys4.equals(column3Selected.get(0).getValue())) &&
                        !(Keys.OrderSortKeys5.equals(column3Selected.get(0).getValue())) &&
                        !(Keys.OrderSortKeys6.equals(column3Selected.get(0).getValue()))) {
                    // As with sort order, only the first selected priority is used, and a sentinel
                    // first item clears the filter.
                    repairPrior = column3Selected.get(0).getValue();
                } else {
                    repairPrior = "";
                }

                // Any filter change restarts paging from page 1 and clears the current selection.
                refreshList();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvRepairApprove.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 30);
        mRvRepairApprove.addItemDecoration(spaceItemDecoration);

        approveAdapter = new ApproveAdapter(mContext, approveList, "repair");
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Refuse is added first, so it is menu position 0 in the click handler, and
                // approve is position 1.
                SwipeMenuItem refuseItem = new SwipeMenuItem(RepairUnApproveActivity.this);
                refuseItem.setBackground(R.drawable.bg_swipe_item_red); // 背景
                refuseItem.setTextColor(Color.WHITE); // 字体颜色
                refuseItem.setText(R.string.refuse); // 文字
                refuseItem.setWidth(150); // 宽度
                refuseItem.setHeight(-1); // 高度

                rightMenu.addMenuItem(refuseItem); // 添加菜单项

                SwipeMenuItem approveItem = new SwipeMenuItem(RepairUnApproveActivity.this);
                approveItem.setBackground(R.drawable.bg_swipe_item_blue); // 背景
                approveItem.setTextColor(Color.WHITE); // 字体颜色
                approveItem.setText(R.string.approve); // 文字
                approveItem.setWidth(150); // 宽度
                approveItem.setHeight(-1); // 高度

                rightMenu.addMenuItem(approveItem); // 添加菜单项
            }
        };
        mRvRepairApprove.setSwipeMenuCreator(creator);
        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // adapterPosition is the list row, and position is the index of the tapped menu
                // item within the right menu.
                menuBridge.closeMenu();
                int adapterPosition = menuBridge.getAdapterPosition();
                int position = menuBridge.getPosition();

                currentApprove = approveAdapter.getData().get(adapterPosition);

                // When required customize fields exist, both actions open the detail screen with
                // GO_TO_CUSTOMIZE true; its OK result (code 1) triggers a refresh.
                if (position == 0) {  // 拒绝
                    if (customizeRequired) {
                        goToRepairDetail(currentApprove, true);
                    } else {
                        // The refuse reason comes back in onActivityResult under request code 2.
                        Intent intent = new Intent(RepairUnApproveActivity.this, ApproveRefuseActivity.class);
                        startActivityForResult(intent, 2);
                    }

                } else if (position == 1) { // 同意
                    if (customizeRequired) {
                        goToRepairDetail(currentApprove, true);
                    } else {
                        // Rows that require a remark collect it first (code 3) and are submitted
                        // from onActivityResult; other rows go through a confirmation dialog.
                        if (currentApprove.isIs_start_check_remark()) {
                            Intent intent = new Intent(mContext, RemarkActivity.class);
                            intent.putExtra("REMARK_TYPE", "REPAIR_APPROVE");
                            startActivityForResult(intent, 3);
                        } else {
                            confirmApprove(currentApprove);
                        }
                    }
                }
            }
        };
        mRvRepairApprove.setSwipeMenuItemClickListener(menuItemClickListener);
        approveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Multi-select mode: a tap toggles the row instead of opening it.
                if ("Cancel".equals(mTvAction.getTag().toString())) {
                    // Any tap first resets the label to select-all; the count check below sets it
                    // back when every row is selected again.
                    if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    }

                    // Toggles membership in selectedList, which depends on the item's equals, so
                    // tapping a selected row removes it.
                    if (selectedList.contains(approveAdapter.getData().get(position))) {
                        selectedList.remove(approveAdapter.getData().get(position));
                    } else {
                        selectedList.add(approveAdapter.getData().get(position));
                    }

                    // Only the tapped index has its selected flag flipped; the flag drives the
                    // checkbox the adapter shows.
                    for (int i = 0; i < approveAdapter.getData().size(); i++) {
                        if (i == position) {
                            if (approveAdapter.getData().get(i).isSelected()) {
                                approveAdapter.getData().get(i).setSelected(false);
                            } else {
                                approveAdapter.getData().get(i).setSelected(true);
                            }
                        }
                    }
                    approveAdapter.notifyDataSetChanged();
                    updateApproveAllButton();

                    // With 20 rows loaded, 0 selected shows select-all and 20 selected shows
                    // cancel-select-all; any count in between keeps the label reset above.
                    if (selectedList.size() == 0) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    } else if (selectedList.size() == approveList.size()){
                        tvSelectAll.setText(R.string.cancel_select_all);
                        tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    }
                } else {
                    // Normal mode: the row opens the detail screen without customize editing; an
                    // OK result also refreshes the list.
                    ApproveListResponseBean.ApproveInfo info = (ApproveListResponseBean.ApproveInfo) adapter.getItem(position);
                    goToRepairDetail(info, false);
                }
            }
        });
        // The adapter calls loadMore on its own as the list nears its end, until loadMoreEnd is
        // reached or refreshList disables it.
        approveAdapter.getLoadMoreModule().setAutoLoadMore(true);
        approveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mRvRepairApprove.setAdapter(approveAdapter);
    }


    @Override
    public void initPresenters() {
        approveListLoader = new ApproveListLoader();
        approveRequester = new JsonActionRequester();
        refuseRequester = new JsonSubmitRequester();
        approveAllRequester = new ApproveAllRequester();
        // Both presenters are given this activity as their view, so their results arrive in
        // showCodeMasterDetail and showCustomize.
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        customizePresenter = new CustomizePresenter(this, this, new CustomizeRequest());
    }

    @Override
    public void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext,
                R.color.dark_blue));
        // Pull-to-refresh shares the same path as filter changes; the spinner is stopped in
        // onSuccess8 or onFailure9.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 2 is the refuse reason screen; an empty reason sends nothing. The map is turned
        // into a fastjson JSONObject through a JSON string round trip.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (! TextUtils.isEmpty(data.getStringExtra("RefuseReason"))) {
                LoadingDialog.showLoading(this);

                HashMap<String, String> map = new HashMap<>();
                map.put("refuse_reason", data.getStringExtra("RefuseReason"));
                map.put("repair_id", currentApprove.getRepair_id());
                map.put("sys_update_time", currentApprove.getSys_update_time());
                JSONObject jsonRequestBean = JSON.parseObject(JSON.toJSONString(map));
                refuseRequester.request(this, jsonRequestBean, this);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            refreshList();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            approvedRemarks = data.getStringExtra("REMARK");

            LoadingDialog.showLoading(this);
            ApproveAllRequestBean.ApproveRequestInfo[] repairList = new ApproveAllRequestBean.ApproveRequestInfo[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                ApproveAllRequestBean.ApproveRequestInfo info = new ApproveAllRequestBean.ApproveRequestInfo();
                info.setRepair_id(selectedList.get(i).getRepair_id());
                info.setSys_update_time(selectedList.get(i).getSys_update_time());
                repairList[i] = info;
            }
            ApproveAllRequestBean requestBean = new ApproveAllRequestBean();
            requestBean.setRepair_list(repairList);
            requestBean.setApproved_remarks(approvedRemarks);
            requestBean.setRemarks_ids(remarkIds.toArray(new String[]{}));
            approveAllRequester.request(this, requestBean, this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            approvedRemarks = data.getStringExtra("REMARK");
            submitApprove();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);

        // The spinner is shown by hand because refreshList itself does not start it.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshList();
        // Only fault types are requested here; priorities are requested from showCodeMasterDetail
        // once fault types arrive, so the two responses never overlap on pendingFilterType.
        loadFaultTypes();
        // The customize response sets customizeRequired and whether the Select action is visible.
        loadRepairTable();
    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.tv_select_all, R.id.tv_approve_all})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                this.finish();
                break;
            case R.id.tv_action:
                // Entering multi-select clears any earlier selection and disables swiping, so
                // swipe actions and batch selection never run at the same time.
                if ("Select".equals(mTvAction.getTag())) {
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    mTvAction.setText(getString(R.string.cancel));
                    mTvAction.setTag("Cancel");
                    rlSelected.setVisibility(View.VISIBLE);
                    approveAdapter.setCheckBoxVisible(true);
                    approveAdapter.deselectAll();
                    approveAdapter.notifyDataSetChanged();
                    selectedList.clear();
                    updateApproveAllButton();
                    mRvRepairApprove.setSwipeEnabled(false);
                } else if ("Cancel".equals(mTvAction.getTag())) {
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    mTvAction.setText(getString(R.string.selected));
                    mTvAction.setTag("Select");
                    rlSelected.setVisibility(View.GONE);
                    approveAdapter.setCheckBoxVisible(false);
                    approveAdapter.deselectAll();
                    approveAdapter.notifyDataSetChanged();
                    selectedList.clear();
                    updateApproveAllButton();
                    mRvRepairApprove.setSwipeEnabled(true);
                }
                break;
            case R.id.tv_select_all:
                // Select-all copies every row in approveList into selectedList; clearing empties
                // both the list and the adapter's flags.
                if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    selectedList.clear();
                    approveAdapter.deselectAll();
                } else if ("SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    selectedList.clear();
                    selectedList.addAll(approveList);
                    approveAdapter.selectAll();
                }
                updateApproveAllButton();
                break;
            case R.id.tv_approve_all:
                // Rows that need a remark send the batch through RemarkActivity (code 4);
                // otherwise a confirmation dialog sends it without remarks.
                if (selectedList.size() > 0) {
                    for (ApproveListResponseBean.ApproveInfo info : selectedList) {
                        if (info.isIs_start_check_remark()) {
                            remarkIds.add(info.getRepair_id());
                        }
                    }
                    if (remarkIds.size() > 0) {
                        Intent intent = new Intent(mContext, RemarkActivity.class);
                        intent.putExtra("REMARK_TYPE", "REPAIR_APPROVE_ALL");
                        startActivityForResult(intent, 4);
                    } else {
                        confirmBatchApprove();
                    }
                } else {
                    // With nothing selected no request is made; the toast asks the user to pick
                    // repair orders first.
                    ToastHelper.showTextToast(RepairUnApproveActivity.this, "请选择待承认的维修单");
                }
                break;
        }
    }

    @Override
    public void initTitleBar() {
        mTvTitle.setText(getString(R.string.un_approve));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setText(getString(R.string.selected));
        mTvAction.setTag("Select");
        rlSelected.setVisibility(View.GONE);
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
    }

    /**
     * Load-more stays disabled while page 1 is loading; onSuccess8 turns it back on once the
     * refresh result arrives.
     */
    private void refreshList() {
        approveAdapter.getLoadMoreModule().setEnableLoadMore(false);
        refreshing = true;
        pageNo = 1;

        // 清空选择
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
        selectedList.clear();
        updateApproveAllButton();

        requestApproveList();
    }

    /**
     * refreshing false makes onSuccess8 append the page instead of replacing the list.
     */
    private void loadMore() {
        refreshing = false;
        pageNo++;
        requestApproveList();
    }

    /**
     * Page size is 20, the same number onSuccess8 compares against to detect the last page.
     */
    private void requestApproveList() {
        ApproveListRequestBean requestBean = new ApproveListRequestBean();
        requestBean.setSize(20);
        requestBean.setPage(pageNo);
        requestBean.setOrder(order);
        requestBean.setOrder_key(orderKey);

        ApproveListRequestBean.SearchInfo searchInfo = new ApproveListRequestBean.SearchInfo();
        searchInfo.setFault_type(faultTypes);
        if (TextUtils.isEmpty(repairPrior)) {
            searchInfo.setRepair_prior(new String[]{});
        } else {
            searchInfo.setRepair_prior(new String[]{repairPrior});
        }
        requestBean.setSearch_info(searchInfo);

        approveListLoader.load(this, requestBean, this);
    }

    @Override
    public <T> void onSuccess8(T response) {
        // Each result first restores the list view; only an empty refresh hides it again below.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if (response != null) {
            ApproveListResponseBean bean = (ApproveListResponseBean) response;

            // Re-enables load-more and stops the spinner only for page-1 results, matching what
            // refreshList turned off.
            if (refreshing) {
                approveAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (refreshing) {
                // An empty first page clears the adapter, shows the empty layout in place of the
                // list, and returns before the page size check.
                if (bean != null && bean.getDataList() != null && bean.getDataList().size() == 0) {
                    approveAdapter.setList((Collection<ApproveListResponseBean.ApproveInfo>) null);
                    approveAdapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    approveAdapter.setList(bean.getDataList());
                }
            } else {
                // Later pages are appended to what is already shown.
                approveAdapter.addData(bean.getDataList());
            }

            // A short page marks the end: page 1 with 20 rows completes normally, and a page 2
            // with 7 rows stops further loading.
            if (bean.getDataList().size() < 20) {
                approveAdapter.getLoadMoreModule().loadMoreEnd();
                if (pageNo > 1) {
                }
            } else {
                approveAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public <T> void onFailure8(T response) {
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean bean = (BaseBean) response;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onFailure9(T response) {
        mSwipeRefreshLayout.setRefreshing(false);

        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean bean = (BaseBean) response;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onSuccess(T t) {
        // Leaves multi-select mode with a cleared selection and swiping on, then reloads from page
        // 1.
        LoadingDialog.dismissLoading();

        tvSelectAll.setText(R.string.cancel_select_all);
        tvSelectAll.setTag("CANCEL_SELECT_ALL");
        mTvAction.setText(getString(R.string.selected));
        mTvAction.setTag("Select");
        rlSelected.setVisibility(View.GONE);
        approveAdapter.setCheckBoxVisible(false);
        approveAdapter.deselectAll();
        approveAdapter.notifyDataSetChanged();
        selectedList.clear();
        updateApproveAllButton();
        mRvRepairApprove.setSwipeEnabled(true);

        refreshList();
    }

    @Override
    public <T> void onFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onFail(T t) {
    }

    @Override
    public <T> void onSuccess6(T t) {
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onFailure7(T t) {
        // Same handling as the other failure callbacks: close the dialog and show the message if a
        // BaseBean is passed.
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onSuccess7(T t) {
        LoadingDialog.dismissLoading();
        refreshList();
    }

    private void loadFaultTypes() {
        // Marks the pending request before it is sent, so the shared callback knows the response
        // holds fault types.
        pendingFilterType = "FAULT_TYPE";
        HashMap<String, String> faultTypeParamMap = RequestParamFactory.getInstance().groupParamsE();
        codeMasterPresenter.getCodeMasterDetail(faultTypeParamMap);
    }

    private void loadRepairTable() {
        // Its response is handled in showCustomize.
        HashMap<String, String> paramsMap = RequestParamFactory.getInstance().repairTableParams();
        customizePresenter.getCustomize(paramsMap);
    }

    private void loadRepairPriors() {
        // Called only from showCodeMasterDetail after fault types have arrived, so the marker is
        // not overwritten while a fault type request is still pending.
        pendingFilterType = "REPAIR_PRIOR";
        HashMap<String, String> paramMap = RequestParamFactory.getInstance().groupParamsA();
        codeMasterPresenter.getCodeMasterDetail(paramMap);
    }

    // 故障类型、紧急程度加载完
    @Override
    public <T> void showCodeMasterDetail(T codeMasterDetail) {
        // Routes the response by pendingFilterType: fault types go to column 1 and then trigger
        // the priority request, priorities go to column 2.
        if ("FAULT_TYPE".equals(pendingFilterType)) {
            // This replaces the field's list object. The filter view receives the new data through
            // updateGroup, not through the list first put in filterGroups.
            faultTypeList = (ArrayList<CodeMasterDetailBean>) codeMasterDetail;
            // The same list object is passed to addAllOption and then to updateGroup, so whatever
            // addAllOption changes in it reaches the filter view.
            CodeMasterUtil.addAllOption(faultTypeList);
            sfv.updateGroup((ArrayList<CodeMasterDetailBean>) codeMasterDetail, 1);
            // Chains the second lookup only after the first has been handled.
            loadRepairPriors();
        } else if ("REPAIR_PRIOR".equals(pendingFilterType)) {
            repairPriorList = (ArrayList<CodeMasterDetailBean>) codeMasterDetail;
            CodeMasterUtil.addAllOption(repairPriorList);
            sfv.updateGroup((ArrayList<CodeMasterDetailBean>) codeMasterDetail, 2);
        }
    }

    /**
     * Built in initPresenters and shared by both option lookups.
     */
    private CodeMasterPresenter codeMasterPresenter;

    @Override
    public <T> void showCustomize(T tabs) {
        CustomizeResponseBean customizeResponseBean = (CustomizeResponseBean) tabs;
        // With no tabs, nothing changes and customizeRequired keeps its earlier value, false by
        // default.
        if (customizeResponseBean.getTabs() != null && customizeResponseBean.getTabs().length > 0) {
            List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();
            // Keeps only customize entries whose tab matches one of the returned tab values.
            for (CustomizeResponseBean.Tabs tab : customizeResponseBean.getTabs()) {
                for (CustomizeResponseBean.Customize customize : customizeResponseBean.getCustomize()) {
                    if (tab.getValue().equals(customize.getTab())) {
                        customizeList.add(customize);
                    }
                }
            }

            for (CustomizeResponseBean.Customize customize : customizeList) {
                // One required entry is enough: the Select action is hidden, so multi-select can't
                // start and swipe actions go to the detail screen.
                if (customize.isRequired()) { // 存在必填项
                    customizeRequired = true;
                    mTvAction.setVisibility(View.INVISIBLE);
                    return;
                }
            }

            // No required entry: restore the Select action in its initial state.
            customizeRequired = false;
            mTvAction.setVisibility(View.VISIBLE);
            mTvAction.setText(getString(R.string.selected));
            mTvAction.setTag("Select");
        }
    }

    /**
     * Built in initPresenters as a CustomizePresenter and used only by loadRepairTable.
     */
    private CustomizeTrigger customizePresenter;

    private void goToRepairDetail(ApproveListResponseBean.ApproveInfo info, boolean goToCustomize) {
        // Passes the row id and its sys_update_time; an OK result comes back as request code 1.
        Intent intent = new Intent(mContext, RepairDetailActivity.class);
        intent.putExtra("repairID", info.getRepair_id());
        intent.putExtra("sys_update_time", info.getSys_update_time());
        intent.putExtra("INTENT_FROM", "unApprove");
        intent.putExtra("GO_TO_CUSTOMIZE", goToCustomize);
        startActivityForResult(intent, 1);
    }

    private void confirmApprove(ApproveListResponseBean.ApproveInfo info) {
        // Only the confirm button sends the approval; cancel just closes the dialog.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.remind), "确定承认此报修单吗？",
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                false, (dialogInterface, i) -> dialogInterface.dismiss(),
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    submitApprove();
                });
    }

    private void submitApprove() {
        LoadingDialog.showLoading(this);

        HashMap<String, String> map = new HashMap<>();
        // Uses currentApprove, so it must run after a swipe action has set that row.
        map.put("repair_id", currentApprove.getRepair_id());
        map.put("sys_update_time", currentApprove.getSys_update_time());
        map.put("approved_remarks", approvedRemarks);
        JSONObject jsonRequestBean = JSON.parseObject(JSON.toJSONString(map));
        approveRequester.request(this, jsonRequestBean, this);
    }

    private void confirmBatchApprove() {
        // The confirmed batch carries only repair ids and update times, with no remark fields,
        // unlike the code 4 path.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.remind), "确定批量承认报修单吗？",
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                false, (dialogInterface, i) -> dialogInterface.dismiss(),
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    LoadingDialog.showLoading(this);
                    // The array is sized from selectedList at confirm time, one entry per selected
                    // row in selection order.
                    ApproveAllRequestBean.ApproveRequestInfo[] repairList = new ApproveAllRequestBean.ApproveRequestInfo[selectedList.size()];
                    for (int index = 0; index < selectedList.size(); index++) {
                        ApproveAllRequestBean.ApproveRequestInfo info = new ApproveAllRequestBean.ApproveRequestInfo();
                        info.setRepair_id(selectedList.get(index).getRepair_id());
                        info.setSys_update_time(selectedList.get(index).getSys_update_time());
                        repairList[index] = info;
                    }
                    ApproveAllRequestBean requestBean = new ApproveAllRequestBean();
                    requestBean.setRepair_list(repairList);
                    approveAllRequester.request(this, requestBean, this);
                });
    }

    private void updateApproveAllButton() {
        // With no selection the plain label is shown; otherwise the count is formatted into
        // approve_all_num, so 3 selected rows fill in 3.
        if (selectedList.size() == 0) {
            tvApproveAll.setText(getString(R.string.approve_all));
        } else {
            tvApproveAll.setText(String.format(getString(R.string.approve_all_num), selectedList.size()));
        }
    }
}
