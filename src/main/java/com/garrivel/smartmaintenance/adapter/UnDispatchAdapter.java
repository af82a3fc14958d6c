/*
 * Binds repair orders that wait for dispatch, with a multi-select mode in which each row shows a
 * check box. Selection is kept on each UnorderedInfo, not in the adapter. selectAll and
 * deselectAll set the flag on every item and rebind, and convert copies the flag to the check box.
 * setCheckMode only stores the flag, so rows show or hide the check box area the next time they
 * are bound. Row count and view type are read straight from the list given to the constructor.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.UnorderedInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class UnDispatchAdapter extends BaseQuickAdapter<UnorderedInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read in convert; setting it does not rebind any row by itself.
     */
    public boolean checkMode;
    /**
     * The same list object passed to the base adapter, kept so the count, the view type and the
     * select helpers read it directly.
     */
    public List<UnorderedInfo> items;

    public UnDispatchAdapter(Context context, List<UnorderedInfo> items) {
        super(R.layout.item_undispatch, items);
        this.items = items;
    }

    @Override
    public void convert(BaseViewHolder holder, UnorderedInfo item) {
        holder.setText(R.id.tv_item_order_num, item.getRepair_id());
        holder.setText(R.id.tv_item_fault_type, item.getFault_type_name());
        holder.setText(R.id.tv_item_name, item.getDeviceName());
        holder.setText(R.id.tv_item_status, item.getMaintenanceStatusName());

        LinearLayout llShift = holder.getView(R.id.ll_shift_reason);
        // A static application flag decides for every row whether the shift reason line is shown;
        // the else branch uses GONE, which also removes the line's space.
        if (LocalApplication.showShiftReason) {
            holder.setVisible(R.id.ll_shift_reason, true);
            holder.setText(R.id.tv_item_shift_reason, item.getShift_reason_name());
        } else {
            llShift.setVisibility(View.GONE);
        }

        // Colours are parsed only when present; Color.parseColor throws IllegalArgumentException
        // for text it cannot read, so the server must send a form such as #RRGGBB.
        if (!TextUtils.isEmpty(item.getMaintenanceStatusColor())) {
            holder.setTextColor(R.id.tv_item_status, Color.parseColor(item.getMaintenanceStatusColor()));
        }
        TextView tv_prior = (TextView) holder.getView(R.id.tv_item_repair_prior);
        tv_prior.setText(item.getRepairPriorName());
        if (!TextUtils.isEmpty(item.getRepairPriorColor())) {
            tv_prior.setTextColor(Color.parseColor(item.getRepairPriorColor()));
        }
        if (!TextUtils.isEmpty(item.getFaultTime())) {
            holder.setText(R.id.tv_item_time, "报修时间：" + item.getRepair_time());
        }

        holder.setText(R.id.tv_item_user_name, item.getRepairUserName());

        LinearLayout ll_approve_check_box = (LinearLayout) holder.getView(R.id.ll_approve_check_box);
        CheckBox cb_approve = (CheckBox) holder.getView(R.id.cb_approve);
        // The view's selected state (setSelected), not the CheckBox's checked state, carries the
        // item flag.
        if (item.isSelected()) {
            cb_approve.setSelected(true);
        } else {
            cb_approve.setSelected(false);
        }

        if (checkMode) {
            ll_approve_check_box.setVisibility(View.VISIBLE);
        } else {
            ll_approve_check_box.setVisibility(View.GONE);
        }
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An order with an empty appointee id is type 0 and one with an appointee id is type 1; a
        // position past the end of the list also gets 0.
        if (position < items.size()) {
            if (TextUtils.isEmpty(items.get(position).getAppointUserId())) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    public void deselectAll() {

        // Loops over the constructor's list; an empty list only triggers a rebind with nothing
        // changed.
        for (UnorderedInfo info : items) {
            info.setSelected(false);
        }

        notifyDataSetChanged();
    }

    public void selectAll() {

        for (UnorderedInfo info : items) {
            info.setSelected(true);
        }

        notifyDataSetChanged();
    }


}
