/*
 * Shows one badge setting per row with an icon, a name and a switch, and writes each switch change
 * to shared preferences under the item's key through SpHelper.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BadgeSettingItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.SpHelper;

public class BadgeSettingAdapter extends BaseQuickAdapter<BadgeSettingItemBean, BaseViewHolder> {
    public Context context;

    protected BadgeSettingAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder holder, BadgeSettingItemBean item) {
        holder.setImageResource(R.id.iv_item, item.getImgId());
        holder.setText(R.id.tv_item_name, item.getName());
        SwitchCompat switch_badge_setting = holder.getView(R.id.switch_badge_setting);
        // The stored state is applied before this row's listener is attached, so restoring it
        // doesn't write this item's preference again.
        switch_badge_setting.setChecked(item.isShow());
        switch_badge_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpHelper.putPreference(context, item.getSpKey(), isChecked);
            }
        });
    }
}
