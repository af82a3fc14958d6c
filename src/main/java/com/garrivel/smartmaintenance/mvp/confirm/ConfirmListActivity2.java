/*
 * Shows the paged list of maintenance orders waiting for confirmation and lets the user approve
 * (OK) or reject (NG) each one from a swipe menu, optionally after entering a remark. A filter bar
 * sets sort direction, fault types and repair priority; every filter change, pull-to-refresh or
 * successful approve/reject reloads page 1 through refreshList, while scrolling to the end appends
 * the next page through loadNextPage. Both paths go through requestList, and onSuccess12 uses the
 * shared refreshing flag to decide between replacing and appending. The fault-type and
 * repair-priority filter options are fetched one after the other, with pendingCodeType telling the
 * shared callback which query answered.
 */
package com.garrivel.smartmaintenance.mvp.confirm;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ConfirmAdapter2;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.ConfirmResponseBean;
import com.garrivel.smartmaintenance.bean.request.ConfirmRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;
import app.presenter.BaseMapApi;
import app.presenter.ConfirmRequester;
import app.presenter.MapQueryApi;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 待确认列表页
 */
public class ConfirmListActivity2 extends BaseActivity implements ConfirmRequester.Callback, BaseMapApi.BaseMapCallback, MapQueryApi.MapQueryCallback, CodeMasterView {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.rv_confirm)
    public SwipeMenuRecyclerView mRvConfirm;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv; // 添加筛选框

    public ConfirmAdapter2 adapter;
    /**
     * Backing list handed to the adapter at construction; the adapter's getData() is what the
     * swipe handler indexes into.
     */
    public ArrayList<ConfirmResponseBean.ConfirmInfo> confirmInfos = new ArrayList<>();

    public ConfirmRequester listModel; // 列表
    public BaseMapApi approveModel; // 通过
    public MapQueryApi rejectModel; // 驳回
    /**
     * Order the user last swiped on; the confirm dialog and the remark results in onActivityResult
     * both read it, so it must still point at that order when they run.
     */
    public ConfirmResponseBean.ConfirmInfo selectedInfo;

    public CodeMasterPresenter presenter;
    public ArrayList<CodeMasterDetailBean> faultTypeItems = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> repairPriorItems = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> orderTimeItems = new ArrayList<>();
    public List<List<CodeMasterDetailBean>> filterOptionGroups = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();
    /**
     * Tags the one code-master query in flight, because FAULT_TYPE and REPAIR_PRIOR answers both
     * arrive in showCodeMasterDetail.
     */
    public String pendingCodeType = "";
    /**
     * Sort column sent with every list request; no shown code changes it.
     */
    public String orderKey = "maintenance_end_time";
    /**
     * Sort direction; reset to "desc" whenever the time filter is "all" or empty.
     */
    public String orderDirection = "desc";
    /**
     * Fault-type values sent as-is in the search info; null until the filter first reports a
     * selection, then an array that may be empty.
     */
    public String[] faultTypes;
    /**
     * Single repair-priority value, or "" meaning no priority filter; requestList turns it into a
     * one- or zero-element array.
     */
    public String repairPriorFilter = "";
    /**
     * One-based page number for the next request; refreshList resets it to 1 and loadNextPage
     * increments it.
     */
    public int pageIndex = 1;
    /**
     * True while a page-1 reload is pending, so onSuccess12 replaces the list; false for a
     * load-more, so it appends.
     */
    public boolean refreshing = false;
    /**
     * Remark returned by RemarkActivity, sent as approved_remarks on the remark-based approve or
     * reject.
     */
    public String remarkText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(this);
        // refreshList() does not start the spinner itself, so the first load turns it on here. It
        // is stopped in onSuccess12 (refresh path) or onFailure13.
        mSwipeRefreshLayout.setRefreshing(true); // 首次进入搜索转圈圈
        // refreshList needs the adapter built in initData and loadFaultTypes needs the presenter
        // from initPresenter, so both must exist by this point.
        refreshList();
        loadFaultTypes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_list;
    }

    @Override
    public void initData() {
        // Overrides the default title set in initView when the launching intent supplies one;
        // whichever of the two runs last decides what is shown.
        if (getIntent().getStringExtra("TITLE") != null)
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));

        // Sort options: "all", oldest-first and newest-first. The "all" entry maps back to "desc"
        // in onSelectionChanged.
        CodeMasterDetailBean timeAll = new CodeMasterDetailBean();
        timeAll.setLabel(getResources().getString(R.string.order_generation_time_all));
        timeAll.setValue(Keys.tempAll1Key);
        orderTimeItems.add(timeAll);

        CodeMasterDetailBean timeAsc = new CodeMasterDetailBean();
        timeAsc.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeAsc.setValue(Keys.ascKey);
        orderTimeItems.add(timeAsc);

        CodeMasterDetailBean timeDesc = new CodeMasterDetailBean();
        timeDesc.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeDesc.setValue(Keys.descKey);
        orderTimeItems.add(timeDesc);

        // Group order fixes the indexes used later: 0 time, 1 fault type, 2 priority, matching
        // updateGroup(…, 1) and (…, 2) in showCodeMasterDetail.
        filterOptionGroups.add(orderTimeItems);
        filterOptionGroups.add(faultTypeItems);
        filterOptionGroups.add(repairPriorItems);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));

        sfv.setData(filterOptionGroups, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {

            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> selectedTime, List<CodeMasterDetailBean> selectedFault, List<CodeMasterDetailBean> selectedRepairPrior, List<CodeMasterDetailBean> selectedType) {
                // Uses the first selected time option's value directly as the order, e.g.
                // selecting oldest-first sends Keys.ascKey.
                if (selectedTime != null && selectedTime.size() > 0 && (!Keys.tempAll1Key.equals(selectedTime.get(0).getValue()))) {
                    orderDirection = selectedTime.get(0).getValue();
                } else {
                    orderDirection = "desc";
                }

                // When the first fault entry is one of the "all" keys, the remaining entries
                // become the filter: [ALL, A, B] gives {A, B} and [ALL] alone gives {}. Otherwise
                // only the first entry is used, so [A, B] gives {A}, and an empty or null
                // selection gives {}.
                if (selectedFault != null && selectedFault.size() > 0 && (Keys.tempAll1Key.equals(selectedFault.get(0).getValue()) || Keys.tempAll2Key.equals(selectedFault.get(0).getValue()) || Keys.tempAll3Key.equals(selectedFault.get(0).getValue()) || Keys.tempAll4Key.equals(selectedFault.get(0).getValue()))) {
                    if (selectedFault.size() > 1) {
                        faultTypes = new String[selectedFault.size() - 1];
                        for (int i = 1; i < selectedFault.size(); i++) {
                            faultTypes[i - 1] = selectedFault.get(i).getValue();
                        }
                    } else {
                        faultTypes = new String[0];
                    }
                } else if (selectedFault != null && selectedFault.size() > 0) {
                    faultTypes = new String[1];
                    faultTypes[0] = selectedFault.get(0).getValue();
                } else {
                    faultTypes = new String[0];
                }

                // A priority filter is kept only when the first entry is not any of the four "all"
                // keys; otherwise no priority is sent.
                if (selectedRepairPrior != null && selectedRepairPrior.size() > 0 &&
                        !Keys.tempAll1Key.equals(selectedRepairPrior.get(0).getValue()) &&
                        !Keys.tempAll2Key.equals(selectedRepairPrior.get(0).getValue()) &&
                        !Keys.tempAll3Key.equals(selectedRepairPrior.get(0).getValue()) &&
                        !Keys.tempAll4Key.equals(selectedRepairPrior.get(0).getValue())) {
                    repairPriorFilter = selectedRepairPrior.get(0).getValue();
                } else {
                    repairPriorFilter = "";
                }

                // Every filter change restarts from page 1 with the new criteria.
                refreshList();
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvConfirm.setLayoutManager(layoutManager);
        mRvConfirm.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new ConfirmAdapter2(context, confirmInfos);

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                {
                    // Added to the right menu first, so it is position 0 in the click listener
                    // below; the approve item added next is position 1.
                    SwipeMenuItem rejectItem = new SwipeMenuItem(ConfirmListActivity2.this);
                    rejectItem.setBackground(R.drawable.bg_swipe_item_red);
                    rejectItem.setTextColor(Color.WHITE);
                    rejectItem.setText(R.string.ng);
                    rejectItem.setWidth(150);
                    rejectItem.setTitleColor(Color.WHITE);
                    rightMenu.addMenuItem(rejectItem);
                }
                {
                    SwipeMenuItem approvalItem = new SwipeMenuItem(ConfirmListActivity2.this);
                    approvalItem.setBackground(R.drawable.bg_swipe_item_blue);
                    approvalItem.setTextColor(Color.WHITE);
                    approvalItem.setText(R.string.ok);
                    approvalItem.setWidth(150);
                    approvalItem.setTitleColor(Color.WHITE);
                    rightMenu.addMenuItem(approvalItem);
                }
            }
        };
        mRvConfirm.setSwipeMenuCreator(swipeMenuCreator);
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // getAdapterPosition is the row index in the adapter's data, so it picks the
                // swiped order.
                selectedInfo = adapter.getData().get(menuBridge.getAdapterPosition());
                // 菜单项位置：0 为 NG，1 为 OK
                if (menuBridge.getPosition() == 0) {
                    // 驳回 (NG)
                    if (selectedInfo.isIs_start_check_remark()) {
                        // Orders that require a remark go to RemarkActivity first; request code 3
                        // makes onActivityResult send the rejection with that remark.
                        Intent intent = new Intent(context, RemarkActivity.class);
                        intent.putExtra("REMARK_TYPE", "CONFIRM_NG");
                        startActivityForResult(intent, 3);
                    } else {
                        // Without a required remark the user only confirms a dialog, and the
                        // request is sent with no approved_remarks.
                        showConfirmDialog("NG", "维修单确定NG吗？");
                    }
                } else if (menuBridge.getPosition() == 1) {
                    // 通过 (OK)
                    if (selectedInfo.isIs_start_check_remark()){
                        Intent intent = new Intent(context, RemarkActivity.class);
                        intent.putExtra("REMARK_TYPE", "CONFIRM_OK");
                        // Request code 2 makes onActivityResult send the approval with the
                        // returned remark.
                        startActivityForResult(intent, 2);
                    } else {
                        showConfirmDialog("OK", "维修单确定OK吗？");
                    }
                }
            }
        };
        mRvConfirm.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        mRvConfirm.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ConfirmResponseBean.ConfirmInfo clickedItemObj = (ConfirmResponseBean.ConfirmInfo) adapter.getItem(position);
                Intent intent = new Intent(context, ConfirmDetailActivity2.class);
                intent.putExtra("orderNo", clickedItemObj.getMaintenance_id());
                intent.putExtra("status", clickedItemObj.getMaintenance_status());
                intent.putExtra("sys_update_time", clickedItemObj.getUpdate_time());
                // Request code 1: a RESULT_OK from the detail screen triggers a page-1 reload in
                // onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        // The adapter calls loadNextPage when the user scrolls near the end, as long as load-more
        // is enabled and not marked ended.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    @Override
    public void initView() {
        // Default title; initData replaces it when a TITLE extra is present.
        mTvTitle.setText(getString(R.string.un_confirm));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
    }

    /**
     * 筛选框
     */
    public final void loadFaultTypes() {
        // Starts the option chain: fault types first, then showCodeMasterDetail requests repair
        // priorities.
        pendingCodeType = "FAULT_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().getFaultTypeParams();
        presenter.queryCodeMaster(params);
    }

    @Override
    public <T> void onFail(T result) {
    }

    @Override
    public <T> void showCodeMasterDetail(T result) {
        // Routes the answer by the tag set just before the request. Chaining the priority query
        // from here means the single tag is never overwritten by a second request still in flight.
        if ("FAULT_TYPE".equals(pendingCodeType)) {
            // The field is replaced, so the list stored in filterOptionGroups stays the original
            // empty one; the loaded options reach the filter view only through updateGroup at
            // index 1.
            faultTypeItems = (ArrayList<CodeMasterDetailBean>) result;
            CodeMasterUtil.addAllOption(faultTypeItems);
            sfv.updateGroup(faultTypeItems, 1);
            // 加载维修优先级
            loadRepairPriors();
        } else if ("REPAIR_PRIOR".equals(pendingCodeType)) {
            repairPriorItems = (ArrayList<CodeMasterDetailBean>) result;
            CodeMasterUtil.addAllOption(repairPriorItems);
            sfv.updateGroup(repairPriorItems, 2);
        }
    }

    /**
     * Second step of the option chain; its answer fills filter group 2.
     */
    public final void loadRepairPriors() {
        pendingCodeType = "REPAIR_PRIOR";
        HashMap<String, String> params = RequestParamFactory.getInstance().getRepairPriorParams();
        presenter.queryCodeMaster(params);
    }

    @Override
    public void initPresenter() {
        listModel = new ConfirmRequester();
        approveModel = new BaseMapApi(); // 通过
        rejectModel = new MapQueryApi(); // 驳回
        presenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // A pull runs the same page-1 reload as the filter and the approve/reject callbacks.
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
        // Only RESULT_OK acts. Code 1 is the detail screen; 2 and 3 come back from RemarkActivity
        // for OK and NG, and both send the stored order's id, update time and the returned remark.
        if (resultCode == RESULT_OK && requestCode == 1) {
            refreshList();
        } else if (resultCode == RESULT_OK && requestCode == 2) { // OK
            // On RESULT_OK the remark screen is expected to return an intent carrying REMARK.
            remarkText = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("maintenance_id", selectedInfo.getMaintenance_id());
            params.put("update_time", selectedInfo.getUpdate_time());
            params.put("approved_remarks", remarkText);
            approveModel.getBaseMap(this, params, this);
        } else if (resultCode == RESULT_OK && requestCode == 3) { // NG
            remarkText = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("maintenance_id", selectedInfo.getMaintenance_id());
            params.put("update_time", selectedInfo.getUpdate_time());
            params.put("approved_remarks", remarkText);
            rejectModel.queryMap(this, params, this);
        }
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Repeated quick taps are ignored, so the screen is not finished twice.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    /**
     * 通过成功
     */
    @Override
    public <T> void onSuccess(T result) {
        // An approval succeeded; reloading page 1 refreshes the list from the server.
        LoadingDialog.dismissLoading();
        refreshList();
    }

    /**
     * 驳回成功
     */
    @Override
    public <T> void onMapQuerySuccess(T result) {
        // A rejection succeeded; same reload as after an approval.
        LoadingDialog.dismissLoading();
        refreshList();
    }

    /**
     * 提交失败
     */
    @Override
    public <T> void onFailure(T result) {
        // An approve or reject failed: hides the progress dialog and shows the server message when
        // a BaseBean is returned; the list is left as it is.
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean bean = (BaseBean) result;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void onMapQueryFailure(T result) {
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean bean = (BaseBean) result;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    /**
     * type is "NG" or "OK"; on confirm it sends the rejection or approval for selectedInfo with no
     * remark, using the same request callbacks as the remark path.
     */
    public final void showConfirmDialog(String type, String content) {
        DialogUtils.showDialog(context, getResources().getString(R.string.remind), content,
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; nothing is sent.
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LoadingDialog.showLoading(ConfirmListActivity2.this);

                        HashMap<String, String> params = new HashMap<>();
                        // Identifies the order by id plus its last update time, the same pair the
                        // remark path sends.
                        params.put("maintenance_id", selectedInfo.getMaintenance_id());
                        params.put("update_time", selectedInfo.getUpdate_time());

                        if ("NG".equals(type)) {
                            // 驳回
                            rejectModel.queryMap(ConfirmListActivity2.this, params, ConfirmListActivity2.this);
                        } else if ("OK".equals(type)) {
                            // 通过
                            approveModel.getBaseMap(ConfirmListActivity2.this, params, ConfirmListActivity2.this);
                        }
                    }
                });
    }

    public final void requestList() {
        ConfirmRequestBean requestBean = new ConfirmRequestBean();
        // Page size 20 must stay equal to the < 20 check in onSuccess12. A short page marks the
        // end of the list.
        requestBean.setSize(20);
        // pageIndex is one-based: refreshList sends 1, and each loadNextPage sends the next
        // number.
        requestBean.setPage(pageIndex);
        requestBean.setOrder(orderDirection);
        requestBean.setOrder_key(orderKey);

        ConfirmRequestBean.SearchInfo searchInfo = new ConfirmRequestBean.SearchInfo();
        searchInfo.setFault_type(faultTypes);
        // Repair priority is always sent as an array: e.g. "" becomes {} and a value P becomes
        // {P}.
        if (TextUtils.isEmpty(repairPriorFilter)) {
            String[] emptyRepairPrior = new String[0];
            searchInfo.setRepair_prior(emptyRepairPrior);
        } else {
            String[] repairPriorValues = {repairPriorFilter};
            searchInfo.setRepair_prior(repairPriorValues);
        }
        requestBean.setSearch_info(searchInfo);
        // The result comes back in onSuccess12 or onFailure13.
        listModel.request(this, requestBean, this);
    }

    public final void loadNextPage() {
        // Cleared so onSuccess12 appends the page instead of replacing the list.
        refreshing = false;
        pageIndex++;
        requestList();
    }

    public final void refreshList() {
        // Load-more is switched off so a scroll cannot request page 2 while page 1 is loading.
        // onSuccess12 switches it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Set before the request so onSuccess12 replaces the adapter's list instead of appending.
        refreshing = true;
        pageIndex = 1;
        requestList();
    }

    @Override
    public <T> void onSuccess12(T result) {
        // Hides the empty view left by a previous empty result, so a non-empty reload shows the
        // list again.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if (result != null) {
            ConfirmResponseBean bean = (ConfirmResponseBean) result;
            // Only a page-1 reload re-enables load-more and stops the pull spinner.
            if (refreshing) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (refreshing) {
                // An empty first page clears the list, shows the empty layout in place of the list
                // and returns before any load-more state is set.
                if (bean != null && bean.getDataList() != null && bean.getDataList().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    adapter.setList(bean.getDataList());
                }
            } else {
                // Load-more path: the new page goes after the rows already shown.
                adapter.addData(bean.getDataList());
            }
            // With 20 rows per request, a full page keeps load-more active and a short page ends
            // it: e.g. 45 orders load as 20, 20, then 5, and the third page marks the end.
            if (bean.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
                if (pageIndex == 1) {
                }
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public <T> void onFailure13(T result) {
        // Clears both the pull spinner and the progress dialog, since this callback serves
        // initial, pull and filter loads alike; the server message is shown when a BaseBean is
        // returned.
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean bean = (BaseBean) result;
            ToastHelper.showTextToast(context, bean.message);
        }
    }
}
