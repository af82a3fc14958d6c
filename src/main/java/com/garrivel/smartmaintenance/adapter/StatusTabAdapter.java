/*
 * Renders status filter tabs in a list, one WbStatusInfoBean per tab. The bean's select flag is
 * the only state read. The selected tab gets dark bold text and a visible indicator, and the
 * others get lighter normal text with the indicator hidden. The caller changes the selection by
 * updating the flags and rebinding.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StatusTabAdapter extends BaseQuickAdapter<WbStatusInfoBean, BaseViewHolder> {

    public Context context;

    public StatusTabAdapter(Context context) {
        super(R.layout.item_tab_status);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, WbStatusInfoBean item) {
        TextView tv = (TextView) holder.getView(R.id.tv_status);
        View view = (View) holder.getView(R.id.view);
        tv.setText(item.getLabel());
        // Both branches set colour, typeface and indicator, so a recycled tab never keeps the
        // styling of the tab it showed before.
        if (item.isSelect()) {
            tv.setTextColor(context.getResources().getColor(R.color.color_333333));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the tab's
            // size does not depend on whether it is selected.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
