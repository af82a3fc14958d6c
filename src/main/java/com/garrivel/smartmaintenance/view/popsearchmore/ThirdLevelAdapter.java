/*
 * Last column of the cascading picker, a plain multi-select list of child entries. The constructor
 * marks each child whose value equals the code, and convert shows a tick on marked rows. Clicks
 * flip the flag and pass the shared array to the listener, and refreshItems replaces the list and
 * clears all flags.
 */
package com.garrivel.smartmaintenance.view.popsearchmore;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class ThirdLevelAdapter extends BaseQuickAdapter<CodeMasterDetailBean.Children, BaseViewHolder> {

    private Boolean[] selected;
    private ThirdLevelSelectListener listener;
    /**
     * Refilled in place by refreshItems.
     */
    private List<CodeMasterDetailBean.Children> items;

    public ThirdLevelAdapter( List<CodeMasterDetailBean.Children> list, String code) {
        super(R.layout.item_search_more_vertical, list);
        this.items = list;
        if (list != null && list.size() > 0) {
            selected = new Boolean[list.size()];
            Arrays.fill(selected, false);
        }
        if (!TextUtils.isEmpty(code)) {
            // 外部代码传入了初始值，则选中对应项
            for (int i = 0; i < list.size(); i++) {
                // Only direct values are compared; the children of these entries are never
                // searched.
                if (list.get(i).getValue().equals(code)) {
                    selected[i] = true;
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CodeMasterDetailBean.Children item) {
        int position = helper.getAdapterPosition();
        TextView tv = helper.getView(R.id.tv_item);
        tv.setText(item.getLabel());
        tv.setSelected(selected[position]);
        ImageView tick = helper.getView(R.id.iv_tick);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // Rows here never get a parent background; the tick alone shows the selection.
        tick.setVisibility(selected[position] ? View.VISIBLE : View.INVISIBLE);
        rlItem.setOnClickListener(v -> {
            selected[position] = !selected[position];
            if (listener != null) listener.onItemSelected(selected, position, item);
        });
    }

    public void refreshItems(List<CodeMasterDetailBean.Children> items) {
        this.items.clear();
        this.items.addAll(items);
        // A new array is built only for a non-empty list; otherwise the previous array stays.
        if (this.items != null && this.items.size() > 0) {
            selected = new Boolean[this.items.size()];
            Arrays.fill(selected, false);
        }
        this.notifyDataSetChanged();
    }


    public interface ThirdLevelSelectListener {
        void onItemSelected(Boolean[] selected, int position, CodeMasterDetailBean.Children item);
    }

    /**
     * Replaces the array; its length should match the item count before the next bind.
     */
    public void setSelected(Boolean[] selected) {
        this.selected = selected;
    }

    public void setListener(ThirdLevelSelectListener listener) {
        this.listener = listener;
    }

}
