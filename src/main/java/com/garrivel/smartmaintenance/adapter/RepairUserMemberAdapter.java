/*
 * Binds repair-user entries to the item_repair_user layout, showing only each entry's label; the
 * context argument is not stored.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.RepairUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RepairUserMemberAdapter extends BaseQuickAdapter<RepairUserBean, BaseViewHolder> {

    public RepairUserMemberAdapter(Context context, @Nullable List<RepairUserBean> data) {
        super(R.layout.item_repair_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RepairUserBean item) {
        helper.setText(R.id.tv_repair_user, item.getLabel());

    }
}
