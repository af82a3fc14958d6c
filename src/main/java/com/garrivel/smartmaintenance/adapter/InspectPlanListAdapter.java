/*
 * Binds InspectDetailForList records as inspection plans on the item_inspect_list layout. convert
 * rewrites that layout's caption views so the rows show the inspection type, loop standard and
 * generation form. The plan name goes in the number slot, and the status title shows enabled or
 * disabled from is_start. getItemViewType gives 0 for enabled plans and 1 for disabled ones, using
 * the same items list that getItemCount reports.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
 * 点检计划列表适配器
 */

public class InspectPlanListAdapter extends BaseQuickAdapter<InspectDetailForList, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public List<InspectDetailForList> items = new ArrayList<>();
    public Context context;

    /**
     * 构造函数
     */
    public InspectPlanListAdapter(Context context, List<InspectDetailForList> data) {
        // The layout is shared with InspectListAdapter, so the caption views are overwritten in
        // convert on every bind.
        super(R.layout.item_inspect_list, data);
        this.context = context;
        items = data;
    }


    @Override
    public void convert(BaseViewHolder holder, InspectDetailForList info) {

        // Visibility is set in both branches so a recycled row does not keep a previous plan's
        // rejected tag.
        TextView beRejected = (TextView) holder.findView(R.id.tv_be_rejected);
        if (TextUtils.isEmpty(info.getRefuse_reason())) {
            beRejected.setVisibility(View.GONE);
        } else {
            beRejected.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_inspect_num, info.getInspect_plan_name());
        TextView tvTitleStatus = (TextView) holder.findView(R.id.tv_status);

        // Both text and colour are set in each branch, so a recycled title always matches the
        // current plan.
        if (info.isIs_start()) {
            tvTitleStatus.setText("已启用");
            tvTitleStatus.setTextColor(context.getResources().getColor(R.color.color_3386f1));
        } else {
            //未启用
            tvTitleStatus.setText("已停用");
            tvTitleStatus.setTextColor(context.getResources().getColor(R.color.color_999999));

        }

        holder.setText(R.id.tv_plan_name, "点检类型：");
        holder.setText(R.id.tv_plan_name_value, info.getInspect_mode_name());

        holder.setText(R.id.tv_access_type, "循环标准：");
        // A plan without a loop mode name shows 无.
        holder.setText(R.id.tv_access_type_value, TextUtils.isEmpty(info.getLoop_mode_name()) ? "无" : info.getLoop_mode_name());

        holder.setText(R.id.tv_result, "生成形式：");
        holder.setText(R.id.tv_result_value, info.getCreate_mode_name());

        holder.setText(R.id.tv_user, info.getPlan_user_name());
        holder.setText(R.id.tv_time, context.getString(R.string.plan_generation_time_) + info.getCreate_time());
    }

    /**
     * Positions at or beyond items.size() return 0; otherwise an enabled plan gives 0 and a
     * disabled plan gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return 0;
        }
        if (items.get(position).isIs_start()) {
            return 0;
        } else {
            return 1;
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
