/*
 * Single-level multi-select list of code-master entries. The constructor builds one Boolean flag
 * per entry and pre-marks entries whose value equals the given code. convert paints each row's
 * selected state from those flags, and a tap flips the flag and hands the shared array to the
 * listener. Callers may replace the array with setSelected, after which binding and clicks use the
 * new one.
 */
package com.garrivel.smartmaintenance.view.popsearchmore;

import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 适用于只有一个层级的码表 adapter
 * 简单的多选框
 */
public class SearchMoreCodeMasterAdapter_s extends BaseQuickAdapter<CodeMasterDetailBean, BaseViewHolder> {

    private Boolean[] selected;
    private SimpleCodeMasterSelectListener listener;

    public SearchMoreCodeMasterAdapter_s(List<CodeMasterDetailBean> list, String code) {
        super(R.layout.item_search_more_s, list);
        // The array is only built for a non-empty list, and its length then matches the list, e.g.
        // 3 entries give [false, false, false].
        if (list != null && list.size() > 0) {
            selected = new Boolean[list.size()];
            Arrays.fill(selected, false);
        }
        if (code != null) {
            for (int i = 0; i < list.size(); i++) {
                // Every entry whose value equals code is marked, so duplicate values give several
                // marked rows; getValue() is called on each entry, so every entry needs a value.
                if (list.get(i).getValue().equals(code)) {
                    selected[i] = true;
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CodeMasterDetailBean item) {
        int position = helper.getAdapterPosition();
        TextView view = helper.getView(R.id.tv_item);
        view.setText(item.getLabel());
        view.setSelected(selected[position]);
        view.setOnClickListener(v -> {
            selected[position] = !selected[position];
            if (listener != null) listener.onItemSelected(selected, position, item);
        });
    }

    /**
     * Replaces the array wholesale; its length should cover every position that will be bound.
     */
    public void setSelected(Boolean[] selected) {
        this.selected = selected;
    }

    public interface SimpleCodeMasterSelectListener {
        void onItemSelected(Boolean[] selected, int position, CodeMasterDetailBean item);
    }

    public void setListener(SimpleCodeMasterSelectListener listener) {
        this.listener = listener;
    }

}
