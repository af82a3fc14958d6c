/*
 * Shows a paged, filterable list of unassigned maintenance orders and lets the user assign them to
 * a person one at a time, in bulk, or revoke an assignment. Pull-to-refresh, filter changes and
 * completed actions all go through refreshList, which resets to page 1, and scrolling loads
 * further pages through loadNextPage. Both paths build one request in requestUnorderedList, and
 * onSuccess15 either replaces or appends rows depending on the refreshing flag. Picking a person
 * happens in ChooseMaintenancePersonActivity, whose result comes back through onActivityResult as
 * request code 2 (single) or 3 (bulk) and is then sent to a presenter. Selection state is shared
 * between selectedList, each row's selected flag and the string tags on mTvAction and tvSelectAll,
 * so every mode change must update all of them.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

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

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.UnDispatchAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.UnorderedInfo;
import com.garrivel.smartmaintenance.bean.UnorderedListBean;
import com.garrivel.smartmaintenance.bean.request.DispatchAllRequestBean;
import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.CodeMasterDetailApi;
import app.presenter.DispatchAllRequester;
import app.presenter.MapQueryRequester;
import app.presenter.MapSubmitRequester;
import app.presenter.UnorderedListLoader;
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
 * 待派单列表
 */

public class DispatchListActivity extends BaseActivity
        implements UnorderedListLoader.UnorderedListCallback,
        MapSubmitRequester.AssignView,
        MapQueryRequester.RevokeCallback,
        DispatchAllRequester.BatchDispatchView, CodeMasterDetailApi.CodeMasterDetailCallback {
    
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    
    @BindView(R.id.tv_title_center)
    public TextView mTvTitle;
    
    /**
     * Its tag acts as the mode flag: "Select" means normal mode (the next tap enters check mode),
     * and "Cancel" means check mode is on. The item click listener reads this tag to decide
     * between toggling a row and opening its detail.
     */
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    
    @BindView(R.id.rv_dispatch)
    public SwipeMenuRecyclerView mRvDispatch;
    
    /**
     * Bulk action bar holding select-all and dispatch-all, visible only while check mode is on.
     */
    @BindView(R.id.rl_selected)
    public RelativeLayout rlSelected;

    /**
     * Shown in place of the refresh layout when a refresh returns zero rows, and hidden again at
     * the start of every list result.
     */
    @BindView(R.id.cl_empty_view)
    public ConstraintLayout layoutEmptyView;

    @BindView(R.id.sfv)
    public SearchFilterView sfv;
    
    /**
     * Its tag says what the next tap does: "SELECT_ALL" selects every row and "CANCEL_SELECT_ALL"
     * clears them, and the text is kept in step with it.
     */
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    
    @BindView(R.id.tv_approve_all)
    public TextView tvApproveAll;

    /**
     * Backing list handed to the adapter in setupRecyclerView. Select-all copies from it, and its
     * size is the target for switching the label to cancel-select-all.
     */
    public ArrayList<UnorderedInfo> unDispatchList = new ArrayList<>();

    /**
     * Rows ticked in check mode, in tap order; this order becomes the order of the bulk request
     * array in onActivityResult.
     */
    public ArrayList<UnorderedInfo> selectedList = new ArrayList<>();
    //过滤条件1
    public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();
    //过滤条件3
    public ArrayList<CodeMasterDetailBean> emergencyOptions = new ArrayList<>();
    //过滤条件2
    public ArrayList<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>();
    
    /**
     * Filter groups in fixed order: time at index 0, fault type at 1, emergency at 2.
     * onCodeMasterDetailSuccess relies on these indexes when it calls updateGroup.
     */
    public List<List<CodeMasterDetailBean>> filterGroups = new ArrayList<>();
    
    public List<String> filterTitles = new ArrayList<>();
    
    /**
     * 1-based page sent with each list request. refreshList resets it to 1 and loadNextPage
     * increments it before requesting.
     */
    public int page = 1;
    
    /**
     * True while the pending list request is a page-1 refresh, so onSuccess15 replaces the rows
     * instead of appending them.
     */
    public boolean refreshing = false;
    
    /**
     * Single priority value sent as a one-element array. Set from the emergency filter, or emptied
     * when that filter's first choice is an "all" key.
     */
    public String repairPrior = "";
    
    /**
     * Sort direction sent with each request. Reset to "desc" when the time filter is cleared or
     * set to its "all" entry.
     */
    public String order = "desc";
    
    public String orderKey = "repair_time";
    
    public UnDispatchAdapter adapter;
    
    /**
     * Row chosen through the swipe menu. It supplies the id, update time and device for the single
     * dispatch in onActivityResult and for the revoke request.
     */
    public UnorderedInfo currentInfo;
    
    /**
     * Fault type codes sent in the search info. Stays null until the filter listener first fires,
     * and after that it is never null.
     */
    public String[] faultTypes;
    
    public UnorderedListLoader unorderedPresenter;
    
    public MapSubmitRequester dispatchPresenter;
    
    public MapQueryRequester revokePresenter;

    public DispatchAllRequester dispatchAllPresenter;

    public CodeMasterDetailApi filterPresenter;
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_dispatch_list;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound and the adapter is created in setupRecyclerView before refreshList runs,
        // because refreshList reaches into the adapter's load-more module and the select-all view.
        super.onCreate(savedInstanceState);
        bindViews((Activity) this);
        mSwipeRefreshLayout.setRefreshing(true);
        setupRecyclerView();
        refreshList();
    }

    @Override
    public void setupFilterView() {
        // A caller-supplied TITLE extra replaces the title; without it the title set in
        // initTitleBar stays.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        // Builds the time-order group locally: an "all" entry followed by ascending and
        // descending. The fault-type and emergency groups start empty and are filled later by
        // onCodeMasterDetailSuccess.
        CodeMasterDetailBean timeAllBean = new CodeMasterDetailBean();
        timeAllBean.setLabel(getResources().getString(R.string.order_generation_time_all));
        timeAllBean.setValue(Keys.tempAll1Key);
        timeOptions.add(timeAllBean);
        CodeMasterDetailBean timeAscBean = new CodeMasterDetailBean();
        timeAscBean.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeAscBean.setValue(Keys.ascKey);
        timeOptions.add(timeAscBean);
        CodeMasterDetailBean timeDescBean = new CodeMasterDetailBean();
        timeDescBean.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeDescBean.setValue(Keys.descKey);
        timeOptions.add(timeDescBean);

        filterGroups.add(timeOptions);
        filterGroups.add(faultTypeOptions);
        filterGroups.add(emergencyOptions);
        
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));
        sfv.setData(filterGroups, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }
            
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> selectedOrder, List<CodeMasterDetailBean> selectedFaultType, List<CodeMasterDetailBean> selectedEmergency, List<CodeMasterDetailBean> selectedMethod) {
                // Only the first selected entry matters for ordering; its value is used directly
                // as the order string unless it is the "all" key.
                if (selectedOrder != null && selectedOrder.size() > 0 && !Keys.tempAll1Key.equals(selectedOrder.get(0).getValue())) {
                    order = selectedOrder.get(0).getValue();
                } else {
                    order = "desc";
                }

                // A leading "all" entry means the remaining entries are the filter. For example
                // [all, A, B] gives {A, B}, [all] alone gives an empty array, and [A] gives {A}.
                if (selectedFaultType != null && selectedFaultType.size() > 0) {
                    if (Keys.tempAll1Key.equals(selectedFaultType.get(0).getValue()) || Keys.tempAll2Key.equals(selectedFaultType.get(0).getValue()) || Keys.tempAll3Key.equals(selectedFaultType.get(0).getValue()) || Keys.tempAll4Key.equals(selectedFaultType.get(0).getValue())) {
                        if (selectedFaultType.size() > 1) {
                            faultTypes = new String[selectedFaultType.size() - 1];
                            for (int i = 1; i < selectedFaultType.size(); i++) {
                                faultTypes[i - 1] = selectedFaultType.get(i).getValue();
                            }
                        } else {
                            faultTypes = new String[0];
                        }
                    } else {
                        faultTypes = new String[]{selectedFaultType.get(0).getValue()};
                    }
                } else {
                    faultTypes = new String[0];
                }

                // Priority is single-valued: the first entry is used unless it is any of the four
                // "all" keys, in which case no priority is set.
                if (selectedEmergency != null && selectedEmergency.size() > 0 && !Keys.tempAll1Key.equals(selectedEmergency.get(0).getValue()) && !Keys.tempAll2Key.equals(selectedEmergency.get(0).getValue()) && !Keys.tempAll3Key.equals(selectedEmergency.get(0).getValue()) && !Keys.tempAll4Key.equals(selectedEmergency.get(0).getValue())) {
                    repairPrior = selectedEmergency.get(0).getValue();
                } else {
                    repairPrior = "";
                }

                // Any filter change restarts from page 1 so the new criteria apply to the whole
                // list.
                refreshList();
            }
        });
    }

    @Override
    public void createPresenters() {
        unorderedPresenter = new UnorderedListLoader();
        dispatchPresenter = new MapSubmitRequester();
        revokePresenter = new MapQueryRequester();
        dispatchAllPresenter = new DispatchAllRequester();
        filterPresenter = new CodeMasterDetailApi();
    }
    
    @Override
    public void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh shares the same reset path as filter changes and completed actions.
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
        // Request 1 returns from the detail screen; a successful result only reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            refreshList();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Request 2: single dispatch of currentInfo to the person id returned by the chooser.
            // The loading dialog is dismissed by the success or failure callback.
            LoadingDialog.showLoading(DispatchListActivity.this);
            HashMap<String, String> param = new HashMap<>();
            param.put("maintenance_id", currentInfo.getMaintenanceId());
            param.put("maintenance_user_id", data.getStringExtra("MaintenanceUserId"));
            param.put("sys_update_time", currentInfo.getSysUpdateTime());
            param.put("device_id", currentInfo.getDeviceId());
            dispatchPresenter.request(DispatchListActivity.this, param, this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Request 3: bulk dispatch. Builds one DispatchInfo per selected row in selectedList
            // order, and every row shares the same maintenance user id from the chooser. For
            // example, 3 selected rows give an array of 3 with one user id on the request bean.
            LoadingDialog.showLoading(DispatchListActivity.this);
            DispatchAllRequestBean.DispatchInfo[] list = new DispatchAllRequestBean.DispatchInfo[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                DispatchAllRequestBean.DispatchInfo item = new DispatchAllRequestBean.DispatchInfo();
                item.setMaintenance_id(selectedList.get(i).getMaintenanceId());
                item.setSys_update_time(selectedList.get(i).getSysUpdateTime());
                item.setDevice_id(selectedList.get(i).getDeviceId());
                list[i] = item;
            }
            DispatchAllRequestBean dispatchAllRequestBean = new DispatchAllRequestBean();
            dispatchAllRequestBean.setList(list);
            dispatchAllRequestBean.setMaintenance_user_id(data.getStringExtra("MaintenanceUserId"));
            dispatchAllPresenter.request(DispatchListActivity.this, dispatchAllRequestBean, this);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the filter options on every resume. Its result triggers the fault-type load, so
        // both lists refresh each time.
        loadRepairOptions();
    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.tv_select_all, R.id.tv_approve_all})
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as too fast are dropped before any branch runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_action:
                // Entering check mode clears any previous selection, resets select-all, and turns
                // swipe off so swipe actions and multi-select don't overlap.
                if ("Select".equals(mTvAction.getTag())) {
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    mTvAction.setText(getString(R.string.cancel));
                    mTvAction.setTag("Cancel");
                    rlSelected.setVisibility(View.VISIBLE);
                    adapter.setCheckMode(true);
                    adapter.deselectAll();
                    adapter.notifyDataSetChanged();
                    selectedList.clear();
                    updateDispatchButton();
                    mRvDispatch.setSwipeEnabled(false);
                } else if ("Cancel".equals(mTvAction.getTag())) {
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    mTvAction.setText(getString(R.string.selected));
                    mTvAction.setTag("Select");
                    rlSelected.setVisibility(View.GONE);
                    adapter.deselectAll();
                    adapter.setCheckMode(false);
                    adapter.notifyDataSetChanged();
                    selectedList.clear();
                    updateDispatchButton();
                    mRvDispatch.setSwipeEnabled(true);
                }
                break;
            case R.id.tv_select_all:
                // Each branch flips the tag to the opposite state. Select-all fills selectedList
                // from unDispatchList and marks every row through the adapter.
                if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    selectedList.clear();
                    adapter.deselectAll();
                } else if ("SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    selectedList.clear();
                    selectedList.addAll(unDispatchList);
                    adapter.selectAll();
                } else {
                    // An unknown tag leaves everything as it is and skips the button text update.
                    break;
                }
                updateDispatchButton();
                break;
            case R.id.tv_approve_all:
                // Bulk dispatch needs at least one selected row. Otherwise it shows a toast and
                // the chooser is not opened.
                if (selectedList.size() > 0) {
                    Intent intent = new Intent(DispatchListActivity.this, ChooseMaintenancePersonActivity.class);
                    startActivityForResult(intent, 3);
                } else {
                    ToastHelper.showTextToast(DispatchListActivity.this, "\u8bf7\u9009\u62e9\u9700\u8981\u6d3e\u5355\u7684\u7ef4\u4fee\u5355");
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 初始化页面标题
     */
    @Override
    public void initTitleBar() {
        // Puts the screen into normal mode: action tag "Select", bulk bar hidden, select-all tag
        // "SELECT_ALL". These tag values must match the ones onViewClicked and the item listener
        // compare against.
        mTvTitle.setText(getString(R.string.to_dispatch));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setText(getString(R.string.selected));
        mTvAction.setTag("Select");
        rlSelected.setVisibility(View.GONE);
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
    }

    /**
     * Requests fault-type codes. The result arrives in onCodeMasterDetailSuccess under the
     * fault-type key.
     */
    public final void loadDispatchCodes() {
        HashMap<String, String> param = RequestParamFactory.getInstance().faultTypeParams();
        filterPresenter.getCodeMasterDetail(DispatchListActivity.this, param, this);
    }

    /**
     * Requests priority codes. They share the same callback as the fault types, and the key tells
     * the two results apart.
     */
    public final void loadRepairOptions() {
        HashMap<String, String> param = RequestParamFactory.getInstance().repairPriorParams();
        filterPresenter.getCodeMasterDetail(DispatchListActivity.this, param, this);
    }

    public final void requestUnorderedList() {
        UnorderedRequestBean unorderedRequestBean = new UnorderedRequestBean();
        UnorderedRequestBean.SearchInfo unorderedSearchInfo = new UnorderedRequestBean.SearchInfo();
        // Current filter state is read at request time, so changing the fields and then calling
        // refreshList is enough to apply a new filter.
        unorderedSearchInfo.setFault_type(faultTypes);
        unorderedSearchInfo.setRepair_prior(new String[]{repairPrior});
        // The page size of 20 must stay equal to the threshold in onSuccess15. A page
        // shorter than 20 is treated as the last one.
        unorderedRequestBean.setSize(20);
        unorderedRequestBean.setPage(page);
        unorderedRequestBean.setOrder_key(orderKey);
        unorderedRequestBean.setOrder(order);
        unorderedRequestBean.setSearch_info(unorderedSearchInfo);
        unorderedPresenter.load(DispatchListActivity.this, unorderedRequestBean, this);
    }
    
    public final void setupRecyclerView() {
        // Row spacing comes from SpaceItemDecoration with arguments 0 and 30.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvDispatch.setLayoutManager(mLayoutManager);
        SpaceItemDecoration mItemDecoration = new SpaceItemDecoration(0, 30);
        mRvDispatch.addItemDecoration(mItemDecoration);
        SwipeMenuCreator mMenuCreator = new SwipeMenuCreator() {
            // The menu depends on the adapter's view type: type 0 gets only a dispatch item, and
            // type 1 gets revoke first and then dispatch. The click handler reads items by
            // position, so this order matters.
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem revokeItem;
                SwipeMenuItem dispatchItem;
                switch (viewType) {
                    case 0:
                        dispatchItem = new SwipeMenuItem(DispatchListActivity.this);
                        dispatchItem.setBackground(R.drawable.bg_swipe_item_blue);
                        dispatchItem.setTextColor(Color.WHITE);
                        dispatchItem.setText(R.string.dispatch);
                        dispatchItem.setWidth(150);
                        dispatchItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        swipeRightMenu.addMenuItem(dispatchItem);
                        break;
                    case 1:
                        revokeItem = new SwipeMenuItem(DispatchListActivity.this);
                        revokeItem.setBackground(R.drawable.bg_swipe_item_red);
                        revokeItem.setTextColor(Color.WHITE);
                        revokeItem.setText(R.string.revoke);
                        revokeItem.setWidth(150);
                        revokeItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        swipeRightMenu.addMenuItem(revokeItem);

                        dispatchItem = new SwipeMenuItem(DispatchListActivity.this);
                        dispatchItem.setBackground(R.drawable.bg_swipe_item_blue);
                        dispatchItem.setTextColor(Color.WHITE);
                        dispatchItem.setText(R.string.dispatch);
                        dispatchItem.setWidth(150);
                        dispatchItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        swipeRightMenu.addMenuItem(dispatchItem);
                        break;
                    default:
                        break;
                }
            }
        };
        mRvDispatch.setSwipeMenuCreator(mMenuCreator);
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the menu first, then uses the adapter position to pick the row that later
                // request handlers read from currentInfo.
                menuBridge.closeMenu();
                currentInfo = adapter.getData().get(menuBridge.getAdapterPosition());
                // When the row has no appointed user, any menu item opens the chooser for a single
                // dispatch, whatever its position.
                if (TextUtils.isEmpty(currentInfo.getAppointUserId())) {
                    Intent intent = new Intent(DispatchListActivity.this, ChooseMaintenancePersonActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    // 菜单项 0 为撤销，1 为派单
                    if (menuBridge.getPosition() == 0) {
                        showRevokeConfirm();
                    } else if (menuBridge.getPosition() == 1) {
                        Intent intent = new Intent(DispatchListActivity.this, ChooseMaintenancePersonActivity.class);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        };
        mRvDispatch.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // Load-more is enabled here. refreshList turns it off during a refresh and onSuccess15
        // turns it back on.
        adapter = new UnDispatchAdapter(mContext, unDispatchList);
        mRvDispatch.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter1, @NonNull View view, int position) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // In check mode a tap toggles the row both in selectedList and in its selected
                // flag. For example, with 3 rows all selected by select-all, tapping one drops the
                // count to 2 and resets the label to select-all; tapping it again brings the count
                // to 3, which equals unDispatchList's size, so the label becomes
                // cancel-select-all.
                if ("Cancel".equals(mTvAction.getTag().toString())) {
                    if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    }
                    // Membership is checked with contains/remove on the row object taken from the
                    // adapter at this position.
                    if (selectedList.contains(adapter.getData().get(position))) {
                        selectedList.remove(adapter.getData().get(position));
                    } else {
                        selectedList.add(adapter.getData().get(position));
                    }
                    // Only the item at position changes. The loop walks all rows but acts only
                    // when i equals position.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (i == position) {
                            if (adapter.getData().get(i).isSelected()) {
                                adapter.getData().get(i).setSelected(false);
                            } else {
                                adapter.getData().get(i).setSelected(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    updateDispatchButton();
                    if (selectedList.size() == 0) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    } else if (selectedList.size() == unDispatchList.size()) {
                        tvSelectAll.setText(R.string.cancel_select_all);
                        tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    }
                } else {
                    // Outside check mode a tap opens the detail screen instead.
                    UnorderedInfo info = (UnorderedInfo) adapter1.getItem(position);
                    startDetailActivity(info);
                }
            }
        });
        // Auto load-more fires onLoadMore near the end of the list, which requests the next page.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    public final void startDetailActivity(UnorderedInfo info) {
        Intent intent = new Intent(mContext, UnorderedDetailActivity.class);
        // Passes the row's id and update time plus a DISPATCH flag. Request code 1 makes a
        // RESULT_OK return reload the list.
        intent.putExtra("maintenanceID", info.getMaintenanceId());
        intent.putExtra("sys_update_time", info.getSysUpdateTime());
        intent.putExtra("FLAG", "DISPATCH");
        startActivityForResult(intent, 1);
    }

    public final void loadNextPage() {
        // Clearing refreshing before the request makes onSuccess15 append this page instead of
        // replacing the list.
        refreshing = false;
        page++;
        requestUnorderedList();
    }
    
    public final void refreshList() {
        // Load-more stays off until the refreshed page arrives, so a scroll can't request page 2
        // while page 1 is still loading.
        adapter.getLoadMoreModule().setEnableLoadMore(false);// 刷新时遮住加载更多
        refreshing = true;
        page = 1;
        // A refresh drops the current selection, because the rows it referred to are about to be
        // replaced.
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
        selectedList.clear();
        updateDispatchButton();
        requestUnorderedList();
    }
    
    @Override
    public <T> void onSuccess14(T data) {
        // On success the loading dialog is dismissed and the list reloaded from page 1.
        LoadingDialog.dismissLoading();
        refreshList();
    }
    
    @Override
    public <T> void onFailure15(T data) {
        LoadingDialog.dismissLoading();
        // A failure may carry a BaseBean whose message is shown; null data only dismisses the
        // dialog.
        if (data != null) {
            ToastHelper.showTextToast(mContext, ((BaseBean) data).message);
        }
    }

    @Override
    public <T> void onSuccess13(T data) {
        // Same handling as onSuccess14: dismiss the dialog and reload from page 1.
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onFailure14(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            ToastHelper.showTextToast(mContext, ((BaseBean) data).message);
        }
    }
    
    @Override
    public <T> void onSuccess15(T data) {
        // Every result starts by showing the list. The empty-view branch below hides it again when
        // needed.
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (data != null) {
            UnorderedListBean unorderedListBean = (UnorderedListBean) data;
            // Only a refresh re-enables load-more and stops the pull-to-refresh spinner, undoing
            // what refreshList set up.
            if (refreshing) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (refreshing) {
                // An empty first page clears the adapter, shows the empty layout and returns
                // early, so the load-more end marker below is never set for it.
                if (unorderedListBean != null && unorderedListBean.getDataList() != null && unorderedListBean.getDataList().size() == 0) {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                } else {
                    adapter.setList(unorderedListBean.getDataList());
                }
            } else {
                // A later page is appended to the rows already shown.
                adapter.addData(unorderedListBean.getDataList());
            }
            // A short page ends paging. For example, 45 rows arrive as 20, 20 and 5; the third
            // page has 5 < 20, so loadMoreEnd is called and no further page is requested.
            if (unorderedListBean.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }
    
    @Override
    public <T> void onFailure16(T data) {
        // Stops the spinner so a failed refresh doesn't leave it running.
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        if (data != null) {
            ToastHelper.showTextToast(mContext, ((BaseBean) data).message);
        }
    }

    @Override
    public <T> void onSuccess(T data) {
        // Leaves check mode completely, undoing everything the check-mode entry did, then reloads
        // from page 1.
        LoadingDialog.dismissLoading();
        tvSelectAll.setText(R.string.cancel_select_all);
        tvSelectAll.setTag("CANCEL_SELECT_ALL");
        mTvAction.setText(getString(R.string.selected));
        mTvAction.setTag("Select");
        rlSelected.setVisibility(View.GONE);
        adapter.setCheckMode(false);
        adapter.deselectAll();
        adapter.notifyDataSetChanged();
        selectedList.clear();
        updateDispatchButton();
        mRvDispatch.setSwipeEnabled(true);
        refreshList();
    }
    
    @Override
    public <T> void onFailure(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            ToastHelper.showTextToast(mContext, ((BaseBean) data).message);
        }
    }
    
    public final void updateDispatchButton() {
        // For example, with 3 rows selected the button shows dispatch_all_num formatted with 3;
        // with none selected it shows the plain dispatch-all label.
        if (selectedList.size() == 0) {
            tvApproveAll.setText(getString(R.string.dispatch_all));
        } else {
            tvApproveAll.setText(String.format(getString(R.string.dispatch_all_num), selectedList.size()));
        }
    }
    
    public final void showRevokeConfirm() {
        // The cancel button only dismisses. The confirm button sends the revoke for currentInfo,
        // the row captured when the swipe item was tapped.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.remind),
                "\u786e\u8ba4\u64a4\u9500\u6b64\u6d3e\u5355\u5417\uff1f",
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(DispatchListActivity.this);
                    HashMap<String, String> param = new HashMap<>();
                    param.put("maintenance_id", currentInfo.getMaintenanceId());
                    param.put("sys_update_time", currentInfo.getSysUpdateTime());
                    // Inside the lambda, this refers to the activity, not the listener, so the
                    // activity itself is passed as the revoke callback.
                    revokePresenter.request(DispatchListActivity.this, param, this);
                });
    }

    /**
     * The two code lists load one after another: the priority result triggers loadDispatchCodes.
     * Indexes 1 and 2 match the group order built in setupFilterView.
     */
    @Override
    public <T> void onCodeMasterDetailSuccess(String key, T data) {
        // 紧急程度选项回调
        if (Keys.repairPriorKey.equals(key)) {
            // The list from the callback replaces the field and gets an "all" entry through
            // CodeMasterUtil before going into group 2.
            emergencyOptions = (ArrayList<CodeMasterDetailBean>) data;
            CodeMasterUtil.addAllOption(emergencyOptions);
            sfv.updateGroup(emergencyOptions, 2);
            // Starts the second request only after the first has returned, so the two loads always
            // run one after the other.
            loadDispatchCodes();
        } else if (Keys.faultTypeKey.equals(key)) {
            // 故障类型选项回调
            faultTypeOptions = (ArrayList<CodeMasterDetailBean>) data;
            CodeMasterUtil.addAllOption(faultTypeOptions);
            // Fault-type options go into group 1, following the group order built in
            // setupFilterView.
            sfv.updateGroup(faultTypeOptions, 1);
        }
    }

    @Override
    public <T> void onCodeMasterDetailFailure(T data) {
        
    }
}
