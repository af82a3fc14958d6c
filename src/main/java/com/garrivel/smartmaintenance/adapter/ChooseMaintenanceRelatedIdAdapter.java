/*
 * Shows maintenance orders that can be picked as a related reference number. Each card shows order
 * id, device, fault type, fault time, priority, assigned person and a coloured status. The
 * constructor's list serves both as the base adapter's data and as items, which getItemCount
 * reads. Both must therefore refer to the same list.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.GetReferenceNumberResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class ChooseMaintenanceRelatedIdAdapter extends BaseQuickAdapter<GetReferenceNumberResponse.ReferenceNumber, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    public  Context context;

    public List<GetReferenceNumberResponse.ReferenceNumber> items = new ArrayList<>();

    public ChooseMaintenanceRelatedIdAdapter(Context context, List<GetReferenceNumberResponse.ReferenceNumber> items) {
        super(R.layout.item_maintenance_records2,items);
        this.context = context;
        this.items = items;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GetReferenceNumberResponse.ReferenceNumber item) {

        baseViewHolder.setText(R.id.tv_item_order_num, item.getMaintenance_id());
        baseViewHolder.setText(R.id.tv_item_device, item.getDevice_name());
        baseViewHolder.setText(R.id.tv_item_fault_type, item.getFault_type());
        baseViewHolder.setText(R.id.tv_item_repair_time, item.getFault_time());
        baseViewHolder.setText(R.id.tv_item_prior, item.getRepair_prior());
        baseViewHolder.setText(R.id.tv_item_maintenance_person, item.getMaintenance_user_name());
        // The priority colour changes only when the server sends one. Otherwise the view keeps its
        // layout colour, or the colour left by a previously bound row.
        if (!TextUtils.isEmpty(item.getColor())){
            TextView tvRepairPrior = baseViewHolder.getView(R.id.tv_item_prior);
            tvRepairPrior.setTextColor(Color.parseColor(item.getColor()));
        }
        TextView tvStatus =(TextView)baseViewHolder.findView(R.id.tv_item_status);
        tvStatus.setText(item.getMaintenance_status_name());
        // An empty status colour falls back to grey color_848484. Color.parseColor throws on a
        // malformed non-empty value.
        tvStatus.setTextColor(!TextUtils.isEmpty(item.getMaintenance_status_color())?Color.parseColor(item.getMaintenance_status_color()):context.getResources().getColor(R.color.color_848484));
    }

    /**
     * Always type 0, so every row uses item_maintenance_records2.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * The count is the size of items alone, replacing the base adapter's own count. items must be
     * non-null.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
