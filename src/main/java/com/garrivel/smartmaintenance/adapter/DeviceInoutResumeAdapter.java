/*
 * Lists a device's in/out records. Each row shows the record id, time, warehouse name and operator
 * from DeviceInoutResumeInfo. The list given to the constructor becomes the adapter's data, and
 * LoadMoreModule lets the screen append further pages to it.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.DeviceInoutResumeResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class DeviceInoutResumeAdapter extends BaseQuickAdapter<DeviceInoutResumeResponse.DeviceInoutResumeInfo, BaseViewHolder>
        implements LoadMoreModule {

    public DeviceInoutResumeAdapter(Context context,List<DeviceInoutResumeResponse.DeviceInoutResumeInfo> list) {
        super(R.layout.item_device_inout_resume, list);
        new ArrayList<>();
    }

    /**
     * Binding sets only text, with no colour or visibility changes, so recycled rows need no
     * reset.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, DeviceInoutResumeResponse.DeviceInoutResumeInfo item) {
        baseViewHolder.setText(R.id.tv_item_order_num, item.getInout_id());
        baseViewHolder.setText(R.id.tv_out_time, item.getInout_time());
        baseViewHolder.setText(R.id.tv_parts_warehouse, item.getWarehouse_name());
        baseViewHolder.setText(R.id.tv_operate_person, item.getUser_name());
    }
}
