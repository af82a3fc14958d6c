/*
 * Binds the spare parts of one warning category, where the category object passed to the
 * constructor decides each row's second line and the colour of its stock count. Warning type "1"
 * shows the lower limit and "2" the upper limit, both with the count in the F0544F colour. Type
 * "3" shows the part type with the count in grey, or hides that line when a preference says part
 * types are hidden. Name, code, stock count and a server-loaded thumbnail are set for every row
 * after that choice.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.SparePartWarningDetailResponse;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;
import app.util2.SpHelper;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class SparePartWarningListAdapter extends BaseQuickAdapter<SparePartsDetail, BaseViewHolder> implements LoadMoreModule {

    public Context context;

    /**
     * Shared by all rows and read on every bind; convert dereferences it before any check, so it
     * must not be null.
     */
    public SparePartWarningDetailResponse.StockBaseInfo warningInfo;

    public SparePartWarningListAdapter(Context context, List<SparePartsDetail> items, SparePartWarningDetailResponse.StockBaseInfo warningInfo) {
        super(R.layout.item_spare_part_warning_list, items);
        new ArrayList<>();
        this.context = context;
        this.warningInfo = warningInfo;
    }

    @Override
    public void convert(BaseViewHolder holder, SparePartsDetail item) {

        // For a warning type other than "1", "2" or "3" no branch runs, and the label, its value
        // and the count colour keep whatever the layout or an earlier bind set.
        if ("1".equals(warningInfo.getWarning_type())) {
            holder.setText(R.id.tv_item_up_down, R.string.spare_parts_lower_);
            holder.setText(R.id.tv_item_up_down_value, item.getSpare_parts_lower());
            holder.setTextColor(R.id.tv_count_value, context.getResources().getColor(R.color.color_F0544F));
        } else if ("2".equals(warningInfo.getWarning_type())) {
            holder.setText(R.id.tv_item_up_down, R.string.spare_parts_upper_);
            holder.setText(R.id.tv_item_up_down_value, item.getSpare_parts_upper());
            holder.setTextColor(R.id.tv_count_value, context.getResources().getColor(R.color.color_F0544F));
        } else if ("3".equals(warningInfo.getWarning_type())) {
            // Only the type "3" branch reads this flag; it defaults to false, which keeps the line
            // shown when the preference was never stored.
            boolean spareType = (boolean) SpHelper.getPreference(context, "PREF_SYSTEM_SPARE_PART_TYPE", false);
            TextView tv_item_up_down = (TextView) holder.getView(R.id.tv_item_up_down);
            TextView tv_item_up_down_value = (TextView) holder.getView(R.id.tv_item_up_down_value);
            if (spareType) {//true 则隐藏备件类型
                tv_item_up_down.setVisibility(View.GONE);
                tv_item_up_down_value.setVisibility(View.GONE);
            } else {
                tv_item_up_down.setVisibility(View.VISIBLE);
                // Visibility is restored here because a recycled row may have been hidden on an
                // earlier bind.
                tv_item_up_down_value.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item_up_down, R.string.parts_type_);
                holder.setText(R.id.tv_item_up_down_value, item.getSpare_parts_type_name());
            }
            holder.setTextColor(R.id.tv_count_value, context.getResources().getColor(R.color.color_A5A5A5));
        }

        holder.setText(R.id.tv_item_name, item.getSpare_parts_name());
        holder.setText(R.id.tv_item_code_value, item.getSpare_parts_id());
        // The count colour chosen in the branch above applies to this text.
        holder.setText(R.id.tv_count_value, item.getTotal_stock_count());
        ImageView iv = (ImageView) holder.getView(R.id.iv_item);
        // A null image path falls back to the failure drawable instead of requesting a URL.
        if (item.getImage_url() != null) {
            ImageLoader.loadImage(context, iv, ServerConfig.iottpmUrl+item.getImage_url());
        } else {
            iv.setImageResource(R.drawable.ic_load_fail);
        }
    }
}
