/*
 * Builds the quick-operation menu as item_fun_menu rows. Each row shows a name, a description, an
 * icon looked up by drawable name and an optional count badge.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FunMenuAdapter extends BaseQuickAdapter<QuickOperationBean, BaseViewHolder> {
    public Context context;

    public FunMenuAdapter(Context context, @Nullable List<QuickOperationBean> data) {
        super(R.layout.item_fun_menu, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, QuickOperationBean item) {
        helper.setText(R.id.tv_name, item.getOperationName());
        helper.setText(R.id.tv_desc, item.getOperationDesc());
        // The icon is found at runtime by its drawable name in this app's package. getIdentifier
        // returns 0 when no drawable has that name.
        int resourceId = context.getResources().getIdentifier(item.getSourceName(), "drawable", context.getPackageName());
        helper.setImageResource(R.id.iv_icon, resourceId);

        // The badge shows only for a non-empty count other than "0". The count is parsed as a
        // long, so "150" shows "99+" while "42" shows "42".
        if (!"0".equals(item.getCount()) && !TextUtils.isEmpty(item.getCount())) {
            helper.setVisible(R.id.tv_item_badge, true);
            helper.setText(R.id.tv_item_badge, Long.valueOf(item.getCount()) > 99 ? "99+" : item.getCount());
        } else {
            helper.setVisible(R.id.tv_item_badge, false);
        }

    }


}
