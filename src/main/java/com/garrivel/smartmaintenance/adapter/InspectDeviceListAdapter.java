/*
 * Binds InspectDeviceInfo rows into item_inspect_device_list. Each row writes the device name, ID,
 * type, location and department into five text views. The adapter keeps no state of its own beyond
 * the list given to the base adapter.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class InspectDeviceListAdapter extends BaseQuickAdapter<InspectDeviceInfo, BaseViewHolder> {

    /**
     * 构造函数
     */
    public InspectDeviceListAdapter(Context context, List<InspectDeviceInfo> deviceInfoList) {
        super(R.layout.item_inspect_device_list, deviceInfoList);
        new ArrayList<>();
    }


    /**
     * Only text is set, so the row's appearance otherwise comes entirely from the layout.
     */
    @Override
    public void convert(BaseViewHolder holder, InspectDeviceInfo item) {
        holder.setText(R.id.tv_device_name, item.getDevice_name());
        holder.setText(R.id.tv_access_id, item.getDevice_id());
        holder.setText(R.id.tv_access_type, item.getDevice_type_name());
        holder.setText(R.id.tv_access_location, item.getDevice_place());
        holder.setText(R.id.tv_dept, item.getDept_name());

    }
}
