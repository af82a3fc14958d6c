/*
 * Searches spare-part in/out history by in/out number and shows the matching records page by page.
 * Text typed in the SearchView is copied into inoutId. Submitting, clearing the text or pulling to
 * refresh reloads page 1, and scrolling to the end loads the next page. Requests carry only the
 * in/out flag and that number, 20 rows per page, and responses are merged into the list the same
 * way as on the history list screen.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.SparePartInoutResumeAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.StockInoutResumeResponse;
import com.garrivel.smartmaintenance.bean.request.StockInOutHistoryRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceInoutResumeDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.StockInoutResumeApi;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 备件出入库履历 搜索
 */
public class SparePartInoutResumeSearchActivity extends BaseActivity
		implements OnItemClickListener, SearchView.OnQueryTextListener, StockInoutResumeApi.StockInoutResumeCallback {
	public StockInoutResumeApi presenter;
	public SparePartInoutResumeAdapter adapter;
	/**
	 * 1-based page; refresh resets it to 1 and loadMore increments it.
	 */
	public int page = 1;
	/**
	 * Read by onSuccess to choose between replacing and appending rows.
	 */
	public boolean isReload = false;
	public String inoutType = "";
	/**
	 * Number to search for; kept in step with the text field and sent as inout_id.
	 */
	public String inoutId = "";
	/**
	 * The SearchView's inner text field, looked up in initSearchView; used to limit input and to
	 * hide the keyboard on pause.
	 */
	public EditText searchEditText;
	@BindView(R.id.rv_maintenance_resume)
	public RecyclerView mRecyclerView;
	@BindView(R.id.srl_maintenance_resume)
	public SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.sv_maintenance_resume)
	public SearchView mSvMaintenanceResume;
	public List<StockInoutResumeResponse.StockInoutResumeInfo> resumeList = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_spare_part_inout_resume_search;
	}

	@Override
	public void initData() {
		inoutType = getIntent().getStringExtra("INOUT_TYPE");
	}

	@Override
	public void initPresenter() {
		presenter = new StockInoutResumeApi();
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initTitleBar() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActivity(this);
		initRecyclerView();
		initRefresh();
		initLoadMore();
		initSearchView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops focus and the keyboard so that neither stays up while the screen is leaving.
		searchEditText.clearFocus();
		hideKeyboard(searchEditText);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@OnClick({R.id.tv_cancel})
	public void onViewClicked(View view) {
		if (ClickFilter.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	public final void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
		// The adapter gets resumeList and inoutType; onSuccess clears resumeList on reload.
		adapter = new SparePartInoutResumeAdapter(this, resumeList, inoutType);
		mRecyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
	}

	public final void initLoadMore() {
		adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
		adapter.getLoadMoreModule().setAutoLoadMore(true);
		// A first page shorter than the screen does not by itself trigger a request for page 2.
		adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
	}

	public final void initSearchView() {
		// search_src_text, search_plate and submit_area are ids of the appcompat SearchView's own
		// inner views.
		searchEditText = mSvMaintenanceResume.findViewById(R.id.search_src_text);
		searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
		searchEditText.setTextSize(14);
		// setFilters replaces the field's filters and caps input at 50 characters.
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
				// Every edit updates inoutId, so a load-more or pull-to-refresh searches the text
				// as currently typed, even if it was never submitted.
				inoutId = editable.toString();
			}
		});
		mSvMaintenanceResume.findViewById(R.id.search_plate).setBackground(null);
		mSvMaintenanceResume.findViewById(R.id.submit_area).setBackground(null);
		// Any flag other than "in", null included, gets the out-number hint.
		if ("in".equals(inoutType)) {
			mSvMaintenanceResume.setQueryHint(getString(R.string.in_number));
		} else {
			mSvMaintenanceResume.setQueryHint(getString(R.string.out_number));
		}
		mSvMaintenanceResume.setOnQueryTextListener(this);
	}

	public final void initRefresh() {
		mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
		mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());
	}

	public final void loadMore() {
		page++;
		isReload = false;
		loadData();
	}

	public final void refresh() {
		// Load-more stays off until the page-1 response or failure turns it back on, so no
		// next-page request starts in the meantime.
		adapter.getLoadMoreModule().setEnableLoadMore(false);
		page = 1;
		isReload = true;
		loadData();
	}

	public final void loadData() {
		// Unlike the main list, no warehouse, time, operator or order criteria are sent.
		StockInOutHistoryRequest inoutHistoryRequest = new StockInOutHistoryRequest();
		StockInOutHistoryRequest.SearchInfo searchInfo = new StockInOutHistoryRequest.SearchInfo();
		searchInfo.setInout_flag(inoutType);
		searchInfo.setInout_id(inoutId);
		inoutHistoryRequest.setSearch_info(searchInfo);
		inoutHistoryRequest.setSize(20);
		inoutHistoryRequest.setPage(page);
		presenter.submitStockInoutResume(this, inoutHistoryRequest, this);
	}

	@Override
	public boolean onQueryTextSubmit(String s) {
		if (s != null) {
			inoutId = s;
			refresh();
		}
		return false;
	}

	@Override
	public boolean onQueryTextChange(String s) {
		if (s.equals("")) {
			inoutId = s;
			refresh();
			hideKeyboard(mSvMaintenanceResume);
		}
		return true;
	}

	@Override
	public <T> void onFailure(T data) {
		mSwipeRefreshLayout.setRefreshing(false);
		adapter.getLoadMoreModule().setEnableLoadMore(true);
		adapter.getLoadMoreModule().loadMoreFail();
		if (data != null) {
			BaseBean baseBean = (BaseBean) data;
			ToastHelper.showTextToast(mContext, baseBean.message);
		}
	}

	@Override
	public <T> void onSuccess(T data) {
		mSwipeRefreshLayout.setRefreshing(false);
		adapter.getLoadMoreModule().setEnableLoadMore(true);
		mSwipeRefreshLayout.setVisibility(View.VISIBLE);
		if (data != null) {
			StockInoutResumeResponse stockInoutResumeResponse = (StockInoutResumeResponse) data;
			if (isReload) {
				if (stockInoutResumeResponse.getDataList() == null || stockInoutResumeResponse.getDataList().size() <= 0) {
					adapter.setList((Collection<? extends StockInoutResumeResponse.StockInoutResumeInfo>) null);
					adapter.setEmptyView(R.layout.layout_empty_view);
					return;
				} else {
					resumeList.clear();
					adapter.notifyDataSetChanged();
					adapter.setList(stockInoutResumeResponse.getDataList());
				}
			} else {
				adapter.addData(stockInoutResumeResponse.getDataList());
			}
			if (stockInoutResumeResponse.getDataList().size() < 20) {
				adapter.getLoadMoreModule().loadMoreEnd();
			} else {
				adapter.getLoadMoreModule().loadMoreComplete();
			}
		} else {
			adapter.setList((Collection<? extends StockInoutResumeResponse.StockInoutResumeInfo>) null);
			adapter.setEmptyView(R.layout.layout_empty_view);
		}
	}

	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
		if (ClickFilter.isFastClick()) {
			return;
		}
		StockInoutResumeResponse.StockInoutResumeInfo info = (StockInoutResumeResponse.StockInoutResumeInfo) baseQuickAdapter.getItem(i);
		Intent intent = new Intent(mContext, DeviceInoutResumeDetailActivity.class);
		intent.putExtra("INOUT_ID", info.getInout_id());
		intent.putExtra("INOUT_FLAG", inoutType);
		intent.putExtra("ACTIVITY_KEY", "SPARE_PART_INOUT_RESUME");
		startActivity(intent);
	}
}
