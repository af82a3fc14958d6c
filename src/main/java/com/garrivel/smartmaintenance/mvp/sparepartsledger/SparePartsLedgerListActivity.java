/*
 * Shows a paged list of spare-parts ledger entries, filtered by up to three groups in a
 * SearchFilterView, and opens a detail screen when a row is tapped. Two stored preferences decide
 * in initView which filter groups exist, with the warehouse group always last. The option lists
 * arrive later, through two chained code-master responses in showCodeMasterDetail and the
 * warehouse response in onSuccess26, and each is pushed into its group by index. onCreate, any
 * filter change and a pull-down refresh call refreshFirstPage, and scrolling to the end calls
 * loadNextPage. Both build the request in requestList from the current filter fields, and
 * onSparePartLedgerListSuccess replaces or appends rows depending on isRefreshing.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.SparePartLedgerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.SparePartLedgerListResponse;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.garrivel.smartmaintenance.bean.request.SparePartLedgerListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.presenter.CodeMasterDetailRequester;
import app.presenter.SparePartLedgerListLoader;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 备件台账界面
 *
 */
public class SparePartsLedgerListActivity extends BaseActivity implements OnItemClickListener, CodeMasterView,
        CodeMasterDetailRequester.WarehouseCallback,
        SparePartLedgerListLoader.SparePartLedgerListCallback {
    /**
     * Title-bar views. ib_title_right2 is bound and wired to onViewClicked, but its id falls to
     * the default branch there, so a click on it does nothing.
     */
    @BindView(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    ImageButton mIbTitleRight;

    @BindView(R.id.ib_title_right2)
    ImageButton mIbTitleRight2;
    @BindView(R.id.rv_device_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_device_list)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Option lists for the filter groups. Each is replaced by a new list when its response
     * arrives, so these fields stop being the same objects that initView put into filterLists, and
     * sfv.updateGroup is what shows the new options.
     */
    private ArrayList<CodeMasterDetailBean> addPartsTypes = new ArrayList<>();
    private ArrayList<CodeMasterDetailBean> manageTypes = new ArrayList<>();
    /**
     * Besides filling the warehouse group, requestList sends every value in this list when no
     * warehouse is selected.
     */
    private ArrayList<CodeMasterDetailBean> warehouses = new ArrayList<>();
    /**
     * Selected spare-part type values sent as spare_parts_type. It stays null until the first
     * selection change in a layout that has the type group, and it becomes an empty array when
     * nothing or only a tempAll key is selected.
     */
    private String[] sparePartsTypes;
    /**
     * Read in initView from preferences, defaulting to false. Together they pick one of four
     * filter layouts and decide which group index showCodeMasterDetail updates.
     */
    private boolean systemSparePartType;
    private boolean systemManageType;

    @BindView(R.id.search_filterView)
    SearchFilterView sfv;
    /**
     * Parallel lists with one entry per filter group, in display order. onSuccess26 uses
     * filterTitles.size() to find the warehouse group, which is always the last one.
     */
    private List<List<CodeMasterDetailBean>> filterLists = new ArrayList<>();
    private List<String> filterTitles = new ArrayList<>();
    /**
     * Starts at SPARE_TYPE_TYPE, so the first code-master response is stored in addPartsTypes.
     * showCodeMasterDetail then switches it to MANAGE_TYPE, and every later response is stored in
     * manageTypes.
     */
    private String currentFilterKey = "SPARE_TYPE_TYPE";//当前请求的code_key,用于区分返回的过滤数据

    /**
     * Single-value filters, set to an empty string when the selection is empty or is a tempAll
     * key. An empty warehouseId makes requestList send every loaded warehouse instead. searchKey
     * is sent as the search key in every request.
     */
    private String manageType = "";
    private String warehouseId = "";
    private String searchKey = "";

    private SparePartLedgerAdapter ledgerAdapter;
    /**
     * pageNumber is the 1-based page being requested. isRefreshing is true only for page 1 and
     * tells onSparePartLedgerListSuccess to replace the rows rather than append them.
     */
    private int pageNumber = 1;
    private boolean isRefreshing = false;

    /**
     * filterPresenter serves both chained code-master requests, ledgerPresenter loads the list
     * pages, and warehousePresenter loads the warehouses that arrive in onSuccess26.
     */
    private CodeMasterPresenter filterPresenter;
    private SparePartLedgerListLoader ledgerPresenter;
    private CodeMasterDetailRequester warehousePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_parts_ledger_list;
    }

    @Override
    public void initData() {
        // Sets the title text to the TITLE extra only when the intent carries one.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
    }

    @Override
    public void initPresenter() {
        filterPresenter = new CodeMasterPresenter(this, this,
                new CodeMasterDetailRequest());
        ledgerPresenter = new SparePartLedgerListLoader();
        warehousePresenter = new CodeMasterDetailRequester();
    }

    @Override
    public void initView() {
        // The cast relies on the stored values being booleans; a missing preference falls back to
        // false.
        systemSparePartType = (boolean) SpHelper.getPreference(this, "PREF_SYSTEM_SPARE_PART_TYPE", false);
        systemManageType = (boolean) SpHelper.getPreference(this, "PREF_SYSTEM_MANAGE_TYPE", false);
        // Only the warehouse group exists in this layout, so nothing here sets manageType or
        // sparePartsTypes: manageType stays empty and sparePartsTypes stays null.
        if (systemSparePartType && systemManageType) {//系统备件类别 && 系统管理类型时
            filterLists.add(warehouses);
            filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
            sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
                // The lists arrive in group order, so the parameter names only mark a position.
                // They shadow the fields, which is why the fields are written through
                // SparePartsLedgerListActivity.this.
                @Override
                public void onSelectionChanged(List<CodeMasterDetailBean> warehouseId, List<CodeMasterDetailBean> secondGroup, List<CodeMasterDetailBean> thirdGroup, List<CodeMasterDetailBean> fourthGroup) {

                    // Only the first selected item counts. A null list, an empty list or a tempAll
                    // key clears the filter to an empty string. For example, selecting warehouse
                    // W1 sets warehouseId to W1's value.
                    if (warehouseId != null && warehouseId.size() > 0 && (!Keys.tempAll1Key.equals(warehouseId.get(0).getValue()) && !Keys.tempAll2Key.equals(warehouseId.get(0).getValue()) && !Keys.tempAll3Key.equals(warehouseId.get(0).getValue())  && !Keys.tempAll4Key.equals(warehouseId.get(0).getValue()))) {
                        SparePartsLedgerListActivity.this.warehouseId = warehouseId.get(0).getValue();
                    } else {
                        SparePartsLedgerListActivity.this.warehouseId = "";
                    }
                    // Every selection change restarts the list from page 1 with the new filters.
                    refreshFirstPage();
                }

                @Override
                public void onItemClicked() {

                }
            });
        } else if (systemSparePartType && !systemManageType) {//系统备件类别 && 非系统管理类别
            // Manage type is group 0 and warehouse is group 1, which matches the first two lists
            // the listener receives.
            filterLists.add(manageTypes);
            filterLists.add(warehouses);
            filterTitles.add(getResources().getString(R.string.manage_type));
            filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
            sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
                @Override
                public void onSelectionChanged(List<CodeMasterDetailBean> manageTypes, List<CodeMasterDetailBean> warehouseId, List<CodeMasterDetailBean> thirdGroup, List<CodeMasterDetailBean> fourthGroup) {

                    if (manageTypes != null && manageTypes.size() > 0 && (!Keys.tempAll1Key.equals(manageTypes.get(0).getValue()) && !Keys.tempAll2Key.equals(manageTypes.get(0).getValue()) && !Keys.tempAll3Key.equals(manageTypes.get(0).getValue()) && !Keys.tempAll4Key.equals(manageTypes.get(0).getValue()))) {
                        SparePartsLedgerListActivity.this.manageType = manageTypes.get(0).getValue();
                    } else {
                        SparePartsLedgerListActivity.this.manageType = "";
                    }

                    if (warehouseId != null && warehouseId.size() > 0 && (!Keys.tempAll1Key.equals(warehouseId.get(0).getValue()) && !Keys.tempAll2Key.equals(warehouseId.get(0).getValue()) && !Keys.tempAll3Key.equals(warehouseId.get(0).getValue())  && !Keys.tempAll4Key.equals(warehouseId.get(0).getValue()))) {
                        SparePartsLedgerListActivity.this.warehouseId = warehouseId.get(0).getValue();
                    } else {
                        SparePartsLedgerListActivity.this.warehouseId = "";
                    }
                    refreshFirstPage();
                }

                @Override
                public void onItemClicked() {

                }
            });
        } else if (!systemSparePartType && systemManageType) {//非系统备件类别 && 系统管理类别
            // The add-parts type group is group 0 and warehouse is group 1.
            filterLists.add(addPartsTypes);
            filterLists.add(warehouses);
            filterTitles.add(getResources().getString(R.string.add_parts_type));
            filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
            sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
                @Override
                public void onSelectionChanged(List<CodeMasterDetailBean> sparePartsType, List<CodeMasterDetailBean> warehouseId, List<CodeMasterDetailBean> thirdGroup, List<CodeMasterDetailBean> fourthGroup) {

                    // The type group can yield several values. If the first item is a tempAll key,
                    // every item after it is taken: [tempAll, A, B] gives {A, B}, and [tempAll]
                    // alone gives an empty array. Otherwise only the first value is used, so [A,
                    // B] gives {A}.
                    if (sparePartsType != null && sparePartsType.size() > 0) {
                        if (Keys.tempAll1Key.equals(sparePartsType.get(0).getValue()) || Keys.tempAll2Key.equals(sparePartsType.get(0).getValue()) || Keys.tempAll3Key.equals(sparePartsType.get(0).getValue()) || Keys.tempAll4Key.equals(sparePartsType.get(0).getValue())) {
                            if (sparePartsType.size() > 1) {
                                SparePartsLedgerListActivity.this.sparePartsTypes = new String[sparePartsType.size() - 1];
                                for (int i = 1; i < sparePartsType.size(); i++) {
                                    SparePartsLedgerListActivity.this.sparePartsTypes[i - 1] = sparePartsType.get(i).getValue();
                                }
                            } else {
                                SparePartsLedgerListActivity.this.sparePartsTypes = new String[0];
                            }
                        } else {
                            SparePartsLedgerListActivity.this.sparePartsTypes = new String[]{sparePartsType.get(0).getValue()};
                        }
                    } else {
                        SparePartsLedgerListActivity.this.sparePartsTypes = new String[0];
                    }

                    if (warehouseId != null && warehouseId.size() > 0 && (!Keys.tempAll1Key.equals(warehouseId.get(0).getValue()) && !Keys.tempAll2Key.equals(warehouseId.get(0).getValue()) && !Keys.tempAll3Key.equals(warehouseId.get(0).getValue())  && !Keys.tempAll4Key.equals(warehouseId.get(0).getValue()))) {
                        SparePartsLedgerListActivity.this.warehouseId = warehouseId.get(0).getValue();
                    } else {
                        SparePartsLedgerListActivity.this.warehouseId = "";
                    }
                    refreshFirstPage();
                }

                @Override
                public void onItemClicked() {

                }
            });
        } else {//非系统备件类别 && 非系统管理类别
            // All three groups, in the order add-parts type, manage type, warehouse, matching the
            // listener's first three lists.
            filterLists.add(addPartsTypes);
            filterLists.add(manageTypes);
            filterLists.add(warehouses);
            filterTitles.add(getResources().getString(R.string.add_parts_type));
            filterTitles.add(getResources().getString(R.string.manage_type));
            filterTitles.add(getResources().getString(R.string.spare_parts_warehouse));
            sfv.setData(filterLists, filterTitles, new SearchFilterView.OnFilterListener() {
                @Override
                public void onSelectionChanged(List<CodeMasterDetailBean> sparePartsType, List<CodeMasterDetailBean> manageTypes, List<CodeMasterDetailBean> warehouseId, List<CodeMasterDetailBean> fourthGroup) {

                    // Same type handling as in the two-group layout above.
                    if (sparePartsType != null && sparePartsType.size() > 0) {
                        if (Keys.tempAll1Key.equals(sparePartsType.get(0).getValue()) || Keys.tempAll2Key.equals(sparePartsType.get(0).getValue()) || Keys.tempAll3Key.equals(sparePartsType.get(0).getValue()) || Keys.tempAll4Key.equals(sparePartsType.get(0).getValue())) {
                            if (sparePartsType.size() > 1) {
                                SparePartsLedgerListActivity.this.sparePartsTypes = new String[sparePartsType.size() - 1];
                                for (int i = 1; i < sparePartsType.size(); i++) {
                                    SparePartsLedgerListActivity.this.sparePartsTypes[i - 1] = sparePartsType.get(i).getValue();
                                }
                            } else {
                                SparePartsLedgerListActivity.this.sparePartsTypes = new String[0];
                            }
                        } else {
                            SparePartsLedgerListActivity.this.sparePartsTypes = new String[]{sparePartsType.get(0).getValue()};
                        }
                    } else {
                        SparePartsLedgerListActivity.this.sparePartsTypes = new String[0];
                    }

                    if (manageTypes != null && manageTypes.size() > 0 && (!Keys.tempAll1Key.equals(manageTypes.get(0).getValue()) && !Keys.tempAll2Key.equals(manageTypes.get(0).getValue()) && !Keys.tempAll3Key.equals(manageTypes.get(0).getValue())  && !Keys.tempAll4Key.equals(manageTypes.get(0).getValue()))) {
                        SparePartsLedgerListActivity.this.manageType = manageTypes.get(0).getValue();
                    } else {
                        SparePartsLedgerListActivity.this.manageType = "";
                    }

                    if (warehouseId != null && warehouseId.size() > 0 && (!Keys.tempAll1Key.equals(warehouseId.get(0).getValue()) && !Keys.tempAll2Key.equals(warehouseId.get(0).getValue()) && !Keys.tempAll3Key.equals(warehouseId.get(0).getValue())  && !Keys.tempAll4Key.equals(warehouseId.get(0).getValue()))) {
                        SparePartsLedgerListActivity.this.warehouseId = warehouseId.get(0).getValue();
                    } else {
                        SparePartsLedgerListActivity.this.warehouseId = "";
                    }
                    refreshFirstPage();
                }

                @Override
                public void onItemClicked() {

                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar((Activity) this);
        // The spinner is shown before the first page loads. onSparePartLedgerListSuccess,
        // onSparePartLedgerListFailure and onFail clear it.
        mSwipeRefreshLayout.setRefreshing(true);
        // setupRecyclerView has to run first because it creates ledgerAdapter, which setupLoadMore
        // and refreshFirstPage both use.
        setupRecyclerView();
        setupSwipeRefresh();
        setupLoadMore();

        // Starts the chained code-master requests and the warehouse request, then the first page.
        // That page is built from whatever warehouses holds when requestList runs, which is an
        // empty array if onSuccess26 has not run yet.
        loadManageTypes();
        loadWarehouses();
        refreshFirstPage();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.ib_title_right2})
    public void onViewClicked(View view) {
        // When ClickFilter.isFastClick() returns true the click is dropped; this check is in
        // addition to the debouncing in the binding class.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:

                finish();

                break;
            case R.id.ib_title_right:
                // Opens the search screen without waiting for a result, so the list here is left
                // unchanged.
                startActivity(new Intent(SparePartsLedgerListActivity.this, SparePartsLedgerListSearchActivity.class));


                break;
            default:
                break;
        }
    }

    @Override
    public void initTitleBar() {
        // Only the left and right title buttons are made visible, and the search icon is set as
        // the right button's background.
        mTvTitle.setText(R.string.spare_parts_ledger);
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    /**
     * Handles the two chained code-master responses in order of arrival, choosing the branch by
     * currentFilterKey. The first response is stored in addPartsTypes and shown in group 0 only
     * when the add-parts type group exists. It then triggers the second request through
     * loadSparePartsTypes before the key moves on.
     */
    @Override
    public <T> void showCodeMasterDetail(T t) {
        if ("SPARE_TYPE_TYPE".equals(currentFilterKey)) {
            addPartsTypes = (ArrayList<CodeMasterDetailBean>) t;
            if (!systemSparePartType) {
                sfv.updateGroup(CodeMasterUtil.addAllOption(addPartsTypes), 0);
            }
            loadSparePartsTypes();
            currentFilterKey = "MANAGE_TYPE";
        } else if ("MANAGE_TYPE".equals(currentFilterKey)) {
            manageTypes = (ArrayList<CodeMasterDetailBean>) t;
            // The manage-type group is index 0 when it sits before warehouse alone, and index 1
            // when the add-parts type group comes before it. With system manage types the group is
            // not shown, so no group is updated.
            if (systemSparePartType && !systemManageType) {//系统备件类别 && 非系统管理类别
                sfv.updateGroup(CodeMasterUtil.addAllOption(manageTypes), 0);
            } else if (!systemSparePartType && !systemManageType) {//非系统备件类别 && 非系统管理类别
                sfv.updateGroup(CodeMasterUtil.addAllOption(manageTypes), 1);
            }
        }
    }


    /**
     * Requests with groupParamsB. It is sent only after the first response, so its response is the
     * second one handled and is stored in manageTypes.
     */
    private void loadSparePartsTypes() {
        HashMap<String, String> urlParams = RequestParamFactory.getInstance().groupParamsB();
        filterPresenter.loadCodeMasterDetail(urlParams);
    }

    /**
     * Requests with groupParamsF and is the first call from onCreate, so its response is handled
     * under SPARE_TYPE_TYPE and stored in addPartsTypes.
     */
    private void loadManageTypes() {
        HashMap<String, String> urlParams = RequestParamFactory.getInstance().groupParamsF();
        filterPresenter.loadCodeMasterDetail(urlParams);
    }


    /**
     * Stores the warehouse list and pushes it, passed through CodeMasterUtil.addAllOption, into
     * the last group. That index is filterTitles.size() - 1, so it is 2 in the three-group layout.
     */
    @Override
    public <T> void onSuccess26(T t) {
        warehouses = (ArrayList<CodeMasterDetailBean>) t;
        if (filterTitles.size() == 1) {//系统备件类型+系统管理类型的情况，只有仓库这一个过滤
            sfv.updateGroup(CodeMasterUtil.addAllOption(warehouses), 0);
        } else if (filterTitles.size() == 2) {//系统备件类型+非系统管理类型 || 非系统备件类型+系统管理类型的情况，有两个过滤(其中包含仓库)
            sfv.updateGroup(CodeMasterUtil.addAllOption(warehouses), 1);
        } else if (filterTitles.size() == 3) {//非系统备件类型+非系统管理类型的情况，有三个过滤(其中包含仓库)
            sfv.updateGroup(CodeMasterUtil.addAllOption(warehouses), 2);
        }
    }

    @Override
    public <T> void onFailure28(T t) {

    }

    private void loadWarehouses() {
        // Sends an empty parameter map, with this activity as the callback.
        warehousePresenter.request(this, new HashMap<>(), this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        ledgerAdapter = new SparePartLedgerAdapter(this);
        mRecyclerView.setAdapter(ledgerAdapter);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 30);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Row taps go to onItemClick.
        ledgerAdapter.setOnItemClickListener(this);
    }

    private void setupLoadMore() {
        // When the user scrolls to the end, loadNextPage requests the following page.
        // setEnableLoadMoreIfNotFullPage(false) keeps load-more from firing when the rows do not
        // fill the screen.
        ledgerAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        ledgerAdapter.getLoadMoreModule().setAutoLoadMore(true);
        ledgerAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context,
                R.color.dark_blue));

        // Pull-down refresh reloads page 1 with the current filters.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshFirstPage());
    }

    private void loadNextPage() {
        // The page number advances before the request. Clearing isRefreshing makes
        // onSparePartLedgerListSuccess append rather than replace.
        pageNumber++;
        isRefreshing = false;

        requestList();
    }

    private void refreshFirstPage() {
        // Load-more is switched off while page 1 is requested, so a scroll cannot start a second
        // request that appends onto the list being replaced. onSparePartLedgerListSuccess and both
        // failure handlers switch it back on.
        ledgerAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNumber = 1;
        isRefreshing = true;

        requestList();
    }

    /**
     * Builds the list request from pageNumber and the current filter fields and hands it to
     * ledgerPresenter. The result comes back in onSparePartLedgerListSuccess or in one of the two
     * failure handlers.
     */
    private void requestList() {
        SparePartLedgerListRequest request = new SparePartLedgerListRequest();
        request.setPage(pageNumber);
        // The page size of 20 must match the 20 checked in onSparePartLedgerListSuccess, or the end
        // of the list is detected wrongly.
        request.setSize(20);
        SparePartLedgerListRequest.SearchInfo searchInfo = new SparePartLedgerListRequest.SearchInfo();
        searchInfo.setSearch_key(searchKey);
        searchInfo.setManage_type(manageType);
        searchInfo.setSpare_parts_type(sparePartsTypes);
        // Example: with warehouses loaded as W1, W2 and W3 and none selected, warehouse_id is {W1,
        // W2, W3}.
        if (TextUtils.isEmpty(warehouseId)) {
            //未选择仓库时，按全部仓库查询
            String[] str = new String[warehouses.size()];
            for (int i = 0; i < warehouses.size(); i++) {
                str[i] = warehouses.get(i).getValue();
            }
            searchInfo.setWarehouse_id(str);
        } else {
            String[] strs = new String[]{warehouseId};
            searchInfo.setWarehouse_id(strs);
        }
        request.setSearch_info(searchInfo);
        ledgerPresenter.load(this, request, this);
    }

    @Override
    public <T> void onSparePartLedgerListSuccess(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        ledgerAdapter.getLoadMoreModule().setEnableLoadMore(true);

        if (t != null) {
            SparePartLedgerListResponse response = (SparePartLedgerListResponse) t;
            if (isRefreshing) {
                // A refresh that returns no rows clears the list and shows the empty layout. It
                // returns before the end-of-list check, so the load-more state is not set.
                if (response.getDataList() != null && response.getDataList().size() > 0) {
                    ledgerAdapter.setList(response.getDataList());
                } else {
                    ledgerAdapter.setList(null);
                    ledgerAdapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                }
            } else {
                // A next-page response is appended after the rows already shown.
                ledgerAdapter.addData(response.getDataList());
            }

            // A page shorter than 20 rows is treated as the last one. With 45 matching rows, pages
            // 1 and 2 return 20 rows each and call loadMoreComplete; page 3 returns 5 rows and
            // calls loadMoreEnd, which stops further loading.
            if (response.getDataList().size() < 20) {
                ledgerAdapter.getLoadMoreModule().loadMoreEnd();
                if (pageNumber > 1) {

                }
            } else {
                ledgerAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null response empties the list and shows the empty layout, whether it came from a
            // refresh or from a next-page request.
            ledgerAdapter.setList(null);
            ledgerAdapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void onSparePartLedgerListFailure(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        ledgerAdapter.getLoadMoreModule().setEnableLoadMore(true);
        ledgerAdapter.getLoadMoreModule().loadMoreFail();

        if (t != null) {
            BaseBean error = (BaseBean) t;
            ToastHelper.showTextToast(context, error.message);
        }
    }

    @Override
    public <T> void onFail(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        ledgerAdapter.getLoadMoreModule().setEnableLoadMore(true);
        ledgerAdapter.getLoadMoreModule().loadMoreFail();

        if (t != null) {
            BaseBean error = (BaseBean) t;
            ToastHelper.showTextToast(context, error.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        openDetail(((SparePartsDetail) adapter.getData().get(position)).getSpare_parts_id());
    }

    /**
     * Passes the flag extra SPARE_PART_DETAIL_TYPE_FLAG with the value spareLedger, and passes the
     * id under partsID.
     */
    private void openDetail(String sparePartsId) {
        Intent intent = new Intent(this, SparePartsDetailActivity.class);
        intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "spareLedger");
        intent.putExtra("partsID", sparePartsId);
        startActivity(intent);
    }

}
