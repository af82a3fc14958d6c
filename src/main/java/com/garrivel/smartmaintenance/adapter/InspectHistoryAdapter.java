/*
 * Binds InspectDetailForList records into history rows. Device IDs and project names are joined
 * into comma-separated strings, and each row shows the inspection number, plan name, result, user
 * and completion time. The status title is coloured from the record's own colour string when it
 * has one, otherwise from a fixed mapping of status codes "1" to "4". The list handed to the base
 * adapter is also kept in items, which drives both getItemCount and getItemViewType.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 待检、已检、已审批列表适配器
 */

public class InspectHistoryAdapter extends BaseQuickAdapter<InspectDetailForList, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    /**
     * Replaced in the constructor by the caller's list; it must stay the same list the base
     * adapter holds, because getItemCount reports its size.
     */
    public List<InspectDetailForList> items = new ArrayList<>();
    public Context context;

    /**
     * 构造函数
     */
    public InspectHistoryAdapter(Context context, List<InspectDetailForList> data) {
        super(R.layout.item_inspect_history, data);
        this.context = context;
        items = data;
    }


    @Override
    public void convert(BaseViewHolder holder, InspectDetailForList item) {
        List<String> deviceId = item.getDevice_id();
        List<String> projectName = item.getInspect_project_name();
        // The comma is added after every element except the last, so ["A","B","C"] becomes "A,B,C"
        // and a single ID stays unchanged. For a null or empty list the view's text is not set.
        if (deviceId != null && deviceId.size() > 0) {
            String deviceIdStr = "";

            for (int i = 0; i < deviceId.size(); i++) {
                if(i == (deviceId.size() - 1)){
                    deviceIdStr = deviceIdStr + deviceId.get(i);
                }else{
                    deviceIdStr = deviceIdStr + deviceId.get(i)+",";
                }
            }
            holder.setText(R.id.tv_access_id_value,deviceIdStr);
        }
        // Same joining rule as for device IDs, applied to project names.
        if(projectName != null && projectName.size() > 0){
            String projectNameStr = "";

            for (int i = 0; i < projectName.size(); i++) {
                if(i == (projectName.size() - 1)){
                    projectNameStr = projectNameStr + projectName.get(i);
                }else{
                    projectNameStr = projectNameStr + projectName.get(i)+",";
                }
            }

            holder.setText(R.id.tv_project_value, projectNameStr);
        }

        holder.setText(R.id.tv_inspect_num, item.getInspect_id());
        holder.setText(R.id.tv_plan_name_value, item.getInspect_plan_name());
        holder.setText(R.id.tv_result_value, item.getInspect_result());

        // "OK" matches anywhere in the result, while "NG" must be the whole string. Other values
        // leave the colour unchanged.
        if (!TextUtils.isEmpty(item.getInspect_result())) {
            if (item.getInspect_result().contains("OK")) {
                holder.setTextColor(R.id.tv_result_value, context.getResources().getColor(R.color.color_009F30));
            } else if ("NG".equals(item.getInspect_result())) {
                holder.setTextColor(R.id.tv_result_value, context.getResources().getColor(R.color.color_FF4D4D));
            }
        }

        holder.setText(R.id.tv_user, item.getPlan_user_name());
        holder.setText(R.id.tv_time, "点检完成时间：" + item.getActual_end_time());
        TextView tvTitleStatus = (TextView) holder.findView(R.id.tv_status);
        tvTitleStatus.setText(item.getInspect_status_name());

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // an unrecognised string, so a non-empty colour must be in a parsable form.
        if (!TextUtils.isEmpty(item.getInspect_status_color())) {
            tvTitleStatus.setTextColor(Color.parseColor(item.getInspect_status_color()));
        } else {
            // Each of the codes "1" to "4" maps to one fixed colour resource. Any other code
            // leaves the current text colour.
            if ("1".equals(item.getInspect_status())) {
                tvTitleStatus.setTextColor(context.getResources().getColor(R.color.color_4254FF));
            }
            if ("2".equals(item.getInspect_status())) {
                tvTitleStatus.setTextColor(context.getResources().getColor(R.color.color_009F30));
            }
            if ("3".equals(item.getInspect_status())) {
                tvTitleStatus.setTextColor(context.getResources().getColor(R.color.color_FF9419));
            }
            if ("4".equals(item.getInspect_status())) {
                tvTitleStatus.setTextColor(context.getResources().getColor(R.color.color_A5A5A5));
            }
        }
    }

    /**
     * Positions at or beyond items.size() return 0 instead of indexing past the end. Otherwise
     * status "1" maps to 1, "2" maps to 2, and an empty or any other status maps to 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return 0;
        }
        if (TextUtils.isEmpty(items.get(position).getInspect_status())) {
            return 0;
        }
        if ("1".equals(items.get(position).getInspect_status())) {
            return 1;
        }
        if ("2".equals(items.get(position).getInspect_status())) {
            return 2;
        }
        return 0;
    }

    /**
     * The count is the size of items alone.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
