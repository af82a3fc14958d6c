/*
 * A RecyclerView adapter for CodeMasterDetailBean.Children rows, used by the cascade dialog for
 * both the second and third levels. Each row shows its label, marks the title and icon selected
 * from the bean's flag, and forwards taps with the bound item and its current adapter position.
 * updateItems replaces the contents of the list object the adapter already holds, so a caller that
 * shares that object sees the new contents.
 */
package com.garrivel.smartmaintenance.view.cascade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;

import java.util.List;

public class ListSelectedSecondLevelAdapter extends RecyclerView.Adapter<ListSelectedSecondLevelAdapter.SecondLevelViewHolder> {

    /**
     * The caller's list object. updateItems changes it in place and never reassigns it.
     */
    public List<CodeMasterDetailBean.Children> items;
    public SecondLevelItemClickListener itemClickListener;

    public interface SecondLevelItemClickListener {
        void onItemClick(View view, CodeMasterDetailBean.Children item, int position);
    }

    /**
     * Must be set before any row is tapped, because clicks call it without a null check.
     */
    public void setOnItemClickListener(SecondLevelItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ListSelectedSecondLevelAdapter(Context context, List<CodeMasterDetailBean.Children> items) {
        this.items = items;
    }

    public static class SecondLevelViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clBg;
        public TextView title;
        public ImageView selectedIcon;

        public SecondLevelViewHolder(@NonNull View itemView) {
            super(itemView);
            clBg = itemView.findViewById(R.id.ll_bg);
            title = itemView.findViewById(R.id.tv_title);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SecondLevelViewHolder holder, int position) {
        // The selected states follow the item's flag, so a notify after a flag change redraws the
        // row's look.
        CodeMasterDetailBean.Children item = items.get(position);
        holder.title.setText(item.getLabel());
        holder.title.setSelected(item.isSelect());
        holder.selectedIcon.setSelected(item.isSelect());
        // The listener is replaced on each bind, so a recycled row reports its current item.
        holder.clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped. NO_POSITION means the row has left the adapter
                // data, so the tap is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                itemClickListener.onItemClick(holder.clBg, item, adapterPosition);
            }
        });
    }

    /**
     * Empties the held list in place, copies the given items into it and redraws every row. If the
     * given list is the held list itself, the removal empties the source before the copy, and the
     * adapter ends up with no items.
     */
    public void updateItems(List<CodeMasterDetailBean.Children> items) {
        this.items.removeAll(this.items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SecondLevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_selected_second_level, parent, false);
        return new SecondLevelViewHolder(view);
    }
}
