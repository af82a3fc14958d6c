/*
 * Binds spare-part rows with name, code, specification, a formatted stock count and a picture
 * fetched from the server. The public context field must be set before binding, since both the
 * string formatting and the image loading go through it.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.SparePartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;

public class RepairPartsAdapter extends BaseQuickAdapter<SparePartBean, BaseViewHolder> {

    public Context context;

    protected RepairPartsAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, SparePartBean item) {
        helper.setText(R.id.tv_name, item.getSparePartsName());
        helper.setText(R.id.tv_code, item.getSparePartsId());
        helper.setText(R.id.tv_specification, item.getSparePartsSpec());
        // The stock count is turned into a string and inserted into the repair_parts_count format
        // resource.
        helper.setText(R.id.tv_count, String.format(context.getResources().getString(R.string.repair_parts_count), String.valueOf(item.getStockCount())));
        ImageView imageView = helper.getView(R.id.iv_picture);
        // A non-null image path is appended to ServerConfig.iottpmUrl and loaded from there; a
        // null path shows the load-failure drawable without any request.
        if (item.getImageUrl() != null) {
            String picturePath = ServerConfig.iottpmUrl + item.getImageUrl();
            ImageLoader.loadImage(context, imageView, picturePath);
        } else {
            imageView.setImageResource(R.drawable.ic_load_fail);
        }
    }

}
