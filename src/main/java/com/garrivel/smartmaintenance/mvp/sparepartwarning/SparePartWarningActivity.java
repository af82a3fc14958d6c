/*
 * Shows a spare-part warning summary as three rows (over-stock, under-stock and idle stock) and
 * opens a filtered list when a row is tapped. onCreate sets up the RecyclerView and
 * pull-to-refresh. Every onResume calls loadData, which shows the spinner and asks
 * SparePartWarningDetailLoader for the summary, with this activity as the callback. The success
 * callback turns the response into three StockBaseInfo rows, each tagged with a display name and a
 * warning type code, and puts them in the adapter. The failure callback stops the spinner and
 * shows the error message in a toast.
 */
package com.garrivel.smartmaintenance.mvp.sparepartwarning;

import android.content.Intent;
import android.os.Bundle;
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
import com.garrivel.smartmaintenance.adapter.SparePartWarningAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.SparePartWarningDetailResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.SparePartWarningDetailLoader;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 备件预警统计Activity
 */
public class SparePartWarningActivity extends BaseActivity implements OnItemClickListener, SparePartWarningDetailLoader.SparePartWarningDetailCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rv_spare_part_warning)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_spare_part__list)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the three summary rows built in onSparePartWarningDetailSuccess.
     */
    public SparePartWarningAdapter warningAdapter;
    /**
     * Created in initPresenter; it must exist before onResume triggers the first loadData.
     */
    public SparePartWarningDetailLoader sparePartWarningPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_warning;
    }

    /**
     * No request is made here: loading happens in onResume, so the summary is fetched again each
     * time the screen comes back to the front, for example after returning from the list screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerActivity(this);
        initRecyclerView();
        initSwipeRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        // The title extra is optional; without it the text view keeps whatever initTitleBar set.
        if (null != getIntent().getStringExtra("TITLE")) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
    }

    @Override
    public void initPresenter() {
        sparePartWarningPresenter = new SparePartWarningDetailLoader();
    }

    @OnClick(R.id.ib_title_left)
    public void onViewClicked(View view) {
        // ClickFilter drops a tap that comes too soon after the previous one, so a double tap
        // cannot run finish twice.
        if (ClickFilter.isFastClick()) {// 点击过滤，防止重复点击
            return;
        }
        if (view.getId() == R.id.ib_title_left) {
            finish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.spare_parts_warning);
    }


    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // 设置 RecyclerView 的布局管理器（例如线性布局）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        warningAdapter = new SparePartWarningAdapter(this);
        mRecyclerView.setAdapter(warningAdapter);
        // Row taps are handled by this activity's onItemClick.
        warningAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {// 点击过滤，防止重复点击
            return;
        }
        // The cast holds because the adapter only ever receives the StockBaseInfo rows built in
        // the success callback. The whole row is passed on, and the list screen reads it back with
        // getSerializableExtra to get its title and warning type.
        SparePartWarningDetailResponse.StockBaseInfo bean = (SparePartWarningDetailResponse.StockBaseInfo) baseQuickAdapter.getItem(position);
        Intent intent = new Intent(mContext, SparePartWarningListActivity.class);
        intent.putExtra("STOCK_DETAIL", bean);
        startActivity(intent);
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh uses the same loadData path as onResume.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadData);
    }


    /**
     * 刷新数据
     */
    public final void loadData() {
        // The spinner is turned on before the request, and both detail callbacks turn it
        // off.
        mSwipeRefreshLayout.setRefreshing(true);
        sparePartWarningPresenter.load(this, this);
    }

    @Override
    public <T> void onSparePartWarningDetailSuccess(T response) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The loader is expected to pass a SparePartWarningDetailResponse; any other type fails
        // this cast.
        SparePartWarningDetailResponse responseData = (SparePartWarningDetailResponse) response;
        List<SparePartWarningDetailResponse.StockBaseInfo> stockBaseInfoList = new ArrayList<>();
        // 超储
        SparePartWarningDetailResponse.StockBaseInfo manyStockInfo = responseData.getManyStock();
        manyStockInfo.setTypeName(getResources().getString(R.string.many_stock));
        // The list screen sends this code as the warning_type filter in every page request, so it
        // must match what the server expects for this category.
        manyStockInfo.setWarning_type("2");
        stockBaseInfoList.add(manyStockInfo);
        /// 少储
        SparePartWarningDetailResponse.StockBaseInfo lessStockInfo = responseData.getLessStock();
        lessStockInfo.setTypeName(getResources().getString(R.string.less_stock));
        lessStockInfo.setWarning_type("1"); // 少储
        stockBaseInfoList.add(lessStockInfo);
        // 呆滞
        SparePartWarningDetailResponse.StockBaseInfo overStockInfo = responseData.getOverStock();
        overStockInfo.setTypeName(getResources().getString(R.string.over_stock));
        overStockInfo.setWarning_type("3"); // 呆滞
        stockBaseInfoList.add(overStockInfo);
        // setList replaces the adapter's contents, so repeated loads never pile up duplicate rows.
        warningAdapter.setList(stockBaseInfoList);
    }

    @Override
    public <T> void onSparePartWarningDetailFailure(T error) {
        mSwipeRefreshLayout.setRefreshing(false);
        // A null error only stops the spinner; otherwise it is treated as a BaseBean, and its
        // message is shown.
        if (null != error) {
            BaseBean baseBean = (BaseBean) error;
            ToastHelper.show(mContext, baseBean.message);
        }
    }
}
