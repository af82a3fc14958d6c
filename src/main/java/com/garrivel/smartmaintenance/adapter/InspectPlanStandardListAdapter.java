/*
 * Shows a plan's standard items in item_inspect_plan_standard_list, one row per
 * InspectStandardItemBean with its name and two yes/no columns. The supplied list becomes the
 * adapter data, and each row is rendered only from its bean's fields, with no state kept between
 * binds.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InspectPlanStandardListAdapter extends BaseQuickAdapter<InspectStandardItemBean, BaseViewHolder> {
    public InspectPlanStandardListAdapter(Context context, List<InspectStandardItemBean> beans) {
        super(R.layout.item_inspect_plan_standard_list, beans);
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, InspectStandardItemBean item) {
        helper.setText(R.id.tv_standard_name, item.getInspect_item_name());
        // Writes '是' (yes) when the item is mandatory and '否' (no) otherwise; both branches write,
        // so a recycled row never keeps an earlier value.
        if (item.isIs_must())
            helper.setText(R.id.tv_is_must, "是");
        else
            helper.setText(R.id.tv_is_must, "否");

        // Uses the same yes/no rendering for the is_inspect flag, shown in the tv_is_show column.
        if (item.isIs_inspect())
            helper.setText(R.id.tv_is_show, "是");
        else
            helper.setText(R.id.tv_is_show, "否");

    }


}
