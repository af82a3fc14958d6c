/*
 * Binds each UserStatusBean to an item_user_status row in a BaseQuickAdapter list, showing the
 * bean's name and count and highlighting the selected entry. The Context passed to the constructor
 * is used only to look up color resources while rows are bound. Selection is read from the bean's
 * isSelect flag on every bind, so callers change the highlight by updating the beans and
 * refreshing the adapter.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.UserStatusBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UserStatusAdapter extends BaseQuickAdapter<UserStatusBean, BaseViewHolder> {

    public Context context;

    public UserStatusAdapter(Context context) {
        // BaseQuickAdapter inflates this layout id for every row it creates.
        super(R.layout.item_user_status);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, UserStatusBean item) {

        TextView tvName = helper.getView(R.id.tv_status);
        TextView tvLeftSymbol = helper.getView(R.id.tv_status_left);
        TextView tvNumber = helper.getView(R.id.tv_status_count);
        TextView tvRightSymbol = helper.getView(R.id.tv_status_right);
        View underLine = helper.getView(R.id.view);
        tvName.setText(item.getName());
        tvNumber.setText(item.getCount());

        // Both branches set all four text colors and the underline, so a recycled row never keeps
        // the previous item's highlight.
        if (item.isSelect()) {
            tvName.setTextColor(context.getResources().getColor(R.color.color_3370FE));
            tvLeftSymbol.setTextColor(context.getResources().getColor(R.color.color_3370FE));
            tvNumber.setTextColor(context.getResources().getColor(R.color.color_3370FE));
            tvRightSymbol.setTextColor(context.getResources().getColor(R.color.color_3370FE));
            underLine.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.color_999999));
            tvLeftSymbol.setTextColor(context.getResources().getColor(R.color.color_999999));
            tvNumber.setTextColor(context.getResources().getColor(R.color.color_999999));
            tvRightSymbol.setTextColor(context.getResources().getColor(R.color.color_999999));
            // INVISIBLE rather than GONE keeps the underline's space, so the row layout does not
            // shift when selection moves.
            underLine.setVisibility(View.INVISIBLE);
        }
    }
}
