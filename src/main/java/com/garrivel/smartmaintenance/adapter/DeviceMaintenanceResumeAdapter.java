/*
 * Lists a device's maintenance history as item_device_maintenance_resume rows. Each row shows a
 * work-order id, fault time, repair type and fault type taken from a
 * DeviceMaintenanceResumeDetail. The list passed to the constructor becomes the adapter's data,
 * and the context argument is not stored.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.DeviceMaintenanceResumeDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class DeviceMaintenanceResumeAdapter extends BaseQuickAdapter<DeviceMaintenanceResumeDetail, BaseViewHolder>
        implements LoadMoreModule {
    public DeviceMaintenanceResumeAdapter(Context context,
                                          List<DeviceMaintenanceResumeDetail> list) {
        super(R.layout.item_device_maintenance_resume, list);
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceMaintenanceResumeDetail item) {
        // All four fields are set as plain text with no null or empty checks.
        helper.setText(R.id.tv_item_order_num, item.getMaintenance_id());
        helper.setText(R.id.tv_occur_time, item.getFault_time());
        helper.setText(R.id.tv_repair_type, item.getRepair_type_name());
        helper.setText(R.id.tv_fault_type, item.getFault_type_name());// 故障类型名称
    }
}
