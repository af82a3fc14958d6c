/*
 * Binds one stock movement record per row of a spare-part history list, with the movement
 * direction fixed for the whole adapter by inoutType. The constructor hands the row layout and the
 * caller's list to BaseQuickAdapter, which calls convert for each row it binds. convert first
 * picks the badge background and the time and count labels from inoutType, then fills the fields
 * that both directions share. LoadMoreModule lets the hosting screen attach paging to the same
 * adapter.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.StockInoutResumeResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class SparePartInoutResumeAdapter extends BaseQuickAdapter<StockInoutResumeResponse.StockInoutResumeInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used only to resolve the label string templates.
     */
    public Context context;

    /**
     * Expected to be "in" or "out"; any other value, including null, makes convert skip the badge
     * background, the time row and both count views.
     */
    public String inoutType;

    public SparePartInoutResumeAdapter(Context context, List<StockInoutResumeResponse.StockInoutResumeInfo> items, String inoutType) {
        super(R.layout.item_spare_part_inout_resume, items);
        new ArrayList<>();
        this.context = context;
        this.inoutType = inoutType;
    }

    @Override
    public void convert(BaseViewHolder holder, StockInoutResumeResponse.StockInoutResumeInfo item) {

        if ("in".equals(inoutType)) {
            holder.setBackgroundResource(R.id.tv_inout, R.drawable.bg_in);
            // The direction word is substituted into the inout_time_ template, and the record's
            // time is appended after the formatted label.
            holder.setText(R.id.tv_inout_time, String.format(context.getString(R.string.inout_time_), "入库") + item.getInout_time());
            holder.setText(R.id.tv_inout_count_key, String.format(context.getString(R.string.inout_count_), "入库"));
            holder.setText(R.id.tv_inout_count, item.getInout_count() + "");
        } else if ("out".equals(inoutType)) {
            holder.setBackgroundResource(R.id.tv_inout, R.drawable.bg_out);
            holder.setText(R.id.tv_inout_time, String.format(context.getString(R.string.inout_time_), "出库") + item.getInout_time());
            holder.setText(R.id.tv_inout_count_key, String.format(context.getString(R.string.inout_count_), "出库"));
            holder.setText(R.id.tv_inout_count, item.getInout_count() + "");
        }
        // The badge text comes from the record's own type name and is set whatever inoutType is,
        // so only its background depends on the direction.
        holder.setText(R.id.tv_inout, item.getInout_type_name());
        holder.setText(R.id.tv_inout_num, item.getInout_id());
        holder.setText(R.id.tv_parts_warehouse, item.getWarehouse_name());
        holder.setText(R.id.tv_operate_person, item.getUser_name());


    }
}
