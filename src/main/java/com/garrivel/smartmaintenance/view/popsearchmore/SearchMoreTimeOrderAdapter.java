/*
 * First column of a cascading picker of code-master entries. The constructor sizes one flag per
 * top-level entry and marks the entries that hold the key at their own level, among their children
 * or among their grandchildren; without a key it can pre-mark the first entry. convert draws each
 * row either as a parent (no tick, with marker view and background when marked) or as a leaf (tick
 * when marked). Clicks flip the flag and pass the array to the listener, while
 * getSelectedPositions and clearSelection read or reset that same array.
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

import app.util2.CodeMasterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchMoreTimeOrderAdapter extends BaseQuickAdapter<CodeMasterDetailBean, BaseViewHolder> {
    private Boolean[] selected;
    private TimeOrderSelectListener listener;
    /**
     * Held only to read its visibility when a marked parent row is drawn; it is set through
     * setSiblingRecyclerView, which must happen before such a row is bound.
     */
    private RecyclerView siblingRecyclerView;

    /**
     * @param key         用来初始化设置被选中项的 key。
     * @param noAutoSelel 表示不自动选中第一项。
     * @param level       只在该下标的项目中寻找 key。为 0 时在所有项目中寻找
     */
    public SearchMoreTimeOrderAdapter(List<CodeMasterDetailBean> list, String key, boolean noAutoSelel, int level) {
        super(R.layout.item_search_more_vertical, list);
        if (list != null && list.size() > 0) {
            selected = new Boolean[list.size()];
            Arrays.fill(selected, false);
        }
        if (!TextUtils.isEmpty(key)) {
            // 外部代码传入了初始值，则适用外部值 取消选中第一项
            for (int i = 0; i < list.size(); i++) {
                // A level of 0 searches all entries; any other value searches only the entry at
                // that index, e.g. level 2 checks only list.get(2).
                if (i == level || level == 0) {
                    if (list.get(i).getValue().equals(key)) {
                        selected[i] = true;
                        continue;
                    }
                    List<CodeMasterDetailBean.Children> l0 = list.get(i).getChildren();
                    if (l0 != null && l0.size() > 0) {
                        for (int j = 0; j < l0.size(); j++) {
                            if (key.equals(l0.get(j).getValue())) {
                                selected[i] = true;
                                // This continue only moves on to the next child, so the
                                // grandchildren of a matched child are not searched, but the row
                                // is already marked.
                                continue;
                            }
                            List<CodeMasterDetailBean.Children> l1 = l0.get(j).getChildren();
                            if (l1 != null && l1.size() > 0) {
                                for (int k = 0; k < l1.size(); k++) {
                                    if (key.equals(l1.get(k).getValue())) {
                                        selected[i] = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (!CodeMasterUtil.hasAnyChildren(list) && !noAutoSelel) {
            // 没有传入初始值时默认选中第一项
            selected[0] = true;
        }
    }

    /**
     * Keeps only the second argument; the first is not stored.
     */
    public void setSiblingRecyclerView(RecyclerView sibling, RecyclerView siblingOfSibling) {
        this.siblingRecyclerView = siblingOfSibling;
    }

    @Override
    public void convert(BaseViewHolder helper, CodeMasterDetailBean item) {
        int position = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.tv_item);
        View view0 = helper.getView(R.id.view);
        // The marker view is reset to invisible on every bind because a recycled holder may still
        // show it from a previous row.
        view0.setVisibility(View.INVISIBLE);

        textView.setText(item.getLabel());
        textView.setSelected(selected[position]);

        ImageView tick = helper.getView(R.id.iv_tick);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);

        // A non-null children list, even an empty one, makes this a parent row here.
        if (item.getChildren() != null) {
            // 需要隐藏对号，现在的 Item 有二级菜单
            tick.setVisibility(View.INVISIBLE);
            if (selected[position]) {
                // 选中的项目显示 view0
                view0.setVisibility(View.VISIBLE);
                // A marked parent gets the color_FAFAFA resource while the sibling list is
                // visible, and white otherwise.
                rlItem.setBackgroundResource(siblingRecyclerView.getVisibility() == View.VISIBLE ? R.color.color_FAFAFA : R.color.white);
            } else {
                rlItem.setBackgroundResource(R.color.transparent);
            }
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


    public void setSelected(Boolean[] selected) {
        this.selected = selected;
    }

    public interface TimeOrderSelectListener {
        void onItemSelected(Boolean[] selected, int position, CodeMasterDetailBean item);
    }

    public void setListener(TimeOrderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the marked indices in ascending order, or an empty list when the array was never
     * built.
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

    /** 取消全部选择 */
    public void clearSelection() {
        // Resets the flags in place without notifying the RecyclerView, so the caller must refresh
        // the view for rows to redraw.
        Arrays.fill(selected, false);
    }

}
