/*
 * Binds spare-part entries of MaintenanceSparePartListResponse into
 * item_maintenance_use_spare_part rows, with load-more support. On every bind it reads three
 * boolean preferences that hide or show the spec, part-type and manage-type sections. It then
 * fills in the part's code, name, spec, type names, warehouse, linked outbound and inbound record
 * ids, total count and picture. A non-null image path gets ServerConfig.iottpmUrl prefixed before
 * loading; a null path shows the ic_load_fail drawable instead.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;
import app.util2.SpHelper;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class MaintenanceUseSparePartAdapter extends BaseQuickAdapter<MaintenanceSparePartListResponse.MaintenanceSparePartInfo,
        BaseViewHolder> implements LoadMoreModule {
    public Context context;


    public MaintenanceUseSparePartAdapter(Context context, List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> data,
                                          String edit) {
        super(R.layout.item_maintenance_use_spare_part, data);
        this.context = context;
    }

    public void setListener(SparePartListener listener) {
    }

    @Override
    public void convert(final BaseViewHolder holder, final MaintenanceSparePartListResponse.MaintenanceSparePartInfo data) {
        //判断是否隐藏规格型号
        Boolean hideSpec = (Boolean) SpHelper.getPreference(context, "PREF_SYSTEM_SPARE_PART_SPEC", false);
        //判断是否隐藏零件类别
        Boolean hidePartType = (Boolean) SpHelper.getPreference(context, "PREF_SYSTEM_SPARE_PART_TYPE", false);
        //判断是否隐藏管理类型
        Boolean hideType = (Boolean) SpHelper.getPreference(context, "PREF_SYSTEM_MANAGE_TYPE", false);
        // Each preference defaults to false, so with nothing stored every section is shown.
        LinearLayout llSpec = ((LinearLayout) holder.getView(R.id.ll_spec));//规格型号
        LinearLayout llPartType = ((LinearLayout) holder.getView(R.id.ll_part_type));//零件类别
        LinearLayout llManageType = ((LinearLayout) holder.getView(R.id.ll_manage_type));//管理类型
        //规格型号
        if (hideSpec){
            // Both branches set visibility because holders are recycled, so a section hidden in an
            // earlier bind is shown again once its preference turns false.
            llSpec.setVisibility(View.GONE);
        }else{
            llSpec.setVisibility(View.VISIBLE);
        }
        //零件类别
        if (hidePartType){
            llPartType.setVisibility(View.GONE);
        }else{
            llPartType.setVisibility(View.VISIBLE);
        }
        //管理类型
        if (hideType){
            llManageType.setVisibility(View.GONE);
        }else{
            llManageType.setVisibility(View.VISIBLE);
        }

        //链接状态
        holder.setGone(R.id.tv_link,!data.isLink_status());
        // Just before this, tv_link is made gone whenever link_status is false and visible
        // otherwise.
        holder.setText(R.id.tv_item_part_code_value, data.getSpare_parts_id());//备件编码
        holder.setText(R.id.tv_name, data.getSpare_parts_name());//备件名称
        holder.setText(R.id.tv_specification, data.getSpare_parts_spec());//规格型号
        holder.setText(R.id.tv_part_type, data.getSpare_parts_type_name());//零件类别
        holder.setText(R.id.tv_manage_type, data.getManage_type_name());//管理类型
        holder.setText(R.id.tv_item_part_warehouse_value, data.getWarehouse_name());
        //关联出库单，多个
        String outString = "";
        // Outbound ids are joined with no separator, so ["O1","O2"] becomes "O1O2". A null or
        // empty array clears the field so a recycled row does not keep the previous part's ids.
        if (data.getOut_id()!= null && data.getOut_id().length > 0){
            for(String out : data.getOut_id()){
                outString += out;
            }
            holder.setText(R.id.tv_item_part_related_out_record, outString);
        }else{
            holder.setText(R.id.tv_item_part_related_out_record, "");
        }

        //关联入库单，多个
        String inString = "";
        // Inbound ids are joined the same way, but the text is set once after the check, so a null
        // or empty array yields an empty string.
        if (data.getIn_id() != null && data.getIn_id().length > 0){
            for(String in : data.getIn_id()){
                inString += in;
            }
        }
        holder.setText(R.id.tv_item_part_related_in_record, inString);
        //库存数量
        holder.setText(R.id.top_total_count, data.getTotal_count());//数量

        /**
         * 加载备件图片
         */
        ImageView ivPicture = (ImageView) holder.getView(R.id.iv_picture);
        // Only a null image_url takes the fallback; an empty string still goes to the loader as
        // the bare base URL.
        if (data.getImage_url() != null){
            ImageLoader.loadImage(context, ivPicture, ServerConfig.iottpmUrl+data.getImage_url());
        }else{
            ivPicture.setImageResource(R.drawable.ic_load_fail);
        }
    }

    //事件接口
    public interface SparePartListener {
    }

    public void setEditable(boolean data) {
    }
}
