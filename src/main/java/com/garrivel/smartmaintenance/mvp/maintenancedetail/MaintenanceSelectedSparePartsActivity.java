/*
 * Lets the user pick spare parts and quantities for a maintenance job from a paged, filterable
 * server list, and hands the chosen list back to the screen that opened it. The caller's
 * selection, pause reasons, maintenance id, update time and device id arrive as intent extras.
 * Filter options are fetched at creation, and each filter change or pull-to-refresh reloads page
 * one while scrolling appends pages of 20. Quantities are kept on the loaded items in allParts,
 * and selectedParts holds the chosen parts; syncAmounts, collectSelected and the onActivityResult
 * branches keep the two in step, matching parts on spare part id plus warehouse id. Submitting
 * returns the selection, or on a stock shortage either closes the screen or offers to pause the
 * maintenance through a reason dialog and a status request.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.SparePartAddInoutStockAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.MaintenanceResponseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.request.MaintenanceSparePartListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.sparepartinout.SelectedSparePartListActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.SparePartsDetailActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.errorlist.MaintenancePauseReasonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.dialog.DialogHelper;
import app.dialog.DialogUtils;
import app.presenter.CodeMasterDetailRequester;
import app.presenter.MaintenanceResponseApi;
import app.presenter.MaintenanceSparePartListApi;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 维修详情备件列表
 */
