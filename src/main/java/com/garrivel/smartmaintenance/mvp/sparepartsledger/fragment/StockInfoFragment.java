/*
 * Shows the stock figures of one spare part and completes the replacement period with a unit label
 * fetched from the code master. showDetail() writes six values into bound TextViews and stores the
 * replace unit and period. It then asks the presenter for code-master entries. The presenter
 * answers through showCodeMasterDetail(), which matches an entry against the stored unit and
 * rewrites the period text. showDetail() therefore needs the views bound in onCreateView() and the
 * presenter created in initPresenter() before it is called.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

import app.config.RequestParamFactory;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterTrigger;
import app.core.device.CodeMasterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 备件信息
 */
public class StockInfoFragment extends BaseFragment implements CodeMasterView {

    @BindView(R.id.ll_stock_info_fragment)
    public LinearLayout llStockInfoFragment;

    /**
     * Each value view shows one figure from SparePartsDetail, or the empty placeholder string when
     * that figure is null or empty.
     */
    @BindView(R.id.tv_price_value)
    public TextView tvPrice;
    @BindView(R.id.tv_replace_period_value)
    public TextView tvReplacePeriod;
    @BindView(R.id.tv_upper_value)
    public TextView tvUpper;
    @BindView(R.id.tv_total_stock_count_value)
    public TextView tvTotalStockCount;
    @BindView(R.id.tv_lower_value)
    public TextView tvLower;
    @BindView(R.id.tv_stock_price_value)
    public TextView tvStockPrice;

    public View rootView;
    public Unbinder unbinder;
    public CodeMasterTrigger presenter;
    /**
     * Replaced as a whole on every code-master response, never merged.
     */
    public List<CodeMasterDetailBean> codeMasterDetails = new ArrayList<>();
    /**
     * Written by showDetail() before the code-master request and read when the response arrives.
     * Both stay "" until then, so an early response matches nothing unless an entry's value is "".
     */
    public String replacePeriod = "";
    public String replaceUnit = "";
    /**
     * Holds the label of the last entry whose value equalled replaceUnit.
     */
    public String label;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment's container attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_stock_info, container, false);
        // The Unbinder is kept so that onDestroy() can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initPresenter() {
        // This fragment is the callback view, so results return through showCodeMasterDetail() or
        // onFail().
        presenter = new CodeMasterPresenter(getActivity(), this, new CodeMasterDetailRequest());
    }

    public final void initView() {}

    @Override
    public <T> void showCodeMasterDetail(T t) {
        // Expects an ArrayList of CodeMasterDetailBean; any other payload type throws
        // ClassCastException here.
        codeMasterDetails = (ArrayList<CodeMasterDetailBean>) t;
        if (codeMasterDetails.size() > 0) {
            // Every entry is checked and every match overwrites the text, so the last matching
            // entry wins.
            for (CodeMasterDetailBean codeMasterDetailBean : codeMasterDetails) {
                if (codeMasterDetailBean.getValue().equals(replaceUnit)) {
                    label = codeMasterDetailBean.getLabel();
                    // Example: replacePeriod "6" and a matching label "L" give "6L". With no
                    // period, the placeholder set by showDetail() stays.
                    if(!TextUtils.isEmpty(replacePeriod)){
                        tvReplacePeriod.setText(replacePeriod + label);
                    }
                }
            }
        }
    }

    @Override
    public <T> void onFail(T t) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second unbind() throws, so this must run only once per bind.
        unbinder.unbind();
    }

    /**
     * 填充备件详情信息
     */
    public void showDetail(SparePartsDetail sparePartsDetail) {
        // The same rule applies to all six fields: TextUtils.isEmpty treats null and "" alike and
        // shows the placeholder instead.
        if (TextUtils.isEmpty(sparePartsDetail.getReference_price())) {
            tvPrice.setText(R.string.empty_placeholder);
        } else {
            tvPrice.setText(sparePartsDetail.getReference_price());
        }
        if (TextUtils.isEmpty(sparePartsDetail.getReplace_period())) {
            tvReplacePeriod.setText(R.string.empty_placeholder);
        } else {
            tvReplacePeriod.setText(sparePartsDetail.getReplace_period());
        }
        if (TextUtils.isEmpty(sparePartsDetail.getSpare_parts_upper())) {
            tvUpper.setText(R.string.empty_placeholder);
        } else {
            tvUpper.setText(sparePartsDetail.getSpare_parts_upper());
        }
        if (TextUtils.isEmpty(sparePartsDetail.getStock_price())) {
            tvStockPrice.setText(R.string.empty_placeholder);
        } else {
            tvStockPrice.setText(sparePartsDetail.getStock_price());
        }
        if (TextUtils.isEmpty(sparePartsDetail.getSpare_parts_lower())) {
            tvLower.setText(R.string.empty_placeholder);
        } else {
            tvLower.setText(sparePartsDetail.getSpare_parts_lower());
        }
        if (TextUtils.isEmpty(sparePartsDetail.getStock_count())) {
            tvTotalStockCount.setText(R.string.empty_placeholder);
        } else {
            tvTotalStockCount.setText(sparePartsDetail.getStock_count());
        }
        // Stored before the request so that the asynchronous response can match the unit and
        // append its label. A null period becomes "".
        replaceUnit = sparePartsDetail.getReplace_unit();
        replacePeriod = sparePartsDetail.getReplace_period() == null ? "" : sparePartsDetail.getReplace_period();

        // The parameters come from groupParamsC() and are sent unchanged.
        HashMap<String, String> parmas = RequestParamFactory.getInstance().groupParamsC();
        presenter.requestCodeMaster(parmas);
    }

}
