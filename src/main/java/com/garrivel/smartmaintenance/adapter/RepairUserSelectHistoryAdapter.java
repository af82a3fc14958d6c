/*
 * Binds history rows of repair users by their label.
 */
package com.garrivel.smartmaintenance.adapter;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.RepairUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RepairUserSelectHistoryAdapter extends BaseQuickAdapter<RepairUserBean, BaseViewHolder> {

    protected RepairUserSelectHistoryAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, RepairUserBean item) {
        // Only entries flagged to show get their name written; for the others, tv_name keeps
        // whatever it already holds.
        if (item.isShow()) {
            helper.setText(R.id.tv_name, item.getLabel());
        }
    }

}
