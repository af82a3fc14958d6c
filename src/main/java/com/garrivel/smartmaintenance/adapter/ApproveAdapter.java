/*
 * Shows approval-list entries for maintenance or repair orders, choosing which bean fields fill
 * the time, order number and user name from the approveType passed in. Load-more and drag support
 * come from the BaseQuickAdapter modules it implements. In selection mode each row shows a
 * checkbox; selectAll and deselectAll set the selected flag on every bean in the list shared with
 * the base adapter and then rebind.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.ApproveListResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ApproveAdapter extends BaseQuickAdapter<ApproveListResponseBean.ApproveInfo, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    public Context context;
    public String approveType;
    public List<ApproveListResponseBean.ApproveInfo> approveList;
    /**
     * Changed only through setCheckBoxVisible, which doesn't refresh rows, so callers must rebind
     * for the change to show.
     */
    public boolean checkBoxVisible;

    public ApproveAdapter(Context context, List<ApproveListResponseBean.ApproveInfo> data, String approveType) {
        super(R.layout.item_approve, data);
        this.context = context;
        this.approveType = approveType;
        approveList = data;
        checkBoxVisible = false;
    }

    @Override
    public void convert(BaseViewHolder holder, ApproveListResponseBean.ApproveInfo item) {
        holder.setText(R.id.tv_item_name, item.getDevice_name());
        holder.setText(R.id.tv_item_fault_type, item.getFault_type_name());
        // Any approveType other than these two sets none of the time, order or user texts.
        if ("maintenance".equals(approveType)) {
            holder.setText(R.id.tv_item_time, "提交时间：" + item.getMaintenance_end_time());
            holder.setText(R.id.tv_item_order_num, item.getMaintenance_id());
            holder.setText(R.id.tv_item_user_name, item.getMaintenance_user_name());
        } else if ("repair".equals(approveType)) {
            holder.setText(R.id.tv_item_time, "报修时间：" + item.getRepair_time());
            holder.setText(R.id.tv_item_order_num, item.getRepair_id());
            holder.setText(R.id.tv_item_user_name, item.getRepair_user_name());
        }

        // 紧急程度颜色
        TextView tv_item_repair_prior = holder.getView(R.id.tv_item_repair_prior);
        tv_item_repair_prior.setText(item.getRepair_prior_name());
        // Color.parseColor throws IllegalArgumentException on a string it can't read; an empty
        // color leaves the text color the view already has.
        if (!TextUtils.isEmpty(item.getRepair_prior_color())) {
            int priorColor = Color.parseColor(item.getRepair_prior_color());
            tv_item_repair_prior.setTextColor(priorColor);
        }

        // 状态颜色
        TextView tv_item_level = holder.getView(R.id.tv_item_level);
        tv_item_level.setText(item.getWb_status_name());
        int statusColor;
        // A missing status color falls back to the gray resource, unlike the priority color above.
        if (!TextUtils.isEmpty(item.getWb_status_color())) {
            statusColor = Color.parseColor(item.getWb_status_color());
        } else {
            statusColor = context.getResources().getColor(R.color.color_848484);
        }
        tv_item_level.setTextColor(statusColor);

        // checkBox显示逻辑
        LinearLayout ll_approve_check_box = holder.getView(R.id.ll_approve_check_box);
        CheckBox cb_approve = holder.getView(R.id.cb_approve);
        // Mirrors the bean's flag through setSelected, the view's selected state, rather than
        // setChecked.
        if (item.isSelected()) {
            // 绑定数据显示
            cb_approve.setSelected(true);
        } else {
            cb_approve.setSelected(false);
        }
        if (checkBoxVisible) {
            // 列表编辑状态
            ll_approve_check_box.setVisibility(View.VISIBLE);
        } else {
            ll_approve_check_box.setVisibility(View.GONE);
        }
    }

    public void setCheckBoxVisible(boolean checkBoxVisible) {
        this.checkBoxVisible = checkBoxVisible;
    }
    
    // 全不选
    public void deselectAll(){
        // Changes the beans in the list shared with the base adapter, then rebinds every row so
        // each checkbox reflects the new flag.
        for (ApproveListResponseBean.ApproveInfo item : approveList){
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }
    
    // 全选
    public void selectAll(){
        for (ApproveListResponseBean.ApproveInfo item : approveList){
            item.setSelected(true);
        }
        notifyDataSetChanged();
    }
}
