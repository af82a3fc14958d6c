/*
 * Second column of the cascading picker, listing child entries. The constructor flags the children
 * that equal the code or whose own children do. refreshItems swaps in a new child list and resets
 * all flags, and convert shows parent rows with a white background when marked and leaf rows with
 * a tick. Clicks flip the flag and give the shared array to the listener, and getSelectedPositions
 * reads it back.
 */
package com.garrivel.smartmaintenance.view.popsearchmore;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SecondLevelAdapter extends BaseQuickAdapter<CodeMasterDetailBean.Children, BaseViewHolder> {

    private Boolean[] selected;
    private SecondLevelSelectListener listener;
    /**
     * Refilled in place by refreshItems.
     */
    private List<CodeMasterDetailBean.Children> items;

    public SecondLevelAdapter(List<CodeMasterDetailBean.Children> list, String code, int level) {
        super(R.layout.item_search_more_vertical, list);
        this.items = list;
        if (list != null && list.size() > 0) {
            selected = new Boolean[list.size()];
            Arrays.fill(selected, false);
        }
        if (!TextUtils.isEmpty(code)) {
            // 外部代码传入了初始值，则选中对应项
            for (int i = 0; i < list.size(); i++) {
                // As in the first column, level 0 searches every child and any other value
                // searches only the child at that index.
                if (i == level || level == 0) {
                    if (list.get(i).getValue().equals(code)) {
                        selected[i] = true;
                        continue;
                    }
                    List<CodeMasterDetailBean.Children> l0 = list.get(i).getChildren();
                    if (l0 != null && l0.size() > 0) {
                        for (int j = 0; j < l0.size(); j++) {
                            // Only one level below each child is searched here, and any match
                            // there marks that child's row.
                            if (code.equals(l0.get(j).getValue())) {
                                selected[i] = true;
                            }
                        }
                    }
                }
            }
        }
    }


    public void attachSiblingRecyclerViews(RecyclerView leftRv, RecyclerView rightRv) {
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void convert(BaseViewHolder helper, CodeMasterDetailBean.Children item) {
        int position = helper.getAdapterPosition();
        TextView view = helper.getView(R.id.tv_item);
        view.setText(item.getLabel());
        view.setSelected(selected[position]);
        ImageView tick = helper.getView(R.id.iv_tick);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // Unlike the first column, an empty children list counts as a leaf here, so the row gets a
        // tick instead of a background.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            // 需要隐藏对号，现在的 Item 有二级菜单
            tick.setVisibility(View.INVISIBLE);
            // Marked parent rows turn white and unmarked ones transparent, with no dependence on
            // another list's visibility.
            rlItem.setBackgroundResource(selected[position] ? R.color.white : R.color.transparent);
        } else {
            // 现在的 Item 没有二级菜单，选中时显示对号
            if (selected[position]) tick.setVisibility(View.VISIBLE);
            else tick.setVisibility(View.INVISIBLE);
        }
        rlItem.setOnClickListener(v -> {
            selected[position] = !selected[position];
            if (listener != null) listener.onItemSelected(selected, position, item);
        });
    }

    public void refreshItems(List<CodeMasterDetailBean.Children> items) {
        // Copies the new entries into the held list, then builds a fresh all-false array; an empty
        // new list keeps the previous array.
        this.items.clear();
        this.items.addAll(items);
        if (this.items != null && this.items.size() > 0) {
            selected = new Boolean[this.items.size()];
            Arrays.fill(selected, false);
        }
        // Rebinds every row so ticks and backgrounds reflect the reset flags.
        this.notifyDataSetChanged();
    }


    public void setSelected(Boolean[] selected) {
        this.selected = selected;
    }

    public interface SecondLevelSelectListener {
        void onItemSelected(Boolean[] selected, int position, CodeMasterDetailBean.Children item);
    }

    public void setListener(SecondLevelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the ascending indices of marked rows, or an empty list when no array exists.
     */
    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> list = new ArrayList<>();
        if (selected == null) return list;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                list.add(i);
            }
        }
        return list;
    }

}
