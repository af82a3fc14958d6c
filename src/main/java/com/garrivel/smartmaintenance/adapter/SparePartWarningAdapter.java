/*
 * Binds one row per stock warning category, showing its type name, its kind count and a total
 * quantity with thousands grouping. The kind and quantity labels both come from string templates
 * with the category's type name substituted.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.SparePartWarningDetailResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.DecimalFormat;

public class SparePartWarningAdapter extends BaseQuickAdapter<SparePartWarningDetailResponse.StockBaseInfo, BaseViewHolder> implements LoadMoreModule {

    public Context context;

    public SparePartWarningAdapter(Context context) {
        super(R.layout.item_spare_part_warning);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, SparePartWarningDetailResponse.StockBaseInfo item) {
        holder.setText(R.id.tv_name, item.getTypeName() );
        holder.setText(R.id.tv_kind, String.format(context.getString(R.string.kind_count),item.getTypeName()));
        holder.setText(R.id.tv_num, String.format(context.getString(R.string.count),item.getTypeName()));
        holder.setText(R.id.tv_kind_count,  item.getKind_count() );
        String count = item.getCount();
        // The pattern has no fraction digits, so the value is rounded to a whole number with
        // DecimalFormat's default half-even mode and grouped with the default locale's separator:
        // "1234567.6" gives 1,234,568 and "2.5" gives 2.
        DecimalFormat df = new DecimalFormat(",###");//格式化
        // A null count throws NullPointerException and a non-numeric one throws
        // NumberFormatException, so the count must be a plain number string.
        String num = df.format(Double.parseDouble(count));
        holder.setText(R.id.tv_num_count, num);
    }
}
