/*
 * Lists devices page by page so the user can pick one, filtered by a search key, status, type,
 * department and a row of wb type tabs. The choice goes back to the calling screen, or, when
 * started with DATAFROM "QuickOrder", on to QuickOrderActivity2. Filter changes from
 * SearchFilterView and taps on the tab grid write the filter fields and then call refreshList,
 * which resets to page 1 and calls requestDeviceList; the presenter answers in showQuickChoices or
 * onFail. Filter options load at creation: device types, then statuses chained from that reply,
 * and the department tree on its own. A device can also come from the search screen (request 1) or
 * a scanned QR code (request 1001), which is looked up by id before reaching handleChosenDevice.
 */
package com.garrivel.smartmaintenance.mvp.choosedevice;

import android.Manifest;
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
import com.garrivel.smartmaintenance.bean.request.QuickSearchRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.quickorder2.QuickOrderActivity2;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.CaptureActivity;

import app.presenter.DeviceDetailApi;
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
import app.util2.permission.callback.PermissionCallback;
import app.util2.permission.PermissionManager;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * DESCRIPTION：选择设备页面(..)
 */

public class ChooseDeviceActivity2 extends BaseActivity implements SearchView2,
        OnItemClickListener, ChooseDeviceAdapter.DeviceClickListener, CodeMasterView, DeptView, DeviceDetailApi.DeviceDetailCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIibTitleRight;
    /**
     * Scan button in QuickOrder mode; initData hides it otherwise, and onViewClicked lets a click
     * on it fall through to finish().
     */
    @BindView(R.id.ib_title_right2)
    public ImageButton mIibTitleRight2;
    @BindView(R.id.rv_choose_device)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.choose_device_for_workorder_sfv)
    public SearchFilterView sfv;

    /**
     * Grid of wb type tabs with one column per entry of wbStatusList, so the tabs always fit on a
     * single row.
     */
    @BindView(R.id.rv_device_wb_type)
    public RecyclerView rvWbType;

    public ChooseDeviceAdapter deviceAdapter;
    public WbTypeAdapter wbTypeAdapter;

    public SearchPresenter devicePresenter;

    public DeviceDetailApi deviceDetailPresenter;

    public CodeMasterPresenter codeMasterPresenter;
    public DeptTrigger deptPresenter;

    // 搜索
    public String searchKey = "";
    /**
     * Single status value sent in the request; the filter callback stores an empty string both
     * when nothing is picked and when the all option is picked.
     */
    public String deviceStatusFilter;
    /**
     * Null until the first filter change; after that an empty array means no type filter,
     * otherwise it holds the picked type values.
     */
    public String[] deviceTypeFilter;
    public String[] deptIdFilter;
    /**
     * Null until a tab is tapped; the first tab (the all tab) sets it to an empty string.
     */
    public String wbTypeFilter;

    public String dataFrom;//点击设备详情按钮，是否为从快速工单点击进入
    /**
     * Sent in the request together with dataFrom, but only when both are non-empty.
     */
    public String inspectId;
    /**
     * Tag of the code master request in flight, read by showCodeMasterDetail to tell whether a
     * reply holds types or statuses; this is why the two requests are chained rather than sent
     * together.
     */
    public String currentRequestType;

    // 分页
    public int page = 1;// 1 based,第一页从1开始
    /**
     * True when the next reply should replace the list (page 1), false when it should be appended
     * (load more).
     */
    public boolean refresh = false;

    /**
     * Tab entries: the all entry at index 0 followed by one entry per Keys.wbTypes item; the
     * position of a tapped tab indexes into this list.
     */
    public ArrayList<WbStatusInfoBean> wbStatusList = new ArrayList<>();
    /**
     * This starting instance is the one added to filterGroups; showCodeMasterDetail later assigns
     * a new list here and passes it to sfv.updateGroup directly.
     */
    public ArrayList<CodeMasterDetailBean> deviceTypeList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> deviceStatusList = new ArrayList<>();
    /**
     * Unlike the type and status lists, this instance is never replaced: showDept appends into it
     * and then hands it to sfv.updateGroup.
     */
    public ArrayList<CodeMasterDetailBean> deptList = new ArrayList<>();

    // 筛选可用数据源
    public List<List<CodeMasterDetailBean>> filterGroups = new ArrayList<>();
    // 筛选标签头
    public List<String> filterTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_device;
    }

    @Override
    public void initData() {
        // Builds one tab per configured wb type; the null and length check leaves only the all tab
        // when none are configured.
        if (Keys.wbTypes != null && Keys.wbTypes.length > 0){
            for (int i = 0; i < Keys.wbTypes.length; i++) {
                WbStatusInfoBean wbStatusInfoBean = new WbStatusInfoBean(Keys.wbTypes[i].getTypeName(),Keys.wbTypes[i].getWbType(),true,false);
                wbStatusList.add(wbStatusInfoBean);
            }
        }
        WbStatusInfoBean dAll = new WbStatusInfoBean(this.getResources().getString(R.string.all_access), "ALL_STATUS",true,true);
        // Inserted at index 0 after the loop so the all tab comes first; the tab click handler
        // maps position 0 to an empty filter.
        wbStatusList.add(0,dAll);

        Intent intent = getIntent();
        dataFrom = intent.getStringExtra("DATAFROM");
        inspectId = intent.getStringExtra("INSPECTID");

        // 筛选数据源
        filterGroups.add(deviceStatusList);
        // Group order is status, type, department. It must match the indices 0, 1, 2 passed to
        // sfv.updateGroup and the order of the filterResult parameters in onSelectionChanged.
        filterGroups.add(deviceTypeList);
        filterGroups.add(deptList);

        // 筛选标签头
        filterTitles.add(getResources().getString(R.string.access_status));
        filterTitles.add(getResources().getString(R.string.access_type));
        filterTitles.add(getResources().getString(R.string.device_detail_use_department));

        // The scan button stays visible only in QuickOrder mode; the null-safe check treats a
        // missing extra as not QuickOrder.
        if (TextUtils.isEmpty(dataFrom) || !dataFrom.equals("QuickOrder")){
            mIibTitleRight2.setVisibility(View.INVISIBLE);
        }

        sfv.setData(filterGroups, filterTitles, new SearchFilterView.OnFilterListener() {

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> filterResult1,
                                           List<CodeMasterDetailBean> filterResult2,
                                           List<CodeMasterDetailBean> filterResult3,
                                           List<CodeMasterDetailBean> filterResult4) {//adapter1 deviceStatus,adapter2 deviceType,adapter3 deptList
                // 设备状态
                if(filterResult1 != null && filterResult1.size() > 0){
                    // If the first selected item carries any of the four temporary all keys, the
                    // pick means no status filter. Only the first item of this group is ever read.
                    if(Keys.tempAll1Key.equals(filterResult1.get(0).getValue()) || Keys.tempAll2Key.equals(filterResult1.get(0).getValue()) ||
                            Keys.tempAll3Key.equals(filterResult1.get(0).getValue()) || Keys.tempAll4Key.equals(filterResult1.get(0).getValue())){
                        deviceStatusFilter = "";
                    }else{
                        deviceStatusFilter = filterResult1.get(0).getValue();
                    }
                }else{
                    deviceStatusFilter = "";
                }
                // 设备分类
                if(filterResult2 != null && filterResult2.size() > 0) {
                    // 有临时的全部选项
                    if (Keys.tempAll1Key.equals(filterResult2.get(0).getValue()) || Keys.tempAll2Key.equals(filterResult2.get(0).getValue())
                            || Keys.tempAll3Key.equals(filterResult2.get(0).getValue()) || Keys.tempAll4Key.equals(filterResult2.get(0).getValue())) {
                        // With the all option first, the remaining items become the filter. For
                        // example [ALL, A, B] gives {"A","B"}, [ALL] alone gives an empty array,
                        // and [A] takes the branch below and gives {"A"}.
                        if (filterResult2 != null && filterResult2.size() > 1) {
                            int size = filterResult2.size() - 1;
                            deviceTypeFilter = new String[size];
                            for (int i = 1; i < filterResult2.size(); i++) {
                                deviceTypeFilter[i - 1] = filterResult2.get(i).getValue();
                            }
                        } else {
                            deviceTypeFilter = new String[0];
                        }
                    } else {
                        deviceTypeFilter = new String[1];
                        deviceTypeFilter[0] = filterResult2.get(0).getValue();
                    }
                } else{
                    deviceTypeFilter = new String[0];
                }
                // 使用部门
                if(filterResult3 != null && filterResult3.size() > 0) {
                    // 有临时的全部选项
                    if (Keys.tempAll1Key.equals(filterResult3.get(0).getValue()) ||Keys.tempAll2Key.equals(filterResult3.get(0).getValue())
                            || Keys.tempAll3Key.equals(filterResult3.get(0).getValue()) || Keys.tempAll4Key.equals(filterResult3.get(0).getValue())) {
                        // Same rule as for device types: drop the leading all item and keep the
                        // rest, so [ALL, d1] yields {"d1"}.
                        if (filterResult3 != null && filterResult3.size() > 1) {
                            int size = filterResult3.size() - 1;
                            deptIdFilter = new String[size];
                            for (int i = 1; i < filterResult3.size(); i++) {
                                deptIdFilter[i - 1] = filterResult3.get(i).getValue();
                            }
                        } else {
                            deptIdFilter = new String[0];
                        }
                    } else {
                        deptIdFilter = new String[1];
                        deptIdFilter[0] = filterResult3.get(0).getValue();
                    }
                } else{
                    deptIdFilter = new String[0];
                }


                // Shows the spinner right away, since refreshList only sends the request;
                // showQuickChoices or onFail hides it again.
                mSwipeRefreshLayout.setRefreshing(true);
                refreshList();
            }

            @Override
            public void onItemClicked() {
            }
        });
    }

    @Override
    public void initPresenter() {
        // The search presenter calls back into showQuickChoices, showDevices, showDeviceError and
        // onFail; the code master and dept presenters call back into showCodeMasterDetail and
        // showDept.
        devicePresenter = new SearchPresenterImpl(this, this, new SearchModelImpl());
        codeMasterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        deptPresenter = new DeptPresenter(this, this, new DeptRequest());
        deviceDetailPresenter = new DeviceDetailApi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.access_list);
        mIibTitleRight.setVisibility(View.VISIBLE);
        mIibTitleRight.setBackgroundResource(R.drawable.icon_search);

        mIibTitleRight2.setVisibility(View.VISIBLE);
        mIibTitleRight2.setBackgroundResource(R.drawable.icon_scan);
    }

    public final void loadDeviceTypeCodes() {
        currentRequestType = "CODE_MASTER_DEVICE_TYPE";
        HashMap<String, String> params = RequestParamFactory.getInstance().getDeviceTypeParams();
        codeMasterPresenter.requestCodeMaster(params);
    }

    public final void loadDeviceStatusCodes() {
        currentRequestType = "CODE_MASTER_DEVICE_STATUS";
        HashMap<String, String> params = RequestParamFactory.getInstance().getDeviceStatusParams();
        codeMasterPresenter.requestCodeMaster(params);
    }

    public final void loadDeptTree() {
        HashMap<String, String> params = RequestParamFactory.getInstance().getDeptParams();
        deptPresenter.requestDept(params);
    }

    public final void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        deviceAdapter = new ChooseDeviceAdapter(this);
        mRecyclerView.setAdapter(deviceAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        deviceAdapter.setOnItemClickListener(ChooseDeviceActivity2.this);
        deviceAdapter.setDeviceClickListener(ChooseDeviceActivity2.this);

        // The span count is read from wbStatusList at this moment, so the list must already be
        // filled; the all entry alone gives a count of one.
        rvWbType.setLayoutManager(new GridLayoutManager(this, wbStatusList.size()));
        wbTypeAdapter = new WbTypeAdapter(this);
        rvWbType.setAdapter(wbTypeAdapter);
        wbTypeAdapter.setList(wbStatusList);
        wbTypeAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection: the tapped tab is marked and every other tab is cleared, then
                // the whole grid is redrawn.
                for(int i=0;i<wbStatusList.size();i++){
                    WbStatusInfoBean morningTimeBean = wbStatusList.get(i);
                    if(i==position){
                        morningTimeBean.setSelect(true);
                    }else{
                        morningTimeBean.setSelect(false);
                    }
                }
                wbTypeAdapter.notifyDataSetChanged();

                // Position 0 is the all tab and clears the wb type filter; any other position
                // sends that tab's value, e.g. position 2 sends the value of the second configured
                // wb type.
                wbTypeFilter = position==0?"":wbStatusList.get(position).getValue();
                mSwipeRefreshLayout.setRefreshing(true);
                refreshList();
            }
        });
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.ib_title_right2})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps so one double tap cannot open two search screens or start the
        // scanner twice.
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ib_title_right2:
                // Only in QuickOrder mode does this button scan; the break sits inside the if, so
                // in other modes control falls into the back case.
                if (!TextUtils.isEmpty(dataFrom) && dataFrom.equals("QuickOrder")){
                    requestCameraPermission();
                    break;
                }
                // otherwise behaves like the back button
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                Intent i = new Intent(this, ChooseDeviceSearchActivity.class);
                // The extras are forwarded only when both are present, matching how
                // requestDeviceList sends them.
                if(!TextUtils.isEmpty(dataFrom) && !TextUtils.isEmpty(inspectId)){
                    i.putExtra("DATAFROM", dataFrom);
                    i.putExtra("INSPECTID", inspectId);
                }

                // Request code 1 is checked in onActivityResult to take the device picked on the
                // search screen.
                startActivityForResult(i, 1);
                break;
            default:
                break;
        }
    }

    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // A pull-to-refresh reloads from page 1 through the same path as a filter change.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshList());
    }

    /**
     * Restarts paging at page 1 and sets refresh so showQuickChoices replaces the list instead of
     * appending. Load-more is switched off first, so a scroll to the bottom during the reload
     * cannot ask for page 2; showQuickChoices and onFail switch it back on.
     */
    public final void refreshList() {
        deviceAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        refresh = true;
        requestDeviceList();
    }

    public final void initLoadMore() {
        // Load more is triggered automatically near the list end; with
        // setEnableLoadMoreIfNotFullPage(false), a first page shorter than the screen does not
        // trigger it.
        deviceAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        deviceAdapter.getLoadMoreModule().setAutoLoadMore(true);
        deviceAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void loadNextPage() {
        refresh = false;
        // Advances to the next page before the request; refresh is false so the reply is appended
        // rather than replacing the list.
        page++;
        requestDeviceList();
    }

    public final void requestDeviceList() {
        QuickSearchRequestBean searchRequestBean = new QuickSearchRequestBean();
        QuickSearchRequestBean.QuickSearchSearchInfo searchInfo = new QuickSearchRequestBean.QuickSearchSearchInfo();
        searchInfo.setSearchKey(searchKey);
        searchInfo.setDeviceType(deviceTypeFilter);
        searchInfo.setDeviceStatus(deviceStatusFilter);
        searchInfo.setDeptId(deptIdFilter);
        searchInfo.setWbType(wbTypeFilter);
        // Both extras are sent only together; if either is empty the request carries neither.
        if (!TextUtils.isEmpty(dataFrom) && !TextUtils.isEmpty(inspectId)){
            searchInfo.setDataFrom(dataFrom);
            searchInfo.setDataOrderId(inspectId);
        }
        // Each request asks for 20 rows. The end-of-paging check in showQuickChoices compares against the
        // same number.
        searchRequestBean.setSearchInfo(searchInfo);
        searchRequestBean.setSize(20);
        searchRequestBean.setPage(page);

        devicePresenter.searchDevice(searchRequestBean);
    }

    @Override
    public <T> void showQuickChoices(T result) {
        // Runs for both page 1 and later pages, so it stops the pull spinner and re-enables the
        // load more that refreshList disabled.
        mSwipeRefreshLayout.setRefreshing(false);
        deviceAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (result != null) {
            QuickChooseDeviceBean quickChooseDeviceBean = (QuickChooseDeviceBean) result;
            if (quickChooseDeviceBean.getDataList() != null) {
                // In refresh mode the reply replaces the list; when it is empty the list is
                // cleared, the empty view is shown, and the method returns without marking paging
                // complete or ended.
                if (refresh) {
                    if (quickChooseDeviceBean.getDataList() != null && quickChooseDeviceBean.getDataList().size() > 0) {
                        deviceAdapter.setList(quickChooseDeviceBean.getDataList());
                    } else {
                        deviceAdapter.setList((Collection) null);
                        deviceAdapter.setEmptyView(R.layout.layout_empty_view);
                        return;
                    }
                } else {
                    // Later pages are appended to the rows already shown.
                    deviceAdapter.addData(quickChooseDeviceBean.getDataList());
                }

                // A page with fewer than 20 rows is taken as the last: 20 rows call
                // loadMoreComplete so scrolling can fetch page 2, while 7 rows call loadMoreEnd
                // and stop paging.
                if (quickChooseDeviceBean.getDataList().size() < 20) {
                    deviceAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    deviceAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } else {
            // A null reply clears the list and shows the empty view the same way an empty first
            // page does.
            deviceAdapter.setList((Collection) null);
            deviceAdapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void showDevices(T result) {
        // Closes the dialog opened by queryDeviceById before handing the device on.
        LoadingDialog.dismissLoading();

        handleChosenDevice((DeviceDetailBean) result);
    }

    @Override
    public <T> void showDeviceError(T result) {
        // Closes the loading dialog and tells the user no device was found.
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(this, getString(R.string.toast_can_not_find_device));
    }

    @Override
    public <T> void onDeviceDetailSuccess(T result) {
        // Successful lookup from queryDeviceById; the found device goes down the same path as a
        // tapped row.
        LoadingDialog.dismissLoading();

        handleChosenDevice((DeviceDetailBean) result);
    }

    @Override
    public <T> void onDeviceDetailFailure(T result) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(this, getString(R.string.toast_can_not_find_device));
    }

    @Override
    public <T> void onFail(T result) {
        // Undoes the loading state the same way showQuickChoices does; loadMoreFail marks the load
        // more footer as failed. The server message is shown only when a result object is given.
        mSwipeRefreshLayout.setRefreshing(false);
        deviceAdapter.getLoadMoreModule().setEnableLoadMore(true);
        deviceAdapter.getLoadMoreModule().loadMoreFail();
        if (result != null) {
            BaseBean baseBean = (BaseBean) result;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    // 选择设备后的处理,目前是点击返回上一页,但有页面可能需要转跳
    public void handleChosenDevice(DeviceDetailBean bean) {
        // QuickOrder mode opens the quick order screen with the device and keeps this screen open;
        // a null bean in this mode does nothing.
        if (!TextUtils.isEmpty(dataFrom) && dataFrom.equals("QuickOrder")){
            if (bean != null) {
                if (StringUtils.isEmpty(bean.getWbType())){
                    ToastHelper.showTextToast(this, "");
                }else{
                    Intent intent = new Intent(this, QuickOrderActivity2.class);
                    intent.putExtra("TITLE", "\u5feb\u901f\u5de5\u5355");
                    // Both branches pass the device under the same extra key, whether to
                    // QuickOrderActivity2 or back to the caller.
                    intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE", bean);
                    startActivity(intent);
                }
            }
        }else{
            // Any other caller gets the device back as RESULT_OK and this screen closes.
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE", bean);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Drops rapid repeat taps so one device is not chosen twice, which would otherwise start
        // the next screen twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The row is read straight from the adapter's data, so the position must match what the
        // adapter currently holds.
        DeviceDetailBean deviceDetailBean = (DeviceDetailBean) adapter.getData().get(position);
        handleChosenDevice(deviceDetailBean);
    }

    @Override
    public <T> void showCodeMasterDetail(T result) {
        // The tag set by the last load call tells which list this reply holds.
        if ("CODE_MASTER_DEVICE_TYPE".equals(currentRequestType)) {
            deviceTypeList = (ArrayList<CodeMasterDetailBean>) result;
            CodeMasterUtil.addAllOption(deviceTypeList);
            // Index 1 is the type group in filterGroups; the new list with the added all option
            // replaces what the filter view shows.
            sfv.updateGroup(deviceTypeList, 1);

            // 继续请求设备状态
            loadDeviceStatusCodes();
        } else if ("CODE_MASTER_DEVICE_STATUS".equals(currentRequestType)) {
            deviceStatusList = (ArrayList<CodeMasterDetailBean>) result;
            CodeMasterUtil.addAllOption(deviceStatusList);
            // Index 0 is the status group; this is the end of the chained code master loads.
            sfv.updateGroup(deviceStatusList, 0);
        }
    }

    @Override
    public <T> void showDept(T result) {
        // Converts the department tree into the filter view's item type, one top-level item per
        // department.
        ArrayList<DeptBean> deptBeans = (ArrayList<DeptBean>) result;
        for (DeptBean deptBean : deptBeans) {
            ArrayList<CodeMasterDetailBean.Children> secondList = new ArrayList<>();
            CodeMasterDetailBean deptItem = new CodeMasterDetailBean();
            deptItem.setValue(deptBean.getValue());
            deptItem.setLabel(deptBean.getLabel());
            deptItem.setShow(deptBean.getShow());

            // Copies up to three levels (department, child, grandchild); any deeper children are
            // not carried over.
            if(deptBean.getChildren() != null){
                for (DeptBean secondDeptBean : deptBean.getChildren()) {
                    ArrayList<CodeMasterDetailBean.Children> thirdList = new ArrayList<>();
                    CodeMasterDetailBean.Children secondItem = new CodeMasterDetailBean.Children();
                    secondItem.setValue(secondDeptBean.getValue());
                    secondItem.setLabel(secondDeptBean.getLabel());
                    secondItem.setShow(secondDeptBean.getShow());
                    // Second-level departments with no children still get an empty child list
                    // rather than null.
                    if(secondDeptBean.getChildren() != null){
                        for (DeptBean thirdDeptBean : secondDeptBean.getChildren()) {
                            CodeMasterDetailBean.Children thirdItem = new CodeMasterDetailBean.Children();
                            thirdItem.setValue(thirdDeptBean.getValue());
                            thirdItem.setLabel(thirdDeptBean.getLabel());
                            thirdItem.setShow(thirdDeptBean.getShow());
                            thirdList.add(thirdItem);
                        }
                    }
                    secondItem.setChildren(thirdList);
                    secondList.add(secondItem);
                }
            }
            deptItem.setChildren(secondList);
            deptList.add(deptItem);
        }
        // 添加一个默认选项
        CodeMasterUtil.addAllOption(deptList);
        sfv.updateGroup(deptList, 2);
    }

    /**
     * 选择设备完成后返回结果,此时关闭当前页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the search screen; only an OK result that carries a device is acted on.
        if (resultCode == RESULT_OK && requestCode == 1) { // 返回
            if (data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE") != null) {
                DeviceDetailBean chosenDevice = (DeviceDetailBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
                // Mirrors handleChosenDevice: QuickOrder mode opens the quick order screen,
                // otherwise the device is passed back to this screen's caller.
                if (!TextUtils.isEmpty(dataFrom) && dataFrom.equals("QuickOrder")){
                    handleChosenDevice(chosenDevice);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE", chosenDevice);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }else if (resultCode == RESULT_OK && requestCode == 1001) {//扫描结果返回
            // Request 1001 is the scanner started in openScanner; the scanned text comes under
            // ResultQRCode.
            Bundle bundle = data.getExtras();
            if (bundle.getString("ResultQRCode") != null) {
                String code = bundle.getString("ResultQRCode");
                String deviceId = code;
                String scanCode = code;
                try {
                    // A code holding a JSON device object is read for its device id; any exception
                    // inside the try leaves deviceId as the raw scanned text, so a plain id also
                    // works.
                    DeviceDetailBean code1 = JSON.parseObject(code, DeviceDetailBean.class);
                    deviceId = code1.getDeviceId();
                    scanCode = code1.getWbType();
                } catch (Exception e) {

                }
                // The scanned id is always looked up on the server rather than used as a device
                // object directly.
                queryDeviceById(deviceId);
            }
        }
    }

    public void queryDeviceById(String deviceId) {
        // Shows the loading dialog; both the success and failure callbacks close it.
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put(Keys.deviceIdKey, deviceId);
        deviceDetailPresenter.getDeviceDetail(this, params, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        // The adapter must exist before swipe refresh and load more are set up, since both reach
        // into deviceAdapter.
        initRecyclerViews();
        initSwipeRefresh();
        initLoadMore();
        // Starts the type → status chain; the department request runs alongside because it uses
        // its own presenter and callback.
        loadDeviceTypeCodes();
        loadDeptTree();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, including after the search screen or scanner, reloads the
        // list from page 1 with the current filters.
        mSwipeRefreshLayout.setRefreshing(true);
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void requestCameraPermission(){
        // The scanner opens only in onGranted; onNotGranted only shows a camera permission toast.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback(){
            @Override
            public void onGranted() {
                openScanner();
            }

            @Override
            public void onDeniedForever(String... deniedPermissions) {
            }

            @Override
            public void onDenied(String... deniedPermissions) {

            }

            @Override
            public void onNotGranted(String... requestPermissions) {
                ToastHelper.showTextToast(ChooseDeviceActivity2.this, getString(R.string.permisson_camera));

            }
        });
    }

    public final void openScanner() {
        Intent scannerIntent = new Intent(this, CaptureActivity.class);
        // Request code 1001 routes the scan result into the QR branch of onActivityResult.
        startActivityForResult(scannerIntent, 1001);
    }
}
