/*
 * Shows a paged list of maintenance orders awaiting confirmation and lets the user mark each one
 * OK or NG. A filter bar sets the sort direction, fault types and repair priority. Each filter
 * change, swipe-to-refresh or changed detail screen reloads page one through requestConfirmList,
 * and scrolling to the end loads the next page. Swiping an item reveals NG and OK buttons. The
 * chosen order is kept in selectedInfo and may pass through RemarkActivity for a remark. It is
 * then sent through MapQueryApi for NG or BaseMapApi for OK, and a success reloads the list. The
 * page, refreshing and requestKey fields are shared between the request methods and their
 * callbacks, which read them to tell a reload from a next page and a fault-type reply from a
 * priority reply.
 */
package com.garrivel.smartmaintenance.mvp.confirm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrivel.smartmaintenance.adapter.ConfirmAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.ConfirmResponseBean;
import com.garrivel.smartmaintenance.bean.request.ConfirmRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.presenter.BaseMapApi;
import app.presenter.ConfirmRequester;
import app.presenter.MapQueryApi;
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
 * 未确认记录列表
 */
public class ConfirmListActivity extends BaseActivity
        implements ConfirmRequester.RequestCallback, BaseMapApi.BaseMapCallback, MapQueryApi.MapQueryCallback, CodeMasterView {

    /**
     * Request helpers created in initPresenter; the list, OK and NG calls each pass this activity
     * as the callback, so their results come back to methods of this class.
     */
    public CodeMasterPresenter codeMasterPresenter;
    public ConfirmRequester confirmRequester;
    public BaseMapApi baseMapApi;
    public MapQueryApi mapQueryApi;

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_title_action)
    public TextView mTvAction;
    @BindView(R.id.sfv)
    public SearchFilterView sfv;
    @BindView(R.id.rv_confirm)
    public SwipeMenuRecyclerView mRvConfirm;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    // 为空页面
    @BindView(R.id.cl_empty_view)
    public ConstraintLayout layoutEmptyView;

    /**
     * Backing list handed to ConfirmAdapter once; later changes go through adapter.setList and
     * adapter.addData rather than through this field.
     */
    public ArrayList<ConfirmResponseBean.ConfirmInfo> confirmInfos = new ArrayList<>();
    public ConfirmAdapter adapter;
    /**
     * Option groups for the filter view. orderTimeItems is built locally in initView, while
     * faultTypeItems and repairPriorItems start empty and are replaced by server lists in
     * showCodeMasterDetail.
     */
    public ArrayList<CodeMasterDetailBean> faultTypeItems = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> repairPriorItems = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> orderTimeItems = new ArrayList<>();

    /**
     * Parallel lists: group i of filterOptions is shown under title i, so indexes 0, 1 and 2 are
     * time order, fault type and emergency level, the same indexes updateGroup uses.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();
    /**
     * Records which code-master request is in flight so showCodeMasterDetail can route the reply;
     * only one is outstanding at a time because the priority request starts after the fault-type
     * reply arrives.
     */
    public String requestKey = "";

    /**
     * Order picked by the last swipe-menu tap; the confirm dialog and the remark result both read
     * it later, so it must still point at that order when they run.
     */
    public ConfirmResponseBean.ConfirmInfo selectedInfo;
    /**
     * orderKey is not changed anywhere in this class; only sortOrder follows the filter,
     * defaulting to desc. faultTypes stays null until the first filter change, and an empty array
     * or empty repairPrior means no restriction.
     */
    public String orderKey = "maintenance_end_time";
    public String sortOrder = "desc";
    public String[] faultTypes;
    public String repairPrior = "";

    /**
     * page is the 1-based page of the next request; refreshing is true while page one is loading
     * and tells onSuccess12 whether results replace or extend the list.
     */
    public int page = 1;
    public boolean refreshing = false;

    // 备注内容
    public String remark = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_list;
    }

    @Override
    public void initView() {
        // An optional TITLE extra overrides the title text.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        // Three fixed sort choices: the first carries tempAll1Key, which the filter handler maps
        // to the default desc order, and the other two carry the ascending and descending keys.
        CodeMasterDetailBean codeMasterDetailBean = new CodeMasterDetailBean();
        codeMasterDetailBean.setLabel(getResources().getString(R.string.order_generation_time_all));
        codeMasterDetailBean.setValue(Keys.tempAll1Key);
        orderTimeItems.add(codeMasterDetailBean);

        codeMasterDetailBean = new CodeMasterDetailBean();
        codeMasterDetailBean.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        codeMasterDetailBean.setValue(Keys.ascKey);
        orderTimeItems.add(codeMasterDetailBean);

        codeMasterDetailBean = new CodeMasterDetailBean();
        codeMasterDetailBean.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        codeMasterDetailBean.setValue(Keys.descKey);
        orderTimeItems.add(codeMasterDetailBean);

        // Insertion order fixes the group indexes: fault types are group 1 and priorities group 2,
        // as showCodeMasterDetail assumes when it calls updateGroup.
        filterOptions.add(orderTimeItems);
        filterOptions.add(faultTypeItems);
        filterOptions.add(repairPriorItems);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));

        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }

            // Rebuilds sortOrder, faultTypes and repairPrior from the current selections, then
            // reloads page one; selections4 is not read.
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> selections1, List<CodeMasterDetailBean> selections2, List<CodeMasterDetailBean> selections3, List<CodeMasterDetailBean> selections4) {
                // 排序单选框全部时取默认值
                if (selections1 != null && selections1.size() > 0 && !Keys.tempAll1Key.equals(selections1.get(0).getValue())) {
                    // For example, choosing the close-to-far option stores Keys.descKey here.
                    sortOrder = selections1.get(0).getValue();
                } else {
                    sortOrder = "desc";
                }

                // When the first selected fault item is any of the four all keys, the remaining
                // selected items become the filter: selections [all, A, B] give faultTypes {A, B}.
                if (selections2 != null && selections2.size() > 0 && (Keys.tempAll1Key.equals(selections2.get(0).getValue())
                        || Keys.tempAll2Key.equals(selections2.get(0).getValue()) || Keys.tempAll3Key.equals(selections2.get(0).getValue())
                        || Keys.tempAll4Key.equals(selections2.get(0).getValue()))) {
                    if (selections2.size() > 1) {
                        faultTypes = new String[selections2.size() - 1]; // 不需要全部
                        // 从第1个开始遍历，剔除全部
                        for (int i = 1; i < selections2.size(); i++) {
                            faultTypes[i - 1] = selections2.get(i).getValue();
                        }
                    } else {
                        faultTypes = new String[0]; // 需要全部
                    }
                } else if (selections2 != null && selections2.size() > 0) { // 单个类型
                    // Without an all item first, only the first selection is used, so selections
                    // [A, B] give {A}.
                    faultTypes = new String[]{selections2.get(0).getValue()};
                } else { // 什么都没选，需要全部
                    faultTypes = new String[0];
                }

                // Priority takes one value: an all key first or no selection both clear
                // repairPrior, and otherwise the first selection is kept.
                if (selections3 != null && selections3.size() > 0 && (Keys.tempAll1Key.equals(selections3.get(0).getValue())
                        || Keys.tempAll2Key.equals(selections3.get(0).getValue()) || Keys.tempAll3Key.equals(selections3.get(0).getValue())
                        || Keys.tempAll4Key.equals(selections3.get(0).getValue()))) {  // 全部
                    repairPrior = ""; // 代表需要全部维修优先级
                } else if (selections3 != null && selections3.size() > 0) { // 单个维修优先级
                    repairPrior = selections3.get(0).getValue();
                } else {
                    repairPrior = "";
                }

                reloadFirstPage();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvConfirm.setLayoutManager(layoutManager);
        mRvConfirm.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new ConfirmAdapter(mContext, confirmInfos);
        // Both buttons go into the right menu in this order, so NG is menu position 0 and OK is
        // position 1; the click switch below depends on that order.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(ConfirmListActivity.this);
                    deleteItem.setBackground(R.drawable.bg_swipe_item_red);
                    deleteItem.setTextColor(Color.WHITE);
                    deleteItem.setText(R.string.ng);
                    deleteItem.setWidth(150);
                    deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);
                }

                {
                    SwipeMenuItem addItem = new SwipeMenuItem(ConfirmListActivity.this);
                    addItem.setBackground(R.drawable.bg_swipe_item_blue);
                    addItem.setTextColor(Color.WHITE);
                    addItem.setText(R.string.ok);
                    addItem.setWidth(150);
                    addItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(addItem);
                }
            }
        };
        mRvConfirm.setSwipeMenuCreator(mSwipeMenuCreator);
        // Closes the menu, records the swiped order, and either asks for a remark first or goes
        // straight to the confirm dialog.
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge) {
                bridge.closeMenu();
                // The adapter position indexes the adapter's current data, so the order is looked
                // up now, before any later reload replaces the list.
                selectedInfo = adapter.getData().get(bridge.getAdapterPosition());
                switch (bridge.getMenuPosition()) {
                    case 0:
                        // Orders flagged as needing a remark go to RemarkActivity instead of the
                        // dialog; request code 3 marks an NG remark and 2 an OK remark, and
                        // onActivityResult sends the request once the remark returns.
                        if (selectedInfo.isIs_start_check_remark()) { // 弹出备注
                            Intent intent = new Intent(mContext, RemarkActivity.class);
                            intent.putExtra("REMARK_TYPE", "CONFIRM_NG");
                            startActivityForResult(intent, 3);
                            return;
                        }
                        confirmAction("NG", "维修单确定NG吗？");
                        break;
                    case 1:
                        if (selectedInfo.isIs_start_check_remark()) { // 弹出备注
                            Intent intent = new Intent(mContext, RemarkActivity.class);
                            intent.putExtra("REMARK_TYPE", "CONFIRM_OK");
                            startActivityForResult(intent, 2);
                            return;
                        }
                        confirmAction("OK", "维修单确定OK吗？");
                        break;
                }
            }
        };
        mRvConfirm.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRvConfirm.setAdapter(adapter);

        // Tapping an item opens the detail screen with request code 1, passing its id, status and
        // update time; a RESULT_OK from it reloads page one.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ConfirmResponseBean.ConfirmInfo item = (ConfirmResponseBean.ConfirmInfo) adapter.getItem(position);
                Intent intent = new Intent(mContext, ConfirmDetailActivity.class);
                intent.putExtra("orderNo", item.getMaintenance_id());
                intent.putExtra("status", item.getMaintenance_status());
                intent.putExtra("sys_update_time", item.getUpdate_time());
                startActivityForResult(intent, 1);
            }
        });

        // While enabled, auto load-more calls loadNextPage when the list nears its end;
        // reloadFirstPage turns it off and onSuccess12 turns it back on.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    @Override
    public void initPresenter() {
        confirmRequester = new ConfirmRequester();
        baseMapApi = new BaseMapApi();
        mapQueryApi = new MapQueryApi();
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
    }

    // 弹出框
    public final void confirmAction(String type, String message) {
        // Asks for confirmation, then sends the selected order's id and update time, NG through
        // mapQueryApi and OK through baseMapApi. Cancel only dismisses the dialog. The loading
        // dialog shown on confirm is closed by the matching success or failure callback. Unlike
        // the remark path, no approved_remarks entry is sent.
        DialogUtils.showDialog(mContext, getResources().getString(R.string.remind),
                message, getResources().getString(R.string.cancel),  getResources().getString(R.string.confirm), false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LoadingDialog.showLoading(ConfirmListActivity.this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("maintenance_id", selectedInfo.getMaintenance_id());
                        params.put("update_time", selectedInfo.getUpdate_time());
                        if ("NG".equals(type)) {
                            mapQueryApi.queryMap(ConfirmListActivity.this, params, ConfirmListActivity.this);
                        } else if ("OK".equals(type)) {
                            baseMapApi.getBaseMap(ConfirmListActivity.this, params, ConfirmListActivity.this);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        // Pulling down reloads page one; the spinner is cleared in onSuccess12 or onFailure13.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen, 2 an OK remark and 3 an NG remark; other codes or a
        // result other than RESULT_OK do nothing here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            reloadFirstPage();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // The returned remark is stored in remark and sent as approved_remarks with the
            // selectedInfo fields, through the same baseMapApi OK path the dialog uses.
            remark = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("maintenance_id", selectedInfo.getMaintenance_id());
            params.put("update_time", selectedInfo.getUpdate_time());
            params.put("approved_remarks", remark);
            baseMapApi.getBaseMap(ConfirmListActivity.this, params, ConfirmListActivity.this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Same as the OK case, but the request goes through mapQueryApi, the NG path.
            remark = data.getStringExtra("REMARK");
            LoadingDialog.showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("maintenance_id", selectedInfo.getMaintenance_id());
            params.put("update_time", selectedInfo.getUpdate_time());
            params.put("approved_remarks", remark);
            mapQueryApi.queryMap(ConfirmListActivity.this, params, ConfirmListActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);
        // The refresh spinner is shown by hand because the first load is not started by a swipe;
        // onSuccess12 or onFailure13 turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        reloadFirstPage();
        // The fault-type request chains the repair-priority request, so both filter groups fill in
        // after startup without further calls.
        requestFaultTypes();
    }

    @Override
    public void initTitleBar() {
        mTvTitle.setText(getString(R.string.un_confirm));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as too quick are ignored.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    /**
     * Load-more is disabled during a reload and re-enabled in onSuccess12, so a reload
     * and a next-page load do not run at once.
     */
    public final void reloadFirstPage() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        refreshing = true;
        // The refreshing flag tells onSuccess12 to replace the list instead of appending
        // to it.
        page = 1;
        requestConfirmList();
    }

    /**
     * Called from the load-more listener. It clears refreshing so the reply is appended, and
     * advances page before building the request, so the first next-page trigger asks for page 2.
     */
    public final void loadNextPage() {
        refreshing = false;
        page++;
        requestConfirmList();
    }

    /**
     * 查询未确认工单列表
     */
    public final void requestConfirmList() {
        // Builds the query from the shared fields: page, sortOrder, the fixed orderKey, faultTypes
        // as it is, and repairPrior as a one-element or empty array.
        ConfirmRequestBean requestBean = new ConfirmRequestBean();
        // The page size of 20 must match the threshold in onSuccess12 that decides
        // whether more pages exist.
        requestBean.setSize(20);
        requestBean.setPage(page);
        requestBean.setOrder(sortOrder);
        requestBean.setOrder_key(orderKey);
        ConfirmRequestBean.SearchInfo searchInfo = new ConfirmRequestBean.SearchInfo();
        searchInfo.setFault_type(faultTypes);
        if (TextUtils.isEmpty(repairPrior)) {
            searchInfo.setRepair_prior(new String[0]);
        } else {
            searchInfo.setRepair_prior(new String[]{repairPrior});
        }
        requestBean.setSearch_info(searchInfo);
        confirmRequester.request(this, requestBean, this);
    }

    @Override
    public <T> void onSuccess12(T response) {
        // Any list reply hides the empty page first; it is shown again only when page one comes
        // back empty. A null response changes nothing further.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (response != null) {
            ConfirmResponseBean responseBean = (ConfirmResponseBean) response;
            // Only a reload re-enables load-more and stops the spinner; a next-page reply leaves
            // both to the load-more module.
            if (refreshing) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (refreshing) {
                // 如果第一页就没有数据
                if (responseBean != null && responseBean.getDataList() != null &&  responseBean.getDataList().size() == 0) {
                    adapter.setList((Collection) null); // 清空列表
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    // 显示为空视图
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    adapter.setList(responseBean.getDataList());
                }
            } else {
                adapter.addData(responseBean.getDataList());
            }

            // A short page ends paging. With 45 matching orders, pages 1 and 2 return 20 and call
            // loadMoreComplete, page 3 returns 5 and calls loadMoreEnd, so no page 4 is requested.
            if (responseBean.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
                if (page > 1) {
                }
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public <T> void onFailure(T response) {
        // Failure counterpart of onSuccess: closes the loading dialog and, when a BaseBean comes
        // back, toasts its message.
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean baseBean = (BaseBean) response;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onSuccess(T response) { // 工单确认成功后重新刷新列表
        // Closes the loading dialog opened in confirmAction or onActivityResult before the reload
        // starts its own spinner-free refresh.
        LoadingDialog.dismissLoading();
        reloadFirstPage();
    }

    @Override
    public <T> void onMapQueryFailure(T response) {
        // Failure counterpart of onMapQuerySuccess, handled the same way as onFailure.
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean baseBean = (BaseBean) response;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onMapQuerySuccess(T response) { // 工单确认成功后重新刷新列表
        // Closes the loading dialog from the NG path, then reloads page one.
        LoadingDialog.dismissLoading();
        reloadFirstPage();
    }

    @Override
    public <T> void onFailure13(T response) {
        // The list request failed: stop the spinner started by a reload or by onCreate, close any
        // loading dialog and show the server message if one came back.
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean baseBean = (BaseBean) response;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onFail(T response) {
    }

    public final void requestFaultTypes() {
        // requestKey is set before the request so the reply is routed correctly; this runs once
        // from onCreate.
        requestKey = "FAULT_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().getFaultTypeParams();
        codeMasterPresenter.getCodeMasterDetail(params);
    }

    public final void requestRepairPriors() {
        // Called only from showCodeMasterDetail after the fault types arrive, which keeps the two
        // code-master requests from overlapping on requestKey.
        requestKey = "REPAIR_PRIOR";
        HashMap<String, String> params = RequestParamFactory.getInstance().getRepairPriorParams();
        codeMasterPresenter.getCodeMasterDetail(params);
    }

    @Override
    public <T> void showCodeMasterDetail(T response) {
        // Replies are routed by requestKey. The received lists replace the fields, while
        // filterOptions still holds the empty lists added in initView, so the filter view gets the
        // new lists only through updateGroup with indexes 1 and 2.
        if ("FAULT_TYPE".equals(requestKey)) {
            faultTypeItems = (ArrayList<CodeMasterDetailBean>) response;
            CodeMasterUtil.addAllOption(faultTypeItems);
            sfv.updateGroup(faultTypeItems, 1);
            requestRepairPriors();
        } else if ("REPAIR_PRIOR".equals(requestKey)) {
            repairPriorItems = (ArrayList<CodeMasterDetailBean>) response;
            CodeMasterUtil.addAllOption(repairPriorItems);
            sfv.updateGroup(repairPriorItems, 2);
        }
    }
}
