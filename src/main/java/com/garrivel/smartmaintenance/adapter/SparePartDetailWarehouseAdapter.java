/*
 * Binds the warehouses that hold a spare part, each row showing the warehouse name and its stock
 * count in item_spare_part_warehouse; the context argument is unused.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class SparePartDetailWarehouseAdapter extends BaseQuickAdapter<SparePartsDetail.Warehouse, BaseViewHolder> implements LoadMoreModule {


    /**
     * No data is passed in here, so rows appear only once data is set on the adapter.
     */
    public SparePartDetailWarehouseAdapter(Context context) {
        super(R.layout.item_spare_part_warehouse);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SparePartsDetail.Warehouse itemData) {
        baseViewHolder.setText(R.id.tv_warehouse_name_value, itemData.getWarehouse_name());
        baseViewHolder.setText(R.id.tv_count_value, itemData.getStock_count());
    }


}
