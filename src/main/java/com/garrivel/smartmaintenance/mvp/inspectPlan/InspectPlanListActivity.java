/*
 * Shows a paged, pull-to-refresh list of inspect plans. The list can be narrowed by plan name, an
 * enabled/disabled tab, time order, loop type and a separate more-filters screen, and a swipe menu
 * turns a plan on or off. Filter changes write into shared fields, and reloadList (page 1) or
 * loadNextPage (next page) then has requestPlanList build one InspectListRequest from all of them
 * for InspectPlanListLoader. Results return through onSuccess16 or onFailure17, which replace or
 * append the adapter data depending on isRefresh. Switching goes through showSwitchDialog and
 * InspectPlanSwitchLoader, and a successful switch reloads the list.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectPlanListAdapter;
import com.garrivel.smartmaintenance.adapter.InspectStatusTabAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.garrivel.smartmaintenance.bean.InspectPlanListResponse;
import com.garrivel.smartmaintenance.bean.InspectPlanSwitchResponse;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.bean.request.InspectListSwitchRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectListSearchMoreActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.InspectPlanListLoader;
import app.presenter.InspectPlanSwitchLoader;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 点检计划页
 */

public class InspectPlanListActivity extends BaseActivity implements OnItemClickListener, SearchView.OnQueryTextListener,
        InspectPlanListLoader.InspectPlanListCallback, InspectPlanSwitchLoader.InspectPlanSwitchCallback {

    @BindView(R.id.sv_inspect_list)
    public SearchView svInspectList;

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.rv_inspect_status)
    public RecyclerView rvInspectStatus;
    @BindView(R.id.rv_inspect_orders)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.srl_inspect_orders)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    /**
     * Page index sent with each request, starting at 1; reloadList resets it to 1 and loadNextPage
     * increments it before requesting.
     */
    public int pageNum = 1;

    /**
     * Tells onSuccess16 whether to replace the adapter data (true, set by reloadList) or append to
     * it (false, set by loadNextPage).
     */
    public boolean isRefresh = false;
    /**
     * Plan-name filter; the TextWatcher in initSearchView copies every keystroke here, so any
     * reload uses the typed text even before it is submitted.
     */
    public String planName = "";

    public InspectPlanListLoader listPresenter;
    public InspectPlanSwitchLoader switchPresenter;

    public InspectPlanListAdapter planAdapter;
    public EditText searchEditText;
    public ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
    public InspectStatusTabAdapter statusTabAdapter;

    /**
     * Starts as "desc"; onSelectionChanged sets it to "" for the all option, and requestPlanList
     * then leaves the request order unset.
     */
    public String orderType = "desc";
    /**
     * Index 0 holds the start time and index 1 the end time; both stay null until a search-more
     * result fills them, and the array is sent as create_time as it stands.
     */
    public String[] dateRange = new String[2];
    /**
     * Null means no project filter, in which case requestPlanList does not set a project filter on
     * the request.
     */
    public String[] projectIds;
    public String startTime = "";
    public String endTime = "";

    public String planUserId = "";
    public String planUserName = "";
    public String inspectResult = "";
    /**
     * Null or empty is sent as an empty array; otherwise it is sent as a single-element array.
     */
    public String inspectMode;

    public String createMode;

    public List<InspectProjectBean> projectList = new ArrayList<>();

    public ArrayList<CodeMasterDetailBean> loopOptions = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> timeOrderOptions = new ArrayList<>();
    /**
     * Null until the loop-type column first changes; requestPlanList sends an empty array while it
     * is null.
     */
    public String[] loopModes;

    public List<InspectDetailForList> planList = new ArrayList<>();
    /**
     * Set by the swipe-menu click before the confirm dialog opens, and read again in
     * onInspectPlanSwitchSuccess to pick the toast text.
     */
    public InspectDetailForList selectedPlan;

    /**
     * Sent as the single element of is_start; true means the enabled tab, and initFilterView reads
     * it to preselect a tab.
     */
    public boolean isStartFilter = true;

    /**
     * One option list per SearchFilterView column, in the same order as filterTitles.
     */
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();
    public List<String> filterTitles = new ArrayList<>();
    /**
     * Sized to statusList in initFilterView and rewritten on each status-tab click before
     * reloading.
     */
    public String[] statusValues;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A non-null query becomes the name filter and the list restarts from page 1.
        if (query != null) {
            planName = query;
            reloadList();
        }
        // Returning false lets the SearchView carry on with its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the box triggers a reload here; other edits only update planName through
        // the TextWatcher and wait for a submit.
        if (newText.equals("")) {
            planName = newText;
            reloadList();
            hideKeyboard(svInspectList);
        }
        // Returning true marks the change as handled by this listener.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 only needs a reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            reloadList();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Request code 2 is the more-filters screen opened from the filter view; it does not
            // reload here, because onResume runs after this callback and reloads with the copied
            // values.
            startTime = data.getStringExtra("START_TIME");
            endTime = data.getStringExtra("END_TIME");
            dateRange[0] = startTime;
            dateRange[1] = endTime;
            planUserId = data.getStringExtra("PLAN_USER_ID");
            planUserName = data.getStringExtra("PLAN_USER_NAME");
            inspectResult = data.getStringExtra("INSPECT_RESULT");
            createMode = data.getStringExtra("INSPECT_CREAT_MODE");
            // The project list comes back as a Serializable extra, so the cast is unchecked.
            projectList = (List<InspectProjectBean>) data.getSerializableExtra("INSPECT_PROJECT");

            // Flattens the chosen projects into their ids, e.g. two projects give a two-element
            // projectIds; an empty or missing list clears the project filter.
            if (projectList != null && projectList.size() > 0) {
                projectIds = new String[projectList.size()];
                for (int i = 0; i < projectList.size(); i++) {
                    projectIds[i] = projectList.get(i).getInspect_project_id();
                }
            } else {
                projectIds = null;
            }

            // The more-filters column is highlighted when any of the six text filters is non-empty
            // or at least one project is chosen, and unhighlighted only when all are empty and no
            // project is chosen.
            if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && TextUtils.isEmpty(planUserId) && TextUtils.isEmpty(planUserName) && TextUtils.isEmpty(inspectResult) && TextUtils.isEmpty(createMode)) {
                if (projectList == null || projectList.size() == 0) {
                    sfv.setMoreViewSelected(false);
                } else {
                    sfv.setMoreViewSelected(true);
                }
            } else {
                sfv.setMoreViewSelected(true);
            }
        }else  if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            // Request code 3 comes from the title search screen, which returns a plan id and
            // update time; the detail page is opened with them.
            Intent intent = new Intent(mContext, InspectPlanDetailActivity.class);
            intent.putExtra("INSPECT_PLAN_ID", data.getStringExtra("INSPECT_PLAN_ID"));
            intent.putExtra("SYS_UPDATE_TIME", data.getStringExtra("SYS_UPDATE_TIME"));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after onActivityResult, so results from
        // other screens take effect. On first start this adds a request to the one made at the end
        // of initFilterView.
        reloadList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        // Builds the three time-order options (all, descending, ascending) used as the first
        // filter column; onSelectionChanged treats the all value as no order.
        CodeMasterDetailBean defaultOption = new CodeMasterDetailBean();
        defaultOption.setLabel(getResources().getString(R.string.order_generation_time_all));
        defaultOption.setValue(Keys.tempAll1Key);
        timeOrderOptions.add(defaultOption);
        CodeMasterDetailBean defaultOption1 = new CodeMasterDetailBean();
        defaultOption1.setLabel(getResources().getString(R.string.order_generation_time_desc));
        defaultOption1.setValue(Keys.descKey);
        timeOrderOptions.add(defaultOption1);
        CodeMasterDetailBean defaultOption2 = new CodeMasterDetailBean();
        defaultOption2.setLabel(getResources().getString(R.string.order_generation_time_asc));
        defaultOption2.setValue(Keys.ascKey);
        timeOrderOptions.add(defaultOption2);
    }

    @Override
    public void initPresenter() {
        listPresenter = new InspectPlanListLoader();
        switchPresenter = new InspectPlanSwitchLoader();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_plan);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the init calls below touch them.
        bindViews((Activity) this);
        // Shows the refresh spinner until the first response; onSuccess16 and onFailure17 turn it
        // off.
        mSwipeRefreshLayout.setRefreshing(true);
        // The order of these calls matters: initRecyclerView creates planAdapter and
        // statusTabAdapter, initLoadMore uses planAdapter, initSearchView sets the searchEditText
        // that onPause needs, and initFilterView uses statusTabAdapter before it makes the first
        // reload.
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();
        initSearchView();

        initFilterView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops focus and the soft keyboard so they are not left showing when the screen is
        // covered.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored so a double tap cannot finish twice or open two search
        // screens.
        if (app.util2.ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // Request code 3 routes the search result through onActivityResult to the detail
                // page.
                startActivityForResult(new Intent(InspectPlanListActivity.this, InspectPlanSearchActivity.class), 3);
                break;
            default:
                break;
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Vertical list with item spacing; the swipe menu creator and click listener below attach
        // to the same view.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // 为列表注册创建器。
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The menu depends on the row position, not on the plan's state: row 0 gets a red
                // stop button, row 1 a blue start button, and any other row gets no menu.
                switch (position) {
                    case 0: {
                        SwipeMenuItem stopItem = new SwipeMenuItem(InspectPlanListActivity.this);
                        stopItem.setBackground(R.drawable.bg_swipe_item_red);
                        stopItem.setTextColor(Color.WHITE);
                        stopItem.setTitle("停用");
                        stopItem.setWidth(150);
                        stopItem.setTitleColor(Color.WHITE);
                        rightMenu.addMenuItem(stopItem);// 添加一个按钮到右侧菜单。
                    }
                    break;
                    case 1: {
                        SwipeMenuItem startItem = new SwipeMenuItem(InspectPlanListActivity.this);
                        startItem.setBackground(R.drawable.bg_swipe_item_blue);
                        startItem.setTextColor(Color.WHITE);
                        startItem.setTitle("启用");
                        startItem.setWidth(150);
                        startItem.setTitleColor(Color.WHITE);
                        rightMenu.addMenuItem(startItem);// 添加一个按钮到右侧菜单。
                    }
                    break;
                }
            }
        };
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 为列表注册侧滑菜单点击监听。
        SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closes the swipe menu first so the row is back in place when the confirm dialog
                // appears.
                menuBridge.closeMenu();
                int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                // The plan is taken from the adapter data at the menu's row and remembered for the
                // switch callbacks; the dialog asks to stop it if it is started, or to start it
                // otherwise.
                selectedPlan = planAdapter.getData().get(position);
                showSwitchDialog((selectedPlan.isIs_start() ? getResources().getString(R.string.dialog_stop_plan) : getResources().getString(R.string.dialog_start_plan)), selectedPlan);

            }
        };
        mRecyclerView.setSwipeMenuItemClickListener(itemClickListener);

        planAdapter = new InspectPlanListAdapter(this, planList);
        mRecyclerView.setAdapter(planAdapter);
        planAdapter.setOnItemClickListener(this);

        // Two-column grid for the enabled and disabled tabs.
        rvInspectStatus.setLayoutManager(new GridLayoutManager(this, 2));
        statusTabAdapter = new InspectStatusTabAdapter(this);
        rvInspectStatus.setAdapter(statusTabAdapter);
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Exactly one tab stays selected: the tapped one.
                for (int i = 0; i < statusList.size(); i++) {
                    WbStatusInfoBean bean = statusList.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();

                // Both tabs carry the same status value, so the enabled/disabled choice reaches
                // the request only through isStartFilter. Tab 0 shifts the values from index 1
                // onward down by one. Tab 1 keeps only its own value at index 0 and clears the
                // rest.
                if (position == 0) {
                    isStartFilter = true;
                    for (int i = 1; i < statusList.size(); i++) {
                        statusValues[i - 1] = statusList.get(i).getValue();
                    }
                } else {
                    isStartFilter = false;
                    statusValues[0] = statusList.get(position).getValue();
                    for (int i = 1; i < statusValues.length; i++) {
                        statusValues[i] = null;
                    }
                }
                // Any tab change restarts paging from page 1.
                reloadList();
            }
        });
    }

    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh uses the same path as every other reload.
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadList);
    }

    public final void initLoadMore() {
        planAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // Next pages load automatically when the list is scrolled to its end; when the first page
        // does not fill the screen, no further page is requested.
        planAdapter.getLoadMoreModule().setAutoLoadMore(true);
        planAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSearchView() {
        // 更改SearchView样式
        searchEditText = svInspectList.findViewById(R.id.search_src_text);
        // Restyles the SearchView's inner text field, found by the appcompat view id.
        int mColor = ContextCompat.getColor(this, R.color.hint_search);
        searchEditText.setHintTextColor(mColor);

        searchEditText.setTextSize(16);
        // Limits plan-name input to 50 characters.
        searchEditText.setFilters((new InputFilter[]{
                new InputFilter.LengthFilter(50)
        }));

        searchEditText.addTextChangedListener(new TextWatcher() {
            //输入框输入后，文本变化调用的方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //输入框文字变化前调用的方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //输入框最终调用的方法
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps planName in step with the box so reloads from refresh, tabs or onResume
                // include unsubmitted text.
                planName = s.toString();
            }
        });
        // 更改搜索按钮的样式
        svInspectList.findViewById(R.id.search_plate).setBackground(null);
        // Removes the default underline backgrounds of the query plate and submit area.
        svInspectList.findViewById(R.id.submit_area).setBackground(null);
        svInspectList.setQueryHint(getString(R.string.plan_name));
        svInspectList.setOnQueryTextListener(this);
    }

    public final void reloadList() {
        // Load-more is switched off during a reload so a scroll cannot trigger loadNextPage and
        // change pageNum mid-refresh; onSuccess16 and onFailure17 switch it back on.
        planAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNum = 1;
        isRefresh = true;
        requestPlanList();
    }

    public final void loadNextPage() {
        // Moves to the next page and asks onSuccess16 to append rather than replace.
        pageNum++;
        isRefresh = false;
        requestPlanList();
    }

    public final void requestPlanList() {
        // Builds one request from every current filter field; unset multi-value filters are sent
        // as empty arrays rather than left out.
        InspectListRequest requestModel = new InspectListRequest();
        InspectListRequest.SearchInfo model = new InspectListRequest.SearchInfo();
        model.setInspect_plan_name(planName);
        model.setInspect_status(statusValues);
        if (loopModes == null) {
            model.setLoop_mode(new String[0]);
        } else {
            model.setLoop_mode(loopModes);
        }
        if (TextUtils.isEmpty(inspectMode)) {
            model.setInspect_mode(new String[0]);
        } else {
            model.setInspect_mode(new String[]{inspectMode});
        }
        // The tab choice is always sent, as a one-element array.
        model.setIs_start(new boolean[]{isStartFilter});
        // Sent even while both entries are still null.
        model.setCreate_time(dateRange);
        model.setPlan_user_name(planUserName);
        if (TextUtils.isEmpty(inspectResult)) {
            model.setInspect_result(new String[0]);
        } else {
            model.setInspect_result(new String[]{inspectResult});
        }
        if (TextUtils.isEmpty(createMode)) {
            model.setCreate_mode(new String[0]);
        } else {
            model.setCreate_mode(new String[]{createMode});
        }
        // The project filter field receives project ids, and is left untouched when no project is
        // chosen.
        if (projectIds != null) {
            model.setInspect_project_name(projectIds);
        }

        requestModel.setSearch_info(model);
        // Page size 20 must match the comparison in onSuccess16 that decides whether more pages
        // exist.
        requestModel.setSize(20);
        requestModel.setPage(pageNum);
        // An empty orderType leaves the order unset; the sort key is always the plan id.
        if (!TextUtils.isEmpty(orderType))
            requestModel.setOrder(orderType);
        requestModel.setOrder_key("inspect_plan_id");
        // The activity is passed both as context and as the callback that receives onSuccess16 or
        // onFailure17.
        listPresenter.load(this, requestModel, this);
    }

    public final void initFilterView() {
        // Loop-type column: a once option, and a loop option whose three children are cycle, time
        // and count.
        CodeMasterDetailBean loopOnceBean = new CodeMasterDetailBean();
        loopOnceBean.setLabel(getResources().getString(R.string.inspect_done_type_once));
        loopOnceBean.setValue(Keys.onceKey);
        loopOptions.add(loopOnceBean);

        CodeMasterDetailBean loopLoopBean = new CodeMasterDetailBean();
        loopLoopBean.setLabel(getResources().getString(R.string.inspect_done_type_loop));
        loopLoopBean.setValue(Keys.loopKey);

        ArrayList<CodeMasterDetailBean.Children> loopCodeSubList = new ArrayList<>();
        CodeMasterDetailBean.Children cycleChildren = new CodeMasterDetailBean.Children();
        cycleChildren.setValue(Keys.cycleKey);
        cycleChildren.setLabel(getResources().getString(R.string.inspect_done_type_loop_cycle));
        loopCodeSubList.add(cycleChildren);
        CodeMasterDetailBean.Children timeChildren = new CodeMasterDetailBean.Children();
        timeChildren.setValue(Keys.timeKey);
        timeChildren.setLabel(getResources().getString(R.string.inspect_done_type_loop_time));
        loopCodeSubList.add(timeChildren);
        CodeMasterDetailBean.Children countChildren = new CodeMasterDetailBean.Children();
        countChildren.setValue(Keys.countKey);
        countChildren.setLabel(getResources().getString(R.string.inspect_done_type_loop_count));
        loopCodeSubList.add(countChildren);

        loopLoopBean.setChildren(loopCodeSubList);
        loopOptions.add(loopLoopBean);

        // Both tabs are built with the same status value; which one starts selected follows
        // isStartFilter.
        WbStatusInfoBean statusEnableBean = new WbStatusInfoBean("已启用", "ALL_STATUS", true, true);
        WbStatusInfoBean statusDisEnableBean = new WbStatusInfoBean("已停用", "ALL_STATUS", true, true);
        if (isStartFilter) {
            statusEnableBean.setSelect(true);
            statusDisEnableBean.setSelect(false);
        } else {
            statusEnableBean.setSelect(false);
            statusDisEnableBean.setSelect(true);
        }
        statusList.add(statusEnableBean);
        statusList.add(statusDisEnableBean);
        statusTabAdapter.setList(statusList);
        // With two tabs, only index 1 is filled here and index 0 stays null until a tab is tapped.
        statusValues = new String[statusList.size()];
        for (int i = 1; i < statusList.size(); i++) {
            statusValues[i] = statusList.get(i).getValue();
        }

        filterOptions.add(timeOrderOptions);
        // The loop-type list is passed through addAllOption before it becomes the second column.
        CodeMasterUtil.addAllOption(loopOptions);
        filterOptions.add(loopOptions);
        // The third column has no options; tapping it calls onItemClicked, which opens the
        // more-filters screen.
        filterOptions.add(null);

        filterTitles.add(getResources().getString(R.string.time_order));
        filterTitles.add("点检类型");
        filterTitles.add(getResources().getString(R.string.search_more));

        // Registers the filter callbacks and then makes the first list request.
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
                // Passes the current more-filter values to the more-filters screen so it opens
                // with them; its result returns on request code 2.
                Intent _indent = new Intent(InspectPlanListActivity.this, InspectListSearchMoreActivity.class);
                _indent.putExtra("START_TIME", startTime);
                _indent.putExtra("END_TIME", endTime);
                _indent.putExtra("PLAN_USER_ID", planUserId);
                _indent.putExtra("PLAN_USER_NAME", planUserName);
                _indent.putExtra("INSPECT_RESULT", inspectResult);
                _indent.putExtra("INSPECT_CREAT_MODE", createMode);
                _indent.putExtra("INSPECT_PROJECT", (Serializable) projectList);
                _indent.putExtra("PAGE_FLAG", "InspectPlanListActivity");
                startActivityForResult(_indent, 2);
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> first, List<CodeMasterDetailBean> second, List<CodeMasterDetailBean> thrid, List<CodeMasterDetailBean> four) {
                // The first column picks the order: any value other than the all key is used
                // directly, e.g. picking descending sends Keys.descKey, while picking all sends no
                // order.
                if ((first != null && first.size() > 0) && !Keys.tempAll1Key.equals(first.get(0).getValue())) {
                    orderType = first.get(0).getValue();
                } else {
                    orderType = "";
                }

                // Only the first selected value of the second column decides the branch; an empty
                // or null selection clears both loop filters.
                if (second != null && second.size() > 0) {
                    // Once clears the loop modes and sets the mode to once.
                    if (Keys.onceKey.equals(second.get(0).getValue())) {
                        inspectMode = Keys.onceKey;
                        loopModes = new String[0];
                    } else if (Keys.tempAll1Key.equals(second.get(0).getValue()) || Keys.tempAll2Key.equals(second.get(0).getValue()) || Keys.tempAll3Key.equals(second.get(0).getValue())) {
                        // With an all key first, the remaining selections become the loop modes,
                        // e.g. [all, cycle, time] gives loopModes [cycle, time]; a lone all clears
                        // both filters.
                        if (second.size() > 1) {
                            loopModes = new String[second.size() - 1];
                            for (int j = 1; j < second.size(); j++) {
                                loopModes[j-1] = second.get(j).getValue();
                            }
                        } else {
                            loopModes = new String[0];
                            inspectMode = "";
                        }

                        // Sets inspectMode to loop only when some loop option's child carries the
                        // same value as the first selection; otherwise a multi-selection keeps the
                        // previous inspectMode.
                        for (int i = 0; i < loopOptions.size(); i++) {
                            if (loopOptions.get(i).getChildren() != null && loopOptions.get(i).getChildren().size() > 0) {
                                for (int j = 0; j < loopOptions.get(i).getChildren().size(); j++) {
                                    if (loopOptions.get(i).getChildren().get(j).getValue().equals(second.get(0).getValue())) {
                                        inspectMode = Keys.loopKey;
                                    }
                                }
                            }
                        }
                    } else if (Keys.resetKey.equals(second.get(0).getValue())) {
                        // Reset clears both loop filters.
                        loopModes = new String[0];
                        inspectMode = "";
                    } else {
                        // A single child value, e.g. cycle, sets the mode to loop and sends just
                        // that child as the loop mode.
                        inspectMode = Keys.loopKey;
                        loopModes = new String[]{second.get(0).getValue()};
                    }
                } else {
                    loopModes = new String[0];
                    inspectMode = "";
                }
                // Every selection change restarts paging from page 1.
                reloadList();
            }
        });

        // First list request, made after the status values and filters are in place.
        reloadList();
    }

    @Override
    public <T> void onSuccess16(T model) {
        // Clears the spinner and re-enables load-more disabled by reloadList, on every successful
        // response.
        mSwipeRefreshLayout.setRefreshing(false);
        planAdapter.getLoadMoreModule().setEnableLoadMore(true);
        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        if (model != null) {
            InspectPlanListResponse resultBean = (InspectPlanListResponse) model;
            // On a refresh, a non-empty page replaces the list; an empty first page shows the
            // empty layout instead.
            if (isRefresh) {
                if (resultBean.getDataList() != null && resultBean.getDataList().size() > 0) {
                    // Clears the adapter's original backing list before setList hands it the new
                    // page.
                    planList.clear();
                    planAdapter.notifyDataSetChanged();
                    planAdapter.setList(resultBean.getDataList());
                } else {
                    planAdapter.setList((Collection) null);
                    planAdapter.setEmptyView(R.layout.layout_empty_view);

                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    // Returns before the page-size check, so the load-more footer is not updated
                    // for an empty result.
                    return;
                }
            } else {
                // A later page is appended to the rows already shown.
                planAdapter.addData(resultBean.getDataList());
            }
            // A short page means there is nothing more: e.g. 45 plans load as 20, 20, then 5, and
            // the 5 ends paging; with exactly 40, the third request returns 0 and ends it.
            if (resultBean.getDataList().size() < 20) {
                planAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                planAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            planAdapter.setList((Collection) null);
            planAdapter.setEmptyView(R.layout.layout_empty_view);

            layoutEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void onFailure17(T model) {
        // Stops the spinner, re-enables load-more and marks the footer as failed, then shows the
        // server message when one is given.
        mSwipeRefreshLayout.setRefreshing(false);
        planAdapter.getLoadMoreModule().setEnableLoadMore(true);
        planAdapter.getLoadMoreModule().loadMoreFail();
        if (model != null) {
            BaseBean baseBean = (BaseBean) model;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onInspectPlanSwitchSuccess(T model) {
        // selectedPlan still holds the state from before the switch, so isIs_start true means the
        // plan was being stopped; the reload runs only after a successful switch.
        if (model != null) {
            InspectPlanSwitchResponse resultBean = (InspectPlanSwitchResponse) model;
            if (resultBean.isSuccess()) {
                ToastHelper.showTextToast(this, (selectedPlan.isIs_start() ? "停用成功" : "启用成功"));
                reloadList();
            } else {
                // A failed start is reported as an expired plan that must be corrected on the
                // desktop.
                ToastHelper.showTextToast(this, (selectedPlan.isIs_start() ? "停用失败" : "计划已过期，请到电脑端修正"));
            }
        }
    }

    @Override
    public <T> void onInspectPlanSwitchFailure(T model) {
        if (model != null) {
            BaseBean baseBean = (BaseBean) model;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Ignores rapid repeat taps so one tap opens one detail page.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The detail page receives the plan id and its last update time.
        InspectDetailForList info = (InspectDetailForList) adapter.getItem(position);
        Intent intent = new Intent(mContext, InspectPlanDetailActivity.class);
        intent.putExtra("INSPECT_PLAN_ID", info.getInspect_plan_id());
        intent.putExtra("SYS_UPDATE_TIME", info.getSys_update_time());
        startActivity(intent);
    }

    public final void showSwitchDialog(String message, InspectDetailForList info) {
        // The cancel button only closes the dialog; the confirm button closes it and sends the
        // switch request.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.tips),
                message,
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm), false,
                // 关闭按钮的监听
                (dialog, which) -> {
                    dialog.dismiss();
                },
                // 确认按钮的监听
                (dialog, which) -> {
                    dialog.dismiss();
                    InspectListSwitchRequest requestModel = new InspectListSwitchRequest();
                    requestModel.setInspect_plan_id(info.getInspect_plan_id());
                    // Sends the opposite of the plan's current state together with its last update
                    // time; the result arrives in onInspectPlanSwitchSuccess or
                    // onInspectPlanSwitchFailure.
                    requestModel.setIs_start(!info.isIs_start());
                    requestModel.setSys_update_time(info.getSys_update_time());
                    switchPresenter.load(this, requestModel, this);
                });
    }
}
