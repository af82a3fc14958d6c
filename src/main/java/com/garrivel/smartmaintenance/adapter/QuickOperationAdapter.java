/*
 * Binds quick-operation tiles, each with a name, an icon looked up by resource name among the
 * app's drawables, and a count badge that is hidden for a zero or empty count and capped at "99+".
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

public class QuickOperationAdapter extends BaseQuickAdapter<QuickOperationBean, BaseViewHolder> {

    public Context context;

    public QuickOperationAdapter(Context context, @Nullable List<QuickOperationBean> quickOperationBeanList) {
        super(R.layout.item_quick_operation, quickOperationBeanList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, QuickOperationBean quickOperationBean) {
        baseViewHolder.setText(R.id.tv_name, quickOperationBean.getOperationName());
        // The drawable is resolved from the bean's source name at bind time; getIdentifier returns
        // 0 when this package has no drawable of that name.
        int defType = context.getResources().getIdentifier(quickOperationBean.getSourceName(), "drawable", context.getPackageName());
        baseViewHolder.setImageResource(R.id.iv_icon, defType);
        if ("0".equals(quickOperationBean.getCount()) || TextUtils.isEmpty(quickOperationBean.getCount())) {
            baseViewHolder.setVisible(R.id.tv_item_badge, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_item_badge, true);
            // The count must be a decimal integer string, or Long.valueOf throws
            // NumberFormatException. For example, "150" shows as 99+ and "42" shows as 42.
            long count = Long.valueOf(quickOperationBean.getCount()).longValue();
            baseViewHolder.setText(R.id.tv_item_badge, count > 99 ? "99+" : quickOperationBean.getCount());
        }
    }

}
