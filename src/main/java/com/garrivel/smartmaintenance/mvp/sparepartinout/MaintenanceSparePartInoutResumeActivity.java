/*
 * Shows a paged, pull-to-refresh list of spare-part stock in/out records for one maintenance
 * source, narrowed by a top filter bar. Intent extras and filter choices are kept in fields.
 * refreshData and loadNextPage set the page and the refreshing flag, then requestStockInoutList
 * builds a request from those fields. StockInoutResumeApi answers through onSuccess or onFailure,
 * which replace or append adapter rows. onResume reloads the filter options and the first page
 * each time the screen comes to the foreground.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.garrivel.smartmaintenance.adapter.SparePartInoutResumeAdapter2;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.StockInoutResumeResponse;
import com.garrivel.smartmaintenance.bean.request.StockInOutHistoryRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceInoutResumeDetailActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.constant.Keys;
import app.presenter.CodeMasterDetailAltApi;
import app.presenter.CodeMasterDetailRequester;
import app.presenter.StockInoutResumeApi;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MaintenanceSparePartInoutResumeActivity extends BaseActivity implements OnItemClickListener, CodeMasterDetailRequester.WarehouseCallback, StockInoutResumeApi.StockInoutResumeCallback, CodeMasterDetailAltApi.CodeMasterDetailAltCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.rv_maintenance_resume)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_maintenance_resume)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;
    @BindView(R.id.ll_btn)
    public LinearLayout llBtn;
    @BindView(R.id.btn_handle)
    public Button btnHandle;

    /**
     * One-based page number sent with each request; reset to 1 by refreshData and incremented by
     * loadNextPage.
     */
    public int page = 1;
    /**
     * True when the pending response is for page 1 and must replace the rows; false when it must
     * be appended.
     */
    public boolean refreshing = false;
    public SparePartInoutResumeAdapter2 adapter;

    /**
     * Fetches the record pages; this activity is passed as the callback, so results arrive in
     * onSuccess(T) and onFailure.
     */
    public StockInoutResumeApi stockInoutResumePresenter;
    /**
     * Fetches the operator options, delivered to onSuccess(String, T).
     */
    public CodeMasterDetailRequester filterOptionsPresenter;
    public CodeMasterDetailAltApi warehouseOptionsPresenter;

    /**
     * Set from the INOUT_TYPE extra; "out" selects outbound labels, "in" selects the in001 type
     * when adding, and the value is sent as inout_flag.
     */
    public String inoutFlag = "";
    public String inoutId = "";
    public String warehouseId = "";
    /**
     * Starts as "desc"; the time filter sets it to the chosen option value, or to "" for the all
     * option, which leaves order out of the request.
     */
    public String sortOrder = "desc";
    public String startTime = "";
    public String endTime = "";
    public String operatorId = "";
    public String inoutType = "";
    public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> statusOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> operatorOptions = new ArrayList<>();
    /**
     * Stays null until the filter listener first runs, so requests made before then carry a null
     * check status.
     */
    public String[] selectedStatuses;

    /**
     * Records passed in by the caller, used as the adapter's initial rows until the first refresh
     * succeeds.
     */
    public ArrayList<StockInoutResumeResponse.StockInoutResumeInfo> relatedRecords = new ArrayList<>();

    /**
     * The three groups are added in a fixed order (time, status, operator), and updateGroup
     * addresses them by these indices 1 and 2.
     */
    public List<List<CodeMasterDetailBean>> filterGroups = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();

    /**
     * When true, a bottom button is shown that opens the add-stock screen.
     */
    public boolean addInoutMode = false;
    public String fromSource = "";
    public String maintenanceId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_spare_part_inout_resume;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The title extra is optional; without it the title view keeps its layout text.
        if (null != getIntent().getStringExtra("TITLE")) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        inoutFlag = intent.getStringExtra("INOUT_TYPE");
        // The cast assumes the extra is an ArrayList of StockInoutResumeInfo; without the extra
        // the empty field list is kept.
        if (null != getIntent().getSerializableExtra("RELATED_IN_OUT_RECORD")) {
            relatedRecords = (ArrayList<StockInoutResumeResponse.StockInoutResumeInfo>) getIntent().getSerializableExtra("RELATED_IN_OUT_RECORD");
        }

        addInoutMode = intent.getBooleanExtra("IS_ADD_IN_OUT", false);
        if (addInoutMode) {
            llBtn.setVisibility(View.VISIBLE);
            // Only the exact value "out" gets the outbound label; any other flag, including null,
            // gets the inbound label.
            if ("out".equals(inoutFlag)) {
                btnHandle.setText(R.string.add_outbound);
            } else {
                btnHandle.setText(R.string.add_warehouse);
            }
        } else {
            llBtn.setVisibility(View.GONE);
        }

        fromSource = intent.getStringExtra("FROM");
        // Opened to show related records, the screen hides its search button.
        if ("RELATED_IN_OUT_RECORD".equals(fromSource)) {
            mIbTitleRight.setVisibility(View.GONE);
        } else {
            mIbTitleRight.setVisibility(View.VISIBLE);
            mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
        }

        maintenanceId = intent.getStringExtra("MAINTENANCE_ID");
        // 初始化top筛选数据 排序方式
        CodeMasterDetailBean timeOptionType0 = new CodeMasterDetailBean();
        timeOptionType0.setLabel(getResources().getString(R.string.order_generation_time_all));
        timeOptionType0.setValue(Keys.tempAll1Key);
        timeOptions.add(timeOptionType0);
        CodeMasterDetailBean timeOptionType1 = new CodeMasterDetailBean();
        timeOptionType1.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
        timeOptionType1.setValue(Keys.ascKey);
        timeOptions.add(timeOptionType1);
        CodeMasterDetailBean timeOptionType2 = new CodeMasterDetailBean();
        timeOptionType2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
        timeOptionType2.setValue(Keys.descKey);
        timeOptions.add(timeOptionType2);

        // The four fixed review statuses. Their string values go straight into the check_status
        // array of the request.
        CodeMasterDetailBean statusOption = new CodeMasterDetailBean();
        statusOption.setLabel(getResources().getString(R.string.check));
        statusOption.setValue("check");
        statusOptions.add(statusOption);
        statusOption = new CodeMasterDetailBean();
        statusOption.setLabel(getResources().getString(R.string.pass));
        statusOption.setValue("pass");
        statusOptions.add(statusOption);
        statusOption = new CodeMasterDetailBean();
        statusOption.setLabel(getResources().getString(R.string.unpass));
        statusOption.setValue("unpass");
        statusOptions.add(statusOption);
        statusOption = new CodeMasterDetailBean();
        statusOption.setLabel(getResources().getString(R.string.abort));
        statusOption.setValue("abort");
        statusOptions.add(statusOption);

        filterGroups.add(timeOptions);
        filterGroups.add(statusOptions);
        // The operator group starts empty and is filled later by onSuccess(String, T).
        filterGroups.add(operatorOptions);
        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add(getResources().getString(R.string.check_status));
        filterTitles.add(getResources().getString(R.string.applicant_person2));

        sfv.setData(filterGroups, filterTitles, new SearchFilterView.OnFilterListener() {

            @Override
            public void onItemClicked() {
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> position0, List<CodeMasterDetailBean> position1, List<CodeMasterDetailBean> position2, List<CodeMasterDetailBean> position3) {
                // Only the first selected time option counts. Choosing the all option clears
                // sortOrder, so the request is sent without an order.
                if (null != position0 && position0.size() > 0 && !Keys.tempAll1Key.equals(position0.get(0).getValue())) {
                    sortOrder = position0.get(0).getValue();
                } else {
                    sortOrder = "";
                }
                if (null != position1 && position1.size() > 0) {
                    // A leading all marker means the rest of the list holds the chosen statuses.
                    // For example, [all, pass, abort] gives {"pass", "abort"} and [all] alone
                    // gives an empty array. Without a marker only the first item is used, so
                    // [unpass] gives {"unpass"}.
                    if (Keys.tempAll1Key.equals(position1.get(0).getValue()) || Keys.tempAll2Key.equals(position1.get(0).getValue()) || Keys.tempAll3Key.equals(
                            position1.get(0).getValue()) || Keys.tempAll4Key.equals(position1.get(0).getValue())) {
                        if (position1.size() > 1) {
                            selectedStatuses = new String[position1.size() - 1];
                            for (int i = 1; i < position1.size(); i++) {
                                selectedStatuses[i-1] = position1.get(i).getValue();
                            }
                        } else {
                            selectedStatuses = new String[0];
                        }
                    } else {
                        selectedStatuses = new String[1];
                        selectedStatuses[0] = position1.get(0).getValue();
                    }
                } else {
                    selectedStatuses = new String[0];
                }

                // The operator filter takes the first selected value unless it is one of the all
                // markers, which clears it.
                if (null != position2 && position2.size() > 0
                        && !Keys.tempAll1Key.equals(position2.get(0).getValue())
                        && !Keys.tempAll2Key.equals(position2.get(0).getValue())
                        && !Keys.tempAll3Key.equals(position2.get(0).getValue())
                        && !Keys.tempAll4Key.equals(position2.get(0).getValue())) {
                    operatorId = position2.get(0).getValue();
                } else {
                    operatorId = "";
                }

                // Every change in the filter starts again from page 1.
                refreshData();
            }

        });
    }

    @Override
    public void initPresenters() {
        stockInoutResumePresenter = new StockInoutResumeApi();
        filterOptionsPresenter = new CodeMasterDetailRequester();
        warehouseOptionsPresenter = new CodeMasterDetailAltApi();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the more-search criteria into the request fields. The more button shows as
        // selected when any of the four values is non-empty.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            startTime = data.getStringExtra("SEARCH_MORE_START_TIME");
            endTime = data.getStringExtra("SEARCH_MORE_END_TIME");
            operatorId = data.getStringExtra("SEARCH_MORE_OPERATE_PERSON");
            inoutType = data.getStringExtra("SEARCH_MORE_INOUT_TYPE");

            if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && TextUtils.isEmpty(operatorId) && TextUtils.isEmpty(inoutType)) {
                sfv.setMoreViewSelected(false);
            } else {
                sfv.setMoreViewSelected(true);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initRecyclerView and setupRefresh touch mRecyclerView and
        // mSwipeRefreshLayout.
        bindViews(this);

        // The spinner shows at once; onSuccess or onFailure turns it off when the first request
        // from onResume returns.
        mSwipeRefreshLayout.setRefreshing(true);
        initRecyclerView();
        // The adapter must already exist here, because setupLoadMore registers on its load-more
        // module.
        setupRefresh();
        setupLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the detail or add screens reloads the options
        // and the first page.
        loadFilterOptions();
        loadWarehouseOptions();
        refreshData();
    }

    @Override
    public <T> void onFailure(T baseBean) {
        // The spinner stops and load-more is re-enabled as in onSuccess. loadMoreFail lets the
        // list offer a retry of the failed page.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (null != baseBean) {
            // The cast assumes every failure payload is a BaseBean; its message is shown as a
            // toast.
            BaseBean bean = (BaseBean) baseBean;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @OnClick(value = {R.id.ib_title_left, R.id.ib_title_right, R.id.btn_handle})
    public void onViewClicked(View view) {
        // ClickFilter drops taps that follow the previous one too quickly, so one tap cannot open
        // a screen twice.
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right: {
                // Opened with startActivity, so no result comes back to onActivityResult from this
                // launch.
                Intent intent = new Intent(this, SparePartInoutResumeSearchActivity.class);
                intent.putExtra("INOUT_TYPE", inoutFlag);
                startActivity(intent);
                break;
            }
            case R.id.btn_handle: {
                Intent intent = new Intent(this, SparePartAddInoutStockActivity.class);
                intent.putExtra("TITLE",btnHandle.getText().toString());
                // "in" maps to the in001 type; every other flag maps to out001.
                intent.putExtra("IN_OUT_TYPE", "in".equals(inoutFlag) ? "in001" : "out001");
                intent.putExtra("INOUT_TYPE", inoutFlag);
                intent.putExtra("RELATED_ID", maintenanceId);
                // Code 1002 matches the branch in onActivityResult that closes this screen after a
                // successful add.
                startActivityForResult(intent, 1002);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setupTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    public final void loadWarehouseOptions() {
        warehouseOptionsPresenter.getCodeMasterDetailAlt(this, new HashMap<>(), this);
    }

    public final void loadFilterOptions() {
        filterOptionsPresenter.request(this, new HashMap<>(), this);
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // Adapter
        adapter = new SparePartInoutResumeAdapter2(this, relatedRecords, inoutFlag);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public final void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // Auto load-more asks for the next page when the list nears its end. It stays off when the
        // first page does not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // A pull-to-refresh gesture runs the same page-1 reload as a filter change.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshData);
    }

    public final void loadNextPage() {
        // The page is advanced before the request, so a response for page 3 follows pages 1 and 2
        // already shown.
        page += 1;
        refreshing = false;
        requestStockInoutList();
    }

    public final void refreshData() {
        // Load-more is switched off during a refresh so scrolling cannot start a second page
        // request against a page that is being reset. onSuccess and onFailure switch it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        refreshing = true;
        requestStockInoutList();
    }

    /**
     * Each call builds a fresh request from the current filter fields, so any field changed before
     * the call takes effect on the next page or refresh.
     */
    public final void requestStockInoutList() {
        StockInOutHistoryRequest request = new StockInOutHistoryRequest();
        StockInOutHistoryRequest.SearchInfo searchInfo = new StockInOutHistoryRequest.SearchInfo();
        searchInfo.setInout_flag(inoutFlag);
        searchInfo.setWarehouse_id(warehouseId);
        searchInfo.setInout_id(inoutId);
        searchInfo.setStart_time(startTime);
        searchInfo.setEnd_time(endTime);
        searchInfo.setUser_id(operatorId);
        searchInfo.setCheck_status(selectedStatuses);
        searchInfo.setInout_type(inoutType);
        request.setSearch_info(searchInfo);
        // The page size must match the 20 used in onSuccess to detect the last page.
        request.setSize(20);
        request.setPage(page);
        // The maintenanceId extra ties the list to one source record; it is sent even when null.
        request.setSource_id(maintenanceId);

        // An empty sortOrder leaves the order unset, so the server's default ordering applies.
        if (!TextUtils.isEmpty(sortOrder)) {
            request.setOrder(sortOrder);
        }
        stockInoutResumePresenter.listStockInoutResume(this, request, this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The row's inout id opens the detail screen; ACTIVITY_KEY tells that screen it was opened
        // from the spare-part history.
        StockInoutResumeResponse.StockInoutResumeInfo item = (StockInoutResumeResponse.StockInoutResumeInfo) adapter.getItem(position);
        Intent intent = new Intent(mContext, DeviceInoutResumeDetailActivity.class);
        intent.putExtra("INOUT_ID", item.getInout_id());
        intent.putExtra("INOUT_FLAG", inoutFlag);
        intent.putExtra("ACTIVITY_KEY", "SPARE_PART_INOUT_RESUME");
        startActivity(intent);
    }

    public <T> void onStart(T baseBean) {
    }

    @Override
    public <T> void onFailure28(T baseBean) {
    }

    @Override
    public <T> void onSuccess(T baseBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (null != baseBean) {
            StockInoutResumeResponse response = (StockInoutResumeResponse) baseBean;
            // For a refresh, an empty or missing list clears the rows and shows the empty layout.
            // It returns early, before the last-page check.
            if (refreshing) {
                if (null == response.getDataList() || response.getDataList().size() <= 0) {
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    return;
                } else {
                    // The list the adapter was built with is cleared and the adapter notified
                    // before setList installs the new first page.
                    relatedRecords.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setList(response.getDataList());
                }
            } else {
                adapter.addData(response.getDataList());
            }

            // A short page marks the end. For example, 7 rows calls loadMoreEnd and stops paging,
            // while 20 rows calls loadMoreComplete and allows another request.
            if (response.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null response is treated like an empty result, whatever page was requested.
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void onSuccess(String tableName, T req) {
        // The reassignment does not change the empty list held in filterGroups, so the new options
        // reach the view only through updateGroup.
        operatorOptions = (ArrayList<CodeMasterDetailBean>) req;
        // An all option is added to both groups before they are pushed to filter view groups 1 and
        // 2, matching the order in filterGroups.
        CodeMasterUtil.addAllOption(statusOptions);
        sfv.updateGroup(statusOptions, 1);
        CodeMasterUtil.addAllOption(operatorOptions);
        sfv.updateGroup(operatorOptions, 2);
    }

    @Override
    public <T> void onSuccess26(T req) {
        ArrayList<CodeMasterDetailBean> list = (ArrayList<CodeMasterDetailBean>) req;
    }
}
