/*
 * Shows spare parts as item_error_list rows, one per MaintenanceSparePartInfo, with name, part
 * type, stock count, outbound count and a picture. The picture path is appended to
 * ServerConfig.iottpmUrl and loaded through ImageLoader with the stored context. A null path shows
 * the ic_load_fail drawable instead.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ErrorListAdapter extends
        BaseQuickAdapter<MaintenanceSparePartListResponse.MaintenanceSparePartInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for image loading during binds, so it must be set when the adapter is built.
     */
    public Context context;

    public ErrorListAdapter(Context context, List<MaintenanceSparePartListResponse
            .MaintenanceSparePartInfo> list) {
        super(R.layout.item_error_list, list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MaintenanceSparePartListResponse
            .MaintenanceSparePartInfo item) {
        helper.setText(R.id.tv_item_name, item.getSpare_parts_name());// 备件名称
        helper.setText(R.id.tv_item_spare_part_type_value, item.getSpare_parts_type_name());// 备件类型
        helper.setText(R.id.tv_item_stock_count_value, item.getStock_count() + "");// 库存数量
        helper.setText(R.id.tv_item_out_count_value, item.getSpare_parts_cnt() + "");// 出库数量

        ImageView deviceImg = helper.getView(R.id.iv_item_device);
        // Only null is checked, so an empty path still loads the bare base URL.
        if (item.getImage_url() != null) {
            String url = ServerConfig.iottpmUrl + item.getImage_url();
            ImageLoader.loadImage(context, deviceImg, url);
        } else {
            deviceImg.setImageResource(R.drawable.ic_load_fail);
        }
    }
}
