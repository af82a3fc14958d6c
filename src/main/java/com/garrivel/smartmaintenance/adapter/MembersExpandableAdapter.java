/*
 * Shows members in a two-level list of groups that can expand and collapse, each holding member
 * rows, all read from a MembersDataProvider by group and child position. Counts, stable ids and
 * row contents come from the provider on every callback, so a provider swapped in with setData is
 * what later binds show. Group rows redraw their background and indicator from the library's
 * expand state, while child rows show a checkbox only when selectionMode is on. A tap on a member
 * row goes to OnMemberActionListener as a member id: a plain click, or a select or deselect
 * depending on the mode and the checkbox state.
 */
package com.garrivel.smartmaintenance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrivel.smartmaintenance.R;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.garrivel.smartmaintenance.view.recyclerview.widget.ExpandableItemIndicator;

import app.core.common.data.member.provider.MembersDataProvider;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;

/**
 * 成员列表适配器
 */
public class MembersExpandableAdapter extends AbstractExpandableItemAdapter<MembersExpandableAdapter.MyGroupViewHolder,
        MembersExpandableAdapter.MyChildViewHolder> {

    /**
     * Source of all counts, ids and row contents, read again on each adapter callback.
     */
    public MembersDataProvider data;
    /**
     * When true, child rows show the checkbox and a tap toggles selection instead of reporting a
     * plain click; it is read at bind time and again inside the click handler.
     */
    public boolean selectionMode;
    /**
     * May be null; every call site checks it before use.
     */
    public OnMemberActionListener listener;

    public MembersExpandableAdapter(MembersDataProvider data) {
        this.data = data;
        // Stable ids let the expandable list track rows and their expand state by id instead of by
        // position, which is why both id methods below return the provider's item ids.
        setHasStableIds(true);
    }

    @Override
    public int getChildCount(int groupPosition) {
        return data.getChildCount(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.getGroupCount();
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Every child uses one layout, so 0 is the only child view type and
        // onCreateChildViewHolder ignores viewType.
        return 0;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Groups likewise share a single layout and view type 0.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // 稳定ID，需要同时设置setHasStableIds(true)
        return data.getChildItem(groupPosition, childPosition).getId();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from the provider's group items and need to stay distinct for the
        // stable-id scheme set in the constructor.
        return data.getGroupItem(groupPosition).getId();
    }

    @NonNull
    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_group, parent, false);
        return new MyGroupViewHolder(inflate);
    }

    @Override
    public void onBindGroupViewHolder(@NonNull MyGroupViewHolder holder, int groupPosition, int viewType) {
        MembersDataProvider.GroupData item = data.getGroupItem(groupPosition);
        holder.groupNameText.setText(item.getName());
        // Appends the unit character to the count, so a group of 5 members shows as "5人".
        holder.countText.setText(item.getMemberCount() + "人");
        // Set clickable on every bind so that the clickable check in
        // onCheckCanExpandOrCollapseGroup passes for this row.
        holder.itemView.setClickable(true);

        // 组可展开折叠
        final ExpandableItemState expandState = holder.getExpandState();
        // Redraws only when the library flags the expand state as updated, so ordinary rebinds
        // leave the background and indicator alone.
        if (expandState.isUpdated()) {
            // Animates the indicator only when expansion actually flipped; other updates set it
            // without animation.
            final boolean animateIndicator = expandState.hasExpandedStateChanged();
            // 设置组item的展开状态
            final int expandDrawable = expandState.isExpanded() ?
                    R.drawable.bg_group_item_expanded_state : R.drawable.bg_group_item_normal_state;

            holder.container.setBackgroundResource(expandDrawable);
            holder.indicator.setExpandedState(expandState.isExpanded(), animateIndicator);
        }
    }

    /**
     * Called by the expandable list before toggling a group, and returning false leaves the group
     * as it is. Groups flagged expandDisabled in the provider never toggle, and neither do rows
     * whose view is disabled or not clickable.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull MyGroupViewHolder holder, int groupPosition, int x, int y,
                              boolean expand) {
        // 不需要展开折叠的组不做处理
        if (data.getGroupItem(groupPosition).isExpandDisabled()) {
            return false;
        }
        // check is enabled
        if (!(holder.itemView.isEnabled() && holder.itemView.isClickable())) {
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public MyChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_member, parent, false);
        return new MyChildViewHolder(inflate);
    }

    @Override
    public void onBindChildViewHolder(@NonNull final MyChildViewHolder holder, final int groupPosition, int childPosition, int viewType) {
        // Final so the click lambda captures this row's item and holder; a recycled holder gets a
        // fresh listener on its next bind.
        final MembersDataProvider.ChildData item = data.getChildItem(groupPosition, childPosition);
        holder.nameText.setText(item.getName());
        // Reset on every bind because holders are reused across rows.
        holder.container.setBackgroundResource(R.drawable.bg_item_normal_state);
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // The checked state comes from the provider item, not from whatever row this holder showed
        // before.
        holder.checkBox.setChecked(item.isSelected());

        // In selection mode a tap flips the checkbox and reports the new state by member id. The
        // item's own selected flag is not written here, so a later rebind shows whatever
        // isSelected() returns then. Outside selection mode the tap is a plain member click.
        holder.container.setOnClickListener(v -> {
            if (selectionMode) {
                if (!holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(true);
                    if (listener != null) {
                        listener.onMemberSelected(item.getMemberId());
                    }
                } else {
                    holder.checkBox.setChecked(false);
                    if (listener != null) {
                        listener.onMemberDeselected(item.getMemberId());
                    }
                }
            } else {
                if (listener != null) {
                    listener.onMemberClick(item.getMemberId());
                }
            }
        });
    }

    public void setListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

    public void setData(MembersDataProvider data) {
        // Only replaces the reference and does not tell the list to redraw, so rows on screen
        // change once the caller notifies the adapter.
        this.data = data;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Rows already on screen keep their checkbox visibility until they are bound again.
        this.selectionMode = selectionMode;
    }

    /**
     * Holds one member row: container takes the taps and checkBox shows the selection.
     */
    public static class MyChildViewHolder extends MyBaseViewHolder {
        public RelativeLayout container;
        public TextView nameText;
        public CheckBox checkBox;

        public MyChildViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_member_container);
            nameText = itemView.findViewById(R.id.tv_member_name);
            checkBox = itemView.findViewById(R.id.cb_status);
        }
    }


    /**
     * Holds one group row: container gets the expanded or normal background and indicator shows
     * the expanded state.
     */
    public static class MyGroupViewHolder extends MyBaseViewHolder {
        public ExpandableItemIndicator indicator;
        public RelativeLayout container;
        public TextView groupNameText;
        public TextView countText;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.indicator);
            container = itemView.findViewById(R.id.rl_group_container);
            groupNameText = itemView.findViewById(R.id.tv_group_name);
            countText = itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * Gives both holder types the library's expand state, which onBindGroupViewHolder reads for
     * groups.
     */
    public static abstract class MyBaseViewHolder extends AbstractExpandableItemViewHolder {
        public MyBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives member ids from child-row taps; which method is called depends on selectionMode and
     * the checkbox state at the moment of the tap.
     */
    public interface OnMemberActionListener {
        void onMemberClick(String memberID);

        void onMemberSelected(String memberID);

        void onMemberDeselected(String memberID);
    }
}
