/*
 * Binds stock movement records like the plain history adapter, but for a layout that shows the
 * approval side. The time row always reads the check time under the 申请 label, and the check status
 * name is added. inoutType only chooses the badge background and the count label. BaseQuickAdapter
 * calls convert once per bound row with the record from the caller's list.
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

public class SparePartInoutResumeAdapter2 extends BaseQuickAdapter<StockInoutResumeResponse.StockInoutResumeInfo, BaseViewHolder> implements LoadMoreModule {

    public Context context;

    public String inoutType;

    public SparePartInoutResumeAdapter2(Context context, List<StockInoutResumeResponse.StockInoutResumeInfo> items, String inoutType) {
        super(R.layout.item_spare_part_inout_resume2, items);
        new ArrayList<>();
        this.context = context;
        this.inoutType = inoutType;
    }

    @Override
    public void convert(BaseViewHolder holder, StockInoutResumeResponse.StockInoutResumeInfo item) {

        // An inoutType other than "in" or "out" leaves the badge background and both count views
        // unset for this row.
        if ("in".equals(inoutType)) {
            holder.setBackgroundResource(R.id.tv_inout, R.drawable.bg_in);
            holder.setText(R.id.tv_inout_count_key, String.format(context.getString(R.string.inout_count_), "入库"));
            holder.setText(R.id.tv_inout_count, item.getInout_count() + "");
        } else if ("out".equals(inoutType)) {
            holder.setBackgroundResource(R.id.tv_inout, R.drawable.bg_out);
            holder.setText(R.id.tv_inout_count_key, String.format(context.getString(R.string.inout_count_), "出库"));
            holder.setText(R.id.tv_inout_count, item.getInout_count() + "");
        }

        // Set outside the branch, so the check time shows whatever the direction; by string
        // concatenation a null check time is appended as the text "null".
        holder.setText(R.id.tv_inout_time, String.format(context.getString(R.string.inout_time_), "申请") + item.getCheck_time());
        holder.setText(R.id.tv_inout, item.getInout_type_name());
        holder.setText(R.id.tv_inout_num, item.getInout_id());
        holder.setText(R.id.tv_operate_person, item.getUser_name());
        holder.setText(R.id.tv_check_status, item.getCheck_status_name());
    }
}
