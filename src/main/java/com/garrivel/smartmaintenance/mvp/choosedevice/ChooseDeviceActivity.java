/*
 * Shows a paged, filterable list of devices and either returns the one picked to the caller or
 * opens a quick order for it. onCreate sets up the list, pull-to-refresh and load-more. It then
 * requests device type codes, which chain into device status codes, and the department tree; these
 * fill the three filter groups of the SearchFilterView. onResume, filter changes, maintenance-type
 * chip taps and pull-to-refresh all go through resetAndLoad to loadDevices, whose results arrive
 * in showQuickChoices. The fields page, isRefresh, deviceStatus, deviceTypes, deptIds and wbType
 * carry that state between calls. A device picked from the list, the search screen or a scanned QR
 * code ends in onDeviceChosen.
 */
package com.garrivel.smartmaintenance.mvp.choosedevice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ChooseDeviceAdapter;
import com.garrivel.smartmaintenance.adapter.WbTypeAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.DeptBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.QuickChooseDeviceBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.bean.request.QuickSearchRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.quickorder.QuickOrderActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.CaptureActivity;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.DeptPresenter;
import app.core.device.DeptRequest;
import app.core.device.DeptTrigger;
import app.core.device.DeptView;
import app.search.SearchModelImpl;
import app.search.SearchPresenter;
import app.search.SearchPresenterImpl;
import app.search.SearchView2;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.StringUtils;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view for three presenters: search results and device lookups, code master lists,
 * and the department tree. It also receives row clicks from the device adapter.
 */
