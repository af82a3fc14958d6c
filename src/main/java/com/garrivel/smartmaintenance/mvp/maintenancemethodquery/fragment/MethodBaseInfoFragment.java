/*
 * Displays three text values from one record handed in through the fragment arguments: the fault
 * reason, the device rate and the device-group rate. newInstance stores the record under
 * "METHOD_DETAIL". onCreateView inflates the layout, binds the views and then reads the record
 * back through loadArguments into bindDetail.
 */
package com.garrivel.smartmaintenance.mvp.maintenancemethodquery.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.request.BraleVelResponseBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

/**
 * Shows the fault reason and the device and device group rates for one BraleVelResponseBean.
 */
public class MethodBaseInfoFragment extends BaseFragment {

    @BindView(R.id.tv_fault_reason_value)
    public TextView tvFaultReasonValue;
    @BindView(R.id.tv_device_rate)
    public TextView tvDeviceRate;
    @BindView(R.id.tv_device_group_rate)
    public TextView tvDeviceGroupRate;

    public Unbinder unbinder;
    public View rootView;

    /**
     * The record must be Serializable. loadArguments reads the same key back, and Android restores
     * the arguments when it recreates the fragment.
     */
    public static Fragment newInstance(BraleVelResponseBean item) {
        Fragment fragment = new MethodBaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("METHOD_DETAIL", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_method_base_info, container, false);
        // Binding must come before loadArguments, since bindDetail writes into the bound
        // TextViews.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        loadArguments();
        return rootView;
    }

    /**
     * Kept empty; this screen has no view array or other state to prepare before the data is
     * bound.
     */
    public final void initViews() {

    }

    public final void loadArguments() {
        Bundle bundle = getArguments();
        // With no bundle or no record, all three TextViews keep the layout's text.
        if (bundle != null && bundle.getSerializable("METHOD_DETAIL") != null) {
            BraleVelResponseBean methodDetail = (BraleVelResponseBean) bundle.getSerializable("METHOD_DETAIL");
            bindDetail(methodDetail);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Each value is written only when non-empty, so a null or blank value leaves its TextView
     * showing the layout's default instead of an empty string.
     */
    public final void bindDetail(BraleVelResponseBean methodDetail) {
        if (!TextUtils.isEmpty(methodDetail.getFault_reason())) {
            tvFaultReasonValue.setText(methodDetail.getFault_reason());
        }
        if (!TextUtils.isEmpty(methodDetail.getDevice_rate())) {
            tvDeviceRate.setText(methodDetail.getDevice_rate());
        }
        if (!TextUtils.isEmpty(methodDetail.getDevice_group_rate())) {
            tvDeviceGroupRate.setText(methodDetail.getDevice_group_rate());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings by nulling the three TextView fields. The binding's unbind throws
        // if it has already run.
        unbinder.unbind();
    }
}
