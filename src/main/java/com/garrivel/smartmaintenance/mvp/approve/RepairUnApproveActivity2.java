/*
 * Shows repair orders awaiting approval as a paged, filterable list and lets the user refuse or
 * approve one order through a swipe menu, or tick several and approve them together. Filter
 * choices from the SearchFilterView set order, faultTypes and priorFilter, then reload() fetches
 * page 1 and onSuccess8 replaces or appends rows; auto load-more calls loadNextPage() for later
 * pages. Single actions keep the row in selectedInfo, may collect a refuse reason or remark from
 * another screen, and send a request; batch actions build the request from selectedList. When the
 * customize settings returned to showCustomize mark an entry as required, swipe actions open the
 * detail screen instead. Most server callbacks end in reload(), which resets paging and the
 * selection.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import android.content.Intent;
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
import com.garrivel.smartmaintenance.mvp.repairdetail2.RepairDetailActivity2;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.base.common.presenter.ApproveAllPresenter;
import app.base.common.presenter.ApproveListPresenter;
import app.base.common.presenter.ApproveSinglePresenter;
import app.base.common.presenter.ApproveSingleRefusePresenter;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.CustomizePresenter;
import app.base.common.core.device.CustomizePresenterImpl;
import app.core.device.CustomizeRequest;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is the callback target for every presenter it creates. The list, single-approve,
 * refuse and batch-approve presenters get it passed as the view argument of each request, and the
 * code-master and customize presenters get it in their constructors.
 */
