/*
 * Shows one spare part's details in three swipeable tabs that are all filled from a single detail
 * request, and opens the part's stock-in or stock-out history on demand. onCreate reads the intent
 * extras first, because initPages, initAmount and showWarehouseStock depend on them. It then
 * builds the pager, tab strip, history buttons and amount bar before it posts loadDetail. The
 * success callback gives the raw response map to the base-info tab, and a parsed SparePartsDetail
 * to the other two tabs and to the stock check.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment.SparePartBaseInfoFragment;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment.SparePartWarehouseFragment;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment.StockInfoFragment;
import com.garrivel.smartmaintenance.view.AmountView;

import app.dialog.ColorNavigatorAdapter;
import app.presenter.MapResponseLoaderThree;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 备件详情：基本信息、库存信息、仓库信息三个Tab，由备件台账详情接口（sparePartAccount/detail）一次填充，
 * 并可打开该备件的入库/出库履历。
 * 从备件选择页面打开时（ACTIVITY_MAINTENANCE_SELECTED_PART 非空），底部可修改所选数量，
 * 确定后以 partsID、WAREHOUSE_ID、SPARE_PARTS_CNT 返回调用方。
 */
public class SparePartsDetailActivity extends BaseActivity implements MapResponseLoaderThree.MapResponseLoaderThreeCallback {

    public TextView mTvTitle;
    public ViewPager mViewPager;
    public MagicIndicator magicIndicator;
    public AmountView amountView;

    public MapResponseLoaderThree detailPresenter;

    public SparePartBaseInfoFragment baseInfoFragment;
    public StockInfoFragment stockInfoFragment;
    public SparePartWarehouseFragment warehouseFragment;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitleList;

