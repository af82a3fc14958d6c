/*
 * Binds repair records into list rows showing order number, device, fault type, priority, reporter
 * and status, using colors supplied by each record. recordsType, set through setRecordsType,
 * decides whether the user block or the time line is shown and which time fills it. Item count and
 * view types are read from repairRecords, the list passed to the constructor.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordsAdapter extends BaseQuickAdapter<RepairDetailBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    /**
     * Assigned the constructor's list argument; getItemCount and getItemViewType read this field
     * rather than the base adapter's data.
     */
    public List<RepairDetailBean> repairRecords = new ArrayList<>();
    public Context context;
    /**
     * Empty by default, which matches none of the three known types, so convert then leaves the
     * user block and time line as the layout defines them.
     */
    public String recordsType = "";

    public RepairRecordsAdapter(Context context, List<RepairDetailBean> repairs) {
        super(R.layout.item_repair_records, repairs);
        this.context = context;
        this.repairRecords = repairs;
    }

    @Override
    public void convert(BaseViewHolder holder, RepairDetailBean item) {
        // Records flagged as temporary repair forms show the fixed text 暂无单号 ("no order number
        // yet") in place of a repair ID.
        holder.setText(R.id.tv_item_order_num, item.isTempRepairForm() ? "暂无单号" : item.getRepairID());
        holder.setText(R.id.tv_item_device, item.getDeviceName());
        holder.setText(R.id.tv_fault_type, item.getFaultTypeName());
        holder.setText(R.id.tv_item_fault, item.getRepairPriorName());
        // The color string must be in a form Color.parseColor accepts, such as #RRGGBB, or
        // parseColor throws IllegalArgumentException; an empty color keeps the current text color.
        if (!TextUtils.isEmpty(item.getColor())) {
            TextView tv_item_fault = holder.getView(R.id.tv_item_fault);
            tv_item_fault.setTextColor(Color.parseColor(item.getColor()));
        }
        holder.setText(R.id.tv_item_name, item.getUserName());

        RelativeLayout ll_user = holder.getView(R.id.ll_user);
        TextView tv_item_create_time = (TextView) holder.getView(R.id.tv_item_create_time);

        // The mine and temp-save types hide the user block and fill the time line with the repair
        // time or the creation time. The all type shows the user block, puts the repair time in
        // tv_item_time and hides the line. Empty times leave the text as it was.
        if ("INTENT_TO_REPAIR_RECORDS_MINE".equals(recordsType)) {
            ll_user.setVisibility(View.GONE);
            tv_item_create_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getRepairTime())) {
                tv_item_create_time.setText("报修时间：" + item.getRepairTime());
            }
        } else if ("INTENT_TO_REPAIR_RECORDS_ALL".equals(recordsType)) {
            ll_user.setVisibility(View.VISIBLE);
            tv_item_create_time.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getRepairTime())) {
                holder.setText(R.id.tv_item_time, "报修时间：" + item.getRepairTime());
            }
        } else if ("INTENT_TO_REPAIR_RECORDS_TEMP_SAVE".equals(recordsType)) {
            ll_user.setVisibility(View.GONE);
            tv_item_create_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getSys_create_time())) {
                tv_item_create_time.setText("创建时间：" + item.getSys_create_time());
            }
        }

        TextView tv_item_status = (TextView) holder.findView(R.id.tv_item_status);
        tv_item_status.setText(item.getRepairStatusName());
        if (!TextUtils.isEmpty(item.getMaintenanceStatusColor())) {
            tv_item_status.setTextColor(Color.parseColor(item.getMaintenanceStatusColor()));
        } else {
            tv_item_status.setTextColor(context.getResources().getColor(R.color.color_848484));
        }
    }

    public void setRecordsType(String repairRecordsType) {
        this.recordsType = repairRecordsType;
    }

    @Override
    public int getItemCount() {
        return repairRecords.size();
    }

    /**
     * Status "1" maps to type 2 and status "2" to type 1. An empty or other status gives 0, and so
     * does a position past the end of the list. For example, a record with status "2" gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < repairRecords.size()) {
            String repairStatus = "";

            if (!TextUtils.isEmpty(repairRecords.get(position).getRepairStatus())) {
                repairStatus = repairRecords.get(position).getRepairStatus();
            } else {
                return 0;
            }

            switch (repairStatus) {
                case "1":
                    return 2;
                case "2":
                    return 1;
            }
        }
        return 0;
    }
}
