/*
 * Presents selectable inspection projects in item_inspect_project_list, with paging through
 * LoadMoreModule. convert shows each row's name and switches the check icon and text colour on the
 * bean's selected flag. selectAllButFirst marks every project after the first as selected and
 * returns new InspectProjectBean objects that carry only id and name. Because items is the
 * constructor's list, selection changes reach the displayed rows once the caller refreshes the
 * adapter.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectProjectListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InspectProjectListAdapter extends BaseQuickAdapter<InspectProjectListBean, BaseViewHolder> implements LoadMoreModule {
    public List<InspectProjectListBean> items;
    /**
     * Used to resolve colour resources in convert.
     */
    public Context context;

    public InspectProjectListAdapter(Context context, @Nullable List<InspectProjectListBean> data) {
        super(R.layout.item_inspect_project_list, data);
        this.context = context;
        items = data;
    }

    @Override
    public void convert(BaseViewHolder helper, InspectProjectListBean item) {
        helper.setText(R.id.tv_name, item.getInspect_project_name());

        ImageView imageView = helper.getView(R.id.iv_checked);
        // Both branches set the icon and the colour, so a recycled row shows this item's state
        // rather than an earlier one's.
        if (item.isSelected()) {
            imageView.setSelected(true);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_F6770D));
        } else {
            imageView.setSelected(false);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_333333));
        }

        // Runs after the name is set, replacing an empty name with '全部' (all) while keeping the
        // selection colour chosen above.
        if (TextUtils.isEmpty(item.getInspect_project_name())) {
            helper.setText(R.id.tv_name, "全部");
        }

    }

    // Index 0 is the "all" entry; selects every other item and returns copies as project beans.
    public Collection<? extends InspectProjectBean> selectAllButFirst() {
        List<InspectProjectBean> list = new ArrayList<>();
        if (items != null && items.size() > 1) {
            for (int i = 1; i < items.size(); i++) {
                items.get(i).setSelected(true);
                // Builds new beans instead of returning the list entries, so the result holds only
                // id and name, and later changes to it do not touch the adapter's rows.
                InspectProjectBean bean = new InspectProjectBean();
                bean.setInspect_project_id(items.get(i).getInspect_project_id());
                bean.setInspect_project_name(items.get(i).getInspect_project_name());
                list.add(bean);
            }
        }
        return list;
    }
}
