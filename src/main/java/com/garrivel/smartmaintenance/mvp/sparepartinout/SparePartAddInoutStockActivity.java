/*
 * Lets the user pick spare parts and quantities for a stock-in or stock-out operation, then submit
 * them. Parts load 20 per page into allParts through the list API. Warehouse, manage type and part
 * type filters narrow the list, and their options arrive from code-master and warehouse requests.
 * Any row with a quantity above zero goes into selectedParts, always matched by the pair of spare
 * part id and warehouse id, including quantities returned from the search, selected-list and
 * detail screens. Submitting passes through a remark screen (request 1002). submitStockChange then
 * sends the selection to an endpoint chosen by inoutType and LocalApplication.useAltApi, and the
 * reply either finishes with RESULT_OK or reports the failure.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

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

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.SparePartAddInoutStockAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InOrOutStockResponse;
import com.garrivel.smartmaintenance.bean.InOrOutStockResponse.ErrorList;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse.MaintenanceSparePartInfo;
import com.garrivel.smartmaintenance.bean.request.InOrOutStockInfoRequest;
import com.garrivel.smartmaintenance.bean.request.MaintenanceSparePartListRequest;
import com.garrivel.smartmaintenance.bean.request.SparePartInoutManageRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.SparePartsDetailActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.dialog.DialogHelper;
import app.dialog.DialogUtils;
import app.presenter.CodeMasterDetailRequester;
import app.presenter.MaintenanceSparePartListApi;
import app.presenter.SparePartInoutApi;
import app.presenter.StockInoutRequester;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 入库/出库选择备件页面（inoutType: in 入库, out 出库）
 */
