/*
 * Lets the user search the spare-part list page by page, set a count on each row for a stock in or
 * out operation, and hand the chosen parts back to the calling screen. onCreate sets up the list,
 * pull-to-refresh, load-more and search box. reloadData and loadNextPage both go through
 * requestPage, and the presenter answers in onMaintenanceSparePartListSuccess or
 * onMaintenanceSparePartListFailure. allParts is the list the adapter was built on, and
 * selectedParts holds the rows whose count is above zero; rows are matched on the pair of spare
 * part id and warehouse id. pageIndex and isReloading tell the success callback whether to replace
 * the rows or append them.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.SparePartAddInoutStockAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse.MaintenanceSparePartInfo;
import com.garrivel.smartmaintenance.bean.request.MaintenanceSparePartListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.SparePartsDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.presenter.MaintenanceSparePartListApi;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own item click, search query and list result listener, so the adapter, the
 * SearchView and the presenter all call back into this one instance.
 */
public class SparePartAddInoutStockSearchActivity extends BaseActivity implements OnItemClickListener, SearchView.OnQueryTextListener, MaintenanceSparePartListApi.MaintenanceSparePartListCallback {

    @BindView(R.id.sv)
    public SearchView mSvAddInout;
    @BindView(R.id.rv_add_inout)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_add_inout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Parts with a count above zero, rebuilt by updateSelectedParts; seeded from the
     * SELECTED_SPARE_PART extra and handed back under SELECTED_SPARE_PARTS.
     */
    public ArrayList<MaintenanceSparePartInfo> selectedParts = new ArrayList<>();
    /**
     * Backing list passed to the adapter; counts typed into rows are written into these same
     * objects.
     */
    public ArrayList<MaintenanceSparePartInfo> allParts = new ArrayList<>();
    public MaintenanceSparePartListApi presenter;
    public EditText searchEditText;
    /**
     * 1-based page number sent with each request; reloadData resets it to 1 and loadNextPage
     * raises it.
     */
    public int pageIndex = 1;
    public SparePartAddInoutStockAdapter adapter;
    /**
     * True while the pending response answers a page-1 reload, so the success callback replaces
     * rows instead of appending them.
     */
    public boolean isReloading = false;
    /**
     * Sent as the part name filter; an empty string asks for the unfiltered list.
     */
    public String keyword = "";
    // 操作类型，默认 in=入库
    public String inoutType = "in";

    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_add_inout_stock_search;
    }

    @Override
    public void initPresenter() {
        presenter = new MaintenanceSparePartListApi();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // When the INOUT_TYPE extra is absent, getStringExtra returns null, and that null replaces
        // the in default.
        inoutType = intent.getStringExtra("INOUT_TYPE");
        // The earlier selection is taken only when the caller passed one; otherwise the empty list
        // from the field stays.
        if (intent.getSerializableExtra("SELECTED_SPARE_PART") != null)
            selectedParts = (ArrayList<MaintenanceSparePartInfo>) intent.getSerializableExtra("SELECTED_SPARE_PART");
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // initLoadMore reads the adapter, so initRecyclerView has to run before it.
        initRecyclerView();
        initRefresh();
        initLoadMore();
        initSearchView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        searchEditText.clearFocus();
        // 当页面跳转时，软键盘自动隐藏
        hideKeyboard(mSvAddInout);
    }

    @Override
    public <T> void onMaintenanceSparePartListSuccess(T object) {
        // Stops the refresh spinner and turns load-more back on, after reloadData switched it off.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // A null response shows an empty list with the empty-state layout, whether it answered a
        // reload or a next page.
        if (object == null) {
            adapter.setList(null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            return;
        }
        MaintenanceSparePartListResponse response = (MaintenanceSparePartListResponse) object;

        // A reload replaces all rows with page 1, and an empty page 1 shows the empty view and
        // returns before the last-page check; a next page is appended.
        if (isReloading) {
            if (response.getDataList() != null && response.getDataList().size() > 0) {
                adapter.setList(response.getDataList());
            } else {
                adapter.setList(null);
                adapter.setEmptyView(R.layout.layout_empty_view);
                return;
            }
        } else {
            adapter.addData(response.getDataList());
        }

        // A short page ends paging: 13 rows calls loadMoreEnd, while exactly 20 calls
        // loadMoreComplete, so scrolling to the bottom asks for the next page.
        if (response.getDataList().size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Counts chosen earlier are copied onto matching rows. For example, part A in warehouse W
        // selected with 3 shows 3 again after a reload, while the same part in another warehouse
        // keeps its own count.
        if (selectedParts.size() > 0) {
            // 数据刷新的时候，要判断重新分页是否有之前已选择的备件
            for (MaintenanceSparePartInfo selected : selectedParts) {
                for (int i = 0; i < allParts.size(); i++) {
                    MaintenanceSparePartInfo part = allParts.get(i);
                    if (part.getSpare_parts_id().equals(selected.getSpare_parts_id()) && part.getWarehouse_id().equals(selected.getWarehouse_id())) {
                        part.setSpare_parts_cnt(selected.getSpare_parts_cnt());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public <T> void onMaintenanceSparePartListFailure(T t) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        // A null failure object only shows the load-more failure state; otherwise it must be a
        // BaseBean, and its message is toasted.
        if (null != t) {
            BaseBean message = (BaseBean) t;
            ToastHelper.showTextToast(mContext, message.message);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting stores the query and reloads from page 1; returning false lets the SearchView
        // also run its default submit handling.
        if (query != null) {
            keyword = query;
            reloadData();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the field sends a request, which brings back the unfiltered list; typed
        // text waits for submit. Returning true marks the change as handled.
        if (newText.equals("")) {
            keyword = newText;
            reloadData();
            // 当输入框内容为空时，软键盘自动隐藏
            hideKeyboard(mSvAddInout);
        }
        return true;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Opens the part's detail in the in/out management mode, passing only its spare part id.
        MaintenanceSparePartInfo specificSparePart = (MaintenanceSparePartInfo) adapter.getItem(position);
        Intent intent = new Intent(mContext, SparePartsDetailActivity.class);
        intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "inOutManagement");
        intent.putExtra("partsID", specificSparePart.getSpare_parts_id());
        startActivity(intent);
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            // 取消按钮
            case R.id.tv_cancel:
                Intent intent = new Intent();
                // Cancel still returns RESULT_OK with the current selection, so the caller keeps
                // the counts set on this screen.
                intent.putExtra("SELECTED_SPARE_PARTS", selectedParts);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A result for request 1001 carries the full new selection under
                // SELECTED_SPARE_PARTS.
                case 1001:
                    List<MaintenanceSparePartInfo> models = (List<MaintenanceSparePartInfo>) data.getSerializableExtra("SELECTED_SPARE_PARTS");
                    // Each listed row is reset to 0 and then takes the count of the returned part
                    // with the same id and warehouse, so rows missing from the result end at 0.
                    for (MaintenanceSparePartInfo all : allParts) {
                        all.setSpare_parts_cnt(0);
                        for (MaintenanceSparePartInfo model : models) {
                            if (all.getSpare_parts_id().equals(model.getSpare_parts_id()) && all.getWarehouse_id().equals(model.getWarehouse_id())) {
                                all.setSpare_parts_cnt(model.getSpare_parts_cnt());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The returned list becomes the selection as it stands, including parts that
                    // are not on the loaded pages.
                    selectedParts.clear();
                    selectedParts.addAll(models);
                    break;
            }
        }

    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The adapter is built on allParts itself, so counts written into those objects show once
        // the adapter is notified.
        adapter = new SparePartAddInoutStockAdapter(this, allParts, inoutType);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // When a row's count changes, every row with the same part id and warehouse takes the new
        // amount, and then the selection is rebuilt from the rows.
        adapter.setListener(new SparePartAddInoutStockAdapter.AmountChangeListener() {
            @Override
            public void onAmountChanged(MaintenanceSparePartInfo swap, int newAmount) {

                // 判断已有部分的输入框数量更新
                for (int i = 0; i < allParts.size(); i++) {
                    MaintenanceSparePartInfo part = allParts.get(i);
                    if (part.getSpare_parts_id().equals(swap.getSpare_parts_id()) && part.getWarehouse_id().equals(swap.getWarehouse_id())) {
                        part.setSpare_parts_cnt(newAmount);
                    }
                }
                updateSelectedParts();
            }
        });
    }

    /**
     * Rebuilds the selection from the loaded rows only: a row set to 0 drops out, and a selected
     * part that is not in allParts is not carried over.
     */
    public final void updateSelectedParts() {
        selectedParts.clear();
        // 刷新已选的配件列表
        for (MaintenanceSparePartInfo part : allParts) {
            if (part.getSpare_parts_cnt() > 0) {
                selectedParts.add(part);
            }
        }
    }

    public final void initLoadMore() {
        // Scrolling near the end calls loadNextPage; with IfNotFullPage off, a first page that
        // does not fill the screen does not start a load on its own.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSearchView() {
        // search_src_text, search_plate and submit_area are the AppCompat SearchView's own child
        // views, looked up so the field can be restyled.
        searchEditText = mSvAddInout.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14);
        // Caps the query at 50 characters.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps keyword in step with every edit, so a pull-to-refresh or next page uses
                // the text on screen even before it is submitted.
                keyword = editable.toString();
            }
        });
        final View searchPlateView = mSvAddInout.findViewById(R.id.search_plate);
        // Clearing these backgrounds removes the default underline drawn under the query and
        // submit areas.
        searchPlateView.setBackground(null);
        final View submitAreaView = mSvAddInout.findViewById(R.id.submit_area);
        submitAreaView.setBackground(null);
        // 设置提示文字
        mSvAddInout.setQueryHint(getString(R.string.add_parts_name));
        mSvAddInout.setOnQueryTextListener(this);
    }

    public final void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh reloads page 1 with the current keyword.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            reloadData();
        });
    }

    public final void loadNextPage() {
        // Gives page 2 after the first load, then 3 and so on, and the success callback appends
        // that page.
        pageIndex++;
        isReloading = false;
        requestPage();
    }

    public final void reloadData() {
        // Load-more is turned off so that a scroll-triggered next page cannot run while page 1
        // reloads. onMaintenanceSparePartListSuccess or onMaintenanceSparePartListFailure turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        isReloading = true;
        requestPage();
    }

    public final void requestPage() {
        MaintenanceSparePartListRequest request = new MaintenanceSparePartListRequest();
        request.setSpare_parts_name(keyword);
        // Keep this size in step with the 20-row last-page check in onMaintenanceSparePartListSuccess.
        request.setSize(20);
        request.setPage(pageIndex);
        // This activity is passed twice, and as the callback it receives the answer in
        // onMaintenanceSparePartListSuccess or onMaintenanceSparePartListFailure.
        presenter.listMaintenanceSpareParts(this, request, this);
    }
}
