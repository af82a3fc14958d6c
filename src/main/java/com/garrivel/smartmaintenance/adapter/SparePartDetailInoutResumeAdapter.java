/*
 * Binds the stock-movement history of a spare part, styled for stock-in or stock-out by the
 * inoutType given at construction. The type branch sets the badge background, the count label, the
 * count and the time. The common fields are written for every row whatever the type.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.SparePartDetailInoutDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class SparePartDetailInoutResumeAdapter extends BaseQuickAdapter<SparePartDetailInoutDetail, BaseViewHolder> implements LoadMoreModule {

    public Context context;
    public String inoutType;


    public SparePartDetailInoutResumeAdapter(Context context, List<SparePartDetailInoutDetail> inoutList, String inoutType) {
        super(R.layout.item_spare_part_detail_inout_resume, inoutList);
        new ArrayList<>();
        this.context = context;
        this.inoutType = inoutType;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SparePartDetailInoutDetail inoutDetail) {

        // Only "in" and "out" are handled, and any other type leaves the badge background, count
        // label, count and time as the layout has them. For "in" the count comes from in_count and
        // the label formats inout_count_ with 入库; for "out" it comes from out_count with 出库.
        if ("in".equals(inoutType)) {
            baseViewHolder.setBackgroundResource(R.id.tv_inout, R.drawable.bg_in);
            baseViewHolder.setText(R.id.tv_inout_count_key, String.format(context.getString(R.string.inout_count_), "入库"));
            baseViewHolder.setText(R.id.tv_inout_count, inoutDetail.getIn_count() + "");
            if (!TextUtils.isEmpty(inoutDetail.getInout_time())) {
                baseViewHolder.setText(R.id.tv_time, "入库时间：" + inoutDetail.getInout_time());
            }
        } else if ("out".equals(inoutType)) {
            baseViewHolder.setBackgroundResource(R.id.tv_inout, R.drawable.bg_out);
            baseViewHolder.setText(R.id.tv_inout_count_key, String.format(context.getString(R.string.inout_count_), "出库"));
            baseViewHolder.setText(R.id.tv_inout_count, inoutDetail.getOut_count() + "");
            if (!TextUtils.isEmpty(inoutDetail.getInout_time())) {
                baseViewHolder.setText(R.id.tv_time, "出库时间：" + inoutDetail.getInout_time());
            }
        }
        // The badge that received the colored background also carries the movement type name as
        // its text.
        baseViewHolder.setText(R.id.tv_inout, inoutDetail.getInout_type_name());
        baseViewHolder.setText(R.id.tv_inout_id, inoutDetail.getInout_id());
        baseViewHolder.setText(R.id.tv_parts_warehouse, inoutDetail.getWarehouse_name());
        baseViewHolder.setText(R.id.tv_operate_person, inoutDetail.getUser_name());
    }


}
