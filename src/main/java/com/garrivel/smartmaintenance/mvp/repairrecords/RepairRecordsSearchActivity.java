/*
 * Searches repair records by device name and shows them in a paged, pull-to-refresh list. Tapping
 * a row opens a detail screen, and swiping a row offers cancel or delete. Every list load goes
 * through requestRepairList, which builds a request from the shared page, searchKeyword, intentKey
 * and repairStatusFilter fields and hands it to the presenter; results come back in
 * showApproveList or onFail. Row taps and swipe actions set selectedRepair, which the later loader
 * callbacks read, so each callback works on the last record touched. The success callbacks and the
 * edit flows end by calling refreshList, which resets to page 1.
 */
package com.garrivel.smartmaintenance.mvp.repairrecords;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrivel.smartmaintenance.mvp.addrepair.AddRepairActivity;
import com.garrivel.smartmaintenance.mvp.addrepair.TempSaveToRepairActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail.RepairDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.BaseMapLoaderOne;
import app.presenter.BaseMapLoaderThree;
import app.presenter.MapResponseLoader;
import app.presenter.RepairMaintenanceCustomizeLoader;
import app.zenmelix.ApprovalModel;
import app.zenmelix.ApprovalPresenter;
import app.zenmelix.ApprovalView;
import app.config.RequestParamFactory;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class RepairRecordsSearchActivity extends BaseActivity
        implements ApprovalView, SearchView.OnQueryTextListener, BaseMapLoaderThree.BaseMapLoaderThreeCallback,
        BaseMapLoaderOne.BaseMapLoaderOneCallback, MapResponseLoader.MapResponseCallback, RepairMaintenanceCustomizeLoader.RepairMaintenanceCustomizeCallback {

    @BindView(R.id.sv)
    public SearchView mSvDeviceList;
    @BindView(R.id.rv_repair_records)
    public SwipeMenuRecyclerView rvRepairRecords;
    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    /**
     * One-based page number sent with each request; refreshList resets it to 1 and loadNextPage
     * increments it before requesting.
     */
    public int page = 1;
    /**
     * Tells showApproveList whether the incoming page replaces the list (true, set by refreshList)
     * or is appended (false, set by loadNextPage).
     */
    public boolean isRefresh = false;
    /**
     * Device-name filter sent with every request. The TextWatcher in initSearchView keeps it in
     * step with the typed text, so paging and pull-to-refresh use the current text even before the
     * query is submitted.
     */
    public String searchKeyword = "";
    public EditText searchEditText;
    public List<RepairDetailBean> repairList = new ArrayList<>();
    public RepairRecordsAdapter adapter;
    public ApprovalPresenter presenter;
    public BaseMapLoaderThree cancelModel;
    public BaseMapLoaderOne deleteModel;
    public MapResponseLoader revokeModel;
    public RepairMaintenanceCustomizeLoader customizeModel;
    public String intentKey;
    /**
     * Status values sent as the repair-status filter in the "all" and "mine" modes; built in
     * readIntentExtras and left null when no tabs are passed.
     */
    public String[] repairStatusFilter;
    public ArrayList<WbStatusInfoBean> tabList = new ArrayList<>();
    /**
     * Raw detail map from onSuccess31, passed unchanged to the edit screens alongside the parsed
     * bean.
     */
    public HashMap<String, Object> repairDetailMap;
    /**
     * Record last tapped or swiped. The asynchronous callbacks read it later, so it must be set
     * before any loader call that leads to them.
     */
    public RepairDetailBean selectedRepair;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        intentKey = intent.getStringExtra("INTENT_TO_REPAIR_RECORDS_KEY");
        tabList = (ArrayList<WbStatusInfoBean>) intent.getSerializableExtra("TAB_LIST");
        if (tabList != null && tabList.size() > 0) {
            repairStatusFilter = new String[tabList.size()];
            // The first tab is skipped
            for (int i = 1; i < tabList.size(); i++) {
                // Tab i's value lands in slot i - 1, so with tabs A, B and C the filter starts
                // with B's value, then C's.
                repairStatusFilter[i - 1] = tabList.get(i).getValue();
            }
        }
    }

    @Override
    public void initPresenters() {
        presenter = new ApprovalPresenter(this, this, new ApprovalModel());
        cancelModel = new BaseMapLoaderThree();
        deleteModel = new BaseMapLoaderOne();
        revokeModel = new MapResponseLoader();
        customizeModel = new RepairMaintenanceCustomizeLoader();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // initRecyclerView creates the adapter, so it must run before initLoadMore, which
        // configures the adapter's load-more module; initSearchView sets searchEditText, which
        // onPause later uses.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        initSearchView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus and hides the soft keyboard so it is not left showing when the activity
        // leaves the foreground.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public <T> void onRepairMaintenanceCustomizeSuccess(T model) {
        GetRepairMaintenanceCustomizeResponse response = (GetRepairMaintenanceCustomizeResponse) model;
        Intent intent;
        Bundle bundle;
        // The tab type depends on whether custom fields exist and whether the repair was refused
        if (response != null && response.getCustomize().length > 0 || !TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
            // Worked through: with custom fields and an empty refuse reason all three tests pass
            // and TAB_TYPE is 2. With custom fields and a refuse reason the innermost test fails,
            // giving 3. With no custom fields but a refuse reason this test fails, giving 1.
            if (response != null && response.getCustomize().length > 0 || TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
                if (response != null && response.getCustomize().length > 0 && TextUtils.isEmpty(selectedRepair.getRefuse_reason())) {
                    intent = new Intent(this, TempSaveToRepairActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
                    bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
                    bundle.putSerializable("TAB_TYPE", 2);
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(this, TempSaveToRepairActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
                    bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
                    bundle.putSerializable("TAB_TYPE", 3);
                    intent.putExtras(bundle);
                }
            } else {
                intent = new Intent(this, TempSaveToRepairActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
                bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
                bundle.putSerializable("TAB_TYPE", 1);
                intent.putExtras(bundle);
            }
        } else {
            // Neither custom fields nor a refuse reason: the plain add screen gets the record and
            // map without a TAB_TYPE.
            intent = new Intent(this, AddRepairActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", selectedRepair);
            bundle.putSerializable("REPAIR_DETAIL_MAP", repairDetailMap);
            intent.putExtras(bundle);
        }
        intent.putExtra("INTENT_FROM", "RepairRecordsActivity");
        // Request code 2 makes onActivityResult refresh the list when the edit screen returns
        // RESULT_OK.
        startActivityForResult(intent, 2);
    }

    @Override
    public <T> void onSuccess31(T model) {
        // Keeps the raw map for the edit screens and converts it to a bean by a fastjson round
        // trip (map to JSON text, then text to RepairDetailBean), replacing selectedRepair with
        // the fetched copy.
        repairDetailMap = (HashMap<String, Object>) model;
        String jsonString = JSON.toJSONString(repairDetailMap);
        selectedRepair = JSON.parseObject(jsonString, RepairDetailBean.class);

        GetRepairMaintenanceCustomizeRequestBean requestBean = new GetRepairMaintenanceCustomizeRequestBean();
        requestBean.setTable_name(new String[]{"t_repair"});
        // The answer for table t_repair arrives in onRepairMaintenanceCustomizeSuccess, which
        // reads the selectedRepair and repairDetailMap set just above.
        customizeModel.load(this, requestBean, this);
    }

    @Override
    public <T> void onSuccess32(T model) {
        // Closes the loading dialog and reloads from page 1 so the list reflects the change.
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onSuccess33(T model) {
        LoadingDialog.dismissLoading();
        refreshList();
    }

    @Override
    public <T> void onRepairMaintenanceCustomizeFailure(T error) {

    }

    @Override
    public <T> void onFail(T error) {
        // List request failed: stops the spinner and re-enables load-more, which refreshList
        // switched off, then marks the load-more footer as failed. The error is cast to BaseBean
        // and its message is shown.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (error != null) {
            BaseBean bean = (BaseBean) error;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void onFailure33(T error) {
        // Dismisses the loading dialog and shows the server message; the list is left as it was.
        LoadingDialog.dismissLoading();
        if (error != null) {
            BaseBean bean = (BaseBean) error;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void onFailure34(T error) {
        LoadingDialog.dismissLoading();
        if (error != null) {
            BaseBean bean = (BaseBean) error;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void onFailure35(T error) {
        LoadingDialog.dismissLoading();
        if (error != null) {
            BaseBean bean = (BaseBean) error;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void showApproveList(T model) {
        // Undoes what refreshList set up: stops the spinner and turns load-more back on before the
        // page is applied.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (model != null) {
            RepairRecordsBean repairRecordsBean = (RepairRecordsBean) model;
            // A refresh without results falls through to the empty view
            if (!isRefresh || repairRecordsBean.getRepairList() != null && repairRecordsBean.getRepairList().size() > 0) {
                if (isRefresh) {
                    repairList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(repairRecordsBean.getRepairList());
                } else {
                    // A later page is appended even when empty; its size of 0 then ends load-more
                    // below.
                    adapter.addData(repairRecordsBean.getRepairList());
                }
                // Pages hold 20 records, the size requestRepairList sends, so a shorter page means
                // no more data. For example, 7 records end load-more, while 20 leave it ready for
                // the next page.
                if (repairRecordsBean.getRepairList().size() < 20) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                return;
            }
        }
        // Reached when the model is null or a refresh returned nothing: clears the adapter and
        // swaps the list for the empty layout.
        adapter.setList((Collection) null);
        adapter.setEmptyView(R.layout.layout_empty_view);
        layoutEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the detail screen and code 2 from the edit screens. Either one
        // refreshes only on RESULT_OK, so backing out leaves the list and page as they were.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                refreshList();
            }
        }

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                refreshList();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKeyword = query;
            // The spinner is started by hand because no swipe gesture triggered this reload.
            // Returning false lets SearchView run its default submit handling.
            mSwipeRefreshLayout.setRefreshing(true);
            refreshList();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a cleared box acts here: it drops the filter and reloads the full list. Other edits
        // just update searchKeyword through the TextWatcher. Returning true marks every change as
        // handled.
        if (newText.equals("")) {
            searchKeyword = newText;
            mSwipeRefreshLayout.setRefreshing(true);
            refreshList();
            hideKeyboard(mSvDeviceList);
        }
        return true;
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View v) {
        // ClickFilter drops rapid repeat taps before the click is handled.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 30);
        rvRepairRecords.addItemDecoration(decoration);
        adapter = new RepairRecordsAdapter(this, repairList);
        // The adapter is built over repairList and given the list mode from intentKey.
        adapter.setRecordsType(intentKey);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                selectedRepair = (RepairDetailBean) adapter.getItem(position);
                // Status "1" records are not opened in the detail screen; their details are
                // requested through revokeModel with the record id and update time instead.
                if ("1".equals(selectedRepair.getRepairStatus())) {
                    HashMap<String, String> plainParams = RequestParamFactory.getInstance().detailParams();
                    plainParams.put(Keys.repairIdKey, selectedRepair.getRepairID());
                    plainParams.put("update_time", selectedRepair.getUpdateTime());
                    revokeModel.load(RepairRecordsSearchActivity.this, plainParams, RepairRecordsSearchActivity.this);
                } else {
                    // Other statuses open the detail screen with request code 1, passing the id,
                    // status and update time.
                    Intent intent = new Intent(RepairRecordsSearchActivity.this, RepairDetailActivity.class);
                    intent.putExtra("repairID", selectedRepair.getRepairID());
                    intent.putExtra("repairStatus", selectedRepair.getRepairStatus());
                    intent.putExtra("sys_update_time", selectedRepair.getUpdateTime());
                    startActivityForResult(intent, 1);
                }
            }
        });

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                int width = 150;
                // The switch value picks the menu: 2 adds a delete button, 1 a revoke button, and
                // any other value leaves the row without swipe actions.
                switch (position) {
                    case 2:
                        SwipeMenuItem redItem = new SwipeMenuItem(RepairRecordsSearchActivity.this);
                        redItem.setBackground(R.drawable.bg_swipe_item_red);
                        redItem.setTextColor(Color.WHITE);
                        redItem.setText(R.string.delete);
                        redItem.setWidth(width);
                        redItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        rightMenu.addMenuItem(redItem);
                        break;
                    case 1:
                        SwipeMenuItem greenItem1 = new SwipeMenuItem(RepairRecordsSearchActivity.this);
                        greenItem1.setBackground(R.drawable.bg_swipe_item_red);
                        greenItem1.setTextColor(Color.WHITE);
                        greenItem1.setText(R.string.revoke);
                        greenItem1.setWidth(width);
                        greenItem1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        rightMenu.addMenuItem(greenItem1);
                        break;
                }
            }
        };
        rvRepairRecords.setSwipeMenuCreator(swipeMenuCreator);

        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu(); // 关闭菜单
                // Looks the record up in the adapter's data at the swiped row's adapter position.
                selectedRepair = ((List<RepairDetailBean>) adapter.getData()).get(menuBridge.getAdapterPosition());
                // Status "2" may be cancelled only when the shared-maintenance setting is "1" or
                // the current user reported the repair; otherwise a no-permission toast is shown.
                if ("2".equals(selectedRepair.getRepairStatus())) {
                    String configShared = (String) SpHelper.getPreference(RepairRecordsSearchActivity.this,
                            "PREF_CONFIG_MAINTENANCE_SHARED", "");
                    String userId = (String) SpHelper.getPreference(RepairRecordsSearchActivity.this, "PREF_USER_ID", "");
                    if ("1".equals(configShared)
                            || selectedRepair.getRepairUserId().equals(userId)) {
                        confirmCancelRepair(selectedRepair);
                    } else {
                        ToastHelper.showTextToast(RepairRecordsSearchActivity.this, R.string.no_permission);
                    }
                }
                // Status "1" records go to the delete confirmation instead; other statuses do
                // nothing.
                if ("1".equals(selectedRepair.getRepairStatus())) {
                    confirmDeleteRepair(selectedRepair);
                }
            }
        };
        rvRepairRecords.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        rvRepairRecords.setAdapter(adapter);
    }

    public final void initLoadMore() {
        // Reaching the end of the list calls loadNextPage. With fill-page loading off, a first
        // page shorter than the screen does not trigger a further request by itself.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSearchView() {
        // search_src_text is the text field inside the AppCompat SearchView. Styling it directly
        // sets the hint colour, 14sp text and a 50-character input cap.
        searchEditText = mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(14.0F);
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString();
            }
        });
        // Clearing these backgrounds removes the SearchView's default underline on the query and
        // submit areas.
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);
        mSvDeviceList.setQueryHint(getString(R.string.hint_access_name));
        mSvDeviceList.setOnQueryTextListener(this);
    }

    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe gesture reloads page 1 with whatever text is in the box.
                refreshList();
            }
        });
    }

    public final void loadNextPage() {
        // Increments before requesting, so the first load-more after a refresh asks for page 2.
        page++;
        isRefresh = false;
        requestRepairList();
    }

    public final void refreshList() {
        // Load-more stays off until showApproveList or onFail re-enables it, so a scroll-triggered
        // page request cannot run alongside the refresh.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isRefresh = true;
        requestRepairList();
    }

    public final void requestRepairList() {
        RepairRecordRequestBean bean = new RepairRecordRequestBean();
        RepairRecordRequestBean.RepairRecordSearchInfo searchInfo = new RepairRecordRequestBean.RepairRecordSearchInfo();
        searchInfo.setDeviceName(searchKeyword);
        // intentKey chooses the query. "all" sends the tab status filter, and "my" sends the
        // stored user id with the same filter. Any other key asks only for status "1" records,
        // with no search type.
        if ("INTENT_TO_REPAIR_RECORDS_ALL".equals(intentKey)) {
            searchInfo.setSearchType("all");
            searchInfo.setRepairStatus(repairStatusFilter);
        } else if ("INTENT_TO_REPAIR_RECORDS_MINE".equals(intentKey)) {
            searchInfo.setSearchType("my");
            // Appending an empty string turns the stored preference value into a String.
            searchInfo.setOperator(SpHelper.getPreference(this, "PREF_USER_ID", "") + "");
            searchInfo.setRepairStatus(repairStatusFilter);
        } else {
            searchInfo.setRepairStatus(new String[]{"1"});
        }
        bean.setSearchInfo(searchInfo);
        // 20 per page; showApproveList treats a shorter page as the last.
        bean.setSize(20);
        bean.setPage(page);
        presenter.loadRepairRecords(bean);
    }

    public final void confirmCancelRepair(RepairDetailBean bean) {
        // Nothing is sent until the confirm button is pressed. The loading dialog it opens is
        // dismissed by one of the loader result callbacks.
        DialogUtils.showConfirmDialog(context, getResources().getString(R.string.tips),
                getResources().getString(R.string.cancel_confirm),
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                false, (dialog1, which) -> dialog1.dismiss(), (dialog1, which) -> {
                    dialog1.dismiss();
                    LoadingDialog.showLoading(this);
                    // Starts from the factory's basic parameters, then adds the record id and
                    // update time.
                    HashMap<String, String> params = RequestParamFactory.getInstance().basicParams();
                    params.put(Keys.repairIdKey, bean.getRepairID());
                    params.put(Keys.updateTimeKey, bean.getUpdateTime());
                    cancelModel.load(RepairRecordsSearchActivity.this, params, RepairRecordsSearchActivity.this);
                });
    }

    public final void confirmDeleteRepair(RepairDetailBean bean) {
        DialogUtils.showConfirmDialog(context, getResources().getString(R.string.tips),
                getResources().getString(R.string.delete_confirm),
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                false, (dialog1, which) -> dialog1.dismiss(), (dialog1, which) -> {
                    dialog1.dismiss();
                    LoadingDialog.showLoading(this);
                    // Unlike cancel, delete starts from the factory's empty parameter set before
                    // adding the id and update time.
                    HashMap<String, String> params = RequestParamFactory.getInstance().emptyParams();
                    params.put(Keys.repairIdKey, bean.getRepairID());
                    params.put(Keys.updateTimeKey, bean.getUpdateTime());
                    deleteModel.load(RepairRecordsSearchActivity.this, params, RepairRecordsSearchActivity.this);
                });
    }
}
