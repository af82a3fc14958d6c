/*
 * Binds repair orders that have not been taken, showing the order number, device, fault type,
 * reporter, priority and a status label in its server-sent colour. The list passed in is also kept
 * as a field. The overrides make the row count exactly that list's size and give every row view
 * type 0, so the adapter shows only these rows in a single layout.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.UnorderedInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class UnorderedAdapter extends BaseQuickAdapter<UnorderedInfo, BaseViewHolder> implements LoadMoreModule {

    public Context context;
    public List<UnorderedInfo> items;

    public UnorderedAdapter(Context context, List<UnorderedInfo> items) {
        super(R.layout.item_unordered, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public void convert(BaseViewHolder holder, UnorderedInfo item) {

        holder.setText(R.id.tv_item_order_num, item.getRepair_id());
        holder.setText(R.id.tv_item_device, item.getDeviceName());
        holder.setText(R.id.tv_item_fault_type, item.getFault_type_name());
        // Shift reason visibility follows the same static application flag for every row; GONE in
        // the else branch removes the line's space.
        LinearLayout llShift = holder.getView(R.id.ll_shift_reason);
        if (LocalApplication.showShiftReason) {
            holder.setVisible(R.id.ll_shift_reason, true);
            holder.setText(R.id.tv_item_shift_reason, item.getShift_reason_name());
        } else {
            llShift.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getFaultTime())) {
            holder.setText(R.id.tv_item_time, "报修时间：" + item.getRepair_time());
        }
        holder.setText(R.id.tv_item_name, item.getRepairUserName());
        TextView tv_prior = (TextView) holder.getView(R.id.tv_item_repair_prior);
        tv_prior.setText(item.getRepairPriorName());
        // A missing priority colour leaves the text colour as the layout or an earlier bind set
        // it, unlike the status label below, which falls back to grey.
        if (!TextUtils.isEmpty(item.getRepairPriorColor())) {
            tv_prior.setTextColor(Color.parseColor(item.getRepairPriorColor()));
        }
        TextView tv = (TextView) holder.findView(R.id.tv_unordered);
        tv.setText(item.getMaintenanceStatusName());
        if (!TextUtils.isEmpty(item.getMaintenanceStatusColor())) {
            tv.setTextColor(Color.parseColor(item.getMaintenanceStatusColor()));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_848484));
        }

    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type for every position.
        return 0;
    }
}
