/*
 * Shows a pageable list of inspection devices to pick from, in item_inspect_project_list, with a
 * check icon and name colour that follow each bean's selected flag. items shares the constructor's
 * list. selectAllButFirst sets selected on every entry after the first and returns those same
 * objects, so the returned collection and the adapter rows hold the same beans. The adapter does
 * not notify itself after selection changes.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InspectSearchDeviceAdapter extends BaseQuickAdapter<InspectionDeviceListResponse.InspectDeviceBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Needed for colour resources in convert.
     */
    public Context context;
    public List<InspectionDeviceListResponse.InspectDeviceBean> items;

    public InspectSearchDeviceAdapter(Context context, @Nullable List<InspectionDeviceListResponse.InspectDeviceBean> data) {
        super(R.layout.item_inspect_project_list, data);
        this.context = context;
        items = data;
    }

    @Override
    public void convert(BaseViewHolder helper, InspectionDeviceListResponse.InspectDeviceBean item) {
        helper.setText(R.id.tv_name, item.getDevice_name());

        ImageView imageView = helper.getView(R.id.iv_checked);
        if (item.isSelected()) {
            imageView.setSelected(true);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_F6770D));
        } else {
            imageView.setSelected(false);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.color_333333));
        }

        // A device with no name is drawn as '全部' (all); this check comes last, so it replaces the
        // blank text set above.
        if (TextUtils.isEmpty(item.getDevice_name())) {
            helper.setText(R.id.tv_name, "全部");
        }

    }

    // Index 0 is the "all" entry; selects and returns every other item.
    public Collection<? extends InspectionDeviceListResponse.InspectDeviceBean> selectAllButFirst() {
        List<InspectionDeviceListResponse.InspectDeviceBean> list = new ArrayList<>();
        // Fewer than two entries means only the 'all' row or nothing, so the result is empty; with
        // four entries it holds indices 1 to 3.
        if (items != null && items.size() > 1) {
            for (int i = 1; i < items.size(); i++) {
                items.get(i).setSelected(true);
                list.add(items.get(i));
            }
        }
        return list;
    }
}
