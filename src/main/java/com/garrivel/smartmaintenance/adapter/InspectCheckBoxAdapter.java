/*
 * Binds CodeMasterDetailBean options into a multi-select list, where each row shows its label and
 * a check icon. A row whose bean is selected gets a selected icon and a highlight text colour.
 * Labels passed in at construction are preselected: on each bind, every bean whose label equals
 * one of them is marked selected before the row is drawn. getAllLabels marks every bean after
 * index 0 selected and returns their labels. Implementing LoadMoreModule lets the base adapter
 * append pages of rows.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 多选框列表适配器
 */
public class InspectCheckBoxAdapter extends BaseQuickAdapter<CodeMasterDetailBean, BaseViewHolder> implements LoadMoreModule {

    public Context context;
    public List<CodeMasterDetailBean> beanList;
    /**
     * Labels to preselect, matched by exact string equality against each bean's label.
     */
    public final List<String> selectedLabels;

    public InspectCheckBoxAdapter(Context context, @Nullable List<CodeMasterDetailBean> data, List<String> selectedLabels) {
        super(R.layout.item_inspect_project_list, data);
        this.context = context;
        beanList = data;
        this.selectedLabels = selectedLabels;
    }

    @Override
    public void convert(BaseViewHolder helper, final CodeMasterDetailBean bean) {

        //如果有需要默认选中的多选label,遍历查询，找到后设置为选中状态。
        if (selectedLabels != null && selectedLabels.size() > 0 && beanList.size() > 0) {
            // This nested scan runs on every convert call, costing labels × beans per bound row.
            // It only ever sets flags to true, so a bean whose label is in selectedLabels is
            // marked selected again on each bind.
            for (int i = 0; i < selectedLabels.size(); i++) {
                for (int j = 0; j < beanList.size(); j++) {
                    // Beans with empty labels are skipped, so the 全部 row is never preselected
                    // here.
                    if (!TextUtils.isEmpty(beanList.get(j).getLabel())) {
                        if (beanList.get(j).getLabel().equals(selectedLabels.get(i))) {
                            beanList.get(j).setSelect(true);
                        }
                    }
                }
            }
        }

        helper.setText(R.id.tv_name, bean.getLabel());

        ImageView ivChecked = helper.getView(R.id.iv_checked);
        // The icon's selected state and the text colour are set in both branches so a recycled row
        // does not keep the previous bean's look.
        if (bean.isSelect()) {
            //选中
            ivChecked.setSelected(true);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_F6770D));
        } else {
            //不选中
            ivChecked.setSelected(false);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_333333));
        }

        //label为空的项显示为全部
        if (TextUtils.isEmpty(bean.getLabel())) {
            helper.setText(R.id.tv_name, "全部");
        }
    }

    //全选
    public Collection<? extends String> getAllLabels() {
        // This also marks every item from index 1 on as selected and returns their labels, for
        // example 4 beans give 3 labels. Index 0 is left unchanged.
        List<String> selectedLabels = new ArrayList<>();

        //从位置1开始，因为第0项为全部
        if (beanList != null && beanList.size() > 1) {
            for (int i = 1; i < beanList.size(); i++) {
                beanList.get(i).setSelect(true);
                CodeMasterDetailBean subItem = new CodeMasterDetailBean();
                subItem.setLabel(beanList.get(i).getLabel());
                subItem.setValue(beanList.get(i).getValue());
                selectedLabels.add(beanList.get(i).getLabel());
            }
        }

        // A new list is returned; the selectedLabels field is not changed by this call.
        return selectedLabels;
    }
}