public class MaintenanceSelectedSparePartsActivity extends BaseActivity implements OnItemClickListener
        , CodeMasterDetailRequester.WarehouseCallback, CodeMasterView, MaintenanceSparePartListApi.MaintenanceSparePartListCallback
        , MaintenanceResponseApi.MaintenanceResponseCallback {
    @BindView(R.id.ib_title_left)
    ImageButton mIbTitleLeft;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ib_title_right)
    ImageButton mIbTitleRight;

    @BindView(R.id.ib_title_right2)
    ImageButton mIbTitleRight2;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sfv)
    SearchFilterView sfv;

    @BindView(R.id.btn_selected_parts)
    Button btnSelectedParts;

    /**
     * Spare type values sent with each list request, assigned from the first filter group whenever
     * the filter selection changes.
     */
    private String [] spareTypes;

    /**
     * Empty string means no management type filter is sent.
     */
    private String manageType = "";

    /**
     * Option lists shown by the filter view; the same list objects are placed into filterGroups in
     * initData.
     */
    private ArrayList<CodeMasterDetailBean> spareTypeOptions = new ArrayList<>();
    private ArrayList<CodeMasterDetailBean> manageTypeOptions = new ArrayList<>();

    /**
     * warehouseOptions is reassigned when warehouses arrive; relationOptions gets exactly two
     * fixed entries in initData.
     */
    private ArrayList<CodeMasterDetailBean> warehouseOptions = new ArrayList<>();
    private ArrayList<CodeMasterDetailBean> relationOptions = new ArrayList<>();

    /**
     * Parts the user has chosen, with their counts; it can hold parts that are not in the loaded
     * page, because it is seeded from the caller and replaced by sub-screen results.
     */
    private ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> selectedParts = new ArrayList<>();

    /**
     * Loaded list items, also handed to the adapter at construction; the quantity loops here write
     * counts onto these items and then notify the adapter.
     */
    private ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> allParts = new ArrayList<>();
    //维修暂停原因列表
    private ArrayList<MaintenanceHandleStatusBean> pauseReasons = new ArrayList<>();

    /**
     * Parallel lists: the title at index i labels the option group at index i.
     */
    private List<List<CodeMasterDetailBean>> filterGroups = new ArrayList<>();
    private List<String> filterTitles = new ArrayList<>();

    /**
     * Page numbers start at 1; isRefresh tells the list callback whether to replace the shown
     * items or append to them.
     */
    private int page = 1;
    private boolean isRefresh = false;
    /**
     * Never changed in this class, so the name filter is always sent empty from here.
     */
    private String sparePartsName = "";

    private SparePartAddInoutStockAdapter adapter;

    private CodeMasterPresenter presenter;
    private CodeMasterDetailRequester codeMasterRequester;
    MaintenanceSparePartListApi sparePartListApi;

    MaintenanceResponseApi maintenanceResponseApi;
    /**
     * Passed to the adapter when it is built.
     */
    private String inoutType = "out";
    /**
     * Marks which code master answer the shared presenter is expected to deliver next; see
     * showCodeMasterDetail.
     */
    private String pendingFilterType = "SPARE_TYPE_TYPE";
    /**
     * Empty string means no warehouse filter.
     */
    private String warehouseId = "";

    private String deviceId;

    private String maintenanceId;

    /**
     * Sent with the pause status request; onSuccess returns the new value to the caller.
     */
    private String sysUpdateTime;

    /**
     * True only when the relation filter has an option other than the all option selected.
     */
    private boolean linkStatus = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_selected_spare_parts;
    }

    @Override
    public void initPresenter() {
        // Two separate requesters load filter options: the presenter serves spare types and
        // management types through showCodeMasterDetail, and codeMasterRequester serves warehouses
        // through onSuccess26.
        sparePartListApi = new MaintenanceSparePartListApi();
        maintenanceResponseApi = new MaintenanceResponseApi();
        presenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        codeMasterRequester = new CodeMasterDetailRequester();
    }


    @Override
    public void initView() {

        // Shows the size of selectedParts as it stands; initData calls this again after reading
        // the extras.
        updateSelectedCount();
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // Each extra is optional; an absent one leaves the field at its default, such as an empty
        // list or a null id.
        if (null != intent.getSerializableExtra("SELECTED_SPARE_PART")) {

            selectedParts = (ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) intent.getSerializableExtra("SELECTED_SPARE_PART");

        }

        if (null != intent.getSerializableExtra("MAINTENANCE_PAUSE")) {

            pauseReasons = (ArrayList<MaintenanceHandleStatusBean>) intent.getSerializableExtra("MAINTENANCE_PAUSE");

        }
        if (null != intent.getStringExtra("MAINTENANCE_ID")) {

            maintenanceId = intent.getStringExtra("MAINTENANCE_ID");

        }

        if (null != intent.getStringExtra("SYS_UPDATE_TIME")) {

            sysUpdateTime = intent.getStringExtra("SYS_UPDATE_TIME");
        }

        // Read without a null check, so a missing extra sends a null device id with list requests.
        deviceId = intent.getStringExtra("DEVICE_ID");

        updateSelectedCount();

        // The first option carries the all key and the second carries "true"; onSelectionChanged
        // turns these into linkStatus.
        CodeMasterDetailBean codeMasterDetailBeanEntity1 = new CodeMasterDetailBean();
        codeMasterDetailBeanEntity1.setLabel("全部备件");
        codeMasterDetailBeanEntity1.setValue(Keys.tempAll1Key);
        relationOptions.add(codeMasterDetailBeanEntity1);

        CodeMasterDetailBean codeMasterDetailBeanEntity2 = new CodeMasterDetailBean();
        codeMasterDetailBeanEntity2.setLabel("关联备件");
        codeMasterDetailBeanEntity2.setValue("true");
        relationOptions.add(codeMasterDetailBeanEntity2);

        // The order here fixes the group indexes: 0 spare type, 1 management type, 2 warehouse, 3
        // relation; updateGroup and data1 to data4 rely on it.
        filterGroups.add(spareTypeOptions);
        filterGroups.add(manageTypeOptions);
        filterGroups.add(warehouseOptions);
        filterGroups.add(relationOptions);

        filterTitles.add(getResources().getString(R.string.add_parts_type));
        filterTitles.add(getResources().getString(R.string.manage_type));
        filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
        filterTitles.add(getResources().getString(R.string.spare_parts_relation));

        sfv.setData(filterGroups, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
                return;
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> data1, List<CodeMasterDetailBean> data2, List<CodeMasterDetailBean> data3, List<CodeMasterDetailBean> data4) {

                // When the first selected value is one of the all keys, the remaining values
                // become the type list; otherwise only the first value is used. Example: [allKey,
                // A, B] gives {A, B}, [allKey] gives an empty array, and [A, B] gives {A}.
                if (null != data1 && data1.size() > 0) {
                    if (Keys.tempAll1Key.equals(data1.get(0).getValue()) || Keys.tempAll2Key.equals(data1.get(0).getValue())
                            || Keys.tempAll3Key.equals(data1.get(0).getValue()) || Keys.tempAll4Key.equals(data1.get(0).getValue())) {
                        if (data1.size() > 1) {
                            spareTypes = new String[data1.size() - 1];
                        } else {
                            spareTypes = new String[0];
                        }
                        for (int i = 1; i < data1.size(); i++) {
                            spareTypes[i - 1] = data1.get(i).getValue();
                        }
                    } else {
                        spareTypes = new String[1];
                        spareTypes[0] = data1.get(0).getValue();
                    }
                } else {
                    spareTypes = new String[0];
                }


                // Only the first selected value counts; an all key or an empty selection clears
                // the filter.
                if (null != data2 && data2.size() > 0) {
                    if (!Keys.tempAll1Key.equals(data2.get(0).getValue()) && !Keys.tempAll2Key.equals(data2.get(0).getValue())
                            && !Keys.tempAll3Key.equals(data2.get(0).getValue()) && !Keys.tempAll4Key.equals(data2.get(0).getValue())) {

                        manageType = data2.get(0).getValue();
                    } else {
                        manageType = "";
                    }

                } else {
                    manageType = "";
                }

                if (null != data3 && data3.size() > 0) {

                    if (!Keys.tempAll1Key.equals(data3.get(0).getValue()) && !Keys.tempAll2Key.equals(data3.get(0).getValue())
                            && !Keys.tempAll3Key.equals(data3.get(0).getValue()) && !Keys.tempAll4Key.equals(data3.get(0).getValue())) {
                        warehouseId = data3.get(0).getValue();
                    } else {
                        warehouseId = "";
                    }
                } else {
                    warehouseId = "";
                }

                // Any non-all value selects linked parts only; with the fixed options this means
                // "true".
                if (null != data4 && data4.size() > 0) {
                    if (Keys.tempAll1Key.equals(data4.get(0).getValue()) || Keys.tempAll2Key.equals(data4.get(0).getValue())
                            || Keys.tempAll3Key.equals(data4.get(0).getValue()) || Keys.tempAll4Key.equals(data4.get(0).getValue())) {
                        linkStatus = false;
                    } else {
                        linkStatus = true;
                    }
                } else {
                    linkStatus = false;
                }

                // Every filter change restarts the list from page one with the new values.
                reload();

            }
        });


    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        bindActivity((Activity) this);
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        // Spare types and warehouses are requested at once through different requesters;
        // management types are requested only after spare types arrive.
        loadSpareTypes();
        loadWarehouses();

        // The spinner is cleared in the list success and failure callbacks.
        mSwipeRefreshLayout.setRefreshing(true);
        reload();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.select_parts_title);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    /**
     * Request codes used with onActivityResult: 1001 for the selected list screen, 1003 for
     * search, and 1002 from onItemClick. Back finishes with no result, and submit is handled by
     * onSubmit.
     */
    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.btn_submit, R.id.btn_selected_parts})
    public void onViewClicked(View view) {
        // 如果是快速点击取消接下来的操作
        if (ClickFilter.isFastClick()) {
            return;
        }

        Intent intent = null;
        int requestCode = 0;

        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                return;
            case R.id.ib_title_right:
                intent = new Intent(this, MaintenanceSelectedSparePartsSearchActivity.class);
                intent.putExtra("SELECTED_SPARE_PART", selectedParts);
                intent.putExtra("DEVICE_ID", deviceId);
                requestCode = 1003;
                break;


            case R.id.btn_selected_parts:

                intent = new Intent(this, SelectedSparePartListActivity.class);
                intent.putExtra("ACTIVITY_MAINTENANCE_SELECTED_PART", "ACTIVITY_MAINTENANCE_SELECTED_PART");
                intent.putExtra("SELECTED_SPARE_PARTS", selectedParts);
                requestCode = 1001;
                break;
            case R.id.btn_submit:

                onSubmit();
                return;
            default:
                return;

        }

        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> newSelectedParts;

        // Results 1001 and 1003 carry the full new selection. Every loaded item is reset to 0,
        // then counts are copied from matching returned parts. Example: loaded items P1 and P2,
        // returned list P2 with count 4, gives P1 0 and P2 4.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // 备件清单
            newSelectedParts = (List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) data.
                    getSerializableExtra("SELECTED_SPARE_PARTS");
            // 先重置数量
            for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo allPart : allParts) {
                allPart.setSpare_parts_cnt(0);
                for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : newSelectedParts) {
                    if (allPart.getSpare_parts_id().equals(part.getSpare_parts_id()) && allPart.getWarehouse_id().equals(part.getWarehouse_id())) {
                        allPart.setSpare_parts_cnt(part.getSpare_parts_cnt());
                    }
                }
            }

            adapter.notifyDataSetChanged();

            // 替换已选备件清单
            selectedParts.clear();
            // Replaced as a whole, so parts that are not loaded stay selected.
            selectedParts.addAll(newSelectedParts);


        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            // 单个备件变更
            String partsId = data.getStringExtra("partsID");
            String whId = data.getStringExtra("WAREHOUSE_ID");
            int amount = data.getIntExtra("SPARE_PARTS_CNT", 0);
            for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo allPart : allParts) {
                if (allPart.getSpare_parts_id().equals(partsId) && allPart.getWarehouse_id().equals(whId)) {
                    allPart.setSpare_parts_cnt(amount);
                }
            }

            adapter.notifyDataSetChanged();

            // 根据全部备件清单更新已选备件清单
            collectSelected();

        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            newSelectedParts = (List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) data.

                    getSerializableExtra("SELECTED_SPARE_PARTS");

            for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo allPart : allParts) {
                allPart.setSpare_parts_cnt(0);
                for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : newSelectedParts) {
                    if (allPart.getSpare_parts_id().equals(part.getSpare_parts_id()) && allPart.getWarehouse_id().equals(part.getWarehouse_id())) {
                        allPart.setSpare_parts_cnt(part.getSpare_parts_cnt());
                    }
                }
            }

            adapter.notifyDataSetChanged();

            // 替换已选备件清单
            selectedParts.clear();
            selectedParts.addAll(newSelectedParts);
        } else {
            return;
        }

        // Reached by all three handled codes; any other result returned early.
        updateSelectedCount();

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The adapter gets the same allParts list that the quantity loops update.
        adapter = new SparePartAddInoutStockAdapter(this, allParts, inoutType);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // A quantity edited in a row is copied to every loaded item with the same id and
        // warehouse, then the selection and button label are rebuilt.
        adapter.setListener(new SparePartAddInoutStockAdapter.AmountChangeListener() {
            @Override
            public void onAmountChanged(MaintenanceSparePartListResponse.MaintenanceSparePartInfo curPart, int amount) {
                for (int i = 0; i < allParts.size(); i++) {
                    MaintenanceSparePartListResponse.MaintenanceSparePartInfo allPart = allParts.get(i);
                    if (allPart.getSpare_parts_id().equals(curPart.getSpare_parts_id())
                            && allPart.getWarehouse_id().equals(curPart.getWarehouse_id())) {
                        allPart.setSpare_parts_cnt(amount);
                    }
                }

                collectSelected();
                updateSelectedCount();
            }
        });
    }

    /**
     * 初始化加载更多
     */
    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load more is not triggered while the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(() -> reload());
    }
    //根据数量收集已选备件
    private void collectSelected() {

        // Keeps only items with a positive count; an item set back to 0 drops out.
        selectedParts.clear();
        for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo allPart : allParts) {
            if (allPart.getSpare_parts_cnt() > 0) {
                selectedParts.add(allPart);
            }
        }
    }

    //更新选中备件数量
    private void updateSelectedCount() {

        // Fills the selected_parts string resource with the count as text.
        btnSelectedParts.setText(String.format(getString(R.string.selected_parts), "" + selectedParts.size()));
    }


    private void loadMore() {
        // Advances the page before the request; isRefresh false makes the success callback append.
        page++;
        isRefresh = false;
        requestList();
    }

    private void reload() {
        // Load more is disabled while page one reloads, so scrolling cannot start another page
        // request at the same time; both list callbacks enable it again.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isRefresh = true;
        requestList();
    }

    private void requestList() {
        MaintenanceSparePartListRequest request = new MaintenanceSparePartListRequest();
        request.setWarehouse_id(warehouseId);
        request.setDevice_id(deviceId);
        request.setManage_type(manageType);
        request.setSpare_parts_name(sparePartsName);
        request.setSpare_parts_type(spareTypes);
        request.setLink_status(linkStatus);
        // The page size of 20 must match the end-of-data check in onMaintenanceSparePartListSuccess.
        request.setSize(20);
        request.setPage(page);
        sparePartListApi.listMaintenanceSpareParts(this, request, this);
    }

    /**
     * Runs after each page loads, copying counts from selectedParts onto newly loaded items so
     * earlier choices show in the rows. Each loaded item is checked against every selected part.
     */
    private void syncAmounts() {
        for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo allPart : allParts) {
            for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : selectedParts) {
                if (allPart.getSpare_parts_id().equals(part.getSpare_parts_id()) && allPart.getWarehouse_id().equals(part.getWarehouse_id())) {
                    allPart.setSpare_parts_cnt(part.getSpare_parts_cnt());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> getShortageParts() {
        ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> shortages = new ArrayList<>();
        for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : selectedParts) {
            // Example: stock 3 with count 5 is a shortage; stock 5 with count 5 is not.
            if (part.getStock_count() < part.getSpare_parts_cnt()) {
                // 需要备件大于库存量
                shortages.add(part);
            }
        }
        return shortages;
    }

    private void showStockShortageDialog() {
        // Only the acknowledge button is offered; it dismisses and closes the screen without
        // setting a result.
        DialogHelper.showTipDialog(mContext, getResources().getString(R.string.tips), getResources().getString(R.string.tip_stock_shortage2)
                , getResources().getString(R.string.i_know), false, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
    }

    private void showShortageConfirm(ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> parts) {
        // Cancel only dismisses, leaving the user on this screen; confirm opens the pause reason
        // dialog with the shortage list.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.tip_stock_shortage),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                // 取消
                (dialog, which) -> dialog.dismiss(),
                // 确定
                (dialog, which) -> {
                    // 显示暂停维修原因窗口
                    dialog.dismiss();
                    showPauseReasonDialog(parts);
                });
    }

    private void showPauseReasonDialog(ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> parts) {
        // The dialog receives the shortage list and the pause reasons through these two bundle
        // keys.
        final Bundle bundle = new Bundle();
        // 缺货清单
        bundle.putSerializable("ErrorList", parts);
        // 暂停维修原因清单
        bundle.putSerializable("PauseReasonList", pauseReasons);
        MaintenancePauseReasonDialog casCodeSelectionPop = new MaintenancePauseReasonDialog();
        casCodeSelectionPop.setArguments(bundle);
        casCodeSelectionPop.show(getSupportFragmentManager(), "showCasCodeSelectionPop");

        // 维修暂停回调
        casCodeSelectionPop.setListener(item -> {
            // The chosen reason's handle status is sent with the maintenance id and the last known
            // update time; the outcome comes back in onSuccess or onFailure.
            HashMap<String, String> params = RequestParamFactory.getInstance().maintenanceStatusParams(maintenanceId, item.getHandleStatus(), sysUpdateTime);
            maintenanceResponseApi.getMaintenanceResponse(MaintenanceSelectedSparePartsActivity.this, params, MaintenanceSelectedSparePartsActivity.this);
        });


    }

    private void onSubmit() {

        // With no shortage the selection is returned with RESULT_OK. With a shortage, pause
        // reasons decide the path: when there are some, the user may confirm a pause; when there
        // are none, a tip dialog closes the screen.
        ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> shortageParts = getShortageParts();
        if (null == shortageParts || shortageParts.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_SPARE_PART", selectedParts);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (pauseReasons != null && pauseReasons.size() > 0) {
                showShortageConfirm(getShortageParts());
            } else {
                showStockShortageDialog();
            }
        }
    }

    /**
     * 备件分类
     */
    private void loadSpareTypes() {
        // The answer comes back in showCodeMasterDetail while pendingFilterType is still
        // "SPARE_TYPE_TYPE".
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsF();
        presenter.requestCodeMasterDetail(params);
    }

    /**
     * 管理类型
     */
    private void loadManageTypes() {
        // Called from showCodeMasterDetail only after the spare types answer has been handled.
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsB();
        presenter.requestCodeMasterDetail(params);

    }

    /**
     * 仓库类型
     */
    private void loadWarehouses() {
        // Sent with an empty parameter map; the answer arrives in onSuccess26.
        HashMap<String, String> params = new HashMap<>();
        codeMasterRequester.request(this, params, this);
    }

    @Override
    public <T> void onMaintenanceSparePartListSuccess(T t) {
        // Stops the spinner, re-enables load more that reload turned off, and makes the list
        // visible.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (null != t) {
            MaintenanceSparePartListResponse response = (MaintenanceSparePartListResponse) t;
            if (isRefresh) {
                // An empty first page shows the empty view and returns before the page-end check
                // and syncAmounts.
                if (null == response.getDataList() || response.getDataList().size() <= 0) {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                } else {
                    adapter.setList(response.getDataList());
                }
            } else {
                // Later pages are appended to the items already shown.
                adapter.addData(response.getDataList());
            }

            // A page of 20 means more may follow; fewer, such as 7, ends load more.
            if (response.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            syncAmounts();

        } else {
            // A null response clears the list and shows the empty view.
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void onMaintenanceSparePartListFailure(T t
    ) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the load-more attempt as failed and shows the server message when one is given.
        adapter.getLoadMoreModule().loadMoreFail();

        if (null != t) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        // 如果是快速点击取消接下来的操作
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Opens the detail screen with this row's id, warehouse and current count; the edited
        // count returns under request code 1002.
        MaintenanceSparePartListResponse.MaintenanceSparePartInfo SparePart = (MaintenanceSparePartListResponse.MaintenanceSparePartInfo) baseQuickAdapter.getItem(i);


        Intent intent = new Intent(mContext, SparePartsDetailActivity.class);

        intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "spareSelect");
        intent.putExtra("partsID", SparePart.getSpare_parts_id());
        intent.putExtra("WAREHOUSE_ID", SparePart.getWarehouse_id());
        intent.putExtra("ACTIVITY_MAINTENANCE_SELECTED_PART", "ACTIVITY_MAINTENANCE_SELECTED_PART");
        intent.putExtra("SPARE_PARTS_CNT", SparePart.getSpare_parts_cnt());
        startActivityForResult(intent, 1002);
    }


    /**
     * 备件仓库接口回调
     */
    @Override
    public <T> void onSuccess26(T t) {
        // Warehouse options, after CodeMasterUtil.addAllOption is applied to the list, fill group
        // index 2.
        ArrayList<CodeMasterDetailBean> list = (ArrayList<CodeMasterDetailBean>) t;
        warehouseOptions = list;
        CodeMasterUtil.addAllOption(list);
        sfv.updateGroup(list, 2);
    }

    @Override
    public <T> void onFail(T t
    ) {
        // Handles a failure from the code master requests the same way as a failed list load: it
        // stops the spinner and marks load more as failed.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();

        if (null != t) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onFailure(T t
    ) {
        // A failed status change only shows the message; the screen stays open.
        if (null != t) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }

    }


    @Override
    public <T> void onSuccess(T t
    ) {

        // After a successful pause the new update time goes back with RESULT_OK; no spare part
        // list is attached on this path.
        MaintenanceResponseBean maintenanceResponseBean = (MaintenanceResponseBean) t;
        ToastHelper.showTextToast(this, "维修状态切换成功");
        Intent intent = new Intent();
        intent.putExtra("SYS_UPDATE_TIME", maintenanceResponseBean.getSys_update_time());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public <T> void onFailure28(T t
    ) {

    }

    @Override
    public <T> void showCodeMasterDetail(T t
    ) {

        // One presenter delivers both option lists, so this flag decides which group an answer
        // fills. Management types are requested only after the spare types answer, which keeps the
        // two answers in order.
        if ("SPARE_TYPE_TYPE".equals(pendingFilterType)) {

            ArrayList<CodeMasterDetailBean> data = (ArrayList<CodeMasterDetailBean>) t;
            spareTypeOptions = data;
            CodeMasterUtil.addAllOption(data);
            sfv.updateGroup(data, 0);

            loadManageTypes();
            pendingFilterType = "MANAGE_TYPE";
        } else if ("MANAGE_TYPE".equals(pendingFilterType)) {
            ArrayList<CodeMasterDetailBean> data = (ArrayList<CodeMasterDetailBean>) t;
            manageTypeOptions = data;
            CodeMasterUtil.addAllOption(data);
            // Management type options fill group index 1.
            sfv.updateGroup(data, 1);
        }


    }
}
