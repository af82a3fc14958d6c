/*
 * Binds approval-history rows of ApproveListResponseBean.ApproveInfo into the
 * item_maintenance_approve2 layout for a RecyclerView, with load-more and drag support from the
 * adapter library. The constructor hands its list to the base adapter and also keeps it in items,
 * so the row count and the bound data come from the same list object. Each bind fills in the
 * device, fault type, check time, work-order number and repairer text. It colors the status and
 * priority labels from color strings in the bean and hides the row's check-box container.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceApproveHistoryAdapter2 extends BaseQuickAdapter<ApproveListResponseBean.ApproveInfo, BaseViewHolder>
        implements LoadMoreModule, DraggableModule {
    public Context context;
    //数据项
    public List<ApproveListResponseBean.ApproveInfo> items = new ArrayList<>();

    public MaintenanceApproveHistoryAdapter2(Context context, List<ApproveListResponseBean.ApproveInfo> items, String userId) {
        super(R.layout.item_maintenance_approve2, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the size of the shared list, so an empty list gives zero rows.
        return items.size();
    }

    @Override
    public void convert(BaseViewHolder holder, final ApproveListResponseBean.ApproveInfo data) {
        //设备名称
        holder.setText(R.id.tv_item_name, data.getDevice_name());
        //设备故障类型
        holder.setText(R.id.tv_item_fault_type, data.getFault_type_name());
        // The label text is fixed and set on every bind, so it replaces whatever text the layout
        // gives this view.
        holder.setText(R.id.tv_item_time_txt, "审核时间：");
        //审核时间
        holder.setText(R.id.tv_item_time, data.getCheck_time());
        //工单号
        holder.setText(R.id.tv_item_order_num, data.getMaintenance_id());
        //维修人
        holder.setText(R.id.tv_item_maintenance_person, data.getMaintenance_user_name());
        TextView tvItemLevel = ((TextView)holder.getView(R.id.tv_item_level));
        tvItemLevel.setText(data.getNew_status_name());
        //初始化状态颜色
        if (!TextUtils.isEmpty(data.getNew_status_color())){
            // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800" and throws
            // IllegalArgumentException on a string it cannot parse. A null or empty color string
            // skips parsing and uses color_848484 instead.
            tvItemLevel.setTextColor(Color.parseColor(data.getNew_status_color()));
        }else{
            tvItemLevel.setTextColor(context.getResources().getColor(R.color.color_848484));
        }
        TextView tvItemRepairPrior = ((TextView)holder.getView(R.id.tv_item_repair_prior));
        tvItemRepairPrior.setText(data.getRepair_prior_name());
        // Unlike the status label, an empty priority color does not fall back to a default, so the
        // text color is left as it was.
        if (!TextUtils.isEmpty(data.getRepair_prior_color())){
            tvItemRepairPrior.setTextColor(Color.parseColor(data.getRepair_prior_color()));
        }
        //隐藏单选框
        ((LinearLayout)holder.getView(R.id.ll_approve_check_box)).setVisibility(View.GONE);
    }
}
