/*
 * Shows a paged list of maintenance orders awaiting approval and lets the user approve or refuse
 * them one at a time through a swipe menu, or approve many at once in a selection mode. Filter
 * changes, pull-to-refresh and every successful submit go through refreshData, which resets to
 * page 1 and calls requestApproveList. onApproveListSuccess then replaces or appends adapter data
 * depending on isRefreshing. Fault-type and repair-priority filter options arrive one after the
 * other from the same code-master presenter, and currentFilterKey tells showCodeMasterDetail which
 * group a reply belongs to. Child screens report back through onActivityResult by request code: 1
 * detail, 2 refusal reason, 3 single-approve remark, 4 batch remark.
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
import android.view.ViewGroup;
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
import com.garrivel.smartmaintenance.bean.ApproveListResponseBean.ApproveInfo;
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
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import app.config.RequestParamFactory;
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
 * Acts as the callback for each loader and presenter it creates, so every network result lands in
 * one of the success, failure or show methods below. Fields such as selectedInfo and remark carry
 * state from a user action to its later response.
 */
public class ApproveListActivity extends BaseActivity implements ApproveListApi.ApproveListCallback, JsonSubmitApi.JsonSubmitCallback, JsonQueryApi.JsonQueryCallback, ApproveAllLoader.ApproveAllCallback, CodeMasterView, CustomizeView {

