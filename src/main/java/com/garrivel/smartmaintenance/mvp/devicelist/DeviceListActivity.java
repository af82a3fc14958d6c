/*
 * Shows a paged, filterable list of devices for one maintenance type and opens a device's detail
 * from a tapped row or a scanned QR code. Three inputs feed the request state: a horizontal row of
 * status tabs, a SearchFilterView with a device-type group and a department group, and the search
 * text. That state lives in fields that requestDeviceList packs into a DeviceListRequestBean for
 * the list presenter. refreshList resets to page 1 and loadNextPage advances the page.
 * showDeviceList uses the refreshing flag to decide whether to replace or append rows. The type
 * and department presenters answer through showCodeMasterDetail and showDept, which fill groups 0
 * and 1 of the filter view.
 */
package com.garrivel.smartmaintenance.mvp.devicelist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DeviceListAdapter;
import com.garrivel.smartmaintenance.adapter.StatusTabAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.DeptBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.DeviceListBean;
import com.garrivel.smartmaintenance.bean.DeviceListRequestBean;
import com.garrivel.smartmaintenance.bean.SearchInfoBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.devicedetail.DeviceDetailActivity;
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
import devicelist.DeviceListListener;
import devicelist.DeviceListModel;
import devicelist.DeviceListPresenter;
import devicelist.DeviceListView;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class DeviceListActivity extends BaseActivity implements DeviceListView, OnItemClickListener,
        CodeMasterView,DeptView{

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.ib_title_right2)
    public ImageButton mIbTitleRight2;
    @BindView(R.id.rv_device_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_device_status)
    public RecyclerView rvDeviceStatus;
    @BindView(R.id.sfv)
    public SearchFilterView sfv;
    /**
     * Status tabs in display order. The tab adapter and the tab click handler both index into this
     * same list.
     */
    public ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
    public DeviceListListener devicePresenter;
    public CodeMasterPresenter deviceTypePresenter;
    public DeptTrigger deptPresenter;
    public DeviceListAdapter deviceAdapter;
    public StatusTabAdapter statusTabAdapter;
    public ArrayList<CodeMasterDetailBean> deviceTypeList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> deptList = new ArrayList<>();
    /**
     * Device type filter ids. They stay null until the filter first reports a selection, and an
     * empty array means no type filter.
     */
    public String[] deviceTypeIds;
    public String[] deptIds;
    /**
     * Index 0 holds device types and index 1 holds departments. filterTitles is parallel, and
     * showCodeMasterDetail and showDept update the groups by these indexes.
     */
    public List<List<CodeMasterDetailBean>> filterLists = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    public String searchKey = "";

    /**
     * Page number sent with each request. It starts at 1 and is reset to 1 by refreshList.
     */
    public int page = 1;
    public String maintenanceTypeTxt;
    public String wbType;

    /**
     * True while the pending response belongs to page 1. showDeviceList reads it to replace the
     * list rather than append to it.
     */
    public boolean refreshing = false;
    public String deviceStatus="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void initData() {
        //获取 INTENT_KEY_MAINTENANCE_TYPE_TXT
        maintenanceTypeTxt = getIntent().getStringExtra("INTENT_KEY_MAINTENANCE_TYPE_TXT");
        // Every entry whose name contains the passed text overwrites wbType, so the last match
        // wins. With no match, wbType stays null.
        for(WbTypeInfo wbTypeNameInfo:Keys.wbTypes){
            if(wbTypeNameInfo.getTypeName().contains(maintenanceTypeTxt)){
                wbType = wbTypeNameInfo.getWbType();
            }
        }
        updateTitleBar();
        // The first tab carries an empty status value and starts selected. The other tabs carry
        // fixed status codes and start unselected.
        WbStatusInfoBean statusBeanAll = new WbStatusInfoBean("全部"+maintenanceTypeTxt,"",true,true);
        statusList.add(statusBeanAll);
        WbStatusInfoBean statusBeanNatural = new WbStatusInfoBean("正常","1",true,false);
        statusList.add(statusBeanNatural);
        WbStatusInfoBean statusBeanException = new WbStatusInfoBean("故障中","3",true,false);
        statusList.add(statusBeanException);
        WbStatusInfoBean statusBeanBreakdown = new WbStatusInfoBean("闲置中","6",true,false);
        statusList.add(statusBeanBreakdown);
        WbStatusInfoBean statusBeanScrapped = new WbStatusInfoBean("已报废","7",true,false);
        statusList.add(statusBeanScrapped);
        WbStatusInfoBean statusBeanDeviceCheck = new WbStatusInfoBean("待点检","4",true,false);
        statusList.add(statusBeanDeviceCheck);
        WbStatusInfoBean statusBeanMaintain = new WbStatusInfoBean("待保养","5",true,false);
        statusList.add(statusBeanMaintain);


        // deviceTypeList is added before deptList, and this order fixes the group indexes 0 and 1
        // used by updateGroup.
        filterLists.add(deviceTypeList);
        filterLists.add(deptList);

        filterTitles.add(getResources().getString(R.string.device_type));
        filterTitles.add(getResources().getString(R.string.device_detail_use_department));

        // These list objects are handed to the view before loading; showCodeMasterDetail later
        // replaces deviceTypeList with a new list, so only the index-based updateGroup keeps the
        // view in sync.
        sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> singleSelectList,
                                           List<CodeMasterDetailBean> oneOptionList,
                                           List<CodeMasterDetailBean> multiSelectList,
                                           List<CodeMasterDetailBean> twoOptionList) {
                //设备类型
                if (singleSelectList!=null && singleSelectList.size()>0) {
                    // If the first selected item is one of the four "all" keys, the items after it
                    // become the ids. Otherwise only the first item's value is sent. For example,
                    // [ALL, A, B] gives {"A","B"}, [ALL] gives an empty array and [A, B] gives
                    // {"A"}.
                    if (Keys.tempAll1Key.equals(singleSelectList.get(0).getValue())||
                            Keys.tempAll2Key.equals(singleSelectList.get(0).getValue())||
                            Keys.tempAll3Key.equals(singleSelectList.get(0).getValue())||
                            Keys.tempAll4Key.equals(singleSelectList.get(0).getValue())) {
                        if (singleSelectList.size()>1) {
                            deviceTypeIds = new String[singleSelectList.size() - 1];
                            for (int i = 1; i < singleSelectList.size(); i++) {
                                deviceTypeIds[i - 1] = singleSelectList.get(i).getValue();
                            }
                        }else{
                            deviceTypeIds = new String[]{};
                        }
                    } else {
                        deviceTypeIds = new String[]{singleSelectList.get(0).getValue()};
                    }
                } else {
                    deviceTypeIds = new String[]{};
                }
                //使用部门
                if (oneOptionList!=null && oneOptionList.size()>0) {
                    // Same rule as for device types, applied to the department selection.
                    if (Keys.tempAll1Key.equals(oneOptionList.get(0).getValue())||
                            Keys.tempAll2Key.equals(oneOptionList.get(0).getValue())||
                            Keys.tempAll3Key.equals(oneOptionList.get(0).getValue())||
                            Keys.tempAll4Key.equals(oneOptionList.get(0).getValue())) {
                        if (oneOptionList.size()>1) {
                            deptIds = new String[oneOptionList.size() - 1];
                            for (int i = 1; i < oneOptionList.size(); i++) {
                                deptIds[i - 1] = oneOptionList.get(i).getValue();
                            }
                        }else {
                            deptIds = new String[]{};
                        }
                    } else {
                        deptIds = new String[]{oneOptionList.get(0).getValue()};
                    }
                } else {
                    deptIds = new String[]{};
                }
                // Any filter change reloads from page 1.
                refreshList();
            }

            @Override
            public void onItemClicked() {

            }
        });

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initPresenters() {
        // Each presenter receives this activity twice along with its own request model. The list,
        // type and department results come back through the view callbacks on this class.
        devicePresenter = new DeviceListPresenter(this, this, new DeviceListModel());
        deviceTypePresenter = new CodeMasterPresenter(this,this,new CodeMasterDetailRequest());
        deptPresenter = new DeptPresenter(this,this,new DeptRequest());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from request code 2 (the detail screen opened by openDeviceDetail) and from
        // request code 1 both reload the list from page 1.
        if (resultCode == RESULT_OK && requestCode == 2) {
            refreshList();
        } else if (resultCode == RESULT_OK && requestCode == 1) {
            refreshList();
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            String deviceId;
            String wbType;
            //处理扫描结果
            if (null != data.getExtras().getString("ResultQRCode")) {
                String res = data.getExtras().getString("ResultQRCode");
                try {
                    // The QR text is parsed as JSON into a DeviceDetailBean. A parse failure or
                    // any other exception in this block ends in the invalid-code toast.
                    DeviceDetailBean deviecDetailBean = JSON.parseObject(res,DeviceDetailBean.class);
                    deviceId = deviecDetailBean.getDeviceId();
                    wbType = deviecDetailBean.getWbType();
                    boolean permission =false;
                    // A scanned device opens only if its wbType equals one of the types in
                    // Keys.wbTypes. The local wbType here shadows the field, so the scanned type,
                    // not the list's type, is passed on.
                    for(WbTypeInfo wbTypePermission:Keys.wbTypes){
                        if(wbTypePermission.getWbType().equals(wbType)){
                            permission=true;
                            break;
                        }
                    }
                    if(permission){
                        openDeviceDetail(deviceId, wbType);
                    }else{
                        ToastHelper.showTextToast(this,"无查看此设备的权限");
                    }
                }catch (Exception e){
                    ToastHelper.showTextToast(this,"二维码无效");
                }
            }else{
                ToastHelper.showTextToast(this,"二维码无效");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);
        // The adapter is created here and must exist before setupLoadMore and setupSwipeRefresh.
        // setupLoadMore dereferences it.
        initRecyclerView();
        setupSwipeRefresh();
        setupLoadMore();

        // Type and department loads run once per creation. Their results arrive later in
        // showCodeMasterDetail and showDept.
        loadDeviceTypes();
        loadDepartments();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown before the request because refreshList does not show it itself.
        // showDeviceList or onFail hides it again.
        mSwipeRefreshLayout.setRefreshing(true);
        // Every resume reloads page 1, including the first one after onCreate.
        refreshList();
    }

    @Override
    public <T> void showCodeMasterDetail(T deviceTypeBeans) {
        // The result replaces the field with the presenter's list, which then gets the "all"
        // option added. Group 0 of the filter view is then pointed at that new list.
        deviceTypeList = (ArrayList<CodeMasterDetailBean>)deviceTypeBeans;
        CodeMasterUtil.addAllOption(deviceTypeList);
        sfv.updateGroup(deviceTypeList,0);
    }

    @Override
    public <T> void showDept(T deptBeans) {
        ArrayList<DeptBean> beanList = (ArrayList<DeptBean>) deptBeans;
        // Converts the department tree into CodeMasterDetailBean nodes, copying value, label and
        // show at each level. Only three levels are kept: roots, their children and grandchildren.
        // A null child list becomes an empty one.
        for (DeptBean deptBean:beanList){
            ArrayList<CodeMasterDetailBean.Children> children2s = new ArrayList<>();

            CodeMasterDetailBean deptDetailBean = new CodeMasterDetailBean();
            deptDetailBean.setValue(deptBean.getValue());
            deptDetailBean.setLabel(deptBean.getLabel());
            deptDetailBean.setShow(deptBean.getShow());

            List<DeptBean> children = deptBean.getChildren();
            if(children!=null){
                for(DeptBean child:children){

                    ArrayList<CodeMasterDetailBean.Children> children3s = new ArrayList<>();

                    CodeMasterDetailBean.Children deptDetailBean2 = new CodeMasterDetailBean.Children();
                    deptDetailBean2.setValue(child.getValue());
                    deptDetailBean2.setLabel(child.getLabel());
                    deptDetailBean2.setShow(child.getShow());

                    List<DeptBean> children2 = child.getChildren();
                    if(children2!=null){
                        for(DeptBean child2:children2){
                            CodeMasterDetailBean.Children deptDetailBean3 = new CodeMasterDetailBean.Children();
                            deptDetailBean3.setValue(child2.getValue());
                            deptDetailBean3.setLabel(child2.getLabel());
                            deptDetailBean3.setShow(child2.getShow());
                            children3s.add(deptDetailBean3);
                        }
                    }
                    deptDetailBean2.setChildren(children3s);
                    children2s.add(deptDetailBean2);
                }
            }
            deptDetailBean.setChildren(children2s);
            // Entries are appended to the existing deptList, the same object held at index 1 of
            // filterLists, rather than to a new list.
            deptList.add(deptDetailBean);
        }
        CodeMasterUtil.addAllOption(deptList);
        sfv.updateGroup(deptList,1);
    }

    @Override
    public <T> void onFail(T msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Load-more is re-enabled and marked failed so the adapter's footer can retry the page. A
        // non-null msg is expected to be a BaseBean whose message is shown.
        deviceAdapter.getLoadMoreModule().setEnableLoadMore(true);
        deviceAdapter.getLoadMoreModule().loadMoreFail();
        if (msg!=null) {
            BaseBean baseBean = (BaseBean) msg;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right,R.id.ib_title_right2})
    public void onViewClicked(View view) {
        // Clicks that ClickFilter treats as too fast after the previous one are ignored.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // The search screen receives the same maintenance type text that this screen was
                // opened with.
                Intent intent = new Intent(this, DeviceListSearchActivity.class);
                intent.putExtra("INTENT_KEY_MAINTENANCE_TYPE_TXT", maintenanceTypeTxt);
                startActivity(intent);
                break;
            case R.id.ib_title_right2:
                // The scanner opens only after the camera permission is granted.
                requestCameraPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The tapped row's device id is combined with this list's wbType field, not a type read
        // from the row.
        DeviceDetailBean deviceDetailBean = (DeviceDetailBean) adapter.getData().get(position);
        openDeviceDetail(deviceDetailBean.getDeviceId(), wbType);
    }


    @Override
    public void updateTitleBar() {
        // The title is the string resource formatted with the maintenance type text taken from the
        // intent.
        mTvTitle.setText(String.format(getString(R.string.device_list_title_splice), maintenanceTypeTxt));
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
        mIbTitleRight2.setVisibility(View.VISIBLE);
        mIbTitleRight2.setBackgroundResource(R.drawable.icon_scan);
    }


    public final void requestCameraPermission() {

        // Only a grant opens the scanner. A never-ask-again answer shows a toast, while a denial
        // or a rationale request does nothing.
        PermissionManager.getInstance().requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openScannerActivity();
                    }

                    @Override
                    public void onDenied(String... permissions) {

                    }

                    @Override
                    public void onNeverAskAgain(String... permissions) {
                        ToastHelper.showTextToast(DeviceListActivity.this, getString(R.string.permisson_camera));
                    }

                    @Override
                    public void onRationale(String... permissions) {

                    }
                }
        );

    }

    /**
     * 设备类型
     */
    public final void loadDeviceTypes(){
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsX();
        deviceTypePresenter.loadCodeMaster(params);
    }
    /**
     * 部门数据
     */
    public final void loadDepartments(){
        HashMap<String, String> params = RequestParamFactory.getInstance().plainParams();
        deptPresenter.loadDept(params);
    }

    /**
     * Sets up both lists. The device list is vertical with a row spacing decoration, and the
     * status tabs are a horizontal row backed by statusList.
     */
    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        deviceAdapter = new DeviceListAdapter(this,maintenanceTypeTxt);
        mRecyclerView.setAdapter(deviceAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        deviceAdapter.setOnItemClickListener(this);

        LinearLayoutManager statusManager = new LinearLayoutManager(this);
        statusManager.setOrientation(RecyclerView.HORIZONTAL);
        rvDeviceStatus.setLayoutManager(statusManager);
        this.statusTabAdapter = new StatusTabAdapter(this);
        rvDeviceStatus.setAdapter(statusTabAdapter);
        this.statusTabAdapter.setList(statusList);
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Exactly one tab ends up selected, the tapped one.
                for(int i=0;i<statusList.size();i++){
                    WbStatusInfoBean statusInfoBean = statusList.get(i);
                    if(i==position){
                        statusInfoBean.setSelect(true);
                    }else{
                        statusInfoBean.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();
                // The first tab clears the status filter. Any other tab sends its own value, for
                // example position 2 sends "3".
                deviceStatus = position==0?"":statusList.get(position).getValue();
                refreshList();
            }
        });
        this.statusTabAdapter.setList(statusList);
    }

    public final void setupLoadMore() {
        // When the user reaches the end of the list, the adapter calls loadNextPage on its own. It
        // does not when the shown rows don't fill the screen.
        deviceAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        deviceAdapter.getLoadMoreModule().setAutoLoadMore(true);
        deviceAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshList);
    }

    public final void refreshList() {
        // Load-more is turned off for the whole refresh so that a next-page request cannot run
        // until showDeviceList or onFail turns it back on.
        deviceAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        refreshing = true;
        requestDeviceList();
    }

    public final void loadNextPage() {
        // No guard here; the page is decremented nowhere, so after a failed load the retry asks
        // for the following page.
        page++;
        refreshing = false;
        requestDeviceList();
    }

    public final void requestDeviceList() {
        DeviceListRequestBean deviceListRequestBean = new DeviceListRequestBean();
        deviceListRequestBean.setPage(page);
        // Page size 20 must match the 20 that showDeviceList compares against to detect the last
        // page.
        deviceListRequestBean.setSize(20);
        deviceListRequestBean.setSearchKey(searchKey);

        SearchInfoBean searchInfo = new SearchInfoBean();
        searchInfo.setSearchKey(searchKey);
        searchInfo.setWbType(wbType);
        searchInfo.setDeviceStatus(deviceStatus);
        // These arrays may still be null if the filter has not reported a selection yet.
        searchInfo.setDeviceType(deviceTypeIds);
        searchInfo.setDeptId(deptIds);

        deviceListRequestBean.setSearchInfo(searchInfo);
        devicePresenter.loadDeviceList(deviceListRequestBean);
    }

    @Override
    public <T> void showDeviceList(T deviceList) {
        mSwipeRefreshLayout.setRefreshing(false);
        deviceAdapter.getLoadMoreModule().setEnableLoadMore(true);

        if(deviceList!=null) {
            DeviceListBean deviceListBean = (DeviceListBean) deviceList;

            // A refresh replaces the rows, while a next-page response is appended.
            if (refreshing) {
                // An empty first page clears the list and shows the empty layout. It returns
                // before any load-more end or complete call.
                if (deviceListBean.getDataList() == null || deviceListBean.getDataList().size() <= 0) {
                    deviceAdapter.setList((Collection<DeviceDetailBean>) null);
                    deviceAdapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                }
                //第一页数据
                deviceAdapter.setList(deviceListBean.getDataList());
            } else {
                //非第一页数据
                deviceAdapter.addData(deviceListBean.getDataList());
            }
            // A page shorter than 20 rows ends paging. For example, 13 rows calls loadMoreEnd,
            // while exactly 20 rows calls loadMoreComplete and allows another page.
            if (deviceListBean.getDataList().size() < 20) {
                deviceAdapter.getLoadMoreModule().loadMoreEnd();
                if (page == 1) {
                }
            } else {
                deviceAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }else{
            // A null response clears the list and shows the empty layout, whichever page was
            // requested.
            deviceAdapter.setList((Collection<DeviceDetailBean>) null);
            deviceAdapter.setEmptyView(R.layout.layout_empty_view);
        }

    }

    public final void openDeviceDetail(String deviceId, String maintenanceType) {
        Intent intent = new Intent(this, DeviceDetailActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_MAINTENANCE_TYPE", maintenanceType);
        // Request code 2 makes onActivityResult reload the list when the detail screen returns
        // RESULT_OK.
        startActivityForResult(intent, 2);
    }

    public final void openScannerActivity() {
        Intent intent = new Intent(this,
                CaptureActivity.class);
        // Request code 3 routes the scanner's result to the QR handling in onActivityResult.
        startActivityForResult(intent, 3);
    }
}
