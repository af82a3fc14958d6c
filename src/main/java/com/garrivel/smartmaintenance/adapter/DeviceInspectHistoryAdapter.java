/*
 * Lists a device's inspection history. Each card shows the joined project names, inspect id, plan
 * name, a result coloured by its value, the planning user and the completion time. The list given
 * to the constructor is both the base adapter's data and the items field read by getItemCount.
 * Both must refer to the same list.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class DeviceInspectHistoryAdapter extends BaseQuickAdapter<InspectDetailForList, BaseViewHolder>  implements LoadMoreModule, DraggableModule {
    public List<InspectDetailForList> items = new ArrayList<>();
    public  Context context;
    public DeviceInspectHistoryAdapter(Context context, List<InspectDetailForList> items) {
        super(R.layout.item_device_inspect_history, items);
        this.context = context;
        this.items = items;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, InspectDetailForList inspectDetailForList) {

        // Names are joined with commas and no spaces; for example, [A, B, C] gives A,B,C. A null
        // or empty list skips setText, so a recycled holder keeps the previous row's project text.
        List<String> nameList = inspectDetailForList.getInspect_project_name();
        if ( nameList!= null && nameList.size() >0){
           String content = "";
           for (int i = 0; i < nameList.size(); i++) {
               if (i == nameList.size()-1){
                   content = content + nameList.get(i) ;
               } else {
                   content = content + nameList.get(i) + ",";
               }
           }
            baseViewHolder.setText(R.id.tv_project_value, content);
        }
        baseViewHolder.setText(R.id.tv_inspect_num, inspectDetailForList.getInspect_id());
        baseViewHolder.setText(R.id.tv_plan_name_value, inspectDetailForList.getInspect_plan_name());
        baseViewHolder.setText(R.id.tv_result_value, inspectDetailForList.getInspect_result());
        // Any result containing OK turns green, and a result equal to NG turns red. Any other
        // result keeps whatever colour the view already had.
        if (!TextUtils.isEmpty(inspectDetailForList.getInspect_result()) && inspectDetailForList.getInspect_result().contains("OK")){
            baseViewHolder.setTextColor(R.id.tv_result_value,context.getResources().getColor(R.color.color_009F30));
        } else if ("NG".equals(inspectDetailForList.getInspect_result())){
            baseViewHolder.setTextColor(R.id.tv_result_value,context.getResources().getColor(R.color.color_FF4D4D));
        }
        baseViewHolder.setText(R.id.tv_user, inspectDetailForList.getPlan_user_name());
        // The completion time is shown after a fixed label. A null time appears as the text null.
        baseViewHolder.setText(R.id.tv_time, "点检完成时间：" + inspectDetailForList.getSys_update_time());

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
