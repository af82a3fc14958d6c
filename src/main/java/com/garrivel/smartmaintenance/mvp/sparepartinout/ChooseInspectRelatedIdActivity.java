/*
 * Lets the user pick an inspection reference number and returns its inspect id to the caller as
 * the RELATED_ID result extra. At start-up it sends a type-count request, whose result fills the
 * type filter group. It also sends a status lookup, whose result builds the status tabs and then
 * starts a list load and an access-type lookup. Status tabs, filters, pull-to-refresh, search and
 * resume all lead to reload, while scrolling to the end calls loadNextPage. Both build the same
 * paged request from the shared filter fields, and onSuccess34 uses isRefresh to replace or
 * append.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.app.Activity;
import android.content.Intent;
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
import com.garrivel.smartmaintenance.adapter.ChooseInspectRelatedIdAdapter;
import com.garrivel.smartmaintenance.adapter.InspectStatusTabAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.GetReferenceNumberResponse;
import com.garrivel.smartmaintenance.bean.InspectTypeCountResponse;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.request.GetReferenceNumberRequest;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectListSearchActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.CodeMasterDetailApi;
import app.presenter.InspectListRequester;
import app.presenter.ReferenceNumberLoader;
import app.config.RequestParamFactory;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 选择点检相关ID并返回给调用方
 */
