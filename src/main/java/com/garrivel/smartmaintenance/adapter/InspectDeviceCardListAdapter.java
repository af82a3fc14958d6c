/*
 * Binds InspectDeviceInfo into card rows. Each card shows the device name, ID, type and inspection
 * result, a finished or pending status title, and one HTML line with the unchecked and abnormal
 * counts. The result text is coloured by matching against "OK" and "NG", and the status title
 * colour follows the finish flag.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 设备列表
 */
public class InspectDeviceCardListAdapter extends BaseQuickAdapter<InspectDeviceInfo, BaseViewHolder> {

    public Context context;

    /**
     * 构造函数
     */
    public InspectDeviceCardListAdapter(Context context, ArrayList<InspectDeviceInfo> deviceInfoArrayList) {
        super(R.layout.item_inspect_device_card_list, deviceInfoArrayList);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder holder, InspectDeviceInfo item) {
        holder.setText(R.id.tv_device_name, item.getDevice_name());
        holder.setText(R.id.tv_device_id_value, item.getDevice_id());
        holder.setText(R.id.tv_access_type_value, item.getDevice_type_name());
        holder.setText(R.id.tv_result_value, item.getInspect_result());

        // Any result containing "OK" as a substring gets the first colour, but only a result
        // exactly equal to "NG" gets the second. An empty result skips colouring.
        if (!TextUtils.isEmpty(item.getInspect_result())) {
            if (item.getInspect_result().contains("OK")) {
                holder.setTextColor(R.id.tv_result_value, context.getResources().getColor(R.color.color_009F30));
            } else if ("NG".equals(item.getInspect_result())) {
                holder.setTextColor(R.id.tv_result_value, context.getResources().getColor(R.color.color_FF4D4D));
            }
        }

        // findView returns the view by id for this row so both its text and colour can be set.
        TextView tvTitleStatus = (TextView) holder.findView(R.id.tv_status);
        if (item.isIs_finish()) {
            tvTitleStatus.setText("已完成");
            tvTitleStatus.setTextColor(context.getResources().getColor(R.color.color_848484));
        } else {
            tvTitleStatus.setText("待点检");
            tvTitleStatus.setTextColor(context.getResources().getColor(R.color.color_4254FF));
        }

        TextView tvUncheck = (TextView) holder.getView(R.id.tv_uncheck);
        // Html.fromHtml turns the font tags into spans, giving each count its own colour. The
        // counts are concatenated as-is, so 3 unchecked and 1 error render as 未检：3；异常：1.
        String info = "<font color='#056DB3'>未检：" + item.getUnchecked() +
                "</font><font color='#333333'>；</font><font color='#FF4D4D'>异常：" + item.getError() + "</font>";

        tvUncheck.setText(Html.fromHtml(info));
    }

    public void setSelectMode(boolean selectMode) {

    }
}
