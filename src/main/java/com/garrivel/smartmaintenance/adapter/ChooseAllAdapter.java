/*
 * Renders rows of inspection projects, inspection devices or operators in one shared row layout
 * and marks the selected ones. The branch is picked by the runtime type of each bound object.
 * Selection state comes from the separate items list. For each bound row, convert scans that list
 * for an entry with the same id and copies its selected flag onto the checkmark, the text colour
 * and, for projects and devices, the displayed bean. items must hold the same element type as the
 * rows, or the casts in the scan fail.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectProjectListBean;
import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.garrivel.smartmaintenance.bean.OperatorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ChooseAllAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements LoadMoreModule {
    public  Context context;
    /**
     * Selection source rather than displayed data. It may be null or empty, in which case every
     * row keeps the default grey text and an unchecked state.
     */
    public final List items;

    public ChooseAllAdapter(Context context, List items) {
        super(R.layout.item_inspect_project_list);
        this.context = context;
        this.items = items;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {

        if (o instanceof InspectProjectListBean){
            // 是检验项列表
            baseViewHolder.setVisible(R.id.iv_checked, true);
            ImageView imgChecked = (ImageView) baseViewHolder.getView(R.id.iv_checked);
            InspectProjectListBean bean = (InspectProjectListBean) o;
            baseViewHolder.setText(R.id.tv_name, bean.getInspect_project_name());

            // The colour is reset to grey before the scan because holders are recycled. Without
            // the reset a row could keep the orange of a previously bound selected row.
            baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_333333));
            // This is a linear scan per bind, and the bean's id must be non-null because equals is
            // called on it. If several entries share an id, the last one decides. Example: items
            // holds A (selected) and B (not selected). A row with id B turns grey, is unchecked
            // and has its bean's flag cleared.
            if (items != null && items.size() > 0){
                for (int i = 0; i < items.size(); i++) {
                    if (bean.getInspect_project_id().equals(((InspectProjectListBean)items.get(i)).getInspect_project_id())){
                        if (((InspectProjectListBean)items.get(i)).isSelected()){
                            baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_F6770D));
                            imgChecked.setSelected(true);
                            // Writes the flag back onto the bound bean, so the displayed list
                            // mirrors the selection after binding.
                            bean.setSelected(true);
                        } else{
                            baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_333333));
                            imgChecked.setSelected(false);
                            bean.setSelected(false);
                        }
                    }
                }
            }
        } else if (o instanceof InspectionDeviceListResponse.InspectDeviceBean){
            //点检设备列表
            baseViewHolder.setVisible(R.id.iv_checked, true);
            ImageView imgChecked = (ImageView) baseViewHolder.getView(R.id.iv_checked);
            // Same matching as the project branch, keyed on device id instead of project id.
            InspectionDeviceListResponse.InspectDeviceBean bean = (InspectionDeviceListResponse.InspectDeviceBean) o;
            baseViewHolder.setText(R.id.tv_name, bean.getDevice_name());
            baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_333333));
            if (items != null && items.size() > 0){
                for (int i = 0; i < items.size(); i++) {
                    if (bean.getDevice_id().equals(((InspectionDeviceListResponse.InspectDeviceBean)items.get(i)).getDevice_id())){
                        if (((InspectionDeviceListResponse.InspectDeviceBean)items.get(i)).isSelected()){
                            baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_F6770D));
                            imgChecked.setSelected(true);
                            bean.setSelected(true);
                        } else{
                            baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_333333));
                            imgChecked.setSelected(false);
                            bean.setSelected(false);
                        }
                    }
                }
            }
        }else if(o instanceof OperatorBean){
            // Operators hide the checkmark, so selection shows only through the orange text. An
            // unselected match keeps the grey set just before the scan.
            baseViewHolder.setVisible(R.id.iv_checked, false);
            OperatorBean bean = (OperatorBean) o;
            baseViewHolder.setText(R.id.tv_name, bean.getUser_name());
            baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_333333));
            if (items != null && items.size() > 0){
                for (int i = 0; i < items.size(); i++) {
                    if (bean.getUser_id().equals(((OperatorBean)items.get(i)).getUser_id())){
                        if (((OperatorBean)items.get(i)).isSelected()){
                            baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_F6770D));
                        }
                    }
                }
            }
        }
    }
}
