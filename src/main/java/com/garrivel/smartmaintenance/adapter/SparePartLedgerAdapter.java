/*
 * Binds one spare part per row of a ledger list, showing its name, part type, management type,
 * warehouse and a thumbnail. Two boolean preferences are read on every bind and decide whether the
 * part type and management type rows appear, so a change to those settings shows the next time
 * rows are rebound. Images are loaded from the server base URL joined with the record's relative
 * image path.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;
import app.util2.SpHelper;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class SparePartLedgerAdapter extends BaseQuickAdapter<SparePartsDetail, BaseViewHolder> implements LoadMoreModule {

    public Context context;

    public SparePartLedgerAdapter(Context context) {
        super(R.layout.item_spare_part_ledger);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, SparePartsDetail item) {

        // Both flags default to false, so the rows stay visible when the preference was never
        // stored; the cast unboxes the returned object, so the stored value must be a Boolean.
        boolean spareType = (boolean) SpHelper.getPreference(context, "PREF_SYSTEM_SPARE_PART_TYPE", false);
        boolean manageType = (boolean) SpHelper.getPreference(context, "PREF_SYSTEM_MANAGE_TYPE", false);

        TextView tv_item_spare_part_type = (TextView) holder.getView(R.id.tv_item_spare_part_type);
        TextView tv_item_spare_part_type_value = (TextView) holder.getView(R.id.tv_item_spare_part_type_value);
        if (spareType) {//true 则隐藏备件类型
            tv_item_spare_part_type.setVisibility(View.GONE);
            tv_item_spare_part_type_value.setVisibility(View.GONE);
        } else {
            tv_item_spare_part_type.setVisibility(View.VISIBLE);
            tv_item_spare_part_type_value.setVisibility(View.VISIBLE);
        }

        TextView tv_item_manege_type = (TextView) holder.getView(R.id.tv_item_manege_type);
        TextView tv_item_manage_type_value = (TextView) holder.getView(R.id.tv_item_manage_type_value);
        if (manageType) {//true 则隐藏管理类型
            tv_item_manege_type.setVisibility(View.GONE);
            tv_item_manage_type_value.setVisibility(View.GONE);
        } else {
            tv_item_manege_type.setVisibility(View.VISIBLE);
            tv_item_manage_type_value.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_item_name, item.getSpare_parts_name());
        // Values are written even when their rows are hidden, which has no visible effect until
        // the rows are shown.
        holder.setText(R.id.tv_item_spare_part_type_value, item.getSpare_parts_type_name());
        holder.setText(R.id.tv_item_manage_type_value, item.getManage_type_name());
        holder.setText(R.id.tv_item_warehouse_value, item.getWarehouse_name());

        ImageView iv = (ImageView) holder.getView(R.id.iv_item_device);
        // A null path shows the failure drawable; any non-null path, even an empty one, is joined
        // to the base URL and handed to the loader.
        if (item.getImage_url() != null) {
            ImageLoader.loadImage(context, iv, ServerConfig.iottpmUrl+item.getImage_url());
        } else {
            iv.setImageResource(R.drawable.ic_load_fail);
        }

    }
}
