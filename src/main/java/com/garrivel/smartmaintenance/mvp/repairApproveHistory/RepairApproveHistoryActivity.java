/*
 * Shows a paged list of repair approval records with pull-to-refresh, automatic load-more and a
 * three-group filter for time order, fault type and urgency level. onCreate sets up the list,
 * refresh and load-more, asks for the filter options and then loads the first page. Filter options
 * load one after the other: fault types first, and their arrival triggers the urgency request,
 * with codeType telling showCodeMasterDetail which answer it has. Each list request is built from
 * order, faultTypes, repairPrior and pageNumber, 20 rows per page. The refreshing flag decides
 * whether an answer replaces the list or is added to it.
 */
package com.garrivel.smartmaintenance.mvp.repairApproveHistory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ApproveHistoryAdapter;
import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail.RepairDetailActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.zenmelix.ApprovalModel;
import app.zenmelix.ApprovalPresenter;
import app.zenmelix.ApprovalView;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.core.device.WbStatusView;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：维修审批记录
 */
public class RepairApproveHistoryActivity extends BaseActivity implements ApprovalView, WbStatusView, CodeMasterView {

	@BindView(R.id.ib_title_left)
	public ImageButton mIbTitleLeft;
	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.sfv)
	public SearchFilterView sfv;
	@BindView(R.id.rv_repair_records)
	public RecyclerView rvRepairRecords;
	@BindView(R.id.layout_empty_view)
	public ConstraintLayout layoutEmptyView;
	@BindView(R.id.sr_repair_records)
	public SwipeRefreshLayout mSwipeRefreshLayout;
	public ApproveHistoryAdapter historyAdapter;
	/**
	 * One-based page; refreshList resets it to 1 and loadNextPage adds one.
	 */
	public int pageNumber = 1;
	/**
	 * True makes the next showApproveList replace the rows; false makes it append them.
	 */
	public boolean refreshing = false;
	public ApprovalPresenter presenter;
	public CodeMasterPresenter filterPresenter;
	/**
	 * Sent unchanged as order_key on every request.
	 */
	public String orderKey = "repair_time";        //时间排序字段
	/**
	 * Starts as "desc"; a filter change replaces it with the chosen time option's value, or with
	 * empty, and empty means no order is set on the request.
	 */
	public String order = "desc";
	public String repairPrior = "";        //全部传空字符串，其他传id
	/**
	 * Null until the filter first changes, and passed to the request as it stands.
	 */
	public String[] faultTypes;
	/**
	 * Set just before each code master request, so showCodeMasterDetail knows which filter group
	 * the answer fills.
	 */
	public String codeType = "";

	public ArrayList<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>();//过滤项故障类型
	public ArrayList<CodeMasterDetailBean> repairPriorOptions = new ArrayList<>();//过滤项紧急等级
	public ArrayList<CodeMasterDetailBean> timeOptions = new ArrayList<>();//过滤项时间排序

	/**
	 * The adapter is built over this list.
	 */
	public List<ApproveListResponseBean.ApproveInfo> approveInfos = new ArrayList<>();
	/**
	 * Group positions 0, 1 and 2 must match filterTitles and the group indexes passed to
	 * sfv.updateGroup.
	 */
	public List<List<CodeMasterDetailBean>> filterValues = new ArrayList<>();//过滤数据List
	public List<String> filterTitles = new ArrayList<>();//过滤条件标题

	@Override
	public <T> void onFail(T t) {
		mSwipeRefreshLayout.setRefreshing(false);
		historyAdapter.getLoadMoreModule().setEnableLoadMore(true);
		historyAdapter.getLoadMoreModule().loadMoreFail();
		if (t == null) {
			return;
		}
		BaseBean baseBean = (BaseBean) t;
		ToastHelper.showTextToast(context, baseBean.message);
	}

	@Override
	public <T> void showWbStatus(T t) {

	}

	@Override
	public <T> void showApproveList(T t) {
		mSwipeRefreshLayout.setRefreshing(false);
		historyAdapter.getLoadMoreModule().setEnableLoadMore(true);
		// The list is shown again first, so an empty state left by an earlier request goes away
		// when rows arrive.
		layoutEmptyView.setVisibility(View.GONE);
		mSwipeRefreshLayout.setVisibility(View.VISIBLE);
		if (t == null) {
			historyAdapter.setList(null);
			historyAdapter.setEmptyView(R.layout.layout_empty_view);
			layoutEmptyView.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
			return;
		}
		ApproveListResponseBean listBean = (ApproveListResponseBean) t;
		if (refreshing) {
			if (listBean.getDataList() == null || listBean.getDataList().size() <= 0) {
				historyAdapter.setList(null);
				historyAdapter.setEmptyView(R.layout.layout_empty_view);
				layoutEmptyView.setVisibility(View.VISIBLE);
				mSwipeRefreshLayout.setVisibility(View.GONE);
				return;
			}
			this.approveInfos.clear();
			historyAdapter.notifyDataSetChanged();
			historyAdapter.setList(listBean.getDataList());
		} else {
			historyAdapter.addData(listBean.getDataList());
		}
		// 20 is the page size set in requestApproveList, so a short page means no more pages.
		if (listBean.getDataList().size() < 20) {
			historyAdapter.getLoadMoreModule().loadMoreEnd();
			if (pageNumber != 1) {
			}
		} else {
			historyAdapter.getLoadMoreModule().loadMoreComplete();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_repair_approve_history;
	}

	@Override
	public void initViews() {
		if (getIntent().getStringExtra("TITLE") != null) {
			mTvTitle.setText(getIntent().getStringExtra("TITLE"));
		}
		// Builds the three time options; the first, valued OrderSortKeys3, is the "all" choice
		// that onSelectionChanged turns into an empty order.
		CodeMasterDetailBean timeAll = new CodeMasterDetailBean();
		timeAll.setLabel(getResources().getString(R.string.order_generation_time_all));
		timeAll.setValue(Keys.OrderSortKeys3);
		timeOptions.add(timeAll);

		CodeMasterDetailBean timeBadge1 = new CodeMasterDetailBean();
		timeBadge1.setLabel(getResources().getString(R.string.time_order_from_far_to_close));
		timeBadge1.setValue(Keys.OrderSortKeys);
		timeOptions.add(timeBadge1);

		CodeMasterDetailBean timeBadge2 = new CodeMasterDetailBean();
		timeBadge2.setLabel(getResources().getString(R.string.time_order_from_close_to_far));
		timeBadge2.setValue(Keys.OrderSortKeys2);
		timeOptions.add(timeBadge2);

		// The order of these adds fixes the group indexes: 0 time, 1 fault type, 2 urgency.
		filterValues.add(timeOptions);
		filterValues.add(faultTypeOptions);
		filterValues.add(repairPriorOptions);

		filterTitles.add(getResources().getString(R.string.time_order));
		filterTitles.add(getResources().getString(R.string.fault_type));
		filterTitles.add(getResources().getString(R.string.emergency_level));

		sfv.setData(filterValues, filterTitles, new SearchFilterView.OnFilterListener() {
			@Override
			public void onItemClicked() {
			}

			@Override
			public void onSelectionChanged(List<CodeMasterDetailBean> data1,
			                               List<CodeMasterDetailBean> data2,
			                               List<CodeMasterDetailBean> data3,
			                               List<CodeMasterDetailBean> data4) {
				// The first selected time value becomes order unless it is the OrderSortKeys3
				// option, which clears order.
				if (data1 != null && data1.size() > 0) {
					if (!Keys.OrderSortKeys3.equals(data1.get(0).getValue())) {
						order = data1.get(0).getValue();
					} else {
						order = "";
					}
				} else {
					order = "";
				}

				//数据2来源于故障类型，值存在四个排序规则，需要做判断处理
				if (data2 != null && data2.size() > 0) {
					// When the first entry is one of OrderSortKeys3 to OrderSortKeys6, the rest of
					// the selection becomes faultTypes. For example, [OrderSortKeys3, A, B] gives
					// {A, B}, and [OrderSortKeys3] alone gives an empty array. Any other first
					// entry keeps only that one value.
					if (Keys.OrderSortKeys3.equals(data2.get(0).getValue()) ||
							Keys.OrderSortKeys4.equals(data2.get(0).getValue()) ||
							Keys.OrderSortKeys5.equals(data2.get(0).getValue()) ||
							Keys.OrderSortKeys6.equals(data2.get(0).getValue())) {
						if (data2.size() > 1) {
							faultTypes = new String[data2.size() - 1];
							for (int i = 1; i < data2.size(); i++) {
								faultTypes[i - 1] = data2.get(i).getValue();
							}
						} else {
							faultTypes = new String[]{};
						}
					} else {
						faultTypes = new String[]{data2.get(0).getValue()};
					}
				} else {
					faultTypes = new String[]{};
				}

				//数据3来源于紧急等级，值存在四个排序规则，需要做判断处理
				if (data3 != null && data3.size() > 0) {
					// Urgency keeps a single value: one of the four special keys, or no selection,
					// gives an empty repairPrior, otherwise the first value is used.
					if (Keys.OrderSortKeys3.equals(data3.get(0).getValue()) ||
							Keys.OrderSortKeys4.equals(data3.get(0).getValue()) ||
							Keys.OrderSortKeys5.equals(data3.get(0).getValue()) ||
							Keys.OrderSortKeys6.equals(data3.get(0).getValue())) {
						repairPrior = "";
					} else {
						repairPrior = data3.get(0).getValue();
					}
				} else {
					repairPrior = "";
				}
				// Any filter change reloads from page 1.
				refreshList();
			}

		});
	}

	@Override
	public void initPresenter() {
		// Two presenters: one loads the approval list and the other loads code master filter
		// options.
		presenter = new ApprovalPresenter(this, this, new ApprovalModel());
		filterPresenter = new CodeMasterPresenter(this, this, new CodeMasterDetailRequest());
	}

	@Override
	public void initData() {
	}

	/**
	 * 刷新列表
	 */
	public final void refreshList() {
		// Load-more is turned off while a refresh runs, so a scroll cannot start loadNextPage
		// alongside it; showApproveList or onFail turns it back on.
		historyAdapter.getLoadMoreModule().setEnableLoadMore(false);
		pageNumber = 1;
		refreshing = true;
		requestApproveList();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from the item click, so an OK result from the detail screen reloads
		// the list from page 1.
		if (requestCode == 1 && RESULT_OK == resultCode) {
			refreshList();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar(this);
		//加载数据
		mSwipeRefreshLayout.setRefreshing(true);
		initRecyclerView();
		initRefresh();
		// initLoadMore and refreshList use historyAdapter, so they must run after
		// initRecyclerView.
		initLoadMore();
		requestFaultTypes();
		// Runs while the fault-type request may still be open, so the first page goes out with
		// faultTypes still null.
		refreshList();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@OnClick({R.id.ib_title_left})
	public void onViewClicked(View view) {
		// Taps that ClickFilter judges too quick are dropped.
		if (ClickFilter.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.ib_title_left:
				finish();
				break;
		}
	}

	@Override
	public void initTitleBar() {
		mIbTitleLeft.setVisibility(View.VISIBLE);
	}

	/**
	 * 请求故障类型过滤项
	 */
	public final void requestFaultTypes() {
		// codeType is set before the request so the answer is sent to the fault-type group.
		codeType = "FAULT_TYPE";
		HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsE();
		filterPresenter.loadCodeMaster(params);
	}

	/**
	 * 请求维修等级过滤项
	 */
	public final void requestRepairPrior() {
		// Called only after fault types arrive, so the two lookups run one after another and
		// codeType matches the answer.
		codeType = "REPAIR_PRIOR";
		HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsA();
		filterPresenter.loadCodeMaster(params);
	}

	/**
	 * 加载过滤项列表
	 */
	@Override
	public <T> void showCodeMasterDetail(T bean) {
		// The fault-type answer fills group 1 and then starts the urgency request; the urgency
		// answer fills group 2. Both lists get the default options added first, and the answer is
		// cast, so it must be an ArrayList of CodeMasterDetailBean.
		if ("FAULT_TYPE".equals(codeType)) {
			faultTypeOptions = (ArrayList<CodeMasterDetailBean>) bean;
			CodeMasterUtil.addDefaultOptions(faultTypeOptions);
			// The field now holds a new list while filterValues still holds the earlier one, so
			// the view is updated through updateGroup.
			sfv.updateGroup(faultTypeOptions, 1);
			requestRepairPrior();
		} else if ("REPAIR_PRIOR".equals(codeType)) {
			repairPriorOptions = (ArrayList<CodeMasterDetailBean>) bean;
			CodeMasterUtil.addDefaultOptions(repairPriorOptions);
			sfv.updateGroup(repairPriorOptions, 2);
		}
	}

	/**
	 * 初始化RecyclerView
	 */
	public final void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rvRepairRecords.setLayoutManager(layoutManager);
		rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
		historyAdapter = new ApproveHistoryAdapter(this, approveInfos, "repair");
		historyAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				if (ClickFilter.isFastClick()) {
					return;
				}
				// The detail screen gets the record's repair id, status and update time, with
				// INTENT_FROM set to "history"; request code 1 brings its result back to
				// onActivityResult.
				ApproveListResponseBean.ApproveInfo bean = (ApproveListResponseBean.ApproveInfo) adapter.getItem(position);
				Intent intent = new Intent(RepairApproveHistoryActivity.this, RepairDetailActivity.class);
				intent.putExtra("repairID", bean.getRepair_id());
				intent.putExtra("repairStatus", bean.getMaintenance_status());
				intent.putExtra("sys_update_time", bean.getSys_update_time());
				intent.putExtra("INTENT_FROM", "history");
				startActivityForResult(intent, 1);
			}
		});
		rvRepairRecords.setAdapter(historyAdapter);
	}

	/**
	 * 初始化加载更多
	 */
	public final void initLoadMore() {
		// Reaching the end of the list calls loadNextPage. With
		// setEnableLoadMoreIfNotFullPage(false), load-more does not fire while the rows do not
		// fill the screen.
		historyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
		historyAdapter.getLoadMoreModule().setAutoLoadMore(true);
		historyAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
	}

	/**
	 * 初始化下拉刷新
	 */
	public final void initRefresh() {
		mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
		// Pull-to-refresh goes through refreshList, the same path used by filter changes.
		mSwipeRefreshLayout.setOnRefreshListener(() -> refreshList());
	}

	/**
	 * 加载下一页
	 */
	public final void loadNextPage() {
		// Moves to the next page and clears refreshing so the answer is appended; after the first
		// page this asks for page 2.
		pageNumber++;
		refreshing = false;
		requestApproveList();
	}

	/**
	 * 请求数据
	 */
	public final void requestApproveList() {
		// An empty repairPrior is sent as an empty array and any other value as a one-element
		// array. order is left out when empty, and size is always 20 with the current pageNumber.
		ApproveListRequestBean listRequestBean = new ApproveListRequestBean();
		ApproveListRequestBean.SearchInfo searchInfo = new ApproveListRequestBean.SearchInfo();
		searchInfo.setFault_type(faultTypes);
		if (TextUtils.isEmpty(repairPrior)) {
			searchInfo.setRepair_prior(new String[]{});
		} else {
			searchInfo.setRepair_prior(new String[]{repairPrior});
		}
		listRequestBean.setSearch_info(searchInfo);
		listRequestBean.setSize(20);
		listRequestBean.setPage(pageNumber);
		if (!TextUtils.isEmpty(order)) {
			listRequestBean.setOrder(order);
		}
		listRequestBean.setOrder_key(orderKey);
		presenter.loadApproveList(listRequestBean);
	}
}
