/*
 * Lists fault reasons from BraleVelResponseBean items in the item_experience layout. Only
 * getFault_reason goes into tv_text; the rate values the same bean carries are not shown here.
 */
package com.garrivel.smartmaintenance.adapter;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.request.BraleVelResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class FaultReasonAdapter extends BaseQuickAdapter<BraleVelResponseBean, BaseViewHolder> implements
        LoadMoreModule {

    public FaultReasonAdapter() {
        super(R.layout.item_experience);
    }

    @Override
    public void convert(BaseViewHolder helper, BraleVelResponseBean item) {
        helper.setText(R.id.tv_text, item.getFault_reason());
    }
}
