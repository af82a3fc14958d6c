/*
 * Draws status tabs from WbStatusInfoBean labels, marking the selected tab by its text's selected
 * state and a visible underline.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InspectStatusTabAdapter extends BaseQuickAdapter<WbStatusInfoBean, BaseViewHolder> {

    public InspectStatusTabAdapter(Context context) {
        super(R.layout.item_inspect_status_tab);
    }

    @Override
    public void convert(BaseViewHolder helper, WbStatusInfoBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        View line = helper.getView(R.id.view);
        tvStatus.setText(item.getLabel());
        tvStatus.setSelected(item.isSelect());
        // INVISIBLE rather than GONE keeps the line's space, so tabs do not shift when the
        // selection changes.
        line.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }


}
