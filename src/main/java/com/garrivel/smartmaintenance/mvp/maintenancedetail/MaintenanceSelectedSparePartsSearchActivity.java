/*
 * Searches the spare parts available for one device by name and lets the user set an amount per
 * part and warehouse, keeping a running selection. The caller's list arrives as
 * SELECTED_SPARE_PART together with DEVICE_ID. Submitting a query or pulling to refresh resets to
 * page 1, and scrolling to the end loads the next page of 20. Each amount change updates
 * selectedParts, each result page is prefilled from it, and the submit button returns it whole.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.SparePartAddInoutStockAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.request.MaintenanceSparePartListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;

import app.presenter.MaintenanceSparePartListApi;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.ArrayList;

/**
 * 维修备件搜索：按备件名称查询当前设备可用备件，修改数量后把已选备件清单带回
 * MaintenanceSelectedSparePartsActivity（SELECTED_SPARE_PARTS）。
 */
public class MaintenanceSelectedSparePartsSearchActivity extends BaseActivity
        implements SearchView.OnQueryTextListener, MaintenanceSparePartListApi.MaintenanceSparePartListCallback {

    public SearchView mSearchView;
    public TextView mTvCancel;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    public Button btnSubmit;

    /**
     * selectedParts is replaced by the caller's list when one arrives and is edited in place;
     * foundParts holds the results handed to the adapter.
     */
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> selectedParts = new ArrayList<>();
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> foundParts = new ArrayList<>();
    public SparePartAddInoutStockAdapter adapter;
    public MaintenanceSparePartListApi sparePartListApi;
    public String deviceId;
    public String sparePartsName = "";
    /**
     * One-based; load-more advances it and reload sets it back to 1.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_selected_spare_parts_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchView = findViewById(R.id.sv);
        mTvCancel = findViewById(R.id.tv_cancel);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        btnSubmit = findViewById(R.id.btn_submit);

        Intent intent = getIntent();
        // Without the extra the selection starts empty.
        if (intent.getSerializableExtra("SELECTED_SPARE_PART") != null) {
            selectedParts = (ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) intent.getSerializableExtra("SELECTED_SPARE_PART");
        }
        deviceId = intent.getStringExtra("DEVICE_ID");
        sparePartListApi = new MaintenanceSparePartListApi();

        mSearchView.setQueryHint(getString(R.string.hint_search_spare_parts));
        mSearchView.setOnQueryTextListener(this);
        mTvCancel.setOnClickListener(v -> finish());
        btnSubmit.setOnClickListener(v -> {
            if (ClickFilter.isFastClick()) {
                return;
            }
            Intent data = new Intent();
            // The returned list includes parts selected before this search, not just the ones
            // found here.
            data.putExtra("SELECTED_SPARE_PARTS", selectedParts);
            setResult(RESULT_OK, data);
            finish();
        });

        adapter = new SparePartAddInoutStockAdapter(this, foundParts, "out");
        adapter.setListener((curPart, amount) -> updateSelected(curPart, amount));
        // The page number advances before the request, so the response handler sees a page above 1
        // and appends.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            requestList();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.dark_blue));
        // Pull-to-refresh reruns the current name from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this::reload);
    }

    /**
     * 已选清单按备件和仓库合并：数量为0时移出，否则更新或加入
     */
    public final void updateSelected(MaintenanceSparePartListResponse.MaintenanceSparePartInfo curPart, int amount) {
        // The amount is written onto the item itself, so the list returned to the caller carries
        // it.
        curPart.setSpare_parts_cnt(amount);
        MaintenanceSparePartListResponse.MaintenanceSparePartInfo existing = null;
        for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : selectedParts) {
            if (part.getSpare_parts_id().equals(curPart.getSpare_parts_id()) && part.getWarehouse_id().equals(curPart.getWarehouse_id())) {
                existing = part;
            }
        }
        // E.g. the selection holds part P in warehouse W with 3; setting it to 0 removes that
        // entry, while setting 5 removes it and appends the item with 5, moving it to the end.
        if (existing != null) {
            selectedParts.remove(existing);
        }
        if (amount > 0) {
            selectedParts.add(curPart);
        }
    }

    public final void reload() {
        page = 1;
        requestList();
    }

    public final void requestList() {
        MaintenanceSparePartListRequest request = new MaintenanceSparePartListRequest();
        request.setDevice_id(deviceId);
        request.setSpare_parts_name(sparePartsName);
        // A page size of 20 matches the end-of-list test in the success handler.
        request.setSize(20);
        request.setPage(page);
        sparePartListApi.listMaintenanceSpareParts(this, request, this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty query is accepted and searches with an empty name.
        if (query != null) {
            sparePartsName = query;
            mSwipeRefreshLayout.setRefreshing(true);
            reload();
        }
        hideKeyboard(mSearchView);
        // Returning false lets SearchView also carry out its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never searches; only submit does.
        return true;
    }

    @Override
    public <T> void onMaintenanceSparePartListSuccess(T obj) {
        mSwipeRefreshLayout.setRefreshing(false);
        MaintenanceSparePartListResponse response = (MaintenanceSparePartListResponse) obj;
        // A null response or list leaves the shown results and load-more state unchanged.
        if (response == null || response.getDataList() == null) {
            return;
        }
        // Page 1 replaces the results; later pages append.
        if (page == 1) {
            foundParts.clear();
        }
        // 已选数量回显到搜索结果
        for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : response.getDataList()) {
            for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo selected : selectedParts) {
                if (part.getSpare_parts_id().equals(selected.getSpare_parts_id()) && part.getWarehouse_id().equals(selected.getWarehouse_id())) {
                    // Matching needs both the spare-part id and the warehouse id, as in
                    // updateSelected.
                    part.setSpare_parts_cnt(selected.getSpare_parts_cnt());
                }
            }
        }
        foundParts.addAll(response.getDataList());
        adapter.notifyDataSetChanged();
        // E.g. a full page of 20 leaves loading open for the next page, while a page of 7 ends it.
        if (response.getDataList().size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public <T> void onMaintenanceSparePartListFailure(T obj) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Marks the pending load-more as failed.
        adapter.getLoadMoreModule().loadMoreFail();
        if (obj instanceof BaseBean) {
            ToastHelper.showTextToast(this, ((BaseBean) obj).message);
        }
    }
}
