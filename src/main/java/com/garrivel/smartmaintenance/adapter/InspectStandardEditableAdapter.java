/*
 * Renders standard items in item_inspect_standard with a recording-method label, a required-star
 * marker and a coloured status line, switching between an editable and a read-only look through
 * setEditable. convert also writes inspection_status back into each bean, so binding a row changes
 * the model. setEditable only stores the flag, so rows already on screen keep their old look until
 * they are bound again.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InspectStandardEditableAdapter extends BaseQuickAdapter<InspectStandardItemBean, BaseViewHolder> {
    /**
     * Read on every bind and false until setEditable is called.
     */
    public boolean editable;

    public InspectStandardEditableAdapter(Context context, List<InspectStandardItemBean> beans) {
        super(R.layout.item_inspect_standard, beans);
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, InspectStandardItemBean item) {
        helper.setText(R.id.tv_standard_name, item.getInspect_item_name());
        if ("txt".equals(item.getInput_mode()))
            helper.setText(R.id.tv_recording_method, "文本");
        else if ("number".equals(item.getInput_mode()))
            helper.setText(R.id.tv_recording_method, "数值");
        else if ("radio".equals(item.getInput_mode()))
            helper.setText(R.id.tv_recording_method, "单选");
        else if ("checkbox".equals(item.getInput_mode()))
            helper.setText(R.id.tv_recording_method, "多选");

        // The star shows only for mandatory items in editable mode and is hidden in every other
        // case.
        if (editable && item.isIs_must())
            helper.setVisible(R.id.tv_star, true);
        else
            helper.setVisible(R.id.tv_star, false);

        // Status depends only on whether a value exists: '去点检' (go inspect) when it is empty and
        // '已完成' (done) otherwise, whatever the result.
        if (TextUtils.isEmpty(item.getInspection_value())) {
            item.setInspection_status("去点检");
        } else {
            item.setInspection_status("已完成");
        }

        TextView textView = (TextView) helper.getView(R.id.tv_status);
        String str = "";

        // An OK or NG result is appended in parentheses after the status, for example '已完成(NG)'.
        // Any other result shows only the status in editable mode, or '查看详情' (view details) when
        // read-only.
        if ("OK".equals(item.getInspection_result())) {
            str = "<font color='#A5A5A5'>" + item.getInspection_status() + "</font>" +
                    "<font color='#009F30'>(" + item.getInspection_result() + ")</font>";
        } else if ("NG".equals(item.getInspection_result())) {
            str = "<font color='#A5A5A5'>" + item.getInspection_status() + "</font>" +
                    "<font color='#FF4D4D'>(" + item.getInspection_result() + ")</font>";
        } else {
            if (editable)
                str = "<font color='#A5A5A5'>" + item.getInspection_status() + "</font>";
            else
                str = "<font color='#A5A5A5'>查看详情</font>";
        }
        textView.setText(Html.fromHtml(str));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
