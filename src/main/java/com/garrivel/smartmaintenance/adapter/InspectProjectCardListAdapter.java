/*
 * Draws one card per inspection project with its result, a completion status and a tally of item
 * counts. convert colours the result text, asks isInspectIncomplete whether the project still
 * needs work, then walks the project's inspect_item list to count total, unchecked and abnormal
 * items. Completion is judged from inspect_standard, while the tallies come from inspect_item. The
 * Context is kept to resolve colour resources.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InspectProjectCardListAdapter extends BaseQuickAdapter<InspectProjectBean, BaseViewHolder> {

    public Context context;

    public InspectProjectCardListAdapter(Context context, ArrayList<InspectProjectBean> arrayList) {
        super(R.layout.item_inspect_project_card_list, arrayList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InspectProjectBean inspectProjectBean) {
        baseViewHolder.setText(R.id.tv_project_name, inspectProjectBean.getInspect_project_name());
        baseViewHolder.setText(R.id.tv_result_value, inspectProjectBean.getInspect_result());
        // Any result that contains 'OK', not only one equal to it, gets the first colour. Only an
        // exact 'NG' gets the second, and any other value keeps the view's current colour.
        if (!TextUtils.isEmpty(inspectProjectBean.getInspect_result()) && inspectProjectBean.getInspect_result().contains("OK")) {
            baseViewHolder.setTextColor(R.id.tv_result_value, this.context.getResources().getColor(R.color.color_009F30));
        } else if ("NG".equals(inspectProjectBean.getInspect_result())) {
            baseViewHolder.setTextColor(R.id.tv_result_value, this.context.getResources().getColor(R.color.color_FF4D4D));
        }
        TextView tvStatus = (TextView) baseViewHolder.findView(R.id.tv_status);
        // The status reads '已完成' (done) when the project is not incomplete, and '待点检' (awaiting
        // inspection) otherwise.
        if (!isInspectIncomplete(inspectProjectBean.getInspect_standard(), inspectProjectBean.getInspect_result())) {
            tvStatus.setText("已完成");
            tvStatus.setTextColor(this.context.getResources().getColor(R.color.color_848484));
        } else {
            tvStatus.setText("待点检");
            tvStatus.setTextColor(this.context.getResources().getColor(R.color.color_4254FF));
        }
        TextView tvUncheck = (TextView) baseViewHolder.getView(R.id.tv_uncheck);
        TextView tvInspectCount = (TextView) baseViewHolder.getView(R.id.tv_inspect_count_value);
        int total = 0;
        int unchecked = 0;
        int abnormal = 0;
        // inspect_item must be non-null here, because the for-each dereferences it.
        for (InspectStandardItemBean inspectStandardItemBean : inspectProjectBean.getInspect_item()) {
            total++;
            // An empty value counts as unchecked, and an item with a value counts as abnormal only
            // when its result is exactly 'NG'. For example, items with values '' , '3' (NG) and
            // '5' (OK) give total 3, unchecked 1 and abnormal 1.
            if (TextUtils.isEmpty(inspectStandardItemBean.getInspection_value())) {
                unchecked++;
            } else if ("NG".equals(inspectStandardItemBean.getInspection_result())) {
                abnormal++;
            }
        }
        tvInspectCount.setText(String.valueOf(total));
        // Html.fromHtml builds one styled line such as '未检：1；异常：1' (unchecked, abnormal), with
        // each part in its own font colour.
        tvUncheck.setText(Html.fromHtml("<font color='#056DB3'>未检：" + String.valueOf(unchecked) + "</font><font color='#333333'>；</font><font color='#FF4D4D'>异常：" + String.valueOf(abnormal) + "</font>"));
    }

    public void setSelectable(boolean selectable) {
    }

    // Incomplete when there is no result yet or a required item still has no value.
    public final boolean isInspectIncomplete(List<InspectStandardItemBean> list, String result) {
        // An empty result means incomplete before any item is looked at.
        if (TextUtils.isEmpty(result)) {
            return true;
        }
        // Once a result is present, a null or empty standard list counts as complete.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (InspectStandardItemBean inspectStandardItemBean : list) {
            // Only mandatory items block completion; an optional item without a value is ignored.
            if (TextUtils.isEmpty(inspectStandardItemBean.getInspection_value()) && inspectStandardItemBean.isIs_must()) {
                return true;
            }
        }
        return false;
    }
}
