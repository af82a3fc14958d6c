/*
 * Shows a paged list of undispatched maintenance orders and lets the user dispatch them to a
 * maintenance person, either one at a time from a swipe menu or in batch from a check mode, or
 * revoke an existing appointment. Filter choices from the SearchFilterView set order, faultTypes
 * and repairPrior, and requestList sends these with pageNo and a page size of 20. resetAndLoad
 * starts again at page 1 and replaces the list, while loadNextPage appends. The person is picked
 * in ChooseMaintenancePersonActivity, and onActivityResult turns request code 2 or 3 into a single
 * or batch dispatch built from selectedInfo or selectedItems. The action callbacks dismiss the
 * loading dialog, and on success they reload the first page.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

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

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.UnDispatchAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.UnorderedInfo;
import com.garrivel.smartmaintenance.bean.UnorderedListBean;
import com.garrivel.smartmaintenance.bean.request.DispatchAllRequestBean;
import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.unordereddetail.UnorderedDetailActivity2;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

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
import java.util.HashMap;
import java.util.List;

/**
 * Each of the five callback interfaces is implemented here, and every presenter request passes
 * this activity as both context and callback, so all results come back to methods of this class.
 */
public class DispatchListActivity2 extends BaseActivity implements UnorderedListLoader.UnorderedListCallback,
        MapSubmitRequester.AssignView, MapQueryRequester.RevokeCallback, DispatchAllRequester.BatchDispatchView, CodeMasterDetailApi.CodeMasterDetailCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_dispatch)
    public SwipeMenuRecyclerView mRvDispatch;
    /**
     * Shown in place of the swipe refresh layout only when the first page comes back empty;
     * onSuccess15 hides it again on the next response.
     */
    @BindView(R.id.layoutEmptyView)
    public ConstraintLayout layoutEmptyView;
    /**
     * The bottom bar with select-all and batch dispatch; it is visible only while check mode is
     * on.
     */
    @BindView(R.id.rlSelected)
    public RelativeLayout rlSelected;
    /**
     * Its tag, "SELECT_ALL" or "CANCEL_SELECT_ALL", decides what the next tap does, and the item
     * click listener keeps it in step with the selection count.
     */
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    /**
     * Shows the batch dispatch label, with the selected count once at least one item is checked;
     * see refreshApproveTextAll.
     */
    @BindView(R.id.tv_approve_all)
    public TextView tvApproveAll;
    @BindView(R.id.sfv)
    public SearchFilterView sfv;

    /**
     * All four request helpers and filterPresenter are created in initPresenters and used for the
     * life of the activity.
     */
    public UnorderedListLoader listPresenter;
    public MapSubmitRequester assignPresenter;
    public MapQueryRequester revokePresenter;
    public DispatchAllRequester batchPresenter;

    public UnDispatchAdapter adapter;
    /**
     * Passed to the adapter when it is built, and copied wholesale into selectedItems by
     * select-all.
     */
    public ArrayList<UnorderedInfo> allItems = new ArrayList<>();
    /**
     * Items checked in check mode; the batch dispatch on request code 3 sends exactly these.
     * resetAndLoad, the mode toggle and select-all all clear it.
     */
    public ArrayList<UnorderedInfo> selectedItems = new ArrayList<>();
    /**
     * Row whose swipe menu item was last tapped. It has to outlive the tap, because the single
     * dispatch in onActivityResult and the revoke confirmation read it later.
     */
    public UnorderedInfo selectedInfo;

    // 筛选相关
    public CodeMasterDetailApi filterPresenter;
    public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();          // 工单生成时间
    public ArrayList<CodeMasterDetailBean> emergencyLevelOptions = new ArrayList<>(); // 紧急程度
    public ArrayList<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>();     // 故障类型（多选）
    /**
     * A group's position in this list is the index later passed to sfv.updateGroup: 0 is time
     * order, 1 is fault type and 2 is emergency level.
     */
    public List<List<CodeMasterDetailBean>> filterGroups = new ArrayList<>();         // 多组
    public List<String> filterTitles = new ArrayList<>();

    /**
     * One-based page to request next; loadNextPage increments it before requesting and
     * resetAndLoad puts it back to 1.
     */
    public int pageNo = 1;
    /**
     * True while a page-1 request is pending. onSuccess15 uses it to replace the list rather than
     * append to it, and to stop the refresh spinner.
     */
    public boolean isRefreshing = false;

    /**
     * An empty string means no priority filter.
     */
    public String repairPrior = "";
    /**
     * Sort direction sent with the list request; "desc" is the default and the fallback whenever
     * no real sort option is chosen.
     */
    public String order = "desc";
    public String orderKey = "repair_time";
    /**
     * Null until onSelectionChanged first runs; after that it is never null, at worst an empty
     * array.
     */
    public String[] faultTypes;
    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_list;
    }

    @Override
    public void setupFilterView() {
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        // 1) 工单生成时间（单选）
        CodeMasterDetailBean timeAll = new CodeMasterDetailBean();
        timeAll.setLabel(getResources().getString(R.string.order_generation_time_all));
        // The "all" entry carries Keys.tempAll1Key, which onSelectionChanged treats as no choice
        // and maps back to "desc".
        timeAll.setValue(Keys.tempAll1Key);
        timeOptions.add(timeAll);

        // The two sort entries' values are copied straight into order when chosen, so they reach
        // the list request unchanged.
        CodeMasterDetailBean timeAsc = new CodeMasterDetailBean();
        timeAsc.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeAsc.setValue(Keys.ascKey);
        timeOptions.add(timeAsc);

        CodeMasterDetailBean timeDesc = new CodeMasterDetailBean();
        timeDesc.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeDesc.setValue(Keys.descKey);
        timeOptions.add(timeDesc);

        // 2) 故障类型（多选）
        filterGroups.add(timeOptions);
        // The fault type and emergency level lists are still empty here; onCodeMasterDetailSuccess
        // fills them once the code master responses arrive and hands them to the view by index.
        filterGroups.add(faultTypeOptions);
        // 3) 紧急程度（单选）
        filterGroups.add(emergencyLevelOptions);

        // 标题顺序与组顺序保持一致
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.fault_type));
        filterTitles.add(getResources().getString(R.string.emergency_level));

        // The titles and groups are passed together, and the view pairs them by position.
        sfv.setData(filterGroups, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> sortOps,
                                           List<CodeMasterDetailBean> faultSel,
                                           List<CodeMasterDetailBean> levelSel,List<CodeMasterDetailBean> prioritySel) {
                //工单生成时间
                if (sortOps != null&&sortOps.size()>0&&!Keys.tempAll1Key.equals(sortOps.get(0).getValue())) {
                    // Only the first selected entry counts; no selection, or the "all" entry,
                    // falls back to descending.
                    order = sortOps.get(0).getValue();
                }else {
                    order ="desc";
                }
                //故障类型
                if (faultSel != null&&faultSel.size()>0) {
                    // When the first entry is a real value, only that one value is sent, even if
                    // more are selected. When the first entry is one of the four "all" keys, every
                    // entry after it is sent: a selection of [all, A, B] gives faultTypes = [A,
                    // B], an array of size 3 - 1 = 2.
                    if (!Keys.tempAll1Key.equals(faultSel.get(0).getValue())
                            &&!Keys.tempAll2Key.equals(faultSel.get(0).getValue())&&!Keys.tempAll3Key.equals(faultSel.get(0).getValue()) &&!Keys.tempAll4Key.equals(faultSel.get(0).getValue())) {
                        faultTypes = new String[]{faultSel.get(0).getValue()};
                    }else if (faultSel.size()>1) {
                        faultTypes = new String[faultSel.size()-1];
                        for (int i = 1; i < faultSel.size(); i++) {
                            faultTypes[i-1] = faultSel.get(i).getValue();
                        }
                    }else {
                        // The "all" entry on its own means no fault type filter.
                        faultTypes = new String[0];
                    }
                }else {
                    faultTypes = new String[0];
                }

                // 维修优先级（单选）
                if (levelSel != null&&levelSel.size()>0&&!Keys.tempAll1Key.equals(levelSel.get(0).getValue())
                        &&!Keys.tempAll2Key.equals(levelSel.get(0).getValue())&&!Keys.tempAll3Key.equals(levelSel.get(0).getValue())
                        &&!Keys.tempAll4Key.equals(levelSel.get(0).getValue())) {
                    // No selection, or any of the four "all" keys, clears the priority filter to
                    // "".
                    repairPrior = levelSel.get(0).getValue();
                }else {
                    repairPrior = "";
                }

                // Besides reloading page 1, this clears selectedItems and the batch count label.
                resetAndLoad();
            }
        });
    }

    @Override
    public void initPresenters() {
        listPresenter = new UnorderedListLoader();
        assignPresenter = new MapSubmitRequester();
        revokePresenter = new MapQueryRequester();
        batchPresenter = new DispatchAllRequester();

        filterPresenter= new CodeMasterDetailApi();
    }

    @Override
    public void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // Pull-to-refresh restarts from page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            resetAndLoad();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the detail screen reloads page 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            resetAndLoad();
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            //单个派单
            LoadingDialog.showLoading(this);
            // The person id comes back in the "MaintenanceUserId" extra, so data must be present
            // here. The order fields are taken from selectedInfo, which the swipe menu listener
            // set before it started the picker.
            HashMap<String, String> params = new HashMap<>();
            params.put("maintenance_id", selectedInfo.getMaintenanceId());
            params.put("maintenance_user_id", data.getStringExtra("MaintenanceUserId"));
            params.put("sys_update_time", selectedInfo.getSysUpdateTime());
            params.put("device_id", selectedInfo.getDeviceId());
            assignPresenter.request(this, params, this);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            //批量派单
            LoadingDialog.showLoading(this);
            // One DispatchInfo is built per selected item, in selectedItems order. For example,
            // three checked rows give a three-entry array, and all of them are sent with the same
            // maintenance_user_id.
            DispatchAllRequestBean.DispatchInfo[] list = new DispatchAllRequestBean.DispatchInfo[selectedItems.size()];
            for(int i=0;i<selectedItems.size();i++){
                DispatchAllRequestBean.DispatchInfo item = new DispatchAllRequestBean.DispatchInfo();

                item.setMaintenance_id(selectedItems.get(i).getMaintenanceId());
                item.setSys_update_time(selectedItems.get(i).getSysUpdateTime());
                item.setDevice_id(selectedItems.get(i).getDeviceId());

                list[i] =item;
            }

            DispatchAllRequestBean params = new DispatchAllRequestBean();
            params.setList(list);
            params.setMaintenance_user_id(data.getStringExtra("MaintenanceUserId"));
            // The response arrives through the BatchDispatchView callbacks, and a success reloads
            // the list.
            batchPresenter.request(this, params, this);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(this);
        // The refresh spinner is shown before the first load. onSuccess15 and onFailure16 are
        // the places that hide it.
        mSwipeRefreshLayout.setRefreshing(true);
        // initRecyclerView has to run before resetAndLoad, because resetAndLoad reaches the
        // adapter's load-more module, and the adapter is created in initRecyclerView.
        initRecyclerView();
        resetAndLoad();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Filter options are reloaded on every resume. The priority response chains into the
        // fault-type request (see onCodeMasterDetailSuccess), so both lists get refreshed.
        loadFilterData();
    }
    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.tv_approve_all, R.id.tv_select_all})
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
                // The tag on the action text holds the mode: "Select" means normal mode with the
                // action offered, and "Cancel" means check mode is on.
                if ("Select".equals(mTvAction.getTag())) {
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    mTvAction.setText(getString(R.string.cancel));
                    mTvAction.setTag("Cancel");
                    rlSelected.setVisibility(View.VISIBLE);
                    // Entering check mode starts from an empty selection and turns swiping off, so
                    // swipe menus cannot open while rows are being checked.
                    adapter.setCheckMode(true);
                    adapter.deselectAll();
                    adapter.notifyDataSetChanged();
                    selectedItems.clear();
                    refreshApproveTextAll();
                    mRvDispatch.setSwipeEnabled(false);
                } else if ("Cancel".equals(mTvAction.getTag())) {
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    mTvAction.setText(getString(R.string.selected));
                    mTvAction.setTag("Select");
                    rlSelected.setVisibility(View.GONE);
                    adapter.deselectAll();
                    // Leaving check mode drops every check and turns swiping back on; the
                    // select-all tag set above is overwritten the next time check mode is entered.
                    adapter.setCheckMode(false);
                    adapter.notifyDataSetChanged();
                    selectedItems.clear();
                    refreshApproveTextAll();
                    mRvDispatch.setSwipeEnabled(true);
                }
                break;
            case R.id.tv_approve_all:
                // With nothing selected, the person picker is not opened; a toast asks the user to
                // choose orders first.
                if (selectedItems.size() <= 0) {
                    ToastHelper.showTextToast(this, "请选择需要派单的维修单");
                } else {
                    Intent denyIntent = new Intent(this, ChooseMaintenancePersonActivity.class);
                    startActivityForResult(denyIntent, 3);
                }
                break;
            case R.id.tv_select_all:
                // CANCEL_SELECT_ALL clears every check. SELECT_ALL checks everything and copies
                // allItems as they stand into selectedItems. Any other tag leaves without touching
                // the count label.
                if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                    tvSelectAll.setText(R.string.select_all);
                    tvSelectAll.setTag("SELECT_ALL");
                    selectedItems.clear();
                    adapter.deselectAll();
                } else if ("SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                    tvSelectAll.setText(R.string.cancel_select_all);
                    tvSelectAll.setTag("CANCEL_SELECT_ALL");
                    selectedItems.clear();
                    selectedItems.addAll(allItems);
                    adapter.selectAll();
                } else {
                    break;
                }
                refreshApproveTextAll();
                break;
        }
    }

    @Override
    public void initTitleBar() {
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
     * Called only from onCodeMasterDetailSuccess after the priority options arrive. Both requests
     * share filterPresenter and this callback, so the response key is what tells them apart.
     */
    public final void loadFilterOptions() {
        // 故障类型的筛选项
        HashMap<String, String> paramsE = RequestParamFactory.getInstance().faultTypeParams();
        filterPresenter.getCodeMasterDetail(this, paramsE, this);
    }
    /**
     * The first request of the filter chain; its response triggers loadFilterOptions.
     */
    public final void loadFilterData() {
        // 维修优先级的筛选项
        HashMap<String, String> paramsA = RequestParamFactory.getInstance().repairPriorParams();
        filterPresenter.getCodeMasterDetail(this, paramsA, this);
    }
    public final void requestList() {
        // The current values of pageNo, order, orderKey, faultTypes and repairPrior are read here,
        // so callers set those before calling. The response goes to onSuccess15 or onFailure16.
        UnorderedRequestBean params = new UnorderedRequestBean();
        UnorderedRequestBean.SearchInfo search_info = new UnorderedRequestBean.SearchInfo();
        // faultTypes is sent as it stands, including null before the first filter change.
        // repairPrior is wrapped in a one-element array, so no priority is sent as [""] rather
        // than an empty array.
        search_info.setFault_type(faultTypes);
        // The page size of 20 must match the value of 20 in onSuccess15, which treats a shorter
        // page as the last one.
        search_info.setRepair_prior(new String[]{repairPrior});
        params.setSize(20);
        params.setPage(pageNo);
        params.setOrder_key(orderKey);
        params.setOrder(order);
        params.setSearch_info(search_info);
        listPresenter.load(this, params, this);
    }

    public final void initRecyclerView() {
        // 使用带 SwipeMenuRecyclerView 的 LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvDispatch.setLayoutManager(layoutManager);
        mRvDispatch.addItemDecoration(new SpaceItemDecoration(0, 30));

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The order in which items are added to rightMenu gives the positions read by
                // menuBridge.getPosition(). viewType 1 has revoke at 0 and dispatch at 1, viewType
                // 0 has dispatch only, and other view types get no menu.
                switch (viewType) {
                    case 0: {
                        // create menu of right
                        SwipeMenuItem maintenancePerson = new SwipeMenuItem(DispatchListActivity2.this);
                        maintenancePerson.setBackground(R.drawable.bg_swipe_item_blue);
                        maintenancePerson.setTextColor(Color.WHITE);
                        maintenancePerson.setTitle(R.string.dispatch);
                        maintenancePerson.setWidth(150);
                        maintenancePerson.setIcon(-1);
                        rightMenu.addMenuItem(maintenancePerson);
                        break;
                    }
                    case 1: {
                        // create menu of right
                        SwipeMenuItem revoke = new SwipeMenuItem(DispatchListActivity2.this);
                        revoke.setBackground(R.drawable.bg_swipe_item_red);
                        revoke.setTextColor(Color.WHITE);
                        revoke.setTitle(R.string.revoke);
                        revoke.setWidth(150);
                        revoke.setIcon(-1);
                        rightMenu.addMenuItem(revoke);

                        // 和 case 0 相同的菜单项
                        SwipeMenuItem maintenancePerson = new SwipeMenuItem(DispatchListActivity2.this);
                        maintenancePerson.setBackground(R.drawable.bg_swipe_item_blue);
                        maintenancePerson.setTextColor(Color.WHITE);
                        maintenancePerson.setTitle(R.string.dispatch);
                        maintenancePerson.setWidth(150);
                        maintenancePerson.setIcon(-1);
                        rightMenu.addMenuItem(maintenancePerson);
                        break;
                    }
                }
            }
        };
        mRvDispatch.setSwipeMenuCreator(swipeMenuCreator);

        // 注册右滑点击监听
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任意操作必须先关闭菜单，调用此方法会关闭菜单
                menuBridge.closeMenu();
                // The tapped row is kept in selectedInfo because it is used later, after the
                // person picker returns or the revoke dialog is confirmed.
                selectedInfo = adapter.getData().get(menuBridge.getAdapterPosition());
                // A row with no appointed user goes straight to the person picker, whichever menu
                // item was tapped.
                if (TextUtils.isEmpty(selectedInfo.getAppointUserId())) {
                    Intent dispatchIntent = new Intent(DispatchListActivity2.this, ChooseMaintenancePersonActivity.class);
                    startActivityForResult(dispatchIntent, 2);
                } else {
                    // 0：撤销，1：派单
                    int direction = menuBridge.getPosition();
                    if (direction == 0) {
                        showRevokeDialog();
                    } else if (direction == 1) {
                        Intent dispatchIntent = new Intent(DispatchListActivity2.this, ChooseMaintenancePersonActivity.class);
                        startActivityForResult(dispatchIntent, 2);
                    }
                }
            }
        };
        // 注册Item的点击监听
        mRvDispatch.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        adapter = new UnDispatchAdapter(context, allItems);
        mRvDispatch.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                if ("Cancel".equals(mTvAction.getTag().toString())) {
                    // Any toggle first drops the all-selected label. The count check further down
                    // puts it back when every item ends up selected.
                    if ("CANCEL_SELECT_ALL".equals(tvSelectAll.getTag().toString())) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    }
                    // Membership is tested with List.contains and List.remove, so it depends on
                    // UnorderedInfo's equals.
                    if (selectedItems.contains(DispatchListActivity2.this.adapter.getData().get(position))) {
                        selectedItems.remove(DispatchListActivity2.this.adapter.getData().get(position));
                    } else {
                        selectedItems.add(DispatchListActivity2.this.adapter.getData().get(position));
                    }
                    // Only the item at the tapped position has its selected flag flipped; the
                    // whole list is then redrawn.
                    for (int i = 0; i < DispatchListActivity2.this.adapter.getData().size(); i++) {
                        if (i == position) {
                            if (DispatchListActivity2.this.adapter.getData().get(i).isSelected()) {
                                DispatchListActivity2.this.adapter.getData().get(i).setSelected(false);
                            } else {
                                DispatchListActivity2.this.adapter.getData().get(i).setSelected(true);
                            }
                        }
                    }
                    DispatchListActivity2.this.adapter.notifyDataSetChanged();
                    refreshApproveTextAll();
                    // With 0 selected the label goes back to select-all. If allItems holds 5
                    // orders and the fifth is checked, 5 == 5 and the label switches to cancel
                    // select-all.
                    if (selectedItems.size() == 0) {
                        tvSelectAll.setText(R.string.select_all);
                        tvSelectAll.setTag("SELECT_ALL");
                    } else {
                        if (selectedItems.size() == allItems.size()) {
                            tvSelectAll.setText(R.string.cancel_select_all);
                            tvSelectAll.setTag("CANCEL_SELECT_ALL");
                        }
                    }
                } else {
                    // The item is read from the clicked adapter passed in, not through the field.
                    UnorderedInfo info = (UnorderedInfo) adapter.getItem(position);
                    openDetail(info);
                }
            }
        });

        // Auto load-more requests the next page when the list is scrolled to the end. resetAndLoad
        // switches it off while page 1 is loading, and onSuccess15 switches it back on.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Each load-more callback asks for the page after pageNo.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    public final void loadNextPage() {
        // Clearing isRefreshing makes onSuccess15 append the new page instead of replacing the
        // list.
        isRefreshing = false;
        // The page number is advanced before the request is built, because requestList reads
        // pageNo.
        pageNo++;
        requestList();
    }

    public final void resetAndLoad() {
        // Load-more is turned off first, so that reaching the end of the list while page 1 is
        // pending cannot request page 2. isRefreshing then makes onSuccess15 replace the list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        isRefreshing = true;
        pageNo = 1;
        // The select-all label and selectedItems are reset here, but check mode and the adapter's
        // selection flags are left as they are; callers such as onSuccess clear those themselves.
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setTag("SELECT_ALL");
        selectedItems.clear();
        refreshApproveTextAll();
        requestList();
    }

    public final void refreshApproveTextAll() {
        if (selectedItems.size() == 0) {
            tvApproveAll.setText(getString(R.string.dispatch_all));
        } else {
            // With 3 selected, the dispatch_all_num format string is filled with 3.
            tvApproveAll.setText(String.format(getString(R.string.dispatch_all_num), selectedItems.size()));
        }
    }

    public final void openDetail(UnorderedInfo info) {
        Intent intent = new Intent(context, UnorderedDetailActivity2.class);
        // The order id and its sys_update_time go to the detail screen with FLAG "DISPATCH".
        // Request code 1 makes an OK result reload the list.
        intent.putExtra("maintenanceID", info.getMaintenanceId());
        intent.putExtra("sys_update_time", info.getSysUpdateTime());
        intent.putExtra("FLAG", "DISPATCH");
        startActivityForResult(intent, 1);
    }

    @Override
    public <T> void onSuccess(T bean) {
        LoadingDialog.dismissLoading();
        tvSelectAll.setText(R.string.cancel_select_all);
        tvSelectAll.setTag("CANCEL_SELECT_ALL");
        mTvAction.setText(getString(R.string.selected));
        mTvAction.setTag("Select");
        rlSelected.setVisibility(View.GONE);
        adapter.setCheckMode(false);
        adapter.deselectAll();
        adapter.notifyDataSetChanged();
        selectedItems.clear();
        refreshApproveTextAll();
        mRvDispatch.setSwipeEnabled(true);
        resetAndLoad();
    }

    @Override
    public <T> void onFailure15(T bean) {
        LoadingDialog.dismissLoading();
        if (bean != null) {
            BaseBean baseBean = (BaseBean) bean;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public <T> void onFailure14(T bean) {
        LoadingDialog.dismissLoading();
        if (bean != null) {
            BaseBean baseBean = (BaseBean) bean;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public <T> void onFailure(T bean) {
        LoadingDialog.dismissLoading();
        if (bean != null) {
            BaseBean baseBean = (BaseBean) bean;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public <T> void onSuccess14(T bean) {
        LoadingDialog.dismissLoading();
        resetAndLoad();
    }

    @Override
    public <T> void onCodeMasterDetailFailure(T bean) {

    }

    @Override
    public <T> void onSuccess15(T bean) {
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (bean != null) {
            UnorderedListBean listBean = (UnorderedListBean) bean;
            if (isRefreshing) {
                // Load-more is turned back on only after a page-1 response, matching resetAndLoad,
                // which turned it off.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (isRefreshing) {
                // An empty first page swaps the refresh layout for layoutEmptyView and returns
                // before any load-more state is set.
                if (listBean != null && listBean.getDataList() != null && listBean.getDataList().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                // Page 1 replaces the adapter data; any later page is appended with addData.
                adapter.setList(listBean.getDataList());
            } else {
                adapter.addData(listBean.getDataList());
            }

            // A full page of 20 lets load-more fire again, while a short page marks the end. For
            // example, 7 items call loadMoreEnd.
            if (listBean.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public <T> void onFailure16(T bean) {
        // Stops the spinner that onCreate or pull-to-refresh started. Load-more stays in whatever
        // state resetAndLoad left it in.
        mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.dismissLoading();
        if (bean != null) {
            BaseBean baseBean = (BaseBean) bean;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    public final void showRevokeDialog() {
        // The cancel button only closes the dialog. Confirm sends the maintenance_id and
        // sys_update_time of selectedInfo to the revoke request, whose result arrives in
        // onSuccess13 or one of the failure callbacks.
        DialogUtils.showConfirmDialog(context, getResources().getString(R.string.remind), "确认撤销此派单吗？",
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                false, (dialog, which) -> {
                    dialog.dismiss();
                }, (dialog, which) -> {
                    dialog.dismiss();
                    LoadingDialog.showLoading(this);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("maintenance_id", selectedInfo.getMaintenanceId());
                    params.put("sys_update_time", selectedInfo.getSysUpdateTime());
                    revokePresenter.request(this, params, this);
                });
    }

    @Override
    public <T> void onSuccess13(T bean) {
        // A successful revoke reloads page 1.
        LoadingDialog.dismissLoading();
        resetAndLoad();
    }

    // 获取维修优先级和故障类型
    @Override
    public <T> void onCodeMasterDetailSuccess(String key, T items) {
        // The key tells which of the two code master requests answered. Priorities go to group 2
        // and fault types to group 1, matching the order of filterGroups.
        if (Keys.repairPriorKey.equals(key)) {
            ArrayList<CodeMasterDetailBean> list = (ArrayList<CodeMasterDetailBean>) items;
            // The field is replaced by the new list, not refilled in place. The list object that
            // filterGroups got in setupFilterView is therefore no longer this field, and
            // updateGroup is what hands the new list to the view.
            emergencyLevelOptions = list;
            CodeMasterUtil.addAllOption(emergencyLevelOptions);
            sfv.updateGroup(emergencyLevelOptions, 2);
            // Fault types are requested only after the priorities arrive, so they load one after
            // the other, never in parallel.
            loadFilterOptions();
        }else if (Keys.faultTypeKey.equals(key)) {
            ArrayList<CodeMasterDetailBean> list = (ArrayList<CodeMasterDetailBean>) items;
            faultTypeOptions = list;
            CodeMasterUtil.addAllOption(faultTypeOptions);
            sfv.updateGroup(faultTypeOptions, 1);
        }
    }
}
