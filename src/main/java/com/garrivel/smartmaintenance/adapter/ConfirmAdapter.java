/*
 * Binds maintenance orders awaiting confirmation into rows using item_confirm. Each row shows
 * order id, device, fault type, end time, the repairer after a fixed label, and the repair
 * priority. The priority is tinted with a server-sent colour when one is present. The list given
 * to the constructor becomes the adapter's data.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.ConfirmResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ConfirmAdapter extends BaseQuickAdapter<ConfirmResponseBean.ConfirmInfo, BaseViewHolder> implements LoadMoreModule {
    public ConfirmAdapter(Context context, List<ConfirmResponseBean.ConfirmInfo> items) {
        super(R.layout.item_confirm, items);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ConfirmResponseBean.ConfirmInfo item) {
        baseViewHolder.setText(R.id.tv_item_order_num, item.getMaintenance_id());
        baseViewHolder.setText(R.id.tv_item_name, item.getDevice_name());
        baseViewHolder.setText(R.id.tv_item_fault_type, item.getFault_type_name());
        baseViewHolder.setText(R.id.tv_item_done_time, item.getMaintenance_end_time());
        // The label is concatenated in code, so a null name appears as the text null after it.
        baseViewHolder.setText(R.id.tv_item_user, "维修人：" + item.getMaintenance_user_name());
        TextView tvRepairPrior = baseViewHolder.getView(R.id.tv_item_repair_prior);
        tvRepairPrior.setText(item.getRepair_prior());
        // The priority is tinted only when a colour string is sent. Otherwise the view keeps its
        // current colour. Color.parseColor throws on a malformed value.
        if (!TextUtils.isEmpty(item.getColor())){
            tvRepairPrior.setTextColor(Color.parseColor(item.getColor()));
        }
    }
}
