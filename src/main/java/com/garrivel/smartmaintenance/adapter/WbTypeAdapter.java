/*
 * Binds WbStatusInfoBean items to item_wb_type rows and shows each label. A selected item gets the
 * color_333333 text color, bold type and a visible underline; any other item gets color_666666,
 * normal type and a hidden underline. The constructor's Context is used only for color lookups.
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

public class WbTypeAdapter extends BaseQuickAdapter<WbStatusInfoBean, BaseViewHolder> {

    public Context context;

    public WbTypeAdapter(Context context) {
        super(R.layout.item_wb_type);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, WbStatusInfoBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        View underLine = helper.getView(R.id.view);
        tvStatus.setText(item.getLabel());

        // Selection is read from the bean on each bind, so moving it needs an adapter refresh.
        if (item.isSelect()) {
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            underLine.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_666666));
            // recycled views may still carry the bold style of a selected item
            tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE keeps the underline's space, so the label does not shift between states.
            underLine.setVisibility(View.INVISIBLE);
        }
    }
}
