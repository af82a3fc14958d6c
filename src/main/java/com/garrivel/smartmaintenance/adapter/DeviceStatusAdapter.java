/*
 * Shows per-category device status totals as item_device_status cards, one per DeviceStatusBean.
 * The name from getWb_name builds both the card title and the all-status label. Seven counts
 * (total, normal, fault, idle, abandoned, examine, maintain) each pass through
 * AppUtil.formatNumber before display.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.DeviceStatusBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.AppUtil;

public class DeviceStatusAdapter extends BaseQuickAdapter<DeviceStatusBean, BaseViewHolder> {


    public DeviceStatusAdapter(Context context) {
        super(R.layout.item_device_status);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceStatusBean item) {
        // The title is the name followed by a fixed suffix, and the all-status label puts a fixed
        // prefix before it. A null name shows as the text "null" in both.
        helper.setText(R.id.tv_access_name, item.getWb_name() + "管理");
        helper.setText(R.id.tv_all_status, "全部" + item.getWb_name());

        helper.setText(R.id.tv_all_number, AppUtil.formatNumber(item.getTotal_number()));
        helper.setText(R.id.tv_normal_number, AppUtil.formatNumber(item.getSuccess_number()));
        helper.setText(R.id.tv_fault_number, AppUtil.formatNumber(item.getFault_number()));
        helper.setText(R.id.tv_idle_number, AppUtil.formatNumber(item.getFree_number()));
        helper.setText(R.id.tv_abandoned_number, AppUtil.formatNumber(item.getAbandoned_number()));
        helper.setText(R.id.tv_examine_number, AppUtil.formatNumber(item.getExamine_number()));
        helper.setText(R.id.tv_maintain_number, AppUtil.formatNumber(item.getMaintain_number()));
    }
}
