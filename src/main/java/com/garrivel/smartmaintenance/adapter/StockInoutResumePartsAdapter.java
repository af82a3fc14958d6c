/*
 * Lists the spare parts inside one stock movement record, with a thumbnail, name, code, type and
 * moved quantity per row. inoutType is fixed at construction and only chooses the count label. Any
 * value other than exactly "in" gets the outbound label.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.StockInoutDetailResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class StockInoutResumePartsAdapter extends BaseQuickAdapter<StockInoutDetailResponse.SparePartsInfo, BaseViewHolder> implements LoadMoreModule {

    public Context context;
    public String inoutType;

    public StockInoutResumePartsAdapter(Context context, List<StockInoutDetailResponse.SparePartsInfo> items, String inoutType) {
        super(R.layout.item_stock_inout_resume_parts, items);
        this.context = context;
        this.inoutType = inoutType;
    }

    @Override
    public void convert(BaseViewHolder holder, StockInoutDetailResponse.SparePartsInfo item) {
        // Because of the ternary, a null or unexpected inoutType gets the 出库 label rather than
        // leaving the view unset.
        holder.setText(R.id.tv_inout_count_key, "in".equals(inoutType) ? String.format(context.getString(R.string.inout_count_), "入库") : String.format(context.getString(R.string.inout_count_), "出库"));
        holder.setText(R.id.tv_parts_name, item.getSpare_parts_name());
        holder.setText(R.id.tv_parts_code, item.getSpare_parts_id());
        holder.setText(R.id.tv_parts_type, item.getSpare_parts_type());
        // Concatenating with an empty string turns the count into text, so setText gets a String;
        // an int would select the overload that treats its argument as a string resource id.
        holder.setText(R.id.tv_inout_count, item.getInout_count() + "");
        ImageView iv = (ImageView) holder.getView(R.id.iv_parts);
        // A null path shows ic_load_fail; otherwise the relative path is appended to the server
        // base URL.
        if (item.getImg_url() != null) {
            ImageLoader.loadImage(context, iv, ServerConfig.iottpmUrl+item.getImg_url());
        } else {
            iv.setImageResource(R.drawable.ic_load_fail);
        }

    }
}
