/*
 * Binds MaintenanceDetailBean work orders into item_maintenance_records rows and assigns each row
 * a view type of 0, 1 or 2 based on its status and revoke permission. The constructor reads two
 * preference values once: the maintenance-shared setting and the current user id. getItemViewType
 * uses both, so later changes to those preferences are not seen by this instance. The
 * constructor's list is shared with the base adapter and kept in items, which drives both the row
 * count and the type lookup.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.SpHelper;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceOrdersAdapter extends BaseQuickAdapter<MaintenanceDetailBean, BaseViewHolder>
        implements LoadMoreModule, DraggableModule {
    public Context context;
    //数据项
    public List<MaintenanceDetailBean> items = new ArrayList<>();
    public String maintenanceConfig;
    public String userId;

    /**
     * Both preference reads default to an empty string, so with nothing stored the shared setting
     * is never "1" and userId is "".
     */
    public MaintenanceOrdersAdapter(Context context, List<MaintenanceDetailBean> items) {
        super(R.layout.item_maintenance_records, items);
        this.context = context;
        this.items = items;
        //维修共享配置
        maintenanceConfig = (String) SpHelper.getPreference(context, "PREF_CONFIG_MAINTENANCE_SHARED", "");
        //当前用户id
        userId = (String) SpHelper.getPreference(context, "PREF_USER_ID", "");
    }

    @Override
    public void convert(BaseViewHolder holder, final MaintenanceDetailBean data) {
        //工单号
        holder.setText(R.id.tv_item_order_num, data.getMaintenanceId());
        //设备名称
        holder.setText(R.id.tv_item_device, data.getDeviceName());
        //设备故障类型
        holder.setText(R.id.tv_item_fault_type, data.getFaultTypeName());
        //报修时间
        holder.setText(R.id.tv_item_repair_time, data.getRepairTime());
        //维修人
        holder.setText(R.id.tv_item_user,"维修人："+ data.getMaintenanceUserName());
        //维修优先级
        holder.setText(R.id.tv_item_prior, data.getRepairPriorName());
        // The priority color is applied only when present. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(data.getColor())){
            ((TextView) holder.getView(R.id.tv_item_prior)).setTextColor(Color.parseColor(data.getColor()));//设置颜色
        }
        //维修状态
        TextView tvStatus = ((TextView) holder.findView(R.id.tv_item_status));
        tvStatus.setText(data.getMaintenanceStatusName());
        //初始化状态颜色
        if (!TextUtils.isEmpty(data.getMaintenance_status_color())){
            tvStatus.setTextColor(Color.parseColor(data.getMaintenance_status_color()));
        }else{
            // Every bind sets a status color, either the bean's or color_848484, so a recycled row
            // never keeps the previous order's status color.
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_848484));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of items return 0 instead of indexing out of range.
        if (position >= items.size()) {
            return 0;
        }
        //无状态
        if (TextUtils.isEmpty(items.get(position).getMaintenanceStatus())){
            // An order without a status is type 0, whatever its revoke flag.
            return 0;
        }
        //状态为4，只有维修状态
        if ("4".equals(items.get(position).getMaintenanceStatus())){
            // Status "4" becomes type 2 before any permission check, so the revoke flag and the
            // user match are ignored for it.
            return 2;
        }
        // Type 1 needs the revoke flag plus either the shared setting "1" or the current user
        // being the order's repairer. Example: status "2", setting "0", userId "u7", repairer "u7"
        // and flag true gives 1; the same order with flag false falls through to 0.
        if("1".equals(maintenanceConfig) &&
                items.get(position).isRevoke_flag()) {//撤销操作权限
            return 1;

        }else if (userId.equals(items.get(position).getMaintenanceUserId()) &&//维修人和操作人都相同
                items.get(position).isRevoke_flag()){//撤销操作权限
            return 1;
        }
        return 0;
    }
}
