/*
 * Renders inspection projects in item_inspect_project with each project's name, its number of
 * inspection items and a yes/no photo flag. Each row is built only from its own bean, and the
 * constructor's list becomes the adapter data.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InspectProjectAdapter extends BaseQuickAdapter<InspectProjectBean, BaseViewHolder> {
    public InspectProjectAdapter(Context context, List<InspectProjectBean> beans) {
        super(R.layout.item_inspect_project, beans);
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, InspectProjectBean item) {
        helper.setText(R.id.tv_project_name, item.getInspect_project_name());
        // A null item list leaves the count view unchanged, while an empty list shows 0.
        if (item.getInspect_item() != null)
            helper.setText(R.id.tv_inspect_count, item.getInspect_item().size() + "");
        helper.setText(R.id.tv_is_photo, item.isIs_photo() ? "是" : "否");
    }


}