    public String partsId = "";
    public String warehouseId = "";
    /**
     * 打开入口（spareLedger / spareWarning / inOutManagement / spareSelect），
     * 也是基本信息页自定义字段所属的模块。
     */
    public String detailTypeFlag = "";
    public String selectedPart = "";
    public String inoutType = "";
    /**
     * Starting count for the amount bar; it is 0 when SPARE_PARTS_CNT is absent from the intent.
     */
    public int partsCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_parts_detail;
    }

    @Override
    public void initPresenter() {
        detailPresenter = new MapResponseLoaderThree();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);

        Intent intent = getIntent();
        // Unlike the extras below, this one is assigned without a null check, so partsId takes
        // whatever getStringExtra returns. It is later sent as spare_parts_id and passed to the
        // history screen.
        partsId = intent.getStringExtra("partsID");
        if (intent.getStringExtra("WAREHOUSE_ID") != null) {
            warehouseId = intent.getStringExtra("WAREHOUSE_ID");
        }
        if (intent.getStringExtra("SPARE_PART_DETAIL_TYPE_FLAG") != null) {
            detailTypeFlag = intent.getStringExtra("SPARE_PART_DETAIL_TYPE_FLAG");
        }
        if (intent.getStringExtra("ACTIVITY_MAINTENANCE_SELECTED_PART") != null) {
            selectedPart = intent.getStringExtra("ACTIVITY_MAINTENANCE_SELECTED_PART");
        }
        if (intent.getStringExtra("INOUT_TYPE") != null) {
            inoutType = intent.getStringExtra("INOUT_TYPE");
        }
        partsCount = intent.getIntExtra("SPARE_PARTS_CNT", 0);

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.spare_parts_detail);
        findViewById(R.id.ib_title_left).setVisibility(View.VISIBLE);
        // Back finishes without setResult, so the caller receives RESULT_CANCELED and no count.
        findViewById(R.id.ib_title_left).setOnClickListener(v -> finish());

        initPages();
        initMagicIndicator();
        initInoutResume();
        initAmount();
        // 等 ViewPager 第一次布局、三个 Fragment 的视图建好后再请求，详情返回时各页都能填充
        mViewPager.post(this::loadDetail);
    }

    public final void initPages() {
        baseInfoFragment = new SparePartBaseInfoFragment();
        // detailTypeFlag has to be read from the intent before this line, which is why onCreate
        // calls initPages only after the extras.
        baseInfoFragment.setModuleCode(detailTypeFlag);
        stockInfoFragment = new StockInfoFragment();
        warehouseFragment = new SparePartWarehouseFragment();
        // 顺序与 Tab 标题一致：0 基本信息，1 库存信息，2 仓库信息
        fragments.add(baseInfoFragment);
        fragments.add(stockInfoFragment);
        fragments.add(warehouseFragment);
        // Arrays.asList gives a fixed-size list of three titles; the navigator's getCount reads
        // its size.
        tabTitleList = Arrays.asList(getString(R.string.base_info), getString(R.string.stock_info),
                getString(R.string.warehouse_info));

        mViewPager = findViewById(R.id.view_pager);
        RepairDetailPagerAdapter pagerAdapter = new RepairDetailPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPages(fragments, tabTitleList);
        // 三个Tab都保留，详情返回时每个Fragment都能接收数据
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    public final void initMagicIndicator() {
        magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_F6770D),
                        ContextCompat.getColor(mContext, R.color.color_F6770D));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setTextSize(14);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_333333));
                titleView.setText(tabTitleList.get(index));
                // index is captured per title, and fragments and titles share one order, so a tap
                // opens the matching page.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * 入库履历 / 出库履历
     */
    public final void initInoutResume() {
        TextView btnInResume = findViewById(R.id.btn_in_resume);
        TextView btnOutResume = findViewById(R.id.btn_out_resume);
        // Both buttons share one format string; its placeholder is filled with the in or out
        // label.
        btnInResume.setText(String.format(getString(R.string.resume_), getString(R.string.in)));
        btnOutResume.setText(String.format(getString(R.string.resume_), getString(R.string.out)));
        // The literal "in" or "out" becomes INOUT_TYPE for the history screen.
        btnInResume.setOnClickListener(v -> openInoutResume("in"));
        btnOutResume.setOnClickListener(v -> openInoutResume("out"));
    }

    public final void openInoutResume(String type) {
        // Quick repeated taps are dropped, so one double tap cannot open the history screen twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, SparePartDetailInoutResumeActivity.class);
        intent.putExtra("partsID", partsId);
        intent.putExtra("INOUT_TYPE", type);
        startActivity(intent);
    }

    /**
     * 只有从备件选择页面打开时才显示数量栏
     */
    public final void initAmount() {
        View llAmount = findViewById(R.id.ll_amount);
        amountView = findViewById(R.id.amount_view);
        // When no selected part was passed in, the method returns before the confirm listener is
        // attached, so this screen never sets a result.
        if (TextUtils.isEmpty(selectedPart)) {
            llAmount.setVisibility(View.GONE);
            return;
        }
        llAmount.setVisibility(View.VISIBLE);
        // Only "in" picks the inbound label; any other inoutType, including the default, picks the
        // outbound one.
        amountView.setInoutStockCountTxt("in".equals(inoutType) ? getString(R.string.in_stock_num) : getString(R.string.out_stock_num));
        // The text and the view's count both start at partsCount, and confirm reads back getCount,
        // not the text.
        amountView.etAmount.setText(String.valueOf(partsCount));
        amountView.setCount(partsCount);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (ClickFilter.isFastClick()) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("partsID", partsId);
            data.putExtra("WAREHOUSE_ID", warehouseId);
            // WAREHOUSE_ID is returned as it was received, so the caller can match the count to
            // the warehouse it chose.
            data.putExtra("SPARE_PARTS_CNT", amountView.getCount());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    /**
     * 加载备件详情
     */
    public final void loadDetail() {
        // 成功和失败回调里都会关闭
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        // Only the part id is sent, not warehouseId, so showWarehouseStock has to pick the
        // matching warehouse from the returned list.
        params.put("spare_parts_id", partsId);
        // The result comes back through onMapResponseThreeSuccess or onMapResponseThreeFailure,
        // and both of them close the loading dialog.
        detailPresenter.load(this, params, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onMapResponseThreeSuccess(T t) {
        LoadingDialog.dismissLoading();
        // Any response that is not a HashMap leaves all three tabs empty, with the dialog already
        // closed.
        if (!(t instanceof HashMap)) {
            return;
        }
        HashMap<String, Object> detailMap = (HashMap<String, Object>) t;
        // 基本信息页按字段名读取自定义字段，所以拿到原始 Map；其余两页用备件详情实体
        baseInfoFragment.showDetail(detailMap);
        // The map is serialised and parsed again, so the typed bean holds the same values the
        // base-info tab received.
        SparePartsDetail detail = JSON.parseObject(JSON.toJSONString(detailMap), SparePartsDetail.class);
        stockInfoFragment.showDetail(detail);
        warehouseFragment.showWarehouse(detail);
        showWarehouseStock(detail);
    }

    /**
     * 出库时所选数量超过该仓库库存则数量标红
     */
    public final void showWarehouseStock(SparePartsDetail detail) {
        // The check runs only for a selected part on an outbound move that has a warehouse list;
        // inbound moves are never marked.
        if (TextUtils.isEmpty(selectedPart) || "in".equals(inoutType) || detail.getWarehouse() == null) {
            return;
        }
        for (SparePartsDetail.Warehouse warehouse : detail.getWarehouse()) {
            // Each warehouse entry is compared with warehouseId. If more than one entry matches,
            // the last parsable stock count is the one the amount bar keeps.
            if (warehouseId.equals(warehouse.getWarehouse_id()) && !TextUtils.isEmpty(warehouse.getStock_count())) {
                try {
                    // The count is parsed as a double and truncated toward zero, so "12.8" sets a
                    // stock of 12.
                    amountView.setStockCount((int) Double.parseDouble(warehouse.getStock_count()));
                    amountView.setAllowChangeColor(true);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public <T> void onMapResponseThreeFailure(T t) {
        LoadingDialog.dismissLoading();
        // A null failure response only closes the dialog; otherwise the response is cast to
        // BaseBean and its message is shown, and the screen stays open.
        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }
}
