/*
 * Lists maintenance records awaiting approval, with paging and drag support, showing device, fault
 * type, order number, person, time, priority and status for each. A checkable mode reveals a
 * per-row check box whose state mirrors each item's selected flag. selectAll and deselectAll set
 * that flag on every item in the shared list and then redraw. The constructor's type argument is
 * not stored.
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

public class MaintenanceApproveAdapter2 extends BaseQuickAdapter<ApproveListResponseBean.ApproveInfo, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public Context context;
    /**
     * The same list as the adapter data; selectAll and deselectAll iterate it, so it must be
     * non-null when they are called.
     */
    public List<ApproveListResponseBean.ApproveInfo> items;
    /**
     * Starts false, so check boxes stay hidden until setCheckable(true) is followed by a refresh.
     */
    public boolean checkable;

    public MaintenanceApproveAdapter2(Context context, List<ApproveListResponseBean.ApproveInfo> items, String type) {
        super(R.layout.item_maintenance_approve2, items);
        this.context = context;
        this.items = items;
        checkable = false;
    }

    @Override
    public void convert(BaseViewHolder helper, ApproveListResponseBean.ApproveInfo item) {
        helper.setText(R.id.tv_item_name, item.getDevice_name());
        helper.setText(R.id.tv_item_fault_type, item.getFault_type_name());
        helper.setText(R.id.tv_item_order_num, item.getMaintenance_id());
        helper.setText(R.id.tv_item_maintenance_person, item.getMaintenance_user_name());
        helper.setText(R.id.tv_item_time, item.getMaintenance_end_time());
        TextView tvRepairPrior = helper.getView(R.id.tv_item_repair_prior);
        tvRepairPrior.setText(item.getRepair_prior_name());
        // Colour strings come from the data and go through Color.parseColor, which throws
        // IllegalArgumentException on a format it cannot parse. An empty colour keeps the view's
        // current text colour.
        if (!TextUtils.isEmpty(item.getRepair_prior_color()))
            tvRepairPrior.setTextColor(Color.parseColor(item.getRepair_prior_color()));

        TextView tvLevel = helper.getView(R.id.tv_item_level);
        tvLevel.setText(item.getWb_status_name());
        // The status falls back to color_848484 when the data gives no colour.
        tvLevel.setTextColor(!TextUtils.isEmpty(item.getWb_status_color()) ? Color.parseColor(item.getWb_status_color()) : context.getResources().getColor(R.color.color_848484));

        LinearLayout llMaintenanceApprove = helper.getView(R.id.ll_approve_check_box);
        CheckBox checkBox = helper.getView(R.id.cb_approve);
        // Uses setSelected, not setChecked, so the box's look follows the view's selected state
        // and its checked state is left alone.
        if (item.isSelected()) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }

        // The check box container is GONE, not just invisible, when selection is off, so the row
        // takes no space for it.
        if (checkable) {
            llMaintenanceApprove.setVisibility(View.VISIBLE);
        } else {
            llMaintenanceApprove.setVisibility(View.GONE);
        }
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Redraws all rows with notifyDataSetChanged, because any of them may have changed.
     */
    public void deselectAll() {
        for (ApproveListResponseBean.ApproveInfo info : items) {
            info.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (ApproveListResponseBean.ApproveInfo info : items) {
            info.setSelected(true);
        }
        notifyDataSetChanged();
    }

}