public class ChooseInspectRelatedIdActivity extends BaseActivity implements OnItemClickListener, SearchView.OnQueryTextListener,
    ReferenceNumberLoader.ReferenceNumberCallback, CodeMasterDetailApi.CodeMasterDetailCallback,
    InspectListRequester.TypeCountCallback {
  public ReferenceNumberLoader referenceNumberPresenter;
  public InspectListRequester inspectListPresenter;
  public CodeMasterDetailApi codeMasterPresenter;

  @BindView(R.id.sv)
  public SearchView svInspectList;
  @BindView(R.id.rv)
  public SwipeMenuRecyclerView mRecyclerView;
  @BindView(R.id.srl)
  public SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.tv_title)
  public TextView mTvTitle;

  @BindView(R.id.ib_title_left)
  public ImageButton mIbTitleLeft;
  @BindView(R.id.ib_title_right)
  public ImageButton mIbTitleRight;
  @BindView(R.id.rv_inspect_status)
  public RecyclerView rvInspectStatus;
  public EditText searchEditText;
  @BindView(R.id.search_filter_view)
  public SearchFilterView searchFilterView;
  @BindView(R.id.layout_empty_view)
  public ConstraintLayout layoutEmptyView;

  /**
   * Page number of the next request: reset to 1 by reload and incremented by loadNextPage before
   * each request.
   */
  public int pageNo = 1;
  /**
   * Tells onSuccess34 whether the response replaces the list (true) or is appended to it (false).
   */
  public boolean isRefresh = false;
  public ChooseInspectRelatedIdAdapter adapter;
  public InspectStatusTabAdapter statusTabAdapter;
  public ArrayList<WbStatusInfoBean> statusList = new ArrayList<>();
  /**
   * Status values sent with every request. They are built in onCodeMasterDetailSuccess, rewritten
   * by tab clicks, and null until the status lookup has returned.
   */
  public String[] inspectStatuses;
  public String searchKeyword;
  public String inspectType = "";
  /**
   * Order value sent with the request; the filter callback sets it to an empty string when the all
   * option is chosen, which leaves the order out of the request.
   */
  public String sortOrder = "desc";
  public ArrayList<CodeMasterDetailBean> typeOptions = new ArrayList<>();
  public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();
  /**
   * Set just before each code lookup and read by onCodeMasterDetailSuccess to decide how to parse
   * the result. For this reason loadAccessTypes is only issued from inside the status branch of
   * that callback.
   */
  public String currentCodeType;
  public List<GetReferenceNumberResponse.ReferenceNumber> referenceNumbers = new ArrayList<>();
  public List<String> filterTitles = new ArrayList<>();
  /**
   * Filter groups in display order: index 0 holds the time options and index 1 the type options.
   * This matches the group index passed to updateGroup and the argument order of
   * onSelectionChanged.
   */
  public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();

  public String inOutFlag = "";
  public String inOutType = "";

  /**
   * 初始化Presenter
   */
  @Override
  public void initPresenters() {
    referenceNumberPresenter = new ReferenceNumberLoader();
    inspectListPresenter = new InspectListRequester();
    codeMasterPresenter = new CodeMasterDetailApi();

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_choose_inspect_related_id;
  }

  @Override
  public void readIntentData() {
    // Each field is overwritten only when the caller supplied the extra, so both keep their
    // empty-string default instead of becoming null.
    if (getIntent().getStringExtra("INOUT_TYPE") != null) {
      inOutType = getIntent().getStringExtra("INOUT_TYPE");
    }
    if (getIntent().getStringExtra("INOUT_FLAG") != null) {
      inOutFlag = getIntent().getStringExtra("INOUT_FLAG");
    }
    // Called only after both flags are read, because the title depends on inOutFlag.
    initTitleBar();
    CodeMasterDetailBean sortOrderBean1 = new CodeMasterDetailBean();
    sortOrderBean1.setLabel(getResources().getString(R.string.order_generation_time_all));
    sortOrderBean1.setValue(Keys.tempAll1Key);
    timeOptions.add(sortOrderBean1);
    CodeMasterDetailBean sortOrderBean2 = new CodeMasterDetailBean();
    sortOrderBean2.setLabel(getResources().getString(R.string.order_generation_time_desc));
    sortOrderBean2.setValue(Keys.descKey);
    timeOptions.add(sortOrderBean2);
    CodeMasterDetailBean sortOrderBean3 = new CodeMasterDetailBean();
    sortOrderBean3.setLabel(getResources().getString(R.string.order_generation_time_asc));
    sortOrderBean3.setValue(Keys.ascKey);
    timeOptions.add(sortOrderBean3);
    // The time group is added before the type group. typeOptions is still empty here and is filled
    // in place by onSuccess when the count request returns.
    filterOptions.add(timeOptions);
    filterOptions.add(typeOptions);
    filterTitles.add(getResources().getString(R.string.time_order));
    filterTitles.add(getResources().getString(R.string.inspect_type_date));
    searchFilterView.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
      @Override
      public void onItemClicked() {


      }

      /**
       * 点击完成按钮
       *
       * @param temporaryGroup1 temporaryGroup1
       * @param temporaryGroup2 temporaryGroup2
       * @param temporaryGroup3 temporaryGroup3
       * @param temporaryGroup4 temporaryGroup4
       */
      @Override
      public void onSelectionChanged(List<CodeMasterDetailBean> temporaryGroup1, List<CodeMasterDetailBean> temporaryGroup2, List<CodeMasterDetailBean> temporaryGroup3, List<CodeMasterDetailBean> temporaryGroup4) {
        // Example: choosing the descending option sets sortOrder to Keys.descKey, while the all
        // option, or no choice, clears it so requestReferenceNumbers sends no order. The type
        // group sets inspectType the same way, and either change restarts the list from page 1.
        if (temporaryGroup1 != null && temporaryGroup1.size() > 0
            && !Keys.tempAll1Key.equals(temporaryGroup1.get(0).getValue())) {
          sortOrder = temporaryGroup1.get(0).getValue();
        } else {
          sortOrder = "";
        }
        if (temporaryGroup2 != null && temporaryGroup2.size() > 0
            && !Keys.tempAll1Key.equals(temporaryGroup2.get(0).getValue())) {
          inspectType = temporaryGroup2.get(0).getValue();
        } else {
          inspectType = "";
        }
        reload();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupActivity((Activity) this);
    // Shows the refresh spinner until the first list response turns it off.
    mSwipeRefreshLayout.setRefreshing(true);
    // initLists must run before initPaging, which reads the adapter created there. initSearchView
    // must run before onPause uses searchEditText.
    initLists();
    initSwipeRefresh();
    initPaging();
    initSearchView();
    // Neither request loads the list itself; the first page comes from reload in onResume and
    // again after the status lookup returns.
    loadInspectList();
    loadInspectStatuses();
  }

  @Override
  public void initTitleBar() {
    mIbTitleLeft.setVisibility(View.VISIBLE);
    mIbTitleRight.setVisibility(View.GONE);
    mIbTitleRight.setBackgroundResource(R.drawable.icon_search);

    // Any flag other than "in", including the empty default, gives the outbound title.
    if ("in".equals(inOutFlag)) {
      mTvTitle.setText(String.format(getString(R.string.in_out_related_id), getString(R.string.in)));
    } else {
      mTvTitle.setText(String.format(getString(R.string.in_out_related_id), getString(R.string.out)));
    }
  }

  public void onRefreshStart() {

  }

  /**
   * 加载ACCESS_TYPE代码表
   */
  public final void loadAccessTypes() {
    currentCodeType = "ACCESS_TYPE";
    HashMap<String, String> params = RequestParamFactory.getInstance().accessTypeParams();
    codeMasterPresenter.getCodeMasterDetail(this, params, this);
  }

  /**
   * 加载点检状态
   */
  public final void loadInspectStatuses() {
    currentCodeType = "INSPECT_STATUS";
    HashMap<String, String> params = RequestParamFactory.getInstance().inspectStatusParams();
    codeMasterPresenter.getCodeMasterDetail(this, params, this);
  }

  /**
   * 请求各点检类型的数量
   */
  public final void loadInspectList() {
    // Sends an empty request. The result reaches onSuccess, which adds one type option per period
    // with its count.
    InspectListRequest request = new InspectListRequest();
    inspectListPresenter.requestTypeCountAlt(this, request, this);
  }

  public final void reload() {
    // Load-more stays off until onSuccess34 or onFailure36 turns it back on, so reaching the list
    // end cannot fire loadNextPage while page 1 is loading.
    adapter.getLoadMoreModule().setEnableLoadMore(false);
    pageNo = 1;
    isRefresh = true;
    requestReferenceNumbers();
  }

  public final void loadNextPage() {
    // pageNo advances before the request, and with isRefresh false the response is appended to the
    // list.
    pageNo++;
    isRefresh = false;
    requestReferenceNumbers();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Also runs right after onCreate, so the first page is requested at start-up and again on
    // every return to the screen.
    reload();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removes focus and the keyboard from the search field when the screen leaves the foreground.
    searchEditText.clearFocus();
    hideKeyboard(searchEditText);
  }

  @OnClick({R.id.ib_title_left, R.id.ib_title_right})
  public void onViewClicked(View view) {
    // Ignores taps that ClickFilter judges too close to the previous one.
    if (ClickFilter.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.ib_title_left:
        finish();
        break;
      case R.id.ib_title_right:
        Intent toSearch = new Intent(this, InspectListSearchActivity.class);
        // Request code 3 makes onActivityResult take the record chosen on the search screen and
        // return it to the caller.
        startActivityForResult(toSearch, 3);
        break;
      default:
        break;
    }
  }

  /**
   * 点检类型数量请求响应回调，填充类型筛选项
   *
   * @param result 各类型数量
   */
  @Override
  public <T> void onSuccess(T result) {
    // Builds the type filter group. It starts with an all entry keyed by Keys.tempAll1Key, then
    // adds one entry per period with the count appended to a fixed label. The values 1, 2, 3, 4
    // and 99 are what requestReferenceNumbers later sends as the inspect type.
    InspectTypeCountResponse response = (InspectTypeCountResponse) result;
    if (response != null) {
      CodeMasterDetailBean allType = new CodeMasterDetailBean();
      allType.setLabel("\u5168\u90e8\u7c7b\u578b");
      allType.setValue(Keys.tempAll1Key);
      typeOptions.add(allType);
      CodeMasterDetailBean dayType = new CodeMasterDetailBean();
      dayType.setLabel("\u65e5(" + response.getDay() + ")");
      dayType.setValue("1");
      typeOptions.add(dayType);
      CodeMasterDetailBean weekType = new CodeMasterDetailBean();
      weekType.setLabel("\u5468(" + response.getWeek() + ")");
      weekType.setValue("2");
      typeOptions.add(weekType);
      CodeMasterDetailBean monthType = new CodeMasterDetailBean();
      monthType.setLabel("\u6708(" + response.getMonth() + ")");
      monthType.setValue("3");
      typeOptions.add(monthType);
      CodeMasterDetailBean yearType = new CodeMasterDetailBean();
      yearType.setLabel("\u5e74(" + response.getYear() + ")");
      yearType.setValue("4");
      typeOptions.add(yearType);
      CodeMasterDetailBean otherType = new CodeMasterDetailBean();
      otherType.setLabel("\u5176\u4ed6(" + response.getOther() + ")");
      otherType.setValue("99");
      typeOptions.add(otherType);
      // Group index 1 is the type group, the second group added in readIntentData.
      searchFilterView.updateGroup(typeOptions, 1);
    }
  }

  @Override
  public <T> void onFailure(T result) {
  }

  /**
   * 相关编号请求响应回调
   *
   * @param result 填充数据
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T> void onSuccess34(T result) {
    // Whatever the result, the spinner stops, load-more is turned back on and the list is shown;
    // the empty view is brought back only in the branches below.
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    // 隐藏无数据时要显示的控件
    layoutEmptyView.setVisibility(View.GONE);
    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    if (result != null) {
      GetReferenceNumberResponse response = (GetReferenceNumberResponse) result;
      if (isRefresh) {
        // A refresh that returns an empty page clears the list, shows the empty view and returns
        // early, so the page-size check is skipped.
        if (response.getDataList() != null && response.getDataList().size() > 0) {
          // referenceNumbers is the list the adapter was built with; it is cleared before setList
          // replaces the data.
          referenceNumbers.clear();
          adapter.notifyDataSetChanged();
          adapter.setList(response.getDataList());
        } else {
          adapter.setList((Collection) null);
          adapter.setEmptyView(R.layout.layout_empty_view);
          layoutEmptyView.setVisibility(View.VISIBLE);
          mSwipeRefreshLayout.setVisibility(View.GONE);
          return;
        }
      } else {
        adapter.addData(response.getDataList());
      }
      // The page size is 20, matching request.setSize(20). A page of 12 items marks the end, so
      // loadNextPage fires no more; a full page of 20 keeps load-more active.
      if (response.getDataList().size() < 20) {
        // 加载完毕
        adapter.getLoadMoreModule().loadMoreEnd();
      } else {
        adapter.getLoadMoreModule().loadMoreComplete();
      }
    } else {
      // A null result also clears the list and shows the empty view.
      adapter.setList((Collection) null);
      adapter.setEmptyView(R.layout.layout_empty_view);
      layoutEmptyView.setVisibility(View.VISIBLE);
      mSwipeRefreshLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 相关编号请求失败回调
   *
   * @param result 出错提示信息
   */
  @Override
  public <T> void onFailure36(T result) {
    mSwipeRefreshLayout.setRefreshing(false);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    // Marks the load-more state as failed. pageNo has already been advanced by loadNextPage at
    // this point.
    adapter.getLoadMoreModule().loadMoreFail();

    if (result != null) {
      BaseBean baseBean = (BaseBean) result;
      // The server message carried in the BaseBean is shown as a toast.
      ToastHelper.showTextToast(mContext, baseBean.message);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1 && resultCode == RESULT_OK) {
      // 重新加载首页
      reload();
    } else if (requestCode == 3 && resultCode == RESULT_OK) {
      // The search screen returns the chosen record under the INSPECT extra, and it is passed
      // straight back to this screen's caller.
      GetReferenceNumberResponse.ReferenceNumber referenceNumber = (GetReferenceNumberResponse.ReferenceNumber) data.getSerializableExtra("INSPECT");
      returnSelectedNumber(referenceNumber);
    }
  }

  /**
   * 绑定搜索栏
   */
  public final void initSearchView() {
    // search_src_text is the EditText inside the appcompat SearchView. It is fetched to style its
    // text, limit input to 50 characters and keep searchKeyword in step.
    searchEditText = svInspectList.findViewById(R.id.search_src_text);
    searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
    searchEditText.setTextSize(16);
    InputFilter[] filters = {new InputFilter.LengthFilter(50)};
    searchEditText.setFilters(filters);
    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        searchKeyword = editable.toString();
      }
    });

    View plate = svInspectList.findViewById(R.id.search_plate);
    // Clearing the plate and submit-area backgrounds removes the SearchView's default underline
    // drawing.
    plate.setBackground(null);
    View submit = svInspectList.findViewById(R.id.submit_area);
    submit.setBackground(null);
    svInspectList.setQueryHint(getString(R.string.hint_inspect_num_plan_name));
    svInspectList.setOnQueryTextListener(this);
  }

  /**
   * 绑定滑动刷新
   */
  public final void initSwipeRefresh() {
    // 设定刷新进度条的颜色
    mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
    // 滑动刷新
    mSwipeRefreshLayout.setOnRefreshListener(this::reload);
  }

  /**
   * 绑定分页
   */
  public final void initPaging() {
    // Reaching the list end calls loadNextPage. With the not-full-page setting off, no next page
    // is requested while the loaded items do not fill the screen.
    adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    adapter.getLoadMoreModule().setAutoLoadMore(true);
    adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
  }

  /**
   * 绑定列表
   */
  public final void initLists() {
    // 绑定预数据的列表
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
    adapter = new ChooseInspectRelatedIdAdapter(this, referenceNumbers);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);

    // 绑定tab页列表
    rvInspectStatus.setLayoutManager(new GridLayoutManager(this, 4));
    statusTabAdapter = new InspectStatusTabAdapter(this);
    rvInspectStatus.setAdapter(statusTabAdapter);
    statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Exactly one tab, the tapped one, ends up selected.
        for (int i = 0; i < statusList.size(); i++) {
          WbStatusInfoBean item = statusList.get(i);
          if (i == position) {
            item.setSelect(true);
          } else {
            item.setSelect(false);
          }
        }
        statusTabAdapter.notifyDataSetChanged();
        // Example with tabs [all, 1, 2, 3] and inspectStatuses [null, 1, 2, 3]: tapping tab 2
        // gives [2, null, null, null]. Tapping the all tab then copies 1, 2 and 3 into indices 0
        // to 2.
        if (position == 0) {
          for (int i = 1; i < statusList.size(); i++) {
            inspectStatuses[i - 1] = statusList.get(i).getValue();
          }
        } else {
          inspectStatuses[0] = statusList.get(position).getValue();
          for (int i = 1; i < inspectStatuses.length; i++) {
            inspectStatuses[i] = null;
          }
        }
        reload();
      }
    });
  }

  /**
   * 请求相关编号
   */
  public final void requestReferenceNumbers() {
    //请求实体
    GetReferenceNumberRequest request = new GetReferenceNumberRequest();
    //设置搜索实体
    GetReferenceNumberRequest.SearchInfo searchInfo = new GetReferenceNumberRequest.SearchInfo();
    //设置点检状态
    searchInfo.setInspect_status(this.inspectStatuses);
    //设置标识
    searchInfo.setFlag(inOutType);
    //设置点检类型 有则传 没有不传
    if (!TextUtils.isEmpty(inspectType)) {
      // The type is left out when the all option was chosen, since the filter callback then stores
      // an empty string.
      searchInfo.setInspect_type(inspectType);
    }
    request.setSearch_info(searchInfo);

    //设置每页请求数量
    request.setSize(20);
    //设置页数
    request.setPage(pageNo);
    if (!TextUtils.isEmpty(sortOrder)) {
      request.setOrder(sortOrder);
    }
    // A successful response goes to onSuccess34 and a failure to onFailure36.
    referenceNumberPresenter.load(this, request, this);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false lets the SearchView carry out its default submit handling after the reload.
    if (query != null) {
      reload();
    }
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Clearing the field reloads the list and hides the keyboard; other edits only update
    // searchKeyword through the text watcher.
    if (newText.equals("")) {
      reload();
      hideKeyboard(svInspectList);
    }
    return true;
  }

  /**
   * 此处指明要传递的ID
   */
  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    if (ClickFilter.isFastClick()) {
      return;
    }
    // The tapped item is returned to the caller the same way as a record picked on the search
    // screen.
    GetReferenceNumberResponse.ReferenceNumber referenceNumber = (GetReferenceNumberResponse.ReferenceNumber) adapter.getItem(position);
    returnSelectedNumber(referenceNumber);
  }

  public final void returnSelectedNumber(GetReferenceNumberResponse.ReferenceNumber referenceNumber) {
    Intent data = new Intent();
    // The caller receives only the inspect id, under RELATED_ID, and this screen closes.
    data.putExtra("RELATED_ID", referenceNumber.getInspect_id());
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> void onCodeMasterDetailSuccess(String type, T result) {
    // The result is routed by currentCodeType rather than by the type argument.
    if (result == null) {
      return;
    }
    if ("INSPECT_STATUS".equals(currentCodeType)) {
      ArrayList<CodeMasterDetailBean> statuses = (ArrayList<CodeMasterDetailBean>) result;
      // 添加"全部状态"按钮
      WbStatusInfoBean allStatus = new WbStatusInfoBean(getResources().getString(R.string.all_status), "ALL_STATUS", true, true);
      // The all tab is inserted first and preselected, so each status tab sits one position after
      // its place in the lookup result.
      statusList.add(0, allStatus);
      // 将点检信息的Label值和Value值写入statusList，遇到值为"4"的状态即停止
      for (CodeMasterDetailBean mStatus : statuses) {
        // Statuses are copied in order until the first one whose value is 4; that status and every
        // status after it get no tab.
        if ("4".equals(mStatus.getValue())) {
          break;
        }
        WbStatusInfoBean status = new WbStatusInfoBean();
        status.setValue(mStatus.getValue());
        status.setLabel(mStatus.getLabel());
        status.setSelect(mStatus.isSelect());
        status.setShow(mStatus.isShow());
        statusList.add(status);
      }
      // 设置状态tab数据
      statusTabAdapter.setList(statusList);
      // 初始化请求用的状态数组
      inspectStatuses = new String[statusList.size()];
      // Index 0 stays null and indices 1 onward hold the status values; for example, three
      // statuses give the four-slot array [null, s1, s2, s3].
      for (int i = 1; i < statusList.size(); i++) {
        inspectStatuses[i] = statusList.get(i).getValue();
      }

      // 加载相关编号列表
      reload();
      // Access types are requested only now, after the status result has been read, because both
      // lookups share currentCodeType. The reload just above already sends the new
      // inspectStatuses.
      loadAccessTypes();
    } else if ("ACCESS_TYPE".equals(currentCodeType)) {
      ArrayList<CodeMasterDetailBean> accessTypes = (ArrayList<CodeMasterDetailBean>) result;
    }
  }

  @Override
  public <T> void onCodeMasterDetailFailure(T result) {
  }
}