public class RepairUnApproveActivity2 extends BaseActivity implements ApproveListPresenter.ApproveListView, ApproveSinglePresenter.ApproveSingleView, ApproveSingleRefusePresenter.ApproveSingleRefuseView, ApproveAllPresenter.ApproveAllView, CodeMasterView, CustomizeView {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.rv_repair_approve)
    public SwipeMenuRecyclerView mRvRepairApprove;
    @BindView(R.id.sfv)
    public SearchFilterView sfv;
    @BindView(R.id.btn_swipe_refresh2)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_selected)
    public RelativeLayout rlSelected;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.tv_approve_all)
    public TextView tvApproveAll;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    public ArrayList<ApproveListResponseBean.ApproveInfo> approveList = new ArrayList<>(); //待审批列表
    public ApproveAdapter approveAdapter;
    /**
     * Row that the latest swipe action applies to. It is set before another screen is started and
     * read again in onActivityResult and approveSingle, so it must still point at that row when
     * the result comes back.
     */
    public ApproveListResponseBean.ApproveInfo selectedInfo;

    /**
     * Rows ticked in multi-select mode. Its size drives the approve-all label and the select-all
     * toggle, and batch requests are built from it in list order.
     */
    public ArrayList<ApproveListResponseBean.ApproveInfo> selectedList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>();
    /**
     * Fault type values sent as fault_type. It stays null until the filter view first reports a
     * selection, and it is passed to the request unchanged.
     */
    public String[] faultTypes;
    public ArrayList<CodeMasterDetailBean> priorOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> orderTimeOptions = new ArrayList<>();
    public List<List<CodeMasterDetailBean>> filterOptionGroups = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();
    /**
     * Tells showCodeMasterDetail which of the two code-master lookups a reply belongs to. Both
     * lookups share one presenter, so this is set just before each load call.
     */
    public String currentFilterType = "";
    /**
     * Only order changes when a filter is picked; orderKey keeps this value for every list
     * request.
     */
    public String orderKey = "repair_time";
    public String order = "desc";
    /**
     * Empty means no priority filter, which loadApproveList sends as an empty repair_prior array.
     */
    public String priorFilter = "";
    public ApproveListPresenter approvePresenter;
    public ApproveSinglePresenter approveSinglePresenter;
    public ApproveSingleRefusePresenter refusePresenter;
    public ApproveAllPresenter approveAllPresenter;
    public CodeMasterPresenter faultTypeFilterPresenter;
    public CustomizePresenter filterSelectors;
    /**
     * One-based page number sent with each list request. reload() resets it to 1 and
     * loadNextPage() increments it before fetching.
     */
    public int page = 1;
    /**
     * True while page 1 is being fetched. It makes onSuccess8 replace the adapter data and
     * re-enable load-more; when false, new rows are appended.
     */
    public boolean refreshing = false;

    /**
     * Remark text sent with approvals. It is overwritten by request code 3 and 4 results and
     * otherwise keeps its last value, which approveSingle sends as is.
     */
    public String remark = "";
    /**
     * Repair ids of selected rows whose is_start_check_remark flag is set. It is rebuilt on every
     * approve-all tap and sent as remarks_ids with the request code 4 result.
     */
    public ArrayList<String> remarkIds = new ArrayList<>();
    public boolean approveRequired = false; //true为审批要点必须走填报页面


    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_un_approve;
    }

    /**
     * Builds the three filter groups, wires the filter callback, the swipe menu, row taps and
     * load-more, then attaches the adapter. The list request is not sent here.
     */
    @Override
    public void initViews() {
        // The extra is read twice; a TITLE passed by the launching intent replaces the label text.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        // Fixed time-order options. The first uses the Keys.OrderSortKeys3 marker value, which
        // onSelectionChanged maps back to the default "desc" order.
        CodeMasterDetailBean codeMasterDetailBean = new CodeMasterDetailBean();
        codeMasterDetailBean.setLabel(getResources().getString(R.string.order_generation_time_all));
        codeMasterDetailBean.setValue(Keys.OrderSortKeys3);
        orderTimeOptions.add(codeMasterDetailBean);
        CodeMasterDetailBean codeMasterDetailBean1 = new CodeMasterDetailBean();
        codeMasterDetailBean1.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        codeMasterDetailBean1.setValue(Keys.OrderSortKeys);
        orderTimeOptions.add(codeMasterDetailBean1);
        CodeMasterDetailBean codeMasterDetailBean2 = new CodeMasterDetailBean();
        codeMasterDetailBean2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        codeMasterDetailBean2.setValue(Keys.OrderSortKeys2);
        orderTimeOptions.add(codeMasterDetailBean2);
        // The group order here (time, fault type, priority) must match the indices 1 and 2 used in
        // sfv.updateGroup and the argument order of onSelectionChanged.
        filterOptionGroups.add(orderTimeOptions);
        filterOptionGroups.add(faultTypeOptions);
        filterOptionGroups.add(priorOptions);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));
        // The fault type and priority groups start empty and are filled later through
        // sfv.updateGroup once their code-master lookups return.
        sfv.setData(filterOptionGroups, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> orderBy, List<CodeMasterDetailBean> faultType, List<CodeMasterDetailBean> emergency, List<CodeMasterDetailBean> group) {

                // Only the first time option counts. A null, empty or marker-valued first entry
                // falls back to "desc".
                if (orderBy != null && orderBy.size() > 0 && !Keys.OrderSortKeys3.equals(orderBy.get(0).getValue())) {
                    order = orderBy.get(0).getValue();
                } else {
                    order = "desc";
                }
                if (faultType != null && faultType.size() > 0) {
                    // When the first fault entry is one of the four marker keys, the remaining
                    // entries are sent; otherwise only the first entry is used. For example,
                    // [marker, A, B] gives {"A","B"}, [marker] gives an empty array, and [A, B]
                    // gives {"A"}.
                    if (Keys.OrderSortKeys3.equals(faultType.get(0).getValue()) || Keys.OrderSortKeys4.equals(faultType.get(0).getValue()) || Keys.OrderSortKeys5.equals(faultType.get(0).getValue()) || Keys.OrderSortKeys6.equals(faultType.get(0).getValue())) {
                        if (faultType.size() > 1) {
                            faultTypes = new String[faultType.size() - 1];
                            for (int i = 1; i < faultType.size(); i++) {
                                faultTypes[i-1] = faultType.get(i).getValue();
                            }
                        } else {
                            faultTypes = new String[0];
                        }
                    } else {
                        faultTypes = new String[]{faultType.get(0).getValue()};
                    }
                } else {
                    faultTypes = new String[0];
                }
                // Priority takes a single value: the first entry, unless it is missing or is one
                // of the same four marker keys, in which case no priority filter is sent.
                if (emergency != null && emergency.size() > 0 && !Keys.OrderSortKeys3.equals(emergency.get(0).getValue())
                        && !Keys.OrderSortKeys4.equals(emergency.get(0).getValue()) && !Keys.OrderSortKeys5.equals(emergency.get(0).getValue()) &&
                        !Keys.OrderSortKeys6.equals(emergency.get(0).getValue())) {
                    priorFilter = emergency.get(0).getValue();
                } else {
                    priorFilter = "";
                }
                // Any filter change restarts paging and clears the current selection through
                // reload().
                reload();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvRepairApprove.setLayoutManager(mLayoutManager);
        mRvRepairApprove.addItemDecoration(new SpaceItemDecoration(0, 30));

        approveAdapter = new ApproveAdapter(mContext, approveList, "repair");
        // Only rows of view type 0 get swipe actions. Refuse is added first and approve second,
        // which makes their menu positions 0 and 1, the values checked in the click listener
        // below.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                if (viewType == 0) {
                    SwipeMenuItem refuseItem = new SwipeMenuItem(RepairUnApproveActivity2.this);
                    refuseItem.setBackground(R.drawable.bg_swipe_item_red);
                    refuseItem.setTextColor(0xffffffff);
                    refuseItem.setText(R.string.refuse);
                    refuseItem.setWidth(150);
                    // A width of 150 and a height of -1, which is the Android MATCH_PARENT value,
                    // so each button fills the row height.
                    refuseItem.setHeight(-1);
                    swipeRightMenu.addMenuItem(refuseItem);

                    SwipeMenuItem approveItem = new SwipeMenuItem(RepairUnApproveActivity2.this);
                    approveItem.setBackground(R.drawable.bg_swipe_item_blue);
                    approveItem.setTextColor(0xffffffff);
                    approveItem.setText(R.string.approve);
                    approveItem.setWidth(150);
                    approveItem.setHeight(-1);
                    swipeRightMenu.addMenuItem(approveItem);
                }
            }
        };
        mRvRepairApprove.setSwipeMenuCreator(swipeMenuCreator);
        // Closes the menu, keeps the swiped row in selectedInfo, and then routes by button
        // position: 0 is refuse and 1 is approve.
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                selectedInfo = approveAdapter.getData().get(menuBridge.getAdapterPosition());
                // Refusing starts ApproveRefuseActivity with request code 2; onActivityResult
                // sends the refusal once a non-empty reason comes back. When approveRequired is
                // set, the detail screen opens with goToApprove true instead.
                if (menuBridge.getPosition() == 0) {
                    if (approveRequired) {
                        openDetail(selectedInfo, true);
                    } else {
                        Intent intent = new Intent(RepairUnApproveActivity2.this, ApproveRefuseActivity.class);
                        startActivityForResult(intent, 2);
                    }
                } else if (menuBridge.getPosition() == 1) {
                    if (approveRequired) {
                        openDetail(selectedInfo, true);
                    } else {
                        // Rows flagged is_start_check_remark collect a remark first through
                        // request code 3; other rows go straight to a confirmation dialog.
                        if (selectedInfo.isIs_start_check_remark()) {
                            Intent intent = new Intent(mContext, RemarkActivity.class);
                            intent.putExtra("REMARK_TYPE", "REPAIR_APPROVE");
                            startActivityForResult(intent, 3);
                        } else {
                            confirmApprove(selectedInfo);
                        }
                    }
                }
            }
        };
        mRvRepairApprove.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        // A tap in multi-select mode, which the action button marks with its "Cancel" tag, toggles
        // the row. A tap in normal mode opens the detail view. The tag must already be set, which
        // initTitleBar does, because toString() is called on it.
        approveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Any toggle first turns the select-all label back to "select all". It returns to
                // "cancel select all" below only if every row ends up selected.
                if ("Cancel".equals(mTvAction.getTag().toString())) {
                    if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    }
                    // The list membership and the row's own selected flag are flipped separately
                    // and must stay in step; the loop below changes only the row at position.
                    if (selectedList.contains(approveAdapter.getData().get(position))) {
                        selectedList.remove(approveAdapter.getData().get(position));
                    } else {
                        selectedList.add(approveAdapter.getData().get(position));
                    }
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
                    updateApproveAllText();
                    // Zero selected rows resets the toggle to "select all". A count equal to
                    // approveList.size() sets it to "cancel select all"; any other count leaves it
                    // as set above.
                    if (selectedList.size() == 0) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    } else if (selectedList.size() == approveList.size()) {
                        tvSelectAll.setText(R.string.cancel_select_all);
                        tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    }
                } else {
                    ApproveListResponseBean.ApproveInfo approveInfo = (ApproveListResponseBean.ApproveInfo) adapter.getItem(position);
                    openDetail(approveInfo, false);
                }
            }
        });

        // Auto load-more calls loadNextPage() when the list end is reached. reload() turns this
        // off during a page-1 fetch and onSuccess8 turns it back on.
        approveAdapter.getLoadMoreModule().setAutoLoadMore(true);
        approveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        mRvRepairApprove.setAdapter(approveAdapter);
    }

    @Override
    public void initPresenters() {
        // The list, single, refuse and batch presenters are created without arguments and receive
        // this activity on each request. The code-master presenter serves both the fault type and
        // the priority lookups.
        approvePresenter = new ApproveListPresenter();
        approveSinglePresenter = new ApproveSinglePresenter();
        refusePresenter = new ApproveSingleRefusePresenter();
        approveAllPresenter = new ApproveAllPresenter();
        faultTypeFilterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        filterSelectors = new CustomizePresenterImpl(this, this, new CustomizeRequest());
    }

    /**
     * Pull-to-refresh runs the same reload() that filter changes and successful actions use.
     */
    public void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));//设置刷新时的颜色
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    /**
     * Request codes: 1 is the detail screen, 2 the refuse reason, 3 the remark for one approval,
     * and 4 the remark for a batch approval. Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            // An empty or missing RefuseReason sends nothing. Otherwise the reason goes out with
            // the id and sys_update_time of the row stored in selectedInfo.
            if (!TextUtils.isEmpty(data.getStringExtra("RefuseReason"))) {
                LoadingDialog.showLoading(this);
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("refuse_reason", data.getStringExtra("RefuseReason"));
                paramMap.put("repair_id", selectedInfo.getRepair_id());
                paramMap.put("sys_update_time", selectedInfo.getSys_update_time());
                JSONObject mJSONObject = JSON.parseObject(JSON.toJSONString(paramMap));
                refusePresenter.requestRefuse(this, mJSONObject, this);
            }
        }  else if (resultCode == RESULT_OK && requestCode == 1) {
            reload();
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            remark = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            // Each selected row contributes its repair_id and sys_update_time in selectedList
            // order. The remark and remarkIds are attached only on this path, unlike in
            // batchApprove.
            ApproveAllRequestBean.ApproveRequestInfo[] approveRequestInfos = new ApproveAllRequestBean.ApproveRequestInfo[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                ApproveAllRequestBean.ApproveRequestInfo approveRequestInfo = new ApproveAllRequestBean.ApproveRequestInfo();
                approveRequestInfo.setRepair_id(selectedList.get(i).getRepair_id());
                approveRequestInfo.setSys_update_time(selectedList.get(i).getSys_update_time());
                approveRequestInfos[i] = approveRequestInfo;
            }
            ApproveAllRequestBean approveAllRequestBean = new ApproveAllRequestBean();
            approveAllRequestBean.setRepair_list(approveRequestInfos);
            approveAllRequestBean.setApproved_remarks(remark);
            approveAllRequestBean.setRemarks_ids(remarkIds.toArray(new String[0]));
            approveAllPresenter.requestApproveAll(this, approveAllRequestBean, this);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            remark = data.getStringExtra("REMARK");
            approveSingle();
        }
    }

    /**
     * reload() uses approveAdapter and the bound views, so it has to run after setupActivity. The
     * spinner is shown at once because the first fetch does not come from a pull gesture.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        initRefresh();
        mSwipeRefreshLayout.setRefreshing(true);
        reload();
        // loadFaultTypes also starts the priority lookup when its reply arrives, so the two
        // code-master requests run one after the other. loadPriorOptions fetches the customize
        // settings independently.
        loadFaultTypes();
        loadPriorOptions();
    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.tv_select_all, R.id.tv_approve_all})
    public void onViewClicked(View view) {
        // All four buttons share this guard, so a click rejected by ClickFilter does nothing at
        // all.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            // The "Select" tag enters multi-select mode and "Cancel" leaves it. Both paths clear
            // selectedList and all row flags, and swipe is turned off while checkboxes are shown
            // so swipe actions cannot run on rows while a selection is being built.
            case R.id.tv_action:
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
                    updateApproveAllText();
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
                    updateApproveAllText();
                    mRvRepairApprove.setSwipeEnabled(true);
                }
                break;
            // An unknown tag takes the inner break, which skips updateApproveAllText. Select-all
            // copies every row from approveList into selectedList.
            case R.id.tv_select_all:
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
                } else {
                    break;
                }
                updateApproveAllText();
                break;
            // With nothing selected only a toast is shown. If any selected row needs a remark, the
            // remark screen opens with request code 4 for the whole batch; otherwise the
            // confirmation dialog in batchApprove sends the request.
            case R.id.tv_approve_all:
                if (selectedList.size() > 0) {
                    remarkIds.clear();
                    for (ApproveListResponseBean.ApproveInfo approveInfo : selectedList) {
                        if (approveInfo.isIs_start_check_remark()) {
                            remarkIds.add(approveInfo.getRepair_id());
                        }
                    }
                    if (remarkIds.size() > 0) {
                        Intent intent = new Intent(mContext, RemarkActivity.class);
                        intent.putExtra("REMARK_TYPE", "REPAIR_APPROVE_ALL");
                        startActivityForResult(intent, 4);
                    } else {
                        batchApprove();
                    }
                } else {
                    ToastHelper.showTextToast(this, "请选择待承认的维修单");
                }
                break;
        }
    }

    /**
     * Asks for confirmation and, only on confirm, calls approveSingle, which reads the field
     * selectedInfo rather than this parameter.
     */
    public final void confirmApprove(ApproveListResponseBean.ApproveInfo selectedInfo) {
        DialogUtils.showConfirmDialog(mContext, getResources().getString(R.string.remind),"确定承认此报修单吗？", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            approveSingle();
        });
    }

    /**
     * Request code 1 makes onActivityResult reload the list when the detail screen returns
     * RESULT_OK. goToApprove is passed as GO_TO_CUSTOMIZE; swipe actions pass true when
     * approveRequired is set, and plain row taps pass false.
     */
    public final void openDetail(ApproveListResponseBean.ApproveInfo approveInfo, boolean goToApprove) {
        Intent toMyDetailIntent = new Intent(mContext, RepairDetailActivity2.class);
        toMyDetailIntent.putExtra("repairID", approveInfo.getRepair_id());
        toMyDetailIntent.putExtra("sys_update_time", approveInfo.getSys_update_time());
        toMyDetailIntent.putExtra("INTENT_FROM", "unApprove");
        toMyDetailIntent.putExtra("GO_TO_CUSTOMIZE", goToApprove);
        startActivityForResult(toMyDetailIntent, 1);
    }

    /**
     * Sends repair_id, sys_update_time and approved_remarks built from selectedInfo and remark, so
     * both must be set before the call. The map is converted into a fastjson JSONObject through a
     * JSON string round trip.
     */
    public final void approveSingle() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("repair_id", selectedInfo.getRepair_id());
        paramMap.put("sys_update_time", selectedInfo.getSys_update_time());
        paramMap.put("approved_remarks", remark);
        JSONObject mJSONObject = JSON.parseObject(JSON.toJSONString(paramMap));
        approveSinglePresenter.requestApprove(this, mJSONObject, this);
    }

    /**
     * An empty selection shows the plain label. Otherwise the count is put into the
     * approve_all_num format string, for example 3 selected rows gives that string filled with 3.
     */
    public final void updateApproveAllText() {
        if (selectedList.size() == 0) {
            tvApproveAll.setText(getString(R.string.approve_all));
        } else {
            tvApproveAll.setText(String.format(getString(R.string.approve_all_num), selectedList.size()));
        }
    }

    /**
     * The request is built inside the confirm handler, so it uses selectedList as it is when the
     * user confirms. This path sends only ids and update times, with no remark fields.
     */
    public final void batchApprove() {
        DialogUtils.showConfirmDialog(mContext, getResources().getString(R.string.remind),"确定批量承认报修单吗？", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            LoadingDialog.showLoading(this);
            ApproveAllRequestBean.ApproveRequestInfo[] approveRequestInfos = new ApproveAllRequestBean.ApproveRequestInfo[selectedList.size()];
            for (int i1 = 0; i1 < selectedList.size(); i1++) {
                ApproveAllRequestBean.ApproveRequestInfo approveRequestInfo = new ApproveAllRequestBean.ApproveRequestInfo();
                approveRequestInfo.setRepair_id(selectedList.get(i1).getRepair_id());
                approveRequestInfo.setSys_update_time(selectedList.get(i1).getSys_update_time());
                approveRequestInfos[i1] = approveRequestInfo;
            }
            ApproveAllRequestBean approveAllRequestBean = new ApproveAllRequestBean();
            approveAllRequestBean.setRepair_list(approveRequestInfos);
            approveAllPresenter.requestApproveAll(this, approveAllRequestBean, this);
        });
    }

    /**
     * Builds the request for the current page with a fixed page size of 20, the chosen order on
     * the orderKey field, and the fault type and priority filters.
     */
    public final void loadApproveList() {
        ApproveListRequestBean requestBean = new ApproveListRequestBean();
        requestBean.setSize(20);
        requestBean.setPage(page);
        requestBean.setOrder(order);
        requestBean.setOrder_key(orderKey);
        ApproveListRequestBean.SearchInfo searchInfo = new ApproveListRequestBean.SearchInfo();
        searchInfo.setFault_type(faultTypes);
        if (TextUtils.isEmpty(priorFilter)) {
            searchInfo.setRepair_prior(new String[0]);
        } else {
            searchInfo.setRepair_prior(new String[]{priorFilter});
        }
        requestBean.setSearch_info(searchInfo);
        approvePresenter.requestApproveList(this, requestBean, this);
    }

    /**
     * Clearing refreshing makes onSuccess8 append the returned rows instead of replacing the list.
     */
    public final void loadNextPage() {
        refreshing = false;
        page++;
        loadApproveList();
    }

    /**
     * Load-more is disabled so it cannot fire while page 1 is loading, and the selection and
     * select-all toggle are reset because the rows they referred to will be replaced.
     */
    public final void reload() {
        approveAdapter.getLoadMoreModule().setEnableLoadMore(false);
        refreshing = true;
        page = 1;
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
        selectedList.clear();
        updateApproveAllText();
        loadApproveList();
    }

    /**
     * Handles a list page. A null result only restores the view visibility. On a refresh,
     * load-more is re-enabled and the spinner stops before the rows are applied.
     */
    @Override
    public <T> void onSuccess8(T t) {
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (t != null) {
            ApproveListResponseBean responseBean = (ApproveListResponseBean) t;
            if (refreshing) {
                approveAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (refreshing) {
                // An empty first page clears the adapter and shows the empty layout instead of the
                // list, and returns before the page-size check below.
                if (responseBean != null && responseBean.getDataList() != null && responseBean.getDataList().size() == 0) {
                    approveAdapter.setList((Collection) null);
                    approveAdapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                approveAdapter.setList(responseBean.getDataList());
            } else {
                approveAdapter.addData(responseBean.getDataList());
            }
            // A page with fewer than 20 rows is taken as the last. For example, 45 matching orders
            // come back as 20, 20 and 5, and the third page ends load-more.
            if (responseBean.getDataList().size() < 20) {
                approveAdapter.getLoadMoreModule().loadMoreEnd();
                if (this.page > 1) {
                } else {
                }
            } else {
                approveAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /**
     * Stops the pull-to-refresh spinner as well as the loading dialog, then shows the server
     * message from the BaseBean when one is passed.
     */
    @Override
    public <T> void onFailure9(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        if (t == null) return;
        BaseBean baseBean = (BaseBean) t;
        ToastHelper.showTextToast(mContext, baseBean.message);
    }

    /**
     * After a successful action the list is reloaded from page 1, so handled orders drop out and
     * the selection is cleared.
     */
    @Override
    public <T> void onSuccess7(T t) {
        LoadingDialog.dismissLoading();
        reload();
    }

    @Override
    public <T> void onSuccess6(T t) {
        LoadingDialog.dismissLoading();
        reload();
    }

    @Override
    public <T> void onFailure8(T t) {
        LoadingDialog.dismissLoading();
        if (t == null) return;
        BaseBean baseBean = (BaseBean) t;
        ToastHelper.showTextToast(mContext, baseBean.message);
    }

    @Override
    public <T> void onFail(T t) {

    }

    /**
     * Leaves multi-select mode the same way as tapping "Cancel" on the action button: checkboxes
     * are hidden, the selection is cleared and swipe is re-enabled. It then reloads the list.
     */
    @Override
    public <T> void onSuccess(T t) {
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
        updateApproveAllText();
        mRvRepairApprove.setSwipeEnabled(true);
        reload();
    }

    @Override
    public <T> void onFailure7(T t) {
        LoadingDialog.dismissLoading();
        if (t == null) return;
        BaseBean baseBean = (BaseBean) t;
        ToastHelper.showTextToast(mContext, baseBean.message);
    }

    /**
     * Assigning the field does not change the list object already stored in filterOptionGroups, so
     * updateGroup is what gives the filter view the new options; indices 1 and 2 follow the group
     * order set in initViews. addAllOption is applied to each list before it is shown.
     */
    @Override
    public <T> void showCodeMasterDetail(T t) {
        if ("FAULT_TYPE".equals(currentFilterType)) {
            faultTypeOptions = (ArrayList<CodeMasterDetailBean>) t;
            CodeMasterUtil.addAllOption(faultTypeOptions);
            sfv.updateGroup(faultTypeOptions, 1);
            // The priority lookup is chained here, so it starts only after the fault type reply
            // and cannot overwrite currentFilterType too early.
            loadPriorFilter();
        } else if ("REPAIR_PRIOR".equals(currentFilterType)) {
            priorOptions = (ArrayList<CodeMasterDetailBean>) t;
            CodeMasterUtil.addAllOption(priorOptions);
            sfv.updateGroup(priorOptions, 2);
        }
    }

    @Override
    public <T> void onFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t == null) return;
        BaseBean baseBean = (BaseBean) t;
        ToastHelper.showTextToast(mContext, baseBean.message);
    }

    /**
     * Keeps the customize entries whose tab matches the value of any returned tab. If any kept
     * entry is required, approveRequired is set and the select action is hidden; otherwise
     * multi-select stays available. If no tabs are returned, nothing changes.
     */
    @Override
    public <T> void showCustomize(T t) {
        CustomizeResponseBean responseBean = (CustomizeResponseBean) t;
        if (responseBean.getTabs() != null && responseBean.getTabs().length > 0) {
            List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();
            for (CustomizeResponseBean.Tabs tab : responseBean.getTabs()) {
                // The loops run tabs × entries. An entry can be added more than once if several
                // tabs share its tab value, which does not change the required check.
                for (CustomizeResponseBean.Customize customize : ((CustomizeResponseBean) t).getCustomize()) {
                    if (tab.getValue().equals(customize.getTab())) {
                        customizeList.add(customize);
                    }
                }
            }
            for (CustomizeResponseBean.Customize customize : customizeList) {
                if (customize.isRequired()) {
                    approveRequired = true;
                    mTvAction.setVisibility(View.INVISIBLE);
                    return;
                }
            }
            approveRequired = false;
            mTvAction.setVisibility(View.VISIBLE);
            mTvAction.setText(getString(R.string.selected));
            mTvAction.setTag("Select");
        }
    }

    public final void loadFaultTypes() {
        currentFilterType = "FAULT_TYPE";
        HashMap<String, String> faultTypeParamMap = RequestParamFactory.getInstance().faultTypeParams();
        faultTypeFilterPresenter.loadCodeMaster(faultTypeParamMap);
    }

    public final void loadPriorFilter() {
        currentFilterType = "REPAIR_PRIOR";
        HashMap<String, String> priorParamMap = RequestParamFactory.getInstance().repairPriorParams();
        faultTypeFilterPresenter.loadCodeMaster(priorParamMap);
    }

    public final void loadPriorOptions() {
        HashMap<String, String> priorOptionParamMap = RequestParamFactory.getInstance().repairTableParams();
        filterSelectors.loadCustomize(priorOptionParamMap);
    }

    /**
     * Sets the initial tags that the click handlers compare as plain strings: "Select" on the
     * action button and "SELECT_ALL" on the select-all label. Any change to these strings must be
     * made in every comparison as well.
     */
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
}
