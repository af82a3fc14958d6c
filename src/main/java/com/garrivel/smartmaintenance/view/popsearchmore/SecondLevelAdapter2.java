/*
 * Draws child entries as either parent rows, which hide the tick and turn white when marked, or
 * leaf rows, which show a tick when marked. A tap flips that position's flag and passes the shared
 * array to the listener.
 */
package com.garrivel.smartmaintenance.view.popsearchmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SecondLevelAdapter2 extends BaseQuickAdapter<CodeMasterDetailBean.Children, BaseViewHolder> {

    /**
     * One flag per adapter position, read on every bind and flipped in place by clicks.
     */
    private Boolean[] selected;
    private SecondLevelSecondSelectListener listener;

    protected SecondLevelAdapter2() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, CodeMasterDetailBean.Children item) {
        int position = helper.getAdapterPosition();
        TextView view = helper.getView(R.id.tv_item);
        view.setText(item.getLabel());
        view.setSelected(selected[position]);
        ImageView tick = helper.getView(R.id.iv_tick);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // A non-null children list, even an empty one, makes the row a parent here.
        if (item.getChildren() != null) {
            // 需要隐藏对号，现在的 Item 有二级菜单
            tick.setVisibility(View.INVISIBLE);
            rlItem.setBackgroundResource(selected[position] ? R.color.white : R.color.transparent);
        } else {
            // 现在的 Item 没有二级菜单，选中时显示对号
            if (selected[position]) tick.setVisibility(View.VISIBLE);
            else tick.setVisibility(View.INVISIBLE);
        }
        rlItem.setOnClickListener(v -> {
            // Toggling does not redraw the row; the listener receives the array and must refresh
            // if the change should show.
            selected[position] = !selected[position];
            if (listener != null) listener.onItemSelected(selected, position, item);
        });
    }

    public interface SecondLevelSecondSelectListener {
        void onItemSelected(Boolean[] selected, int position, CodeMasterDetailBean.Children item);
    }

}