public class SparePartAddInoutStockActivity extends BaseActivity implements OnItemClickListener, CodeMasterDetailRequester.WarehouseCallback, CodeMasterView,
        MaintenanceSparePartListApi.MaintenanceSparePartListCallback, SparePartInoutApi.SparePartInoutCallback, StockInoutRequester.StockCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.ib_title_right2)
    public ImageButton mIbTitleRight2;
    @BindView(R.id.searchFilterView)
    public SearchFilterView sfv;
    /**
     * Its text is the number of entries in selectedParts, and clicking it opens the selected-parts
     * screen.
     */
    @BindView(R.id.btn_selected_parts)
    public Button btnSelectedParts;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Both feed the filter bar: filterPresenter answers through showCodeMasterDetail, and
     * warehousePresenter answers through onSuccess26.
     */
    public CodeMasterPresenter filterPresenter;
    public CodeMasterDetailRequester warehousePresenter;

    /**
     * Read from preferences in setupFilterView; together they decide which filter groups exist and
     * at which index.
     */
    public boolean sparePartTypeEnabled, manageTypeEnabled;

    /**
     * Option lists for the filter groups. When its response arrives, each list is replaced by the
     * fetched one, gets an 'all' option and is pushed into its group.
     */
    public ArrayList<CodeMasterDetailBean> partsTypeList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> manageTypeList = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> warehouseList = new ArrayList<>();
    /**
     * Parts with a quantity above zero, identified by spare part id plus warehouse id. Its size is
     * what the button shows, and its entries are what gets submitted.
     */
    public ArrayList<MaintenanceSparePartInfo> selectedParts = new ArrayList<>();
    /**
     * Rows currently loaded from the list API and handed to the adapter; quantity changes are
     * written onto these objects.
     */
    public ArrayList<MaintenanceSparePartInfo> allParts = new ArrayList<>();

    /**
     * Built once in setupFilterView; a position in these lists is the group index passed to
     * sfv.updateGroup.
     */
    public List<List<CodeMasterDetailBean>> filterLists = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    public SparePartAddInoutStockAdapter adapter;
    /**
     * Page of the next list request: reset to 1 on reload and incremented for each load-more.
     * isRefresh decides whether the next response replaces or extends the list.
     */
    public int pageNum = 1;
    public boolean isRefresh = false;

    /**
     * stockInPresenter serves 'in' submissions and stockOutPresenter serves 'out' ones;
     * LocalApplication.useAltApi picks which method is called on each.
     */
    public MaintenanceSparePartListApi sparePartListPresenter;
    public SparePartInoutApi stockInPresenter;
    public StockInoutRequester stockOutPresenter;

    /**
     * Sent as the name filter in every list request.
     */
    public String partsName = "";
    /**
     * inoutType picks the local flow ('in' or 'out') and is forwarded to the adapter and child
     * screens. inOutType is a separate value sent to the server as inout_type, and relatedId
     * becomes source_id.
     */
    public String inoutType = "in";  // "in" or "out"
    public String inOutType = "", relatedId = "";
    /**
     * Which code-master response showCodeMasterDetail expects next: spare part types first, then
     * manage types.
     */
    public String queryStage = "SPARE_TYPE_TYPE";
    /**
     * Current filter values and the remark; an empty string means no filter on that field.
     * sparePartTypeFilter may hold several type values.
     */
    public String manageType = "", warehouseId = "", remark = "";
    public String[] sparePartTypeFilter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_add_inout_stock;
    }

    @Override
    public void showTitleButtons() {
        // The right title button opens the search screen (request 1003) from onViewClicked.
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    @Override
    public void readIntentExtras() {
        // TITLE overrides the layout title only when present; the type and id extras are taken
        // exactly as passed.
        Intent intent = getIntent();
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        inoutType = intent.getStringExtra("INOUT_TYPE");
        inOutType = intent.getStringExtra("IN_OUT_TYPE");
        relatedId = intent.getStringExtra("RELATED_ID");
    }

    @Override
    public void initPresenters() {
        sparePartListPresenter = new MaintenanceSparePartListApi();
        stockInPresenter = new SparePartInoutApi();
        stockOutPresenter = new StockInoutRequester();
        // filterPresenter receives this activity as its view, so code-master results come back
        // through showCodeMasterDetail.
        filterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
        warehousePresenter = new CodeMasterDetailRequester();
    }

    /**
     * Filters shown depend on two preferences. When both are enabled only warehouse is shown; when
     * only the spare part type flag is on, manage type and warehouse are shown; when only the
     * manage type flag is on, part type and warehouse are shown; otherwise all three. Group
     * indexes here must match those used in onSuccess26 and showCodeMasterDetail.
     */
    @Override
    public void setupFilterView() {
        // Sets the button text from selectedParts before the filter groups are built.
        updateSelectedCount();
        // Both flags default to false, which leads to the three-group layout in the last branch.
        sparePartTypeEnabled = (boolean) SpHelper.getPreference(this, "PREF_SYSTEM_SPARE_PART_TYPE", false);
        manageTypeEnabled = (boolean) SpHelper.getPreference(this, "PREF_SYSTEM_MANAGE_TYPE", false);

        if (sparePartTypeEnabled && manageTypeEnabled) {
            // Single group: warehouse sits at index 0, so onSuccess26 sees filterTitles.size() ==
            // 1.
            filterLists.add(warehouseList);
            filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
            sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
                @Override public void onItemClicked() {}
                @Override public void onSelectionChanged(List<CodeMasterDetailBean> l1, List<CodeMasterDetailBean> l2,
                                                         List<CodeMasterDetailBean> l3, List<CodeMasterDetailBean> l4) {
                    // An entry whose value equals any of the four Keys.tempAll keys counts as the
                    // 'all' choice and clears the filter to an empty string. Only the first
                    // selected entry is read.
                    if (l1 != null && l1.size() > 0 && !Keys.tempAll1Key.equals(l1.get(0).getValue()) && !Keys.tempAll2Key.equals(l1.get(0).getValue()) && !Keys.tempAll3Key.equals(l1.get(0).getValue()) && !Keys.tempAll4Key.equals(l1.get(0).getValue())) {
                        warehouseId = l1.get(0).getValue();
                    } else { warehouseId = ""; }
                    reloadParts();
                }
            });
        } else if (sparePartTypeEnabled && !manageTypeEnabled) {
            // Manage type is group 0 and warehouse is group 1 here; showCodeMasterDetail and
            // onSuccess26 push into those indexes.
            filterLists.add(manageTypeList);
            filterLists.add(warehouseList);
            filterTitles.add(getResources().getString(R.string.manage_type));
            filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
            sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
                @Override public void onItemClicked() {}
                @Override public void onSelectionChanged(List<CodeMasterDetailBean> l1, List<CodeMasterDetailBean> l2,
                                                         List<CodeMasterDetailBean> l3, List<CodeMasterDetailBean> l4) {
                    if (l1 != null && l1.size() > 0 && !Keys.tempAll1Key.equals(l1.get(0).getValue()) && !Keys.tempAll2Key.equals(l1.get(0).getValue()) && !Keys.tempAll3Key.equals(l1.get(0).getValue()) && !Keys.tempAll4Key.equals(l1.get(0).getValue())) {
                        manageType = l1.get(0).getValue();
                    } else { manageType = ""; }
                    if (l2 != null && l2.size() > 0 && !Keys.tempAll1Key.equals(l2.get(0).getValue()) && !Keys.tempAll2Key.equals(l2.get(0).getValue()) && !Keys.tempAll3Key.equals(l2.get(0).getValue()) && !Keys.tempAll4Key.equals(l2.get(0).getValue())) {
                        warehouseId = l2.get(0).getValue();
                    } else { warehouseId = ""; }
                    reloadParts();
                }
            });
        } else if (!sparePartTypeEnabled && manageTypeEnabled) {
            // Part type is group 0 and warehouse is group 1; part types may be multi-selected.
            filterLists.add(partsTypeList);
            filterLists.add(warehouseList);
            filterTitles.add(getResources().getString(R.string.add_parts_type));
            filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
            sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
                @Override public void onItemClicked() {}
                @Override public void onSelectionChanged(List<CodeMasterDetailBean> l1, List<CodeMasterDetailBean> l2,
                                                         List<CodeMasterDetailBean> l3, List<CodeMasterDetailBean> l4) {
                    // The part type selection becomes an array. If the first entry is the 'all'
                    // option, the entries after it form the filter: [all, A, B] gives {A, B}, and
                    // [all] alone gives an empty array. Otherwise only the first entry's value is
                    // used, so [A, B] gives {A}. No selection also gives an empty array.
                    if (l1 != null && l1.size() > 0) {
                        if (Keys.tempAll1Key.equals(l1.get(0).getValue()) || Keys.tempAll2Key.equals(l1.get(0).getValue()) || Keys.tempAll3Key.equals(l1.get(0).getValue()) || Keys.tempAll4Key.equals(l1.get(0).getValue())) {
                            if (l1.size() > 1) {
                                sparePartTypeFilter = new String[l1.size() - 1];
                                for (int i = 1; i < l1.size(); i++) sparePartTypeFilter[i - 1] = l1.get(i).getValue();
                            } else { sparePartTypeFilter = new String[]{}; }
                        } else { sparePartTypeFilter = new String[]{l1.get(0).getValue()}; }
                    } else { sparePartTypeFilter = new String[]{}; }
                    if (l2 != null && l2.size() > 0 && !Keys.tempAll1Key.equals(l2.get(0).getValue()) && !Keys.tempAll2Key.equals(l2.get(0).getValue()) && !Keys.tempAll3Key.equals(l2.get(0).getValue()) && !Keys.tempAll4Key.equals(l2.get(0).getValue())) {
                        warehouseId = l2.get(0).getValue();
                    } else { warehouseId = ""; }
                    reloadParts();
                }
            });
        } else {
            // Neither flag set: part type is group 0, manage type is group 1 and warehouse is
            // group 2.
            filterLists.add(partsTypeList);
            filterLists.add(manageTypeList);
            filterLists.add(warehouseList);
            filterTitles.add(getResources().getString(R.string.add_parts_type));
            filterTitles.add(getResources().getString(R.string.manage_type));
            filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
            sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
                @Override public void onItemClicked() {}
                @Override public void onSelectionChanged(List<CodeMasterDetailBean> l1, List<CodeMasterDetailBean> l2,
                                                         List<CodeMasterDetailBean> l3, List<CodeMasterDetailBean> l4) {
                    // Same part type rule as the branch above; here l2 is manage type and l3 is
                    // warehouse.
                    if (l1 != null && l1.size() > 0) {
                        if (Keys.tempAll1Key.equals(l1.get(0).getValue()) || Keys.tempAll2Key.equals(l1.get(0).getValue()) || Keys.tempAll3Key.equals(l1.get(0).getValue()) || Keys.tempAll4Key.equals(l1.get(0).getValue())) {
                            if (l1.size() > 1) {
                                sparePartTypeFilter = new String[l1.size() - 1];
                                for (int i = 1; i < l1.size(); i++) sparePartTypeFilter[i - 1] = l1.get(i).getValue();
                            } else { sparePartTypeFilter = new String[]{}; }
                        } else { sparePartTypeFilter = new String[]{l1.get(0).getValue()}; }
                    } else { sparePartTypeFilter = new String[]{}; }
                    if (l2 != null && l2.size() > 0 && !Keys.tempAll1Key.equals(l2.get(0).getValue()) && !Keys.tempAll2Key.equals(l2.get(0).getValue()) && !Keys.tempAll3Key.equals(l2.get(0).getValue()) && !Keys.tempAll4Key.equals(l2.get(0).getValue())) {
                        manageType = l2.get(0).getValue();
                    } else { manageType = ""; }
                    if (l3 != null && l3.size() > 0 && !Keys.tempAll1Key.equals(l3.get(0).getValue()) && !Keys.tempAll2Key.equals(l3.get(0).getValue()) && !Keys.tempAll3Key.equals(l3.get(0).getValue()) && !Keys.tempAll4Key.equals(l3.get(0).getValue())) {
                        warehouseId = l3.get(0).getValue();
                    } else { warehouseId = ""; }
                    reloadParts();
                }
            });
        }
    }

    /**
     * A filter change or a pull to refresh starts again from page 1. isRefresh tells
     * onMaintenanceSparePartListSuccess to replace the list rather than append to it.
     */
    public final void reloadParts() {
        // Load-more is off while page 1 is fetched, so an automatic load-more cannot run against
        // the old list. Both list callbacks switch it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNum = 1;
        isRefresh = true;
        requestParts();
    }

    /**
     * The next page is appended in onMaintenanceSparePartListSuccess because isRefresh is false.
     */
    public final void loadNextPage() {
        // Reached through the adapter's load-more listener registered in setupLoadMore.
        pageNum++;
        isRefresh = false;
        requestParts();
    }

    /**
     * Builds the list request from the current filter fields. The page size of 20 must equal the
     * 20 that onMaintenanceSparePartListSuccess compares against to decide whether more pages
     * exist.
     */
    public final void requestParts() {
        MaintenanceSparePartListRequest request = new MaintenanceSparePartListRequest();
        request.setWarehouse_id(warehouseId);
        request.setManage_type(manageType);
        request.setSpare_parts_name(partsName);
        request.setSpare_parts_type(sparePartTypeFilter);
        request.setSize(20);
        request.setPage(pageNum);
        // The reply arrives in onMaintenanceSparePartListSuccess or
        // onMaintenanceSparePartListFailure.
        sparePartListPresenter.listMaintenanceSpareParts(this, request, this);
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // inoutType is handed to the adapter along with allParts.
        adapter = new SparePartAddInoutStockAdapter(this, allParts, inoutType);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Fired by the adapter when a row's quantity changes.
        adapter.setListener(new SparePartAddInoutStockAdapter.AmountChangeListener() {
            @Override
            public void onAmountChanged(MaintenanceSparePartInfo item, int amount) {
                // Every loaded row with the same spare part id and warehouse id takes the new
                // amount; the same part in another warehouse is a separate row and stays
                // untouched. The selection is then rebuilt from all rows, so an amount of 0 drops
                // the part from selectedParts.
                for (int i = 0; i < allParts.size(); i++) {
                    MaintenanceSparePartInfo info = allParts.get(i);
                    if (info.getSpare_parts_id().equals(item.getSpare_parts_id())
                            && info.getWarehouse_id().equals(item.getWarehouse_id())) {
                        info.setSpare_parts_cnt(amount);
                    }
                }
                rebuildSelectedParts();
                updateSelectedCount();
            }
        });
    }

    /**
     * Rebuilds the selection from scratch using loaded rows with a quantity above zero; entries
     * whose row is not in allParts are not kept.
     */
    public final void rebuildSelectedParts() {
        selectedParts.clear();
        for (MaintenanceSparePartInfo info : allParts) {
            if (info.getSpare_parts_cnt() > 0) {
                selectedParts.add(info);
            }
        }
    }

    public final void updateSelectedCount() {
        // Counts entries, not units: 2 of one part and 5 of another show as 2.
        btnSelectedParts.setText(String.format(getString(R.string.selected_parts), selectedParts.size() + ""));
    }

    public final void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // A pull to refresh takes the same reload path as a filter change.
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadParts());
    }

    public final void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        // Load-more triggers itself as the list nears its end, but not when a page does not fill
        // the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    public <T> void onMaintenanceSparePartListSuccess(T data) {
        // Stops the refresh spinner and restores the load-more that reloadParts switched off.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // With no data at all, the list is cleared, the empty layout is shown and the swipe layout
        // is hidden.
        if (data == null) {
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            return;
        }
        MaintenanceSparePartListResponse response = (MaintenanceSparePartListResponse) data;
        if (isRefresh) {
            // A refresh that returns an empty page shows the empty view and returns before any
            // load-more end or complete state is set.
            if (response.getDataList() == null || response.getDataList().size() <= 0) {
                adapter.setList((Collection) null);
                adapter.setEmptyView(R.layout.layout_empty_view);
                return;
            }
            // Page 1 replaces the list; later pages are appended.
            adapter.setList(response.getDataList());
        } else {
            adapter.addData(response.getDataList());
        }
        // With a page size of 20, a page of 13 rows marks the end, while exactly 20 allows another
        // load. So when the total is a multiple of 20, one more request returns an empty page.
        if (response.getDataList().size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // New rows arrive with server quantities, so earlier picks are copied back onto rows with
        // the same spare part id and warehouse id. This keeps a selection across reloads and
        // further pages.
        if (selectedParts.size() > 0) {
            for (MaintenanceSparePartInfo p : selectedParts) {
                for (int i = 0; i < allParts.size(); i++) {
                    MaintenanceSparePartInfo info = allParts.get(i);
                    if (info.getSpare_parts_id().equals(p.getSpare_parts_id())
                            && info.getWarehouse_id().equals(p.getWarehouse_id())) {
                        info.setSpare_parts_cnt(p.getSpare_parts_cnt());
                    }
                }
            }
        }
        // Needed because the counts were changed on the row objects after the list was set.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.btn_submit, R.id.btn_selected_parts})
    public void onViewClicked(View view) {
        // Fast repeated clicks are dropped.
        if (ClickFilter.isFastClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                // Leaving with a pending selection asks for confirmation first, since the
                // selection would be lost.
                if (selectedParts.size() > 0) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.ib_title_right:
                // The search screen receives the current selection and returns an updated one
                // under request 1003.
                intent = new Intent(this, SparePartAddInoutStockSearchActivity.class);
                intent.putExtra("SELECTED_SPARE_PART", selectedParts);
                intent.putExtra("INOUT_TYPE", inoutType);
                startActivityForResult(intent, 1003);
                break;
            case R.id.btn_selected_parts:
                // The selected-parts screen returns the edited selection under request 1001.
                intent = new Intent(this, SelectedSparePartListActivity.class);
                intent.putExtra("SELECTED_SPARE_PARTS", selectedParts);
                intent.putExtra("INOUT_TYPE", inoutType);
                intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "inOutManagement");
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_submit:
                // Submitting with nothing selected shows a toast and stops.
                if (selectedParts.size() <= 0) {
                    ToastHelper.showTextToast(this, "请选择备件");
                    return;
                }
                // Stock-out checks local stock first; stock-in goes straight to the remark screen.
                // Either way, submission continues in onActivityResult under request 1002.
                if ("out".equals(inoutType)) {
                    checkStockAndSubmitOut();
                } else {
                    intent = new Intent(this, SparePartInoutRemarkActivity.class);
                    startActivityForResult(intent, 1002);
                }
                break;
        }
    }

    public final void showExitDialog() {
        // Cancel only closes the dialog; confirm also finishes the activity, discarding the
        // selection.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.dialog_selected_not_confirm),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm), false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
    }

    public final void checkStockAndSubmitOut() {
        // Stops before the remark step if any selected part asks for more than its stock_count:
        // stock 3 with 5 requested is blocked, while asking for exactly 3 passes. The server can
        // still report shortages, which onSuccess handles.
        boolean shortage = false;
        for (MaintenanceSparePartInfo part : selectedParts) {
            if (part.getStock_count() < part.getSpare_parts_cnt()) {
                shortage = true;
                break;
            }
        }
        if (shortage) {
            ToastHelper.showTextToast(this, "所选备件库存不足");
        } else {
            Intent intent = new Intent(this, SparePartInoutRemarkActivity.class);
            startActivityForResult(intent, 1002);
        }
    }

    public final void submitStockChange() {
        // onSuccess, onFailure and both onSparePartInout callbacks dismiss this dialog.
        LoadingDialog.showLoading(this);
        SparePartInoutManageRequest request = new SparePartInoutManageRequest();
        List<InOrOutStockInfoRequest> parts = new ArrayList<>();
        // One entry per selected part, with the quantity sent as a string and the part identified
        // by spare part id plus warehouse id.
        for (MaintenanceSparePartInfo info : selectedParts) {
            InOrOutStockInfoRequest partRequest = new InOrOutStockInfoRequest();
            partRequest.setSpare_parts_cnt(String.valueOf(info.getSpare_parts_cnt()));
            partRequest.setWarehouse_id(info.getWarehouse_id());
            partRequest.setSpare_parts_id(info.getSpare_parts_id());
            parts.add(partRequest);
        }
        request.setParts(parts);
        request.setRemark(remark);
        request.setInout_type(inOutType);
        // An empty relatedId is sent as a single space; any other value, null included, passes
        // through unchanged.
        request.setSource_id("".equals(relatedId) ? " " : relatedId);

        // Four request paths: useAltApi picks the variant, and inoutType picks stock-in versus
        // stock-out.
        if (LocalApplication.useAltApi) {
            if ("in".equals(inoutType)) {
                stockInPresenter.submitSparePartInout(this, request, this);
            } else {
                stockOutPresenter.requestStockInoutAlt(this, request, this);
            }
        } else {
            if ("in".equals(inoutType)) {
                stockInPresenter.listSparePartInout(this, request, this);
            } else {
                stockOutPresenter.requestStockInout(this, request, this);
            }
        }
    }

    @Override
    public <T> void onSuccess(T data) {
        LoadingDialog.dismissLoading();
        InOrOutStockResponse response = (InOrOutStockResponse) data;
        if (response.getErrorList() != null && response.getErrorList().size() > 0
                && "1".equals(SpHelper.getPreference(this, "PREF_CONFIG_MAINTENANCE_CHECK_STOCK", "1"))) {
            showStockShortageDialog(response.getErrorList());
        } else {
            ToastHelper.showTextToast(this, "出库成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public <T> void onMaintenanceSparePartListFailure(T data) {
        // Clears the spinner, re-enables load-more and marks the load-more as failed; the server
        // message is shown when a BaseBean came back.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onFail(T data) {
        // Resets the list's refresh and load-more state the same way as
        // onMaintenanceSparePartListFailure and shows the server message.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    public final void showStockShortageDialog(List<ErrorList> errorList) {
        // A tip dialog with a single confirm button; confirming updates the affected rows.
        DialogHelper.showTipDialog(mContext,
                getResources().getString(R.string.submit_fail),
                getResources().getString(R.string.tips_selected_part_stock_shortage),
                getResources().getString(R.string.confirm), false,
                (dialog, which) -> {
                    dialog.dismiss();
                    markShortageParts(errorList);
                });
    }

    public final void markShortageParts(List<ErrorList> errorList) {
        // Each reported pair of spare part id and warehouse id updates its loaded rows. If the
        // part still exists, the row gets setAllowChangeColor(true) and its stock_count takes the
        // current server count; otherwise its quantity is reset to 0.
        for (ErrorList item : errorList) {
            for (MaintenanceSparePartInfo info : allParts) {
                if (info.getSpare_parts_id().equals(item.getSpare_parts_id())
                        && info.getWarehouse_id().equals(item.getWarehouse_id())) {
                    if (item.isExists()) {
                        info.setAllowChangeColor(true);
                        info.setStock_count(item.getNow_stock_count());
                    } else {
                        info.setSpare_parts_cnt(0);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the part detail with the row's current quantity, warehouse and flow; the returned
        // quantity arrives under request 1004.
        if (ClickFilter.isFastClick()) return;
        MaintenanceSparePartInfo item = (MaintenanceSparePartInfo) adapter.getItem(position);
        Intent intent = new Intent(mContext, SparePartsDetailActivity.class);
        intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "inOutManagement");
        intent.putExtra("partsID", item.getSpare_parts_id());
        intent.putExtra("ACTIVITY_MAINTENANCE_SELECTED_PART", "ACTIVITY_MAINTENANCE_SELECTED_PART");
        intent.putExtra("SPARE_PARTS_CNT", item.getSpare_parts_cnt());
        intent.putExtra("WAREHOUSE_ID", item.getWarehouse_id());
        intent.putExtra("INOUT_TYPE", inoutType);
        startActivityForResult(intent, 1004);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupRecyclerView must run before setupLoadMore and reloadParts, because both call
        // adapter.getLoadMoreModule().
        bindActivity((Activity) this);
        setupRecyclerView();
        setupSwipeRefresh();
        setupLoadMore();
        // Spare part types are requested first, and their response in showCodeMasterDetail then
        // requests manage types. Warehouses arrive separately through onSuccess26.
        loadSparePartTypeOptions();
        requestWarehouses();
        // Shows the spinner for the first load; either list callback clears it.
        mSwipeRefreshLayout.setRefreshing(true);
        reloadParts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<MaintenanceSparePartInfo> resultList;
        // 1001 (selected list) and 1003 (search) are handled alike. Every loaded row is reset to
        // 0, and rows matching a returned entry by spare part id and warehouse id take its count.
        // selectedParts is then replaced by the returned list, which may hold parts not loaded
        // here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            resultList = (List<MaintenanceSparePartInfo>) data.getSerializableExtra("SELECTED_SPARE_PARTS");
            for (MaintenanceSparePartInfo info : allParts) {
                info.setSpare_parts_cnt(0);
                for (MaintenanceSparePartInfo r : resultList) {
                    if (info.getSpare_parts_id().equals(r.getSpare_parts_id())
                            && info.getWarehouse_id().equals(r.getWarehouse_id())) {
                        info.setSpare_parts_cnt(r.getSpare_parts_cnt());
                    }
                }
            }
            adapter.notifyDataSetChanged();
            selectedParts.clear();
            selectedParts.addAll(resultList);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
            // 1004 (detail) updates only the matching row, then rebuilds selectedParts from the
            // loaded rows.
            String partsId = data.getStringExtra("partsID");
            String warehouseId = data.getStringExtra("WAREHOUSE_ID");
            int partsCount = data.getIntExtra("SPARE_PARTS_CNT", 0);
            for (MaintenanceSparePartInfo info : allParts) {
                if (info.getSpare_parts_id().equals(partsId) && info.getWarehouse_id().equals(warehouseId)) {
                    info.setSpare_parts_cnt(partsCount);
                }
            }
            adapter.notifyDataSetChanged();
            rebuildSelectedParts();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            // 1002 (remark) keeps the previous remark when none is returned, then submits. It
            // returns early because the selection has not changed.
            if (data.getStringExtra("REMARK") != null) {
                remark = data.getStringExtra("REMARK");
            }
            submitStockChange();
            return;
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            resultList = (List<MaintenanceSparePartInfo>) data.getSerializableExtra("SELECTED_SPARE_PARTS");
            for (MaintenanceSparePartInfo info : allParts) {
                info.setSpare_parts_cnt(0);
                for (MaintenanceSparePartInfo r : resultList) {
                    if (info.getSpare_parts_id().equals(r.getSpare_parts_id())
                            && info.getWarehouse_id().equals(r.getWarehouse_id())) {
                        info.setSpare_parts_cnt(r.getSpare_parts_cnt());
                    }
                }
            }
            adapter.notifyDataSetChanged();
            selectedParts.clear();
            selectedParts.addAll(resultList);
        } else {
            return;
        }
        // Refreshes the button text after 1001, 1003 or 1004.
        updateSelectedCount();
    }

    @Override
    public <T> void onFailure28(T data) {}

    @Override
    public <T> void onSuccess26(T data) {
        // Warehouse options replace warehouseList and always go into the last group. The number of
        // titles setupFilterView added gives its index: 1 title means index 0, 2 means 1, 3 means
        // 2. The 'all' option is added before the list is pushed.
        this.warehouseList = (ArrayList<CodeMasterDetailBean>) data;
        if (filterTitles.size() == 1) {
            CodeMasterUtil.addAllOption(warehouseList);
            sfv.updateGroup(warehouseList, 0);
            return;
        }
        if (filterTitles.size() == 2) {
            CodeMasterUtil.addAllOption(warehouseList);
            sfv.updateGroup(warehouseList, 1);
            return;
        }
        if (filterTitles.size() != 3) return;
        CodeMasterUtil.addAllOption(warehouseList);
        sfv.updateGroup(warehouseList, 2);
    }

    // 先加载备件类型，返回后再加载管理类型
    @Override
    public <T> void showCodeMasterDetail(T data) {
        // Part types have a group only when sparePartTypeEnabled is false, and always at index 0.
        // Manage types are requested only after part types arrive, and queryStage moves on so the
        // next response is read as manage types.
        if ("SPARE_TYPE_TYPE".equals(queryStage)) {
            partsTypeList = (ArrayList<CodeMasterDetailBean>) data;
            if (!sparePartTypeEnabled) {
                CodeMasterUtil.addAllOption(partsTypeList);
                sfv.updateGroup(partsTypeList, 0);
            }
            loadManageTypeOptions();
            queryStage = "MANAGE_TYPE";
        } else if ("MANAGE_TYPE".equals(queryStage)) {
            // Manage types have a group only when manageTypeEnabled is false: index 0 if part
            // types are hidden, 1 if they are shown. Otherwise the list is stored but not
            // displayed.
            manageTypeList = (ArrayList<CodeMasterDetailBean>) data;
            if (sparePartTypeEnabled && !manageTypeEnabled) {
                CodeMasterUtil.addAllOption(manageTypeList);
                sfv.updateGroup(manageTypeList, 0);
            } else if (!sparePartTypeEnabled && !manageTypeEnabled) {
                CodeMasterUtil.addAllOption(manageTypeList);
                sfv.updateGroup(manageTypeList, 1);
            }
        }
    }

    public final void loadSparePartTypeOptions() {
        // The response reaches showCodeMasterDetail while queryStage is SPARE_TYPE_TYPE.
        filterPresenter.queryCodeMaster(RequestParamFactory.getInstance().sparePartTypeParams());
    }

    public final void loadManageTypeOptions() {
        filterPresenter.queryCodeMaster(RequestParamFactory.getInstance().manageTypeParams());
    }

    @Override
    public <T> void onSparePartInoutFailure(T data) {
        // Dismisses the loading dialog and shows the server message when present; the activity
        // stays open with the selection intact.
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    public final void requestWarehouses() {
        // Requests warehouses with an empty parameter map; the list arrives in onSuccess26.
        warehousePresenter.request(this, new HashMap<>(), this);
    }

    @Override
    public <T> void onSparePartInoutSuccess(T data) {
        LoadingDialog.dismissLoading();
        // A non-empty error list shows the stock-in failure toast and keeps the screen open.
        // Otherwise the success toast shows, RESULT_OK is set and the activity finishes.
        InOrOutStockResponse response = (InOrOutStockResponse) data;
        if (response.getErrorList() != null && response.getErrorList().size() > 0) {
            ToastHelper.showTextToast(this, "入库失败");
        } else {
            ToastHelper.showTextToast(this, "入库成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public <T> void onFailure(T data) {
        // Dismisses the loading dialog and shows the server message when one came back.
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }
}
