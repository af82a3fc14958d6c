/*
 * Shows one line of text per ExperienceReason in item_experience rows. It shows either the fault
 * reason or the fault solution, chosen by the flag given at construction.
 */
package com.garrivel.smartmaintenance.adapter;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.ExperienceReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class ExperienceAdapter extends BaseQuickAdapter<ExperienceReasonBean.ExperienceReason, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Public, so it can be reassigned. Rows only reflect a new value once they are bound again.
     */
    public String flagType;

    public ExperienceAdapter(String flagType) {
        super(R.layout.item_experience);
        this.flagType = flagType;
    }

    @Override
    public void convert(BaseViewHolder helper, ExperienceReasonBean.ExperienceReason item) {
        String text = null;
        // Any flag other than these two exact strings returns before setText, so the row keeps its
        // layout text.
        if ("INTENT_TO_EXPERIENCE_FLAG_REASON".equals(flagType)) {
            text = item.getFaultReason();
        } else if ("INTENT_TO_EXPERIENCE_FLAG_SOLUTION".equals(flagType)) {
            text = item.getFaultSolution();
        } else {
            return;
        }
        helper.setText(R.id.tv_text, text);
    }
}
