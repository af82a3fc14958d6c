/*
 * Lists GroupBean rows, each with a checkbox, and binds name and checked state from the bean in
 * BaseQuickAdapter's convert hook. A tap flips the checkbox and tells GroupSelectListener either
 * the tapped group's position or that a group was deselected.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.GroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SelectGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder>{
    /**
     * Reassigned on every convert, so it refers to the root view of the most recently bound row.
     */
    public RelativeLayout rootView;
    public GroupSelectListener listener;

    public SelectGroupAdapter(Context context) {
        super(R.layout.item_select_group);
    }

    @Override
    public void convert(final BaseViewHolder helper, final GroupBean item) {
        helper.setText(R.id.tv_group_name, item.getGroupName());
        final CheckBox checkBox = helper.getView(R.id.cb_status);
        checkBox.setChecked(item.isSelected());
        rootView = helper.getView(R.id.rl_root_view);
        rootView.setOnClickListener(v -> {
                    if (!checkBox.isChecked()) {
                        checkBox.setChecked(true);
                        // The position is looked up from the item at tap time rather than captured
                        // at bind time, so it follows the item if the list shifted.
                        final int index = SelectGroupAdapter.this.getItemPosition(item);
                        if (listener != null) {
                            listener.onGroupSelected(index);
                        }
                    } else {
                        checkBox.setChecked(false);
                        if (listener != null) {
                            listener.onGroupDeselected();
                        }
                    }
                }
        );
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    public interface GroupSelectListener {
        void onGroupSelected(int position);

        void onGroupDeselected();
    }
}
