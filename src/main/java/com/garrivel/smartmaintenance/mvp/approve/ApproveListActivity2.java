/*
 * Shows a paged list of maintenance orders awaiting approval. Each row can be refused or approved
 * one at a time, and a multi-select mode lets the user approve several at once. onCreate calls
 * refreshList, which calls requestApproveList; onApproveListSuccess then replaces or appends the
 * adapter data, depending on isRefreshing and page. Filter choices are written into
 * orderDirection, faultTypeValues and repairPriorValue before each reload. Fault-type options are
 * requested first and repair-priority options are chained after them, because the two share the
 * pendingRequestType field. Request codes 1 to 4 link each startActivityForResult call to a branch
 * in onActivityResult. Selection mode is tracked only through the text tags on mTvAction and
 * tvSelectAll.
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
import com.garrivel.smartmaintenance.adapter.MaintenanceApproveAdapter2;
import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.request.ApproveAllRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.confirm.RemarkActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.ApproveAllLoader;
import app.presenter.ApproveListApi;
import app.presenter.JsonQueryApi;
import app.presenter.JsonSubmitApi;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.config.RequestParamFactory;
import app.util2.CodeMasterUtil;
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 待审核维修单列表
 */
public class ApproveListActivity2 extends BaseActivity implements ApproveListApi.ApproveListCallback, JsonSubmitApi.JsonSubmitCallback, JsonQueryApi.JsonQueryCallback, ApproveAllLoader.ApproveAllCallback, CodeMasterView, CustomizeView {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * Its tag is "Select" or "Cancel", and click handling compares against it, so code that shows
     * this view must also set the tag. getTag().toString() throws if the tag is null.
     */
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.rv_approve)
    public SwipeMenuRecyclerView mRvApprove;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Its tag is "SELECT_ALL" or "CANCEL_SELECT_ALL", and decides what the next tap does.
     */
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.tv_approve_all)
    public TextView tvApproveAll;
    @BindView(R.id.rl_selected)
    public RelativeLayout rlSelected;
    @BindView(R.id.sfv)
    public SearchFilterView sfv;
    @BindView(R.id.lay_empty_view)
    public ConstraintLayout layoutEmptyView;

    public MaintenanceApproveAdapter2 adapter;
    /**
     * Backing list handed to the adapter at construction. Select-all copies from it, and
     * single-item selection compares its size with selectedInfos.
     */
    public ArrayList<ApproveListResponseBean.ApproveInfo> approveInfos = new ArrayList<>();
    /**
     * Orders ticked in selection mode, in the order they were tapped. Batch approval sends exactly
     * these entries.
     */
    public ArrayList<ApproveListResponseBean.ApproveInfo> selectedInfos = new ArrayList<>();
    public ApproveListApi approveListApi;
    public JsonSubmitApi approveApi;
    public JsonQueryApi refuseApi;
    public ApproveAllLoader approveAllApi;
    public ArrayList<CodeMasterDetailBean> faultTypes = new ArrayList<>(); // 故障类型列表
    public ArrayList<CodeMasterDetailBean> repairPriors = new ArrayList<>();    // 紧急程度列表
    public ArrayList<CodeMasterDetailBean> timeOrders = new ArrayList<>();
    /**
     * Filter groups in a fixed order: 0 is time order, 1 is fault type and 2 is emergency level.
     * showCodeMasterDetail updates groups by these same indexes.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();
    /**
     * Stays null until the filter listener first runs, so the first list request carries a null
     * fault-type filter. After that it is an array, possibly empty.
     */
    public String[] faultTypeValues;   // 故障类型筛选参数
    public String repairPriorValue = "";   // 紧急程度筛选参数
    public String orderDirection = "desc"; // 结束时间排序（默认结束时间由近至远）
    public String orderKey = "maintenance_end_time";
    /**
     * 1-based page number sent with each list request. refreshList resets it to 1 and loadNextPage
     * increments it before requesting.
     */
    public int page = 1;
    /**
     * True while page 1 is loading, which makes the success callback replace the list instead of
     * appending to it.
     */
    public boolean isRefreshing = false;
    /**
     * Order chosen from a swipe action. It is kept here because the refuse and remark results come
     * back later in onActivityResult, and approveSingle reads it from this field.
     */
    public ApproveListResponseBean.ApproveInfo currentApproveInfo;
    /**
     * Tells showCodeMasterDetail which code-master response is arriving. Both requests go through
     * one presenter and report to one callback.
     */
    public String pendingRequestType = "";
    public CodeMasterPresenter codeMasterPresenter;
    /**
     * Maintenance ids of selected orders whose is_start_check_remark flag is set. They are sent as
     * remarks_ids in a batch approval that went through the remark screen.
     */
    public ArrayList<String> remarkIds = new ArrayList<>();
    public String approvedRemark = "";
    public CustomizeTrigger approveListPresenter;
    /**
     * Set by showCustomize when any customize field is required. Swipe actions then open the
     * detail screen instead of refusing or approving in place.
     */
    public boolean isCustomizeRequired = false;   //是否必填

    @Override
    public int getLayoutId() {
        return R.layout.activity_approve_list;
    }

    @Override
    public void initView() {
        // getStringExtra is read twice; the title is only replaced when the extra exists.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        // The first time option carries Keys.OrderSortKeys3, which onSelectionChanged treats as
        // "no explicit order" and maps to "desc". The other two options pass their value straight
        // into orderDirection.
        CodeMasterDetailBean timeOrder = new CodeMasterDetailBean();
        timeOrder.setLabel(getResources().getString(R.string.order_generation_time_all));
        timeOrder.setValue(Keys.OrderSortKeys3);
        timeOrders.add(timeOrder);

        CodeMasterDetailBean timeOrder1 = new CodeMasterDetailBean();
        timeOrder1.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeOrder1.setValue(Keys.OrderSortKeys);
        timeOrders.add(timeOrder1);

        CodeMasterDetailBean timeOrder2 = new CodeMasterDetailBean();
        timeOrder2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeOrder2.setValue(Keys.OrderSortKeys2);
        timeOrders.add(timeOrder2);

        // Only the initial list objects are registered here. The fault and priority groups are
        // filled later through sfv.updateGroup, because reassigning those fields does not change
        // the entries in filterOptions.
        filterOptions.add(timeOrders);
        filterOptions.add(faultTypes);
        filterOptions.add(repairPriors);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));

        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {

            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> timeSelectedValue, List<CodeMasterDetailBean> faultSelected, List<CodeMasterDetailBean> repairPriorSelected, List<CodeMasterDetailBean> selectedList) {
                // Fall back to "desc" when nothing is chosen or the default option is chosen.
                if (timeSelectedValue != null && timeSelectedValue.size() > 0 && !Keys.OrderSortKeys3.equals(timeSelectedValue.get(0).getValue())) {
                    orderDirection = timeSelectedValue.get(0).getValue();
                } else {
                    orderDirection = "desc";
                }

                if (faultSelected != null && faultSelected.size() > 0) {
                    // A first entry equal to one of OrderSortKeys3 to OrderSortKeys6 is treated as
                    // a leading option and skipped, and the rest are sent. For example, [that
                    // option, A, B] gives ["A","B"]. Otherwise only the first value is kept, so
                    // [A, B] gives ["A"].
                    if (Keys.OrderSortKeys3.equals(faultSelected.get(0).getValue())
                            || Keys.OrderSortKeys4.equals(faultSelected.get(0).getValue())
                            || Keys.OrderSortKeys5.equals(faultSelected.get(0).getValue())
                            || Keys.OrderSortKeys6.equals(faultSelected.get(0).getValue())) {
                        if (faultSelected.size() > 1) {
                            faultTypeValues = new String[faultSelected.size() - 1];
                            for (int i = 1; i < faultSelected.size(); i++) {
                                faultTypeValues[i - 1] = faultSelected.get(i).getValue();
                            }
                        } else {
                            faultTypeValues = new String[0];
                        }
                    } else {
                        faultTypeValues = new String[1];
                        faultTypeValues[0] = faultSelected.get(0).getValue();
                    }
                } else {
                    faultTypeValues = new String[0];
                }

                // Priority is single-valued. The same leading options, or an empty selection,
                // clear it to "", which requestApproveList sends as an empty array.
                if (repairPriorSelected != null && repairPriorSelected.size() > 0) {
                    if (Keys.OrderSortKeys3.equals(repairPriorSelected.get(0).getValue())
                            || Keys.OrderSortKeys4.equals(repairPriorSelected.get(0).getValue())
                            || Keys.OrderSortKeys5.equals(repairPriorSelected.get(0).getValue())
                            || Keys.OrderSortKeys6.equals(repairPriorSelected.get(0).getValue())) {
                        repairPriorValue = "";
                    } else {
                        repairPriorValue = repairPriorSelected.get(0).getValue();
                    }
                } else {
                    repairPriorValue = "";
                }

                // Any filter change restarts from page 1 with the new parameters.
                refreshList();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvApprove.setLayoutManager(manager);
        mRvApprove.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new MaintenanceApproveAdapter2(mContext, approveInfos, "maintenance");

        //设置菜单创建器
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Only view type 0 rows get swipe items. Other view types, such as a load-more
                // footer, get no menu.
                if (viewType == 0) {
                    //拒绝
                    SwipeMenuItem deleteItem = new SwipeMenuItem(ApproveListActivity2.this);
                    deleteItem.setBackground(R.drawable.bg_swipe_item_red);
                    // -1 as an ARGB int is opaque white.
                    deleteItem.setTextColor(-1);
                    deleteItem.setText(R.string.refuse);
                    deleteItem.setWidth(150);
                    deleteItem.setHeight(-1);
                    swipeRightMenu.addMenuItem(deleteItem);
                    //承认
                    SwipeMenuItem confirmItem = new SwipeMenuItem(ApproveListActivity2.this);
                    confirmItem.setBackground(R.drawable.bg_swipe_item_blue);
                    confirmItem.setTextColor(-1);
                    confirmItem.setText(R.string.approve);
                    confirmItem.setWidth(150);
                    confirmItem.setHeight(-1);
                    swipeRightMenu.addMenuItem(confirmItem);
                }
            }
        };
        mRvApprove.setSwipeMenuCreator(swipeMenuCreator);

        //菜单点击监听
        SwipeMenuItemClickListener swipeItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // getAdapterPosition indexes the adapter data, while getPosition is the index of
                // the tapped menu item.
                currentApproveInfo = adapter.getData().get(menuBridge.getAdapterPosition());
                if (menuBridge.getPosition() == 0) {    //拒绝
                    // Refusing through the detail screen lets the user fill in the required
                    // fields. The detail screen returns under request code 1, which refreshes the
                    // list.
                    if (isCustomizeRequired) {  //需要跳转详情界面去填写定制字段
                        openApproveDetail(currentApproveInfo, true);
                        return;
                    }
                    Intent intent = new Intent(ApproveListActivity2.this, ApproveRefuseActivity.class);
                    // Request code 2: onActivityResult reads "RefuseReason" and calls the refuse
                    // API for currentApproveInfo.
                    startActivityForResult(intent, 2);
                } else if (menuBridge.getPosition() == 1) { //确认
                    if (isCustomizeRequired) {  //需要跳转详情界面去填写定制字段
                        openApproveDetail(currentApproveInfo, true);
                        return;
                    }
                    // Orders flagged for a check remark collect a remark first (request code 3).
                    // Others get a confirmation dialog, and both paths end in approveSingle.
                    if (currentApproveInfo.isIs_start_check_remark()) {
                        Intent intent = new Intent(mContext, RemarkActivity.class);
                        intent.putExtra("REMARK_TYPE", "MAINTENANCE_APPROVE");
                        startActivityForResult(intent, 3);
                    } else {
                        showApproveConfirm(currentApproveInfo);
                    }
                }
            }
        };
        mRvApprove.setSwipeMenuItemClickListener(swipeItemClickListener);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tag is "Cancel" only while selection mode is on. Outside that mode a tap
                // opens the detail screen.
                if ("Cancel".equals(mTvAction.getTag().toString())) {
                    // Any tap after select-all breaks the full selection, so the button goes back
                    // to offering select-all.
                    if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    }
                    // Toggling membership here and toggling the item's selected flag below keep
                    // selectedInfos and the row checkmarks in step.
                    if (selectedInfos.contains(ApproveListActivity2.this.adapter.getData().get(position))) {
                        selectedInfos.remove(ApproveListActivity2.this.adapter.getData().get(position));
                    } else {
                        selectedInfos.add(ApproveListActivity2.this.adapter.getData().get(position));
                    }
                    // The loop changes only the tapped position, flipping its selected flag.
                    for (int i = 0; i < ApproveListActivity2.this.adapter.getData().size(); i++) {
                        if (i == position) {
                            if (ApproveListActivity2.this.adapter.getData().get(i).isSelected()) {
                                ApproveListActivity2.this.adapter.getData().get(i).setSelected(false);
                            } else {
                                ApproveListActivity2.this.adapter.getData().get(i).setSelected(true);
                            }
                        }

                    }

                    ApproveListActivity2.this.adapter.notifyDataSetChanged();

                    updateApproveAllButton();
                    if (selectedInfos.size() == 0) {

                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    } else if (selectedInfos.size() == approveInfos.size()) {
                        tvSelectAll.setText(R.string.cancel_select_all);
                        tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    }

                } else {
                    ApproveListResponseBean.ApproveInfo approveInfo = (ApproveListResponseBean.ApproveInfo) adapter.getItem(position);
                    openApproveDetail(approveInfo, false);
                }
            }
        });

        // When the list nears its end, loadNextPage is triggered. refreshList switches this off
        // until page 1 has arrived.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        mRvApprove.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        approveListApi = new ApproveListApi();
        approveApi = new JsonSubmitApi();
        refuseApi = new JsonQueryApi();
        approveAllApi = new ApproveAllLoader();
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        approveListPresenter = new CustomizePresenter(this, this, new CustomizeRequest());
    }

    @Override
    public void initListener() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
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
        if (resultCode == RESULT_OK && requestCode == 2) {

            // An empty reason sends nothing. Note that data is read without a null check.
            if (!TextUtils.isEmpty(data.getStringExtra("RefuseReason"))) {
                LoadingDialog.showLoading(this);

                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("refuse_reason", data.getStringExtra("RefuseReason"));
                dataMap.put("maintenance_id", currentApproveInfo.getMaintenance_id());
                dataMap.put("sys_update_time", currentApproveInfo.getSys_update_time());
                // The map is serialised and parsed back into a fastjson JSONObject, which is the
                // type the query and submit APIs accept.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(dataMap));
                refuseApi.queryJson(this, jsonObject, this);
            }

        } else if (resultCode == RESULT_OK && requestCode == 1) {   //刷新订单
            refreshList();

        } else if (resultCode == RESULT_OK && requestCode == 3) {    //确认维修单
            // The remark entered is stored in approvedRemark, which approveSingle sends as
            // approved_remarks.
            approvedRemark = data.getStringExtra("REMARK");
            approveSingle();

        } else if (resultCode == RESULT_OK && requestCode == 4) {    //批量确认维修单
            approvedRemark = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            // Builds one id/update-time pair per selected order, in selection order. This path
            // also attaches the remark and remarkIds, which confirmApproveAll does not.
            ApproveAllRequestBean.ApproveRequestInfo[] approveList = new ApproveAllRequestBean.ApproveRequestInfo[selectedInfos.size()];
            for (int i = 0; i < selectedInfos.size(); i++) {
                ApproveAllRequestBean.ApproveRequestInfo info = new ApproveAllRequestBean.ApproveRequestInfo();
                info.setMaintenance_id(selectedInfos.get(i).getMaintenance_id());
                info.setSys_update_time(selectedInfos.get(i).getSys_update_time());
                approveList[i] = info;
            }
            ApproveAllRequestBean requestBean = new ApproveAllRequestBean();
            requestBean.setMaintenance_list(approveList);
            requestBean.setApproved_remarks(approvedRemark);
            requestBean.setRemarks_ids(remarkIds.toArray(new String[0]));
            approveAllApi.load(this, requestBean, this);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshList dereferences adapter and tvSelectAll, so the views and adapter must already
        // exist by the time it is called.
        initActivity(this);
        mSwipeRefreshLayout.setRefreshing(true);
        refreshList();

        // Fault types load first. Repair priorities are requested from showCodeMasterDetail once
        // fault types arrive, so the shared pendingRequestType is never overwritten mid-flight.
        loadFaultTypes();

        // The result lands in showCustomize, which sets isCustomizeRequired and may hide the
        // select button.
        loadCustomize();

    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.tv_approve_all, R.id.tv_select_all})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                ApproveListActivity2.this.finish();
                break;
            // Entering selection mode shows the bottom bar, makes rows checkable with nothing
            // selected, and disables swiping so rows cannot be refused or approved individually.
            // Leaving reverses all of this.
            case R.id.tv_action:
                if ("Select".equals(mTvAction.getTag())) {
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    mTvAction.setText(getString(R.string.cancel));
                    mTvAction.setTag("Cancel");
                    rlSelected.setVisibility(View.VISIBLE);
                    adapter.setCheckable(true);
                    adapter.deselectAll();
                    adapter.notifyDataSetChanged();

                    selectedInfos.clear();
                    updateApproveAllButton();
                    mRvApprove.setSwipeEnabled(false);
                } else if ("Cancel".equals(mTvAction.getTag())) {
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    mTvAction.setText(getString(R.string.selected));
                    mTvAction.setTag("Select");
                    rlSelected.setVisibility(View.GONE);
                    adapter.deselectAll();
                    adapter.setCheckable(false);
                    adapter.notifyDataSetChanged();
                    selectedInfos.clear();
                    updateApproveAllButton();
                    mRvApprove.setSwipeEnabled(true);
                }
                break;
            case R.id.tv_approve_all:
                // Nothing is sent when nothing is selected; a toast asks the user to choose
                // orders.
                if (selectedInfos.size() <= 0) {
                    ToastHelper.showTextToast(this, "请选择待承认的维修单");
                    return;
                }

                // Collects the ids of selected orders that need a check remark. For example, with
                // 3 selected and 1 flagged, remarkIds holds that one id, the remark screen opens
                // (request code 4), and all 3 are then sent with the remark.
                remarkIds.clear();
                for (ApproveListResponseBean.ApproveInfo info : selectedInfos) {
                    if (info.isIs_start_check_remark()) {
                        remarkIds.add(info.getMaintenance_id());
                    }
                }

                if (remarkIds.size() > 0) {
                    Intent intent = new Intent(mContext, RemarkActivity.class);
                    intent.putExtra("REMARK_TYPE", "MAINTENANCE_APPROVE_ALL");
                    startActivityForResult(intent, 4);
                } else {
                    confirmApproveAll();
                }
                break;
            case R.id.tv_select_all:
                if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    selectedInfos.clear();
                    adapter.deselectAll();
                    updateApproveAllButton();
                } else if ("SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    selectedInfos.clear();
                    // Selects everything in approveInfos, the backing list, and marks every row in
                    // the adapter.
                    selectedInfos.addAll(approveInfos);
                    adapter.selectAll();
                    updateApproveAllButton();

                }


                break;
            default:
                break;
        }
    }

    @Override
    public void resetTitleBar() {
        mTvTitle.setText(getString(R.string.un_approve));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setText(getString(R.string.selected));
        // These initial tags are what the string comparisons in the click handlers test against.
        mTvAction.setTag("Select");
        rlSelected.setVisibility(View.GONE);
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
    }

    /**
     * 显示确认维修提示框
     */
    public final void showApproveConfirm(ApproveListResponseBean.ApproveInfo approveInfo) {
        DialogUtils.showConfirmDialog(mContext, getResources().getString(R.string.remind), "确定承认此维修单吗？", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false
                , (dialog, which) -> dialog.dismiss()
                , (dialog, which) -> {
                    dialog.dismiss();
                    approveSingle();
                });
    }

    /**
     * 单个审批
     */
    public final void approveSingle() {
        // Sends maintenance_id and sys_update_time of currentApproveInfo, plus whatever
        // approvedRemark currently holds. The result arrives in onJsonSubmitSuccess or
        // onJsonSubmitFailure.
        LoadingDialog.showLoading(ApproveListActivity2.this);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("maintenance_id", currentApproveInfo.getMaintenance_id());
        dataMap.put("sys_update_time", currentApproveInfo.getSys_update_time());
        dataMap.put("approved_remarks", approvedRemark);
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(dataMap));
        approveApi.submitJson(ApproveListActivity2.this, jsonObject, ApproveListActivity2.this);
    }

    /**
     * 打开审核维修单详情
     */
    public final void openApproveDetail(ApproveListResponseBean.ApproveInfo approveInfo, boolean goToCustomize) {
        Intent intent = new Intent(mContext, ApproveDetailActivity2.class);
        intent.putExtra("orderNo", approveInfo.getMaintenance_id());
        intent.putExtra("status", approveInfo.getMaintenance_status());
        intent.putExtra("sys_update_time", approveInfo.getSys_update_time());
        intent.putExtra("INTENT_FROM", "unApprove");
        intent.putExtra("GO_TO_CUSTOMIZE", goToCustomize);
        startActivityForResult(intent, 1);
    }

    /**
     * 请求定制字段
     */
    public final void loadCustomize() {
        HashMap<String, String> params = RequestParamFactory.getInstance().maintenanceTableParams();
        approveListPresenter.requestCustomize(params);
    }

    /**
     * 请求紧急程度
     */
    public final void loadRepairPriors() {
        // The type must be set before the request, because showCodeMasterDetail uses it to route
        // the response to the emergency-level group.
        pendingRequestType = "REPAIR_PRIOR";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsA();
        codeMasterPresenter.requestCodeMaster(params);
    }

    /**
     * 获取故障类型
     */
    public final void loadFaultTypes() {
        pendingRequestType = "FAULT_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsE();
        codeMasterPresenter.requestCodeMaster(params);
    }

    /**
     * 查询审批列表
     */
    public final void requestApproveList() {
        ApproveListRequestBean requestBean = new ApproveListRequestBean();
        // A page size of 20 must match the < 20 check in onApproveListSuccess that detects the
        // last page.
        requestBean.setSize(20);
        requestBean.setPage(page);
        requestBean.setOrder(orderDirection);
        requestBean.setOrder_key(orderKey);
        ApproveListRequestBean.SearchInfo searchInfo = new ApproveListRequestBean.SearchInfo();
        searchInfo.setFault_type(faultTypeValues);
        if (TextUtils.isEmpty(repairPriorValue)) {
            searchInfo.setRepair_prior(new String[0]);
        } else {
            searchInfo.setRepair_prior(new String[]{repairPriorValue});
        }
        requestBean.setSearch_info(searchInfo);
        approveListApi.listApprovals(this, requestBean, this);
    }

    /**
     * 加载下一页数据
     */
    public final void loadNextPage() {
        // Clearing the flag makes the success callback append this page instead of replacing the
        // list.
        isRefreshing = false;
        page = page + 1;
        requestApproveList();
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        // Load-more is paused so that scrolling cannot request page 2 while page 1 is still
        // loading. onApproveListSuccess turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        isRefreshing = true;
        page = 1;
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
        // Selections are dropped because the reloaded list may no longer contain those orders.
        selectedInfos.clear();
        updateApproveAllButton();
        requestApproveList();
    }

    /**
     * 更新【承认所有】按钮
     */
    public final void updateApproveAllButton() {
        // With no selection the plain label is shown; otherwise the count is formatted into
        // approve_all_num, so 3 selected orders format with 3.
        tvApproveAll.setText(selectedInfos.size() == 0 ? getString(R.string.approve_all) : String.format(getString(R.string.approve_all_num), selectedInfos.size()));
    }

    /**
     * 确认批量承认
     */
    public final void confirmApproveAll() {
        DialogUtils.showConfirmDialog(mContext, getResources().getString(R.string.remind), "确定批量承认维修单吗？", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false
                , (dialog, which) -> dialog.dismiss()
                , (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(ApproveListActivity2.this);
                    // Sends only the id/update-time pairs of the selected orders, with no remark
                    // or remark ids. The result arrives in onApproveAllSuccess or
                    // onApproveAllFailure.
                    ApproveAllRequestBean.ApproveRequestInfo[] approveList = new ApproveAllRequestBean.ApproveRequestInfo[selectedInfos.size()];
                    for (int i = 0; i < selectedInfos.size(); i++) {
                        ApproveAllRequestBean.ApproveRequestInfo info = new ApproveAllRequestBean.ApproveRequestInfo();
                        info.setMaintenance_id(selectedInfos.get(i).getMaintenance_id());
                        info.setSys_update_time(selectedInfos.get(i).getSys_update_time());
                        approveList[i] = info;
                    }
                    ApproveAllRequestBean requestBean = new ApproveAllRequestBean();
                    requestBean.setMaintenance_list(approveList);
                    approveAllApi.load(ApproveListActivity2.this, requestBean, ApproveListActivity2.this);
                });
    }

    @Override
    public <T> void showCodeMasterDetail(T result) {
        if ("FAULT_TYPE".equals(pendingRequestType)) {
            // The result is cast without a type check. The list gets an "all" option added and
            // replaces filter group 1.
            faultTypes = (ArrayList<CodeMasterDetailBean>) result;

            CodeMasterUtil.addAllOption(faultTypes);
            sfv.updateGroup(faultTypes, 1);

            // Chained here so that the priority request starts only after the fault-type response
            // has been routed. If fault types fail, priorities are never requested.
            loadRepairPriors();
        } else if ("REPAIR_PRIOR".equals(pendingRequestType)) {
            repairPriors = (ArrayList<CodeMasterDetailBean>) result;

            CodeMasterUtil.addAllOption(repairPriors);
            // Group index 2 matches the emergency-level position in filterOptions.
            sfv.updateGroup(repairPriors, 2);
        }
    }

    @Override
    public <T> void onFail(T result) {

    }

    @Override
    public <T> void onApproveAllSuccess(T result) {
        // Leaves selection mode the same way the cancel branch of tv_action does, then reloads
        // page 1 so the approved orders drop out of the list.
        LoadingDialog.dismissLoading();
        tvSelectAll.setText(R.string.cancel_select_all);
        tvSelectAll.setTag("CANCEL_SELECT_ALL");

        mTvAction.setText(getString(R.string.selected));
        mTvAction.setTag("Select");
        rlSelected.setVisibility(View.GONE);
        adapter.setCheckable(false);
        adapter.deselectAll();
        adapter.notifyDataSetChanged();
        selectedInfos.clear();
        updateApproveAllButton();
        mRvApprove.setSwipeEnabled(true);

        refreshList();
    }

    @Override
    public <T> void onApproveAllFailure(T result) {
        // The failure payload is shown as a toast when present. Selection is kept so the user can
        // retry.
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean bean = (BaseBean) result;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onJsonSubmitSuccess(T result) {
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onJsonSubmitFailure(T result) {
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean bean = (BaseBean) result;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onJsonQuerySuccess(T result) {
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onJsonQueryFailure(T result) {
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean bean = (BaseBean) result;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void onApproveListSuccess(T result) {
        // Reset on every response. The empty layout is only shown again when a refresh comes back
        // with zero rows.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (result != null) {
            ApproveListResponseBean bean = (ApproveListResponseBean) result;
            if (isRefreshing) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (isRefreshing) {
                // An empty first page clears the adapter and swaps in the empty layout. Returning
                // here skips the load-more end and complete calls.
                if (bean != null && bean.getDataList() != null && bean.getDataList().size() == 0) {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                adapter.setList(bean.getDataList());
            } else {
                adapter.addData(bean.getDataList());
            }


            // A short page marks the end. For example, 45 pending orders arrive as pages of 20, 20
            // and 5, and the third page calls loadMoreEnd.
            if (bean.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public <T> void onApproveListFailure(T result) {
        // Stops the pull-to-refresh spinner that onCreate or the user started. page is not rolled
        // back here.
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        if (result != null) {
            BaseBean bean = (BaseBean) result;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @Override
    public <T> void showCustomize(T t) {
        CustomizeResponseBean customizeResponseBean = (CustomizeResponseBean) t;
        // With no tabs the method returns early, leaving isCustomizeRequired as it was, which is
        // false initially.
        if (customizeResponseBean.getTabs() == null || customizeResponseBean.getTabs().length <= 0) {
            return;
        }
        List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();
        // Keeps only customize fields whose tab value matches a listed tab. Fields on unlisted
        // tabs do not count toward the required check.
        for (CustomizeResponseBean.Tabs tab : customizeResponseBean.getTabs()) {
            for (CustomizeResponseBean.Customize customize : customizeResponseBean.getCustomize()) {
                if (tab.getValue().equals(customize.getTab())) {
                    customizeList.add(customize);
                }
            }
        }
        for (CustomizeResponseBean.Customize customize : customizeList) {
            // One required field is enough: swipe actions are redirected to the detail screen, and
            // the select button is hidden so batch approval cannot bypass those fields.
            if (customize.isRequired()) {
                isCustomizeRequired = true;
                mTvAction.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // With no required fields, the select button is restored in its "Select" state so the
        // selection mode handlers work.
        isCustomizeRequired = false;
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setText(getString(R.string.selected));
        mTvAction.setTag("Select");
    }

}
