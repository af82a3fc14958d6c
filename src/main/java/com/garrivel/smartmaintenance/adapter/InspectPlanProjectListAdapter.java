/*
 * Binds InspectProjectBean rows into item_inspect_plan_project_list, showing each project's name,
 * how many standard entries it carries and a yes/no photo flag. The constructor's list becomes the
 * adapter data through the base constructor, and the Context argument is not kept.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class InspectPlanProjectListAdapter extends BaseQuickAdapter<InspectProjectBean, BaseViewHolder> {

    public InspectPlanProjectListAdapter(Context context, ArrayList<InspectProjectBean> beans) {
        super(R.layout.item_inspect_plan_project_list, beans);

    }

    @Override
    public void convert(BaseViewHolder helper, InspectProjectBean item) {
        helper.setText(R.id.tv_standard_name, item.getInspect_project_name());
        // The count is written only for a non-empty standard list; a null or empty list leaves
        // tv_inspect_count untouched.
        if (item.getInspect_standard() != null && item.getInspect_standard().size() > 0)
            helper.setText(R.id.tv_inspect_count, item.getInspect_standard().size() + "");
        helper.setText(R.id.tv_is_photo, item.isIs_photo() ? "是" : "否");

    }


}
