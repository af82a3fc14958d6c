/*
 * Binds device records into selectable rows showing name, type, department and status name. It
 * colours the status by its code and shows the device photo. Each bind is independent. Text comes
 * straight from DeviceDetailBean getters and the colour from a fixed chain of
 * code-to-colour-resource checks. The image either comes from the server through ImageLoader or
 * falls back to a local failure drawable.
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

/**
 * Discription: 选择设备列表适配
 */
public class ChooseDeviceAdapter extends BaseQuickAdapter<DeviceDetailBean, BaseViewHolder>implements LoadMoreModule {
    public Context context;
    public ChooseDeviceAdapter(Context context) {
        super(R.layout.item_choose_device);
        this.context = context;
    }

    public void setDeviceClickListener(ChooseDeviceAdapter.DeviceClickListener deviceClickListener) {
    }

    public interface DeviceClickListener{

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DeviceDetailBean item) {
        baseViewHolder.setText(R.id.tv_item_name, item.getDeviceName());
        baseViewHolder.setText(R.id.tv_item_access_type_value, item.getDeviceTypeName());
        baseViewHolder.setText(R.id.tv_item_dept_value, item.getDeptName());
        baseViewHolder.setText(R.id.tv_item_status_value, item.getDeviceStatusName());
        // Codes are compared as strings with the literal first, so a null code does not throw. A
        // null code reaches the final else, as does any value other than "1" to "6", and takes the
        // scrapped colour.
        if ("1".equals(item.getStatusCode())){
            baseViewHolder.setTextColor(R.id.tv_item_status_value, context.getResources().getColor(R.color.device_status_normal));
            //正常
        } else if ("2".equals(item.getStatusCode())){
            //待维修
            baseViewHolder.setTextColor(R.id.tv_item_status_value, context.getResources().getColor(R.color.device_status_wait_maintenance));

        } else if ("3".equals(item.getStatusCode())){
            //故障
            baseViewHolder.setTextColor(R.id.tv_item_status_value, context.getResources().getColor(R.color.device_status_fault));

        } else if ("4".equals(item.getStatusCode())){
            //待点检
            baseViewHolder.setTextColor(R.id.tv_item_status_value, context.getResources().getColor(R.color.device_status_wait_point));

        } else if ("5".equals(item.getStatusCode())){
            //待保养 wait_cosmetic
            baseViewHolder.setTextColor(R.id.tv_item_status_value, context.getResources().getColor(R.color.device_status_wait_cosmetic));

        } else if ("6".equals(item.getStatusCode())){
            //闲置
            baseViewHolder.setTextColor(R.id.tv_item_status_value, context.getResources().getColor(R.color.device_status_idle));

        } else {
            //报废
            baseViewHolder.setTextColor(R.id.tv_item_status_value, context.getResources().getColor(R.color.device_status_scrapped));

        }
        // A photo is loaded only when getImgUrl returns a non-empty array. The address then comes
        // from getImgUrlStr, not the array, prefixed with ServerConfig.iottpmUrl. A null or empty
        // array shows ic_load_fail, which also replaces any image a recycled holder still held.
        ImageView imgDevice = (ImageView) baseViewHolder.getView(R.id.iv_item_device);
        if (item.getImgUrl() != null && item.getImgUrl().length > 0){
            String url = ServerConfig.iottpmUrl + item.getImgUrlStr();
            ImageLoader.loadImage(context, imgDevice, url);
        } else {
            imgDevice.setImageResource(R.drawable.ic_load_fail);
        }
    }
}
