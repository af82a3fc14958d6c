/*
 * Binds each BraleVelResponseBean into an item_fault_library row, copying its fault reason and its
 * two rate values into text views. LoadMoreModule lets the owning screen attach paging to the
 * list.
 */
package com.garrivel.smartmaintenance.adapter;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.request.BraleVelResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class BraleVelAdapter extends BaseQuickAdapter<BraleVelResponseBean, BaseViewHolder> implements
        LoadMoreModule {

    public BraleVelAdapter() {
        super(R.layout.item_fault_library);
    }


    @Override
    public void convert(BaseViewHolder helper, BraleVelResponseBean item) {
        // The three values are shown exactly as the bean returns them, with no formatting or null
        // checks.
        helper.setText(R.id.tv_fault_method, item.getFault_reason());
        helper.setText(R.id.tv_device_rate_value, item.getDevice_rate());
        helper.setText(R.id.tv_device_group_rate_value, item.getDevice_group_rate());
    }


}
