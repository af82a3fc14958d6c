/*
 * Binds InspectDetailForList records with a rejected tag, joined device IDs and project names, the
 * inspection number, plan, user, and creation time under a localized prefix. The status title is
 * coloured from the record's colour string or from codes "1" to "4". A "missedInspection"
 * preference, read once in the constructor, turns on extra missed-inspection fields in each row.
 * The same preference forces every view type to 0. items holds the same list as the base adapter
 * and backs getItemCount and getItemViewType.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.SpHelper;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 待检、已检、已审批列表适配器
 */

public class InspectListAdapter extends BaseQuickAdapter<InspectDetailForList, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public List<InspectDetailForList> items = new ArrayList<>();
    public Context context;
    /**
     * Fixed for the adapter's lifetime once the constructor reads it; a later change to the
     * preference does not reach an existing adapter.
     */
    public boolean missedInspection;

    /**
     * 构造函数
     */
    public InspectListAdapter(Context context, List<InspectDetailForList> data) {
        super(R.layout.item_inspect_list, data);
        this.context = context;
        items = data;
        // The cast requires getPreference to return a Boolean for this key; with false as the
        // default, an absent key turns the missed fields off.
        missedInspection = (boolean) SpHelper.getPreference(context, "missedInspection", false);
    }


    @Override
    public void convert(BaseViewHolder holder, InspectDetailForList item) {
        TextView beRejected = (TextView) holder.findView(R.id.tv_be_rejected);
        // Visibility is set in both branches so a recycled row does not keep the previous item's
        // rejected tag.
        if (TextUtils.isEmpty(item.getRefuse_reason())) {
            beRejected.setVisibility(View.GONE);
        } else {
            beRejected.setVisibility(View.VISIBLE);
        }
        List<String> deviceId = item.getDevice_id();
        List<String> projectName = item.getInspect_project_name();
        // The comma goes after every element but the last, e.g. ["D1","D2"] gives "D1,D2". For a
        // null or empty list the view's text is left unset.
        if (deviceId != null && deviceId.size() > 0) {
            String deviceIdStr = "";
            for (int i = 0; i < deviceId.size(); i++) {
                if (i == (deviceId.size() - 1)) {
                    deviceIdStr = deviceIdStr + deviceId.get(i);
                } else {
                    deviceIdStr = deviceIdStr + deviceId.get(i) + ",";
                }
            }
            // The joined device IDs go into the view with id tv_access_type_value, and the project
            // names below go into tv_result_value.
            holder.setText(R.id.tv_access_type_value, deviceIdStr);
        }

        if (projectName != null && projectName.size() > 0) {
            String projectNameStr = "";
            for (int i = 0; i < projectName.size(); i++) {
                if (i == (projectName.size() - 1)) {
                    projectNameStr = projectNameStr + projectName.get(i);
                } else {
                    projectNameStr = projectNameStr + projectName.get(i) + ",";
                }
            }
            holder.setText(R.id.tv_result_value, projectNameStr);
        }

        holder.setText(R.id.tv_inspect_num, item.getInspect_id());
        holder.setText(R.id.tv_plan_name_value, item.getInspect_plan_name());
        holder.setText(R.id.tv_user, item.getPlan_user_name());
        // The prefix comes from a string resource, so it follows the app locale, and create_time
        // is appended unchanged.
        holder.setText(R.id.tv_time, context.getString(R.string.order_generation_time_) + item.getCreate_time());
        TextView tvTitleStatus = (TextView) holder.findView(R.id.tv_status);
        tvTitleStatus.setText(item.getInspect_status_name());

        if (!TextUtils.isEmpty(item.getInspect_status_color())) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
            // non-empty colour must be well formed, e.g. "#RRGGBB".
            tvTitleStatus.setTextColor(Color.parseColor(item.getInspect_status_color()));
        } else {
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
        // With the preference on, the four missed-inspection views are made visible, and an empty
        // miss name is shown as 否.
        if (missedInspection) {
            holder.setVisible(R.id.tv_is_miss, true);
            holder.setVisible(R.id.tv_miss_inspect_value, true);
            holder.setText(R.id.tv_miss_inspect_value, TextUtils.isEmpty(item.getIs_miss_inspect_name()) ? "否" : item.getIs_miss_inspect_name());
            holder.setVisible(R.id.tv_miss_reason, true);
            holder.setVisible(R.id.tv_miss_inspect_reason_value, true);
            holder.setText(R.id.tv_miss_inspect_reason_value, item.getMiss_reason());
        }
    }


    /**
     * With missedInspection on, every position is type 0. Otherwise, out-of-range positions and
     * empty or unknown statuses give 0, and statuses "1" and "2" give 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (!missedInspection) {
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
        } else {
            return 0;
        }
    }

    /**
     * The count is the size of items alone.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

}
