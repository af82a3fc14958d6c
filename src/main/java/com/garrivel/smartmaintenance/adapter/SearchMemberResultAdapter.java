/*
 * Shows search results as a sorted list of MemberBean rows. Order comes from the comparator passed
 * to the constructor, and change detection comes from MemberBean's isSameModelAs and
 * isContentTheSameAs. Each row shows the user name and, in selection mode, a checkbox that mirrors
 * and updates the member's selected flag. Taps go to SearchMemberActionListener with the whole
 * MemberBean.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.MemberBean;
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.util.Comparator;

public class SearchMemberResultAdapter extends SortedListAdapter<MemberBean> {
    public boolean selectionMode;
    public SearchMemberActionListener listener;

    public SearchMemberResultAdapter(Context context, Comparator<MemberBean> comparator) {
        // MemberBean.class and the comparator go to SortedListAdapter, which uses the comparator
        // to place each item.
        super(context, MemberBean.class, comparator);
    }

    @NonNull
    @Override
    public ViewHolder<? extends MemberBean> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        final View inflate = inflater.inflate(R.layout.item_search_member, parent, false);
        return new MemberViewHolder(inflate);
    }

    /**
     * An inner, non-static class, so binding and the click handler read the adapter's current
     * selectionMode and listener.
     */
    public class MemberViewHolder extends ViewHolder<MemberBean> {
        public final RelativeLayout rootView;
        public final TextView nameText;
        public final CheckBox checkBox;

        public MemberViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rl_root_view);
            nameText = itemView.findViewById(R.id.tv_member_name);
            checkBox = itemView.findViewById(R.id.cb_status);
        }

        @Override
        public void performBind(MemberBean member) {
            nameText.setText(member.getUserName());
            checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            checkBox.setChecked(member.isSelected());

            // A selection tap also writes the member's selected flag, so the choice survives a
            // later rebind of the same bean. With a null listener, only the checkbox and the flag
            // change.
            rootView.setOnClickListener(v -> {
                if (selectionMode) {
                    if (!checkBox.isChecked()) {
                        checkBox.setChecked(true);
                        member.setSelected(true);
                        if (listener != null) {
                            listener.onMemberSelected(member);
                        }
                    } else {
                        checkBox.setChecked(false);
                        member.setSelected(false);
                        if (listener != null) {
                            listener.onMemberDeselected(member);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onMemberClick(member);
                    }
                }
            });


        }
    }


    public void setListener(SearchMemberActionListener listener) {
        this.listener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Takes effect on rows as they are next bound; the click handler reads it at tap time.
        this.selectionMode = selectionMode;
    }

    public interface SearchMemberActionListener {
        void onMemberClick(MemberBean member);

        void onMemberSelected(MemberBean member);

        void onMemberDeselected(MemberBean member);
    }
}
