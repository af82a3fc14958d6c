/*
 * Binds CodeMasterDetailBean labels into menu items, showing each label with a trailing view that
 * is hidden on the last item.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 列表title菜单切换
 */
public class InspectMenuAdapter extends BaseQuickAdapter<CodeMasterDetailBean, BaseViewHolder> {

    public final List<CodeMasterDetailBean> menuList;

    public InspectMenuAdapter(Context context, @Nullable List<CodeMasterDetailBean> data) {
        super(R.layout.item_inspect_menu, data);
        menuList = data;
    }

    @Override
    public void convert(BaseViewHolder helper, CodeMasterDetailBean item) {
        helper.setText(R.id.text, item.getLabel());
        // With three menu entries, positions 0 and 1 show the view and position 2 hides it; the
        // comparison uses menuList's current size.
        if (helper.getAdapterPosition() == menuList.size() - 1) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
