/*
 * Shows the header of one stock in/out record. Label texts are built from a status string, and the
 * values come from the record. onCreateView inflates the layout and binds the text views, so
 * showDetail may only be called after the view exists. onDestroy releases those bindings.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.StockInoutDetailResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

public class DeviceInoutResumeDetailResumeInfoFragment extends BaseFragment {
    @BindView(R.id.tv_inout_order_num_key)
    public TextView tvInoutOrderNumKey; // 出入库单号
    @BindView(R.id.tv_inout_time_key)
    public TextView tvInoutTimeKey; // 出入库时间
    @BindView(R.id.tv_inout_type_key)
    public TextView tvInoutTypeKey; // 出入库类型
    @BindView(R.id.tv_inout_order_num_value)
    public TextView tvInoutOrderNum; // 出入库单号
    @BindView(R.id.tv_inout_time_value)
    public TextView tvInoutTime; // 出入库时间
    @BindView(R.id.tv_spare_parts_warehouse_value)
    public TextView tvSparePartsWarehouse; // 备件仓库
    @BindView(R.id.tv_inout_type_value)
    public TextView tvInoutType; // 出入库类型
    @BindView(R.id.tv_operate_person_value)
    public TextView tvOperatePerson; // 操作人
    @BindView(R.id.tv_remark)
    public TextView tvRemark; // 备注
    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    public View rootView;
    /**
     * Binding handle created in onCreateView and released in onDestroy.
     */
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_device_inout_resume_detail_resume_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public final void initView() {

    }

    public void showDetail(StockInoutDetailResponse response, String status) {
        // Each label resource is a format template filled with status, so one set of labels serves
        // whichever status string the caller passes.
        tvInoutOrderNumKey.setText(String.format(getString(R.string.inout_order_num), status));
        tvInoutTimeKey.setText(String.format(getString(R.string.inout_time), status));
        tvInoutTypeKey.setText(String.format(getString(R.string.inout_type), status));
        // Values are shown as returned, and a null getter result shows as empty text.
        tvInoutOrderNum.setText(response.getInout_id());
        tvInoutTime.setText(response.getInout_time());
        tvSparePartsWarehouse.setText(response.getWarehouse_name());
        tvInoutType.setText(response.getInout_type());
        tvOperatePerson.setText(response.getUser_name());
        tvRemark.setText(response.getRemark());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
