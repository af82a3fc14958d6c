/*
 * Renders devices as item_device_list rows, one DeviceDetailBean per row. The constructor stores a
 * context, used for string, color and image lookups, and a placeholder text that is spliced into
 * two label format strings. Each bind sets the name, type, department and status texts, colors the
 * status value by its code and loads the device picture from the server base URL.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceDetailBean, BaseViewHolder> implements
        LoadMoreModule {
    /**
     * Must be set before the first bind, since convert reads strings, colors and images through
     * it.
     */
    public Context context;
    public String placeholderText;

    public DeviceListAdapter(Context context, String placeholderText) {
        super(R.layout.item_device_list);
        this.context = context;
        this.placeholderText = placeholderText;
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceDetailBean item) {
        helper.setText(R.id.tv_item_name, item.getDeviceName());
        // Both labels are built with String.format from a string resource and placeholderText, so
        // every row shows the same label text.
        helper.setText(R.id.tv_item_access_type, String.format(
                context.getString(R.string.device_type_splice_), placeholderText));
        helper.setText(R.id.tv_item_access_type_value, item.getDeviceTypeName());
        helper.setText(R.id.tv_item_dept_value, item.getDeptName());
        helper.setText(R.id.tv_item_status, String.format(context.getString(R.string.device_item_status_splice),
                placeholderText));
        helper.setText(R.id.tv_item_status_value, item.getDeviceStatusName());

        // The scrapped color is the default, so a null or unmatched status code ends up in that
        // color, as does "7". Codes "1" through "6" each pick their own color, e.g. "3" gives
        // device_status_fault.
        int statusResId = R.color.device_status_scrapped;
        if ("1".equals(item.getStatusCode())) {
            statusResId = R.color.device_status_normal;
        } else if ("2".equals(item.getStatusCode())) {
            statusResId = R.color.device_status_wait_maintenance;
        } else if ("3".equals(item.getStatusCode())) {
            statusResId = R.color.device_status_fault;
        } else if ("4".equals(item.getStatusCode())) {
            statusResId = R.color.device_status_wait_point;
        } else if ("5".equals(item.getStatusCode())) {
            statusResId = R.color.device_status_wait_cosmetic;
        } else if ("6".equals(item.getStatusCode())) {
            statusResId = R.color.device_status_idle;
        } else if ("7".equals(item.getStatusCode())) {
            statusResId = R.color.device_status_scrapped;
        }

        helper.setTextColor(R.id.tv_item_status_value, context.getResources().getColor(statusResId));

        ImageView deviceImg = helper.getView(R.id.iv_item_device);
        if (item.getImgUrlStr() != null) {
            // The bean holds a path that is appended to ServerConfig.iottpmUrl. A null path shows
            // the ic_load_fail drawable instead of loading anything.
            String url = ServerConfig.iottpmUrl + item.getImgUrlStr();
            ImageLoader.loadImage(context, deviceImg, url);
        } else {
            deviceImg.setImageResource(R.drawable.ic_load_fail);
        }
    }
}
