/*
 * Searches repair records by device name and shows them in a paged, pull-to-refresh list with
 * swipe actions. Submitting or clearing the query, pulling down, or returning with RESULT_OK from
 * a child screen calls reloadData, which rebuilds the request in requestRecords. The presenter
 * answers through showApproveList or onFail, 20 records per page, and load-more appends further
 * pages. Tapping a record whose status is "1" starts a chain of status lookup, then
 * form-customization query, then an edit screen; any other tap opens the detail screen. Swiping
 * offers revoke for status "2" or delete for status "1", and a successful action reloads the list.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairRecordsAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.GetRepairMaintenanceCustomizeResponse;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.RepairRecordRequestBean;
import com.garrivel.smartmaintenance.bean.RepairRecordsBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.request.GetRepairMaintenanceCustomizeRequestBean;
import com.garrivel.smartmaintenance.mvp.addrepair2.AddRepairActivity2;
import com.garrivel.smartmaintenance.mvp.addrepair2.TempSaveToRepairActivity2;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail2.RepairDetailActivity2;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.presenter.MapResponseLoader;
import com.app.core.model.RepairCancelLoader;
import com.app.core.model.RepairDeleteLoader;
import app.presenter.RepairMaintenanceCustomizeLoader;
import app.zenmelix.ApprovalModel;
import app.zenmelix.ApprovalPresenter;
import app.zenmelix.ApprovalView;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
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
 * The activity is itself the callback for the presenter and for every loader, so all network
 * results return into the methods below on this instance.
 */
