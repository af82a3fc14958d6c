/*
 * Lists selectable people or codes in item_repair_user rows, taken from a mixed list of Object and
 * bound according to which of four bean types each entry is. A row's tick and its text's selected
 * state come from comparing that entry's id with selectedUserId, the value handed to the
 * constructor. Entries of any other type get no binding at all.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.OperatorBean;
import com.garrivel.smartmaintenance.bean.RepairUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class MaintenanceUserListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements LoadMoreModule {
    /**
     * This is compared on every bind, so assigning a new value changes the highlighted row only
     * once rows are rebound.
     */
    public String selectedUserId;

    public MaintenanceUserListAdapter(Context context, @Nullable List<Object> data, String id) {
        super(R.layout.item_repair_user, data);
        selectedUserId = id;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        if (data instanceof OperatorBean) {
            OperatorBean item = (OperatorBean) data;
            holder.setText(R.id.tv_repair_user, item.getUser_name());
            // An OperatorBean is matched by its user id, while the RepairUserBean and
            // CodeMasterDetailBean branches match by value. For example, selectedUserId "12" ticks
            // a RepairUserBean whose value is "12".
            holder.setVisible(R.id.iv_tick, item.getUser_id().equals(selectedUserId));
            holder.getView(R.id.tv_repair_user).setSelected(item.getUser_id().equals(selectedUserId));
        } else if (data instanceof RepairUserBean) {
            RepairUserBean repairUserBean = (RepairUserBean) data;
            holder.setText(R.id.tv_repair_user, repairUserBean.getLabel());
            holder.setVisible(R.id.iv_tick, repairUserBean.getValue().equals(selectedUserId));
            holder.getView(R.id.tv_repair_user).setSelected(repairUserBean.getValue().equals(selectedUserId));
        } else if (data instanceof CodeMasterDetailBean) {
            CodeMasterDetailBean codeMasterDetailBean = (CodeMasterDetailBean) data;
            holder.setText(R.id.tv_repair_user, codeMasterDetailBean.getLabel());
            holder.setVisible(R.id.iv_tick, codeMasterDetailBean.getValue().equals(selectedUserId));
            holder.getView(R.id.tv_repair_user).setSelected(codeMasterDetailBean.getValue().equals(selectedUserId));
        }else if (data instanceof MaintenanceHandleStatusBean) {
            MaintenanceHandleStatusBean statusBean = (MaintenanceHandleStatusBean) data;
            holder.setText(R.id.tv_repair_user, statusBean.getHandleName());
            // Handle-status entries never show the tick, and their text's selected state is not
            // touched.
            holder.setVisible(R.id.iv_tick, false);
        }
    }
}
