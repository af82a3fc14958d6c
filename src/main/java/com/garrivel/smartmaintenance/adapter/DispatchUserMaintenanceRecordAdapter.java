/*
 * Shows maintenance work orders as item_dispatch_user_maintenance_record rows, one per
 * UserMaintenanceListResponseBean. Order number, fault type, device name and status are copied as
 * text, and repair time is set only when present. The status and priority labels are tinted with
 * color strings supplied in the bean. The adapter also carries LoadMoreModule and DraggableModule.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.UserMaintenanceListResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class DispatchUserMaintenanceRecordAdapter extends
        BaseQuickAdapter<UserMaintenanceListResponseBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    public DispatchUserMaintenanceRecordAdapter(Context context, List<UserMaintenanceListResponseBean> list) {
        super(R.layout.item_dispatch_user_maintenance_record, list);
        new ArrayList<>();
    }


    @Override
    public void convert(BaseViewHolder helper, UserMaintenanceListResponseBean item) {
        helper.setText(R.id.tv_item_order_num, item.getMaintenance_id());// 工单号
        helper.setText(R.id.tv_item_fault_type, item.getFault_type_name());// 故障类型名称
        helper.setText(R.id.tv_item_device_name, item.getDevice_name()); // 设备名称
        if (!TextUtils.isEmpty(item.getRepair_time())) {
            helper.setText(R.id.tv_item_repair_time, item.getRepair_time());// 维修时间
        }
        helper.setText(R.id.tv_item_status, item.getStatus_name()); // 工单状态
        if (!TextUtils.isEmpty(item.getMaintenance_status_color())){
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on text it cannot parse. The empty check only skips null or
            // empty values.
            helper.setTextColor(R.id.tv_item_status,Color.parseColor(item.getMaintenance_status_color()));
        }

        TextView tvItemRepairPrior = helper.getView(R.id.tv_item_repair_prior);
        tvItemRepairPrior.setText(item.getRepair_prior_name());
        if (!TextUtils.isEmpty(item.getColor())) {
            // The priority text is always set, but its color changes only when the bean supplies
            // one, parsed the same way.
            tvItemRepairPrior.setTextColor(Color.parseColor(item.getColor()));
        }

    }
}