public class RepairRecordsSearchActivity2 extends BaseActivity
    implements ApprovalView,
        SearchView.OnQueryTextListener,
        RepairCancelLoader.Callback,
        RepairDeleteLoader.Callback,
        MapResponseLoader.Callback,
        RepairMaintenanceCustomizeLoader.Callback {

  @BindView(R.id.sv_device_list)
  public SearchView mSvDeviceList;
  @BindView(R.id.layout_empty_view)
  public ConstraintLayout layoutEmptyView;
  @BindView(R.id.srl_repair_records)
  public SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.rv_repair_records)
  public SwipeMenuRecyclerView rvRepairRecords;

  /**
   * The presenter loads list pages; the four loaders handle revoke, delete, the per-record status
   * query and the form customization query.
   */
  public ApprovalPresenter presenter;
  public RepairCancelLoader cancelModel;
  public RepairDeleteLoader deleteModel;
  public MapResponseLoader statusModel;
  public RepairMaintenanceCustomizeLoader customizeModel;
  public RepairRecordsAdapter adapter;
  /**
   * Inner text field of the SearchView, assigned in initSearchView; onPause relies on it already
   * being set.
   */
  public EditText searchEditText;

  /**
   * 当前请求的维修记录类型 INTENT_TO_REPAIR_RECORDS_ALL 全部维修 INTENT_TO_REPAIR_RECORDS_MINE 我的维修记录
   */
  public String repairRecordsType;

  /** 当前页数 */
  public int page = 1;
  /** 是否为刷新（重新加载第一页） */
  public boolean isReload = false;
  /** 搜索的设备名称 */
  public String deviceName = "";
  /** 维修记录列表 */
  public List<RepairDetailBean> repairRecords = new ArrayList<>();
  /** 需要查询的维修状态列表 */
  public String[] repairStatusFilter;
  /** 当前选中的维修记录 */
  public RepairDetailBean selectedRepair;
  /** 查询维修记录状态返回的数据 */
  public HashMap<String, Object> repairDetailMap;

  /** 所有维修记录状态 */
  public ArrayList<WbStatusInfoBean> tabList = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_repair_records_search;
  }

  @Override
  public void readIntentData() {
    // The record type chosen here selects the search type and status filter in requestRecords, and
    // it is also handed to the adapter.
    Intent intent = getIntent();
    repairRecordsType = intent.getStringExtra("INTENT_TO_REPAIR_RECORDS_KEY");
    tabList = (ArrayList<WbStatusInfoBean>) intent.getSerializableExtra("TAB_LIST");
    // If TAB_LIST is missing or empty, repairStatusFilter stays null and that null is what
    // requestRecords sends for the "all" and "mine" types.
    if (tabList != null && tabList.size() > 0) {
      repairStatusFilter = new String[tabList.size()];
      // The loop starts at index 1, so the first tab's value is never copied. With four tabs,
      // slots 0–2 get the values of tabs 1–3 and slot 3 remains null.
      for (int i = 1; i < tabList.size(); i++) {
        repairStatusFilter[i - 1] = tabList.get(i).getValue();
      }
    }
  }

  @Override
  public void initPresenters() {
    // The presenter receives this activity as its view, so list results come back in
    // showApproveList or onFail.
    presenter = new ApprovalPresenter(this, this, new ApprovalModel());
    cancelModel = new RepairCancelLoader();
    deleteModel = new RepairDeleteLoader();
    statusModel = new MapResponseLoader();
    customizeModel = new RepairMaintenanceCustomizeLoader();
  }

    public void onDataReady() {}

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 从维修记录详情内返回
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      reloadData();
    }
    // 从维修登记页面返回
    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      reloadData();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initRecyclerView must run before initLoadMore because it creates the adapter that
    // initLoadMore configures. onCreate itself sends no request, so the list stays empty until a
    // search, clear or pull-to-refresh.
    initActivity(this);
    initRecyclerView();
    initSwipeRefresh();
    initLoadMore();
    initSearchView();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Drops focus and hides the keyboard so it does not stay open over the next screen.
    searchEditText.clearFocus();
    hideKeyboard(searchEditText);
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Only an emptied query triggers a reload here, which restores the unfiltered results. Other
    // typing just updates deviceName through the TextWatcher and sends no request.
    if (newText.equals("")) {
      deviceName = newText;
      mSwipeRefreshLayout.setRefreshing(true);
      reloadData();
      hideKeyboard(mSvDeviceList);
    }
    return true;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves SearchView's default submit handling in place after the reload has
    // been started.
    if (query != null) {
      deviceName = query;
      mSwipeRefreshLayout.setRefreshing(true);
      reloadData();
    }
    return false;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @OnClick({R.id.tv_cancel})
  public void onViewClicked(View view) {
    // ClickFilter discards rapid repeated taps so the cancel button cannot fire twice.
    if (ClickFilter.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_cancel:
        finish();
        break;
    }
  }

    public void onRefreshStart() {}

  @Override
  public <T> void showApproveList(T repairRecordsBean) {
    // Re-enables load-more, which reloadData turned off while the first page was being fetched.
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    layoutEmptyView.setVisibility(View.GONE);
    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    if (repairRecordsBean != null) {
      RepairRecordsBean responseRepairBean = (RepairRecordsBean) repairRecordsBean;
      // On a reload, a non-empty page replaces the list. An empty page shows the empty layout and
      // returns early, so the load-more end state below is skipped.
      if (isReload) {
        if (responseRepairBean.getRepairList() != null
            && responseRepairBean.getRepairList().size() > 0) {
          repairRecords.clear();
          adapter.notifyDataSetChanged();
          adapter.setList(responseRepairBean.getRepairList());
        } else {
          // 刷新后没有数据时显示空视图
          adapter.setList((Collection) null);
          adapter.setEmptyView(R.layout.layout_empty_view);
          layoutEmptyView.setVisibility(View.VISIBLE);
          mSwipeRefreshLayout.setVisibility(View.GONE);
          return;
        }
      } else {
        // Non-reload responses come from loadNextPage and are appended after the rows already
        // shown.
        adapter.addData(responseRepairBean.getRepairList());
      }
      // 判断是否能加载更多
      if (responseRepairBean.getRepairList().size() < 20) {
        adapter.getLoadMoreModule().loadMoreEnd();
      } else {
        adapter.getLoadMoreModule().loadMoreComplete();
      }
    } else {
      // A null response is treated like an empty reload: the rows are cleared and the empty layout
      // replaces the list.
      adapter.setList((Collection) null);
      adapter.setEmptyView(R.layout.layout_empty_view);
      layoutEmptyView.setVisibility(View.VISIBLE);
      mSwipeRefreshLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public <T> void onFail(T result) {
    // Stops the refresh spinner and marks load-more as failed, so the load-more footer offers a
    // retry; the server message is shown if the result is present.
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    adapter.getLoadMoreModule().loadMoreFail();
    if (result != null) {
      BaseBean errorInfo = (BaseBean) result;
      ToastHelper.showTextToast(mContext, errorInfo.message);
    }
  }

  /** 初始化RecyclerView， 及添加滑动事件 */
  public final void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rvRepairRecords.setLayoutManager(linearLayoutManager);
    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 30);
    rvRepairRecords.addItemDecoration(spaceItemDecoration);
    adapter = new RepairRecordsAdapter(this, repairRecords);
    adapter.setRecordsType(repairRecordsType);
    adapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void onItemClick(
              @NonNull BaseQuickAdapter<?, ?> adapter,
              @NonNull View view,
              int position) {
            if (ClickFilter.isFastClick()) {
              return;
            }
            // Remembers the tapped record so the asynchronous callbacks that follow can use it.
            selectedRepair = (RepairDetailBean) adapter.getItem(position);
            // Status "1" records first fetch their current status data with the record id and
            // update time before choosing an edit screen. All other records open the detail screen
            // under request code 1.
            if ("1".equals(selectedRepair.getRepairStatus())) {
              HashMap<String, String> params =
                  RequestParamFactory.getInstance().queryParams();
              params.put(Keys.repairIdKey, selectedRepair.getRepairID());
              params.put("update_time", selectedRepair.getUpdateTime());
              statusModel.load(RepairRecordsSearchActivity2.this, params, RepairRecordsSearchActivity2.this);
            } else {
              Intent intent = new Intent(RepairRecordsSearchActivity2.this, RepairDetailActivity2.class);
              intent.putExtra("repairID", selectedRepair.getRepairID());
              intent.putExtra("repairStatus", selectedRepair.getRepairStatus());
              intent.putExtra("sys_update_time", selectedRepair.getUpdateTime());
              startActivityForResult(intent, 1);
            }
          }
        });
    SwipeMenuCreator swipeMenuCreator =
        new SwipeMenuCreator() {
          @Override
          public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem;
            // The item view type decides the swipe menu: type 1 gets a revoke item, type 2 a
            // delete item, and any other type gets no menu.
            switch (viewType) {
              case 1:
                deleteItem = new SwipeMenuItem(RepairRecordsSearchActivity2.this);
                deleteItem.setBackground(R.drawable.bg_swipe_item_red);
                deleteItem.setTextColor(0xFFFFFFFF);
                deleteItem.setText(R.string.revoke);
                deleteItem.setWidth(150);
                deleteItem.setHeight(-1);
                rightMenu.addMenuItem(deleteItem);
                break;
              case 2:
                deleteItem = new SwipeMenuItem(RepairRecordsSearchActivity2.this);
                deleteItem.setBackground(R.drawable.bg_swipe_item_red);
                deleteItem.setTextColor(0xFFFFFFFF);
                deleteItem.setText(R.string.delete);
                deleteItem.setWidth(150);
                deleteItem.setHeight(-1);
                rightMenu.addMenuItem(deleteItem);
                break;
            }
          }
        };
    rvRepairRecords.setSwipeMenuCreator(swipeMenuCreator);
    SwipeMenuItemClickListener swipeMenuItemClickListener =
        new SwipeMenuItemClickListener() {
          @Override
          public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            // The record is read from the adapter's data at the swiped position, so it reflects
            // rows appended by load-more.
            selectedRepair =
                (RepairDetailBean) adapter.getData().get(menuBridge.getAdapterPosition());

            // Revoking a status "2" record requires either the shared maintenance setting to equal
            // "1" or the record's repair user id to match the stored user id; otherwise a
            // no-permission toast appears.
            if ("2".equals(selectedRepair.getRepairStatus())) {
              // 获取表单配置
              String maintenance_shared =
                      (String)
                              SpHelper.getPreference(
                                      RepairRecordsSearchActivity2.this, "PREF_CONFIG_MAINTENANCE_SHARED", "");
              String user_id =
                      (String) SpHelper.getPreference(RepairRecordsSearchActivity2.this, "PREF_USER_ID", "");
              if ("1".equals(maintenance_shared)
                      || RepairRecordsSearchActivity2.this
                          .selectedRepair
                          .getRepairUserId()
                          .equals(user_id)) showCancelDialog(selectedRepair);
              else ToastHelper.showTextToast(RepairRecordsSearchActivity2.this, R.string.no_permission);
            }
            // Delete is offered only for status "1". Since a record has a single status, at most
            // one of the two dialogs opens.
            if ("1".equals(selectedRepair.getRepairStatus())) {
              showDeleteDialog(selectedRepair);
            }
          }
        };
    rvRepairRecords.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    rvRepairRecords.setAdapter(adapter);
  }

  /**
   * The negative button only dismisses. Confirm shows a loading dialog and sends basic params with
   * the record id and update time to the cancel loader; the success or failure callback later
   * dismisses the loading dialog.
   */
  public final void showCancelDialog(RepairDetailBean selectedCustomer) {
    DialogUtils.showConfirmDialog(
        mContext,
        getResources().getString(R.string.tips),
        getResources().getString(R.string.cancel_confirm),
        getResources().getString(R.string.cancel),
        getResources().getString(R.string.confirm),
        false,
        (dialog, which) -> dialog.dismiss(),
        (dialog, which) -> {
          dialog.dismiss();
          // 发起撤销请求
          LoadingDialog.showLoading(this);
          HashMap<String, String> params = RequestParamFactory.getInstance().basicParams();
          params.put(Keys.repairIdKey, selectedCustomer.getRepairID());
          params.put(Keys.updateTimeKey, selectedCustomer.getUpdateTime());
          cancelModel.load(RepairRecordsSearchActivity2.this, params, this);
        });
  }

  /**
   * Mirrors showCancelDialog, but builds the request from emptyParams and sends it to the delete
   * loader.
   */
  public final void showDeleteDialog(RepairDetailBean selectedCustomer) {
    DialogUtils.showConfirmDialog(
        mContext,
        getResources().getString(R.string.tips),
        getResources().getString(R.string.delete_confirm),
        getResources().getString(R.string.cancel),
        getResources().getString(R.string.confirm),
        false,
        (dialog, which) -> dialog.dismiss(),
        (dialog, which) -> {
          dialog.dismiss();
          // 发起删除请求
          LoadingDialog.showLoading(this);
          HashMap<String, String> params = RequestParamFactory.getInstance().emptyParams();
          params.put(Keys.repairIdKey, selectedCustomer.getRepairID());
          params.put(Keys.updateTimeKey, selectedCustomer.getUpdateTime());
          deleteModel.load(RepairRecordsSearchActivity2.this, params, this);
        });
  }

  /** brvah加载更多 */
  public final void initLoadMore() {
    // When the list is scrolled to its end, BRVAH calls loadNextPage to fetch the following page.
    adapter
        .getLoadMoreModule()
        .setOnLoadMoreListener(this::loadNextPage);
    adapter.getLoadMoreModule().setAutoLoadMore(true);
    // Load-more is not triggered when the first page does not fill the screen, so a short result
    // list does not request page 2 on its own.
    adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
  }

  /** 初始化SearchView */
  public final void initSearchView() {
    // Styles the SearchView's internal text field, which is found by its appcompat id.
    searchEditText = mSvDeviceList.findViewById(R.id.search_src_text);
    searchEditText.setHintTextColor(
        ContextCompat.getColor(RepairRecordsSearchActivity2.this, R.color.hint_search));
    searchEditText.setTextSize(14);
    InputFilter[] FilterArray = new InputFilter[1];
    // Caps the query at 50 characters.
    FilterArray[0] = new InputFilter.LengthFilter(50);
    searchEditText.setFilters(FilterArray);
    searchEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            // Keeps deviceName in step with every edit, so refreshes and load-more use the current
            // text even if it was never submitted.
            deviceName = s.toString();
          }
        });
    // Clears the backgrounds of the query plate and the submit area.
    View v_search_plate = mSvDeviceList.findViewById(R.id.search_plate);
    v_search_plate.setBackground(null);
    View v_search_plate1 = mSvDeviceList.findViewById(R.id.submit_area);
    v_search_plate1.setBackground(null);
    mSvDeviceList.setQueryHint(getString(R.string.hint_access_name));
    mSvDeviceList.setOnQueryTextListener(this);
  }

  public final void initSwipeRefresh() {
    mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
    // Pull-to-refresh reuses the same first-page reload as a search.
    mSwipeRefreshLayout.setOnRefreshListener(this::reloadData);
  }

  /** 加载更多，发起网络请求页数自增 */
  public final void loadNextPage() {
    // Moves to the next page, for example from 1 to 2. Clearing isReload makes showApproveList
    // append instead of replace.
    page += 1;
    isReload = false;
    requestRecords();
  }

  /** 刷新数据，页数重置为1 */
  public final void reloadData() {
    // Load-more is disabled during a reload so a page-2 request cannot run alongside the page-1
    // request; showApproveList and onFail enable it again.
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    page = 1;
    isReload = true;
    requestRecords();
  }

  /** 请求数据，参数从searchinfo获取 */
  public final void requestRecords() {
    RepairRecordRequestBean requestRecord = new RepairRecordRequestBean();
    RepairRecordRequestBean.RepairRecordSearchInfo searchInfo =
        new RepairRecordRequestBean.RepairRecordSearchInfo();
    searchInfo.setDeviceName(deviceName);
    // "INTENT_TO_REPAIR_RECORDS_ALL" searches "all" with the tab filter.
    // "INTENT_TO_REPAIR_RECORDS_MINE" searches "my", limited to the stored user id as operator.
    // Any other type sets no search type and filters to status "1" only.
    if ("INTENT_TO_REPAIR_RECORDS_ALL".equals(repairRecordsType)) {
      searchInfo.setSearchType("all");
      searchInfo.setRepairStatus(repairStatusFilter);
    } else if ("INTENT_TO_REPAIR_RECORDS_MINE".equals(repairRecordsType)) {
      searchInfo.setSearchType("my");
      Object userID = SpHelper.getPreference(this, "PREF_USER_ID", "");
      // Concatenating with "" turns the stored preference into a String for the operator field.
      searchInfo.setOperator("" + userID);
      searchInfo.setRepairStatus(repairStatusFilter);
    } else {
      String[] reportApprove = {"1"};
      searchInfo.setRepairStatus(reportApprove);
    }
    requestRecord.setSearchInfo(searchInfo);
    // Must match the 20-row threshold in showApproveList that detects the last page.
    requestRecord.setSize(20);
    requestRecord.setPage(page);
    presenter.loadRepairRecords(requestRecord);
  }

  @Override
  public <T> void onSuccess33(T result) {
    // A successful action invalidates the shown rows, so the loading dialog is closed and the list
    // reloads from page 1.
    LoadingDialog.dismissLoading();
    reloadData();
  }

  @Override
  public <T> void onSuccess32(T result) {
    // Handles its success the same way: it closes the loading dialog and reloads from page 1.
    LoadingDialog.dismissLoading();
    reloadData();
  }

  @Override
  public <T> void onFailure35(T result) {
    // Failures only close the loading dialog and show the server message; the list is left
    // unchanged.
    LoadingDialog.dismissLoading();
    if (result != null) {
      BaseBean errorInfo = (BaseBean) result;
      ToastHelper.showTextToast(mContext, errorInfo.message);
    }
  }

  @Override
  public <T> void onFailure34(T result) {
    LoadingDialog.dismissLoading();
    if (result != null) {
      BaseBean errorInfo = (BaseBean) result;
      ToastHelper.showTextToast(mContext, errorInfo.message);
    }
  }

  @Override
  public <T> void onFailure33(T result) {
    LoadingDialog.dismissLoading();
    if (result != null) {
      BaseBean errorInfo = (BaseBean) result;
      ToastHelper.showTextToast(mContext, errorInfo.message);
    }
  }

  @Override
  public <T> void onRepairMaintenanceCustomizeFailure(T result) {}

  @Override
  public <T> void onSuccess31(T map) {
    // The returned map replaces selectedRepair through a JSON round trip into RepairDetailBean.
    // The raw map is kept so both forms can be passed to the next screen, and the customization
    // query for table "t_repair" is then sent.
    repairDetailMap = (HashMap<String, Object>) map;
    selectedRepair = JSON.parseObject(JSON.toJSONString(repairDetailMap), RepairDetailBean.class);
    GetRepairMaintenanceCustomizeRequestBean customizeRequestBean =
        new GetRepairMaintenanceCustomizeRequestBean();
    customizeRequestBean.setTable_name(new String[] {"t_repair"});
    customizeModel.load(
        RepairRecordsSearchActivity2.this, customizeRequestBean, this);
  }

  @Override
  public <T> void onRepairMaintenanceCustomizeSuccess(T result) {
    Intent intent;
    Bundle args;
    GetRepairMaintenanceCustomizeResponse response =
        (GetRepairMaintenanceCustomizeResponse) result;
    // Two facts choose the screen. custom means a non-null response with at least one
    // customization entry; refused means a non-empty refuse reason. custom only opens
    // TempSaveToRepairActivity2 with TAB_TYPE 2, both open it with TAB_TYPE 3, refused only opens
    // it with TAB_TYPE 1, and neither opens AddRepairActivity2 with no TAB_TYPE.
    if ((response != null && response.getCustomize().length > 0)
        || !TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
      if ((response != null && response.getCustomize().length > 0)
          || TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
        if ((response != null && response.getCustomize().length > 0)
            && TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
          intent = new Intent(this, TempSaveToRepairActivity2.class);
          args = new Bundle();
          args.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
          args.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
          args.putSerializable("TAB_TYPE", 2);
        } else {
          intent = new Intent(this, TempSaveToRepairActivity2.class);
          args = new Bundle();
          args.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
          args.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
          args.putSerializable("TAB_TYPE", 3);
        }
      } else {
        intent = new Intent(this, TempSaveToRepairActivity2.class);
        args = new Bundle();
        args.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
        args.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
        args.putSerializable("TAB_TYPE", 1);
      }
    } else {
      intent = new Intent(this, AddRepairActivity2.class);
      args = new Bundle();
      args.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
      args.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
    }
    intent.putExtras(args);
    // Request code 2 makes a RESULT_OK return from either edit screen reload the list in
    // onActivityResult.
    intent.putExtra("INTENT_FROM", "RepairRecordsActivity");
    startActivityForResult(intent, 2);
  }
}
