/*
 * Shows inspection records that can be picked as a related reference number. Each ReferenceNumber
 * becomes one card with device, project, inspect id, plan, user, creation time and a coloured
 * status. The constructor's list is both the base adapter's data and the items field. getItemCount
 * reads items, so both must stay the same list object for the count and the bound rows to agree.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.GetReferenceNumberResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class ChooseInspectRelatedIdAdapter extends BaseQuickAdapter<GetReferenceNumberResponse.ReferenceNumber, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    public List<GetReferenceNumberResponse.ReferenceNumber> items = new ArrayList<>();
    public  Context context;
    public ChooseInspectRelatedIdAdapter(Context context, List<GetReferenceNumberResponse.ReferenceNumber> items) {
        super(R.layout.item_inspect_list, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GetReferenceNumberResponse.ReferenceNumber item) {
        // The shared layout's rejection label is hidden on every bind because this list never uses
        // it.
        TextView rejectionView = (TextView) baseViewHolder.findView(R.id.tv_be_rejected);
        rejectionView.setVisibility(View.GONE);

        baseViewHolder.setText(R.id.tv_access_type_value,item.getDevice_name());
        baseViewHolder.setText(R.id.tv_result_value,item.getInspect_project_name());
        baseViewHolder.setText(R.id.tv_inspect_num,item.getInspect_id()); //序号
        baseViewHolder.setText(R.id.tv_plan_name_value, item.getInspect_plan_name());
        baseViewHolder.setText(R.id.tv_user,item.getPlan_user_name());
        baseViewHolder.setText(R.id.tv_time, context.getString(R.string.order_generation_time_)+item.getCreate_time());
        TextView tvStatus =(TextView)baseViewHolder.findView(R.id.tv_status);
        tvStatus.setText(item.getInspect_status_name());
        // The server's status colour is parsed only when non-empty; otherwise grey color_A5A5A5 is
        // used. Color.parseColor throws IllegalArgumentException on a malformed value, so a form
        // like #RRGGBB is expected.
        tvStatus.setTextColor(!TextUtils.isEmpty(item.getInspect_status_color())?Color.parseColor(item.getInspect_status_color()):context.getResources().getColor(R.color.color_A5A5A5));

    }

    /**
     * Always type 0, so every row uses the single layout passed to the constructor.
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
