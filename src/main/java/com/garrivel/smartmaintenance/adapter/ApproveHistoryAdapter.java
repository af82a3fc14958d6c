/*
 * Shows read-only approval history rows for maintenance or repair orders, using the check time and
 * the new status rather than the current one. It reuses the approval list's item layout but always
 * hides that layout's checkbox container.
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

public class ApproveHistoryAdapter extends BaseQuickAdapter<ApproveListResponseBean.ApproveInfo, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    public Context context;
    public String approveType;
    public List<ApproveListResponseBean.ApproveInfo> approveList = new ArrayList<>();

    public ApproveHistoryAdapter(Context context, List<ApproveListResponseBean.ApproveInfo> data, String approveType) {
        super(R.layout.item_approve, data);
        this.context = context;
        this.approveType = approveType;
        approveList = data;
    }

    @Override
    public void convert(BaseViewHolder holder, ApproveListResponseBean.ApproveInfo item) {
        holder.setText(R.id.tv_item_name, item.getDevice_name());
        holder.setText(R.id.tv_item_fault_type, item.getFault_type_name());
        // Every row shows the review time; approveType only chooses between maintenance and repair
        // ids and user names, and any other type sets neither.
        holder.setText(R.id.tv_item_time, "审核时间：" + item.getCheck_time());
        if ("maintenance".equals(approveType)) {
            holder.setText(R.id.tv_item_order_num, item.getMaintenance_id());
            holder.setText(R.id.tv_item_user_name, item.getMaintenance_user_name());
        } else if ("repair".equals(approveType)) {
            holder.setText(R.id.tv_item_order_num, item.getRepair_id());
            holder.setText(R.id.tv_item_user_name, item.getRepair_user_name());
        }

        // 状态颜色
        TextView tv_item_level = holder.getView(R.id.tv_item_level);
        tv_item_level.setText(item.getNew_status_name());
        int color;
        // An empty status color falls back to the gray resource; a non-empty one must be a string
        // Color.parseColor accepts, or it throws.
        if (!TextUtils.isEmpty(item.getNew_status_color())) {
            color = Color.parseColor(item.getNew_status_color());
        } else {
            color = context.getResources().getColor(R.color.color_848484);
        }
        tv_item_level.setTextColor(color);

        // 紧急程度颜色
        TextView tv_item_repair_prior = holder.getView(R.id.tv_item_repair_prior);
        tv_item_repair_prior.setText(item.getRepair_prior_name());
        if (!TextUtils.isEmpty(item.getRepair_prior_color())) {
            int priorColor = Color.parseColor(item.getRepair_prior_color());
            tv_item_repair_prior.setTextColor(priorColor);
        }

        // 审核历史不能选择，隐藏checkBox
        LinearLayout ll_approve_check_box = holder.getView(R.id.ll_approve_check_box);
        // Hidden on every bind because the layout is shared with the selectable approval list.
        ll_approve_check_box.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Counts approveList, which is the constructor's list; if the base adapter is later given
        // a different list, this count does not follow it.
        return approveList.size();
    }
}
