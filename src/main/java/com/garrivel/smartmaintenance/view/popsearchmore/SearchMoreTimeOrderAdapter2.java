/*
 * Draws code-master entries with the same parent/leaf rules as the first-column adapter. Parent
 * rows hide the tick and show a marker and background when marked, and leaf rows show a tick when
 * marked. A tap flips that position's flag and reports the shared array.
 */
package com.garrivel.smartmaintenance.view.popsearchmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchMoreTimeOrderAdapter2 extends BaseQuickAdapter<CodeMasterDetailBean, BaseViewHolder> {
    /**
     * Indexed by adapter position and changed in place by clicks, so the listener and the adapter
     * share the same state.
     */
    private Boolean[] selected;
    private TimeOrderSecondSelectListener listener;
    /**
     * Its visibility picks the background of a marked parent row: the color_FAFAFA resource when
     * it is visible, white otherwise.
     */
    private RecyclerView siblingRecyclerView;

    protected SearchMoreTimeOrderAdapter2() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, CodeMasterDetailBean item) {
        int position = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.tv_item);

        View view0 = helper.getView(R.id.view);
        // Reset on each bind so a recycled holder does not keep a marker from an earlier row.
        view0.setVisibility(View.INVISIBLE);

        textView.setText(item.getLabel());
        textView.setSelected(selected[position]);
        ImageView tick = helper.getView(R.id.iv_tick);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);

        if (item.getChildren() != null) {
            // 需要隐藏对号，现在的 Item 有二级菜单
            tick.setVisibility(View.INVISIBLE);
            if (selected[position]) {
                // 选中的项目显示 view0
                view0.setVisibility(View.VISIBLE);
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
            // The position is captured when the row is bound, so a click toggles the flag for that
            // bind position.
            selected[position] = !selected[position];
            if (listener != null) listener.onItemSelected(selected, position, item);
        });

    }

    public interface TimeOrderSecondSelectListener {
        void onItemSelected(Boolean[] selected, int position, CodeMasterDetailBean item);
    }

}
