/*
 * Lists inspection standard items in item_inspect_standard, showing each item's name and a label
 * for how its value is recorded. Call setSourceActivity before rows are bound, because convert
 * reads sourceActivity to decide whether to hide the star marker.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InspectStandardAdapter extends BaseQuickAdapter<InspectStandardItemBean, BaseViewHolder> {
    /**
     * Null until setSourceActivity is called, and only the exact value 'InspectListDetailActivity'
     * has any effect.
     */
    public String sourceActivity;
    public InspectStandardAdapter(Context context, List<InspectStandardItemBean> beans) {
        super(R.layout.item_inspect_standard, beans);
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, InspectStandardItemBean item) {
        // The star is hidden for that source; otherwise it is left as the layout or an earlier
        // bind set it.
        if (!TextUtils.isEmpty(sourceActivity) && sourceActivity.equals("InspectListDetailActivity")) {
            helper.setVisible(R.id.tv_star, false);
        }

        helper.setText(R.id.tv_standard_name, item.getInspect_item_name());
        // Maps input_mode to a label: txt to text, number to numeric, radio to single choice and
        // checkbox to multiple choice. Any other mode leaves the label unchanged.
        if ("txt".equals(item.getInput_mode()))
            helper.setText(R.id.tv_recording_method, "文本");
        else if ("number".equals(item.getInput_mode()))
            helper.setText(R.id.tv_recording_method, "数值");
        else if ("radio".equals(item.getInput_mode()))
            helper.setText(R.id.tv_recording_method, "单选");
        else if ("checkbox".equals(item.getInput_mode()))
            helper.setText(R.id.tv_recording_method, "多选");
    }

    public void setSourceActivity(String sourceActivity) {
        this.sourceActivity = sourceActivity;
    }
}