public class ChooseDeviceActivity extends BaseActivity
    implements SearchView2, OnItemClickListener, ChooseDeviceAdapter.DeviceClickListener, CodeMasterView, DeptView {
  /**
   * Maintenance-type chips. Index 0 is always the "all" entry that initData inserts, and the chip
   * click handler relies on that position.
   */
  public ArrayList<WbStatusInfoBean> wbStatusList = new ArrayList<>();
  public String searchKey = "";
  public SearchPresenter presenter;
  public ChooseDeviceAdapter adapter;
  /**
   * One-based page number sent with each search. resetAndLoad sets it back to 1 and loadNextPage
   * increments it.
   */
  public int page = 1;
  /**
   * Tells showQuickChoices whether to replace the list (true) or append to it (false).
   */
  public boolean isRefresh = false;
  @BindView(R.id.ib_title_left) public ImageButton mIbTitleLeft;
  @BindView(R.id.tv_title) public TextView mTvTitle;
  @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.ib_title_right) public ImageButton mIibTitleRight;
  @BindView(R.id.sfv) public SearchFilterView sfv;
  @BindView(R.id.ib_title_right2) public ImageButton mIibTitleRight2;
  /**
   * These stay null until the first filter selection. After that they are always arrays, and an
   * empty array means no restriction.
   */
  public String[] deviceTypes, deptIds;
  public String deviceStatus, wbType;
  public String dataFrom, inspectId;
  /**
   * A single CodeMasterPresenter answers both code requests, so showCodeMasterDetail reads this
   * field to route the reply. Status codes are only requested after the type codes arrive, so the
   * two replies never overlap.
   */
  public String currentCodeType;
  public ArrayList<CodeMasterDetailBean> deviceTypeList = new ArrayList<>(),
      deviceStatusList = new ArrayList<>();
  public ArrayList<CodeMasterDetailBean> deptList = new ArrayList<>();
  public CodeMasterPresenter codeMasterPresenter;
  public DeptTrigger deptPresenter;
  /**
   * Holds the list objects that exist when initData runs. Later data reaches the filter view
   * through sfv.updateGroup, using each list's position here as the group index.
   */
  public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
  public List<String> filterTitles = new ArrayList<>();
  @BindView(R.id.rv_wb_type) public RecyclerView rvWbType;
  public WbTypeAdapter wbTypeAdapter;

  /**
   * Called by the load-more listener. Clearing isRefresh makes the next result append instead of
   * replacing the list.
   */
  public final void loadNextPage() {
    isRefresh = false;
    page++;
    loadDevices();
  }

  /**
   * Load-more is switched off while page 1 is fetched, and showQuickChoices or onFail switches it
   * back on. This keeps a scroll-triggered next page from starting in between.
   */
  public final void resetAndLoad() {
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    page = 1;
    isRefresh = true;
    loadDevices();
  }

  /**
   * Request code 1001 is matched in onActivityResult to read the scanned text.
   */
  public final void startScan() {
    Intent intentScan = new Intent(ChooseDeviceActivity.this, CaptureActivity.class);
    startActivityForResult(intentScan, 1001);
  }

  /**
   * Reply to the device lookup started from a scan when no device is returned. It closes the
   * loading dialog and tells the user nothing matched.
   */
  @Override public <T> void showDeviceError(T data) {
    LoadingDialog.dismissLoading();
    ToastHelper.showTextToast(this, getString(R.string.toast_can_not_find_device));
  }

  /**
   * Successful reply to the scan lookup; the device goes straight to onDeviceChosen.
   */
  @Override public <T> void showDevices(T data) {
    LoadingDialog.dismissLoading();
    DeviceDetailBean data1 = (DeviceDetailBean) data;
    onDeviceChosen(data1);
  }

  /**
   * Failure of a list search. It stops the spinner, re-enables load-more and marks the attempt as
   * failed. A message is shown only when a BaseBean comes with the failure.
   */
  @Override public <T> void onFail(T data) {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    adapter.getLoadMoreModule().loadMoreFail();
    if (data != null) {
      BaseBean data1 = (BaseBean) data;
      ToastHelper.showTextToast(mContext, data1.message);
    }
  }

  /**
   * Converts the DeptBean tree into CodeMasterDetailBean form, keeping at most three levels: each
   * top entry, its children and their children. Deeper entries are dropped. For example, A with
   * child B that has child C becomes parent A holding B, which holds C. Results are appended to
   * deptList without clearing it.
   */
  @Override public <T> void showDept(T data) {
    ArrayList<DeptBean> list = (ArrayList<DeptBean>) data;
    for (DeptBean codeMasterDetailBean : list) {
      ArrayList<CodeMasterDetailBean.Children> chiList = new ArrayList<>();
      CodeMasterDetailBean parent = new CodeMasterDetailBean();
      parent.setValue(codeMasterDetailBean.getValue());
      parent.setLabel(codeMasterDetailBean.getLabel());
      parent.setShow(codeMasterDetailBean.getShow());
      if (codeMasterDetailBean.getChildren() != null) {
        List<DeptBean> children = codeMasterDetailBean.getChildren();
        for (DeptBean childBean : children) {
          // A new list per child, so each child holds only its own grandchildren.
          ArrayList<CodeMasterDetailBean.Children> detailChildren = new ArrayList<>();
          CodeMasterDetailBean.Children codeMasterDetailBean1 =
              new CodeMasterDetailBean.Children();
          codeMasterDetailBean1.setValue(childBean.getValue());
          codeMasterDetailBean1.setLabel(childBean.getLabel());
          codeMasterDetailBean1.setShow(childBean.getShow());
          if (childBean.getChildren() != null) {
            List<DeptBean> baseChildren = childBean.getChildren();
            for (DeptBean deptBean : baseChildren) {
              CodeMasterDetailBean.Children codeMasterDetailBean2 =
                  new CodeMasterDetailBean.Children();
              codeMasterDetailBean2.setValue(deptBean.getValue());
              codeMasterDetailBean2.setLabel(deptBean.getLabel());
              codeMasterDetailBean2.setShow(deptBean.getShow());
              detailChildren.add(codeMasterDetailBean2);
            }
          }
          codeMasterDetailBean1.setChildren(detailChildren);
          chiList.add(codeMasterDetailBean1);
        }
      }
      parent.setChildren(chiList);
      deptList.add(parent);
    }
    // Group 2 matches deptList's position in filterOptions. addAllOption puts an "all" choice into
    // the group.
    sfv.updateGroup(CodeMasterUtil.addAllOption(deptList), 2);
  }

  /**
   * In quick-order mode it opens a quick order and keeps this screen open underneath. In every
   * other mode it returns the device to the caller and closes.
   */
  public void onDeviceChosen(DeviceDetailBean device) {
    if (!TextUtils.isEmpty(dataFrom) && dataFrom.equals("QuickOrder")) {//快速工单入口进入选设备列表
      if (device != null) {
        //设备未维保接口校验
        if (StringUtils.isEmpty(device.getWbType())) {
          ToastHelper.showTextToast(this, "");
        } else {
          Intent intent = new Intent(ChooseDeviceActivity.this,
              QuickOrderActivity.class);
          intent.putExtra("TITLE", "快速工单");
          intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE", device);
          // No finish here, so closing the quick order brings the user back to this list, and
          // onResume reloads it.
          startActivity(intent);
        }
      }
    } else {//其它模块入口进入选设备列表
      // Returns the device through the result intent, under the same key that onActivityResult
      // reads from the search screen.
      Intent intent = new Intent();
      intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE", device);
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    // Drops rapid repeat taps so the same device is not chosen twice.
    if (ClickFilter.isFastClick()) return;
    DeviceDetailBean device = (DeviceDetailBean) adapter.getData().get(position);
    onDeviceChosen(device);
  }

  /**
   * Handles a page of search results. A refresh with items replaces the list, while a refresh with
   * no items shows the empty view and returns before touching the load-more state. A null dataList
   * only stops the spinner and re-enables load-more.
   */
  @Override public <T> void showQuickChoices(T data) {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    if (data != null) {
      QuickChooseDeviceBean response = (QuickChooseDeviceBean) data;
      if (response.getDataList() != null) {
        if (isRefresh) {
          if (response.getDataList() != null && response.getDataList().size() > 0) {
            adapter.setList(response.getDataList());
          } else {
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            return;
          }
        } else {
          adapter.addData(response.getDataList());
        }

        // a short page means there is nothing more to load
        if (response.getDataList().size() < 20) {
          adapter.getLoadMoreModule().loadMoreEnd();
        } else {
          adapter.getLoadMoreModule().loadMoreComplete();
        }
      }
    } else {
      adapter.setList((Collection) null);
      adapter.setEmptyView(R.layout.layout_empty_view);
    }
  }

  @OnClick({ R.id.ib_title_left, R.id.ib_title_right, R.id.ib_title_right2 })
  public void onViewClicked(View view) {
    if (ClickFilter.isFastClick()) return;
    switch (view.getId()) {
      case R.id.ib_title_left:
        finish();
        break;
      case R.id.ib_title_right2:
        if (!TextUtils.isEmpty(dataFrom) && dataFrom.equals("QuickOrder")) {
          requestCameraPermission();
        } else {
          finish();
        }
        break;
      case R.id.ib_title_right:
        Intent intent = new Intent(ChooseDeviceActivity.this, ChooseDeviceSearchActivity.class);
        if (!TextUtils.isEmpty(dataFrom) && !TextUtils.isEmpty(inspectId)) {
          intent.putExtra("DATAFROM", dataFrom);
          intent.putExtra("INSPECTID", inspectId);
        }
        startActivityForResult(intent, 1);
        break;
    }
  }

  /**
   * Scanning starts only from onAllGranted. A denial shows a toast, and the other callbacks do
   * nothing.
   */
  public final void requestCameraPermission() {
    PermissionManager.getInstance().requestPermissions(this, new String[] { Manifest.permission.CAMERA },
        new PermissionCallback() {
          @Override public void onGranted(String... permissions) {

          }

          @Override public void onAllGranted() {
            startScan();
          }

          @Override public void onDenied(String... permissions) {
            ToastHelper.showTextToast(ChooseDeviceActivity.this, getString(R.string.permisson_camera));
          }

          @Override public void onNeverAskAgain(String... permissions) {

          }
        });
  }

  /**
   * Called from showCodeMasterDetail once the type codes have arrived. currentCodeType is set
   * before the request so the reply is routed to the status branch.
   */
  public final void loadDeviceStatusCodes() {
    currentCodeType = "CODE_MASTER_DEVICE_STATUS";
    HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsY();
    codeMasterPresenter.requestCodeMaster(params);
  }

  /**
   * Type codes fill filter group 1 and then trigger the status request. Status codes fill group 0.
   * Any reply received while currentCodeType holds neither value is ignored.
   */
  @Override public <T> void showCodeMasterDetail(T data) {
    if ("CODE_MASTER_DEVICE_TYPE".equals(currentCodeType)) {
      deviceTypeList  = (ArrayList<CodeMasterDetailBean>) data;
      sfv.updateGroup(CodeMasterUtil.addAllOption(deviceTypeList), 1);
      loadDeviceStatusCodes();
    } else if ("CODE_MASTER_DEVICE_STATUS".equals(currentCodeType)) {
      deviceStatusList = (ArrayList<CodeMasterDetailBean>) data;
      sfv.updateGroup(CodeMasterUtil.addAllOption(deviceStatusList), 0);
    }
  }

  /**
   * Starts the code chain from onCreate.
   */
  public final void loadDeviceTypeCodes() {
    currentCodeType = "CODE_MASTER_DEVICE_TYPE";
    HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsX();
    codeMasterPresenter.requestCodeMaster(params);
  }

  /**
   * Runs on its own presenter, independent of the code chain. The reply arrives in showDept.
   */
  public final void loadDeptTree() {
    HashMap<String, String> params = RequestParamFactory.getInstance().plainParams();
    deptPresenter.requestDept(params);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_choose_device;
  }

  /**
   * Builds one chip per entry in Keys.wbTypes, then inserts a selected "all" chip at the front. It
   * reads dataFrom and inspectId from the launching intent and registers the filter groups with
   * their titles.
   */
  @Override public void initData() {
    WbTypeInfo[] wbTypes = Keys.wbTypes;
    if (wbTypes != null && wbTypes.length > 0) {
      for (int i = 0; i < Keys.wbTypes.length; i++) {
        WbStatusInfoBean wbStatusInfoBean =
            new WbStatusInfoBean(Keys.wbTypes[i].getTypeName(), Keys.wbTypes[i].getWbType(), true, false);
        wbStatusList.add(wbStatusInfoBean);
      }
    }
    WbStatusInfoBean wbStatusInfo =
        new WbStatusInfoBean(getResources().getString(R.string.all_access), "ALL_STATUS", true, true);
    wbStatusList.add(0, wbStatusInfo);
    dataFrom = getIntent().getStringExtra("DATAFROM");
    inspectId = getIntent().getStringExtra("INSPECTID");
    // This order fixes the group indices used by updateGroup and the order of the lists passed to
    // onSelectionChanged. Titles must be added in the same order.
    filterOptions.add(deviceStatusList);
    filterOptions.add(deviceTypeList);
    filterOptions.add(deptList);
    filterTitles.add(getResources().getString(R.string.access_status));
    filterTitles.add(getResources().getString(R.string.access_type));
    filterTitles.add(getResources().getString(R.string.device_detail_use_department));
    // scanning is only offered when coming from the quick order entry
    if (TextUtils.isEmpty(dataFrom) || !dataFrom.equals("QuickOrder")) {
      mIibTitleRight2.setVisibility(View.INVISIBLE);
    }
    sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
      @Override public void onItemClicked() {

      }

      // For statuses only the first entry counts, and any of the four "all" keys gives an empty
      // status. For types and departments, a non-"all" first entry is used alone. If the first
      // entry is an "all" key, the rest form the selection. Example: [all, X, Y] gives {X, Y}, [X]
      // gives {X], and [all] alone gives an empty array.
      @Override public void onSelectionChanged(List<CodeMasterDetailBean> statuses,
          List<CodeMasterDetailBean> types, List<CodeMasterDetailBean> depts,
          List<CodeMasterDetailBean> others) {
        if (statuses != null && statuses.size() > 0
            && !Keys.tempAll1Key.equals(statuses.get(0).getValue())
            && !Keys.tempAll2Key.equals(statuses.get(0).getValue())
            && !Keys.tempAll3Key.equals(statuses.get(0).getValue())
            && !Keys.tempAll4Key.equals(statuses.get(0).getValue())) {
          deviceStatus = statuses.get(0).getValue();
        } else {
          deviceStatus = "";
        }
        // when the first entry is an "all" option, the remaining entries form the selection
        if (types != null && types.size() > 0) {
          if (!Keys.tempAll1Key.equals(types.get(0).getValue())
              && !Keys.tempAll2Key.equals(types.get(0).getValue())
              && !Keys.tempAll3Key.equals(types.get(0).getValue())
              && !Keys.tempAll4Key.equals(types.get(0).getValue())) {
            deviceTypes = new String[] { types.get(0).getValue() };
          } else if (types.size() > 1) {
            deviceTypes = new String[types.size() - 1];
            for (int i = 1; i < types.size(); i++) {
              deviceTypes[i - 1] = types.get(i).getValue();
            }
          } else {
            deviceTypes = new String[0];
          }
        } else {
          deviceTypes = new String[0];
        }
        if (depts != null && depts.size() > 0) {
          if (!Keys.tempAll1Key.equals(depts.get(0).getValue())
              && !Keys.tempAll2Key.equals(depts.get(0).getValue())
              && !Keys.tempAll3Key.equals(depts.get(0).getValue())
              && !Keys.tempAll4Key.equals(depts.get(0).getValue())) {
            deptIds = new String[] { depts.get(0).getValue() };
          } else if (depts.size() > 1) {
            deptIds = new String[depts.size() - 1];
            for (int i = 1; i < depts.size(); i++) {
              deptIds[i - 1] = depts.get(i).getValue();
            }
          } else {
            deptIds = new String[0];
          }
        } else {
          deptIds = new String[0];
        }
        // Shows the spinner and reloads from page 1 with the new filters.
        mSwipeRefreshLayout.setRefreshing(true);
        resetAndLoad();
      }
    });
  }

  @Override public void initPresenter() {
    presenter = new SearchPresenterImpl(this, this, new SearchModelImpl());
    codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
    deptPresenter = new DeptPresenter(this, this, new DeptRequest());
  }

  @Override public void initListener() {

  }

  /**
   * Request 1 is the search screen returning a device. Request 1001 is the scanner. Its
   * ResultQRCode text is parsed as JSON into a DeviceDetailBean, and that bean's deviceId and
   * wbType drive a device lookup. The answer arrives in showDevices or showDeviceError.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 1) {
      if (data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE") != null) {
        DeviceDetailBean device = (DeviceDetailBean) data.getSerializableExtra(
            "BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
        // Outside quick-order mode the device is returned directly, matching the else branch of
        // onDeviceChosen.
        if (!TextUtils.isEmpty(dataFrom) && dataFrom.equals("QuickOrder")) {
          onDeviceChosen(device);
        } else {
          Intent intent = new Intent();
          intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE", device);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }
      }
    } else if (resultCode == RESULT_OK && requestCode == 1001) {
      if (data.getExtras().getString("ResultQRCode") != null) {
        String qrCode = data.getExtras().getString("ResultQRCode");
        try {
          DeviceDetailBean deviceDetailBean = JSON.parseObject(qrCode, DeviceDetailBean.class);
          String deviceId = deviceDetailBean.getDeviceId();
          String wbType = deviceDetailBean.getWbType();
          HashMap<String, String> parms =
              RequestParamFactory.getInstance().codeAndNameParams(deviceId, wbType);
          // Parsing or lookup setup errors land in the catch below and leave the screen unchanged.
          presenter.searchDevices(parms);
        } catch (Exception ex) {
          // an unreadable QR code is ignored
        }
      }
    }
  }

  /**
   * initRecyclerView must run before initLoadMore, because the load-more setup uses the adapter it
   * creates. The type codes and the department tree are requested in parallel through separate
   * presenters.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindActivity(this);
    initRecyclerView();
    initSwipeRefresh();
    initLoadMore();
    loadDeviceTypeCodes();
    loadDeptTree();
  }

  /**
   * Shows both right-hand buttons with search and scan icons. initData hides the scan button
   * outside quick-order mode.
   */
  @Override public void initTitle() {
    mIbTitleLeft.setVisibility(View.VISIBLE);
    mTvTitle.setText(R.string.access_list);
    mIibTitleRight.setVisibility(View.VISIBLE);
    mIibTitleRight.setBackgroundResource(R.drawable.icon_search);
    mIibTitleRight2.setVisibility(View.VISIBLE);
    mIibTitleRight2.setBackgroundResource(R.drawable.icon_scan);
  }

  @Override public void onStart() {
    super.onStart();
  }

  /**
   * Reloads page 1 each time the screen comes to the foreground, including after returning from
   * the quick order or search screens.
   */
  @Override public void onResume() {
    super.onResume();
    mSwipeRefreshLayout.setRefreshing(true);
    resetAndLoad();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * The chip grid has one column per entry in wbStatusList, so all chips sit in a single row.
   * Device row taps go to onItemClick.
   */
  public final void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(manager);
    adapter = new ChooseDeviceAdapter(this);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
    adapter.setOnItemClickListener(this);
    adapter.setDeviceClickListener(this);

    rvWbType.setLayoutManager(new GridLayoutManager(this, wbStatusList.size()));
    wbTypeAdapter = new WbTypeAdapter(this);
    rvWbType.setAdapter(wbTypeAdapter);
    wbTypeAdapter.setList(wbStatusList);

    wbTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Single selection: only the tapped chip is marked selected and all others are cleared.
        for (int i = 0; i < wbStatusList.size(); i++) {
          WbStatusInfoBean item = (WbStatusInfoBean) wbStatusList.get(i);
          if (i == position) {
            item.setSelect(true);
          } else {
            item.setSelect(false);
          }
        }
        wbTypeAdapter.notifyDataSetChanged();
        // the first entry stands for all maintenance types
        wbType = position == 0 ? "" : wbStatusList.get(position).getValue();
        mSwipeRefreshLayout.setRefreshing(true);
        resetAndLoad();
      }
    });
  }

  /**
   * Loads the next page automatically when the end of the list is reached. Load-more stays off
   * when the first page does not fill the screen.
   */
  public final void initLoadMore() {
    adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
      loadNextPage();
    });
    adapter.getLoadMoreModule().setAutoLoadMore(true);
    adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
  }

  /**
   * Pull-to-refresh reloads from page 1 with the current filters unchanged.
   */
  public final void initSwipeRefresh() {
    mSwipeRefreshLayout.setColorSchemeColors(
        ContextCompat.getColor(mContext, R.color.dark_blue));
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      resetAndLoad();
    });
  }

  /**
   * Builds the request from the shared filter fields and the current page. dataFrom and inspectId
   * are sent only when both are set. The size of 20 is the threshold that showQuickChoices checks
   * to detect the last page.
   */
  public final void loadDevices() {
    QuickSearchRequestBean param = new QuickSearchRequestBean();
    QuickSearchRequestBean.QuickSearchSearchInfo searchInfo =
        new QuickSearchRequestBean.QuickSearchSearchInfo();
    searchInfo.setSearchKey(searchKey);
    searchInfo.setDeviceType(deviceTypes);
    searchInfo.setDeviceStatus(deviceStatus);
    searchInfo.setDeptId(deptIds);
    searchInfo.setWbType(wbType);
    if (!TextUtils.isEmpty(dataFrom) && !TextUtils.isEmpty(inspectId)) {
      searchInfo.setDataFrom(dataFrom);
      searchInfo.setDataOrderId(inspectId);
    }
    param.setSearchInfo(searchInfo);
    param.setSize(20);
    param.setPage(page);
    presenter.searchQuick(param);
  }
}