    @BindView(R.id.ib_title_left)
    ImageButton mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.rv_approve)
    SwipeMenuRecyclerView mRvApprove;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initRepositories, one per request kind: the list, single approve, single refuse
     * and batch approve, in that order.
     */
    private ApproveListApi approveListApi;
    private JsonSubmitApi jsonSubmitApi;
    private JsonQueryApi jsonQueryApi;
    private ApproveAllLoader approveAllLoader;
    private ApproveAdapter approveAdapter;

    /**
     * Handed to the adapter at construction. Select-all copies it into selectedList, and the item
     * click compares selectedList's size against it to decide when everything is selected.
     */
    private ArrayList<ApproveInfo> approveList = new ArrayList<>();
    private ArrayList<ApproveInfo> selectedList = new ArrayList<>(); // 选中的工单
    /**
     * Starts empty and is registered in filterOptions as group 1. showCodeMasterDetail later
     * replaces this reference, so the loaded options reach the view through updateGroup rather
     * than through filterOptions.
     */
    private ArrayList<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>(); // 故障类型选项
    private ArrayList<CodeMasterDetailBean> repairPriorOptions = new ArrayList<>(); // 维修优先级选项
    /**
     * Built locally in initData with three entries, so unlike the other two groups it needs no
     * request.
     */
    private ArrayList<CodeMasterDetailBean> timeSortOptions = new ArrayList<>(); // 时间排序选项
    /**
     * The order of adds in initData fixes the group indices 1 and 2 that showCodeMasterDetail
     * passes to updateGroup.
     */
    private List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    private List<String> filterTitles = new ArrayList<>();
    /**
     * The order a swipe action was taken on. onActivityResult and submitApprove read it later,
     * after the child screen returns.
     */
    private ApproveInfo selectedInfo;
    private ArrayList<String> remarkIds = new ArrayList<>(); // 批量承认时需录入备注的工单id
    /**
     * Set just before each code-master request, so the shared showCodeMasterDetail callback knows
     * which group the reply fills.
     */
    private String currentFilterKey = "";
    private String orderKey = "maintenance_end_time"; // 排序字段
    private String orderDirection = "desc"; // 默认降序
    /**
     * Null until the filter listener first runs; requestApproveList passes it on as it stands.
     */
    private String[] faultTypeValues; // 故障类型value
    private String repairPrior = ""; // 维修优先级
    /**
     * One-based page index: refreshData sets it to 1, and loadNextPage increments it before each
     * request.
     */
    private int pageNum = 1;
    /**
     * Stays true from refreshData until loadNextPage clears it, and tells onApproveListSuccess
     * whether to replace or append.
     */
    private boolean isRefreshing = false; // 是否下拉刷新
    /**
     * Remark text returned by RemarkActivity. It is sent by submitApprove and by the batch request
     * for code 4.
     */
    private String remark = "";
    /**
     * Set by showCustomize when any customize entry on a listed tab is required. While it is set,
     * both swipe actions open the detail screen instead of acting directly.
     */
    private boolean customizeRequired = false;
    CustomizeTrigger customizePresenter;

    @BindView(R.id.layout_empty_view)
    ConstraintLayout layoutEmptyView;

    @BindView(R.id.rl_selected)
    RelativeLayout rlSelected;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_approve_all)
    TextView tvApproveAll;
    private CodeMasterPresenter codeMasterPresenter;

    @BindView(R.id.scl_approve_filter)
    SearchFilterView sfv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_approve_list;
    }

    @Override
    public void initData() {
        // The TITLE extra, when present, sets the title text.
        if (getIntent().getStringExtra("TITLE")!=null){
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        // The three time-sort options are built locally. The listener maps the first one, valued
        // OrderSortKeys3, to descending order.
        CodeMasterDetailBean detail1 = new CodeMasterDetailBean();
        detail1.setLabel(getResources().getString(R.string.order_generation_time_all));
        detail1.setValue(Keys.OrderSortKeys3);
        timeSortOptions.add(detail1);

        CodeMasterDetailBean detail2 = new CodeMasterDetailBean();
        detail2.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        detail2.setValue(Keys.OrderSortKeys);
        timeSortOptions.add(detail2);

        CodeMasterDetailBean detail3 = new CodeMasterDetailBean();
        detail3.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        detail3.setValue(Keys.OrderSortKeys2);
        timeSortOptions.add(detail3);

        filterOptions.add(timeSortOptions);
        filterOptions.add(faultTypeOptions);
        filterOptions.add(repairPriorOptions);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {

            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> selected1, List<CodeMasterDetailBean> selected2, List<CodeMasterDetailBean> selected3, List<CodeMasterDetailBean> selected4) {

                // Any time-sort choice other than OrderSortKeys3 puts its own value into
                // orderDirection; orderKey is not touched.
                if (selected1 != null && selected1.size() > 0 && !Keys.OrderSortKeys3.equals(selected1.get(0).getValue())) { // 非全部
                    orderDirection = selected1.get(0).getValue();
                } else { // 全部
                    orderDirection = "desc";
                }

                // A leading value of OrderSortKeys3 to 6 marks a non-specific first entry.
                // Examples: [A] gives {A}; [special, A, B] gives {A, B}, skipping index 0;
                // [special] alone or no selection gives an empty array.
                if (selected2 != null && selected2.size() > 0) {
                    if (!(Keys.OrderSortKeys3.equals(selected2.get(0).getValue()) || Keys.OrderSortKeys4.equals(selected2.get(0).getValue()) || Keys.OrderSortKeys5.equals(selected2.get(0).getValue()) || Keys.OrderSortKeys6.equals(selected2.get(0).getValue()))) { // 首项为具体故障类型
                        faultTypeValues = new String[]{selected2.get(0).getValue()};
                    } else if (selected2.size() > 1) { // 选中了多种故障
                        faultTypeValues = new String[selected2.size() - 1]; // 选中故障数量
                        for (int i = 1; i < selected2.size(); i++) {
                            faultTypeValues[i - 1] = selected2.get(i).getValue();
                        }
                    } else { // 只选中了首项
                        faultTypeValues = new String[0];
                    }
                } else { // 未选择
                    faultTypeValues = new String[0];
                }

                // Only the first selected priority is used. A leading OrderSortKeys3 to 6 value,
                // or no selection, clears the filter to an empty string, which requestApproveList
                // turns into an empty array.
                if (selected3 != null && selected3.size() > 0 && !(Keys.OrderSortKeys3.equals(selected3.get(0).getValue()) || Keys.OrderSortKeys4.equals(selected3.get(0).getValue()) || Keys.OrderSortKeys5.equals(selected3.get(0).getValue()) || Keys.OrderSortKeys6.equals(selected3.get(0).getValue()))) { // 已选择具体维修优先级
                    repairPrior = selected3.get(0).getValue();
                } else { // 未选择具体维修优先级
                    repairPrior = "";
                }

                // Any filter change restarts from page 1 and clears the current selection.
                refreshData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvApprove.setLayoutManager(layoutManager);
        mRvApprove.addItemDecoration(new SpaceItemDecoration(0, 30));
        approveAdapter = new ApproveAdapter(context, approveList, "maintenance");
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Menu item order matters: the swipe listener treats position 0 as refuse and
                // position 1 as approve.
                SwipeMenuItem rejectItem = new SwipeMenuItem(ApproveListActivity.this);
                rejectItem.setBackground(R.drawable.bg_swipe_item_red);
                rejectItem.setTextColor(Color.WHITE);
                rejectItem.setText(R.string.refuse);
                rejectItem.setWidth(150);
                rejectItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(rejectItem);

                SwipeMenuItem orderItem = new SwipeMenuItem(ApproveListActivity.this);
                orderItem.setBackground(R.drawable.bg_swipe_item_blue);
                orderItem.setTextColor(Color.WHITE);
                orderItem.setText(R.string.approve);
                orderItem.setWidth(150);
                orderItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(orderItem);
            }
        };
        mRvApprove.setSwipeMenuCreator(swipeMenuCreator);
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu(); // 关闭被点击的菜单
                // The adapter position, not the menu position, picks the order. It is kept in
                // selectedInfo because the outcome arrives later in onActivityResult.
                selectedInfo = approveAdapter.getData().get(swipeMenuBridge.getAdapterPosition());
                if (swipeMenuBridge.getPosition() == 0) { // 拒绝
                    // With required customize fields, both actions go to the detail screen with
                    // GO_TO_CUSTOMIZE true. An OK result there comes back as code 1 and triggers a
                    // refresh.
                    if (customizeRequired) {
                        goToDetail(selectedInfo, true);
                        return;
                    }
                    Intent intent = new Intent(ApproveListActivity.this, ApproveRefuseActivity.class);
                    // Request code 2: the refusal reason comes back in onActivityResult and is
                    // sent with selectedInfo's id and update time.
                    startActivityForResult(intent, 2);
                } else if (swipeMenuBridge.getPosition() == 1) { // 同意
                    if (customizeRequired) {
                        goToDetail(selectedInfo, true);
                        return;
                    }
                    // Orders flagged for a remark go to RemarkActivity with code 3, whose result
                    // submits directly without the confirm dialog. Other orders get the confirm
                    // dialog.
                    if (selectedInfo.isIs_start_check_remark()) { // 需录入备注
                        Intent intent1 = new Intent(context, RemarkActivity.class);
                        intent1.putExtra("REMARK_TYPE", "MAINTENANCE_APPROVE");
                        startActivityForResult(intent1, 3);
                    } else {
                        confirmApprove(selectedInfo);
                    }
                }
            }
        };
        mRvApprove.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        approveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The title action's tag reads Cancel only while selection mode is on. Otherwise a
                // tap opens the order's detail screen.
                if ("Cancel".equals(mTvAction.getTag().toString())) { // 选择模式
                    // Any manual toggle leaves the all-selected state, so the select-all label
                    // first returns to SELECT_ALL. The size checks below may set it again.
                    if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    }
                    // Tapping a selected order removes it and tapping an unselected one adds it;
                    // contains and remove rely on ApproveInfo's equals.
                    if (selectedList.contains(approveAdapter.getData().get(position))) {
                        selectedList.remove(approveAdapter.getData().get(position));
                    } else {
                        selectedList.add(approveAdapter.getData().get(position));
                    }
                    // Only the item at position has its selected flag flipped, which keeps its
                    // checkbox in step with selectedList.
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
                    // Example: with 5 orders in approveList, selecting the fifth makes the sizes
                    // equal and the label turns to cancel-select-all. Deselecting the last
                    // selected one turns it back to select-all.
                    if (selectedList.size() == 0) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    } else if (selectedList.size() == approveList.size()) {
                        tvSelectAll.setText(R.string.cancel_select_all);
                        tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    }
                } else { // 正常点击
                    ApproveInfo approveInfo = (ApproveInfo) adapter.getItem(position);
                    goToDetail(approveInfo, false);
                }
            }
        });
        // Auto load-more calls loadNextPage when the list end is reached. refreshData disables it
        // until the first page arrives.
        approveAdapter.getLoadMoreModule().setAutoLoadMore(true);
        approveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        mRvApprove.setAdapter(approveAdapter);
    }

    @Override
    public void initRepositories() {
        approveListApi = new ApproveListApi();
        jsonSubmitApi = new JsonSubmitApi();
        jsonQueryApi = new JsonQueryApi();
        approveAllLoader = new ApproveAllLoader();
        // The activity implements CodeMasterView and CustomizeView and is passed in as the
        // receiver, so replies come back through showCodeMasterDetail and showCustomize.
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        customizePresenter = new CustomizePresenter(this, this, new CustomizeRequest());
    }

    @Override
    public void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // Pull-to-refresh follows the same path as a filter change.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK. An empty refusal reason sends nothing and leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) { // 拒绝原因
            if (!TextUtils.isEmpty(data.getStringExtra("RefuseReason"))) {
                LoadingDialog.showLoading(ApproveListActivity.this);
                // The map is serialised and parsed back to get a fastjson JSONObject for the query
                // API. The update time goes along with the id.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("refuse_reason", data.getStringExtra("RefuseReason"));
                hashMap.put("maintenance_id", selectedInfo.getMaintenance_id());
                hashMap.put("sys_update_time", selectedInfo.getSys_update_time());
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(hashMap));
                jsonQueryApi.queryJson(ApproveListActivity.this, jsonObject, this);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Code 1 comes from the detail screen; any OK result reloads the list from page 1.
            refreshData();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) { // 同意备注
            // The returned remark is stored, and the single approve is sent at once for
            // selectedInfo.
            remark = data.getStringExtra("REMARK");
            submitApprove();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) { // 批量确认备注
            // Batch approve with remark: every selected order is listed with its update time,
            // while remarks_ids names only the orders that needed a remark, as collected in
            // onViewClicked.
            remark = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(ApproveListActivity.this);
            // Sized to the selection, so each slot below is filled in order.
            ApproveAllRequestBean.ApproveRequestInfo[] maintenance_list = new ApproveAllRequestBean.ApproveRequestInfo[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                ApproveAllRequestBean.ApproveRequestInfo approveRequestInfo = new ApproveAllRequestBean.ApproveRequestInfo();
                approveRequestInfo.setMaintenance_id(selectedList.get(i).getMaintenance_id());
                approveRequestInfo.setSys_update_time(selectedList.get(i).getSys_update_time());
                maintenance_list[i] = approveRequestInfo;
            }
            ApproveAllRequestBean approveAllRequestBean = new ApproveAllRequestBean();
            approveAllRequestBean.setMaintenance_list(maintenance_list);
            approveAllRequestBean.setApproved_remarks(remark);
            approveAllRequestBean.setRemarks_ids(remarkIds.toArray(new String[remarkIds.size()]));
            approveAllLoader.load(ApproveListActivity.this, approveAllRequestBean, ApproveListActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshData below touches approveAdapter and tvSelectAll, so both must already exist by
        // this point.
        setupActivity(this);
        mSwipeRefreshLayout.setRefreshing(true); // 自动刷新
        refreshData();
        // Fault types load first, and their reply triggers the repair-priority load, so the second
        // code-master request starts only after the first reply.
        loadFaultTypes();
        loadCustomize();
    }

    /*  确认审批 */
    private void confirmApprove(ApproveInfo approveInfo) {
        // Confirming calls submitApprove for selectedInfo, with the remark field as it stands.
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.remind),
                "确定承认此维修单吗？",
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    submitApprove();
                });
    }

    /**
     * Opens the detail screen with request code 1. isWeb becomes GO_TO_CUSTOMIZE and is true only
     * from the swipe menu while customizeRequired is set.
     */
    private void goToDetail(ApproveInfo approveInfo, boolean isWeb) {
        Intent intent = new Intent(context, ApproveDetailActivity.class);
        intent.putExtra("orderNo", approveInfo.getMaintenance_id());
        intent.putExtra("status", approveInfo.getMaintenance_status());
        intent.putExtra("sys_update_time", approveInfo.getSys_update_time());
        intent.putExtra("INTENT_FROM", "unApprove");
        intent.putExtra("GO_TO_CUSTOMIZE", isWeb);
        startActivityForResult(intent, 1);
    }

    @Override
    public <T> void showCustomize(T t) {
        // A customize entry counts only if its tab matches one of the returned tab values.
        // Example: with tabs A and B and entries on tabs A and C, only the A entry is checked for
        // required.
        CustomizeResponseBean responseBean = (CustomizeResponseBean) t;
        // With no tabs, the flag and the action button are left as they were.
        if (responseBean.getTabs() != null && responseBean.getTabs().length > 0) {

            List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();
            for (CustomizeResponseBean.Tabs tab : responseBean.getTabs()) {
                for (CustomizeResponseBean.Customize customize : responseBean.getCustomize()) {
                    if (tab.getValue().equals(customize.getTab())) {
                        customizeList.add(customize);
                    }
                }
            }

            for (CustomizeResponseBean.Customize customize : customizeList) {
                if (customize.isRequired()) {
                    customizeRequired = true;
                    // Hiding the action removes the way into selection mode, so batch approval is
                    // unavailable while this holds.
                    mTvAction.setVisibility(View.INVISIBLE);
                    return;
                }
            }
            customizeRequired = false;
            mTvAction.setVisibility(View.VISIBLE);
            mTvAction.setText(getString(R.string.selected));
            mTvAction.setTag("Select");
        }
    }

    // 审批工单列表数据
    @Override
    public <T> void onApproveListSuccess(T t) {
        // Every successful reply first hides the empty view. It is shown again only for an empty
        // first page.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (t != null) {
            ApproveListResponseBean approveListBean = (ApproveListResponseBean) t;
            if (isRefreshing) { // 下拉刷新
                approveAdapter.getLoadMoreModule().setEnableLoadMore(true); // 打开上拉加载更多
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (isRefreshing) { // 下拉刷新

                if (approveListBean != null && approveListBean.getDataList() != null && approveListBean.getDataList().size() == 0) { // 审批工单数为0
                    approveAdapter.setList((Collection<ApproveInfo>) null);
                    approveAdapter.setEmptyView(R.layout.layout_empty_view); // 设置空列表样式
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return; // 审批工单数为0，直接返回
                }
                approveAdapter.setList(approveListBean.getDataList());
            } else { // 上拉加载更多
                approveAdapter.addData(approveListBean.getDataList());
            }
            // 20 matches the page size in requestApproveList. Example: a full page of 20 marks
            // loading complete so another page can be asked for, while a page of 7 ends load-more.
            if (approveListBean.getDataList().size() < 20) { // 本页数量少于20
                approveAdapter.getLoadMoreModule().loadMoreEnd();
            } else { // 本页数量不少于20
                approveAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    // 提交确认审批
    @Override
    public <T> void onJsonSubmitSuccess(T t) {
        LoadingDialog.dismissLoading();
        // Reloads from page 1 after a single approve.
        refreshData();
    }

    @Override
    public <T> void onJsonSubmitFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public <T> void onFail(T t) {

    }

    // 审批工单列表
    @Override
    public <T> void onApproveListFailure(T t) {
        // Clears both the pull spinner and the loading dialog, then shows the BaseBean message
        // when one is given.
        mSwipeRefreshLayout.setRefreshing(false);

        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    // 拒绝工单
    @Override
    public <T> void onJsonQuerySuccess(T t) {
        LoadingDialog.dismissLoading();
        // Reloads from page 1 after a refusal.
        refreshData();
    }

    @Override
    public <T> void onJsonQueryFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    // 批量审批成功
    @Override
    public <T> void onApproveAllSuccess(T t) {
        // Leaves selection mode with the same resets as the title Cancel action, then refreshes.
        // refreshData then sets the select-all label back to SELECT_ALL.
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
        mRvApprove.setSwipeEnabled(true);

        refreshData();
    }

    @Override
    public <T> void onApproveAllFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public void initTitle() {
        // Default state: selection mode off, action tag Select and select-all tag SELECT_ALL.
        // These tag strings are what the click handlers compare against.
        mTvTitle.setText(getString(R.string.un_approve));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setText(getString(R.string.selected));
        mTvAction.setTag("Select");

        rlSelected.setVisibility(View.GONE);
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
    }

    // 提交审批
    private void submitApprove() {
        // Reads selectedInfo and remark as they stand, so callers set them first.
        LoadingDialog.showLoading(ApproveListActivity.this);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("maintenance_id", selectedInfo.getMaintenance_id());
        hashMap.put("sys_update_time", selectedInfo.getSys_update_time());
        hashMap.put("approved_remarks", remark);
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(hashMap));
        jsonSubmitApi.submitJson(this, jsonObject, this);
    }

    // 请求待审批列表数据
    private void requestApproveList() {
        ApproveListRequestBean approveListRequestBean = new ApproveListRequestBean();
        approveListRequestBean.setSize(20); // 每页数量
        approveListRequestBean.setPage(pageNum);
        approveListRequestBean.setOrder(orderDirection);
        // orderKey is fixed; only the direction changes with the filter.
        approveListRequestBean.setOrder_key(orderKey);
        ApproveListRequestBean.SearchInfo searchInfo = new ApproveListRequestBean.SearchInfo();
        searchInfo.setFault_type(faultTypeValues);
        // Repair priority is sent as an array in both cases: empty when no specific priority is
        // chosen, otherwise with one element.
        if (TextUtils.isEmpty(repairPrior)) {
            searchInfo.setRepair_prior(new String[0]);
        } else {
            searchInfo.setRepair_prior(new String[]{repairPrior});
        }
        approveListRequestBean.setSearch_info(searchInfo);
        approveListApi.listApprovals(this, approveListRequestBean, this);

    }

    @Override
    public <T> void showCodeMasterDetail(T t) {
        // Both code-master requests share this callback, so currentFilterKey decides which group
        // the reply fills.
        if ("FAULT_TYPE".equals(currentFilterKey)) { // 故障类型
            ArrayList<CodeMasterDetailBean> detailList = (ArrayList<CodeMasterDetailBean>) t;
            // Reassigning the field leaves filterOptions holding the original empty list. The view
            // gets the loaded list through updateGroup with index 1, the fault-type group.
            faultTypeOptions = detailList;
            CodeMasterUtil.addAllOption(faultTypeOptions);
            sfv.updateGroup(faultTypeOptions, 1);
            // Chaining here keeps the requests in sequence, so currentFilterKey is not overwritten
            // before this reply is read.
            loadRepairPriorOptions();// 维修优先级
        } else if ("REPAIR_PRIOR".equals(currentFilterKey)) { // 维修优先级
            ArrayList<CodeMasterDetailBean> detailList = (ArrayList<CodeMasterDetailBean>) t;
            repairPriorOptions = detailList;
            CodeMasterUtil.addAllOption(repairPriorOptions);
            sfv.updateGroup(repairPriorOptions, 2);
        }
    }

    /**
     * 故障类型
     */
    private void loadFaultTypes() {
        // The key is set before the request, so the reply is routed to the fault-type group.
        currentFilterKey = "FAULT_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsE();
        codeMasterPresenter.requestCodeMaster(params);
    }

    private void loadCustomize() {
        // The reply arrives in showCustomize and sets customizeRequired.
        HashMap<String, String> params = RequestParamFactory.getInstance().maintenanceTableParams();
        customizePresenter.requestCustomize(params);
    }

    /**
     * 维修优先级
     */
    private void loadRepairPriorOptions() {
        currentFilterKey = "REPAIR_PRIOR";
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsA();
        codeMasterPresenter.requestCodeMaster(params);
    }

    private void loadNextPage() {
        // Marks the next reply as an append, then asks for the following page.
        isRefreshing = false;
        pageNum += 1;
        requestApproveList();
    }

    // 刷新审批列表
    private void refreshData() {
        approveAdapter.getLoadMoreModule().setEnableLoadMore(false); // 禁用上拉加载更多，待该页加载出数据后再打开
        isRefreshing = true;
        pageNum = 1;
        tvSelectAll.setText(R.string.select_all); // 底部全选回到初始状态
        tvSelectAll.setTag("SELECT_ALL");
        selectedList.clear(); // 已选工单清空
        // Resets the count text to the plain label, since selectedList is now empty.
        updateApproveAllText();
        requestApproveList();
    }

    private void updateApproveAllText() {
        if (selectedList.size() == 0) {
            tvApproveAll.setText(getString(R.string.approve_all));
        } else {
            // Example: 3 selected orders format approve_all_num with 3.
            tvApproveAll.setText(String.format(getString(R.string.approve_all_num), selectedList.size()));
        }
    }

    // 确认批量（工单）审批
    private void confirmApproveAll() {
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.remind),
                "确定批量承认维修单吗？",
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(ApproveListActivity.this);
                    // No remarks are attached here, because this path runs only when no selected
                    // order needs one.
                    ApproveAllRequestBean.ApproveRequestInfo[] maintenance_list = new ApproveAllRequestBean.ApproveRequestInfo[selectedList.size()];
                    for (int i = 0; i < selectedList.size(); i++) {
                        ApproveAllRequestBean.ApproveRequestInfo approveRequestInfo = new ApproveAllRequestBean.ApproveRequestInfo();
                        approveRequestInfo.setMaintenance_id(selectedList.get(i).getMaintenance_id());
                        approveRequestInfo.setSys_update_time(selectedList.get(i).getSys_update_time());
                        maintenance_list[i] = approveRequestInfo;
                    }
                    ApproveAllRequestBean approveAllRequestBean = new ApproveAllRequestBean();
                    approveAllRequestBean.setMaintenance_list(maintenance_list);
                    // Inside a lambda, this is still the activity, so onApproveAllSuccess or
                    // onApproveAllFailure receives the reply.
                    approveAllLoader.load(ApproveListActivity.this, approveAllRequestBean, this);
                });
    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.tv_select_all, R.id.tv_approve_all})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_action:
                // 点击标题栏的选择
                if ("Select".equals(mTvAction.getTag())) {
                    // Entering selection mode shows the checkboxes and bottom bar, clears earlier
                    // picks and turns off the swipe menu.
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
                    mRvApprove.setSwipeEnabled(false);
                    // 点击标题栏的取消
                } else if ("Cancel".equals(mTvAction.getTag())) {
                    // Leaving selection mode undoes each step above and turns swiping back on.
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");

                    mTvAction.setText(getString(R.string.selected));
                    mTvAction.setTag("Select");
                    rlSelected.setVisibility(View.GONE);
                    approveAdapter.deselectAll();
                    approveAdapter.setCheckBoxVisible(false);
                    approveAdapter.notifyDataSetChanged();
                    selectedList.clear();
                    updateApproveAllText();
                    mRvApprove.setSwipeEnabled(true);
                }
                break;
            case R.id.tv_select_all:
                // Toggles between selecting every loaded order and none. An unexpected tag leaves
                // everything unchanged and skips the count update.
                if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) { // 全部取消选中
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    selectedList.clear();
                    approveAdapter.deselectAll();
                } else if ("SELECT_ALL".equals(tvSelectAll.getTag().toString())) { // 全部选中
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    selectedList.clear();
                    // approveList holds only the pages loaded so far, so select-all covers just
                    // those orders.
                    selectedList.addAll(approveList);
                    approveAdapter.selectAll();
                } else {
                    break;
                }
                updateApproveAllText();
                break;
            case R.id.tv_approve_all:
                // An empty selection only shows a toast.
                if (selectedList.size() <= 0) {
                    ToastHelper.showTextToast(this, "请选择待承认的维修单");
                } else {
                    // 只收集当前选中工单中需录入备注的id
                    remarkIds.clear();
                    // Example: three selected orders with one flagged for a remark give one id
                    // here. The remark screen then opens with code 4, and the batch lists all
                    // three orders plus that id.
                    for (ApproveInfo approveInfo : selectedList)
                        if (approveInfo.isIs_start_check_remark()) {
                            remarkIds.add(approveInfo.getMaintenance_id());
                        }
                    if (remarkIds.size() > 0) {
                        Intent intent = new Intent(context, RemarkActivity.class);
                        intent.putExtra("REMARK_TYPE", "MAINTENANCE_APPROVE_ALL");
                        startActivityForResult(intent, 4);
                    } else {
                        // With no remark needed, the confirm dialog sends the batch without remark
                        // fields.
                        confirmApproveAll();
                    }
                }
                break;
        }
    }
}
