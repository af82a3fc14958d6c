/*
 * Binds RepairDetailBean rows into item_inspect_baddevice_list. Each row shows a coloured repair
 * status (reported or not), the device name, asset number, type and department, and an image whose
 * URL is the server base address plus the bean's image path. A selectMode flag shows or hides a
 * radio button on each row, and the button's checked state mirrors the bean's selected flag. The
 * selection helpers change flags on the same list the base adapter draws, then call
 * notifyDataSetChanged so convert redraws every row with the new state.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;

import java.util.ArrayList;

/**
 * 不良品设备列表适配器
 */
public class InspectBadDeviceListAdapter extends BaseQuickAdapter<RepairDetailBean, BaseViewHolder> {

    //设备列表
    public final ArrayList<RepairDetailBean> repairList;
    public Context context;//上下文
    public boolean selectMode = false;//是否多选模式

    /**
     * The same list object is stored in repairList and handed to the base adapter, so flags set
     * through repairList are exactly what convert reads.
     */
    public InspectBadDeviceListAdapter(Context context, ArrayList<RepairDetailBean> repairList) {
        super(R.layout.item_inspect_baddevice_list, repairList);
        this.repairList = repairList;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, RepairDetailBean info) {
        if (info.isIs_repair()) {
            //已报修
            holder.setText(R.id.repair_status, "已报修");
            holder.setTextColor(R.id.repair_status, context.getResources().getColor(R.color.color_3370FE));
        } else {
            //未报修
            holder.setText(R.id.repair_status, "未报修");
            holder.setTextColor(R.id.repair_status, context.getResources().getColor(R.color.color_F23C3C));
        }
        // setGone with true hides the view, so the radio button is visible only while selectMode
        // is true.
        if (selectMode) {
            holder.setGone(R.id.select_rb, false);
        } else {
            holder.setGone(R.id.select_rb, true);
        }
        // Both branches set the checked state because row views are recycled; skipping the false
        // case would let a view keep the check from a previously bound bean.
        if (info.isIs_selected()) {
            ((RadioButton) holder.getView(R.id.select_rb)).setChecked(true);
        } else {
            ((RadioButton) holder.getView(R.id.select_rb)).setChecked(false);
        }
        holder.setText(R.id.name_textview, info.getDeviceName());
        holder.setText(R.id.tv_device_id, "资产编号：" + info.getDeviceID());
        holder.setText(R.id.device_type, "资产类型：" + info.getDeviceTypeName());
        holder.setText(R.id.user_status, "使用部门：" + info.getDeptName());
        ImageLoader.loadImage(context, (ImageView) holder.getView(R.id.image_view), ServerConfig.iottpmUrl + info.getImgUrl());
    }

    /**
     * Redraws all rows so every radio button appears or disappears at once.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Scans the list in order and keeps beans whose selected flag is set, preserving list order.
     * It returns null when the list is null or empty, and an empty list when rows exist but none
     * is selected.
     */
    public ArrayList<RepairDetailBean> getSelectedItems() {
        if (repairList != null && repairList.size() > 0) {
            ArrayList<RepairDetailBean> selectedItems = new ArrayList<RepairDetailBean>();
            for (int i = 0; i < repairList.size(); i++) {
                if (repairList.get(i).isIs_selected()) {
                    selectedItems.add(repairList.get(i));
                }
            }
            return selectedItems;
        }
        return null;
    }

    //全选
    public void selectAll() {
        // Sets the flag on every bean before one redraw; an empty or null list leaves everything
        // untouched.
        if (repairList != null && repairList.size() > 0) {
            ArrayList<RepairDetailBean> selectedItems = new ArrayList<RepairDetailBean>();
            for (int i = 0; i < repairList.size(); i++) {
                repairList.get(i).setIs_selected(true);
            }
            notifyDataSetChanged();
        }
    }

    //重置选中状态
    public void clearSelection() {
        // Same walk as selectAll, but clears the flag on every bean.
        if (repairList != null && repairList.size() > 0) {
            for (int i = 0; i < repairList.size(); i++) {
                repairList.get(i).setIs_selected(false);
            }
            notifyDataSetChanged();
        }
    }
}
